/*
 * Gson mapping for the response to posting an order: a numeric code, English and Thai
 * descriptions, and a nullable data object with the order id and payment status.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class PostTruePointOrderReceiveApiModel : CoreModel() {

    @SerializedName("code") var code : Int = 0
    @SerializedName("data") var data : Data? = null
    @SerializedName("description_en") var descriptionEn : String? = null
    @SerializedName("description_th") var descriptionTh : String? = null

    class Data : CoreModel()
    {
        /**
         * The order id defaults to 0 when the key is absent.
         */
        @SerializedName("order_id") var orderId : Int = 0
        @SerializedName("payment_status") var paymentStatus : String? = null
    }

}
