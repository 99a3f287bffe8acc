/*
 * Loads a movie list for the view, either one page at a time for a category or all at once for a
 * shelf. It hands the view the list built so far, plus a next-page token. A flag lets only one
 * request run at a time, and each callback clears it before reporting completion. Category pages
 * are appended to the running list, while a shelf response replaces it.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Content.DiscoverContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.presenter.contract.AllContentContract

class AllContentPresenter(listener: AllContentContract.ViewContract, val isCate: Boolean)
    : CorePresenter<AllContentContract.ViewContract>(listener), AllContentContract.PresenterContract {
    /**
     * True when no request is pending; onRequestApi starts a call only while it is true, and a
     * callback sets it back.
     */
    var loaded = true
    /**
     * Results handed to the view on each update; category pages accumulate here, so the view gets
     * every page loaded so far.
     */
    var allData : ArrayList<MovieItemEntity> = ArrayList()

    override fun onItemClicked(item: MovieItemEntity) {
        listener?.onRequestOpenVodPlayer(item.createVodPlayerEnvelope())
    }

    override fun onRequestApi(page: String?, cate: String) {
        if (loaded) {
            loaded = false
            if (isCate) {
                DiscoverContentLibrary.getInstance().requestMovieByCategory(cate, page, object : CallbackPlus<List<MovieItemEntity>?> {
                    override fun onResponse(response: List<MovieItemEntity>?, vararg extra: Any?) {
                        // If the first extra value is a String, it is used as the next-page token;
                        // otherwise an empty token is passed.
                        onDataLoadFinish(response,extra[0] as? String ?: "")
                    }
                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        onDataLoadFail()
                    }
                })
            } else {
                DiscoverContentLibrary.getInstance().requestMovieByShelf(cate, object : CallbackPlus<List<MovieItemEntity>?> {
                    override fun onResponse(response: List<MovieItemEntity>?, vararg extra: Any?) {
                        // Shelf results are not paged, so earlier items are dropped and the list
                        // holds only this response.
                        allData.clear()
                        onDataLoadFinish(response,"")
                    }
                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        onDataLoadFail()
                    }
                })
            }
        }
    }

    /**
     * Appends to the list before updating the view; for example, two category pages of 20 items
     * give the view a 40-item list.
     */
    fun onDataLoadFinish(response: List<MovieItemEntity>?, nextPage: String) {
        if (response == null) return
        allData.addAll(response)
        listener?.onRequestUpdateView(allData, nextPage)
        loaded = true
        listener?.onRequestComplete(true)
    }

    fun onDataLoadFail() {
        loaded = true
        listener?.onRequestComplete(false)
    }

    override fun onSearchClicked() {
        listener?.onRequestOpenSearch()
    }
}
