/*
 * Retrofit interface that POSTs a request body to a geo-information endpoint and maps the reply
 * into a CheckCountryEntity.
 */
package com.peltebex.truetv.ApiRequest.Service;

import com.peltebex.truetv.Model.CheckCountry.CheckCountryEntity;
import com.peltebex.truetv.Model.CheckCountry.CheckCountryPostEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckCountryService {

    /**
     * Retrofit joins the relative path below onto this base, which is why it ends with a slash.
     */
    String BASE_URL = "https://location.example/";

    /**
     * The body is serialized by whatever converter the Retrofit instance is built with.
     */
    @POST("Geocontrol/getGeoInformationByClient/")
    Call<CheckCountryEntity> postCheckCountry(@Body CheckCountryPostEntity checkCountryPostEntity);

}
