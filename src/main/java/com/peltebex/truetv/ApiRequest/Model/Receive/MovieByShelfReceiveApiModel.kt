/*
 * Describes the JSON of a shelf response for Gson to fill in: a top-level code and lang, a data
 * block with the shelf's title, dates and display setting, and a list of shelf items, each a movie
 * or show entry with stream ids and thumbnails. Every object field and list defaults to null, so
 * callers must check each level before reading deeper. Only the item class adds logic: isTvod
 * reads the tvod flag, and isExpire compares the expiry date with the application's current
 * timestamp.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.CoreModel

class MovieByShelfReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code = 0
    @SerializedName("data")
    var data: DataEntity? = null
    @SerializedName("lang")
    var lang: String? = null

    class DataEntity : CoreModel() {
        @SerializedName("detail")
        var detail: Any? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("publish_date")
        var publishDate: String? = null

        @SerializedName("setting")
        var setting: SettingEntity? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("update_date")
        var updateDate: String? = null

        @SerializedName("create_date")
        var createDate: String? = null

        @SerializedName("shelf_items")
        var shelfItems: List<ShelfItemsEntity>? = null

        class SettingEntity : CoreModel() {
            @SerializedName("shelf_code")
            var shelfCode: String? = null

            @SerializedName("thumb_display")
            var thumbDisplay: String? = null

            @SerializedName("title_en")
            var titleEn: String? = null

            @SerializedName("title_th")
            var titleTh: String? = null

            @SerializedName("type")
            var type: String? = null
        }

        class ShelfItemsEntity : CoreModel() {
            /**
             * Elements are nullable because a JSON null inside the array is kept as a null element
             * rather than dropped.
             */
            @SerializedName("actor")
            var actor: List<String?>? = null

            @SerializedName("allow_chrome_cast")
            var allowChromeCast: String? = null

            @SerializedName("audio")
            var audio: List<String?>? = null

            @SerializedName("business_models")
            var businessModels: String? = null

            @SerializedName("content_type")
            var contentType: String? = null

            @SerializedName("country")
            var country: List<String?>? = null

            @SerializedName("director")
            var director: List<String?>? = null

            @SerializedName("drm")
            var drm: String? = null

            @SerializedName("duration")
            var duration: String? = null

            @SerializedName("ep_items")
            var epItems: List<String?>? = null

            @SerializedName("expire_date")
            var expireDate: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("movie_type")
            var movieType: String? = null

            @SerializedName("package_code")
            var packageCode: String? = null

            @SerializedName("release_year")
            var releaseYear: String? = null

            @SerializedName("screenshots")
            var screenshots: String? = null

            @SerializedName("status")
            var status: String? = null

            @SerializedName("stream_info")
            var streamInfo: StreamInfoEntity? = null

            @SerializedName("studio")
            var studio: String? = null

            /**
             * Typed Any like detail and writer, so its runtime type follows the JSON shape of each
             * response.
             */
            @SerializedName("subscription_package")
            var subscriptionPackage: Any? = null

            @SerializedName("subscription_tiers")
            var subscriptionTiers: List<String>? = null

            @SerializedName("synopsis")
            var synopsis: String? = null

            @SerializedName("synopsis_short")
            var synopsisShort: String? = null

            @SerializedName("thumb_list")
            var thumbList: ThumbListEntity? = null

            @SerializedName("title")
            var title: String? = null

            @SerializedName("trailer")
            var trailer: String? = null

            @SerializedName("tv_show_code")
            var tvShowCode: String? = null

            @SerializedName("tvod_flag")
            var tvodFlag: String? = null

            @SerializedName("subtitle")
            var subtitle: List<String?>? = null

            @SerializedName("rate")
            var rate: String? = null

            @SerializedName("writer")
            var writer: Any? = null

            @SerializedName("publish_date")
            var publishDate: String? = null

            /**
             * Matches case-insensitively, so both "y" and "Y" count as true; a null flag gives
             * false, since Kotlin's nullable equals only treats null as equal to null.
             */
            fun isTvod(): Boolean {
                return tvodFlag.equals("y", true)
            }

            // Expired when the expire date lies before the app's current time; no date means not expired.
            fun isExpire(): Boolean {
                return if (!TextUtils.isEmpty(expireDate)) {
                    val appCurrentTimeStamp = CoreApplication.getAppCurrentTimeStamp()
                    // The pattern quotes the Z, so the trailing Z is matched as a literal letter
                    // and is not parsed as a zone offset.
                    val atTimeSTamp = TimePlus.dateStringToMillis(
                        expireDate,
                        "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'"
                    )
                    // Strict comparison: an expiry equal to the current timestamp still counts as
                    // not expired.
                    atTimeSTamp < appCurrentTimeStamp
                } else {
                    false
                }
            }

            /**
             * Holds the program and episode ids for the item; either may be null on its own.
             */
            class StreamInfoEntity : CoreModel() {
                @SerializedName("episode_id")
                var episodeId: String? = null

                @SerializedName("program_id")
                var programId: String? = null
            }

            /**
             * Thumbnail variants for different layouts, each of which may be null independently.
             */
            class ThumbListEntity : CoreModel() {
                @SerializedName("landscape_image")
                var landscapeImage: String? = null

                @SerializedName("portrait_image")
                var portraitImage: String? = null

                @SerializedName("poster")
                var poster: String? = null

                @SerializedName("trueid_landscape")
                var trueidLandscape: String? = null
            }
        }
    }
}
