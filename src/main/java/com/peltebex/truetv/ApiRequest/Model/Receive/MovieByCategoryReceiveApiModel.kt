/*
 * Gson-mapped model of a paged response that lists movie items for a category. The top level holds
 * the paging token, the status code, the language and the total count next to the list of
 * `DataEntity` items. Each item carries its metadata, a nested `ThumbListEntity` of image strings
 * and a nested `StreamInfoEntity` of ids. Two item methods compute flags from the raw strings:
 * `isTvod` reads `tvod_flag`, and `isExpire` parses `expire_date` and compares it with
 * `CoreApplication`'s current timestamp. Fields missing from the JSON keep their declared
 * defaults, so they stay null or 0.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.CoreModel

class MovieByCategoryReceiveApiModel: CoreModel(){

    @SerializedName("nextPage")
    var nextPage: String? = null
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("lang")
    var lang: String? = null
    @SerializedName("count_total")
    var countTotal: Int = 0
    /**
     * Null when the response has no `data` key, so callers must handle null as well as an empty
     * list.
     */
    @SerializedName("data")
    var data: List<DataEntity>? = null


    /**
     * One movie item. Fields typed `Any?` accept whatever JSON shape arrives, which Gson maps to
     * maps, lists, strings, numbers or booleans, so reading them needs type checks.
     */
    class DataEntity: CoreModel() {

        /**
         * True only for "y" in either case. A null flag or any other value, such as "N" or "yes",
         * gives false.
         */
        fun isTvod(): Boolean{

            return tvodFlag?.equals("y", true) ?: false
        }

        /**
         * Returns true only when an expire date is present and falls strictly before the reference
         * time. A null or empty `expireDate` counts as not expired.
         */
        fun isExpire(): Boolean{

            var result = false

            if (!TextUtils.isEmpty(expireDate)){

                // `CoreApplication.getAppCurrentTimeStamp()` supplies the "now" against which the
                // parsed expiry date is measured.
                val appStartTimestamp = CoreApplication.getAppCurrentTimeStamp()
                // The `!!` cannot throw, because `TextUtils.isEmpty` returned false, which rules
                // out null. The pattern expects millisecond precision with a quoted 'Z' matched as
                // literal text, as in "2020-01-31T10:00:00.000Z".
                val expireDateLong   = TimePlus.dateStringToMillis(expireDate!!, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")

                // A strict comparison, so an expiry exactly equal to the reference timestamp is
                // still treated as not expired.
                if (expireDateLong < appStartTimestamp){

                    result = true
                }
            }

            return result
        }

        @SerializedName("count_views")
        var countViews: Int = 0
        @SerializedName("update_by_ssoid")
        var updateBySsoid: Any? = null
        @SerializedName("id")
        var id: String? = null
        @SerializedName("thumb_list")
        var thumbList: ThumbListEntity? = null
        @SerializedName("ep_master")
        var epMaster: String? = null
        @SerializedName("content_type")
        var contentType: String? = null
        @SerializedName("tv_show_code")
        var tvShowCode: Any? = null
        @SerializedName("thumb")
        var thumb: String? = null
        @SerializedName("update_date")
        var updateDate: String? = null
        @SerializedName("subscription_package")
        var subscriptionPackage: Any? = null
        @SerializedName("publish_date")
        var publishDate: String? = null
        @SerializedName("package_code")
        var packageCode: String? = null
        @SerializedName("update_by")
        var updateBy: Any? = null
        @SerializedName("allow_chrome_cast")
        var allowChromeCast: Any? = null
        @SerializedName("trailer")
        var trailer: String? = null
        @SerializedName("create_date")
        var createDate: String? = null
        @SerializedName("subtitle")
        var subtitle: Any? = null
        /**
         * List fields like this one are null when the key is absent, which is separate from an
         * empty list.
         */
        @SerializedName("audio")
        var audio: List<String>? = null
        @SerializedName("country")
        var country: List<String>? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("business_models")
        var businessModels: String? = null
        @SerializedName("screenshots")
        var screenshots: Any? = null
        @SerializedName("subscription_tiers")
        var subscriptionTiers: List<String>? = null
        @SerializedName("rate")
        var rate: String? = null
        @SerializedName("article_category")
        var articleCategory: List<String>? = null
        @SerializedName("studio")
        var studio: String? = null
        @SerializedName("tvod_flag")
        var tvodFlag: String? = null
        @SerializedName("tags")
        var tags: Any? = null
        @SerializedName("create_by")
        var createBy: Any? = null
        @SerializedName("duration")
        var duration: String? = null
        @SerializedName("create_by_ssoid")
        var createBySsoid: Any? = null
        @SerializedName("ep_items")
        var epItems: Any? = null
        @SerializedName("drm")
        var drm: String? = null
        @SerializedName("expire_date")
        var expireDate: String? = null
        @SerializedName("detail")
        var detail: String? = null
        @SerializedName("movie_type")
        var movieType: String? = null
        @SerializedName("source_url")
        var sourceUrl: Any? = null
        @SerializedName("original_id")
        var originalId: String? = null
        @SerializedName("synopsis_short")
        var synopsisShort: Any? = null
        @SerializedName("synopsis")
        var synopsis: String? = null
        @SerializedName("release_year")
        var releaseYear: String? = null
        /**
         * The item's own language, read independently of the response-level `lang`.
         */
        @SerializedName("lang")
        var lang: String? = null
        @SerializedName("director")
        var director: List<String>? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("writer")
        var writer: Any? = null
        @SerializedName("actor")
        var actor: Any? = null
        @SerializedName("stream_info")
        var streamInfo: StreamInfoEntity? = null
        @SerializedName("searchable")
        var searchable: String? = null

        /**
         * Image variants of the item, one nullable string for each JSON key. Any key the server
         * omits stays null.
         */
        class ThumbListEntity: CoreModel(){

            @SerializedName("trueid_landscape")
            var trueidLandscape: String? = null
            @SerializedName("box")
            var box: String? = null
            @SerializedName("banner_mobile")
            var bannerMobile: String? = null
            @SerializedName("vod_web")
            var vodWeb: String? = null
            @SerializedName("stm_web_package")
            var stmWebPackage: String? = null
            @SerializedName("portrait_h")
            var portraitH: String? = null
            @SerializedName("banner_web")
            var bannerWeb: String? = null
            @SerializedName("portrait_image")
            var portraitImage: String? = null
            @SerializedName("poster")
            var poster: String? = null
            @SerializedName("landscape_image")
            var landscapeImage: String? = null
            @SerializedName("decoration_text")
            var decorationText: String? = null
            @SerializedName("decoration_banner")
            var decorationBanner: String? = null
            @SerializedName("square_image")
            var squareImage: String? = null
            @SerializedName("vod_mobile")
            var vodMobile: String? = null
            @SerializedName("stm_web_price")
            var stmWebPrice: String? = null
        }

        /**
         * Ids that link the item to its stream. Either may be null, so callers must check both
         * before use.
         */
        class StreamInfoEntity: CoreModel(){

            @SerializedName("episode_id")
            var episodeId: String? = null
            @SerializedName("program_id")
            var programId: String? = null
        }
    }
}
