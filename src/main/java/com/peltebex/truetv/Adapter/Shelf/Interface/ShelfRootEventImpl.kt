/*
 * Gives every ShelfRootEvent method a default that does nothing, so a screen can subclass it and
 * override only the callbacks it cares about. Because the class is open, its overrides stay
 * overridable. Methods returning Unit have empty bodies. The query methods return fixed defaults:
 * null for both team-filter lookups and false for the alert check.
 */
package com.peltebex.truetv.Adapter.Shelf.Interface

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.View.ShelfBannerTopView
import com.peltebex.truetv.constant.ViewRootType

open class ShelfRootEventImpl : ShelfRootEvent {
    /**
     * Empty bodies here and below mean an event that no subclass overrides is silently dropped.
     */
    override fun onMovieScrollLastTrigger(page: String?) {

    }

    override fun onPersonContentClicked(entity: ShowActorEntity) {

    }

    override fun onMovieViewAllClicked(isCate: Boolean, cate: String, title: String) {

    }

    override fun onButtonMoreClicked(type: ViewRootType) {

    }

    override fun onChannelClicked(id: String) {

    }

    override fun onAllChannelOpened() {

    }

    override fun onChannelViewAllClicked() {

    }

    override fun onChannelTrigger(id: String) {

    }

    override fun onFootballClipClicked(footballMatchEntity: FootballMatchEntity) {

    }

    /**
     * Returning null means callers see no team filter name unless a subclass supplies one.
     */
    override fun onRequestTeamFilterName(leagueCode: String?): String? {
        return null
    }

    /**
     * Same default as the name lookup: no team filter id unless a subclass overrides this.
     */
    override fun onRequestTeamFilterId(leagueCode: String?): String? {
        return null
    }

    override fun onProgramClicked(program: EpgProgramEntity) {

    }

    override fun onFootballResultFixtureViewAllClicked(shelfRootEntity: ShelfRootEntity) {

    }

    override fun onFootballStandingClicked(shelfRootEntity: ShelfRootEntity) {

    }

    override fun onFootballRoundStageClicked(shelfRootEntity: ShelfRootEntity) {

    }

    override fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity) {

    }

    override fun onReminderEpgClicked(channelCode: String, item: EpgProgramEntity) {

    }

    override fun onAlertClicked(program: EpgProgramEntity) {

    }

    /**
     * Returning false makes every program read as having no alert set until a subclass answers
     * from real alert state.
     */
    override fun isAlreadySetAlert(program: EpgProgramEntity): Boolean {
        return false
    }

    override fun onMovieClicked(item: MovieItemEntity) {

    }

    override fun onBannerClicked(entity: ShelfBannerTopView.PagerEntity) {

    }

    override fun onSpecialContentClicked(entity: SpecialContentEntity) {

    }

    /**
     * Catch-up clicks are ignored by default, like every other notification in this class.
     */
    override fun onCatchUpClicked(titleId: String, thumbnail: String, channelCode: String) {

    }
}
