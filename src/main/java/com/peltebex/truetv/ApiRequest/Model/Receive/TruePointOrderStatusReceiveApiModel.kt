/*
 * Maps a Gson order-status reply: a numeric code that stays 0 when absent, two description
 * strings, and a Data wrapper whose only field is the order_status string.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class TruePointOrderStatusReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("data")
    var data: Data? = null
    @SerializedName("description_en")
    var descriptionEn: String? = null
    @SerializedName("description_th")
    var descriptionTh: String? = null

    class Data : CoreModel() {
        @SerializedName("order_status")
        var orderStatus: String? = null
    }
}
