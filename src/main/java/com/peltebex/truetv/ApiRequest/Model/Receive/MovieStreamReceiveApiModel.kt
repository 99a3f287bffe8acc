/*
 * Holds the Gson-mapped response for a movie stream request: a top-level code and ext_code, plus a
 * data object with catalogue details, an episode list, pricing, à-la-carte package payment
 * channels and the stream location. The nested entity classes mirror the nested JSON objects, and
 * ThumbListEntity serves both the movie and each episode. The two derived flags, isTvodFlag and
 * isDrm, read the raw string fields on every access, so they follow any later change to tvodFlag
 * or drm.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.extensions.equalsIgnoreCase

class MovieStreamReceiveApiModel : CoreModel()
{
    /**
     * Kotlin gives this class a no-argument constructor, so Gson runs these initializers. If the
     * key is missing, the field stays 0 and cannot be told apart from an explicit 0 in the
     * response.
     */
    @SerializedName("code") var code : Int = 0
    @SerializedName("ext_code") var extCode : Int = 0

    /**
     * Stays null when the response has no data object, so callers must check it before reading any
     * nested field.
     */
    @SerializedName("data") var data : DataEntity? = null

    class DataEntity : CoreModel()
    {
        @SerializedName("actor") var actor : List<String>? = null
        @SerializedName("article_category") var articleCategory : List<String>? = null
        @SerializedName("audio") var audio : List<String>? = null
        @SerializedName("content_type") var contentType : String? = null
        /**
         * The counters are non-null Long values that default to 0, unlike the nullable String
         * fields around them.
         */
        @SerializedName("count_likes") var countLikes : Long = 0
        @SerializedName("count_views") var countViews : Long = 0
        @SerializedName("country") var country : List<String>? = null
        @SerializedName("create_date") var createDate : String? = null
        @SerializedName("detail") var detail : String? = null
        @SerializedName("director") var director : List<String>? = null
        @SerializedName("drm") var drm : String? = null
        @SerializedName("duration") var duration : String? = null
        /**
         * Each episode has its own id, title, counters and images, and reuses ThumbListEntity for
         * the same set of image keys as the movie.
         */
        @SerializedName("ep_items") var epItems : List<EpItemsEntity>? = null
        /**
         * Kept as a String rather than a number and not derived from epItems, so any arithmetic
         * needs parsing first.
         */
        @SerializedName("ep_total") var epTotal : String? = null
        @SerializedName("id") var id : String? = null
        @SerializedName("lang") var lang : String? = null
        @SerializedName("movie_type") var movieType : String? = null
        /**
         * Each package entry pairs a package code with its own list of payment channels. Null when
         * the key is absent.
         */
        @SerializedName("package_alacarte_detail") var packageAlacarteDetail : List<PackageAlacarteDetailEntity>? = null
        @SerializedName("package_code") var packageCode : String? = null
        /**
         * Both prices are Strings, so comparing or summing them requires parsing first.
         */
        @SerializedName("price_list") var priceList : PriceListEntity? = null
        @SerializedName("publish_date") var publishDate : String? = null
        @SerializedName("status") var status : String? = null
        /**
         * Null when the response carries no stream object. The URL, license and interval inside
         * are each nullable on their own.
         */
        @SerializedName("stream") var stream : StreamEntity? = null
        @SerializedName("subscription_tiers") var subscriptionTiers : List<String>? = null
        @SerializedName("subtitle") var subtitle : List<String>? = null
        @SerializedName("synopsis") var synopsis : String? = null
        @SerializedName("thumb") var thumb : String? = null
        @SerializedName("thumb_list") var thumbList : ThumbListEntity? = null
        @SerializedName("title") var title : String? = null
        @SerializedName("trailer") var trailer : String? = null
        @SerializedName("tvod_flag") var tvodFlag : String? = null
        @SerializedName("update_date") var updateDate : String? = null

        class ThumbListEntity : CoreModel()
        {
            @SerializedName("landscape_image") var landscapeImage : String? = null
            @SerializedName("portrait_image") var portraitImage : String? = null
            @SerializedName("poster") var poster : String? = null
            @SerializedName("trueid_landscape") var trueidLandscape : String? = null
        }

        class EpItemsEntity : CoreModel()
        {
            @SerializedName("count_likes") var countLikes : Long = 0
            @SerializedName("count_views") var countViews : Long = 0
            @SerializedName("id") var id : String? = null
            @SerializedName("lang") var lang : String? = null
            @SerializedName("thumb") var thumb : String? = null
            @SerializedName("thumb_list") var thumbList : ThumbListEntity? = null
            @SerializedName("title") var title : String? = null
        }

        class PriceListEntity : CoreModel()
        {
            @SerializedName("price_inc_vat") var priceIncVat : String? = null
            @SerializedName("price_promo") var pricePromo : String? = null
        }

        class PackageAlacarteDetailEntity : CoreModel()
        {
            @SerializedName("package_code") var packageCode: String? = null
            @SerializedName("payment_channel") var paymentChannel: List<PaymentChannelEntity>? = null

            class PaymentChannelEntity : CoreModel()
            {
                @SerializedName("channel_price") var channelPrice: String? = null
                @SerializedName("payment_channel_module") var paymentChannelModule: String? = null
                /**
                 * A nullable Int, so a missing id reads as null rather than the 0 that the
                 * top-level code fields fall back to.
                 */
                @SerializedName("system_payment_channel_id") var systemPaymentChannelId: Int? = null
            }
        }

        class StreamEntity : CoreModel()
        {
            /**
             * A nullable Long: absent means null, not 0.
             */
            @SerializedName("stream_interval") var streamInterval : Long? = null
            @SerializedName("stream_license") var streamLicense : String? = null
            @SerializedName("stream_url") var streamUrl : String? = null
        }

        /**
         * A getter-only property with no backing field, so it re-evaluates tvodFlag on every read.
         * The comparison with "y" is delegated to equalsIgnoreCase, including how a null tvodFlag
         * is treated.
         */
        val isTvodFlag : Boolean get() = equalsIgnoreCase( tvodFlag, "y" )
        /**
         * Like isTvodFlag, this is computed on every read, by passing drm and the literal "WV_FPS"
         * to equalsIgnoreCase.
         */
        val isDrm : Boolean get() = equalsIgnoreCase( drm, "WV_FPS" )
    }
}
