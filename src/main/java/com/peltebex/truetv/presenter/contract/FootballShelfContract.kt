/*
 * Defines the view and presenter interfaces for a football shelf page. The view gives its shelf
 * limit and pager data and accepts shelf setup, per-shelf items and refresh state. The presenter
 * gives team-filter lookups by league code and turns standing, round-stage, clip, result-fixture
 * and live-channel clicks into the matching view navigation.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import java.util.ArrayList

class FootballShelfContract {
    interface ViewContract {
        /**
         * The presenter reads this limit from the view, so the view controls how many shelves are
         * requested.
         */
        fun getShelfLimit(): Int
        fun onRequestUpdateShelf()
        fun onRequestShowRefresh(isShow: Boolean)
        /**
         * The pager entity is nullable, so the presenter must handle the case where the view has
         * no pager data.
         */
        fun onRequestShelfPagerData(): ShelfRootPagerEntity?
        fun onRequestSetupShelf(response: ArrayList<ShelfRootEntity>)
        /**
         * The focusTeam is nullable, so the standing screen can open without a highlighted team.
         */
        fun onRequestOpenFootballStanding(shelfRootEntity: ShelfRootEntity, focusTeam: String?)
        fun onRequestOpenFootballRoundStage(shelfRootEntity: ShelfRootEntity)
        fun onRequestOpenFootballClipViewAll(shelfRootEntity: ShelfRootEntity)
        fun onRequestOpenFootballResultFixture(shelfRootEntity: ShelfRootEntity)
        /**
         * The data is typed Any and keyed by shelfCode, so the view must resolve the concrete type
         * from the code.
         */
        fun onRequestSetupItemShelf(shelfCode: String, any: Any)
        fun onRequestOpenFootballClipPlayer(footballMatchEnvelope: FootballMatchEnvelope)
        fun onRequestOpenLivePlayer(channelId: String)
    }

    interface PresenterContract {
        /**
         * The league code and the result are both nullable; a null result means there is no filter
         * value for that league.
         */
        fun onRequestTeamFilterId(leagueCode: String?): String?
        fun onRequestTeamFilterName(leagueCode: String?): String?
        fun onRefreshTrigger()
        fun onFootballStandingClicked(shelfRootEntity: ShelfRootEntity)
        fun onFootballRoundStageClicked(shelfRootEntity: ShelfRootEntity)
        fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity)
        fun onFootballResultFixtureViewAllClicked(shelfRootEntity: ShelfRootEntity)
        fun onFootballClipClicked(footballMatchEntity: FootballMatchEntity)
        /**
         * Both this method and onChannelTrigger take a bare channel ID, and the view can open a
         * channel only through onRequestOpenLivePlayer.
         */
        fun onFootballLiveChannelClicked(channelId: String)
        fun onChannelTrigger(channelId: String)
    }
}
