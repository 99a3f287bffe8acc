/*
 * Retrofit declaration for one JSON POST whose full URL and Authorization header are supplied on
 * each call, with the reply returned as an untyped JsonElement.
 */
package com.vellelia.universesdk.utils.wifi;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WiFiRestInterface {

    @Headers("Content-Type: application/json")
    @POST
    Call<JsonElement> getLoginTrueWifi(@Url String apiUrl, @Header("Authorization") String apiAuthorization, @Body WiFiRestDataLogin dataToLogin);

}
