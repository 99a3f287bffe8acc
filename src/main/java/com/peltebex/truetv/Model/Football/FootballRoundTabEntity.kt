/*
 * Describes one selectable round tab parsed from JSON, keeping both its English and Thai names.
 */
package com.peltebex.truetv.Model.Football

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

class FootballRoundTabEntity : CoreModel() {
    @SerializedName("round_id")
    var roundId: String? = null

    @SerializedName("name_en")
    var nameEn: String? = null

    @SerializedName("name_th")
    var nameTh: String? = null

    @SerializedName("lasted_round")
    var lastedRound: Boolean = false

    /**
     * Worked out on every read from the app's current language, so a language switch shows at
     * once. With no backing field, Gson never reads or writes it.
     */
    val name: String?
        get() = if (CoreApplication.isThaiLang()) {
            nameTh
        } else {
            nameEn
        }
}
