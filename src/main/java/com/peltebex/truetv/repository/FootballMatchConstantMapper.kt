/*
 * Ignores the incoming match list and returns the match passed to the constructor, so the stream
 * emits that fixed match instead.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import io.reactivex.functions.Function

class FootballMatchConstantMapper(private val matchEntity: FootballMatchEntity) :
    Function<ArrayList<FootballMatchEntity>, FootballMatchEntity> {

    override fun apply(it: ArrayList<FootballMatchEntity>): FootballMatchEntity {
        return matchEntity
    }

}
