/*
 * A plain data holder describing one TrueVision account, with no behaviour beyond what CoreModel
 * gives.
 */
package com.peltebex.truetv.FrontEndApi.Model.TrueVision

import com.peltebex.truetv.Model.CoreModel

class TrueVisionDetailEntity: CoreModel() {

    var thumbnail: String? = null
    var packageCode: String? = null
    var tvsNumber: String? = null
    var smcNumber: String? = null
    var customerType: String? = null
}
