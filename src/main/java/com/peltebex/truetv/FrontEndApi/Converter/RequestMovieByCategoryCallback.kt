/*
 * Turns a category listing response into a list of MovieItemEntity and hands it, together with the
 * next-page value from the body, to the optional CallbackPlus. Items are converted one by one
 * through MovieFrontEndApi, and any that convert to null are dropped. A missing body or data list,
 * or any exception during conversion, goes to onFailure. onFailure logs and reports code 0 with
 * the throwable's message.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByCategoryReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import retrofit2.Call
import retrofit2.Response

internal class RequestMovieByCategoryCallback(private val callback: CallbackPlus<List<MovieItemEntity>>?) :
    Callback<MovieByCategoryReceiveApiModel>() {
    override fun onResponse(
        call: Call<MovieByCategoryReceiveApiModel>?,
        response: Response<MovieByCategoryReceiveApiModel>?
    ) {
        super.onResponse(call, response)
        try {
            val nextPageHash = if (response != null && response.body() != null)
                response.body()!!.nextPage
            else
                null

            val dataList = if (response != null && response.body() != null)
                response.body()!!.data
            else
                null

            val movieList = arrayListOf<MovieItemEntity>()

            if (dataList != null)
                dataList.forEach { item ->
                    val movie = MovieFrontEndApi.convertCategoryToMovieItemEntity(item)
                    if (movie != null) movieList.add(movie)
                }
            else {
                MovieFrontEndApi.logI("shelfItem null")
                // Returning here keeps the success path from also running, so the consumer never
                // gets an empty list after this failure.
                onFailure(call, Exception("MovieByShelfItem null"))
                return
            }

            MovieFrontEndApi.logI(response.toString())

            // An exception thrown inside the consumer's onResponse is also caught below and
            // reported through onFailure.
            if (callback != null) callback!!.onResponse(movieList, nextPageHash)
        } catch (e: Exception) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call<MovieByCategoryReceiveApiModel>?, t: Throwable?) {
        super.onFailure(call, t)
        MovieFrontEndApi.logE(t?.message.toString())
        if (callback != null)
            callback.onFailure(0, t?.message ?: "")
    }
}
