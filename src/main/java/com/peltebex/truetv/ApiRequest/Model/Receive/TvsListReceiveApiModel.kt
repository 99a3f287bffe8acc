/*
 * Maps a Gson list reply in which data holds one Data record per entry and pages carries paging
 * details as a list of Pages objects rather than a single object. Int fields default to 0, so an
 * absent tvs_id, subscription_id or paging count reads as 0, and callers cannot tell a missing
 * value from a real 0. String and list fields default to null.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class TvsListReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("app_trans_id")
    var appTransId: String? = null

    @SerializedName("data")
    var data: List<Data>? = null
    @SerializedName("pages")
    var pages: List<Pages>? = null

    class Data : CoreModel() {
        @SerializedName("tvs_id")
        var tvsId: Int = 0

        @SerializedName("tvs_no")
        var tvsNo: String? = null

        @SerializedName("customer_id")
        var customerId: String? = null

        @SerializedName("smc_no")
        var smcNo: String? = null

        @SerializedName("cms_id")
        var cmsId: String? = null

        @SerializedName("connect_status")
        var connectStatus: String? = null

        @SerializedName("connect_desc")
        var connectDesc: String? = null

        @SerializedName("customer_status")
        var customerStatus: String? = null

        @SerializedName("package_code")
        var packageCode: String? = null

        @SerializedName("subscription_id")
        var subscriptionId: Int = 0

        @SerializedName("thumb_package")
        var thumbPackage: String? = null

        @SerializedName("customer_name")
        var customerName: String? = null

        @SerializedName("mobile_no")
        var mobileNo: String? = null

        @SerializedName("app_code")
        var appCode: String? = null

        @SerializedName("created_at")
        var createdAt: String? = null

        @SerializedName("updated_at")
        var updatedAt: String? = null

        @SerializedName("deleted_at")
        var deletedAt: String? = null

        @SerializedName("updated_by")
        var updatedBy: String? = null

        @SerializedName("customer_type")
        var customerType: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("alacarte_package_list")
        var alacartePackageList: List<*>? = null
    }

    class Pages : CoreModel() {
        /**
         * limit, page, total_pages and total_items stay 0 when the reply omits them, so a
         * total_pages of 0 can also mean the paging data was absent.
         */
        @SerializedName("limit")
        var limit: Int = 0

        @SerializedName("page")
        var page: Int = 0

        @SerializedName("total_pages")
        var totalPages: Int = 0

        @SerializedName("total_items")
        var totalItems: Int = 0

        @SerializedName("prev")
        var prev: String? = null

        @SerializedName("next")
        var next: String? = null
    }
}
