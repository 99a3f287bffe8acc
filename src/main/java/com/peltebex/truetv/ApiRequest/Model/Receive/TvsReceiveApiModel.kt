/*
 * Gson-mapped response shape: app_trans_id, code and message at the top level, plus a nested Data
 * object holding tvs_id, customer_id, package_code, smc_no, tvs_no and subscription_id.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class TvsReceiveApiModel : CoreModel() {
    @SerializedName("app_trans_id")
    var appTransId: String? = null
    @SerializedName("code")
    var code = 0
    @SerializedName("message")var message: String? = null
    @SerializedName("data")var data: Data? = null

    class Data : CoreModel() {
        @SerializedName("tvs_id")
        var tvsId = 0

        @SerializedName("customer_id")
        var customerId: String? = null

        @SerializedName("package_code")
        var packageCode: String? = null

        @SerializedName("smc_no")
        var smcNo: String? = null

        @SerializedName("tvs_no")
        var tvsNo: String? = null

        @SerializedName("subscription_id")
        var subscriptionId = 0
    }
}
