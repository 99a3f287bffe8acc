/*
 * Wraps a single match in a new one-element list, so a single-match result can feed code that
 * expects a list.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import io.reactivex.functions.Function

object FootballMatchDetailListMapper : Function<FootballMatchEntity, ArrayList<FootballMatchEntity>> {

    override fun apply(it: FootballMatchEntity): ArrayList<FootballMatchEntity> {
        return arrayListOf(it)
    }

}
