/*
 * Stream-request parameters, where lang falls back to "" when getLanguage() is null.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.extensions.equalsIgnoreCase

class MovieStreamSendApiModel : CoreModel() {
    var cmdId: String? = null
    var isRequestStreamOnly = false
    var isSearchPerson = false
    var isDrm: Boolean? = null
    var type: String? = null
    var page: String? = null
    var lang: String = CoreApplication.getLanguage() ?: ""

    /**
     * Computed on each read with no backing field, so Gson skips it. A type of "clip" gives
     * "sportclip_truetv". Otherwise, isDrm true gives "tvod_truetv", and false or null gives
     * "svod_truetv".
     */
    val appId get() = (if (type.equalsIgnoreCase("clip")) "sportclip" else if (isDrm == true) "tvod" else "svod") + "_truetv"
}
