/*
 * Declares a Retrofit GET endpoint that fetches the fingerprint configuration as a raw response
 * body. The companion object reads its base URL from string resources through the application
 * context on first access.
 */
package com.peltebex.truetv.ApiRequest.Service

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

interface FingerPrintService {

    @GET("truetv-fingerprint/")
    fun getConfig(): Call<ResponseBody>

    companion object{
        val BASE_URL: String = CoreApplication.getCoreContext().resources.getString(R.string.finger_print_base_url)
    }
}
