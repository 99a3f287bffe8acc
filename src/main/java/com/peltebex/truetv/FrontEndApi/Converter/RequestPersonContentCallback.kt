/*
 * Builds a list of ShowActorEntity from body.data.shelfItems and passes it to the optional
 * CallbackPlus. Every shelf item is converted through
 * MovieFrontEndApi.convertToPersonContentEntity, and none are filtered out. A missing body, data
 * or shelf list becomes a failure, as does any exception while converting or delivering. onFailure
 * reports code 0 with the message and, unlike the movie callbacks, adds no log of its own.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.ShowActorReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import retrofit2.Call
import retrofit2.Response

/**
 * Builds the person content list.
 */
internal class RequestPersonContentCallback(private val callback: CallbackPlus<List<ShowActorEntity>>?) :
    Callback<ShowActorReceiveApiModel>() {
    override fun onResponse(
        call: Call<ShowActorReceiveApiModel>?,
        response: Response<ShowActorReceiveApiModel>?
    ) {
        super.onResponse(call, response)
        try {
            val dataList = if (response != null && response!!.body() != null && response.body()!!.data != null)
                response.body()!!.data!!.shelfItems
            else
                null

            var contentList = arrayListOf<ShowActorEntity>()

            if (dataList != null)
                dataList.forEach { item ->
                    contentList.add(MovieFrontEndApi.convertToPersonContentEntity(item))
                }
            else {
                MovieFrontEndApi.logI("shelfItem null")
                onFailure(call, Exception("MovieByShelfItem null"))
                // Returning here keeps the consumer from also receiving an empty list after the
                // failure.
                return
            }

            MovieFrontEndApi.logI(response.toString())


            if (callback != null) callback!!.onResponse(contentList)
        } catch (e: Exception) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call<ShowActorReceiveApiModel>?, t: Throwable?) {
        super.onFailure(call, t)

        if (callback != null)
            callback.onFailure(0, t?.message ?: "")
    }
}
