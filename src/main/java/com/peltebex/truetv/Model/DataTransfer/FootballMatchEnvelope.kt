/*
 * Data holder for one football match, covering league, channel, timing, goals, logos, share images
 * and subscription tiers.
 */
package com.peltebex.truetv.Model.DataTransfer

import com.peltebex.truetv.Model.CoreModel
import java.util.ArrayList

class FootballMatchEnvelope : CoreModel() {
    var cate: String? = null
    var isFootballResult: Boolean = false
    var logo: String? = null
    var channelLogo: String? = null
    var channelId: String? = null
    var leagueCode: String? = null
    var leagueName: String? = null
    var matchId: String? = null
    var startDateOfWeek: String? = null
    /**
     * Defaults to -1 until a stage is set.
     */
    var stage: Int = -1
    var startTime: String? = null
    var isAutoPlay: Boolean = false
    var shareBg: ArrayList<String>? = null
    /**
     * color0 and color1 both default to 0 until assigned.
     */
    var color0: Int = 0
    var color1: Int = 0
    var subscriptionTiers: ArrayList<String>? = null

    var homeGoal: String? = null
    var awayGoal: String? = null
    var homeLogo: String? = null
    var awayLogo: String? = null
}
