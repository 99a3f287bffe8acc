/*
 * Holds the decoded JSON reply for a shelf request, which Gson maps onto mutable properties
 * through the @SerializedName keys. The outer object carries the status code and language, data
 * holds one shelf, and shelfItems lists its entries, each with its own display settings. Every
 * field has a default, so a key missing from the JSON leaves null, or 0 for code.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class ShelfReceiveApiModel : CoreModel() {

    /**
     * Non-null with a default of 0, so a reply lacking this key reads as code 0 rather than null,
     * and callers cannot tell the two apart.
     */
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("data")
    var data: DataEntity? = null

    class DataEntity : CoreModel() {
        /**
         * Dates stay as raw strings here, with no parsing or format check.
         */
        @SerializedName("create_date")
        var createDate: String? = null

        /**
         * Declared as Any?, so Gson picks the runtime type from the JSON shape: an object becomes
         * a map, an array a list, and a number a Double.
         */
        @SerializedName("detail")
        var detail: Any? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("publish_date")
        var publishDate: String? = null

        /**
         * Reuses the item-level SettingEntity type, so the shelf and each of its items decode the
         * same set of setting keys, and adding a key there changes both.
         */
        @SerializedName("setting")
        var setting: ShelfItemsEntity.SettingEntity? = null

        @SerializedName("shelf_items")
        var shelfItems: List<ShelfItemsEntity>? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("update_date")
        var updateDate: String? = null

        class ShelfItemsEntity : CoreModel() {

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

            class SettingEntity : CoreModel() {
                @SerializedName("campaign_code")
                var campaignCode: String? = null

                @SerializedName("magazine_cover")
                var magazineCover: String? = null

                @SerializedName("magazine_icon")
                var magazineIcon: String? = null

                @SerializedName("magazine_title_en")
                var magazineTitleEn: String? = null

                @SerializedName("magazine_title_th")
                var magazineTitleTh: String? = null

                @SerializedName("magazine_type")
                var magazineType: String? = null

                @SerializedName("premiere_tv_guide")
                var premiereTvGuide: String? = null

                @SerializedName("program_title_en")
                var programTitleEn: String? = null

                @SerializedName("program_title_th")
                var programTitleTh: String? = null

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

                @SerializedName("title_en")
                var titleEn: String? = null

                @SerializedName("title_th")
                var titleTh: String? = null

                @SerializedName("type")
                var type: String? = null
            }
        }
    }
}
