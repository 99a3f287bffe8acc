/*
 * Holds a Gson-parsed reply: a status code plus one optional data object with an id, ssoid and
 * like flag.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName

class IsLikePlayerReceiveApiModel {
    @SerializedName("code") var code: Int = 0

    @SerializedName("data") var data: DataEntity? = null

    class DataEntity {
        @SerializedName("id") var id: String? = null

        @SerializedName("ssoid") var ssoid: String? = null

        /**
         * An absent or null like key leaves this false.
         */
        @SerializedName("like") var isLike: Boolean = false
    }
}
