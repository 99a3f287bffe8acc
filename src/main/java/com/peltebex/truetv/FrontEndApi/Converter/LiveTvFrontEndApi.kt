/*
 * Turns live TV data from a Firebase shelf path and three REST endpoints into the app's shelf,
 * category and channel entities, and hands them to a CallbackPlus. The four-argument stream method
 * and the three list methods each wrap the underlying request in a FrontEndApiCall. Each passes a
 * listener that converts the response with one of the convert functions below before calling back.
 * Parse errors, unexpected codes and thrown exceptions go to the listener's own onFailure, which
 * forwards them to the caller. All state lives in the companion: one shared FirebaseDatabasePlus
 * instance and a few constant keys. The three-argument stream overload reads the quality setting
 * from Realm and then delegates.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import android.text.TextUtils
import com.google.firebase.database.DataSnapshot
import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelCategoryReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelContentReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelStreamReceiveApiModel
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.FrontEndApi.Model.Shelf.ShelfSubItemFirebaseEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.Realm.RealmManager
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.equalsIgnoreCase
import retrofit2.Call
import retrofit2.Response

/**
 * The class has only companion members. The annotation keeps Java callers seeing generic
 * parameters such as List<ShelfRootEntity> without wildcards.
 */
@JvmSuppressWildcards
class LiveTvFrontEndApi {

    companion object {

        /**
         * Firebase path whose children are each converted into one shelf by requestLiveShelfList.
         */
        private val LIVE_TV_SCREEN = "livetv_screen/shelf_list/sub_items"
        /**
         * Obtained once, when the companion is initialised, and shared by every shelf request.
         */
        private val firebaseDatabase : FirebaseDatabasePlus = FirebaseDatabasePlus.getInstance()
        private val YES_KEY = "yes"

        /**
         * The result always starts with a locally built Live card shelf, followed by one shelf per
         * Firebase child in snapshot order. A null snapshot or one with no children yields just
         * the Live card.
         */
        fun requestLiveShelfList(callback: CallbackPlus<List<ShelfRootEntity>>?): FrontEndApiCall {
            return FrontEndApiCall(firebaseDatabase.readData(LIVE_TV_SCREEN, object: CallbackPlus<DataSnapshot?>{
                override fun onResponse(dataSnapshot: DataSnapshot?, vararg extra: Any?) {
                    try{
                        val result = ArrayList<ShelfRootEntity>()

                        //: Add MOCK ShelfRootEntity
                        val shelfRootEntityMock = ShelfRootEntity()
                        shelfRootEntityMock.shelfRootItemEntity = ShelfRootItemEntity().apply {
                            shelfCode = ViewRootType.LIVE_CARD.name
                            titleEn = "Live"
                            titleTh = "กำลังฉาย"
                            orientation = "live_card"
                            // Set after orientation inside the same apply block, so rawType
                            // receives "live_card".
                            rawType = orientation
                            type = ViewRootType.LIVE_CARD
                        }
                        result.add(shelfRootEntityMock)

                        dataSnapshot?.children?.forEach {
                            // A child that deserializes to null still produces a shelf, but all of
                            // its fields are null, because convertToShelfSubItemEntity accepts
                            // null.
                            val entity = it.getValue(ShelfSubItemFirebaseEntity::class.java)
                            result.add(convertToShelfSubItemEntity(entity))
                        }

                        callback?.onResponse(result)
                    }catch (e: Exception){
                        // Conversion exceptions are reported with error code 0. A throwable with
                        // no message arrives as the text "null", because toString is called on the
                        // null message.
                        onFailure(0, e.message.toString())
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    callback?.onFailure(errorCode, errorMessage)
                }
            }))
        }


        /**
         * The map is keyed by each category's slug, and LinkedHashMap keeps the server's order. If
         * a slug repeats, the later category replaces the value but keeps the first one's
         * position.
         */
        fun requestChannelCategoryList(callback: CallbackPlus<LinkedHashMap<String, LiveCategoryEntity>>?) : FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestChannelCategoryList(object :
                Callback<LiveTvChannelCategoryReceiveApiModel>() {

                override fun onResponse(call: Call<LiveTvChannelCategoryReceiveApiModel>?, response: Response<LiveTvChannelCategoryReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try{
                        val receiveApiModel = response?.body()
                        // A missing body or any code other than 200 is turned into a failure
                        // instead of a partial map.
                        if(receiveApiModel != null && receiveApiModel.code == 200){
                            val liveTvChannelList = receiveApiModel.data.shelfItems

                            val channelCategoryMap = LinkedHashMap<String, LiveCategoryEntity>()

                            liveTvChannelList.forEach {
                                val entity = convertShelfToLiveCategoryEntity(it)
                                channelCategoryMap.put(entity.slug, entity)
                            }
                            callback?.onResponse(channelCategoryMap)
                        }else{
                            // Routed through this listener's onFailure, so the caller receives the
                            // message with code 0.
                            onFailure(call, Exception("liveShelfList null"))
                        }
                    }catch (e : Exception){
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<LiveTvChannelCategoryReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    // Only a throwable with a non-empty message reaches the caller, and always
                    // with error code 0.
                    if(!t?.message.isNullOrEmpty()){
                        callback?.onFailure(0, t?.message)
                    }
                }

            }))
        }

        /**
         * Same flow as the category request, but the result is a list of channels in server order.
         */
        fun requestAllChannelList(callback: CallbackPlus<List<LiveChannelEntity>>?): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestAllChannelList(object : Callback<LiveTvChannelContentReceiveApiModel>(){

                override fun onResponse(call: Call<LiveTvChannelContentReceiveApiModel>?, response: Response<LiveTvChannelContentReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try {
                        val receiveApiModel = response?.body()
                        if (receiveApiModel != null && receiveApiModel.code == 200) {
                            val liveTvChannelList = receiveApiModel.data.shelfItems

                            // A null channel list is reported as a failure. An empty list is a
                            // success and delivers an empty result.
                            if(liveTvChannelList != null){

                                val liveTvChannelEntityList = ArrayList<LiveChannelEntity>()
                                liveTvChannelList?.forEach {
                                    liveTvChannelEntityList.add(convertChannelToLiveChannelEntity(it))
                                }
                                callback?.onResponse(liveTvChannelEntityList)
                            }else{
                                onFailure(call, Exception("liveChannelList null"))
                            }
                        } else {
                            // Covers both a missing body and a code other than 200.
                            onFailure(call, Exception("liveChannelList error"))
                        }
                    } catch (e: Exception) {
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<LiveTvChannelContentReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    if(!t?.message.isNullOrEmpty()){
                        callback?.onFailure(0, t?.message)
                    }
                }

            }))
        }

        /**
         * The stored live bitrate setting is lowercased before it is sent, so a stored "High" is
         * requested as "high".
         */
        fun requestStreamByChannel(lang: String, channel_id: String, callback: CallbackPlus<LiveChannelEntity>): FrontEndApiCall {
            val settingRealm = RealmManager.getSettingRealm()
            val quality = settingRealm.stringLiveAdaptiveBitrate
            return requestStreamByChannel(lang, quality.toLowerCase(), channel_id, callback)
        }

        fun requestStreamByChannel(lang: String, quality: String, channel_id: String, callback: CallbackPlus<LiveChannelEntity>?): FrontEndApiCall{
            return FrontEndApiCall(ApiRequest.requestChannelStream(lang, quality, channel_id, object : Callback<LiveTvChannelStreamReceiveApiModel>(){

                override fun onResponse(call: Call<LiveTvChannelStreamReceiveApiModel>?, response: Response<LiveTvChannelStreamReceiveApiModel>?) {
                    super.onResponse(call, response)
                    try {
                        val receiveApiModel = response?.body()
                        // An extCode of 499 skips conversion entirely and is handled in the else
                        // branch below.
                        if (receiveApiModel != null && receiveApiModel.extCode != 499) {

                            val liveTvChannelStreamEntity = receiveApiModel.data
                            val liveTvChannelEntity = convertStreamToLiveChannelEntity(liveTvChannelStreamEntity)

                            val mediaEntity = MediaEntity()
                            // Starts true only when the converter found no stream object.
                            // Otherwise it becomes true below when both the URL and the license
                            // are empty.
                            var noStream = liveTvChannelEntity.stream == null
                            liveTvChannelEntity.stream?.let {
                                if (TextUtils.isEmpty(it.streamUrl) && TextUtils.isEmpty(it.streamLicense)){
                                    noStream = true
                                    return@let
                                }

                                // The license URL is copied only for DRM channels with a non-empty
                                // license. The stream URL is copied whenever the two fields are
                                // not both empty, even if the URL itself is empty.
                                if(liveTvChannelEntity.isDrm){
                                    if(!TextUtils.isEmpty(it.streamLicense)){
                                        mediaEntity.license_url = it.streamLicense
                                    }
                                }

                                mediaEntity.stream_url = it.streamUrl
                            }

                            if (noStream) {
                                onFailure(call, Exception("Streaming not found"))
                            }else{
                                // The MediaEntity and a boolean are passed to the caller as extra
                                // values alongside the channel.
                                callback?.onResponse(liveTvChannelEntity, mediaEntity, receiveApiModel.extCode == 499)
                            }
                        } else {
                            if(receiveApiModel != null && receiveApiModel.extCode == 499){
                                // Calls the caller directly rather than the listener's onFailure,
                                // so the empty message is not filtered out and the caller sees
                                // code 499.
                                callback?.onFailure(receiveApiModel.extCode, "")
                            }else{
                                callback?.onFailure(0, "StreamEntity: null")
                            }
                        }
                    } catch (e: Exception) {
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<LiveTvChannelStreamReceiveApiModel>?, t: Throwable?) {
                    super.onFailure(call, t)
                    if(!t?.message.isNullOrEmpty()){
                        callback?.onFailure(0, t?.message)
                    }
                }

            }))
        }

        /**
         * Maps one channel item from the list response into a LiveChannelEntity. Flag-like strings
         * are read through convertToBoolean.
         */
        fun convertChannelToLiveChannelEntity(item: LiveTvChannelContentReceiveApiModel.DataEntity.ShelfItemsEntity): LiveChannelEntity{
            val entity = LiveChannelEntity()
            entity.id = item.id
            entity.channelCode = item.channelCode
            entity.thumbnail = item.thumb

            item.subscriptionPackage?.let {
                // Each value is lowercased and stripped of leading and trailing characters at or
                // below space, so " Gold\n" becomes "gold".
                entity.subscriptionPackage = it.map { s -> s.toLowerCase().trim { c -> c <= ' ' } }
            } ?: run{
                // A missing package list becomes an empty list, while a missing tier list below is
                // stored as null.
                entity.subscriptionPackage = arrayListOf()
            }

            item.subscriptionTiers?.let {
                entity.subscriptionTier = it.map { s -> s.toLowerCase().trim { c -> c <= ' ' } }
            } ?: run{
                entity.subscriptionTier = null
            }

            entity.isPremium = convertToBoolean(item.isPremium)
            entity.isTrueVision = convertToBoolean(item.trueVision)
            entity.isSubscriptionOffRequireLogin = convertToBoolean(item.subscriptionoffRequirelogin)
            entity.article_category = item.articleCategory

            entity.isAllowCatchUp = item.isAllowCatchUp
            // Any "y" in the value counts, case-insensitively, so both "Y" and "yes" enable dual
            // language.
            entity.isSupportDualLang = item.langDual?.toLowerCase()?.contains("y") == true
            entity.isAllowChromeCast = convertToBoolean(item.allowChromeCast)
            entity.teaserChannel = item.teaserChannel
            // Only an epgFlag of exactly 1 marks the channel as having EPG.
            entity.setHasEpg(item.epgFlag == 1)

            val digitalNoEntity = LiveChannelEntity.DigitalNoEntity()
            digitalNoEntity.number = item.digitalNo
            // Each call appends exactly one digital-number entry, taken from the item's digitalNo.
            entity.digitalNo.add(digitalNoEntity)

            // Without channelInfo, the single title is used for both the Thai and the English
            // title.
            if(item.channelInfo != null){
                val channelInfo = item.channelInfo
                entity.titleTh = channelInfo.channelNameTh
                entity.titleEn = channelInfo.channelNameEng
            }else{
                entity.titleTh = item.title
                entity.titleEn = item.title
            }
            return entity
        }

        fun convertStreamToLiveChannelEntity(item: LiveTvChannelStreamReceiveApiModel.DataEntity): LiveChannelEntity{
            val entity = LiveChannelEntity()

            // The channel counts as DRM only when drm equals "WV_FPS", ignoring case.
            entity.isDrm = (item.drm != null) && item.drm.equalsIgnoreCase("WV_FPS")

            val streamEntity = LiveChannelEntity.StreamEntity()

            // With no stream in the response, entity.stream is left unassigned here, and
            // requestStreamByChannel checks it for null.
            item.stream?.let {
                streamEntity.streamLicense = it.streamLicense
                streamEntity.streamUrl = it.streamUrl

                entity.stream = streamEntity
            }
            return entity
        }

        /**
         * The slug comes from the setting's article_category, and it is the key under which
         * requestChannelCategoryList stores the category.
         */
        fun convertShelfToLiveCategoryEntity(shelfItem: LiveTvChannelCategoryReceiveApiModel.DataEntity.ShelfItemsEntity): LiveCategoryEntity{
            val entity = LiveCategoryEntity()
            val setting = shelfItem.setting

            entity.slug = setting.article_category
            entity.titleEn = setting.titleEn
            entity.titleTh = setting.titleTh

            return entity
        }


        /**
         * Null-tolerant throughout: a null Firebase entity produces a shelf item with every field
         * null.
         */
        fun convertToShelfSubItemEntity(firebaseEntity: ShelfSubItemFirebaseEntity?) : ShelfRootEntity{
            val entity = ShelfRootItemEntity()
            entity.id = firebaseEntity?.cms_shelf_id
            entity.shelfCode = firebaseEntity?.shelfCode

            entity.titleEn = firebaseEntity?.nameEn
            entity.titleTh = firebaseEntity?.nameTh
            entity.orientation = firebaseEntity?.orientation

            entity.rawType = firebaseEntity?.type?.toLowerCase()

            // The type "livetv" in any case is looked up as "by_livetvpremium". Every other type
            // is looked up by its lowercased value.
            entity.type = if (entity.rawType.equalsIgnoreCase("livetv")) {
                ViewRootType.lookup("by_livetvpremium")
            } else {
                ViewRootType.lookup(firebaseEntity?.type?.toLowerCase())
            }

            val shelfRootEntity = ShelfRootEntity()
            shelfRootEntity.shelfRootItemEntity = entity
            return shelfRootEntity
        }

        /**
         * A null value gives false. Otherwise the value is lowercased and searched for "yes", so
         * "Yes" and "YES" are true and "no" is false.
         */
        private fun convertToBoolean(value: String?) : Boolean{
            return value?.toLowerCase()?.contains(YES_KEY) ?: false
        }
    }

}
