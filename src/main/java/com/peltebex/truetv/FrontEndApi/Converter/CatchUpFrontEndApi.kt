/*
 * Fetches catch-up TV data from REST endpoints and from a Firebase node, then turns each response
 * into app entities and passes them to a CallbackPlus. requestCatchUpDetail first asks for EPG
 * metadata to get English and Thai synopses, then hands off to requestCatchup on every path, using
 * empty synopses when the metadata call fails. requestCatchup builds one CatchupInfoEntity per EPG
 * entry with convertToCatchUpInfo, drops rejected entries and sorts the rest. requestCatchUpStream
 * turns a stream response into a MediaEntity, and requestCatchUpShelf reads shelf items from
 * Firebase and returns the read handle wrapped in a FrontEndApiCall. Every failure shown here
 * reaches the caller as onFailure with code 0.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import android.support.annotation.Keep
import android.text.TextUtils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgMetaDataReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.ConfigManager
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.Model.CoreModel

import java.util.Comparator

import retrofit2.Call
import retrofit2.Response

@JvmSuppressWildcards
class CatchUpFrontEndApi {
    /**
     * Holds every method and the single shared FirebaseDatabasePlus, which is fetched once when
     * the companion is first used; the class has no instance state.
     */
    companion object {
        private val firebaseDatabase: FirebaseDatabasePlus = FirebaseDatabasePlus.getInstance()
        //region define firebase endpoint
        private const val CATCHUP_SHELF = "catchup/shelf_list/%s/sub_items/"
        //endregion


        fun requestCatchUpDetail(epgSendApiModel: EpgSendApiModel, callbackFrontEnd: CallbackPlus<List<CatchupInfoEntity>>?) {
            // Metadata is requested by titleId only; its outcome never reaches callbackFrontEnd
            // directly, because success and failure both continue into requestCatchup.
            ApiRequest.requestEpgMetaData(epgSendApiModel.titleId, object: Callback<EpgMetaDataReceiveApiModel>() {
                override fun onResponse(call: Call<EpgMetaDataReceiveApiModel>?, response: Response<EpgMetaDataReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try {
                        // A null response or a non-200 code goes to this object's own onFailure,
                        // which still loads the EPG, just with empty synopses.
                        if(response != null) {
                            if (response.code() == 200) {
                                val epgMetaDataReceiveApiModel = response.body()
                                // Only the first metadata entry is read; an empty data list makes
                                // get(0) throw, and the catch below turns that into the same
                                // empty-synopsis fallback.
                                val data = epgMetaDataReceiveApiModel?.data?.get(0)

                                // Missing synopses become "" so requestCatchup always receives
                                // non-null strings.
                                val synopsisEn = data?.synopsisEn ?: ""
                                val synopsisTh = data?.synopsisTh ?: ""

                                CatchUpFrontEndApi.requestCatchup(epgSendApiModel, synopsisEn, synopsisTh, callbackFrontEnd)
                            } else {
                                onFailure(call, Exception("EpgMetaDataReceiveApi not found"))
                            }
                        } else{
                            onFailure(call, Exception("Null EpgMetaDataReceiveApi"))
                        }
                    } catch (e: Exception) {
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<EpgMetaDataReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    // Fallback path: metadata is optional, so the catch-up list still loads
                    // without synopses.
                    CatchUpFrontEndApi.requestCatchup(epgSendApiModel, "", "", callbackFrontEnd)
                }
            })
        }

        fun requestCatchup(epgSendApiModel: EpgSendApiModel, synopsisEn: String, synopsisTh: String, callbackFrontEnd: CallbackPlus<List<CatchupInfoEntity>>?) {
            // Delivers the converted EPG entries for the given model, sorted by end value with the
            // latest first.
            ApiRequest.requestEpg(epgSendApiModel, object: Callback<EpgReceiveApiModel>() {
                override fun onResponse(call: Call<EpgReceiveApiModel>?, response: Response<EpgReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try {
                        val epgReceiveApiModel = response?.body()
                        // Only the first data element is used; if the list is empty, get(0) throws
                        // and the catch reports the failure to the caller.
                        val data = epgReceiveApiModel?.data?.get(0)
                        if(data != null) {
                            val catchupInfoEntityList = ArrayList<CatchupInfoEntity>()
                            if(data.epgs != null){
                                for(epg in data.epgs!!){
                                    val catchupInfo = convertToCatchUpInfo(epg, synopsisEn, synopsisTh)
                                    // convertToCatchUpInfo returns null for rejected entries,
                                    // which are skipped, so an empty list can still be delivered
                                    // as a success.
                                    catchupInfo?.let { catchupInfoEntityList.add(it) }
                                }
                                // Sorts by comparing the end strings rather than timestamps, so
                                // the order is lexical, in reverse; it matches time order only
                                // when every end value uses the same fixed-width,
                                // most-significant-first format.
                                catchupInfoEntityList.sortWith(Comparator { o1, o2 -> o2.end.compareTo(o1.end) }) //sort descending

                                callbackFrontEnd?.onResponse(catchupInfoEntityList)
                            } else {
                                // This and the branch below call the local onFailure, which
                                // forwards the exception message to the caller with code 0.
                                onFailure(call, Exception("Null EpgApiEntity"))
                            }
                        } else{
                            onFailure(call, Exception("Null EpgReceiveApiModel Data"))
                        }
                    }
                    catch (e: Exception) {
                        // Any thrown exception goes straight to the caller with code 0 instead of
                        // passing through onFailure.
                        callbackFrontEnd?.onFailure(0, e.message)
                    }
                }

                override fun onFailure(call: Call<EpgReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    callbackFrontEnd?.onFailure(0, t?.message)
                }
            })
        }

        fun requestCatchUpStream(cmsId: String, startTimeStame: String, duration: String, callbackFrontEnd: CallbackPlus<MediaEntity>?) {
            // cmsId, start time and duration are passed through as strings unchanged; the only
            // parts of the response that are used are the stream and license URLs.
            ApiRequest.requestCatchUpStream(cmsId, startTimeStame, duration, object: Callback<MovieStreamReceiveApiModel>() {
                override fun onResponse(call: Call<MovieStreamReceiveApiModel>?, response: Response<MovieStreamReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try{
                        val movieStreamReceiveApiModel = response?.body()
                        val data = movieStreamReceiveApiModel?.data

                        if(data != null) {
                            val streamApiModel = data.stream
                            if(streamApiModel != null){
                                // Only stream_url and license_url are set; any other MediaEntity
                                // fields keep their defaults.
                                val mediaEntity = MediaEntity()
                                mediaEntity.stream_url = streamApiModel.streamUrl
                                mediaEntity.license_url = streamApiModel.streamLicense

                                callbackFrontEnd?.onResponse(mediaEntity)
                            } else {
                                // A missing stream object and missing data both go to onFailure,
                                // which reports code 0 with the message.
                                onFailure(call, Exception("Null StreamApiModel Data"))
                            }
                        } else{
                            onFailure(call, Exception("Null MovieStreamReceiveApiModel Data"))
                        }
                    }
                    catch (e: Exception) {
                        callbackFrontEnd?.onFailure(0, e.message)
                    }
                }

                override fun onFailure(call: Call<MovieStreamReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    callbackFrontEnd?.onFailure(0, t?.message)
                }
            })
        }

        fun requestCatchUpShelf(shelfCode: String, callbackFrontEnd: CallbackPlus<List<ShelfSubItemEntity>>?) : FrontEndApiCall {

            // The shelf code fills the path template; for example, code "abc" reads
            // "catchup/shelf_list/abc/sub_items/".
            val node = String.format(CATCHUP_SHELF, shelfCode)

            // The handle returned by readData is wrapped and returned, so the caller keeps a
            // reference to this pending read.
            val obj = CatchUpFrontEndApi.firebaseDatabase.readData(node, object: CallbackPlus<DataSnapshot> {
                override fun onResponse(response: DataSnapshot?, vararg extra: Any?) {
                    try {
                        // A null snapshot gives an empty list that is delivered as a success, not
                        // as a failure.
                        val result = ArrayList<ShelfSubItemEntity>()
                        if (response != null) {
                            for (dataSnapshot: DataSnapshot in response.children) {
                                // getValue fills the bean through its PropertyName keys; children
                                // that map to null are skipped, and each kept child becomes one
                                // shelf item, in snapshot order.
                                val catchupShelf: CatchUpShelfFirebaseEntity? = dataSnapshot.getValue(CatchUpShelfFirebaseEntity::class.java)
                                if (catchupShelf != null) {
                                    val catchupShelfEntity = convertToCatchUpShelfApiEntity(catchupShelf)
                                    result.add(catchupShelfEntity)
                                }
                            }
                        }
                        callbackFrontEnd?.onResponse(result)
                    }
                    catch (e: Exception) {
                        callbackFrontEnd!!.onFailure(0, e.message)
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // The incoming errorCode is not passed on; callers always see 0.
                    callbackFrontEnd?.onFailure(0, errorMessage)
                }
            })

            return FrontEndApiCall(obj)
        }

        private fun convertToCatchUpShelfApiEntity(catchupShelfFirebaseEntity: CatchUpShelfFirebaseEntity): ShelfSubItemEntity {
            // A straight field copy; nulls carry over as they are, and thumbnailLandscape goes
            // into setThumbnailLand.
            val catchupShelfApiEntity = ShelfSubItemEntity()

            catchupShelfApiEntity.setChannelCode(catchupShelfFirebaseEntity.channelCode)
            catchupShelfApiEntity.setTitleId(catchupShelfFirebaseEntity.titleId)
            catchupShelfApiEntity.setTitleTh(catchupShelfFirebaseEntity.titleTh)
            catchupShelfApiEntity.setTitleEn(catchupShelfFirebaseEntity.titleEn)
            catchupShelfApiEntity.setThumbnail(catchupShelfFirebaseEntity.thumbnail)
            catchupShelfApiEntity.setThumbnailLand(catchupShelfFirebaseEntity.thumbnailLandscape)

            return catchupShelfApiEntity
        }

        /**
         * Returns null when the start or end date is empty, when the end timestamp precedes the
         * start, or when the programme ended less than two hours ago by the app clock; otherwise
         * returns the filled entity.
         */
        private fun convertToCatchUpInfo(epgApiEntity: EpgReceiveApiModel.EpgApiEntity, synopsisEn: String, synopsisTh: String): CatchupInfoEntity? {
            if(!TextUtils.isEmpty(epgApiEntity.startDate) && !TextUtils.isEmpty(epgApiEntity.endDate)){
                val catchupInfoEntity = CatchupInfoEntity()
                catchupInfoEntity.channelCode = epgApiEntity.channelCode
                catchupInfoEntity.end = epgApiEntity.endDate
                catchupInfoEntity.episodeId = epgApiEntity.epId
                catchupInfoEntity.episodeName = epgApiEntity.epName
                // Every entry gets the same recommendation shelf from the global config, not from
                // the EPG data.
                catchupInfoEntity.recommendShelfCode = ConfigManager.default_catchup_recommend
                catchupInfoEntity.start = epgApiEntity.startDate
                catchupInfoEntity.synopsisEn = synopsisEn
                catchupInfoEntity.synopsisTh = synopsisTh
                // thumbList is preferred; without it, the single thumb is used for both the normal
                // and the large thumbnail.
                val thumbList = epgApiEntity.thumbList
                if(thumbList != null) {
                    catchupInfoEntity.thumbnail = thumbList.thumb
                    catchupInfoEntity.thumbnailLarge = thumbList.thumbLarge
                } else {
                    catchupInfoEntity.thumbnail = epgApiEntity.thumb
                    catchupInfoEntity.thumbnailLarge = epgApiEntity.thumb
                }
                // The one title field fills both titleEn and titleTh.
                catchupInfoEntity.titleEn = epgApiEntity.title
                catchupInfoEntity.titleId = epgApiEntity.titleId
                catchupInfoEntity.titleTh = epgApiEntity.title

                // The timestamps are read after start and end are assigned above; an entry whose
                // end timestamp is earlier than its start timestamp is dropped.
                if(catchupInfoEntity.endTimeStamp < catchupInfoEntity.startTimeStamp){
                    return null //invalid time
                }

                // The window is 2*60*60*1000 = 7,200,000 ms; for example, with now = 10,000,000
                // and end = 5,000,000 the gap of 5,000,000 is below the window, so the entry is
                // dropped, while end = 2,000,000 gives 8,000,000 and is kept; an end still in the
                // future fails the first test, so airing and upcoming entries are kept.
                return if(catchupInfoEntity.endTimeStamp <= CoreApplication.getAppCurrentTimeStamp() && CoreApplication.getAppCurrentTimeStamp() - catchupInfoEntity.endTimeStamp < (2 * 60 * 60 * 1000)) //ended less than 2 hours ago
                    null
                else
                    catchupInfoEntity
            }
            // Reached only when the start or end date is empty.
            return null
        }
    }



    /**
     * Filled by getValue for each shelf child; every field is nullable, so a missing key leaves
     * null, which the converter copies as it is.
     */
    @IgnoreExtraProperties //ignore firebase fields not declared in this class
    @Keep //keep class from being stripped or renamed by minification
    class CatchUpShelfFirebaseEntity: CoreModel() {
        @set: PropertyName("channel_code") //map private variable from firebase field
        @get: PropertyName("channel_code") //map private variable from firebase field
        var channelCode: String? = null

        @set: PropertyName("title_id") //map private variable from firebase field
        @get: PropertyName("title_id") //map private variable from firebase field
        var titleId: String? = null

        @set: PropertyName("title_th") //map private variable from firebase field
        @get: PropertyName("title_th") //map private variable from firebase field
        var titleTh: String? = null

        @set: PropertyName("title_en") //map private variable from firebase field
        @get: PropertyName("title_en") //map private variable from firebase field
        var titleEn: String? = null

        @set: PropertyName("thumbnail") //map private variable from firebase field
        @get: PropertyName("thumbnail") //map private variable from firebase field
        var thumbnail: String? = null

        @set: PropertyName("thumbnail_landscape") //map private variable from firebase field
        @get: PropertyName("thumbnail_landscape") //map private variable from firebase field
        var thumbnailLandscape: String? = null
    }
}
