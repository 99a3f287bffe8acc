/*
 * Gson body whose keys equal the property names. Unlike the other models here, it does not extend
 * CoreModel.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.google.gson.annotations.SerializedName

class MagazineEarnPointSendApiModel {
    @SerializedName("tranId")
    var tranId: String? = null
    @SerializedName("fnEvent")
    var fnEvent: String? = null
    @SerializedName("ssoid")
    var ssoid: String? = null
    @SerializedName("accessToken")
    var accessToken: String? = null
}
