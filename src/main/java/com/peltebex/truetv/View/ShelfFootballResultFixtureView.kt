/*
 * Shows a league's fixtures and results as a horizontal card list and handles the card events. The
 * adapter is built once, when the layout is inflated. Each setupView call stores the league name,
 * logo, share backgrounds and two theme colours in fields, pushes the colours and the split match
 * list to the adapter, and wires the view-all button. Those stored fields are later copied onto a
 * match when its reminder is toggled, and into the envelope that opens the match player, so both
 * use what the latest setupView supplied.
 */
package com.peltebex.truetv.View

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.annotation.AttrRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.util.AttributeSet
import android.view.View

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Football.Adapter.FootballResultFixtureCardPresentPagerAdapter
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import com.peltebex.truetv.R
import kotlinx.android.synthetic.main.view_football_result_fixture.view.*

class ShelfFootballResultFixtureView : CoreFrameLayoutView, FootballResultFixtureCardPresentPagerAdapter.Event {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int {
        return R.layout.view_football_result_fixture
    }

    // Created in initiation; every later adapter call goes through ?., so it does nothing while
    // this is still null.
    private var adapter: FootballResultFixtureCardPresentPagerAdapter? = null
    private var leagueCode: String? = null
    private var logo: String? = null
    private var leagueName: String? = null
    private var shareBg: ArrayList<String>? = null
    // Theme colours as passed through setThemeFootball; both stay 0 until the first setupView.
    private var color0: Int = 0
    private var color1: Int =0

    interface ShelfFootballResultFixtureEvent{
        fun onViewAllClicked(shelfRootEntity: ShelfRootEntity)
    }
 
    var listener: ShelfFootballResultFixtureEvent? = null


    // Building the adapter here means it exists before any setupView call feeds it data.
    override fun onViewInflated(context: Context, view: View) {
        super.onViewInflated(context, view)
        initiation()
    }

    fun initiation() {

        // This view is passed as the adapter's Event, so card taps, reminder toggles and the
        // data-ready callback come back to the overrides below.
        adapter = FootballResultFixtureCardPresentPagerAdapter(context, rycFootballResultFixture, this)

        rycFootballResultFixture.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rycFootballResultFixture.setFlingFactor(0f)
        rycFootballResultFixture.adapter = adapter



        (rycFootballResultFixture.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    @SuppressLint("SetTextI18n")
    fun setupView(shelfRootEntity: ShelfRootEntity, extraMessage: String?) {

        /* ===================== */
        /* - Setup Shelf Header View - */
        /* ===================== */
        shelfHeaderView.setupView(shelfRootEntity, extraMessage)

        /* ===================== */
        /* - Initiate period data - */
        /* ===================== */
        leagueCode = shelfRootEntity.shelfRootPagerEntity?.leagueCode
        logo = shelfRootEntity.shelfRootPagerEntity?.detailLogo
        leagueName = shelfRootEntity.shelfRootPagerEntity?.name

        val themeColor = shelfRootEntity.shelfRootPagerEntity?.designColor
        // A missing colour falls back to #00000000, which is fully transparent in #AARRGGBB form;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val mainColor = themeColor?.header ?: "#00000000"
        val primaryColor = Color.parseColor(mainColor)

        val accentColor = themeColor?.drawingTap ?: "#00000000"
        val secondaryColor = Color.parseColor(accentColor)

        val shareBg = shelfRootEntity.shelfRootPagerEntity?.sharedBg ?: arrayListOf()
        // The accent colour is passed as the first argument, so color0 ends up as the drawingTap
        // colour and color1 as the header colour.
        setThemeFootball(secondaryColor, primaryColor, shareBg)

        /* ====================== */
        /* - Set recy view - */
        /* ====================== */
        val data = shelfRootEntity.data as? ArrayList<FootballMatchEntity>
        setData(data)

        /* ========================================== */
        /* - Setup Shelf Header View (Button view all) - */
        /* ========================================== */
        btnViewAll.setOnClickListener {
            // Each setupView call sets this again and replaces the previous listener, so a tap
            // reports the entity from the latest bind.
            this.listener?.onViewAllClicked(shelfRootEntity)
        }

    }

    private fun showNoMatch(adapter: FootballResultFixtureCardPresentPagerAdapter) {
        // Runs when the adapter reports it has finished preparing data; INVISIBLE keeps the empty
        // message's layout space, and the loading indicator is hidden in both cases.
        if (adapter.itemCount == 0) {
            tvEmptyMatch.visibility = View.VISIBLE
        } else {
            tvEmptyMatch.visibility = View.INVISIBLE
        }
        loading.visibility = View.GONE
    }

    private fun setData(data: ArrayList<FootballMatchEntity>?) {
        // The list is split on isResult: with five matches, two of them results, three go to the
        // schedule and two to the results. Null data passes null to both.
        this.adapter?.setEntitySchedule(data?.filter { !it.isResult() })
        this.adapter?.setEntityResult(data?.filter { it.isResult() })
    }

    override fun onReminderTrigger(
        view: View,
        adapter: FootballResultFixtureCardPresentPagerAdapter,
        matchEntity: FootballMatchEntity,
        position: Int
    ) {
        // Reminder
        matchEntity.apply {
            // The stored league and theme details are written onto the match before the toggle, so
            // the reminder manager receives them with it.
            this.color0 = this@ShelfFootballResultFixtureView.color0
            this.color1 = this@ShelfFootballResultFixtureView.color1
            this.shareBg = this@ShelfFootballResultFixtureView.shareBg
            this.logo = this@ShelfFootballResultFixtureView.logo
            this.leagueName = this@ShelfFootballResultFixtureView.leagueName
            val stateNoti = DataManager.getReminderManager().toggleNotification(this)

            // A negative state means the reminder was removed and a positive one that it was set;
            // zero shows no snackbar. The context must be a CoreActivity or the cast throws.
            if (stateNoti < 0) {
                (context as CoreActivity).showSnackBar(view, resources.getString(R.string.snackbar_unset_noti))
            } else if (stateNoti > 0) {
                (context as CoreActivity).showSnackBar(view, resources.getString(R.string.snackbar_set_noti))
            }
        }

        adapter.notifyItemChanged(position)
    }

    override fun onItemClickListener(
        adapter: FootballResultFixtureCardPresentPagerAdapter,
        matchEntity: FootballMatchEntity,
        position: Int
    ) {
        // Before any setupView the league fields are null and both colours are 0, so the envelope
        // carries those values.
        val envelop = FootballMatchEnvelope().apply {
            isFootballResult = matchEntity.isResult()
            matchId = matchEntity.matchId
            leagueCode = this@ShelfFootballResultFixtureView.leagueCode
            leagueName = this@ShelfFootballResultFixtureView.leagueName
            logo = this@ShelfFootballResultFixtureView.logo
            color0 = this@ShelfFootballResultFixtureView.color0
            color1 = this@ShelfFootballResultFixtureView.color1
            shareBg = this@ShelfFootballResultFixtureView.shareBg
        }

        ActivityUtils.openFootballMatchPlayer(context, envelop)
    }

    override fun onCompletedPrepareData(adapter: FootballResultFixtureCardPresentPagerAdapter) {
        showNoMatch(adapter)
    }

    private fun setThemeFootball(primaryColor: Int, secondaryColor: Int, shareBg: ArrayList<String>?) {
        this.color0 = primaryColor
        this.color1 = secondaryColor
        this.shareBg = shareBg
        this.adapter?.setThemeFootball(primaryColor, secondaryColor)
    }
}
