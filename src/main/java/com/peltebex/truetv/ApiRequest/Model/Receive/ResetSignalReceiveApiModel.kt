/*
 * Gson mapping for a reset-signal response: an integer status, which is 0 if absent, plus its
 * description in English and Thai.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class ResetSignalReceiveApiModel : CoreModel() {

    @SerializedName("description_en") var descriptionEn : String? = null
    @SerializedName("description_th") var descriptionTh : String? = null
    @SerializedName("status") var status : Int = 0
}
