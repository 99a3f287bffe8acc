/*
 * Gson request body with the same api_key plus nested "request" layout as the coupon order. Its
 * nested entity adds payment_account and trueyou_access_token and has no promo_code.
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class AlacarteTruePointOrderSendApiModel : CoreModel() {

    @SerializedName("api_key")
    var apiKey: String? = null

    @SerializedName("request")
    var request: RequestEntity? = null

    /**
     * Each property is a nullable String that defaults to null, so a caller must set every key the
     * endpoint needs. Default Gson serialization drops null keys without any error.
     */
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

        @SerializedName("payment_account")
        var paymentAccount: String? = null

        @SerializedName("payment_channel_module")
        var paymentChannelModule: String? = null

        @SerializedName("system_payment_channel_id")
        var systemPaymentChannelId: String? = null

        @SerializedName("trueyou_access_token")
        var trueyouAccessToken: String? = null
    }
}
