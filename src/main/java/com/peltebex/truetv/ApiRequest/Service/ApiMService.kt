/*
 * Declares the app's HTTP endpoints as a Retrofit interface: live channel and catch-up streams,
 * EPG, football data, movie shelves and search, usage metering, points, orders, TV-box links and
 * likes. Retrofit builds the implementation, resolving each relative path against the base URL
 * given to its builder and appending @Query values after any query text already in the path.
 * Methods returning Call run only when the caller executes or enqueues them. Methods returning
 * Single need an RxJava2 call adapter on the Retrofit instance. The field-list constants are
 * spliced into annotation paths at compile time.
 */
package com.peltebex.truetv.ApiRequest.Service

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
import com.peltebex.truetv.ApiRequest.Model.Send.MagazineEarnPointSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.SendLikeSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.TvsSendApiModel
import com.peltebex.truetv.Model.SearchByApiEntity
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiEntity
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiPostEntity
import com.peltebex.truetv.Model.Subscription.UsageMeterApiEntity
import com.peltebex.truetv.Model.Subscription.UsageMeterApiPostEntity
import com.peltebex.truetv.Model.TruePointApiEntity
import com.peltebex.truetv.Model.TruePointApiPostEntity

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiMService {


    /**
     * These must stay const vals, because annotation arguments only accept compile-time constants;
     * each is a comma-separated list sent as a fields query value, so editing one changes every
     * endpoint that interpolates it.
     */
    companion object {
        /**
         * Interpolated only by getSpecialContentList below.
         */
        const val SPECIAL_CONTENT_FIELD = "content_type,thumb,thumb_list,subscription_tiers,setting,drm,channel_code"

        /**
         * Interpolated only by getHeaverSearch.
         */
        const val SEARCH_CONTENT_FIELD = "ep_master,business_models,tv_show_code,original_id,actor,director," +
                "package_code,drm,app_only,movie_type,subscription_tiers"

        /**
         * Same list as MOVIE_BY_CATEGORY_FIELD except that it lacks the trailing ep_master; used
         * by getMovieListByShelf.
         */
        const val MOVIE_BY_SHELF_FIELD = "content_type,ep_items,thumb_list,stream_info,synopsis_short,synopsis,studio," +
                "screenshots,release_year,rate,actor,director,writer,country,audio,subtitle,duration,trailer,movie_type," +
                "business_models,package_code,tv_show_code," +
                "expire_date,drm,tvod_flag,allow_chrome_cast,subscription_package,subscription_tiers"

        /**
         * MOVIE_BY_SHELF_FIELD plus ep_master, used by getMovieListByCategory.
         */
        const val MOVIE_BY_CATEGORY_FIELD = "content_type,ep_items,thumb_list,stream_info,synopsis_short,synopsis,studio," +
                "screenshots,release_year,rate,actor,director,writer,country,audio,subtitle,duration,trailer,movie_type," +
                "business_models,package_code,tv_show_code," +
                "expire_date,drm,tvod_flag,allow_chrome_cast,subscription_package,subscription_tiers,ep_master"

        /**
         * Interpolated by getSearchPerson; getMovieStream takes its field list as a parameter, so
         * a caller can pass this constant there.
         */
        const val MOVIE_STREAM_FIELD = "stream_endpoint,person,ep_total,count_likes,price_list,package_alacarte," +
                "ep_items,thumb_list,stream_info,synopsis_short,synopsis,studio," +
                "screenshots,release_year,rate,actor,director,writer,country,audio,subtitle,duration,trailer,movie_type," +
                "business_models,package_code,tv_show_code," +
                "expire_date,drm,tvod_flag,allow_chrome_cast,subscription_package,subscription_tiers,article_category,count_views"

        /**
         * The leading comma lets it be concatenated after another list: MOVIE_STREAM_FIELD +
         * MOVIE_ALACARTE_FIELD gives exactly the literal field list hard-coded in getMovieDetail.
         */
        const val MOVIE_ALACARTE_FIELD = ",price_list,package_alacarte"

        /**
         * Used by getChannelStream and getAllChannelList.
         */
        const val CHANNEL_FIELD = "allow_chrome_cast,channel_code,thumb,subscription_package,epg_flag,subscription_tiers," +
                "subscriptionoff_requirelogin,is_premium,true_vision,slug,article_category,digital_no,catch_up,allow_catchup," +
                "time_shift,allow_timeshift,channel_info,allow_chrome_cast,teaser_channel,drm,lang_dual"

        /**
         * Has the same text as CHANNEL_FIELD but is a separate constant, so editing one does not
         * change the other; getChannelStream interpolates CHANNEL_FIELD, not this one.
         */
        const val CHANNEL_STREAM_FIELD = "allow_chrome_cast,channel_code,thumb,subscription_package,epg_flag,subscription_tiers," +
                "subscriptionoff_requirelogin,is_premium,true_vision,slug,article_category,digital_no,catch_up,allow_catchup," +
                "time_shift,allow_timeshift,channel_info,allow_chrome_cast,teaser_channel,drm,lang_dual"

    }

    /**
     * Returns the raw ResponseBody, so the caller must read and parse it itself and close it.
     */
    @GET("truetv-fingerprint/")
    fun getConfig(): Call<ResponseBody>

    @GET("pk-streamer/v1/streamer?visitor=mobile&type=live&appid=truetv&os=android&fields=${CHANNEL_FIELD}")
    fun getChannelStream(@Query("api_key") apiKey:String?, @Query("uid") ssoid:String?,
                         @Query("langid") langid:String?, @Query("streamlvl") streamlvl:String?,
                         @Query("id") cmsChannelId:String?): Call<LiveTvChannelStreamReceiveApiModel>

    @GET("cms-fnshelf/v1/{key}?fields=$CHANNEL_FIELD")
    fun getAllChannelList(@Path("key") key:String?): Call<LiveTvChannelContentReceiveApiModel>

    /**
     * All eight filters are optional in practice because null ones are dropped, so a caller can
     * query by channel_code and dates alone or by title_id alone.
     */
    @GET("cms-fnepg/v1/epg?")
    fun getEpg(@Query("channel_code") channel_code:String?, @Query("title_id") title_id:String?,
               @Query("start_date") startDate:String?, @Query("end_date") end_date:String?,
               @Query("duration_start") duration_start:String?, @Query("duration_end") duration_end:String?,
               @Query("lang") lang:String?, @Query("title") title:String?): Call<EpgReceiveApiModel>

    /**
     * Takes the same title_id value that getEpg accepts as a filter.
     */
    @GET("cms-fnepg/v1/epg/metadatas?")
    fun getEpgMetaData(@Query("title_id") title_id:String?): Call<EpgMetaDataReceiveApiModel>

    @GET("pk-sccmixer/v2/?")
    fun getSccMixer(@Query("ssoid") ssoid:String?, @Query("api_key") apiKey:String?):
            Call<SccMixerReceiveApiModel>

    /**
     * Searches only sportclip content, newest-published first, with a fixed field list.
     */
    @GET("cms-fnsearch/v1/heavysearch?" +
            "content_type=sportclip" +
            "&fields=league_code,count_views,count_likes,article_category,home_team_id,away_team_id,away_team_name,home_team_name,match_date,home_score,away_score,clip_type,subscription_tiers" +
            "&order_by=publish_date")
    /**
     * The match id is sent as relate_content; limit is a non-null Int, so it is always in the
     * query.
     */
    fun getFootballClip(@Query("league_code") leagueCode:String?, @Query("article_category") articleCategory:String?,
                        @Query("relate_content") matchId:String?, @Query("limit") limit:Int,
                        @Query("page") page:String?): Single<FootballMatchReceiveApiModel>

    /**
     * A Single emits one parsed body, or signals an error for a non-2xx response or a network
     * failure.
     */
    @GET("cms-fnsport/v1/h2h")
    fun getFootballHead2Head(@Query("home_id") homeId:String?, @Query("away_id") awayId:String?):
            Single<FootballHead2HeadReceiveApiModel>

    @GET("cms-fnsport/v1/match")
    fun getFootballMatchDetail(@Query("id") id:String?): Single<FootballMatchDetailReceiveApiModel>

    @GET("cms-fnsport/v1/standing")
    fun getFootballStanding(@Query("league_code") leagueCode:String?): Single<FootballStandingReceiveApiModel>

    @GET("cms-fnsport/v1/team")
    fun getFootballTeam(@Query("league_code") leagueCode:String?): Single<FootballTeamReceiveApiModel>

    /**
     * Shares its parameters and response type with getFootballResult; limit is nullable here, so
     * passing null omits it.
     */
    @GET("cms-fnsport/v1/schedule")
    fun getFootballSchedule(@Query("league_code") leagueCode:String?, @Query("start_date") startDate:String?,
                            @Query("end_date") endDate:String?, @Query("limit") limit:Int?):
            Single<FootballMatchReceiveApiModel>

    @GET("cms-fnsport/v1/result")
    fun getFootballResult(@Query("league_code") leagueCode:String?, @Query("start_date") startDate:String?,
                          @Query("end_date") endDate:String?, @Query("limit") limit:Int?):
            Single<FootballMatchReceiveApiModel>

    @GET("cms-fnshelf/v1/{shelf_id}?fields=setting,thumb_list,thumb")
    fun getFootballShelf(@Path("shelf_id") shelfId:String?): Single<FootballShelfReceiveApiModel>

    /**
     * Uses a fixed sports app id, unlike getChannelStream, and returns only thumb and
     * subscription_tiers.
     */
    @GET("pk-streamer/v1/streamer?&appid=sportclip_truetv&visitor=mobile&os=android&fields=thumb,subscription_tiers")
    fun getFootballStream(@Query("id") id:String?): Single<FootballStreamReceiveApiModel>

    /**
     * The action id is fixed at 3; the caller's number travels as p1.
     */
    @GET("dmpss-tvanywhere/TVSTrueTV/ServiceRequest.aspx?id=3")
    fun resetSignal(@Query("p1") number: String?): Call<ResetSignalReceiveApiModel>

    @GET("cms-fnlike/v1/islike")
    fun getIsLikePlayer(@Query("id") id:String?, @Query("ssoid") ssoid:String?): Call<IsLikePlayerReceiveApiModel>

    /**
     * The caller chooses the field list, for example MOVIE_STREAM_FIELD, optionally with
     * MOVIE_ALACARTE_FIELD appended.
     */
    @GET("pk-streamer/v1/streamer?visitor=mobile&os=android&ep_items=yes")
    fun getMovieStream(@Query("api_key") apiKey:String?, @Query("fields") fields:String?, @Query("lang") lang:String?,
                       @Query("appid") appId:String?, @Query("id") id:String?): Call<MovieStreamReceiveApiModel>

    /**
     * Returns the same model as getMovieStream, with episodes expanded and the field list written
     * out inline.
     */
    @GET("cms-fncontentdetail/v2/?expand=ep_items&fields=stream_endpoint,person,ep_total,count_likes,price_list," +
            "package_alacarte,ep_items,thumb_list,stream_info,synopsis_short,synopsis,studio," +
            "screenshots,release_year,rate,actor,director,writer,country,audio,subtitle,duration,trailer,movie_type," +
            "business_models,package_code,tv_show_code," +
            "expire_date,drm,tvod_flag,allow_chrome_cast,subscription_package,subscription_tiers,article_category,count_views,price_list,package_alacarte")
    fun getMovieDetail(@Query("api_key") apiKey:String?, @Query("id") id:String?, @Query("lang") lang:String?):
            Call<MovieStreamReceiveApiModel>

    /**
     * Catch-up playback always requests streamlvl=auto; stime and duration pick the recorded
     * window and reuse the movie stream model.
     */
    @GET("pk-streamer/v1/streamer?visitor=mobile&os=android&type=catchup&streamlvl=auto")
    fun getCatchUpStream(@Query("langid") lang:String?, @Query("appid") appId:String?, @Query("id") id:String?,
                         @Query("uid") uId:String?, @Query("stime") time:String?, @Query("duration") duration:String?):
            Call<MovieStreamReceiveApiModel>

    @GET("cms-fnshelf/v1/{shelf_code}?fields=setting")
    fun getChannelCategoryList(@Path("shelf_code") shelfCode:String?): Call<LiveTvChannelCategoryReceiveApiModel>

    /**
     * Sent as a GET; the response is returned unparsed as a ResponseBody.
     */
    @GET("cms-fncounter/v1/count")
    fun addViewCount(@Query("id") id:String?): Call<ResponseBody>

    @GET("cms-fnshelf/v1/{shelf_code}?fields=$SPECIAL_CONTENT_FIELD")
    fun getSpecialContentList(@Path("shelf_code") shelfCode:String?): Call<SpecialContentReceiveApiModel>

    /**
     * limit and page are Strings here, so the caller formats the numbers.
     */
    @GET("cms-fnsearch/v1/heavysearch?&fields=$SEARCH_CONTENT_FIELD")
    fun getHeaverSearch(@Query("content_type") content_type: String?, @Query("lang") lang:String?,
                        @Query("page") page:String?, @Query("limit") limit:String?, @Query("q") q:String?):
            Call<SearchByApiEntity>

    @GET("cms-fnshelf/v1/{id}?fields=setting")
    fun getShelfList(@Path("id") id:String?): Call<ShelfReceiveApiModel>

    @GET("cms-fnshelf/v1/{shelf_code}?fields=$MOVIE_BY_SHELF_FIELD")
    fun getMovieListByShelf(@Path("shelf_code") shelfCode:String?): Call<MovieByShelfReceiveApiModel>

    /**
     * Fixes content_type=movie; category, page and limit narrow the list.
     */
    @GET("cms-fncontent/v2/?content_type=movie&fields=$MOVIE_BY_CATEGORY_FIELD")
    fun getMovieListByCategory(@Query("limit") limit: String?, @Query("category") category: String?,
                               @Query("page") page: String?): Call<MovieByCategoryReceiveApiModel>

    @GET("cms-fnshelf/v1/{shelf_code}?fields=setting,content_type,thumb")
    fun getShowActorList(@Path("shelf_code") shelfCode:String?): Call<ShowActorReceiveApiModel>

    /**
     * Always asks for at most 20 clips per page, filtered by person.
     */
    @GET("cms-fnsearch/v1/heavysearch?content_type=clip&limit=20&ep_items=yes&fields=$MOVIE_STREAM_FIELD")
    fun getSearchPerson(@Query("api_key") apiKey: String?, @Query("person") person:String?,
                        @Query("lang") lang:String?, @Query("page") page:String?): Call<HeavySearchReceiveApiModel>

    @POST("ice-entitlement/1.0/ice/entitlement/")
    fun postRegisterDevice(@Body registerDeviceApiPostEntity: RegisterDeviceApiPostEntity?):
            Call<RegisterDeviceApiEntity>

    @GET("ice-usagemeter/2.0/ice/usage/{ssoid}/")
    fun getUsageMeter(@Path("ssoid") ssoid:String?,@Query("lang") language:String?): Call<UsageMeterApiEntity>

    /**
     * Same response type as getUsageMeter; only the lite path segment differs.
     */
    @GET("ice-usagemeter/2.0/ice/usage/lite/{ssoid}/")
    fun getUsageMeterLite(@Path("ssoid") ssoid:String?,@Query("lang") language:String?):
            Call<UsageMeterApiEntity>

    /**
     * Shares its path and body type with putUsageMeterPerContent; only the HTTP method differs.
     */
    @POST("ice-usagemeter/2.0/ice/usage/")
    fun postUsageMeter(@Body usageMeterApiPostEntity: UsageMeterApiPostEntity?): Call<ResponseBody>

    @PUT("ice-usagemeter/2.0/ice/usage/")
    fun putUsageMeterPerContent(@Body usageMeterApiPostEntity: UsageMeterApiPostEntity?): Call<ResponseBody>

    /**
     * Returns parsed points data, while postEarnTruePoint sends the same body type to another
     * endpoint and returns the raw body.
     */
    @POST("trueyoucore-getpoint/")
    fun postTruePoint(@Body truePointApiPostEntity: TruePointApiPostEntity?): Call<TruePointApiEntity>

    @POST("bnintegration-eventrd/v1/eventRD/campaign/TYPointEarnDMP")
    fun postEarnTruePoint(@Body truePointApiPostEntity: TruePointApiPostEntity?): Call<ResponseBody>


    @POST("bnin-cmstyccampaignappliervp/v1/apply")
    fun postEarnPointMagazine(@Body magazineEarnPointSendApiModel: MagazineEarnPointSendApiModel?): Call<ResponseBody>

    /**
     * Shares its path with postAlacarteCouponOrder; the two differ only in body and response
     * models.
     */
    @POST("dmpss-orders/1.0/subscription")
    fun postAlacarteTruePointOrder(@Body model: AlacarteTruePointOrderSendApiModel?):
            Call<PostTruePointOrderReceiveApiModel>

    @POST("dmpss-orders/1.0/subscription")
    fun postAlacarteCouponOrder(@Body model: AlacarteCouponOrderSendApiModel?):
            Call<BaseReceiveApiModel>

    /**
     * Checks a coupon against a package and customer for one payment channel; the code is placed
     * in the path.
     */
    @GET("dmpss-promocode/1.0/redemption/{coupon_code}?")
    fun checkRedemption(@Path("coupon_code") couponCode: String?, @Query("api_key") apiKey: String?,
                        @Query("customer_id") customerId: String?, @Query("package_code") packageCode: String?,
                        @Query("system_payment_channel_id") id: String?):
            Call<BaseReceiveApiModel>

    /**
     * Looks up an order's status by the order id from the path.
     */
    @GET("dmpss-orders/1.0/subscription/{order_id}?")
    fun getTruePointOrderStatusByOrderId(@Path("order_id") orderId: String?,
                                         @Query("api_key") apiKey: String?):
            Call<TruePointOrderStatusReceiveApiModel>

    /**
     * Takes a non-null model; disconnectTvs and reconnectTvs send the same model with DELETE and
     * PUT.
     */
    @POST("dmpss-truetv/v1/connect")
    fun connectTvs(@Body model: TvsSendApiModel): Call<TvsReceiveApiModel>

    // DELETE request that still carries a JSON body
    @HTTP(method = "DELETE", path = "dmpss-truetv/v1/disconnect", hasBody = true)
    fun disconnectTvs(@Body model: TvsSendApiModel): Call<TvsReceiveApiModel>

    @PUT("dmpss-truetv/v1/reconnect")
    fun reconnectTvs(@Body model: TvsSendApiModel): Call<TvsReceiveApiModel>

    /**
     * Fixed to connect_status=1, page 1 and limit 20, so at most the first 20 profiles come back;
     * both parameters are non-null Strings.
     */
    @GET("dmpss-truetv/v1/tvsprofileList?connect_status=1&limit=20&page=1")
    fun getTvsList(@Query("api_key") apiKey:String,
                   @Query("customer_id") ssoid:String): Call<TvsListReceiveApiModel>


    /**
     * Sends the like as a JSON body, unlike getIsLikePlayer, which queries like status by id and
     * ssoid.
     */
    @POST("cms-fnlike/v1/like")
    fun postLike(@Body sendLikeSendApiModel: SendLikeSendApiModel?): Call<SendLikeReceiveApiModel>
}
