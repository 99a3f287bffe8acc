/*
 * Runs a football league screen: a view pager of league pages paired with a TabLeague tab strip,
 * driven by a FootballPresenter through the FootballContract view interface. onViewCreated builds
 * the presenter, sets up the pager and tab listener, then asks for data, and presenter callbacks
 * fill the adapter and tabs. Page selection, including a forced selection of page 0, goes to the
 * presenter. Opening the team filter returns through an activity result delegate that refreshes
 * the adapter.
 */
package com.peltebex.truetv.Fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.Core.CoreFragmentPlus
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TabLeague
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Football.Adapter.FootballPagerAdapter
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.FootballTeamFilterActivity
import com.peltebex.truetv.presenter.FootballPresenter
import com.peltebex.truetv.presenter.contract.FootballContract
import com.peltebex.truetv.provider.FootballProviderImpl
import com.peltebex.truetv.repository.FirebaseRepository
import com.peltebex.truetv.repository.FootballRepository
import com.peltebex.truetv.usecase.FootballUseCaseImpl

import kotlinx.android.synthetic.main.fragment_football.*

import java.util.ArrayList

class FootballFragment : CoreFragmentPlus(),FootballContract.ViewContract {

    companion object {
        const val SCROLLABLE_AT_POSITION = 4
        const val KEY_LEAGUE_CODE = "KEY_LEAGUE_CODE"
    }

    lateinit var adapter: FootballPagerAdapter

    private lateinit var presenter: FootballPresenter
    override val layoutId = R.layout.fragment_football

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is assigned first because iniPagerAdapter calls onPageSelected(0), which
        // goes straight into it; addLifeCycle ties it to this fragment's lifecycle.
        presenter = FootballPresenter(FootballUseCaseImpl(FootballProviderImpl(FootballRepository.getInstance(),
        FirebaseRepository,
        LiveTvContentLibrary.getInstance(),
        DataManager.getReminderManager())),this).addLifeCycle(lifecycle)

        iniPagerAdapter()
        iniListener()

        // Data is requested last so that callbacks such as onRequestUpdateAdapterAndTab find the
        // adapter and pager already in place.
        presenter.requestData()

    }

    override fun getListTab(): ArrayList<TabLeague.TabLayoutWithHeaderModel> {
        return adapter.list
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so the tab strip's team display is
        // refreshed each time the screen comes back.
        onRequestUpdateTeam()
        presenter.onRequestSendGaScreenName()
    }

    override fun onRequestOpenTeamFilter (leagueCode: String?) {
        val intent = Intent(context,FootballTeamFilterActivity::class.java)
        intent.putExtra(KEY_LEAGUE_CODE,leagueCode)
        // 2301 is the request code for the team filter screen
        a.startActivityForResult(intent,2301)

        // The delegate reacts only to request code 2301 with RESULT_OK, and clears itself in that
        // case before the adapter reloads.
        a.activityResultDelegate = object : CoreActivity.ActivityResultDelegate {
            override fun onActivityResultDelegate(requestCode: Int, resultCode: Int, data: Intent?) {
                if(requestCode == 2301 && resultCode == Activity.RESULT_OK) {
                    a.activityResultDelegate = null
                    adapter.update()
                }

            }
        }
    }

    override fun onRequestUpdateTeam() {
        tabLeague.updateTeam()
    }

    override fun onRequestUpdateAdapterAndTab(listTab: ArrayList<TabLeague.TabLayoutWithHeaderModel>) {
        adapter.updateList(listTab)

        // Tabs are bound after the adapter has the new list, so both are built from the same
        // pages.
        tabLeague.setupWithViewPager(vpgEplLeaguePager,listTab)
    }

    override fun onRequestSelectedPage(position: Int) {
        onPageChange.onPageSelected(position)
    }

    private fun iniListener(){
        tabLeague.setListener(object : TabLeague.TabLeagueEvent {
            override fun onTeamClicked() {
                // The current pager index tells the presenter which league page the team tap
                // belongs to.
                presenter.onTeamClicked(vpgEplLeaguePager.currentItem)
            }
        })
    }

    private fun iniPagerAdapter() {
        adapter = FootballPagerAdapter(childFragmentManager,vpgEplLeaguePager)
        vpgEplLeaguePager.adapter = adapter

        // Removing before adding keeps the listener from being registered twice if this setup runs
        // again.
        vpgEplLeaguePager.removeOnPageChangeListener(onPageChange)
        vpgEplLeaguePager.addOnPageChangeListener(onPageChange)
        // ViewPager does not call onPageSelected for the first page when an adapter is attached,
        // so page 0 is reported by hand.
        onPageChange.onPageSelected(0)

        vpgEplLeaguePager.setPagingEnabled(true)
        tabLeague.setScrollAbleAtSize(SCROLLABLE_AT_POSITION)
    }

    /**
     * Only page selection is forwarded; the scroll callbacks are left empty.
     */
    val onPageChange = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {

        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }
    }

    override fun getCurrentPosition() = vpgEplLeaguePager.currentItem

}
