/*
 * Maps the JSON reply for a single football match into Kotlin objects through Gson's
 * SerializedName keys, so the property names can differ from the wire names. The outer class holds
 * a status code and message around one DataEntity. DataEntity carries the teams, scores and
 * counters, plus two nested lists: channel entries with their own image set, and match events. All
 * classes extend CoreModel, and every field is a mutable var that starts as null or 0. Gson fills
 * a field only when its key is present, so a missing key leaves that default in place.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

/**
 * code and message sit beside data, so a caller can check code before reading data, which stays
 * null when the key is absent.
 */
class FootballMatchDetailReceiveApiModel: CoreModel() {

    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("data")
    var data: DataEntity? = null

    /**
     * Every id and date here is kept as raw text, so any parsing or time-zone handling is left to
     * the caller.
     */
    class DataEntity: CoreModel() {

        @SerializedName("id")
        var id: String? = null
        @SerializedName("original_id")
        var originalId: String? = null
        @SerializedName("match_date")
        var matchDate: String? = null
        @SerializedName("match_start_date")
        var matchStartDate: String? = null
        @SerializedName("match_end_date")
        var matchEndDate: String? = null
        @SerializedName("match_status")
        var matchStatus: String? = null
        @SerializedName("thumb")
        var thumb: String? = null
        @SerializedName("home_team_id")
        var homeTeamId: String? = null
        @SerializedName("home_team_name")
        var homeTeamName: String? = null
        @SerializedName("home_logo")
        var homeLogo: String? = null
        /**
         * Holds a nested object of the other receive model type instead of a plain string;
         * awayInfo below works the same way.
         */
        @SerializedName("home_info")
        var homeInfo: FootballNameInfoReceiveApiModel? = null
        /**
         * Scores are strings, so adding or comparing them needs a parse first; for example, "10"
         * sorts before "9" as text.
         */
        @SerializedName("home_score")
        var homeScore: String? = null
        @SerializedName("away_team_id")
        var awayTeamId: String? = null
        @SerializedName("away_team_name")
        var awayTeamName: String? = null
        @SerializedName("away_logo")
        var awayLogo: String? = null
        @SerializedName("away_info")
        var awayInfo: FootballNameInfoReceiveApiModel? = null
        @SerializedName("away_score")
        var awayScore: String? = null
        @SerializedName("league_code")
        var leagueCode: String? = null
        /**
         * These counters default to 0, so a missing key cannot be told apart from a real zero.
         */
        @SerializedName("count_views")
        var countViews: Int = 0
        @SerializedName("count_likes")
        var countLikes: Int = 0
        @SerializedName("referee")
        var referee: String? = null
        /**
         * A missing key leaves null, while an empty JSON array gives an empty list, so callers
         * must handle both.
         */
        @SerializedName("channel_items")
        var channelItems: List<ChannelItemsEntity>? = null
        @SerializedName("events")
        var events: List<EventsEntity>? = null

        class ChannelItemsEntity: CoreModel() {

            @SerializedName("channel_code")
            var channelCode: String? = null
            @SerializedName("id")
            var id: String? = null
            @SerializedName("thumb")
            var thumb: String? = null
            @SerializedName("thumb_list")
            var thumbList: ThumbListEntity? = null
            @SerializedName("title")
            var title: String? = null
            /**
             * Each tier is a bare string, with no type or order enforced here.
             */
            @SerializedName("subscription_tiers")
            var subscriptionTiers: List<String>? = null

            /**
             * Holds one optional string per named image variant, and any of them may be null
             * independently.
             */
            class ThumbListEntity: CoreModel() {

                @SerializedName("channel_stripe")
                var channelStripe: String? = null
                @SerializedName("landscape_image")
                var landscapeImage: String? = null
                @SerializedName("ott_landscape")
                var ottLandscape: String? = null
                @SerializedName("ott_portrait")
                var ottPortrait: String? = null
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

        /**
         * minute and extra_min are text too, so ordering events by time needs them parsed to
         * numbers first.
         */
        class EventsEntity: CoreModel() {

            @SerializedName("eventid")
            var eventid: String? = null
            @SerializedName("minute")
            var minute: String? = null
            @SerializedName("result")
            var result: String? = null
            @SerializedName("extra_min")
            var extraMin: String? = null
            @SerializedName("type")
            var type: String? = null
            @SerializedName("substitution")
            var substitution: String? = null
            @SerializedName("team")
            var team: String? = null
            @SerializedName("player")
            var player: String? = null
            @SerializedName("assist")
            var assist: String? = null
        }
    }
}
