/*
 * Defines the view and presenter interfaces for search. The presenter runs paged queries and
 * more-movie requests, manages recent searches with a confirm-before-delete step, and handles
 * program alerts and EPG dialog actions for live, teaser and catchup playback. The view reports
 * the current query text and whether recent searches exist, and shows or hides the keyboard, clear
 * button, recent list, results, shelves and snackbars.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.Model.DataTransfer.CatchupPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope

interface SearchContact {
    interface ViewContract {
        fun onRequestKeyboard(isShow: Boolean)
        fun onRequestOpenLivePlayer(liveChannelId: String)
        fun onRequestOpenMoviePlayer(entity: VodPlayerEnvelope)
        /**
         * The update and add variants both take untyped data keyed by shelfCode; the view must
         * cast by code and handle null.
         */
        fun onRequestUpdateSubItem(shelfCode: String, data: Any?)
        fun onRequestAddSubItem(shelfCode: String, data: Any?)
        fun onRequestAddShelf(shelfOrder: List<ShelfRootEntity>)
        fun onRequestSetupShelfLocal(shelfOrder: List<ShelfRootEntity>)
        fun onRequestClearAdapter()
        fun onRequestShowBtnClear(isShow: Boolean)
        fun onRequestShowSearchRecent(isShow: Boolean)
        fun onRequestShowSearchResult(isShow: Boolean)
        /**
         * The presenter pulls the live query from the view, so the query can change between a
         * request and its response.
         */
        fun onRequestNowQueryText(): String
        fun onRequestClearSearchText()
        fun onRequestUpdateRecentSearch(query: String)
        fun onRequestClearSearchRecent()
        fun onRequestShowClearSearchRecentConfirmDialog()
        /**
         * Gives the presenter the recent-list state, for example when it decides whether to show
         * the recent section.
         */
        fun hasSearchRecent(): Boolean
        /**
         * Passes the program together with its channel, so the dialog's live, teaser and catchup
         * actions can reference both.
         */
        fun onRequestShowProgramDialog(
            program: EpgProgramEntity,
            liveChannelEntity: LiveChannelEntity
        )

        fun onRequestOpenTeaserPlayer(trailerId: String?)
        fun onRequestOpenCatchupPlayer(entity: CatchupPlayerEnvelope)
        fun onRequestShowSnackBarForSetAlert(isSet: Boolean)
        fun onSearchFail()
    }

    interface PresenterContract {
        /**
         * The defaults apply through the interface, so a call with only a query passes a null
         * page; the query itself can also be null.
         */
        fun onRequestSearch(query: String?, page: String? = null)
        /**
         * Called after the view's onRequestShowClearSearchRecentConfirmDialog, as the confirmed
         * step of clearing recent searches.
         */
        fun onConfirmDeleteSearchRecent()
        fun isAlreadySetAlert(program: EpgProgramEntity): Boolean
        fun onAlertClicked(program: EpgProgramEntity)
        fun onRequestClearSearchRecentTrigger()
        fun onRequestUpdateSearchRecent()
        fun onEpgDialogClickLive(liveChannelId: String)
        fun onEpgDialogClickTeaser(trailerId: String?)
        /**
         * The title ID and thumbnail are nullable, but liveChannelCode is not, so a catchup
         * request always carries a channel.
         */
        fun onEpgDialogClickedCatchup(
            title_id: String?,
            thumbnail: String?,
            liveChannelCode: String
        )

        fun onRequestCheckUi(query: String?)
        fun onRequestMovieSearchMore(query: String?, page: String?)
        fun onSearchTextChange()
        fun onMovieClicked(item: MovieItemEntity)
        fun onMovieChannelClicked(id: String)
        fun onMovieProgramClicked(program: EpgProgramEntity)
        /**
         * The presenter decides from its own state whether the screen may close.
         */
        fun isAllowExit(): Boolean
    }
}
