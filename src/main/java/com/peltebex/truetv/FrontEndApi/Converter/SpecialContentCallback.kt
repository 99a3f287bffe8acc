/*
 * Converts a special-content shelf response into a list of SpecialContentEntity objects for a
 * CallbackPlus. A missing shelf list is turned into a failure, but an empty one still yields an
 * empty success. Exceptions while converting are sent to onFailure, which logs them and reports
 * code 0.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.Model.Receive.SpecialContentReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import retrofit2.Response

class SpecialContentCallback(
    private var callback: CallbackPlus<List<SpecialContentEntity>>?
) : com.peltebex.truetv.HelperPlus.Interface.Callback<SpecialContentReceiveApiModel>() {

    override fun onResponse(
        call: retrofit2.Call<SpecialContentReceiveApiModel>?,
        response: Response<SpecialContentReceiveApiModel>?
    ) {
        super.onResponse(call, response)

        try {
            val shelfs = response?.body()?.data?.shelfItems
            val shelfModel = arrayListOf<SpecialContentEntity>()

            if (shelfs != null) {
                shelfs.forEach {
                    // Items the converter returns null for are skipped, so the list can be shorter
                    // than shelfItems, e.g. five items with two nulls give three entries.
                    MovieFrontEndApi.convertToSpecialContentEntity(it)?.let {
                        shelfModel.add(it)
                    }
                }
            } else {
                MovieFrontEndApi.logI("shelfItem null")
                // Execution stops after this, so the callback gets only onFailure.
                onFailure(call, Exception("SpecialContentShelfItem null"))
                // Returning here keeps the response from also being logged as a success.
                return
            }

            MovieFrontEndApi.logI("$response")

            callback?.let {
                it.onResponse(shelfModel)
            }
        } catch (e: Exception) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: retrofit2.Call<SpecialContentReceiveApiModel>?, e: Throwable?) {
        super.onFailure(call, e)
        MovieFrontEndApi.logE("${e?.message}")
        callback?.let {
            // A null error or null message is sent as an empty string with code 0.
            it.onFailure(0, e?.message ?: "")
        }
    }
}
