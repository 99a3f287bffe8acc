/*
 * Maps a football standings response for Gson: an envelope with code, message, total and a list of
 * DataEntity rows. A DataEntity can be one team's row with ScoreEntity statistics per venue.
 * Through teams, it can also be a group that holds more DataEntity rows of the same shape, so the
 * tree can nest. Every statistic arrives as a string and must be parsed before any arithmetic.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballStandingReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("total")
    var total: Int = 0
    @SerializedName("data")
    var data: List<DataEntity>? = null
    /**
     * Kept as a string rather than a Boolean, so callers must compare its text.
     */
    @SerializedName("is_tournament")
    var isTournament: String? = null

    class DataEntity : CoreModel() {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("group")
        var group: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("thumb")
        var thumb: String? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("standing_status")
        var standingStatus: String? = null
        @SerializedName("position")
        var position: String? = null
        @SerializedName("update_date")
        var updateDate: String? = null
        @SerializedName("recent_form")
        var recentForm: String? = null
        @SerializedName("original_id")
        var originalId: String? = null
        @SerializedName("description")
        var description: String? = null
        @SerializedName("detail")
        var detail: String? = null
        /**
         * The same ScoreEntity shape is reused for total, home, away and overall, and each of the
         * four can be null on its own.
         */
        @SerializedName("total")
        var total: ScoreEntity? = null
        @SerializedName("home")
        var home: ScoreEntity? = null
        @SerializedName("away")
        var away: ScoreEntity? = null
        @SerializedName("overall")
        var overall: ScoreEntity? = null
        /**
         * A list of the enclosing type, so code that walks it must handle several levels of
         * nesting and a null at any level.
         */
        @SerializedName("teams")
        var teams: List<DataEntity>? = null
        @SerializedName("info")
        var info: FootballNameInfoReceiveApiModel? = null

        /**
         * Every field is a nullable string, so a missing or non-numeric value only shows up when
         * callers convert it.
         */
        class ScoreEntity : CoreModel() {
            @SerializedName("gp")
            var gp: String? = null
            @SerializedName("w")
            var w: String? = null
            @SerializedName("d")
            var d: String? = null
            @SerializedName("l")
            var l: String? = null
            @SerializedName("p")
            var p: String? = null
            @SerializedName("gs")
            var gs: String? = null
            @SerializedName("ga")
            var ga: String? = null
            @SerializedName("gd")
            var gd: String? = null

        }
    }
}
