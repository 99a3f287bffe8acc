/*
 * Parses a team-list response in the same envelope shape as the score table: status code,
 * description, update stamp and items. Each team's standings, however, arrive as strings rather
 * than integers, and a name getter picks the language to show.
 */
package com.peltebex.truetv.Model.Football

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

class FootballTeamEntity : CoreModel() {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("score_lastupdate")
    var scoreLastupdate: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("items")
    var items: List<TeamEntity>? = null

    class TeamEntity {
        @SerializedName("team_id")
        var teamId: String? = null

        @SerializedName("name_en")
        var nameEn: String? = null

        @SerializedName("name_th")
        var nameTh: String? = null

        @SerializedName("thumbnail")
        var thumbnail: String? = null

        @SerializedName("initials_name")
        var initialsName: String? = null

        @SerializedName("score")
        var score: ScoreEntity? = null

        /**
         * Picks nameTh or nameEn from the app language at each read. If the chosen name is null,
         * it returns null and does not fall back to the other.
         */
        val name: String?
            get() = if (CoreApplication.isThaiLang()) {
                nameTh
            } else {
                nameEn
            }

        /**
         * Every value here is a nullable String, unlike the integer ScoreEntity in the score
         * table. Callers must parse any numbers themselves and handle null for missing keys.
         */
        class ScoreEntity {
            @SerializedName("p")
            var p: String? = null

            @SerializedName("w")
            var w: String? = null

            @SerializedName("d")
            var d: String? = null

            @SerializedName("l")
            var l: String? = null

            @SerializedName("gp")
            var gp: String? = null

            @SerializedName("gd")
            var gd: String? = null

            @SerializedName("position")
            var position: String? = null

            @SerializedName("recent_form")
            var recentForm: String? = null
        }
    }
}
