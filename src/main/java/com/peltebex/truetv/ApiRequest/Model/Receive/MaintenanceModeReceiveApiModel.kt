/*
 * Carries a maintenance notice with English and Thai versions of its title and message, and
 * returns the one that matches the app language; the start and end dates stay raw strings.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication

class MaintenanceModeReceiveApiModel {
    @SerializedName("start_date") var startDate: String? = null
    @SerializedName("end_date") var endDate: String? = null
    @SerializedName("title_en") var titleEn: String? = null
    @SerializedName("title_th") var titleTh: String? = null
    @SerializedName("message_en") var messageEn: String? = null
    @SerializedName("message_th") var messageTh: String? = null

    /**
     * Returns titleTh whenever CoreApplication.isThaiLang() is true and titleEn otherwise, with no
     * fallback, so a missing Thai title yields null even when the English one exists.
     */
    fun getTitle(): String? {
        return if(CoreApplication.isThaiLang()) {
            titleTh
        } else {
            titleEn
        }
    }

    fun getMessage(): String? {
        return if(CoreApplication.isThaiLang()) {
            messageTh
        } else {
            messageEn
        }
    }
}
