/*
 * Gson request body with api_key at the top level and every order detail nested under "request" as
 * strings. Fields left unset stay null, and default Gson serialization omits them.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class AlacarteCouponOrderSendApiModel : CoreModel() {

    @SerializedName("api_key")
    var apiKey: String? = null

    @SerializedName("request")
    var request: RequestEntity? = null

    class RequestEntity : CoreModel() {
        @SerializedName("device_id")
        var deviceId: String? = null

        @SerializedName("customer_id")
        var customerId: String? = null

        @SerializedName("package_code")
        var packageCode: String? = null

        @SerializedName("cms_id")
        var cmsId: String? = null

        @SerializedName("transaction_id")
        var transactionId: String? = null

        @SerializedName("true_id")
        var trueId: String? = null

        /**
         * promo_code is what sets this body apart from the point-order body, which carries
         * payment_account and trueyou_access_token instead.
         */
        @SerializedName("promo_code")
        var promoCode: String? = null

        @SerializedName("payment_channel_module")
        var paymentChannelModule: String? = null

        @SerializedName("system_payment_channel_id")
        var systemPaymentChannelId: String? = null
    }
}
