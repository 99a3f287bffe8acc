/*
 * Gathers the app's backend requests into one stateless singleton that other code calls instead of
 * using Retrofit directly. The football getters return RxJava Singles straight from the service
 * that RequestClient.getApiMService gives back, so the caller subscribes and nothing is logged
 * here. Most other methods pick a service by a string label, build a Retrofit Call, enqueue it
 * with the caller's Callback, hand that Callback a logging hook through logApi, and return the
 * Call. A few read nullable services from RequestClient and return null when that service is
 * absent. requestTime, requestCountry and requestFootballStream add their own handling, described
 * at each.
 */
package com.peltebex.truetv.ApiRequest

import android.text.TextUtils

import com.normezo.tvsstreaming.TvsStream
import com.peltebex.truetv.ApiRequest.FirebaseBuilder.FirebaseCheckUpdateBuilder
import com.peltebex.truetv.ApiRequest.Model.Receive.BaseReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgMetaDataReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.EpgReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballHead2HeadReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchDetailReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballShelfReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballStandingReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballTeamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.HeavySearchReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.IsLikePlayerReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelCategoryReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelContentReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByCategoryReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByShelfReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.PostTruePointOrderReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.ResetSignalReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.SccMixerReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.SendLikeReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.ShelfReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.ShowActorReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.SpecialContentReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TruePointOrderStatusReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TvsListReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TvsReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.AlacarteCouponOrderSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.AlacarteTruePointOrderSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MagazineEarnPointSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.SendLikeSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.TvsSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.ChromeCast.ChromeCastManager
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.HelperPlus.EncryptCheckIP
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.BannerTrueIdEntity
import com.peltebex.truetv.Model.CheckCountry.CheckCountryEntity
import com.peltebex.truetv.Model.RequestStreamingEntity
import com.peltebex.truetv.Model.SearchByApiEntity
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiEntity
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiPostEntity
import com.peltebex.truetv.Model.Subscription.UsageMeterApiEntity
import com.peltebex.truetv.Model.Subscription.UsageMeterApiPostEntity
import com.peltebex.truetv.Model.TimeEntity
import com.peltebex.truetv.Model.TruePointApiEntity
import com.peltebex.truetv.Model.TruePointApiPostEntity
import com.peltebex.truetv.Model.UpcomingEntity
import com.peltebex.truetv.Model.WhatNewEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.Realm.RealmManager

import io.reactivex.Single

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * Holds no fields. Each method reads what it needs at the moment it is called: string resources
 * through CoreApplication, the user's ssoId through DataManager, and settings through
 * RealmManager.
 */
object ApiRequest {

    /**
     * Passes the label "pk-streamer" to getApiMService. With Retrofit's RxJava adapter the request
     * is sent only when the returned Single is subscribed, and each new subscription sends it
     * again.
     */
    fun getFootballStream(id: String?): Single<FootballStreamReceiveApiModel> {
        return RequestClient.getApiMService("pk-streamer").getFootballStream(id)
    }

    /**
     * Calls getApiMService with no label, so the service comes from that method's default
     * parameters. The standing, match detail, head-to-head, schedule and result getters below work
     * the same way.
     */
    fun getFootballTeam(leagueCode: String?): Single<FootballTeamReceiveApiModel> {
        return RequestClient.getApiMService().getFootballTeam(leagueCode)
    }

    fun getFootballStanding(leagueCode: String?): Single<FootballStandingReceiveApiModel> {
        return RequestClient.getApiMService().getFootballStanding(leagueCode)
    }

    fun getFootballMatchDetail(leagueCode: String?): Single<FootballMatchDetailReceiveApiModel> {
        return RequestClient.getApiMService().getFootballMatchDetail(leagueCode)
    }

    fun getFootballHead2Head(homeId: String?, awayId: String?): Single<FootballHead2HeadReceiveApiModel> {
        return RequestClient.getApiMService().getFootballHead2Head(homeId, awayId)
    }

    /**
     * Uses the "cms-fnshelf" label, which the shelf, actor, special-content and channel-list
     * requests below also use.
     */
    fun getFootballShelf(shelfId: String?): Single<FootballShelfReceiveApiModel> {
        return RequestClient.getApiMService("cms-fnshelf").getFootballShelf(shelfId)
    }

    /**
     * All five filters go through unchanged, nulls included. This method does no checking or
     * formatting of them.
     */
    fun getFootballClip(leagueCode: String?, articleCategory: String?, matchId: String?, limit: Int, page: String?): Single<FootballMatchReceiveApiModel> {
        return RequestClient.getApiMService("cms-fnsearch").getFootballClip(leagueCode, articleCategory, matchId, limit, page)
    }

    /**
     * Schedule and result take the same arguments and differ only in the interface method called.
     * The date strings are forwarded as given.
     */
    fun getFootballSchedule(leagueCode: String?, startDate: String?, endDate: String?, limit: Int): Single<FootballMatchReceiveApiModel> {
        return RequestClient.getApiMService().getFootballSchedule(leagueCode, startDate, endDate, limit)
    }

    fun getFootballResult(leagueCode: String?, startDate: String?, endDate: String?, limit: Int): Single<FootballMatchReceiveApiModel> {
        return RequestClient.getApiMService().getFootballResult(leagueCode, startDate, endDate, limit)
    }

    /**
     * Reads the key from the subscription_list_api_key string resource on each call. enqueue
     * returns at once and the reply reaches callback later. logApi runs after enqueue and hands
     * callback a logging hook. The returned Call lets the caller cancel the request.
     */
    fun getTrueVisionList(ssoid: String, callback: Callback<TvsListReceiveApiModel>): Call<TvsListReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        val call = RequestClient.getApiMService("dmpss-truetv").getTvsList(key, ssoid)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    /**
     * Connect, reconnect and disconnect share one shape: the same send model type and label,
     * differing only in which interface method builds the Call.
     */
    fun connectTrueVision(model: TvsSendApiModel, callback: Callback<TvsReceiveApiModel>): Call<TvsReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-truetv").connectTvs(model)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun reconnectTrueVision(model: TvsSendApiModel, callback: Callback<TvsReceiveApiModel>): Call<TvsReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-truetv").reconnectTvs(model)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun disconnectTrueVision(model: TvsSendApiModel, callback: Callback<TvsReceiveApiModel>): Call<TvsReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-truetv").disconnectTvs(model)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    /**
     * Here and in several methods below the parameter is spelled callBack. It is the same project
     * Callback type passed straight to enqueue, so that type also serves as a retrofit2.Callback.
     */
    fun resetSignal(number: String?, callBack: Callback<ResetSignalReceiveApiModel>): Call<ResetSignalReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-tvanywhere").resetSignal(number)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    /**
     * The order status is looked up by orderId together with the subscription key resource.
     * TruePoint orders, coupon orders and this status lookup all go through the "dmpss-orders"
     * label.
     */
    fun getTruePointOrderStatus(orderId: String, callBack: Callback<TruePointOrderStatusReceiveApiModel>): Call<TruePointOrderStatusReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        val call = RequestClient.getApiMService("dmpss-orders").getTruePointOrderStatusByOrderId(orderId, key)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun postTruePointOrder(model: AlacarteTruePointOrderSendApiModel, callBack: Callback<PostTruePointOrderReceiveApiModel>): Call<PostTruePointOrderReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-orders").postAlacarteTruePointOrder(model)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    /**
     * The "th" and "truetv" arguments are fixed here. The ssoId is read from DataManager's current
     * user at call time rather than passed in, so it is whatever that user manager holds at that
     * moment.
     */
    fun requestCatchUpStream(cmsId: String?, startTimeStamp: String?, duration: String?, callback: Callback<MovieStreamReceiveApiModel>): Call<MovieStreamReceiveApiModel>? {
        val call =
            RequestClient.getApiMService("pk-streamer").getCatchUpStream(
                    "th",
                    "truetv",
                    cmsId,
                    DataManager.getUserManager().ssoId,
                    startTimeStamp, duration
                )
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun postCouponOrder(model: AlacarteCouponOrderSendApiModel, callBack: Callback<BaseReceiveApiModel>): Call<BaseReceiveApiModel>? {
        val call = RequestClient.getApiMService("dmpss-orders").postAlacarteCouponOrder(model)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    /**
     * All five values come from alacarteEntity, except the key resource and the user's ssoId. They
     * are forwarded in the order the interface method declares them.
     */
    fun checkRedemption(alacarteEntity: AlacarteEntity, callback: Callback<BaseReceiveApiModel>): Call<BaseReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        val call = RequestClient.getApiMService("dmpss-promocode").checkRedemption(alacarteEntity.couponCode, key, DataManager.getUserManager().ssoId, alacarteEntity.paymentPackageCode, alacarteEntity.paymentId)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    /**
     * The caller supplies ssoId here, unlike requestCatchUpStream, which reads it from
     * DataManager.
     */
    fun requestSccMixer(ssoId: String?, callback: Callback<SccMixerReceiveApiModel>): Call<SccMixerReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        val call = RequestClient.getApiMService("pk-sccmixer").getSccMixer(ssoId, key)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestHeaveSearch(query: String?, page: String?, callback: Callback<SearchByApiEntity>): Call<SearchByApiEntity>? {
        // The language follows the app setting: when CoreApplication.isThaiLang() is true the
        // value is "th", otherwise "en", so any non-Thai setting searches in English. The content
        // type "movie" and the "30" argument are fixed.
        val lang = if (CoreApplication.isThaiLang()) "th" else "en"
        val call = RequestClient.getApiMService("cms-fnsearch").getHeaverSearch("movie", lang, page, "30", query)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    /**
     * Like and is-like share the "cms-fnlike" label. This one posts the model exactly as given.
     */
    fun requestSendLike(model: SendLikeSendApiModel, callBack: Callback<SendLikeReceiveApiModel>): Call<SendLikeReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnlike").postLike(model)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    /**
     * Uses the default service and keeps the raw ResponseBody, so the reply is not parsed into a
     * model.
     */
    fun requestPostMagazineEarnPoint(magazineEarnPointSendApiModel: MagazineEarnPointSendApiModel, callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        val call = RequestClient.getApiMService().postEarnPointMagazine(magazineEarnPointSendApiModel)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestIsLike(id: String?, ssoid: String?, callBack: Callback<IsLikePlayerReceiveApiModel>): Call<IsLikePlayerReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnlike").getIsLikePlayer(id, ssoid)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    /**
     * Detail and stream both take MovieStreamSendApiModel. This one reads only cmdId and lang from
     * it and uses the "cms-fncontentdetail" label.
     */
    fun requestMovieDetail(model: MovieStreamSendApiModel, callback: Callback<MovieStreamReceiveApiModel>): Call<MovieStreamReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        val call = RequestClient.getApiMService("cms-fncontentdetail").getMovieDetail(key, model.cmdId, model.lang)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestMovieStream(model: MovieStreamSendApiModel, callback: Callback<MovieStreamReceiveApiModel>): Call<MovieStreamReceiveApiModel>? {
        // When isRequestStreamOnly is set, an empty field list is sent. Otherwise the long
        // comma-separated literal goes out unchanged as one value.
        val responseField = if (model.isRequestStreamOnly) "" else "stream_endpoint,person,ep_total,count_likes,price_list,package_alacarte,ep_items,thumb_list,stream_info,synopsis_short,synopsis,studio,screenshots,release_year,rate,actor,director,writer,country,audio,subtitle,duration,trailer,movie_type,business_models,package_code,tv_show_code,expire_date,drm,tvod_flag,allow_chrome_cast,subscription_package,subscription_tiers,article_category,count_views,price_list,package_alacarte"
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        // The argument order is key, fields, lang, appId, cmdId, which differs from
        // requestMovieDetail's order. The interface method's parameter order decides which value
        // lands where.
        val call = RequestClient.getApiMService("pk-streamer").getMovieStream(key, responseField, model.lang, model.appId, model.cmdId)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestSearchPerson(model: MovieStreamSendApiModel, callback: Callback<HeavySearchReceiveApiModel>): Call<HeavySearchReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        // model.cmdId is forwarded as the search value and model.page gives the page. The same
        // send model thus serves detail, stream and person search.
        val call = RequestClient.getApiMService("cms-fnsearch").getSearchPerson(key, model.cmdId, model.lang, model.page)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestPersonContentList(shelf_id: String?, callback: Callback<ShowActorReceiveApiModel>): Call<ShowActorReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnshelf").getShowActorList(shelf_id)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestSpecialContentList(shelf_id: String?, callBack: Callback<SpecialContentReceiveApiModel>): Call<SpecialContentReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnshelf").getSpecialContentList(shelf_id)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestMovieListByCategory(category: String?, page: String?, callBack: Callback<MovieByCategoryReceiveApiModel>): Call<MovieByCategoryReceiveApiModel>? {
        // Category and page come from the caller. The "30" literal is fixed and goes first.
        val call = RequestClient.getApiMService("cms-fncontent").getMovieListByCategory("30", category, page)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestMovieListByShelf(shelf_id: String?, callBack: Callback<MovieByShelfReceiveApiModel>): Call<MovieByShelfReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnshelf").getMovieListByShelf(shelf_id)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestShelfList(id: String?, callBack: Callback<ShelfReceiveApiModel>): Call<ShelfReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnshelf").getShelfList(id)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestAddViewCount(id: String?, callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        // The "cms-fncounter" label is used only here, and the reply is kept as a raw
        // ResponseBody.
        val call = RequestClient.getApiMService("cms-fncounter").addViewCount(id)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestEpg(model: EpgSendApiModel, callBack: Callback<EpgReceiveApiModel>): Call<EpgReceiveApiModel>? {
        // All eight EPG filters are copied field by field from model in the order the interface
        // declares. A null field is forwarded as null.
        val call = RequestClient.getApiMService("cms-fnepg").getEpg(model.channelCode, model.titleId,
            model.startDate, model.endDate, model.durationStart, model.durationEnd,
            model.lang, model.title)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestEpgMetaData(title_id: String?, callBack: Callback<EpgMetaDataReceiveApiModel>): Call<EpgMetaDataReceiveApiModel>? {
        val call = RequestClient.getApiMService("cms-fnepg").getEpgMetaData(title_id)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestTruePoint(accessToken: String?, callBack: Callback<TruePointApiEntity>): Call<TruePointApiEntity>? {
        // The post body nests a ParameterEntity that holds only the access token. RequestType.XML
        // is passed alongside the "trueyoucore-getpoint" label instead of the default request
        // type.
        val postEntity = TruePointApiPostEntity()
        val parameterEntity = TruePointApiPostEntity.ParameterEntity()
        parameterEntity.accessToken = accessToken
        postEntity.parameter = parameterEntity
        val call = RequestClient.getApiMService("trueyoucore-getpoint", RequestClient.RequestType.XML).postTruePoint(postEntity)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun postEarnTruePoint(accessToken: String?, thaiId: String?, ssoId: String?, campCode: String?,
                          channel: String?, callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        // Builds the same envelope as requestTruePoint but also fills thaiID, ssoId, campaign code
        // and channel. It also sets method to "APPLYCAMPAIGN", which requestTruePoint leaves
        // unset.
        val postEntity = TruePointApiPostEntity()
        val parameterEntity = TruePointApiPostEntity.ParameterEntity()
        parameterEntity.accessToken = accessToken
        parameterEntity.thaiID = thaiId
        parameterEntity.ssoId = ssoId
        parameterEntity.campaignCode = campCode
        parameterEntity.channel = channel
        postEntity.parameter = parameterEntity
        postEntity.method = "APPLYCAMPAIGN"
        // Only requestType is named, so the service label falls back to its default while the XML
        // type is still selected.
        val call = RequestClient.getApiMService(requestType = RequestClient.RequestType.XML).postEarnTruePoint(postEntity)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestUsageMeter(ssoid: String?, isLite: Boolean, callBack: Callback<UsageMeterApiEntity>): Call<UsageMeterApiEntity>? {
        // isLite picks getUsageMeterLite over getUsageMeter on the same "ice-usagemeter" label.
        // Both send the ssoId and CoreApplication.getLanguage().
        val call =
                if (isLite)
                    RequestClient.getApiMService("ice-usagemeter").getUsageMeterLite(ssoid, CoreApplication.getLanguage())
                else
                    RequestClient.getApiMService("ice-usagemeter").getUsageMeter(ssoid, CoreApplication.getLanguage())
        // With the safe call, a null Call skips enqueue but still reaches logApi, which then logs
        // the text "null" as the URL.
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun postUsageMeter(usageMeterApiPostEntity: UsageMeterApiPostEntity, callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        // Post and put share the label and the UsageMeterApiPostEntity body. They differ only in
        // the interface method called.
        val call = RequestClient.getApiMService("ice-usagemeter").postUsageMeter(usageMeterApiPostEntity)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun putUsageMeterPerContent(usageMeterApiPostEntity: UsageMeterApiPostEntity, callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        val call = RequestClient.getApiMService("ice-usagemeter").putUsageMeterPerContent(usageMeterApiPostEntity)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun postRegisterDevice(registerDeviceApiPostEntity: RegisterDeviceApiPostEntity, callBack: Callback<RegisterDeviceApiEntity>): Call<RegisterDeviceApiEntity>? {
        // Uses the "ice-entitlement" label and parses the reply into RegisterDeviceApiEntity.
        val call = RequestClient.getApiMService("ice-entitlement").postRegisterDevice(registerDeviceApiPostEntity)
        call.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestBannerEntity(callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        // trueVideoService is nullable. When it is null, nothing is enqueued and null is returned,
        // yet logApi still hands callBack its hook with the URL text "null". The what's-new,
        // upcoming and banner-message requests below follow the same pattern.
        val call = RequestClient.trueVideoService?.getBanner()
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestWhatNewEntity(callBack: Callback<List<WhatNewEntity>>): Call<List<WhatNewEntity>>? {
        val call = RequestClient.trueVideoService?.getWhatNew()
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestUpcomingEntity(callBack: Callback<List<UpcomingEntity>>): Call<List<UpcomingEntity>>? {
        val call = RequestClient.trueVideoService?.getUpcoming()
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestCheckUpdate(callBack: FirebaseCheckUpdateBuilder.CheckUpdateCallBack): FirebaseCheckUpdateBuilder {
        // No Retrofit call happens here. Each request creates a new FirebaseCheckUpdateBuilder,
        // runs execute with callBack, and returns the builder to the caller. logApi is not
        // applied.
        val firebaseCheckUpdateBuilder = FirebaseCheckUpdateBuilder()
        firebaseCheckUpdateBuilder.execute(callBack)
        return firebaseCheckUpdateBuilder
    }

    fun requestTrueIdBannerMessageUrl(callBack: Callback<BannerTrueIdEntity>): Call<BannerTrueIdEntity>? {
        val call = RequestClient.trueVideoService?.getBannerMessage()
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestChannelCategoryList(callback: Callback<LiveTvChannelCategoryReceiveApiModel>): Call<LiveTvChannelCategoryReceiveApiModel>? {
        // The category key comes from the cate_channel_key string resource, while
        // requestAllChannelList uses all_channel_key. Both go to the "cms-fnshelf" label.
        val call = RequestClient.getApiMService("cms-fnshelf")
                .getChannelCategoryList(CoreApplication.getCoreContext().resources.getString(R.string.cate_channel_key))
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestAllChannelList(callback: Callback<LiveTvChannelContentReceiveApiModel>): Call<LiveTvChannelContentReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.all_channel_key)
        val call = RequestClient.getApiMService("cms-fnshelf").getAllChannelList(key)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestChannelStream(lang: String?, quality: String?, cms_channel_id: String?, callback: Callback<LiveTvChannelStreamReceiveApiModel>): Call<LiveTvChannelStreamReceiveApiModel>? {
        val key = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
        // Without a signed-in user the ssoId is sent as an empty string, so the stream request
        // still goes out. With a user it is the current ssoId.
        val ssoId = if (DataManager.getUserManager().isHasUser) DataManager.getUserManager().ssoId else ""
        val call = RequestClient.getApiMService("pk-streamer").getChannelStream(key, ssoId, lang, quality, cms_channel_id)
        call.enqueue(callback)
        logApi(call, callback)
        return call
    }

    fun requestTime(callBack: Callback<TimeEntity>?): Call<TimeEntity>? {
        // timeService may be null. When it is null, or when callBack is null, nothing is enqueued
        // and the null or unsent Call is returned, though logApi still runs.
        val call = RequestClient.timeService?.getTime()
        if (callBack != null && call != null) {
            // Wraps callBack so that the shared timestamp in CoreApplication is set before
            // callBack is told of the result.
            call.enqueue(object : retrofit2.Callback<TimeEntity> {
                override fun onResponse(call: Call<TimeEntity>, response: Response<TimeEntity>) {
                    try {
                        // Retrofit's body() is null on a non-2xx reply. An error status therefore
                        // still takes this success path and falls back to the device clock.
                        val entity = response.body()
                        val resultEntity = entity?.result
                        // Fallback keeps the same unit (seconds) as the failure path
                        val currentTimeStamp = if (entity != null && resultEntity != null) {
                            resultEntity.timestamp
                        } else {
                            // Uses integer division, so the remainder is dropped: 12_345_678 ms
                            // gives 12_345.
                            TimePlus.getNowMillis() / 1000
                        }

                        // Set before notifying, so code in callBack's onResponse already reads the
                        // new value from CoreApplication.
                        CoreApplication.setCurrentTimeStamp(currentTimeStamp)
                        callBack.onResponse(call, response)
                    } catch (e: Exception) {
                        // Any exception in the try block, including one thrown from
                        // callBack.onResponse, goes to onFailure, which reports a built success
                        // instead.
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<TimeEntity>, t: Throwable) {
                    // Never passes the failure on. It builds a TimeEntity holding the device time
                    // in seconds, stores that timestamp, and delivers the entity through
                    // callBack.onResponse wrapped in Response.success. Callers therefore see only
                    // the success path from this wrapper.
                    val entity = TimeEntity()
                    val entityR = TimeEntity.ResultEntity()
                    entityR.timestamp = TimePlus.getNowMillis() / 1000
                    entity.result = entityR
                    CoreApplication.setCurrentTimeStamp(entity.result.timestamp)
                    callBack.onResponse(call, Response.success(entity))
                }
            })
        }
        // Runs whether or not anything was enqueued, with the original callBack, which may be
        // null.
        logApi(call, callBack)
        return call
    }

    fun requestCCU(callBack: Callback<ResponseBody>): Call<ResponseBody>? {
        // ccuService is nullable like trueVideoService. When it is null, no request is made and
        // null is returned.
        val call = RequestClient.ccuService?.getCCU()
        call?.enqueue(callBack)
        logApi(call, callBack)
        return call
    }

    fun requestFootballStream(stream_name: String?, ip: String?, tvsStream: TvsStream?): TvsStream? {
        // Sends nothing itself. It fills a RequestStreamingEntity, passes its values to
        // tvsStream.setVODStreamParams, and returns the same tvsStream, or null when null was
        // passed in.
        val requestStreamingEntity = RequestStreamingEntity()
        requestStreamingEntity.streamName = stream_name
        requestStreamingEntity.appid = "sportclip_truetv"

        // The adaptive bitrate setting is read from the settings realm on every call and
        // lowercased with the default locale before it is stored.
        val streamlvl = RealmManager.getSettingRealm().stringLiveAdaptiveBitrate
        requestStreamingEntity.streamlvl = streamlvl.lowercase(Locale.getDefault())
        // SystemPlus.getSession is called anew on each request, so the session id is not reused
        // from an earlier call.
        requestStreamingEntity.sessionId = SystemPlus.getSession(10)
        requestStreamingEntity.csip = ip
        // The value is "chromecast" while ChromeCastManager reports a connection and "mobile"
        // otherwise. It is then logged at error level through LogPlus.e.
        val visitor =
                if (ChromeCastManager.getInstance().isConnectionChromeCast)
                    "chromecast"
                else
                    "mobile"

        LogPlus.e("visitor", visitor)

        var extraResult: HashMap<String, String?>? = null
        // TextUtils.isEmpty is true for both null and "", so the extra map stays null unless a
        // non-empty ip was given. In that case the map holds a single entry under the key csip.
        if (!TextUtils.isEmpty(requestStreamingEntity.csip)) {
            extraResult = HashMap()
            extraResult["csip"] = requestStreamingEntity.csip
        }
        // uid is never assigned in this method, so whatever RequestStreamingEntity holds for it is
        // passed. The language "th" and the "auto" value are fixed.
        tvsStream?.setVODStreamParams(requestStreamingEntity.uid, requestStreamingEntity.sessionId, requestStreamingEntity.appid, requestStreamingEntity.streamName, "th", "auto", visitor, extraResult)
        // Logs the entity's toString instead of a URL, since no Call exists here.
        logApi(requestStreamingEntity.toString())
        return tvsStream
    }

    fun requestCountry(timeStamp: Long, callBack: Callback<CheckCountryEntity>?): Call<CheckCountryEntity>? {
        // EncryptCheckIP builds the post body from timeStamp. The request is enqueued only when
        // both checkCountryService and callBack are non-null.
        val checkCountryPostEntity = EncryptCheckIP.getCheckCountryPostEntity(timeStamp)
        val call = RequestClient.checkCountryService?.postCheckCountry(checkCountryPostEntity)
        if (callBack != null && call != null) {
            call.enqueue(callBack)
        }
        // Unlike the other Call methods, no logging hook is attached here. Only the body's license
        // field is logged.
        logApi(checkCountryPostEntity.license)
        return call
    }

    private fun <T> logApi(call: Call<T>?, callback: Callback<T>?) {
        // The URL is read once, before any reply. When call is null the chain yields null, and
        // toString turns it into the text "null".
        val requestURL = call?.request()?.url()?.url().toString()
        // The hook's onResponse logs the URL at info level. Its onFailure logs the URL and the
        // error message at error level. The elvis branch logs the URL once, immediately, when
        // callback is null or jamCallback yields null.
        callback?.jamCallback(object : Callback<T>() {
            override fun onResponse(call: Call<T>?, response: Response<T>?) {
                LogPlus.i("TAG_API_REQUEST_", requestURL)
            }

            override fun onFailure(call: Call<T>?, t: Throwable?) {
                LogPlus.e("TAG_API_REQUEST_", requestURL)
                LogPlus.e("TAG_API_REQUEST_", t?.message)
            }
        }) ?: LogPlus.i("TAG_API_REQUEST_", requestURL)
    }

    /**
     * Logs a plain message under the same tag. It is used where there is no Call to read a URL
     * from.
     */
    private fun logApi(message: String?) {
        LogPlus.i("TAG_API_REQUEST_", message)
    }
}
