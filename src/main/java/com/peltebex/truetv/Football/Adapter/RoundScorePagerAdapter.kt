/*
 * Builds one tab per round in the given list. Each tab is a FootballRoundScoreListFragment made
 * from the league code and that round's roundId, and the tab's title is the round's name.
 */
package com.peltebex.truetv.Football.Adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.peltebex.truetv.Model.Football.FootballRoundTabEntity

open class RoundScorePagerAdapter(val context: Context, fm: FragmentManager, val leagueCode: String?, private val roundList:  ArrayList<FootballRoundTabEntity>)  : FragmentPagerAdapter(fm){



    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment yet for
        // this position.
        return FootballRoundScoreListFragment.newInstance(leagueCode,roundList[position].roundId)
    }

    override fun getCount(): Int {
        return  roundList.size
    }

    override fun getPageTitle(position: Int): String? {
        return  roundList[position].name
    }

}
