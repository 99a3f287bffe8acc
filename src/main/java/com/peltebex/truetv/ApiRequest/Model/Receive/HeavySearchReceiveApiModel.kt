/*
 * Describes the JSON body of a paged content search reply so that Gson can fill it by reflection.
 * The top level carries a status code, paging counters and a list of result items, and each item
 * nests image links, pricing and per-package payment channels. Each class gets a no-argument
 * constructor from its defaults, so keys missing from the JSON keep 0 or null rather than failing.
 * All classes here extend CoreModel.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class HeavySearchReceiveApiModel: CoreModel() {
    /**
     * Primitive Int fields keep 0 when the key is absent or JSON null, because Gson does not write
     * null into a primitive field.
     */
    @SerializedName("code") var code: Int = 0

    @SerializedName("page") var page: Int = 0

    @SerializedName("limit") var limit: Int = 0

    /**
     * Unlike the Int paging counters, this is a String, so Gson reads either a JSON string or a
     * JSON number into it as text.
     */
    @SerializedName("nextPage") var nextPage: String? = null

    @SerializedName("total_page") var totalPage: Int = 0

    @SerializedName("total") var total: Int = 0

    /**
     * Null when the reply has no data key, so callers must check it before iterating.
     */
    @SerializedName("data") var data: List<DataEntity>? = null

    /**
     * Nested rather than inner, so Gson can build each item without an enclosing
     * HeavySearchReceiveApiModel instance.
     */
    class DataEntity: CoreModel() {
        @SerializedName("lang") var lang: String? = null

        @SerializedName("id") var id: String? = null

        /**
         * Fields typed Any? take whatever JSON shape arrives: with default Gson settings, objects
         * become maps, arrays become lists and numbers become Double.
         */
        @SerializedName("original_id") var originalId: Any? = null

        @SerializedName("title") var title: String? = null

        @SerializedName("synopsis") var synopsis: String? = null

        @SerializedName("synopsis_short") var synopsisShort: Any? = null

        @SerializedName("expire_date") var expireDate: Any? = null

        @SerializedName("create_date") var createDate: String? = null

        @SerializedName("create_by") var createBy: String? = null

        @SerializedName("create_by_ssoid") var createBySsoid: String? = null

        @SerializedName("update_date") var updateDate: String? = null

        @SerializedName("update_by") var updateBy: String? = null

        @SerializedName("update_by_ssoid") var updateBySsoid: String? = null

        @SerializedName("status") var status: String? = null

        /**
         * A JSON number with a fraction, or text that is not a whole number, makes Gson throw
         * while parsing the whole reply.
         */
        @SerializedName("count_views") var countViews: Long? = null

        @SerializedName("count_likes") var countLikes: Long? = null

        @SerializedName("release_year") var releaseYear: String? = null

        @SerializedName("duration") var duration: String? = null

        @SerializedName("content_type") var contentType: String? = null

        @SerializedName("business_models") var businessModels: String? = null

        @SerializedName("drm") var drm: String? = null

        /**
         * Scalar values such as this are held as String, and Gson also accepts a JSON number or
         * boolean here and stores its text form.
         */
        @SerializedName("rate") var rate: String? = null

        @SerializedName("searchable") var searchable: String? = null

        @SerializedName("allow_chrome_cast") var allowChromeCast: String? = null

        @SerializedName("publish_date") var publishDate: String? = null

        @SerializedName("tv_show_code") var tvShowCode: String? = null

        @SerializedName("studio") var studio: String? = null

        @SerializedName("country") var country: Any? = null

        @SerializedName("detail") var detail: String? = null

        @SerializedName("article_category") var articleCategory: List<String>? = null

        @SerializedName("tags") var tags: Any? = null

        @SerializedName("source_url") var sourceUrl: Any? = null

        @SerializedName("screenshots") var screenshots: Any? = null

        @SerializedName("director") var director: List<String>? = null

        @SerializedName("writer") var writer: Any? = null

        @SerializedName("actor") var actor: List<String>? = null

        @SerializedName("person") var person: List<String>? = null

        @SerializedName("ep_items") var epItems: List<String>? = null

        @SerializedName("trailer") var trailer: String? = null

        @SerializedName("package_code") var packageCode: String? = null

        @SerializedName("movie_type") var movieType: String? = null

        @SerializedName("stream_info") var streamInfo: Any? = null

        @SerializedName("thumb") var thumb: String? = null

        /**
         * A single object with one link per image shape, and null when the item has no thumb_list.
         */
        @SerializedName("thumb_list") var thumbList: ThumbListEntity? = null

        @SerializedName("tvod_flag") var tvodFlag: Any? = null

        @SerializedName("subscription_package") var subscriptionPackage: Any? = null

        @SerializedName("subscription_tiers") var subscriptionTiers: List<String>? = null

        @SerializedName("subtitle") var subtitle: List<String>? = null

        /**
         * Each entry pairs a package_code with the payment channels offered for it.
         */
        @SerializedName("package_alacarte_detail") var packageAlacarteDetail: List<PackageAlacarteDetailEntity>? = null

        @SerializedName("audio") var audio: List<String>? = null

        /**
         * Has no SerializedName, so Gson matches it by field name under the configured naming
         * policy; with default settings the key is priceList.
         */
        var priceList: PriceListEntity?  = null

        class PriceListEntity : CoreModel() {
            @SerializedName("price_promo") var pricePromo: String? = null

            @SerializedName("price_exc_vat") var priceExcVat: String? = null

            /**
             * Prices stay as text, so any arithmetic needs an explicit conversion that can fail on
             * non-numeric values.
             */
            @SerializedName("price_inc_vat") var priceIncVat: String? = null
        }

        class ThumbListEntity : CoreModel() {
            @SerializedName("poster") var poster: String? = null

            @SerializedName("portrait_image") var portraitImage: String? = null

            @SerializedName("square_image") var squareImage: String? = null

            @SerializedName("landscape_image") var landscapeImage: String? = null

            @SerializedName("trueid_landscape") var trueidLandscape: String? = null
        }

        class PackageAlacarteDetailEntity : CoreModel() {
            @SerializedName("payment_channel") var paymentChannel: List<PaymentChannelEntity>? = null

            @SerializedName("package_code") var packageCode: String? = null

            class PaymentChannelEntity : CoreModel() {
                @SerializedName("soc_type") var socType: String? = null

                @SerializedName("payment_channel_code") var paymentChannelCode: String? = null

                @SerializedName("payment_channel_name") var paymentChannelName: String? = null

                @SerializedName("payment_channel_module") var paymentChannelModule: String? = null

                @SerializedName("system_payment_channel_id") var systemPaymentChannelId: String? = null

                @SerializedName("soc") var soc: String? = null

                /**
                 * channel_price and channel_currency are kept as separate strings and are not
                 * combined or checked here.
                 */
                @SerializedName("channel_price") var channelPrice: String? = null

                @SerializedName("channel_currency") var channelCurrency: String? = null
            }
        }
    }
}
