/*
 * Data holder, kept by @Keep, for channel, title and autoplay details; its string fields start
 * null and its flags start false.
 */
package com.peltebex.truetv.Model.DataTransfer

import android.support.annotation.Keep
import com.peltebex.truetv.Model.CoreModel

@Keep
class CatchupPlayerEnvelope : CoreModel() {
    var channelCode: String? = null
    var thumbnail: String? = null
    var titleId: String? = null
    var autoPlayDateTime: String? = null
    var isAutoPlay: Boolean = false
    var isLandscape: Boolean = false
}
