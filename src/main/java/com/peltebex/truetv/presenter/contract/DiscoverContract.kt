/*
 * Defines the view and presenter interfaces for a discover screen built from shelves. The
 * presenter loads root shelves by ID and turns clicks on movies, special items, people, banners
 * and view-all links into view requests. These requests open players, web views or content lists,
 * fill sub-items, or manage a feedback prompt and a login dialog.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.Model.DataTransfer.AllContentEnvelope
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope
import com.peltebex.truetv.View.ShelfBannerTopView

class DiscoverContract {
    interface ViewContract {
        fun onRequestUpdateRootShelf(response: List<ShelfRootEntity>)
        fun onRequestMovieViewAll(model: AllContentEnvelope)
        /**
         * The data is typed Any? and tagged only by key, so the view must work out the concrete
         * type from the key and cope with null.
         */
        fun onRequestUpdateSubItem(key: String, m: Any?)
        fun onRequestOpenLivePlayer(channelId: String)
        fun onRequestOpenVodPlayer(vodPlayerEnvelope: VodPlayerEnvelope)
        fun onRequestOpenWebView(model : WebViewEnvelope)
        fun onRequestOpenFeedback()
        fun onRequestShowOrHideFeedback(isShow : Boolean)
        fun onRequestLoginTrueIdDialog()
    }

    interface PresenterContract {
        fun onRequestRootShelfApi(shelfId: String)
        /**
         * The isCate flag tells the presenter how to read cate; the title is passed along for the
         * view-all screen.
         */
        fun onMovieViewAllClicked(isCate: Boolean, cate: String, title: String)
        fun onMovieClicked(model: MovieItemEntity)
        fun onSpecialItemClicked(entity: SpecialContentEntity)
        fun onPersonItemClicked(entity: ShowActorEntity)
        fun onBannerClicked(entity: ShelfBannerTopView.PagerEntity)
        /**
         * The isLater flag separates a postponed feedback answer from an immediate one.
         */
        fun onFeedbackClicked(isLater : Boolean)
        /**
         * Used together with onRequestShowOrHideFeedback, which carries the decision back to the
         * view.
         */
        fun onCheckFeedbackTrigger()
    }
}
