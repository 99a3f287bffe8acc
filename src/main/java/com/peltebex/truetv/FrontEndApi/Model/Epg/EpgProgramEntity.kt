/*
 * Models one EPG programme: Thai or English text chosen by the app language, millisecond start and
 * end times formatted through TimePlus, and time-window checks for the current, reminder and
 * catch-up states. objectFromData builds an instance from JSON with the shared Gson.
 */
package com.peltebex.truetv.FrontEndApi.Model.Epg

import android.text.TextUtils
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.HelperPlus.GsonConvertUtilsPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.CoreModel

class EpgProgramEntity : CoreModel() {

    var id: String? = null
    var channelCode: String? = null
    var titleId: String? = null
    var titleEn: String? = null
    var titleTh: String? = null
    var descriptionEn: String? = null
    var descriptionTh: String? = null
    var episodeName: String? = null
    var episodeId: String? = null
    var episodeEn: String? = null
    var episodeTh: String? = null
    var startTimeStamp: Long = 0
    var endTimeStamp: Long = 0
    var thumbnail: String? = null

    /**
     * Each localized getter checks CoreApplication.isThaiLang() on every read, so the text follows
     * a language switch without reparsing; the chosen field may be null.
     */
    val description: String?
        get() = if (CoreApplication.isThaiLang()) descriptionTh else descriptionEn

    val title: String?
        get() = if (CoreApplication.isThaiLang()) titleTh else titleEn

    val episode: String?
        get() = if (CoreApplication.isThaiLang()) episodeTh else episodeEn

    /**
     * Every formatted getter falls back to an empty string when TimePlus returns null, so callers
     * never receive null.
     */
    val startTimeFormatA: String
        get() = TimePlus.millisToDateString(startTimeStamp, "yyyy-MM-dd") ?: ""

    val startTimeFormatB: String
        get() = TimePlus.millisToDateString(startTimeStamp, "H:mm") ?: ""

    val endTimeFormatB: String
        get() = TimePlus.millisToDateString(endTimeStamp, "H:mm") ?: ""

    val startTimeFormatC: String
        get() = TimePlus.millisToDateString(startTimeStamp, "yyyy-MM-dd HH:mm:ss") ?: ""

    val startTimeFormatDLive: String
        get() = TimePlus.millisToDateString(startTimeStamp, "H:mm") ?: ""

    val startTimeFormatD: String
        get() = TimePlus.millisToDateString(startTimeStamp, "E H:mm") ?: ""

    val endTimeFormatD: String
        get() = TimePlus.millisToDateString(endTimeStamp, "E H:mm") ?: ""

    /**
     * Joins the weekday start and the end time, for example "Mon 9:00" and "10:30" give "Mon 9:00
     * - 10:30"; if either part is empty, the result is empty.
     */
    val stringStart2End: String
        get() {
            val startFormatD = startTimeFormatD
            val endFormatB = endTimeFormatB
            var text = ""
            if (!TextUtils.isEmpty(startFormatD) && !TextUtils.isEmpty(endFormatB)) {
                text = String.format("%s - %s", startFormatD, endFormatB)
            }
            return text
        }

    /**
     * Same join without the weekday, for example "9:00 - 10:30".
     */
    val stringStart2EndLive: String
        get() {
            val startFormatDLive = startTimeFormatDLive
            val endFormatB = endTimeFormatB
            var text = ""
            if (!TextUtils.isEmpty(startFormatDLive) && !TextUtils.isEmpty(endFormatB)) {
                text = String.format("%s - %s", startFormatDLive, endFormatB)
            }
            return text
        }

    val isCurrentProgram: Boolean
        get() {
            val currentTimeStamp = TimePlus.getNowMillis()
            // Both bounds are inclusive: a 9:00 to 10:00 programme counts as current at exactly
            // 9:00 and at exactly 10:00.
            return startTimeStamp <= currentTimeStamp && endTimeStamp >= currentTimeStamp
        }

    /**
     * True only before the start; at the exact start time it is already false.
     */
    fun hasReminder(): Boolean = TimePlus.getNowMillis() < startTimeStamp

    val isShowCatchup: Boolean
        get() {
            // Uses the app's own clock, not TimePlus.getNowMillis as the other checks do.
            val currentTimeStamp = CoreApplication.getAppCurrentTimeStamp()
            // two hours in milliseconds
            val withinDuration = 7200000L
            // True only when the end lies more than two hours back, for example an end at 10:00
            // gives false at 12:00 and true one millisecond later.
            return currentTimeStamp - endTimeStamp > withinDuration
        }

    companion object {
        /**
         * Unparsed json to model
         */
        fun objectFromData(str: String?): EpgProgramEntity? {
            var value: EpgProgramEntity? = null
            try {
                // Malformed JSON is caught and its stack trace printed, so the caller gets null
                // instead of an exception.
                value = GsonConvertUtilsPlus.gson.fromJson(str, EpgProgramEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return value
        }
    }

}
