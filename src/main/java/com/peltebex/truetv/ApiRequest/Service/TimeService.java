/*
 * Retrofit interface for a single GET that returns server time mapped into a TimeEntity.
 */
package com.peltebex.truetv.ApiRequest.Service;

import com.peltebex.truetv.Model.TimeEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TimeService {

    String BASE_URL = "https://clock.example/";

    @GET("services/gettime.php")
    Call<TimeEntity> getTime();

}
