/*
 * Holds standings data: a flat list of team rows, the same kind of rows grouped under string keys
 * in insertion order, and an update date kept as a raw string. Each row carries rank, counters and
 * a list of per-match outcomes.
 */
package com.peltebex.truetv.FrontEndApi.Model.Football

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel
import java.util.ArrayList
import java.util.LinkedHashMap

class FootballScoreEntity : CoreModel() {
    // region Main Object
    var teamScoreEntities: ArrayList<TeamScoreEntity>? = null
    // endregion

    // region TeamScoreEntity

    class TeamScoreEntity : CoreModel() {

        /**
         * Outcome of a single match, as stored in a row's result list.
         */
        enum class FootballScoreType {
            WIN,
            DRAW,
            LOSE
        }

        var rank: Int = 0
        var teamId: String? = null
        var teamAvatar: String? = null
        var teamNameEn: String? = null
        var teamNameTh: String? = null
        var teamNameShort: String? = null
        var gp: Int = 0
        var w: Int = 0
        var d: Int = 0
        var l: Int = 0
        var gd: Int = 0
        var pts: Int = 0
        var group: String? = null
        var result: ArrayList<FootballScoreType>? = null
        /**
         * Chosen by the app language at each read, so it returns null when only the other name was
         * filled.
         */
        val teamName: String?
            get() = if (CoreApplication.isThaiLang()) {
                teamNameTh
            } else {
                teamNameEn
            }
    }
    // endregion
    var group: LinkedHashMap<String, ArrayList<TeamScoreEntity>>? = null
    var dateUpdate: String? = null
}
