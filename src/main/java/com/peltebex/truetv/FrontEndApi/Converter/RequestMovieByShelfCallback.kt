/*
 * Converts a shelf response into a list of MovieItemEntity for the optional CallbackPlus, reading
 * items from body.data.shelfItems and dropping any that MovieFrontEndApi converts to null. Unlike
 * the category callback, a missing body, data or shelf list is not a failure: the consumer
 * receives an empty list. Only an exception during conversion or delivery goes to onFailure, which
 * logs and reports code 0 with the message.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByShelfReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import retrofit2.Call
import retrofit2.Response

internal class RequestMovieByShelfCallback(private val callback: CallbackPlus<List<MovieItemEntity>>?) :
    Callback<MovieByShelfReceiveApiModel>() {

    override fun onResponse(
        call: Call<MovieByShelfReceiveApiModel>?,
        response: Response<MovieByShelfReceiveApiModel>?
    ) {
        super.onResponse(call, response)
        try {
            val dataList = if (response != null && response.body() != null && response.body()!!.data != null)
                response.body()!!.data!!.shelfItems
            else
                null

            val movieList = arrayListOf<MovieItemEntity>()

            if (dataList != null)
                dataList.forEach {
                    val movie = MovieFrontEndApi.convertToMovieItemEntity(it)
                    if (movie != null) movieList.add(movie)
                }

            MovieFrontEndApi.logI(response.toString())
            // Only the list is delivered here, with no next-page value.
            if (callback != null) callback.onResponse(movieList)
        } catch (e: Exception) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call<MovieByShelfReceiveApiModel>?, t: Throwable?) {
        super.onFailure(call, t)
        MovieFrontEndApi.logE(t?.message.toString())
        if (callback != null)
            callback.onFailure(0, t?.message ?: "")
    }
}
