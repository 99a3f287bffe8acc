/*
 * Describes a football schedule response that Gson fills by matching @SerializedName keys to
 * properties: paging counters, a status code, a message and a data list of matches. Each
 * DataEntity keeps scores, team names, logos, dates and match status as strings, plus its own
 * ChannelItemsEntity list. Unlike the match list model, team names and logos come only as flat
 * strings, with no nested team info object.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballScheduleReceiveApiModel : CoreModel() {
    @SerializedName("total")
    var total = 0

    @SerializedName("limit")
    var limit = 0

    @SerializedName("nextPage")
    var nextPage: String? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<DataEntity>? = null

    class DataEntity : CoreModel() {
        @SerializedName("home_score")
        var homeScore: String? = null

        @SerializedName("away_score")
        var awayScore: String? = null

        @SerializedName("home_logo")
        var homeLogo: String? = null

        @SerializedName("away_logo")
        var awayLogo: String? = null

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

        @SerializedName("match_status")
        var matchStatus: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("home_team_id")
        var homeTeamId: String? = null

        @SerializedName("away_team_id")
        var awayTeamId: String? = null

        @SerializedName("thumb")
        var thumb: String? = null

        @SerializedName("original_id")
        var originalId: String? = null

        /**
         * Counts default to 0, so a missing key reads the same as zero views or likes.
         */
        @SerializedName("count_views")
        var countViews = 0

        @SerializedName("count_likes")
        var countLikes = 0

        @SerializedName("match_date")
        var matchDate: String? = null

        @SerializedName("channel_items")
        var channelItems: List<ChannelItemsEntity>? = null

        class ChannelItemsEntity : CoreModel() {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("thumb")
            var thumb: String? = null

            @SerializedName("channel_code")
            var channelCode: String? = null

            /**
             * Typed Any?, so Gson holds this as a generic string, Double, list or map, whatever
             * shape the JSON has.
             */
            @SerializedName("thumb_list")
            var thumbList: Any? = null

            /**
             * Gson builds this from a JSON array of strings, and it stays null when the key is
             * absent.
             */
            @SerializedName("subscription_tiers")
            var subscriptionTiers: List<String>? = null
        }
    }
}
