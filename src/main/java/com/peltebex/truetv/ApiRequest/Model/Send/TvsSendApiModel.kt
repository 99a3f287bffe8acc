/*
 * Gson request envelope with api_key and app_trans_id at the top level, and mobile_no,
 * customer_id, email, smc_no and tvs_no nested under "request".
 */
package com.peltebex.truetv.ApiRequest.Model.Send

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class TvsSendApiModel : CoreModel() {
    @SerializedName("api_key")
    var apiKey: String? = null
    /**
     * TvsReceiveApiModel reads a key with the same name, app_trans_id.
     */
    @SerializedName("app_trans_id") var appTransId: String? = null
    @SerializedName("request") var request: Request? = null

    class Request : CoreModel() {
        @SerializedName("mobile_no") var mobileNo: String? = null
        @SerializedName("customer_id") var customerId: String? = null
        @SerializedName("email") var email: String? = null
        @SerializedName("smc_no") var smcNo: String? = null
        @SerializedName("tvs_no") var tvsNo: String? = null
    }
}
