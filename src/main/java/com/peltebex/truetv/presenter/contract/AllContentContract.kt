/*
 * Defines the view and presenter interfaces for a paged, category-filtered movie list. The
 * presenter takes page and category requests and clicks, and answers through list updates, a
 * completion flag or player and search navigation.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope

interface AllContentContract {
    interface ViewContract {
        fun onRequestUpdateView(data : List<MovieItemEntity>,nextPage : String)
        fun onRequestOpenVodPlayer(vodPlayerEnvelope : VodPlayerEnvelope)
        fun onRequestOpenSearch()
        fun onRequestComplete(isSuccess : Boolean)
    }

    interface PresenterContract {
        /**
         * The page is nullable, so a request can be made without a page token; the view later
         * receives the following token as nextPage.
         */
        fun onRequestApi(page : String?,cate : String)
        fun onSearchClicked()
        fun onItemClicked(item : MovieItemEntity)
    }
}
