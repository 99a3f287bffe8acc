/*
 * Feeds a view pager one FootballForPagerFragment per tab model in list, built from that model's
 * data cast to ShelfRootPagerEntity. updateList replaces the models and tells the pager to rebuild
 * its pages. update looks up fragments that already exist, through the fragment manager and the
 * pager, and asks each to refresh.
 */
package com.peltebex.truetv.Football.Adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.CustomResources.TabLeague
import com.peltebex.truetv.Fragment.FootballForPagerFragment
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.StillViewPager

class FootballPagerAdapter(val fm: FragmentManager, val vpg: StillViewPager) : FragmentPagerAdapter(fm) {
    val list: ArrayList<TabLeague.TabLayoutWithHeaderModel> = ArrayList()

    override fun getItem(position: Int): Fragment {
        val model = list[position]
        // The cast throws if a model's data is not a ShelfRootPagerEntity.
        return FootballForPagerFragment.newInstance(model.data as ShelfRootPagerEntity)
    }

    override fun getCount(): Int {
        return list.size
    }

    fun updateList(list: ArrayList<TabLeague.TabLayoutWithHeaderModel>) {
        // Copying into the adapter's own list means later edits to the caller's list change no
        // pages until updateList runs again.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun update() {
        (0..(getCount())).forEach { i ->
            val fragment = UtilsPlus.getFragmentFromPager(fm, vpg, i)
            // Skips positions with no created fragment or with a fragment of another type.
            if (fragment != null && fragment is FootballForPagerFragment) {
                fragment.onRefresh()
            }
        }
    }
}
