/*
 * Holds the decoded JSON reply for a show's actor shelf, which Gson maps onto mutable properties
 * through the @SerializedName keys. The outer object gives code and language, data describes the
 * shelf, and shelfItems lists its entries, each with a content type and thumb.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class ShowActorReceiveApiModel : CoreModel(){

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("data")
    var data: DataEntity? = null

    class DataEntity : CoreModel() {
        @SerializedName("create_date")
        var createDate: String? = null

        @SerializedName("detail")
        var detail: Any? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("publish_date")
        var publishDate: String? = null

        /**
         * Unlike the shelf model, setting stays untyped both here and in each item, so Gson yields
         * a map, list, string or Double to match the JSON, and callers must cast it.
         */
        @SerializedName("setting")
        var setting: Any? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("update_date")
        var updateDate: String? = null

        @SerializedName("shelf_items")
        var shelfItems: List<ShelfItemsEntity>? = null

        class ShelfItemsEntity : CoreModel() {
            @SerializedName("content_type")
            var contentType: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("publish_date")
            var publishDate: String? = null

            @SerializedName("setting")
            var setting: Any? = null

            @SerializedName("status")
            var status: String? = null

            @SerializedName("thumb")
            var thumb: String? = null

            @SerializedName("title")
            var title: String? = null

        }
    }
}
