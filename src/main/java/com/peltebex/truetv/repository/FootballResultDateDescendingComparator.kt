/*
 * Orders matches by start date, newest first, with null dates last; an element that is not a
 * FootballMatchEntity throws ClassCastException.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import java.util.Comparator

class FootballResultDateDescendingComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as FootballMatchEntity).matchStartDate, (o1 as FootballMatchEntity).matchStartDate)
    }
}
