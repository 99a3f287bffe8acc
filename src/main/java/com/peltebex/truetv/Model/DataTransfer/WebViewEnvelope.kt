/*
 * Data holder for a web view's URL, title, method and event info, with a fixed NAME string.
 */
package com.peltebex.truetv.Model.DataTransfer

import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity
import com.peltebex.truetv.Model.CoreModel

class WebViewEnvelope : CoreModel() {
    var url: String? = null
    var title: String? = null
    var inFoWebviewEntity: TruePointEventEntity.InFoWebviewEntity? = null
    var method: String? = null

    companion object {
        val NAME = "WebViewEnvelope"
    }
}
