/*
 * Defines the view and presenter interfaces for a live TV shelf screen. The presenter loads root
 * shelves, and the view receives them with keyed sub-item updates, live card requests and an
 * integer visibility for loading.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity

class LiveTvContract {
    interface ViewContract {
        fun onVisibleLoading(visible : Int)
        fun onRequestLiveCard()
        /**
         * The data is Any? and keyed by string, so the view must cast by key and allow null.
         */
        fun onRequestUpdateSubItem(key : String,m : Any?)
        fun onRequestUpdateRootShelf(response : List<ShelfRootEntity>)
    }

    interface PresenterContract {
        fun onRequestRootShelfApi()
    }
}
