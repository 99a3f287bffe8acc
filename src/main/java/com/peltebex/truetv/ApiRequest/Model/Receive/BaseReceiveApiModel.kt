/*
 * Holds an integer code plus English and Thai descriptions, read from a JSON response through Gson
 * field-name mappings.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class BaseReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("description_en")
    var descriptionEn: String? = null

    @SerializedName("description_th")
    var descriptionTh: String? = null
}
