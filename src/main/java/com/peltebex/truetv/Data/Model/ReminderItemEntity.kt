/*
 * Holds one reminder entry in mutable fields: its date and time as strings, channel and program
 * text, alarm and match flags, and an optional attached football match or EPG program.
 */
package com.peltebex.truetv.Data.Model

import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.CoreModel

class ReminderItemEntity : CoreModel() {

    var date: String? = null
    var time: String? = null
    var channelCode: String? = null
    var channelName: String? = null
    var programName: String? = null
    var episodeName: String? = null
    var isAlarm = false
    var isMatch = false
    var footballMatchEntity: FootballMatchEntity? = null
    var epgEntity: EpgProgramEntity? = null

}
