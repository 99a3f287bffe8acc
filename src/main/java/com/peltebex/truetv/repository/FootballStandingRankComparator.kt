/*
 * Orders team scores by rank, lowest first, with null ranks first; an element that is not a
 * TeamScoreEntity throws ClassCastException.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import java.util.Comparator

class FootballStandingRankComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FootballScoreEntity.TeamScoreEntity).rank, (o2 as FootballScoreEntity.TeamScoreEntity).rank)
    }
}
