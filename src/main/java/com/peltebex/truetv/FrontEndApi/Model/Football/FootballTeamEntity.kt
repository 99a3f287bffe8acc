/*
 * Carries one football team's data and picks its display name by app language.
 */
package com.peltebex.truetv.FrontEndApi.Model.Football

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

data class FootballTeamEntity(
    val teamId: String?,
    val teamNameEn: String?,
    val teamNameTh: String?,
    val teamAvatar: String?,
    val teamNameShort: String?
) : CoreModel() {

    fun getTeamName(): String? {
        // Any non-Thai language gets the English name, even if that is null.
        return if (CoreApplication.isThaiLang()) teamNameTh else teamNameEn
    }

}
