/*
 * Defines the view and presenter interfaces for a football screen with league tabs. The presenter
 * reads the current page and tabs from the view, then asks it to rebuild the adapter and tabs,
 * select a page, update the team or open a team filter.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.CustomResources.TabLeague
import java.util.ArrayList

class FootballContract {
    interface ViewContract {
        /**
         * The presenter reads position and tabs from the view.
         */
        fun getCurrentPosition(): Int
        fun getListTab(): ArrayList<TabLeague.TabLayoutWithHeaderModel>
        /**
         * The filter ID is nullable, so the view must handle opening the filter with no ID.
         */
        fun onRequestOpenTeamFilter(id: String?)
        fun onRequestUpdateAdapterAndTab(listTab: ArrayList<TabLeague.TabLayoutWithHeaderModel>)
        fun onRequestSelectedPage(position: Int)
        fun onRequestUpdateTeam()
    }

    interface PresenterContract {
        /**
         * Gets the tab index from the view instead of reading it through getCurrentPosition.
         */
        fun onTeamClicked(currentTab: Int)
        fun requestData()
        fun onPageSelected(position: Int)
        fun onRequestSendGaScreenName()
    }
}
