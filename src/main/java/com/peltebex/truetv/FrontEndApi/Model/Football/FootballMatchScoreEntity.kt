package com.peltebex.truetv.FrontEndApi.Model.Football

import com.peltebex.truetv.Model.CoreModel

class FootballMatchScoreEntity : CoreModel() {
    var homeTeamGoals: String? = null
    var awayTeamGoals: String? = null
    var events: ArrayList<EventsEntity> = ArrayList()

    /**
     * Team and type are compared to the constants without case, so "Goal" and "GOAL" both count.
     */
    class EventsEntity : CoreModel() {
        var assist: String? = null
        var minute: String? = null
        var player: String? = null
        var result: String? = null
        var team: String? = null
        var type: String? = null
        private var timeClockAnimation: Boolean = false

        fun isTimeClockAnimation(): Boolean {
            return timeClockAnimation
        }

        // Returns this so calls can be chained.
        fun setTimeClockAnimation(timeClockAnimation: Boolean): EventsEntity {
            this.timeClockAnimation = timeClockAnimation
            return this
        }

        // A null team is not home.
        fun isHome(): Boolean {
            return HOME_TEAM.equals(team, ignoreCase = true)
        }

        fun isGoal(): Boolean {
            return GOAL.equals(type, ignoreCase = true)
        }

        companion object {
            const val GOAL = "goal"
            const val RED = "redcard"
            const val YELLOW = "yellowcard"
            const val YELLOW_RED = "yellowred"
            private const val HOME_TEAM = "localteam"

            /**
             * A contains() check against this list is case-sensitive, unlike isGoal().
             */
            val iconChecker: List<String?> = listOf(GOAL, RED, YELLOW, YELLOW_RED)
        }
    }
}
