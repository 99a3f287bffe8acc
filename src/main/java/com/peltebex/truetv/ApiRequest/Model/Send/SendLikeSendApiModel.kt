/*
 * Gson body sending access_token, id and emocode, all nullable strings that stay null until a
 * caller assigns them.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class SendLikeSendApiModel : CoreModel() {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("emocode")
    var emocode: String? = null
}
