/*
 * Retrofit interface for one GET that returns the raw viewer-count response body without
 * conversion.
 */
package com.peltebex.truetv.ApiRequest.Service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TrueTvCCUService {

    String BASE_URL = "https://viewers.example/";

    /**
     * ResponseBody must be read or closed by the caller to release the connection.
     */
    @GET("ccu/get_ccu.php")
    Call<ResponseBody> getCCU();

}
