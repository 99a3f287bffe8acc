/*
 * Wraps a FootballScoreTableListAdapter in a frame-layout view inflated from its own layout. Once
 * the view is inflated, the adapter is created and bound to the rycList recycler view. Each public
 * method then forwards data to it: lite mode, focus team, score data, logo or header. Callers must
 * wait until inflation has happened, because every method reads the lateinit adapter.
 */
package com.peltebex.truetv.Football

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.Football.Adapter.FootballScoreTableListAdapter
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.R

class FootballScoreTableView : CoreFrameLayoutView {
    /**
     * Created in onViewInflated; calling any method here before that throws, because the field is
     * still unset.
     */
    private lateinit var adapter: FootballScoreTableListAdapter
    private var leagueCode: String? = null
    private var logo: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int {
        return R.layout.view_football_score_table
    }

    override fun onViewInflated(context: Context, view: View) {
        super.onViewInflated(context, view)
        adapter = FootballScoreTableListAdapter(context)
        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.rycList))
    }

    fun setLiteMode(isLiteMode: Boolean) {
        adapter.setLiteMode(isLiteMode)
    }

    fun setFocusTeamId(teamId: String?) {
        adapter.setFocusTeamId(teamId)
    }

    fun setData(footballScoreEntity: FootballScoreEntity?) {
        adapter.setFootballScoreEntity(footballScoreEntity)
    }

    /**
     * Redraws every row from whatever the adapter currently holds.
     */
    fun update() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Both values are stored on the view, but only the logo is passed on to the adapter.
     */
    fun iniData(leagueCode: String?, logo: String?) {
        this.leagueCode = leagueCode
        this.logo = logo
        adapter.setLogo(logo)
    }

    fun setHeaderName(header: String?, colorHeader: Int?) {
        adapter.setHeaderName(header, colorHeader)
    }
}
