/*
 * Fetches EPG data for a requested channel and turns it into a time-sorted list of program
 * entities for a caller. requestEpg wraps ApiRequest.requestEpg in a FrontEndApiCall, and its
 * response handler walks every returned channel entry. It converts each program with
 * convertToEpgProgram, remembers the one flagged as current, and passes the list plus that program
 * to the optional callback. Any exception while reading the body is routed to the handler's own
 * onFailure, which reports error code 0 with the exception message or an empty string.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.extensions.equalsIgnoreCase
import retrofit2.Call
import retrofit2.Response

class EpgFrontEndApi {

    companion object {

        fun requestEpg(
            epgSendApiModel: EpgSendApiModel,
            callback: CallbackPlus<ArrayList<EpgProgramEntity>>? = null
        ): FrontEndApiCall {
            return FrontEndApiCall(
                ApiRequest.requestEpg(epgSendApiModel, object : Callback<EpgReceiveApiModel>() {
                    override fun onResponse(
                        call: Call<EpgReceiveApiModel>?,
                        response: Response<EpgReceiveApiModel>?
                    ) {
                        super.onResponse(call, response)
                        try {
                            val responseData = response?.body()

                            // Holds the last converted program flagged as current, so if several
                            // are flagged the later one in response order wins; it stays null when
                            // none is.
                            var currentProgram: EpgProgramEntity? = null
                            val epgArray = arrayListOf<EpgProgramEntity>()
                            // The !! operators turn a missing body or a missing data list into an
                            // exception caught below, so the caller gets onFailure rather than an
                            // empty list.
                            responseData!!.data!!.forEach { data ->
                                // Entries without programs are skipped unless they belong to the requested channel,
                                // whose entry then adds no programs
                                if (data.epgs == null && !data.channelCode?.trim()
                                        .equalsIgnoreCase(epgSendApiModel.channelCode?.trim())
                                ) return@forEach

                                // Programs that convertToEpgProgram rejects come back null and are
                                // dropped without any report.
                                data.epgs?.forEach { epgApiEntity ->
                                    convertToEpgProgram(epgApiEntity)?.let {
                                        if (it.isCurrentProgram) currentProgram = it
                                        epgArray.add(it)
                                    }
                                }
                            }

                            // Programs from all channel entries are ordered by start time
                            // ascending, e.g. starts 1000, 500 and 750 become 500, 750, 1000;
                            // lists of zero or one item are left as they are.
                            if (epgArray.size > 1) epgArray.sortBy { it.startTimeStamp }

                            // The current program travels as the vararg extra argument, so
                            // receivers must read it from extra rather than from the list.
                            callback?.onResponse(epgArray, currentProgram)
                        } catch (e: Exception) {
                            // This calls the anonymous object's own onFailure, so the base handler
                            // still runs and the caller sees code 0 with the exception's message.
                            onFailure(call, e)
                        }
                    }

                    override fun onFailure(call: Call<EpgReceiveApiModel>?, e: Throwable?) {
                        super.onFailure(call, e)
                        callback?.onFailure(0, e?.message ?: "")
                    }

                })
            )
        }

        /**
         * Copies one API entity field by field, parses both dates to millisecond timestamps and
         * picks a thumbnail; if any step throws, the stack trace is printed and null is returned
         * so the caller skips this program.
         */
        fun convertToEpgProgram(epgApiEntity: EpgReceiveApiModel.EpgApiEntity): EpgProgramEntity? {
            return try {
                val result = EpgProgramEntity()
                result.id = epgApiEntity.id
                result.channelCode = epgApiEntity.channelCode
                result.titleId = epgApiEntity.titleId
                // The API carries one title, one detail and one episode name, so the same text
                // fills every language field.
                result.titleEn = epgApiEntity.title
                result.titleTh = epgApiEntity.title
                result.descriptionEn = epgApiEntity.detail
                result.descriptionTh = epgApiEntity.detail
                result.episodeId = epgApiEntity.epId
                result.episodeName = epgApiEntity.epName
                result.episodeEn = epgApiEntity.epName
                result.episodeTh = epgApiEntity.epName

                // The pattern treats T, the dot and Z as literal text, so input must match that
                // exact layout with milliseconds present; start and end use the same pattern.
                val startTimestamp =
                    TimePlus.dateStringToMillisTimeZone(epgApiEntity.startDate, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
                val endTimestamp =
                    TimePlus.dateStringToMillisTimeZone(epgApiEntity.endDate, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")

                result.startTimeStamp = startTimestamp
                result.endTimeStamp = endTimestamp

                // Thumbnail priority is thumbList.thumbLarge, then thumbList.thumb, then the
                // entity's own thumb, with empty strings treated as missing; e.g. an empty
                // thumbLarge and a thumb of "a" give "a".
                if (epgApiEntity.thumbList != null && !epgApiEntity.thumbList!!.thumbLarge.isNullOrEmpty()) {
                    result.thumbnail = epgApiEntity.thumbList!!.thumbLarge
                } else if (epgApiEntity.thumbList != null && !epgApiEntity.thumbList!!.thumb.isNullOrEmpty()) {
                    result.thumbnail = epgApiEntity.thumbList!!.thumb
                }

                // The top-level thumb is only a fallback, applied when the thumbnail is still null
                // or empty after the thumbList checks.
                if (result.thumbnail.isNullOrEmpty() && !epgApiEntity.thumb.isNullOrEmpty()) result.thumbnail =
                    epgApiEntity.thumb

                result
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    }
}
