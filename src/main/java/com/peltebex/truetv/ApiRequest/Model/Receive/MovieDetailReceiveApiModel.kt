/*
 * Holds the data block of a movie detail response, reading only drm; isDrm compares it with the
 * literal WV_FPS through the equalsIgnoreCase helper.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.extensions.equalsIgnoreCase

class MovieDetailReceiveApiModel : CoreModel() {
    @SerializedName("data")
    var data: DataEntity? = null

    class DataEntity : CoreModel() {
        @SerializedName("drm")
        var drm: String? = null

        fun isDrm(): Boolean {
            return equalsIgnoreCase(drm, "WV_FPS")
        }
    }
}
