/*
 * Handles the DRM stream request by passing any response, together with the request model, to
 * MovieFrontEndApi.onMovieStreamResponse. A failure triggers a second request through
 * requestRawMovieStream instead. That fallback reuses the same model object, so the isDrm change
 * is visible to any other holder of it. This callback never reports a failure to the consumer
 * itself.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.MovieStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import retrofit2.Call
import retrofit2.Response

internal class RequestMovieStreamCallback(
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
        // Retry the request as a non-DRM stream
        model.isDrm = false
        MovieFrontEndApi.requestRawMovieStream(model, callback)
    }
}
