/*
 * Drives the search screen by turning view events into calls to SearchContentLibrary,
 * LiveTvContentLibrary and the reminder manager, and sending their answers back to the view
 * through getListener(). A new search resets the adapter and the record of loaded movie pages,
 * sets the local shelf order, then adds or updates shelves as results arrive. Later movie pages
 * come through onRequestMovieSearchMore and are added to an existing shelf. Clicks on movies,
 * channels and programs first save the current query as a recent search, then open a player or a
 * program dialog.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Content.SearchContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.createCatchupPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.CatchupPlayerEnvelope
import com.peltebex.truetv.presenter.contract.SearchContact

class SearchPresenter : CorePresenter<SearchContact.ViewContract>, SearchContact.PresenterContract {


    object SearchConstant {
        /**
         * Prefix for the page keys kept in loadMoreChecker; page "2" becomes "movie_2".
         */
        const val MOVE_LOAD_MOVIE_CHECKER = "movie_"
    }
    // Keys of movie pages already requested, so each page is loaded only once per search
    private val loadMoreChecker = ArrayList<String>()

    constructor(listener: SearchContact.ViewContract?) : super(listener) {

    }


    /**
     * Order matters here: the UI, the adapter and the page record are all reset before the new
     * request, so global results land in an empty adapter and movie pages can be loaded again for
     * the new query.
     */
    override fun onRequestSearch(query: String?, page: String?) {
        onRequestCheckUi(query)
        getListener()?.onRequestClearAdapter()
        loadMoreChecker.clear()

        getListener()?.onRequestSetupShelfLocal(SearchContentLibrary.getInstance().requestShelfLocalOrder())
        // The response is either a whole list of shelves, which is added to the adapter, or one
        // shelf whose data is sent to the view under its shelf code; a response of any other type
        // is ignored.
        SearchContentLibrary.getInstance().searchGlobal(query, page, object : CallbackPlus<Any?> {
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                // Every failure, whatever its code or message, becomes one onSearchFail call.
                getListener()?.onSearchFail()
            }
            override fun onResponse(response: Any?, vararg args: Any?) {
               when(response){
                   is List<*>->{
                       val localData = response
                       localData?.let {
                           getListener()?.onRequestAddShelf(it as List<ShelfRootEntity>)
                       }
                   }
                   is ShelfRootEntity->{
                       // A shelf that has no shelf code or no data is skipped, because the view
                       // finds sub-items by their shelf code.
                       var shelfCode: String? = null
                       val request = response.shelfRootItemEntity
                       request?.let {
                           shelfCode = it.shelfCode
                       }
                       val data = response.data
                       if(shelfCode!=null && data!=null){
                           getListener()?.onRequestUpdateSubItem(shelfCode!!,data)
                       }
                   }
               }



            }
        })
    }

    override fun onSearchTextChange() {

    }

    private fun isNullOrEmptyOrBlank(query: String?): Boolean {
        return query == null || query.isNullOrBlank()
    }

    /**
     * A query counts as blank when it is null, empty or whitespace only. For "  " the clear button
     * and the results are hidden, and recent searches are shown only if the view reports that it
     * has some.
     */
    override fun onRequestCheckUi(query: String?) {
        val isBlankQuery = isNullOrEmptyOrBlank(query)
        getListener()?.onRequestShowBtnClear(!isBlankQuery)
        getListener()?.onRequestShowSearchResult(!isNullOrEmptyOrBlank(query))
        getListener()?.onRequestShowSearchRecent(getListener()?.hasSearchRecent() == true && isBlankQuery)
    }
    override fun onRequestClearSearchRecentTrigger() {
        getListener()?.onRequestShowClearSearchRecentConfirmDialog()
    }

    /**
     * The UI is checked again with the current query text, so the visibility of the recent list
     * follows the cleared state.
     */
    override fun onConfirmDeleteSearchRecent() {
        getListener()?.onRequestClearSearchRecent()
        onRequestCheckUi(getListener()?.onRequestNowQueryText())

    }

    /**
     * Each click handler saves the current query as a recent search before it opens any content.
     */
    override fun onMovieClicked(item: MovieItemEntity) {
        onRequestUpdateSearchRecent()
        getListener()?.onRequestOpenMoviePlayer(item.createVodPlayerEnvelope())
    }

    override fun onMovieChannelClicked(id: String) {
        onRequestUpdateSearchRecent()
        getListener()?.onRequestOpenLivePlayer(id)
    }

    /**
     * A program with catchup opens the catchup player directly. Any other program needs its
     * channel from LiveTvContentLibrary, and if that channel code is not found, no dialog is
     * shown.
     */
    override fun onMovieProgramClicked(program: EpgProgramEntity) {
        onRequestUpdateSearchRecent()
        if(program.isShowCatchup){
            getListener()?.onRequestOpenCatchupPlayer(program.createCatchupPlayerEnvelope())
        }else {
            LiveTvContentLibrary.getInstance().getChannel(program.channelCode)?.let { channel->
                getListener()?.onRequestShowProgramDialog(program,channel)
            }
        }
    }


    /**
     * Only a non-blank query is saved; null, empty or whitespace-only text leaves recent searches
     * unchanged.
     */
    override fun onRequestUpdateSearchRecent() {
        val querytext = getListener()?.onRequestNowQueryText()
        val searchText = if(isNullOrEmptyOrBlank(querytext)) null else querytext
        searchText?.let {
            getListener()?.onRequestUpdateRecentSearch(searchText)
        }
    }

    /**
     * Back handling works in two steps. Exit is allowed only when the query text is exactly empty.
     * Any other text, including whitespace or a null answer from the view, is cleared first and
     * exit is refused, so a later call can allow the exit once the text is empty.
     */
    override fun isAllowExit(): Boolean {
        val searchText = getListener()?.onRequestNowQueryText()
        if(searchText!=null && searchText.isEmpty()) {
            return true
        }
        getListener()?.onRequestClearSearchText()
        return false
    }



    /**
     * Each page is requested at most once per search. The key "movie_" plus the page is recorded
     * before the request is sent, so a repeated call for page "3" returns early. A failed page
     * stays recorded until onRequestSearch clears the list.
     */
    override fun onRequestMovieSearchMore(query: String?, page: String?) {
        if(page.isNullOrEmpty()) return
        val checkId = SearchConstant.MOVE_LOAD_MOVIE_CHECKER+page
        if(loadMoreChecker.contains(checkId))return
        loadMoreChecker.add(checkId)

        SearchContentLibrary.getInstance().searchMovie(query, page, object : CallbackPlus<Any?> {
            override fun onFailure(errorCode: Int, errorMessage: String?) {
            }

            override fun onResponse(response: Any?, vararg args: Any?) {
              // A response that is not a ShelfRootEntity, or that has no shelf code, is dropped;
              // otherwise its data is added to the shelf with that code.
              val asResponse = response as? ShelfRootEntity ?: return
              val shelfCode = asResponse.shelfRootItemEntity?.shelfCode?:return
              getListener()?.onRequestAddSubItem(shelfCode,asResponse.data)
            }
        })
    }


    /**
     * A toggle result of zero or more is read as success, and that flag is passed to the snack
     * bar.
     */
    override fun onAlertClicked(program: EpgProgramEntity) {
        val result = DataManager.getReminderManager().toggleNotification(program.channelCode,program)
        getListener()?.onRequestShowSnackBarForSetAlert(result>=0)
    }

    override fun isAlreadySetAlert(program: EpgProgramEntity): Boolean {
        return DataManager.getReminderManager().isSetNotification(program.channelCode,program)
    }

    override fun onEpgDialogClickTeaser(trailerId: String?) {
        getListener()?.onRequestOpenTeaserPlayer(trailerId)
    }

    override fun onEpgDialogClickLive(liveChannelId: String) {
        getListener()?.onRequestOpenLivePlayer(liveChannelId)
    }

    /**
     * Builds the catchup envelope from the dialog's own values instead of from an
     * EpgProgramEntity.
     */
    override fun onEpgDialogClickedCatchup(title_id: String?, thumbnail: String?, liveChannelCode: String) {
        getListener()?.onRequestOpenCatchupPlayer(CatchupPlayerEnvelope().apply {
            this.titleId = title_id
            this.thumbnail = thumbnail
            this.channelCode = liveChannelCode
        })
    }


}
