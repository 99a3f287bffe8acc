/*
 * Watches a RecyclerView and asks a RecyclerViewLoadMoreEvent listener for more data once the end
 * of the list is reached. An inner scroll listener tracks the first and last visible positions and
 * forwards changes to this object, which acts only on last-position changes. The constructor also
 * checks once whether the list already cannot scroll forward, so a short or empty list still gets
 * a first request. Every page key passed to the trigger is recorded, so a page fires at most once
 * until clearLoaded.
 */
package com.peltebex.truetv.HelperPlus

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewPositionHelper

class RecyclerViewLoadMoreUtils(recyclerView: RecyclerView, listener: RecyclerViewLoadMoreEvent?) : OnPositionChangeListener {

    val recyclerView: RecyclerView = recyclerView
    /**
     * When null, the constructor check is skipped and last-position changes see a data size of 0
     * and do nothing.
     */
    var listener: RecyclerViewLoadMoreEvent? = listener
    private val onScrollListener = OnScrollListener()

    /**
     * Page keys already passed to onRequestDataTrigger, searched by equals on every check.
     */
    private val loadMoreChecker = ArrayList<String?>()


    init {
        // The helper must be in place before scroll events arrive; without it both positions stay
        // -1 and no change is reported.
        onScrollListener.setRecyclerView(recyclerView)

        onScrollListener.setOnPositionChangeListener(this)

        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)

        if (this.listener != null) {
            val lManager = recyclerView.layoutManager
            if (when {
                        // Asks whether the list can still scroll toward its end (direction 1)
                        // along its orientation; any other layout manager is treated as vertical.
                        lManager is LinearLayoutManager && lManager.orientation == LinearLayoutManager.HORIZONTAL -> !recyclerView.canScrollHorizontally(1)
                        lManager is LinearLayoutManager && lManager.orientation == LinearLayoutManager.VERTICAL -> !recyclerView.canScrollVertically(1)
                        lManager is GridLayoutManager && lManager.orientation == GridLayoutManager.HORIZONTAL -> !recyclerView.canScrollHorizontally(1)
                        else -> !recyclerView.canScrollVertically(1)
                    }) {
                if (recyclerView.adapter != null) {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // Fires only if the adapter holds no more items than the listener reports;
                    // e.g. 0 items and size 0 requests page null, 5 items and size 5 requests
                    // onRequestPage(4).
                    if (itemCount <= this.listener!!.onRequestDataSize()) {
                        if (itemCount - 1 < 0) {
                            if (!this.isLoaded(null)) {
                                this.listener!!.onRequestDataTrigger(null)
                            }
                        } else {
                            if (!this.isLoaded(this.listener!!.onRequestPage(itemCount - 1))) {
                                this.listener!!.onRequestDataTrigger(this.listener!!.onRequestPage(itemCount - 1))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method for clear loaded (mean :: allow to load again of they had loaded before)
     */
    fun clearLoaded() {
        loadMoreChecker.clear()
    }

    // Reports whether the page was requested before; records it if not. Empty pages count as null.
    private fun isLoaded(page: String?): Boolean {

        var def: String? = null
        if (page != null && page.isNotEmpty())
            def = page

        // Example: onRequestPage returning "3" twice triggers a load only the first time, until
        // clearLoaded.
        val contains = loadMoreChecker.contains(def)

        if (!contains)
            loadMoreChecker.add(def)

        return contains

    }

    interface RecyclerViewLoadMoreEvent {
        fun onRequestDataSize(): Int
        /**
         * Called with the last index of the data; its result is the de-duplication key and the
         * trigger argument.
         */
        fun onRequestPage(position: Int): String?
        fun onRequestDataTrigger(page: String?)
    }

    override fun onPositionFirstChangeListener(newPosition: Int, oldPosition: Int) {
        // do nothing
    }

    override fun onPositionLastChangeListener(newPosition: Int, oldForLastPosition: Int) {
        val itemCount = listener?.onRequestDataSize() ?: 0
        if (itemCount == 0)
            return

        // Compares with the listener's data size, not the adapter count; e.g. size 20 fires only
        // when the last visible position becomes 19.
        if (newPosition == itemCount - 1) {
            val page = listener?.onRequestPage(itemCount - 1)
            if (!this.isLoaded(page)) {
                listener?.onRequestDataTrigger(page)
            }
        }
    }

    private inner class OnScrollListener : RecyclerView.OnScrollListener() {

        private var recyclerViewPositionHelper: RecyclerViewPositionHelper? = null
        private var onPositionChangeListener: OnPositionChangeListener? = null

        private var oldForFirstPosition = -1
        private var oldForLastPosition = -1

        fun setRecyclerView(recyclerView: RecyclerView) {
            this.recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(recyclerView)
        }

        fun setOnPositionChangeListener(onPositionChangeListener: OnPositionChangeListener) {
            this.onPositionChangeListener = onPositionChangeListener
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (onPositionChangeListener == null)
                return

            var firstVisibleItemPosition = -1
            if (recyclerViewPositionHelper != null) {
                firstVisibleItemPosition = recyclerViewPositionHelper!!.findFirstVisibleItemPosition()
            }
            // Stored positions start at -1, so the first non-negative one counts as a change;
            // negative results are ignored and leave the stored value unchanged.
            if (firstVisibleItemPosition != oldForFirstPosition && firstVisibleItemPosition >= 0) {
                if (onPositionChangeListener != null) {
                    onPositionChangeListener!!.onPositionFirstChangeListener(firstVisibleItemPosition, oldForFirstPosition)
                }
                oldForFirstPosition = firstVisibleItemPosition
            }

            var lastVisibleItemPosition = -1
            if (recyclerViewPositionHelper != null) {
                lastVisibleItemPosition = recyclerViewPositionHelper!!.findLastVisibleItemPosition()
            }
            if (lastVisibleItemPosition != oldForLastPosition && lastVisibleItemPosition >= 0) {
                if (onPositionChangeListener != null) {
                    onPositionChangeListener!!.onPositionLastChangeListener(lastVisibleItemPosition, oldForLastPosition)
                }
                oldForLastPosition = lastVisibleItemPosition
            }
        }

    }
}
