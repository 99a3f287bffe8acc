/*
 * Parameters for an EPG request. None of them has a SerializedName, so any Gson output uses these
 * Kotlin names as keys.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

class EpgSendApiModel : CoreModel() {
    var channelCode: String? = null
    var durationEnd: String? = null
    var durationStart: String? = null
    var endDate: String? = null
    var video: String? = null
    var startDate: String? = null
    var title: String? = null
    var titleId: String? = null
    /**
     * Read once when the object is built, not each time a request is sent.
     */
    var lang = CoreApplication.getLanguage()
}
