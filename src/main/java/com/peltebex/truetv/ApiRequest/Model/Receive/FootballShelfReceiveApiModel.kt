/*
 * Describes the JSON shape of a football shelf response for Gson: a top-level envelope holds one
 * DataEntity, which holds a list of ShelfItemsEntity, and each item carries its own SettingEntity
 * and ThumbListEntity. Gson matches fields by their SerializedName keys, so a Kotlin property can
 * be renamed freely, but each annotation string must match the server key exactly. Each nested
 * class has a no-argument constructor, so a field whose key is missing from the JSON keeps its
 * declared default: null for objects and 0 for code.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballShelfReceiveApiModel : CoreModel() {


    /**
     * Stays 0 when the response omits the key, because Gson only overwrites fields whose keys are
     * present.
     */
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("lang")
    var lang: String? = null
    /**
     * A single object, not a list, so a null here means no shelf came back and callers must check
     * it before reading shelfItems.
     */
    @SerializedName("data")
    var data: DataEntity? = null

    class DataEntity : CoreModel() {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("create_date")
        var createDate: String? = null
        @SerializedName("update_date")
        var updateDate: String? = null
        @SerializedName("publish_date")
        var publishDate: String? = null
        /**
         * Typed Any, so Gson keeps this JSON as generic values such as maps, lists, strings or
         * numbers, and callers need casts to use it.
         */
        @SerializedName("detail")
        var detail: Any? = null
        @SerializedName("setting")
        var setting: Any? = null
        @SerializedName("status")
        var status: String? = null
        /**
         * May be null or empty, and its order follows the JSON array.
         */
        @SerializedName("shelf_items")
        var shelfItems: List<ShelfItemsEntity>? = null

        class ShelfItemsEntity : CoreModel() {
            @SerializedName("id")
            var id: String? = null
            @SerializedName("title")
            var title: String? = null
            @SerializedName("status")
            var status: String? = null
            /**
             * Declared val, unlike most of its neighbours, so Kotlin code can read it after
             * parsing but cannot reassign it.
             */
            @SerializedName("type")
            val type: String? = null
            @SerializedName("thumb")
            var thumb: String? = null
            /**
             * Typed Any, so it holds whatever JSON value the server sends here, including null.
             */
            @SerializedName("expire_date")
            var expireDate: Any? = null
            @SerializedName("publish_date")
            var publishDate: String? = null
            @SerializedName("drawing_round_th")
            val drawingRoundTh: String? = null
            @SerializedName("drawing_round_en")
            val drawingRoundEn: String? = null
            @SerializedName("setting")
            var setting: SettingEntity? = null
            @SerializedName("thumb_list")
            var thumbList: ThumbListEntity? = null

            class SettingEntity : CoreModel() {
                @SerializedName("type")
                var type: String? = null
                @SerializedName("league_id")
                var leagueId: String? = null
                @SerializedName("name_th")
                val nameTh: String? = null
                @SerializedName("name_en")
                val nameEn: String? = null
                @SerializedName("league_code")
                var leagueCode: String? = null
                @SerializedName("title_th")
                var titleTh: String? = null
                @SerializedName("title_en")
                var titleEn: String? = null
                @SerializedName("color")
                var color: String? = null
                @SerializedName("league_type")
                var leagueType: String? = null
                @SerializedName("shelf_code")
                var shelfCode: String? = null
                @SerializedName("color_drawing_tap")
                var colorDrawingTap: String? = null
            }

            class ThumbListEntity : CoreModel() {
                @SerializedName("logo")
                var logo: String? = null
                @SerializedName("logo_detail")
                var logoDetail: String? = null
                /**
                 * Each entry is kept as a raw string, and nothing here checks its format.
                 */
                @SerializedName("default_staged_match")
                var defaultStagedMatch: String? = null
                @SerializedName("staged_league")
                var stagedLeague: String? = null
                /**
                 * The Kotlin name drops the tv_ prefix of the JSON key, so search by the
                 * annotation string when tracing a server field.
                 */
                @SerializedName("tv_share_livematch")
                var shareLiveMatch: String? = null
                @SerializedName("tv_share_result")
                var shareResult: String? = null
                @SerializedName("tv_share_countdown")
                var shareCountdown: String? = null
            }
        }
    }
}
