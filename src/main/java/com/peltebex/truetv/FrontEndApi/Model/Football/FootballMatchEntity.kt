/*
 * Holds one football match, read from JSON by Gson, with nested team and counter records, and
 * derives display and timing values from its raw start and end date strings. TimePlus turns those
 * strings into epoch millis, and the millis drive isLive, isCountDownMode and isResult, so each
 * read depends on the current clock. The match can be copied into a FootballMatchEnvelope for
 * transfer, or into a JSON extra string. A score object is attached on demand and kept once
 * created.
 */
package com.peltebex.truetv.FrontEndApi.Model.Football

import android.text.TextUtils
import com.google.gson.Gson
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import org.json.JSONArray
import org.json.JSONObject

class FootballMatchEntity : CoreModel() {
    var matchId: String? = null
    var leagueCode: String? = null
    var leagueName: String? = null
    var cate: String? = null
    private var isResult: Boolean = false
    var shareBg: List<String>? = null
    var home: TeamEntity = TeamEntity()
    var away: TeamEntity = TeamEntity()
    var logo: String? = null
    var matchStartDate: String? = null
    var matchEndDate: String? = null
    var thumbnail: String? = null
    var thumbnailLand: String? = null
    var color0: Int = 0
    var color1: Int = 0
    var nextPage: String? = null
    var channelLogo: String? = null
    var channelId: String? = null
    var totalStat: StatEntity = StatEntity()
    var subscriptionTiers: ArrayList<String>? = null
    var id: String? = null
    var title: String? = null
    var clipType: String? = null
    private var footballMatchScoreEntity: FootballMatchScoreEntity? = null

    // region Object Entity

    class TeamEntity : CoreModel() {
        var nameTh: String? = null
        var nameEn: String? = null
        var id: String? = null
        var teamId: String? = null
        /**
         * Picks the Thai or English field by the app language at each read, so it returns null
         * when only the other language was filled.
         */
        val name: String?
            get() = if (CoreApplication.isThaiLang()) nameTh else nameEn
        var name2Th: String? = null
        var name2En: String? = null
        val name2: String?
            get() = if (CoreApplication.isThaiLang()) name2Th else name2En
        var logo: String? = null
        var code: String? = null
        var stat: StatEntity = StatEntity()
    }

    /**
     * Plain counters that start at zero.
     */
    class StatEntity : CoreModel() {
        var homeWon: Int = 0
        var awayWon: Int = 0
        var draw: Int = 0
        var game: Int = 0
    }

    // endregion

    fun createFootballMatchEnvelope(): FootballMatchEnvelope {
        val matchEnvelope = FootballMatchEnvelope()
        // Marked as a football result whatever the match timing; the remaining fields are copied
        // as they stand, nulls included.
        matchEnvelope.isFootballResult = true
        matchEnvelope.matchId = matchId
        matchEnvelope.leagueCode = leagueCode
        matchEnvelope.leagueName = leagueName
        matchEnvelope.subscriptionTiers = subscriptionTiers
        matchEnvelope.cate = cate
        return matchEnvelope
    }

    fun setResult(result: Boolean) {
        isResult = result
    }

    /**
     * True once both the live and countdown checks fail. With start 10:00, end 12:00 and now
     * 13:00, the match is not live because end is before now, and is not counting down because now
     * is past start, so it is a result. With both dates missing, both millis are 0, so it also
     * reads as a result.
     */
    fun isResult(): Boolean {
        return !isLive && !isCountDownMode
    }

    val extra: String
        get() {
            // Keys whose value is null are left out, because org.json's put removes a name when
            // given null; the share array is added only when shareBg is set, with null entries
            // dropped.
            val json = JSONObject()
            try {
                json.put("league_code", leagueCode)
                json.put("league_name", leagueName)
                json.put("logo", logo)
                json.put("color0", color0)
                json.put("color1", color1)
                if (shareBg != null) {
                    val temps = JSONArray()
                    shareBg?.filterNotNull()?.forEach { temps.put(it) }
                    json.put("share", temps)
                }
            } catch (e: Exception) {
                // On failure the JSON built so far is still returned.
                e.printStackTrace()
            }
            return json.toString()
        }

    /**
     * A missing start date gives 0, which the getters below treat as no start.
     */
    val matchStartDateTimeStamp: Long
        get() {
            return matchStartDate?.let { TimePlus.dateStringToMillis(it, "yyyy-MM-dd HH:mm:ss") }
                    ?: 0L
        }

    val matchStartDateOnly: String?
        get() {
            val matchStartDateTimeStamp = matchStartDateTimeStamp
            // Zero or less means no usable start, so null is returned.
            return if (matchStartDateTimeStamp > 0L) {
                TimePlus.millisToDateString(matchStartDateTimeStamp, "yyyy-MM-dd")
            } else null

        }

    /**
     * Getters A to E share one pattern: they parse with DEFAULT_FORMAT_EPL_ARRAY and differ only
     * in output format. A gives full weekday and month names with the year. A null or empty start
     * gives "".
     */
    val matchDateStringA: String
        get() {
            return if (matchStartDate.isNullOrEmpty()) {
                ""
            } else TimePlus.millisToDateString(TimePlus.dateStringToMillis(matchStartDate, TimePlus.DEFAULT_FORMAT_EPL_ARRAY), "EEEE dd MMMM yyyy")
        }

    val matchDateStringB: String
        get() {
            return if (matchStartDate.isNullOrEmpty()) {
                ""
            } else TimePlus.millisToDateString(TimePlus.dateStringToMillis(matchStartDate, TimePlus.DEFAULT_FORMAT_EPL_ARRAY), "EEE dd MMM")
        }

    /**
     * Same empty check as the other date getters, written with TextUtils.
     */
    val matchDateStringC: String
        get() {
            if (TextUtils.isEmpty(matchStartDate)) {
                return ""
            }
            return TimePlus.millisToDateString(TimePlus.dateStringToMillis(matchStartDate, TimePlus.DEFAULT_FORMAT_EPL_ARRAY), "EEE dd MMM yyyy")
        }

    val matchDateStringD: String
        get() {
            return if (matchStartDate.isNullOrEmpty()) {
                ""
            } else TimePlus.millisToDateString(TimePlus.dateStringToMillis(matchStartDate, TimePlus.DEFAULT_FORMAT_EPL_ARRAY), "dd MMMM yyyy")
        }

    val matchDateStringE: String
        get() {
            return if (matchStartDate.isNullOrEmpty()) {
                ""
            } else TimePlus.millisToDateString(TimePlus.dateStringToMillis(matchStartDate, TimePlus.DEFAULT_FORMAT_EPL_ARRAY), "dd MMM yyyy")
        }

    /**
     * Same output as matchDateStringB, but parsed with the fixed format, and null instead of ""
     * when there is no start.
     */
    val matchStartDateOfWeek: String?
        get() {
            val matchStartDateTimeStamp = matchStartDateTimeStamp
            return if (matchStartDateTimeStamp > 0L) {
                TimePlus.millisToDateString(matchStartDateTimeStamp, "EEE dd MMM")
            } else null
        }

    val matchEndDateTimeStamp: Long
        get() {
            return matchEndDate?.let { TimePlus.dateStringToMillis(it, "yyyy-MM-dd HH:mm:ss") }
                    ?: 0L
        }

    val stringStartTime: String
        get() {
            // Unlike the other start-date getters, this does no null or empty check before
            // parsing.
            val timeStamp = TimePlus.dateStringToMillis(matchStartDate, "yyyy-MM-dd HH:mm:ss")
            return TimePlus.millisToDateString(timeStamp, "HH:mm")
        }

    val isLive: Boolean
        get() {
            val matchStart = matchStartDateTimeStamp
            val matchEnd = matchEndDateTimeStamp
            val now = TimePlus.getNowMillis()
            // Both ends are inclusive. With start 20:00 and end 22:00, now 22:00 is still live. A
            // missing end gives 0, so the match is then never live.
            return matchStart <= now && matchEnd >= now
        }

    val isCountDownMode: Boolean
        get() {
            val now = TimePlus.getNowMillis()
            val startTimeStamp = matchStartDateTimeStamp
            // A missing start gives 0, so the match never counts down.
            return now < startTimeStamp
        }

    val isToday: Boolean
        get() {
            val nowDateString = TimePlus.millisToDateString(TimePlus.getNowMillis(), "yyyy-MM-dd")
            // Compares calendar days as yyyy-MM-dd strings, so only the date part of the start
            // matters.
            val matchStartDateString = TimePlus.changeDateFormat(matchStartDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
            return nowDateString.equals(matchStartDateString, true)
        }

    val isLiveChannel: Boolean
        get() {
            return !channelId.isNullOrEmpty()
        }

    /**
     * Creates and caches the object on first use, so the result is never null and later calls
     * return the same instance.
     */
    fun getFootballMatchScoreEntity(): FootballMatchScoreEntity {
        var liveScoreEntity = footballMatchScoreEntity
        if (liveScoreEntity == null) {
            liveScoreEntity = FootballMatchScoreEntity()
            footballMatchScoreEntity = liveScoreEntity
        }
        return liveScoreEntity
    }

    fun setFootballLiveScoreEntity(footballLiveScoreEntity: FootballMatchScoreEntity?) {
        // A null argument is ignored and leaves the current score object in place.
        footballLiveScoreEntity?.let { this.footballMatchScoreEntity = it }
    }

    fun hasData(): Boolean {
        return !matchId.isNullOrEmpty()
    }

    companion object {
        // Static methods
        fun objectFromData(str: String): FootballMatchEntity {
            // Gson maps JSON keys onto the fields above, and throws if the string is not valid
            // JSON.
            return Gson().fromJson(str, FootballMatchEntity::class.java)
        }
    }

}
