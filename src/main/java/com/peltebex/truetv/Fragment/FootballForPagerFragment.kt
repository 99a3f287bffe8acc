/*
 * Shows one pager tab of football shelves. When the view is created, the fragment wires a
 * provider, use case and presenter by hand and asks the presenter to load. The presenter answers
 * through the view contract: it toggles the swipe spinner, hands whole shelf lists or single shelf
 * items to the ShelfRootAdapter, and asks for detail screens to open. Clicks from the adapter
 * travel the other way, through shelfRootEvent into the presenter, so the presenter decides where
 * each click leads. The pager entity reaches the fragment through the arguments bundle that
 * newInstance fills.
 */
package com.peltebex.truetv.Fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Interface.ShelfRootEventImpl
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfRootAdapter
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CoreFragmentPlus
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.AllFootballActivity
import com.peltebex.truetv.activity.FootballRoundResultActivity
import com.peltebex.truetv.activity.FootballScoreTableActivity
import com.peltebex.truetv.activity.ResultAndFixtureActivity
import com.peltebex.truetv.extensions.getModel
import com.peltebex.truetv.extensions.putModel
import com.peltebex.truetv.presenter.FootballShelfPresenter
import com.peltebex.truetv.presenter.contract.FootballShelfContract
import com.peltebex.truetv.provider.FootballProviderImpl
import com.peltebex.truetv.repository.FirebaseRepository
import com.peltebex.truetv.repository.FootballRepository
import com.peltebex.truetv.usecase.FootballUseCaseImpl
import kotlinx.android.synthetic.main.fragment_football_pager.*
import java.util.ArrayList

class FootballForPagerFragment : CoreFragmentPlus(), SwipeRefreshLayout.OnRefreshListener, FootballShelfContract.ViewContract {

    /**
     * Read lazily, on first access, from the bundle written by newInstance. If getModel yields
     * null, an empty ShelfRootPagerEntity stands in, so onRequestShelfPagerData hands the
     * presenter this fallback rather than null.
     */
    val shelfRootPagerEntity: ShelfRootPagerEntity by lazy { arguments.getModel<ShelfRootPagerEntity>(KEY_SHELF_ROOT_PAGER) ?: ShelfRootPagerEntity() }

    private var adapter: ShelfRootAdapter? = null
    /**
     * Assigned only in onViewCreated. onRefresh and every shelfRootEvent callback read it, so none
     * of them may run before the view exists.
     */
    private lateinit var presenter: FootballShelfPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = FootballProviderImpl(FootballRepository.getInstance(), FirebaseRepository, LiveTvContentLibrary.getInstance(), DataManager.getReminderManager())
        val fuc = FootballUseCaseImpl(provider)
        // addLifeCycle returns the presenter itself, so registering it with this fragment's
        // lifecycle and keeping the reference happen in one step.
        presenter = FootballShelfPresenter(fuc, this).addLifeCycle(lifecycle)
        // Built before the first onRefreshTrigger below, so shelf data the presenter pushes back
        // can reach it. The null-safe adapter calls in the contract methods do nothing while it is
        // unset.
        adapter = ShelfRootAdapter(context, rycList).apply {
            setShelfRootEvent(shelfRootEvent)
        }
        swipeContainer.setOnRefreshListener(this)
        // The first load goes through the same presenter entry point as a swipe refresh, so both
        // paths show data the same way.
        presenter.onRefreshTrigger()
    }

    override fun onRefresh() {
        presenter.onRefreshTrigger()
    }

    override val layoutId: Int
        get() = R.layout.fragment_football_pager

    override fun onRequestShelfPagerData(): ShelfRootPagerEntity? = shelfRootPagerEntity

    override fun onRequestShowRefresh(isShow: Boolean) {
        swipeContainer.isRefreshing = isShow
    }

    override fun onRequestSetupShelf(response: ArrayList<ShelfRootEntity>) {
        adapter?.setupShelf(response)
    }

    override fun onRequestSetupItemShelf(shelfCode: String, any: Any) {
        adapter?.setupItemShelf(shelfCode, any)
    }

    /**
     * Uses the resource value whenever a context is attached; 15 applies only when context is
     * null.
     */
    override fun getShelfLimit(): Int = context?.resources?.getInteger(R.integer.shelf_limit) ?: 15

    override fun onRequestOpenFootballStanding(shelfRootEntity: ShelfRootEntity, focusTeam: String?) {
        Intent(activity, FootballScoreTableActivity::class.java).apply {
            // Every shelf-based screen opened here receives its shelf under this same "KEY_MODEL"
            // extra, serialized through putModel.
            putModel("KEY_MODEL", shelfRootEntity)
            // focusTeam may be null, in which case the extra is stored as a null String.
            putExtra("KEY_FOCUS_TEAM", focusTeam)
            startActivity(this)
        }
    }

    override fun onRequestOpenFootballRoundStage(shelfRootEntity: ShelfRootEntity) {
        Intent(activity, FootballRoundResultActivity::class.java).apply {
            putModel("KEY_MODEL", shelfRootEntity)
            startActivity(this)
        }
    }

    override fun onRequestOpenFootballClipViewAll(shelfRootEntity: ShelfRootEntity) {
        Intent(activity, AllFootballActivity::class.java).apply {
            putModel("KEY_MODEL", shelfRootEntity)
            startActivity(this)
        }
    }

    override fun onRequestOpenFootballClipPlayer(footballMatchEnvelope: FootballMatchEnvelope) {
        // Clip and live-player launches go through ActivityUtils rather than building an Intent
        // here.
        ActivityUtils.openFootballClipPlayer(activity, footballMatchEnvelope)
    }

    override fun onRequestOpenFootballResultFixture(shelfRootEntity: ShelfRootEntity) {
        Intent(activity, ResultAndFixtureActivity::class.java).apply {
            putModel("KEY_MODEL", shelfRootEntity)
            startActivity(this)
        }
    }

    override fun onRequestOpenLivePlayer(channelId: String) {
        ActivityUtils.openLivePlayer(activity, channelId)
    }

    override fun onRequestUpdateShelf() {
        // Redraws every row after the presenter has changed shelf data in place, without passing
        // new lists.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Adapter callbacks are forwarded to the presenter one-to-one. The team filter lookups return
     * the presenter's answer directly. onChannelClicked goes to onFootballLiveChannelClicked,
     * while onChannelTrigger keeps its name.
     */
    private val shelfRootEvent = object : ShelfRootEventImpl() {
        override fun onFootballRoundStageClicked(shelfRootEntity: ShelfRootEntity) {
            presenter.onFootballRoundStageClicked(shelfRootEntity)
        }

        override fun onFootballStandingClicked(shelfRootEntity: ShelfRootEntity) {
            presenter.onFootballStandingClicked(shelfRootEntity)
        }

        override fun onRequestTeamFilterName(leagueCode: String?): String? = presenter.onRequestTeamFilterName(leagueCode)

        override fun onRequestTeamFilterId(leagueCode: String?): String? = presenter.onRequestTeamFilterId(leagueCode)

        override fun onFootballClipClicked(footballMatchEntity: FootballMatchEntity) {
            presenter.onFootballClipClicked(footballMatchEntity)
        }

        override fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity) {
            presenter.onFootballClipViewAllClicked(shelfRootEntity)
        }

        override fun onFootballResultFixtureViewAllClicked(shelfRootEntity: ShelfRootEntity) {
            presenter.onFootballResultFixtureViewAllClicked(shelfRootEntity)
        }

        override fun onChannelClicked(id: String) {
            presenter.onFootballLiveChannelClicked(id)
        }

        override fun onChannelTrigger(id: String) {
            presenter.onChannelTrigger(id)
        }

    }

    companion object {

        /**
         * The same key is used to write the entity in newInstance and to read it in
         * shelfRootPagerEntity.
         */
        private const val KEY_SHELF_ROOT_PAGER = "KEY_SHELF_ROOT_PAGER"

        /**
         * Arguments are set before the fragment is attached, so the lazy shelfRootPagerEntity
         * finds the model later. Create the fragment here rather than through the bare
         * constructor.
         */
        fun newInstance(shelfRootPagerEntity: ShelfRootPagerEntity): FootballForPagerFragment {
            return FootballForPagerFragment().apply {
                arguments = Bundle().apply {
                    putModel(KEY_SHELF_ROOT_PAGER, shelfRootPagerEntity)
                }
            }
        }
    }

}
