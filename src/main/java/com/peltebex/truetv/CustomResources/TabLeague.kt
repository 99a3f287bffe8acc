package com.peltebex.truetv.CustomResources

import android.content.Context
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.repository.FootballRepository

class TabLeague @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initialisers run before init, so these views already exist when init lays them out.
     */
    private val tabLayout = TabLayoutPlus(context)
    private val teamContainer = LinearLayout(context)
    private val teamImage = ImageView(context)
    private val teamName = TextViewPlus(context)

    private val listTab = ArrayList<TabLayoutWithHeaderModel>()
    private var listener: TabLeagueEvent? = null
    /**
     * 0 keeps the tabs fixed whatever their count; see updateTabMode.
     */
    private var scrollAbleAtSize = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        // Zero width with weight 1 gives the tabs whatever width the team container leaves free.
        addView(tabLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        teamContainer.orientation = HORIZONTAL
        teamContainer.gravity = Gravity.CENTER_VERTICAL
        teamContainer.setPadding(dp(8f), 0, dp(8f), 0)
        // Hidden until a tab with a model is selected; updateTeam shows it.
        teamContainer.visibility = View.GONE
        teamContainer.addView(teamImage, LayoutParams(dp(28f), dp(28f)))
        teamName.setTextColor(Color.WHITE)
        teamName.setPadding(dp(4f), 0, 0, 0)
        teamContainer.addView(teamName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // With no listener set, clicks are ignored.
        teamContainer.setOnClickListener { listener?.onTeamClicked() }
        addView(teamContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        setBackgroundColor(Color.BLACK)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selected logos are fully opaque and unselected ones half transparent, matching
                // the initial alpha set in setupWithViewPager.
                tab.customView?.alpha = 1f
                updateHeader()
                updateTeam()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.alpha = 0.5f
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setListener(listener: TabLeagueEvent?) {
        this.listener = listener
    }

    fun setScrollAbleAtSize(size: Int) {
        scrollAbleAtSize = size
        updateTabMode()
    }

    fun setupWithViewPager(viewPager: ViewPager, list: ArrayList<TabLayoutWithHeaderModel>) {
        // The models are copied, so later changes to the caller's list are not seen until this is
        // called again.
        listTab.clear()
        listTab.addAll(list)

        // Tabs are rebuilt from the pager here, which drops any earlier custom views. The logos
        // are therefore set after this call. With autoRefresh false, adapter changes do not
        // rebuild the tabs on their own.
        tabLayout.setupWithViewPager(viewPager, false)
        for (i in 0 until tabLayout.tabCount) {
            // Model i describes tab i. Tabs beyond the end of the list get a null image.
            val tab = tabLayout.getTabAt(i) ?: continue
            val logo = ImageView(context)
            // Fixed 40 dp height; adjustViewBounds lets the width follow the image's aspect ratio.
            logo.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, dp(40f))
            logo.adjustViewBounds = true
            logo.load(listTab.getOrNull(i)?.img)
            logo.alpha = if (tab.isSelected) 1f else 0.5f
            tab.customView = logo
        }

        // Runs after the tabs exist, so the mode, header colour and team reflect the new list and
        // selection.
        updateTabMode()
        updateHeader()
        updateTeam()
    }

    fun updateTeam() {
        val model = getSelectedModel()
        // With no selected tab the position is -1, and getOrNull gives null for it, as it does for
        // a position past the end of the list. Both cases hide the team area.
        teamContainer.visibility = if (model == null) View.GONE else View.VISIBLE
        if (model == null) return

        // The filter is looked up by the model's id. With no entry, the "all teams" text and icon
        // are shown.
        val team = FootballRepository.getInstance().sportCurrentTeamFilterMap[model.id]
        if (team == null) {
            teamName.setText(R.string.txt_all_team_filter)
            teamImage.setImageResource(R.drawable.icon_allteam)
        } else {
            teamName.text = team.getTeamName()
            teamImage.load(team.teamAvatar)
        }
    }

    private fun updateHeader() {
        // With no selected model the background keeps its last colour, black at first.
        getSelectedModel()?.let { setBackgroundColor(it.color) }
    }

    private fun updateTabMode() {
        // Counts models, not tabs. With scrollAbleAtSize 4, five models are scrollable and three
        // are fixed.
        tabLayout.tabMode = if (scrollAbleAtSize > 0 && listTab.size >= scrollAbleAtSize) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    private fun getSelectedModel(): TabLayoutWithHeaderModel? = listTab.getOrNull(tabLayout.selectedTabPosition)

    /**
     * The result is truncated, not rounded: 4 dp at a density of 2.625 is 10.5, giving 10 px.
     */
    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * img is the tab logo and color the background shown while the tab is selected; it defaults to
     * black.
     */
    class TabLayoutWithHeaderModel(val id: String) {
        var img: String? = null
        var color: Int = Color.BLACK
        var data: Any? = null
    }

    interface TabLeagueEvent {
        fun onTeamClicked()
    }
}
