/*
 * Gson mapping for a response whose data splits entitlements into two shapes. The first is an
 * alacarte list of per-item subscriptions, each with its own dates, package and payment module.
 * The second is a single regular object holding parallel string lists for clips, movies, TV,
 * package codes and system codes. PackageName is nested under data and carries the English and
 * Thai names of an alacarte package.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class SccMixerReceiveApiModel : CoreModel() {

    /**
     * The code defaults to 0 and message to null when their keys are missing.
     */
    @SerializedName("code") var code : Int = 0
    @SerializedName("message") var message : String? = null

    @SerializedName("data") var data : DataEntity? = null

    class DataEntity : CoreModel()
    {
        /**
         * Null when absent. Each entry is one subscription record, with start_date and end_date
         * kept as unparsed Strings.
         */
        @SerializedName("alacarte") var alacarte : List<AlacarteEntity>? = null
        /**
         * A single object, not a list. Each of its fields is its own nullable list of strings that
         * groups identifiers by kind.
         */
        @SerializedName("regular") var regular : RegularEntity? = null

        class AlacarteEntity : CoreModel()
        {
            @SerializedName("cms_content_type") var cmsContentType : String? = null
            @SerializedName("cms_id") var cmsId : String? = null
            @SerializedName("end_date") var endDate : String? = null
            /**
             * A raw list of strings whose contents are not interpreted here.
             */
            @SerializedName("list") var list : List<String>? = null
            @SerializedName("package_code") var packageCode : String? = null
            @SerializedName("package_name") var packageName : PackageName? = null
            @SerializedName("payment_channel_module") var paymentChannelModule : String? = null
            @SerializedName("start_date") var startDate : String? = null
            @SerializedName("subscription_id") var subscriptionId : String? = null
            @SerializedName("system_code") var systemCode : String? = null
        }

        class RegularEntity : CoreModel()
        {
            @SerializedName("clip") var clip : List<String>? = null
            @SerializedName("movie") var movie : List<String>? = null
            @SerializedName("package_code") var packageCode : List<String>? = null
            @SerializedName("system_code") var systemCode : List<String>? = null
            @SerializedName("tv") var tv : List<String>? = null
        }

        class PackageName : CoreModel()
        {
            /**
             * The short JSON keys en and th map to the longer Kotlin property names.
             */
            @SerializedName("en") var packageNameEn : String? = null
            @SerializedName("th") var packageNameTh : String? = null
        }
    }
}
