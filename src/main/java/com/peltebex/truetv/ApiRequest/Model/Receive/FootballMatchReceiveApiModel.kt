/*
 * Describes a paged JSON response listing football matches, which Gson fills by matching each
 * @SerializedName key to a property. The outer class holds paging counters and a status code. Its
 * data list holds one DataEntity per match, with home and away team info from
 * FootballNameInfoReceiveApiModel and channel entries typed by the match detail model. Properties
 * start at 0 or null, so a key missing from the JSON leaves that default.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballMatchReceiveApiModel: CoreModel() {
    @SerializedName("total")
    var total = 0

    /**
     * page arrives as text while total, limit and totalPage are Ints, so comparing it with
     * totalPage needs a conversion.
     */
    @SerializedName("page")
    var page: String? = null

    @SerializedName("limit")
    var limit = 0

    @SerializedName("total_page")
    var totalPage = 0

    @SerializedName("nextPage")
    var nextPage: String? = null

    @SerializedName("code")
    var code = 0

    /**
     * Stays null when the response has no data key, which callers must tell apart from an empty
     * list.
     */
    @SerializedName("data")
    var data: List<DataEntity>? = null

    class DataEntity: CoreModel() {
        @SerializedName("lang")
        var lang: String? = null

        @SerializedName("searchable")
        var searchable: String? = null

        @SerializedName("create_by")
        var createBy: String? = null

        /**
         * Typed Any?, so Gson keeps whatever JSON value arrives as a generic object, such as a
         * string, a Double, a list or a map.
         */
        @SerializedName("create_by_ssoid")
        var createBySsoid: Any? = null

        @SerializedName("create_date")
        var createDate: String? = null

        @SerializedName("update_by")
        var updateBy: String? = null

        @SerializedName("update_by_ssoid")
        var updateBySsoid: String? = null

        @SerializedName("update_date")
        var updateDate: String? = null

        @SerializedName("subscription_tiers")
        var subscriptionTiers: ArrayList<String>? = null

        @SerializedName("home_score")
        var homeScore: String? = null

        @SerializedName("away_score")
        var awayScore: String? = null

        @SerializedName("home_logo")
        var homeLogo: String? = null

        @SerializedName("away_logo")
        var awayLogo: String? = null

        @SerializedName("thumb")
        var thumb: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("original_id")
        var originalId: String? = null

        @SerializedName("match_date")
        var matchDate: String? = null

        @SerializedName("match_start_date")
        var matchStartDate: String? = null

        @SerializedName("match_end_date")
        var matchEndDate: String? = null

        @SerializedName("home_team_name")
        var homeTeamName: String? = null

        @SerializedName("away_team_name")
        var awayTeamName: String? = null

        @SerializedName("league_code")
        var leagueCode: String? = null

        @SerializedName("content_type")
        var contentType: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("publish_date")
        var publishDate: String? = null

        @SerializedName("count_views")
        var countViews = 0

        @SerializedName("count_likes")
        var countLikes = 0

        /**
         * The Kotlin name differs from its JSON key, so renaming the property is harmless but
         * editing the key string changes parsing.
         */
        @SerializedName("home_team_id")
        var homeId: String? = null

        @SerializedName("away_team_id")
        var awayId: String? = null

        @SerializedName("source_url")
        var sourceUrl: Any? = null

        @SerializedName("tags")
        var tags: Any? = null

        @SerializedName("home_info")
        var homeInfo: FootballNameInfoReceiveApiModel? = null

        @SerializedName("away_info")
        var awayInfo: FootballNameInfoReceiveApiModel? = null

        @SerializedName("article_category")
        var articleCategory: List<String>? = null

        /**
         * Reuses the channel entity nested in FootballMatchDetailReceiveApiModel, so a change to
         * that class also changes how channels parse here.
         */
        @SerializedName("channel_items")
        var channelItems: List<FootballMatchDetailReceiveApiModel.DataEntity.ChannelItemsEntity>? = null

    }
}
