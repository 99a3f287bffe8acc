/*
 * Runs a live TV search at once on every call, while movie and program searches are debounced.
 * Each call cancels the pending runnable and schedules a new one, so only the last call within the
 * delay fires them. All three searches report to the same callback, so it can receive several
 * results per query. One shared instance comes from getInstance().
 */
package com.peltebex.truetv.Content

import android.os.Handler

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Converter.SearchFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus

class SearchContentLibrary {
    val debounceHandler: Handler
    /**
     * debounce timer used to hold off API call until user no longer changes the text
     */
    var debounceRunnable: Runnable? = null

    init {
        // The no-argument Handler binds to the constructing thread's Looper, so the delayed
        // searches run on that thread.
        this.debounceHandler = Handler()
    }

    fun searchGlobal(queryString: String?, page: String?, callback: CallbackPlus<Any>?) {
        SearchFrontEndApi.searchLiveTv(queryString, callback)
        if (debounceRunnable != null) {
            debounceHandler.removeCallbacks(debounceRunnable)
        }
        debounceHandler.removeCallbacks(null)
        debounceRunnable = object : Runnable {
            override fun run() {
                SearchFrontEndApi.searchMovie(queryString, page, callback)
                SearchFrontEndApi.searchProgram(queryString, page, callback)
            }
        }
        // Calls at 0 ms and 500 ms leave only the second runnable, which fires at 1200 ms.
        debounceHandler.postDelayed(debounceRunnable, DEBOUCHING_TIME)
    }

    /**
     * Not debounced: each call reaches the API immediately.
     */
    fun searchMovie(queryString: String?, page: String?, callback: CallbackPlus<Any>?) {
        SearchFrontEndApi.searchMovie(queryString, page, callback)

    }
    fun requestShelfLocalOrder(): List<ShelfRootEntity> {
        return SearchFrontEndApi.requestShelfOrder()
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val DEBOUCHING_TIME = 700L
        private var mInstance: SearchContentLibrary? = null

        fun getInstance(): SearchContentLibrary {
            if (mInstance == null)
                mInstance = SearchContentLibrary()
            return mInstance!!
        }

        fun clear() {
            if (mInstance != null) {
                mInstance = null
            }
        }
    }
}
