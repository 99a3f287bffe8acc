/*
 * A data holder for the TrueVision link state that SubscriptionEntity carries as trueVisionEntity.
 */
package com.peltebex.truetv.FrontEndApi.Model.TrueVision

import com.peltebex.truetv.Model.CoreModel

class TrueVisionEntity: CoreModel() {

    var isTvsConnected = false
    var tvsChannelList: List<String>? = null
    var packageCode: String? = null
}
