/*
 * Handles a stream response through the same MovieFrontEndApi.onMovieStreamResponse path as
 * RequestMovieStreamCallback. On failure, unlike that class, it changes nothing on the model and
 * starts no new request. It passes the failure straight to the consumer with code 0 and the
 * throwable's message.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.MovieStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import retrofit2.Call
import retrofit2.Response

internal class RequestRawMovieStreamCallback(
    private val model: MovieStreamSendApiModel,
    private val callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?
) : Callback<MovieStreamReceiveApiModel>() {

    override fun onResponse(
        call: Call<MovieStreamReceiveApiModel>?,
        response: Response<MovieStreamReceiveApiModel>?
    ) {
        super.onResponse(call, response)
        MovieFrontEndApi.onMovieStreamResponse(model, response, callback)
    }

    override fun onFailure(call: Call<MovieStreamReceiveApiModel>?, t: Throwable?) {
        super.onFailure(call, t)
        if (callback != null)
            callback.onFailure(0, t?.message ?: "")
    }
}
