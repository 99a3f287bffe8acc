/*
 * Keeps two in-memory caches for a channel's programme guide: day-long programme lists keyed by
 * channel code plus day string, and per-title detail records keyed by channel code plus title id.
 * Each request checks its cache first and only calls the network on a miss. Responses fill the
 * cache before the caller's callback runs. A failed day request blocks another try at the same key
 * for five minutes. A single shared instance comes from getInstance(), and clear() drops it so
 * that the next call starts with empty caches.
 */
package com.peltebex.truetv.Content

import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgMetaDataReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel
import com.peltebex.truetv.FrontEndApi.Converter.EpgFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.TimePlus

import retrofit2.Call
import retrofit2.Response

class EpgContentLibrary {

    val epgMap = HashMap<String, ArrayList<EpgProgramEntity>>()
    val epgRequestError = HashMap<String, Long>()

    val epgDialogMap = HashMap<String, EpgMetaDataReceiveApiModel.DataEntity?>()

    fun getCurrentEpgMap(channelCode: String?): EpgProgramEntity? {
        // Reads only today's cached list and never starts a request, so it returns null until
        // requestEpg has filled today's key or when no programme is flagged current.
        return channelCode?.let { findCurrentProgram(epgMap[channelCode + TimePlus.getNowDefaultDayString()]) }
    }

    fun requestEpg(channelCode: String?, callback: CallbackPlus<ArrayList<EpgProgramEntity>>? = null) {
        // A null start date makes the other overload use today's date.
        requestEpg(channelCode, null, callback)
    }

    fun requestEpg(channelCode: String?, startDate: Long?, c: CallbackPlus<ArrayList<EpgProgramEntity>>? = null) {
        // Check is not hasEpg
        LiveTvContentLibrary.getInstance().getChannel(channelCode)?.let {
            if (it.hasEpg().not()) {
                c?.onFailure(0, "This channel not contain EPG")
                return
            }
        }
        // Prepare
        val model = EpgSendApiModel()
        model.channelCode = channelCode
        if (startDate == null)
            model.startDate = TimePlus.getNowDefaultDayString()
        else
            model.startDate = TimePlus.millisToDateString(startDate, "yyyy-MM-dd")
        // Start and end are the same day, so each request and cache entry covers exactly one day.
        model.endDate = model.startDate
        // Same key shape as getCurrentEpgMap, channel code followed by the date string, so today's
        // fetch serves both.
        val b = channelCode + model.startDate
        val l = epgRequestError.get(b) ?: 0L
        val present = TimePlus.getNowMillis()
        // A failed request is not retried for five minutes
        val isCallAPI = if (epgRequestError.containsKey(b))
            (present - l) >= (5 * 60 * 1000)
        else
            true

        // A cached list wins even while a throttle entry exists, and the current programme goes
        // along as the extra argument.
        if (epgMap.containsKey(b)) {
            // Check exist epg
            c?.onResponse(epgMap[b], findCurrentProgram(epgMap[b]))
        } else if (isCallAPI) {
            // request API
            EpgFrontEndApi.requestEpg(model, object : CallbackPlus<ArrayList<EpgProgramEntity>> {
                override fun onResponse(response: ArrayList<EpgProgramEntity>?, vararg extra: Any?) {
                    // Sending null through onFailure also records the failure time, so it is
                    // throttled like any other error.
                    if (response == null)
                        onFailure(0, "Response: null")
                    else {
                        // If the key was filled in the meantime, the earlier list stays cached,
                        // but the caller still receives this response.
                        if (!epgMap.containsKey(b)) {
                            epgMap[b] = response
                        }
                        c?.onResponse(response, extra[0])
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    LogPlus.d(errorMessage)
                    // This timestamp drives the five-minute check: after a failure at time T, a
                    // call at T+4 min gives 240000 < 300000 and reaches "no schedule", while T+5
                    // min gives 300000 and requests again.
                    epgRequestError.put(b, TimePlus.getNowMillis())
                    c?.onFailure(errorCode, errorMessage)
                }
            })
        } else {
            c?.onFailure(0, "no schedule")
        }


    }

    /**
     * Returns the first entry flagged current, or null for a null list or when none is flagged.
     */
    private fun findCurrentProgram(list: ArrayList<EpgProgramEntity>?): EpgProgramEntity? {
        if (list != null) {
            for (one in list) {
                if (one.isCurrentProgram)
                    return one
            }
        }
        return null
    }

    /**
     * The cache key uses the titleId from the response, not the titleID argument.
     */
    private fun requestEPGData(b: String?, titleID: String?, c: CallbackPlus<EpgMetaDataReceiveApiModel.DataEntity>?) {
        ApiRequest.requestEpgMetaData(titleID, object : Callback<EpgMetaDataReceiveApiModel>() {
            override fun onResponse(call: Call<EpgMetaDataReceiveApiModel>?, response: Response<EpgMetaDataReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    if (response != null) {
                        // Success
                        if (response.code() == 200) {
                            // Only the first element of data is used; a missing body or data, or
                            // an empty list, throws and lands in the catch below.
                            val epgDialog = (response.body()?.data ?: throw Exception("EpgMetaDataReceiveApi not found")).get(0)
                            val s = b + epgDialog?.titleId
                            // When the key is already present, the callback is not called at all.
                            if (!epgDialogMap.containsKey(s)) {
                                epgDialogMap[s] = epgDialog
                                epgDialogMap[s]?.let {
                                    c?.onResponse(it)
                                }
                            }
                        }
                        // Have error
                        else {
                            onFailure(call, Exception("EpgMetaDataReceiveApi not found"))
                        }
                    }
                    // OnFailure
                    else {
                        onFailure(call, Exception("Null EpgMetaDataReceiveApi"))
                    }
                } catch (e: Exception) {
                    // This also catches exceptions thrown by the caller's onResponse, turning them
                    // into a failure callback.
                    onFailure(call, e)
                }
            }

            override fun onFailure(call: Call<EpgMetaDataReceiveApiModel>?, e: Throwable?) {
                super.onFailure(call, e)
                // Every failure reaches the caller with code 0.
                c?.onFailure(0, e?.message)
            }
        })
    }

    fun requestEPGDataCheck(channelCode: String?, epgTitleID: String?, callback: CallbackPlus<EpgMetaDataReceiveApiModel.DataEntity>? = null){
        val key = channelCode + epgTitleID
        // A key stored with a null value calls neither the callback nor the network.
        if (epgDialogMap.containsKey(key)) {
            epgDialogMap[key]?.let { callback?.onResponse(it) }
        }
        else{
            this.requestEPGData(channelCode, epgTitleID, callback)
        }
    }

    companion object {
        var mInstance: EpgContentLibrary? = null

        /**
         * Created lazily on first use; after clear() the next call builds a new instance with
         * empty maps.
         */
        fun getInstance(): EpgContentLibrary {
            if (mInstance == null)
                mInstance = EpgContentLibrary()
            return mInstance!!
        }

        fun clear() {
            if (mInstance != null) {
                mInstance = null
            }
        }
    }
}
