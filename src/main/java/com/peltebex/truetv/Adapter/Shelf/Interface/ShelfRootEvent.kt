/*
 * Declares the callbacks that a shelf-based screen implements to receive clicks, scroll triggers
 * and view-all requests from shelf rows of movies, people, channels, EPG programs, football,
 * banners and special content. Most methods only report an event, but three return a value the
 * implementer computes from its own state: two team-filter lookups and the alert check.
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

interface ShelfRootEvent {

    /**
     * The page argument is nullable, so implementers must handle a missing page value.
     */
    fun onMovieScrollLastTrigger(page : String?)

    fun onPersonContentClicked(entity: ShowActorEntity)

    fun onMovieViewAllClicked(isCate : Boolean, cate: String, title : String)

    fun onButtonMoreClicked(type: ViewRootType)

    fun onChannelClicked(id: String)

    fun onAllChannelOpened()

    fun onChannelViewAllClicked()

    fun onChannelTrigger(id: String)

    fun onFootballClipClicked(footballMatchEntity: FootballMatchEntity)

    /**
     * Both team-filter lookups take a nullable league code and may return null, so callers must
     * handle a missing result.
     */
    fun onRequestTeamFilterName(leagueCode: String?) : String?

    fun onRequestTeamFilterId(leagueCode: String?) : String?

    fun onProgramClicked(program: EpgProgramEntity)

    fun onFootballResultFixtureViewAllClicked(shelfRootEntity: ShelfRootEntity)

    fun onFootballStandingClicked(shelfRootEntity: ShelfRootEntity)

    fun onFootballRoundStageClicked(shelfRootEntity: ShelfRootEntity)

    fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity)

    fun onReminderEpgClicked(channelCode: String, item: EpgProgramEntity)

    fun onAlertClicked(program: EpgProgramEntity)

    /**
     * This is a query rather than a notification: the answer comes entirely from the implementer's
     * own state.
     */
    fun isAlreadySetAlert(program: EpgProgramEntity): Boolean

    fun onMovieClicked(item: MovieItemEntity)

    fun onBannerClicked(entity: ShelfBannerTopView.PagerEntity)

    fun onSpecialContentClicked(entity: SpecialContentEntity)

    /**
     * Catch-up receives plain strings rather than an entity, so the implementer works only from
     * these three values.
     */
    fun onCatchUpClicked(titleId : String, thumbnail : String, channelCode : String)
}
