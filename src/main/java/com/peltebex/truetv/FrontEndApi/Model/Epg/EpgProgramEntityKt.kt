/*
 * Extension that copies an EPG programme's title id, channel code and thumbnail into a
 * CatchupPlayerEnvelope, setting isLandscape and isAutoPlay false with no auto-play time; JvmName
 * fixes the Java-visible class name.
 */
@file:JvmName("EpgProgramEntityKt")

package com.peltebex.truetv.FrontEndApi.Model.Epg

import com.peltebex.truetv.Model.DataTransfer.CatchupPlayerEnvelope

fun EpgProgramEntity.createCatchupPlayerEnvelope(): CatchupPlayerEnvelope {
    val catchupPlayerEnvelope = CatchupPlayerEnvelope()
    catchupPlayerEnvelope.titleId = titleId
    catchupPlayerEnvelope.channelCode = channelCode
    catchupPlayerEnvelope.thumbnail = thumbnail
    catchupPlayerEnvelope.isLandscape = false
    catchupPlayerEnvelope.autoPlayDateTime = null
    catchupPlayerEnvelope.isAutoPlay = false
    return catchupPlayerEnvelope
}
