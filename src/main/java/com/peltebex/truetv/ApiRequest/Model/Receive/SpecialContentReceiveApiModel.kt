/*
 * Holds the Gson-mapped reply for a content shelf. A top-level code and lang wrap one DataEntity,
 * whose SettingEntity styles the shelf and whose ShelfItemsEntity list carries the entries. Each
 * item answers two questions from its own fields: isDrm reads the drm string, and calculateLive
 * checks the current weekday and clock time against the item's schedule. Fields start as null or
 * 0, so a key missing from the JSON leaves that default in place.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.CoreModel
import java.util.Locale

class SpecialContentReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("data")
    var data: DataEntity? = null
    @SerializedName("lang")
    var lang: String? = null

    class DataEntity : CoreModel() {
        @SerializedName("create_date")
        var createDate: String? = null
        @SerializedName("detail")
        var detail: Any? = null
        @SerializedName("id")
        var id: String? = null
        @SerializedName("publish_date")
        var publishDate: String? = null
        @SerializedName("setting")
        var setting: SettingEntity? = null
        @SerializedName("shelf_items")
        var shelfItems: List<ShelfItemsEntity>? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("update_date")
        var updateDate: String? = null

        class SettingEntity : CoreModel() {
            @SerializedName("shelf_bg")
            var shelfBg: String? = null
            @SerializedName("shelf_code")
            var shelfCode: String? = null
            @SerializedName("shelf_icon")
            var shelfIcon: String? = null
            @SerializedName("text_bg_color")
            var textBgColor: String? = null
            @SerializedName("text_color")
            var textColor: String? = null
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
            @SerializedName("channel_code")
            var channelCode: String? = null
            @SerializedName("content_type")
            var contentType: String? = null
            @SerializedName("drm")
            var drm: String? = null
            @SerializedName("id")
            var id: String? = null
            @SerializedName("publish_date")
            var publishDate: String? = null
            /**
             * Inside ShelfItemsEntity this name resolves to the nested day/start/end class below,
             * not to the shelf-level SettingEntity with colours and titles.
             */
            @SerializedName("setting")
            var setting: SettingEntity? = null
            @SerializedName("status")
            var status: String? = null
            @SerializedName("subscription_tiers")
            var subscriptionTiers: List<String>? = null
            @SerializedName("thumb")
            var thumb: String? = null
            @SerializedName("thumb_list")
            var thumbList: ThumbListEntity? = null
            @SerializedName("title")
            var title: String? = null

            /**
             * Case-insensitive substring test, so "WV_FTS" or "x-wv_fts" both return true, and a
             * null drm returns false.
             */
            fun isDrm(): Boolean {
                drm?.lowercase()?.let {
                    return it.contains("wv_fts")
                }
                return false
            }

            class SettingEntity : CoreModel() {
                @SerializedName("day")
                var day: String? = null
                @SerializedName("end")
                var end: String? = null
                @SerializedName("start")
                var start: String? = null

                /**
                 * Both bounds are exclusive: with start 10:00 and end 12:00, a now of exactly
                 * 10:00 or 12:00 gives false. A window whose end is earlier than its start, such
                 * as 23:00 to 01:00, never matches.
                 */
                fun isBetween(now: Long, start: Long, end: Long): Boolean {
                    return (start < now) && (now < end)
                }
                /**
                 * Returns true only when this.day is non-null, contains today's weekday
                 * abbreviation, and the current clock time lies strictly between start and end;
                 * every other case falls through to false.
                 */
                fun calculateLive(): Boolean {
                    val todayMillis = TimePlus.getNowMillis()

                    // This local day shadows the field, which is why the field is read later as
                    // this.day. The English locale is passed so the abbreviation comes out as Mon,
                    // Tue and so on.
                    val day = TimePlus.millisToDateString(
                        todayMillis,
                        "EEE",
                        Locale.ENGLISH
                    )
                    val timeInHHMM = TimePlus.millisToDateString(
                        todayMillis,
                        "HH:mm"
                    )
                    val startInHHMM = TimePlus.dateStringToMillis(
                        start,
                        "HH:mm"
                    )
                    val endInHHMM = TimePlus.dateStringToMillis(
                        end,
                        "HH:mm"
                    )
                    // The current time is formatted to HH:mm and parsed back with the same
                    // pattern, so it is built the same way as the parsed start and end and only
                    // the time of day is compared.
                    val timeInHHMMInMillis = TimePlus.dateStringToMillis(
                        timeInHHMM,
                        "HH:mm"
                    )

                    // A schedule day of "Mon,Wed,Fri" lowercases to "mon,wed,fri", which contains
                    // "wed" on a Wednesday; any text holding the abbreviation passes.
                    this.day?.lowercase()?.let {
                        if (!it.contains(day.lowercase())) {
                            return false
                        }

                        if (isBetween(timeInHHMMInMillis, startInHHMM, endInHHMM)) {
                            return true
                        }
                    }
                    return false
                }
            }

            class ThumbListEntity : CoreModel() {
                @SerializedName("landscape_image")
                var landscapeImage: String? = null
                @SerializedName("portrait_image")
                var portraitImage: String? = null
                @SerializedName("poster")
                var poster: String? = null
                @SerializedName("square_image")
                var squareImage: String? = null
                @SerializedName("trueid_landscape")
                var trueidLandscape: String? = null
            }
        }
    }
}
