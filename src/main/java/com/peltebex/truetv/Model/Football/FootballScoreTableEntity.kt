/*
 * Parses a score-table response. A status code, description and update stamp wrap a list of team
 * rows, and each row carries its own nested ScoreEntity with integer standings.
 */
package com.peltebex.truetv.Model.Football

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

/**
 * Keep stops code shrinking from stripping this class, which Gson only reaches by reflection.
 */
@Keep
class FootballScoreTableEntity : CoreModel() {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("description")
    var description: String? = null

    @SerializedName("score_lastupdate")
    var scoreLastupdate: String? = null

    @SerializedName("items")
    var items: List<ItemsEntity>? = null

    class ItemsEntity : CoreModel() {
        @SerializedName("team_id")
        var teamId: String? = null

        @SerializedName("initials_name")
        var initialsName: String? = null

        @SerializedName("name_en")
        var nameEn: String? = null

        @SerializedName("name_th")
        var nameTh: String? = null

        @SerializedName("thumbnail")
        var thumbnail: String? = null

        @SerializedName("score")
        var score: ScoreEntity? = null

        /**
         * The integer fields default to 0, so a missing key reads as zero rather than failing.
         * Only group and recentForm can be null.
         */
        class ScoreEntity : CoreModel() {
            @SerializedName("p")
            var p: Int = 0

            @SerializedName("w")
            var w: Int = 0

            @SerializedName("d")
            var d: Int = 0

            @SerializedName("l")
            var l: Int = 0

            @SerializedName("gp")
            var gp: Int = 0

            @SerializedName("gd")
            var gd: Int = 0

            @SerializedName("position")
            var position: Int = 0

            @SerializedName("group")
            val group: String? = null

            @SerializedName("recent_form")
            var recentForm: String? = null
        }
    }
}
