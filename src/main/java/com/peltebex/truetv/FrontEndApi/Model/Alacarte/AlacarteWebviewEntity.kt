/*
 * Gson-mapped status, package code and content id; each SerializedName pins its JSON key, so
 * renaming a property does not break parsing.
 */
package com.peltebex.truetv.FrontEndApi.Model.Alacarte

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class AlacarteWebviewEntity: CoreModel() {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("package_code")
    var packageCode: String? = null

    @SerializedName("content_id")
    var contentId: String? = null
}
