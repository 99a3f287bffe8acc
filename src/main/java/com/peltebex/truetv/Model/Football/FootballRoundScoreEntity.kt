/*
 * Carries one team's side of a round pairing, read from JSON by Gson. When their keys are absent,
 * winnerFlag stays false and the text fields stay null.
 */
package com.peltebex.truetv.Model.Football

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballRoundScoreEntity : CoreModel() {
    @SerializedName("team_id")
    var teamId: String? = null

    @SerializedName("winner_flag")
    var winnerFlag: Boolean = false

    @SerializedName("total")
    var total: String? = null

    @SerializedName("game1")
    var game1: String? = null
}
