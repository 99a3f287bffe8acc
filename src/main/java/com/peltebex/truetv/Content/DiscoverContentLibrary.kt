/*
 * Fetches the discover screen's data through MovieFrontEndApi and passes results or failures on to
 * CallbackPlus callbacks: person lists, special content, movies per shelf or per shelf and
 * category, shelf roots, and the top banner. Movie, shelf-root and banner results are kept in
 * memory on a lazily created singleton and also written to Hawk. Later calls answer from memory
 * without a network request, and failed requests answer from the Hawk copy when one exists. Person
 * and special content requests are passed through with no caching. Calling clear() empties only
 * the memory side, because a new instance starts with empty maps while the Hawk entries stay.
 */
package com.peltebex.truetv.Content

import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Converter.MovieFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.View.ShelfBannerTopView

// This is for discover
class DiscoverContentLibrary {

        companion object {

                /**
                 * Stays null until the first getInstance call, and becomes null again after
                 * clear().
                 */
                var mInstance: DiscoverContentLibrary? = null

                /**
                 * Returns the same instance on every call until clear() runs, and builds a new,
                 * empty one after that.
                 */
                fun getInstance(): DiscoverContentLibrary {
                        return mInstance ?: kotlin.run {
                                mInstance = DiscoverContentLibrary()
                                mInstance!!
                        }
                }

                /**
                 * Dropping the instance discards all three in-memory caches. Hawk entries are not
                 * removed, so network failures can still fall back to them.
                 */
                fun clear() {
                        mInstance = null
                }
        }

        /**
         * Holds shelf roots in memory, keyed by shelfId. Only requestDiscoverShelf fills it, and
         * only after a successful non-null response.
         */
        private val shelfRootList = HashMap<String, ArrayList<ShelfRootEntity>>()
        /**
         * Holds the cached banner pages. A non-empty list counts as a cache hit in
         * requestShelfListBanner.
         */
        private val shelfBanner = ArrayList<ShelfBannerTopView.PagerEntity>()
        /**
         * Holds movie pages keyed by shelf code, or by shelfCode + "_" + category for category
         * requests. For example, shelf "A" with category "drama" gives "A_drama", and a null
         * category gives "A_null".
         */
        private val shelfIdMap = HashMap<String, ShelfIdCache>()

        /**
         * Holds one fetched page of movies plus the next-page value that came with it. The same
         * object is stored both in shelfIdMap and inside the map persisted under
         * HAWK_CACHE_DISCOVER_SHELF_ID.
         */
        private class ShelfIdCache : CoreModel() {
                var nextPage: String? = null
                var shelfList = ArrayList<MovieItemEntity>()
        }

        /**
         * Forwards the response unchanged and reports every failure with error code 0. When
         * shelfCode is null, no request is made and the callback is never called.
         */
        fun requestPersonContentList(shelfCode: String?, callback: CallbackPlus<List<ShowActorEntity>>) {
                shelfCode?.let {
                        MovieFrontEndApi.requestPersonContent(it, object : CallbackPlus<List<ShowActorEntity>> {
                                override fun onResponse(response: List<ShowActorEntity>?, vararg extra: Any?) {
                                        callback.onResponse(response)
                                }

                                override fun onFailure(errorCode: Int, errorMessage: String?) {
                                        callback.onFailure(0, errorMessage)
                                }

                        })
                }
        }

        /**
         * Passes content through the same way as requestPersonContentList, with no caching and
         * error code 0 on failure.
         */
        fun requestSpecialContentList(shelfCode: String?, callback: CallbackPlus<List<SpecialContentEntity>>) {
                shelfCode?.let {
                        MovieFrontEndApi.requestSpecialContent(it, object : CallbackPlus<List<SpecialContentEntity>> {
                                override fun onResponse(response: List<SpecialContentEntity>?, vararg extra: Any?) {
                                        callback.onResponse(response)
                                }

                                override fun onFailure(errorCode: Int, errorMessage: String?) {
                                        callback.onFailure(0, errorMessage)
                                }

                        })
                }
        }

        /**
         * On a memory hit, answers synchronously with the cached list and its nextPage as the
         * extra value. Otherwise it fetches, caches and forwards the result.
         */
        fun requestMovieByCategory(shelfCode: String?, category: String?, callback: CallbackPlus<List<MovieItemEntity>>) {
                shelfCode?.let {
                        if (shelfIdMap.containsKey(shelfCode + "_" + category)) {
                                shelfIdMap[shelfCode + "_" + category]?.shelfList?.let { shelfList ->
                                        callback.onResponse(shelfList, shelfIdMap[shelfCode + "_" + category]?.nextPage)
                                }
                        } else {
                                MovieFrontEndApi.requestMovieByCategory(it, category, object : CallbackPlus<List<MovieItemEntity>> {
                                        override fun onResponse(response: List<MovieItemEntity>?, vararg extra: Any?) {
                                                if (response == null)
                                                        // A null response goes through this object's own
                                                        // onFailure, so it gets the same Hawk fallback as a
                                                        // network error.
                                                        onFailure(0, "Response: null")
                                                else {
                                                        // The first extra value from the API is treated as
                                                        // the next-page value and stored with the list. It
                                                        // is forwarded again so the caller can request
                                                        // further pages.
                                                        cacheMovies(shelfCode + "_" + category, extra[0] as String, response)

                                                        callback.onResponse(response, extra[0])
                                                }
                                        }

                                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                                                // Falls back to the persisted map. If there is no
                                                // entry for this key, the !! throws inside the try,
                                                // and the caller gets the original error message
                                                // with code 0. The fallback data is not copied back
                                                // into shelfIdMap, so the next call tries the
                                                // network again.
                                                if (Hawk.contains("HAWK_CACHE_DISCOVER_SHELF_ID"))
                                                        try {
                                                                val map = Hawk.get<HashMap<String, ShelfIdCache>>("HAWK_CACHE_DISCOVER_SHELF_ID")
                                                                callback.onResponse(map[shelfCode + "_" + category]!!.shelfList, map[shelfCode + "_" + category]!!.nextPage)
                                                        } catch (e: Exception) {
                                                                callback.onFailure(0, errorMessage)
                                                        }
                                                else
                                                        callback.onFailure(0, errorMessage)
                                        }

                                })
                        }
                }
        }

        fun requestMovieByShelf(shelfCode: String?, callback: CallbackPlus<List<MovieItemEntity>>) {
                shelfCode?.let {
                        // Plain shelf requests use the bare shelfCode as the key, so they never
                        // collide with "shelf_category" keys.
                        if (shelfIdMap.containsKey(shelfCode)) {
                                shelfIdMap[shelfCode]?.shelfList?.let { shelfList ->
                                        callback.onResponse(shelfList, shelfIdMap[shelfCode]?.nextPage)
                                }
                        } else {
                                MovieFrontEndApi.requestMovieByShelf(it, object : CallbackPlus<List<MovieItemEntity>> {
                                        override fun onResponse(response: List<MovieItemEntity>?, vararg extra: Any?) {
                                                if (response == null)
                                                        onFailure(0, "Response: null")
                                                else {
                                                        // Stores a null nextPage. A later memory hit
                                                        // therefore passes null as the extra value, while
                                                        // this first answer passes no extra at all.
                                                        cacheMovies(shelfCode, null, response)
                                                        callback.onResponse(response)
                                                }
                                        }

                                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                                                if (Hawk.contains("HAWK_CACHE_DISCOVER_SHELF_ID"))
                                                        try {
                                                                val map = Hawk.get<HashMap<String, ShelfIdCache>>("HAWK_CACHE_DISCOVER_SHELF_ID")
                                                                // Answers from the persisted map without a next-page
                                                                // extra. A missing entry throws and is reported as a
                                                                // failure with code 0.
                                                                callback.onResponse(map[shelfCode]!!.shelfList)
                                                        } catch (e: Exception) {
                                                                callback.onFailure(0, errorMessage)
                                                        }
                                                else
                                                        callback.onFailure(0, errorMessage)
                                        }

                                })
                        }
                }
        }


        /**
         * Replaces any earlier page for this key. It stores a copy of the response, not the
         * caller's list, in both memory and Hawk.
         */
        private fun cacheMovies(shelfCode: String, nextPage: String?, response: List<MovieItemEntity>) {
                val cache = ShelfIdCache().apply {
                        shelfList = ArrayList(response)
                        this.nextPage = nextPage
                }
                // Store in memory
                shelfIdMap[shelfCode] = cache

                // Store preference
                if (!Hawk.contains("HAWK_CACHE_DISCOVER_SHELF_ID"))
                        // Seeds an empty map on first use, so that the read-modify-write below
                        // always has a map to read.
                        Hawk.put("HAWK_CACHE_DISCOVER_SHELF_ID", HashMap<String, ShelfIdCache>())

                try {
                        // Reads the whole persisted map, changes one key and writes it back.
                        // Entries for other shelves survive because only this key is overwritten.
                        val map = Hawk.get<HashMap<String, ShelfIdCache>>("HAWK_CACHE_DISCOVER_SHELF_ID")
                        map[shelfCode] = cache
                        Hawk.put("HAWK_CACHE_DISCOVER_SHELF_ID", map)
                } catch (e: Exception) {
                        // A persistence error is only logged. The memory entry was already set
                        // above, so the current instance still serves this page.
                        e.printStackTrace()
                }
        }

        fun requestDiscoverShelf(shelfId: String, callback: CallbackPlus<List<ShelfRootEntity>>) {
                // Answers from memory only when this exact shelfId was loaded before. A different
                // shelfId always triggers a request.
                if (shelfRootList.isNotEmpty() && shelfRootList.containsKey(shelfId))
                        shelfRootList[shelfId]?.let {
                                callback.onResponse(it)
                        }
                else {
                        // Each shelf gets its own Hawk key. For example, shelfId "home" persists
                        // under "HAWK_CACHE_DISCOVER_SHELF_ROOThome".
                        val cacheKey = "HAWK_CACHE_DISCOVER_SHELF_ROOT" + shelfId

                        MovieFrontEndApi.requestShelf(shelfId, true, object : CallbackPlus<List<ShelfRootEntity>> {
                                override fun onResponse(response: List<ShelfRootEntity>?, vararg extra: Any?) {
                                        if (response == null)
                                                onFailure(0, "Response: null")
                                        else {
                                                // Store in memory
                                                shelfRootList[shelfId] = ArrayList(response)

                                                // Store preference
                                                Hawk.put(cacheKey, response)

                                                callback.onResponse(response)
                                        }
                                }

                                override fun onFailure(errorCode: Int, errorMessage: String?) {
                                        // On a read error from Hawk, the incoming errorCode is
                                        // kept. When there is no cached copy, the code becomes 0.
                                        // The fallback list is not put into shelfRootList.
                                        if (Hawk.contains(cacheKey))
                                                try {
                                                        val list = Hawk.get<List<ShelfRootEntity>>(cacheKey)
                                                        callback.onResponse(list)
                                                } catch (e: Exception) {
                                                        callback.onFailure(errorCode, errorMessage)
                                                }
                                        else {
                                                callback.onFailure(0, errorMessage)
                                        }
                                }

                        })
                }
        }

        fun requestShelfListBanner(callback: CallbackPlus<List<ShelfBannerTopView.PagerEntity>>) {
                // A successful but empty response leaves this list empty. The next call therefore
                // requests the banner again instead of hitting the cache.
                if (shelfBanner.isNotEmpty()) {
                        callback.onResponse(shelfBanner)
                } else {
                        MovieFrontEndApi.requestShelfListBanner(object : CallbackPlus<List<ShelfBannerTopView.PagerEntity>> {
                                override fun onResponse(response: List<ShelfBannerTopView.PagerEntity>?, vararg extra: Any?) {
                                        if (response == null)
                                                onFailure(0, "Response: null")
                                        else {
                                                // Clears before adding, so the list only ever holds
                                                // the latest response.
                                                shelfBanner.apply {
                                                        clear()
                                                        addAll(response)
                                                }

                                                Hawk.put("HAWK_CACHE_DISCOVER_SHELF_BANNER", response)

                                                // The received extras array is passed on as one
                                                // single extra argument, not spread back out into
                                                // separate values.
                                                callback.onResponse(response, extra)
                                        }
                                }

                                override fun onFailure(errorCode: Int, errorMessage: String?) {
                                        // Falls back to the persisted banner, keeping the original
                                        // errorCode in both failure branches. shelfBanner stays
                                        // empty, so later calls keep retrying the network until
                                        // one succeeds.
                                        if (Hawk.contains("HAWK_CACHE_DISCOVER_SHELF_BANNER"))
                                                try {
                                                        callback.onResponse(Hawk.get<List<ShelfBannerTopView.PagerEntity>>("HAWK_CACHE_DISCOVER_SHELF_BANNER"))
                                                } catch (e: Exception) {
                                                        callback.onFailure(errorCode, errorMessage)
                                                }
                                        else
                                                callback.onFailure(errorCode, errorMessage)
                                }

                        })
                }
        }
}
