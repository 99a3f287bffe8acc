/*
 * Holds a league response that Gson builds from JSON, with each @SerializedName key mapping a
 * snake_case field onto a property. The nesting follows the payload: a top-level code and lang,
 * one data object, and its list of shelf items, each with a setting and a set of thumbnail
 * strings.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class LeagueReceiveApiModel : CoreModel() {
    /**
     * Stays 0 when the JSON has no code key, since Gson keeps initializer values for a class with
     * a no-arg constructor, so a missing code looks the same as a literal 0.
     */
    @SerializedName("code") var code: Int = 0
    @SerializedName("lang") var lang: String? = null
    @SerializedName("data") var data: DataEntity? = null

    class DataEntity: CoreModel() {
        @SerializedName("id") var id: String? = null
        @SerializedName("title") var title: String? = null
        /**
         * Typed Any? so Gson fills it with whatever arrives, such as a map, list, string, number
         * or boolean, and callers must check its runtime type before use.
         */
        @SerializedName("detail") var detail: Any? = null
        @SerializedName("setting") var setting: Any? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("create_date") var createDate: String? = null
        @SerializedName("update_date") var updateDate: String? = null
        @SerializedName("publish_date") var publishDate: String? = null
        /**
         * Null when the key is absent but an empty list for an empty JSON array, so callers must
         * handle both.
         */
        @SerializedName("shelf_items") var shelfItems: List<ShelfItemsEntity>? = null

        class ShelfItemsEntity: CoreModel() {
            @SerializedName("id") var id: String? = null
            @SerializedName("title") var title: String? = null
            @SerializedName("status") var status: String? = null
            @SerializedName("publish_date") var publishDate: String? = null
            @SerializedName("setting") var setting: SettingEntity? = null
            @SerializedName("thumb_list") var thumbList: ThumbListEntity? = null
            @SerializedName("thumb") var thumb: String? = null
            /**
             * Untyped like detail, so a null, string or number value all deserialize without
             * error, with numbers arriving as Double.
             */
            @SerializedName("expire_date") var expireDate: Any? = null

            class SettingEntity: CoreModel() {
                @SerializedName("color") var color: String? = null
                @SerializedName("league_code") var leagueCode: String? = null
                @SerializedName("league_id") var leagueId: String? = null
            }

            class ThumbListEntity: CoreModel() {
                @SerializedName("default_staged_match") var defaultStagedMatch: String? = null
                @SerializedName("logo") var logo: String? = null
                @SerializedName("share_countdown") var shareCountdown: String? = null
                @SerializedName("share_livematch") var shareLivematch: String? = null
                @SerializedName("share_result") var shareResult: String? = null
                @SerializedName("staged_league") var stagedLeague: String? = null
            }
        }
    }
}
