/*
 * Keeps one in-memory library of live TV channels and categories, filled either from the front-end
 * API by prepareLiveChannel or from Hawk storage by loadCache. Categories must be loaded before
 * channels, because mapLiveChannel files each channel into the liveChannel buckets by matching its
 * article slugs against the liveCategories keys, and also indexes channels by code and by id. The
 * getters and helpers then build views from these shared maps: the EPG category list, group and
 * category views, the home shelf cards, the popular list ranked by CCU, and search results. They
 * return empty results until a load has run. Shelf and catch-up shelf responses are kept in memory
 * after their first successful request, and registered listeners are notified newest first.
 */
package com.peltebex.truetv.Content

import android.text.TextUtils
import com.facebook.internal.Utility
import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.CCUManager
import com.peltebex.truetv.Content.Interface.OnPopularChannelListener
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Manager.UserManager
import com.peltebex.truetv.FrontEndApi.Converter.LiveTvFrontEndApi
import com.peltebex.truetv.FrontEndApi.FrontEndApiRequest
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.equalsIgnoreCase
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

@JvmSuppressWildcards
class LiveTvContentLibrary {

    /**
     * Read from resources once, when the object is built. It caps the length of liveCardPresent
     * and of the popular list.
     */
    val shelfLimit = CoreApplication.getCoreContext().resources.getInteger(R.integer.shelf_limit)

    /**
     * Maps a bucket key to its channels. The keys are "all", "premium", "true-vision",
     * "premium_tvs", the matched category keys, and "popular_channel" (set by
     * updatePopularChannelList). One channel can sit in several buckets.
     */
    private val liveChannel = LinkedHashMap<String, ArrayList<LiveChannelEntity>>()
    /**
     * Rebuilt by mapLiveChannel. A duplicate id or code keeps the last channel seen.
     */
    private val channelDataMapById = LinkedHashMap<String, LiveChannelEntity>()
    private val channelDataMapByCode = LinkedHashMap<String, LiveChannelEntity>()
    /**
     * Keeps the server's category order, which allChannelSortedByCategories and cacheCategory
     * depend on.
     */
    private val liveCategories = LinkedHashMap<String, LiveCategoryEntity>()
    private val allChannelCallBack = ArrayList<CallbackPlus<List<LiveChannelEntity>>>()
    private val catchUpAllChannelMap = LinkedHashMap<String, ArrayList<CatchupInfoEntity>>()
    /**
     * Replaced, not only cleared, when the popular list is trimmed, so the "popular_channel"
     * bucket always points at the newest list.
     */
    private var liveCcu = ArrayList<LiveChannelEntity>()

    private var shelfEntities = ArrayList<ShelfRootEntity>()
    private val shelfItemMap = HashMap<String, ArrayList<ShelfSubItemEntity>>()
    private val onPopularChannelListListener = ArrayList<OnPopularChannelListener>()

    /**
     * searchChannel hands back this same list object, so the next search empties a result a caller
     * still holds.
     */
    private val searchList = ArrayList<LiveChannelEntity>()
    private val searchChannelChecker = ArrayList<String>()

    /**
     * Builds a new map on each call, with a synthetic "all" entry first and the loaded categories
     * after it in order. If the server also sends an "all" key, putAll replaces that value but the
     * key stays first.
     */
    val categoryForEpg: LinkedHashMap<String, LiveCategoryEntity>
        get () {
            val liveCategory = LinkedHashMap<String, LiveCategoryEntity>()
            val all = LiveCategoryEntity()
            all.slug = "all"
            all.titleEn = "All Channels"
            all.titleTh = "ช่องทั้งหมด"
            liveCategory["all"] = all
            liveCategory.putAll(liveCategories)
            return liveCategory
        }

    /**
     * Here "all" holds only channels that are neither premium nor TrueVision. The "premium" and
     * "premium_tvs" entries are the library's own bucket lists, not copies, so changing them
     * changes the library. For example, a premium channel appears under "premium" and
     * "premium_tvs" but not under "all".
     */
    val allChannelSortedByGroup: LinkedHashMap<String, ArrayList<LiveChannelEntity>>
        get () {
            val list = LinkedHashMap<String, ArrayList<LiveChannelEntity>>()

            val all = ArrayList<LiveChannelEntity>()
            liveChannel["all"]?.forEach { channel ->
                if (!channel.isPremium && !channel.isTrueVision) {
                    all.add(channel)
                }
            }

            val premium = liveChannel["premium"]
            val premium_tvs = liveChannel["premium_tvs"]
            list["all"] = all
            if (premium != null) {
                list["premium"] = premium
            }
            if (premium_tvs != null) {
                list["premium_tvs"] = premium_tvs
            }
            return list
        }

    /**
     * Drops the fixed buckets, then re-adds the rest in liveCategories order. A bucket whose key
     * is not a loaded category is left out, and a category with no bucket gets no entry.
     */
    val allChannelSortedByCategories: LinkedHashMap<String, ArrayList<LiveChannelEntity>>
        get () {
            val orderedCategory = LinkedHashMap<String, ArrayList<LiveChannelEntity>>()
            val category = LinkedHashMap<String, ArrayList<LiveChannelEntity>>()

            liveChannel.keys.forEach { cat ->
                if (!cat.equalsIgnoreCase("all") && !cat.equalsIgnoreCase("true-vision") && !cat.equalsIgnoreCase("premium") &&
                        !cat.equalsIgnoreCase("popular_channel") && !cat.equalsIgnoreCase("premium_tvs")) {
                    category[cat] = liveChannel[cat] ?: ArrayList()
                }
            }

            liveCategories.keys.forEach { key ->
                category[key]?.let { orderedCategory[key] = it }
            }
            return orderedCategory
        }

    /**
     * The single "premium_tvs" key holds the whole "all" bucket, which is every loaded channel, as
     * the same list instance.
     */
    val allChannelSortedByHasTvs: LinkedHashMap<String, ArrayList<LiveChannelEntity>>
        get () {
            val list = LinkedHashMap<String, ArrayList<LiveChannelEntity>>()
            val allTv = liveChannel["all"]
            if (allTv != null) {
                list["premium_tvs"] = allTv
            }
            return list
        }

    /**
     * Takes favourites and history first. If they are short of shelfLimit, it adds up to 2 random
     * free channels, 2 premium and 2 TrueVision, then tops up from "all" in order, skipping codes
     * already present. Example: with shelfLimit 10 and 3 favourites, 3+2+2+2 gives 9, and the
     * first unseen "all" channel makes 10.
     */
    val liveCardPresent: ArrayList<LiveChannelEntity>
        get () {
            val shelfLimit = shelfLimit
            var liveChannels = ArrayList<LiveChannelEntity>()
            val filterChannelCode = ArrayList<String>()

            liveChannels.addAll(getLiveFabAndRecent(shelfLimit))
            if (liveChannels.size < shelfLimit) {
                // Passing liveChannels as the already-have list keeps each random pick from
                // repeating a favourite or an earlier pick.
                liveChannels.addAll(randomLiveChannelByCate("all_freetv", 2, liveChannels))
                liveChannels.addAll(randomLiveChannelByCate("premium", 2, liveChannels))
                liveChannels.addAll(randomLiveChannelByCate("true-vision", 2, liveChannels))

                liveChannels.forEach { channel ->
                    filterChannelCode.add(channel.channelCode)
                }

                val liveChannelNewMap = getLiveChannelByCate("all")
                for (i in liveChannelNewMap.indices) {
                    val toAdd = liveChannelNewMap[i]
                    if (liveChannels.size >= shelfLimit) break
                    if (!filterChannelCode.contains(toAdd.channelCode)) {
                        liveChannels.add(toAdd)
                        filterChannelCode.add(toAdd.channelCode)
                    }
                }
            }

            // Needed because getLiveFabAndRecent can return max+1 channels.
            if (liveChannels.size > shelfLimit) {
                liveChannels = ArrayList(liveChannels.subList(0,shelfLimit))
            }
            return liveChannels
        }

    fun hasCache(): Boolean {
        // Both keys are required, because channels without categories could not be split into
        // category buckets.
        return Hawk.contains("HAWK_CACHE_LIVE_CATEGORY") && Hawk.contains("HAWK_CACHE_LIVE_CHANNEL")
    }

    /**
     * Returns true whenever no exception is thrown, including when nothing is cached. On an
     * exception it empties the category and channel maps and returns false. Categories are merged
     * into liveCategories without clearing it first.
     */
    fun loadCache(): Boolean {
        try {
            if (hasCache()) {
                val categories = Hawk.get<HashMap<String, LiveCategoryEntity> >("HAWK_CACHE_LIVE_CATEGORY")
                // strip the four-digit order prefix added by cacheCategory
                categories?.keys?.forEach { key ->
                    liveCategories[key.substring(4)] = categories[key] ?: LiveCategoryEntity()
                }

                // Read after the categories, since mapLiveChannel matches slugs against the
                // liveCategories keys.
                val response = Hawk.get<ArrayList<LiveChannelEntity> >("HAWK_CACHE_LIVE_CHANNEL")
                if (response != null) {
                    mapLiveChannel(response)
                }
            }
            return true
        } catch (e: Exception) {
            liveCategories.clear()
            liveChannel.clear()
            channelDataMapByCode.clear()
            channelDataMapById.clear()
            return false
        }
    }

    fun removePopularChannelListener(onPopularChannelListener: OnPopularChannelListener) {
        onPopularChannelListListener.remove(onPopularChannelListener)
    }

    fun addPopularChannelListener(onPopularChannelListener: OnPopularChannelListener) {
        onPopularChannelListListener.add(onPopularChannelListener)
    }

    fun removeOnChannelCompleteListener(callback: CallbackPlus<List<LiveChannelEntity>>) {
        allChannelCallBack.remove(callback)
    }

    fun addOnChannelCompleteListener(callback: CallbackPlus<List<LiveChannelEntity>>) {
        allChannelCallBack.add(callback)
    }

    /**
     * Copies "all", writes each channel's CCU from CCUManager into the shared entity, sorts by CCU
     * from highest to lowest, trims to shelfLimit and stores the result as "popular_channel".
     * Example: CCU values 50 and 120 give the order 120, then 50. A later mapLiveChannel clears
     * this bucket.
     */
    fun updatePopularChannelList(): ArrayList<LiveChannelEntity> {
        liveCcu.clear()
        val liveChannelNewMap = getLiveChannelByCate("all")
        liveChannelNewMap.indices.mapTo(liveCcu) { index ->
            liveChannelNewMap[index].also { channel ->
                channel.ccu = CCUManager.getInstance().getCCUForChannel(channel.channelCode)
            }
        }

        Collections.sort(liveCcu) { channel1, channel2 ->
            channel2.ccu - channel1.ccu
        }

        if (liveCcu.size > shelfLimit) liveCcu = ArrayList(liveCcu.subList(0, shelfLimit))
        liveChannel["popular_channel"] = liveCcu

        // Walking backwards lets a listener remove itself during its callback without another
        // listener being skipped.
        for (i in onPopularChannelListListener.size-1 downTo 0) {
            if (onPopularChannelListListener[i] != null)
                onPopularChannelListListener[i].onPopularChannelUpdated()
        }

        return liveCcu
    }

    /**
     * Creates an empty bucket on demand and returns the stored list, so callers that add to it
     * write straight into liveChannel. Asking for an unknown code leaves an empty bucket behind.
     */
    fun getCategoryChannelMap(cateCode: String): ArrayList<LiveChannelEntity>{
        if (!liveChannel.containsKey(cateCode)) {
            liveChannel[cateCode] = ArrayList()
        }
        return liveChannel[cateCode]!!
    }

    /**
     * liveCategories is kept. The "popular_channel" bucket goes with liveChannel.
     */
    fun clearLiveAll() {
        liveChannel.clear()
        channelDataMapByCode.clear()
        channelDataMapById.clear()
    }

    /**
     * Runs in order: categories, then channels. On channel success it maps them, starts the CCU
     * service, syncs the user, calls the caller's callback, calls the registered callbacks and
     * writes the Hawk cache. Any exception in that chain is routed to the channel onFailure, which
     * falls back to loadCache. A category failure reaches only the caller's callback, with no
     * cache fallback and no registered-listener notice.
     */
    fun prepareLiveChannel(callback: CallbackPlus<List<LiveChannelEntity>>?) {
        FrontEndApiRequest.requestChannelCategoryList(object : CallbackPlus<LinkedHashMap<String, LiveCategoryEntity>> {
            override fun onResponse(response_: LinkedHashMap<String, LiveCategoryEntity>?, vararg extra: Any?) {
                val response = response_
                if (response == null) {
                    onFailure(0, "Response: null")
                    return
                }

                liveCategories.clear()
                liveCategories.putAll(response)
                // The categories are persisted before the channel request, so they are cached even
                // if that request fails.
                cacheCategory(liveCategories)

                FrontEndApiRequest.requestAllChannelList(object : CallbackPlus<List<LiveChannelEntity>> {
                    override fun onResponse(response_: List<LiveChannelEntity>?, vararg extra: Any?) {
                        try {
                            val response = response_
                            // A null response makes the ArrayList copy throw a
                            // NullPointerException, which lands in the catch below and takes the
                            // cache path.
                            mapLiveChannel(ArrayList(response))
                            CCUManager.getInstance().startService()
                            DataManager.getUserManager().syncUser()
                            // This call is not wrapped on its own. If it throws, the cache write
                            // below is skipped and onFailure runs, so the caller can be answered a
                            // second time from the cache.
                            callback?.onResponse(ArrayList(response))
                            for (i in allChannelCallBack.size - 1 downTo 0) {
                                try {
                                    allChannelCallBack[i].onResponse(ArrayList(response))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Written last, so the cache only holds a list that has been mapped
                            // and delivered.
                            Hawk.put("HAWK_CACHE_LIVE_CHANNEL", response)
                        } catch (e: Exception) {
                            onFailure(0, e.message?:"")
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        CCUManager.getInstance().startService()
                        // The CCU service is started on both paths before the cache is tried.
                        if (loadCache()) {
                            // The caller receives the live "all" bucket itself, while registered
                            // callbacks get copies.
                            val response = getCategoryChannelMap("all")
                            callback?.onResponse(response)
                            for (i in allChannelCallBack.size - 1 downTo 0) {
                                try {
                                    if (allChannelCallBack[i] != null)
                                        allChannelCallBack[i]?.onResponse(ArrayList(response))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            callback?.onFailure(errorCode, errorMessage)
                            for (i in allChannelCallBack.size -1 downTo 0) {
                                try {
                                    if (allChannelCallBack[i] != null)
                                        allChannelCallBack[i]?.onFailure(errorCode, errorMessage)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                })
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                callback?.onFailure(errorCode, errorMessage)
            }
        })
    }

    /**
     * Rebuilds every bucket from scratch. Category match is by substring: a slug "sport-news"
     * lands in both "sport" and "news", and two slugs containing the same key add the channel to
     * that bucket twice. Premium or TrueVision channels also go into "premium_tvs".
     */
    @Synchronized
    private fun mapLiveChannel(response: ArrayList<LiveChannelEntity>) {
        clearLiveAll()
        for (channel in response) {
            getCategoryChannelMap("all").add(channel)
            channelDataMapByCode.put(channel.channelCode, channel)
            channelDataMapById.put(channel.id, channel)

            if (channel.isPremium) {
                getCategoryChannelMap("premium").add(channel)
            }

            if (channel.isTrueVision) {
                getCategoryChannelMap("true-vision").add(channel)
            }

            if (channel.isPremium || channel.isTrueVision) {
                getCategoryChannelMap("premium_tvs").add(channel)
            }

            if (channel.article_category != null) {
                for (slug in channel.article_category) {
                    for (key in liveCategories.keys) {
                        if (slug.contains(key)) {
                            getCategoryChannelMap(key).add(channel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefixes each key with its index, so "news" and "sport" become "0000news" and "0001sport".
     * loadCache strips the first four characters to get the key back.
     */
    private fun cacheCategory(liveCategories: LinkedHashMap<String, LiveCategoryEntity>) {
        val cateMap = HashMap<String, LiveCategoryEntity>()
        var i = 0
        for (key in liveCategories.keys) {
            try {
                // four-digit prefix keeps the category order inside the unordered map
                val sortKey = String.format("%04d%s", i, key)
                cateMap[sortKey] = liveCategories[key] ?: LiveCategoryEntity()
                i++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Hawk.put("HAWK_CACHE_LIVE_CATEGORY", cateMap)
    }

    /**
     * Answers from memory when a non-empty list is cached, passing the stored list itself. An
     * empty response leaves the cache empty, so the next call requests again.
     */
    fun requestLiveShelfList(callback: CallbackPlus<List<ShelfRootEntity>>?) {
        if (!shelfEntities.isEmpty()) {
            callback?.onResponse(shelfEntities)
        } else {
            LiveTvFrontEndApi.requestLiveShelfList(object : CallbackPlus<List<ShelfRootEntity>> {
                override fun onResponse(response_: List<ShelfRootEntity>?, vararg extra: Any?) {
                    val response = response_
                    if (response == null) {
                        onFailure(0, "Response: null")
                        return
                    }
                    shelfEntities.clear()
                    shelfEntities.addAll(response)
                    callback?.onResponse(response)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    callback?.onFailure(errorCode, errorMessage)
                }
            })
        }
    }

    /**
     * Returns null until categories are loaded.
     */
    fun getCategoryDetail(cateCode: String): LiveCategoryEntity? {
        return if (liveCategories.containsKey(cateCode)) liveCategories[cateCode] else null
    }

    /**
     * Looks up the code index built by mapLiveChannel, so it returns null before any load.
     */
    fun getChannel(channelCode: String?): LiveChannelEntity? {
        return if (channelDataMapByCode.containsKey(channelCode)) channelDataMapByCode[channelCode] else null
    }

    /**
     * For each search term, an all-digit term first matches digital channel numbers exactly. Every
     * term then matches by substring against the digital numbers, the English and Thai titles run
     * together, and that text with spaces removed. The code checker keeps a channel from appearing
     * twice across buckets and terms. In the second pass, channels whose digitalNo is null are not
     * matched, not even by title.
     */
    fun searchChannel(search: String): ArrayList<LiveChannelEntity> {
        searchChannelChecker.clear()
        searchList.clear()

        val s = search.toLowerCase()
        val groupString = UtilsPlus.groupSameString(s, " ")

        val nonFormalSearch = UtilsPlus.getSearchMethod(groupString.trim())
        nonFormalSearch.forEach { m: String ->
            if (TextUtils.isDigitsOnly(m)) {
                liveChannel.keys.forEach { c: String ->
                    liveChannel[c]?.forEach { channel: LiveChannelEntity ->
                        if (!searchChannelChecker.contains(channel.channelCode)) {
                            for (digit: LiveChannelEntity.DigitalNoEntity in channel.digitalNo) {
                                if (digit.number.trim().equalsIgnoreCase(m)) {
                                    searchChannelChecker.add(channel.channelCode)
                                    searchList.add(channel)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            liveChannel.keys.forEach { c: String ->
                liveChannel[c]?.forEach { channel: LiveChannelEntity ->
                    if (!searchChannelChecker.contains(channel.channelCode)) {

                        var isHasDigital = false
                        val digital = channel.digitalNo
                        if (digital != null) {
                            digital.forEach { digitalNo: LiveChannelEntity.DigitalNoEntity ->
                                if (digitalNo.number.trim().toLowerCase().contains(m)) {
                                    isHasDigital = true
                                }
                            }
                            val combineNameText = channel.titleEn + channel.titleTh
                            val nameText = combineNameText.toLowerCase()

                            if (isHasDigital || nameText.contains(m) || nameText.replace(" ", "").contains(m)) {
                                searchChannelChecker.add(channel.channelCode)
                                searchList.add(channel)
                            }
                        }
                    }
                }
            }
        }
        return searchList
    }

    /**
     * Returns a copy, so callers can reorder or trim it without touching the library. An unknown
     * code gives an empty list.
     */
    fun getLiveChannelByCate(cateCode: String?): ArrayList<LiveChannelEntity> {
        val liveChannelNewMap = ArrayList<LiveChannelEntity>()
        if (liveChannel.containsKey(cateCode)) {
            liveChannel[cateCode]?.let { liveChannelNewMap.addAll(it) }
        }
        return liveChannelNewMap
    }

    /**
     * Favourites come first, in favourite order, then history entries whose code was not already
     * added. The limit is checked before each add, so max 3 can yield 4 channels. A negative max
     * means no limit. Codes that do not resolve through getChannel are skipped.
     */
    fun getLiveFabAndRecent(max: Int): ArrayList<LiveChannelEntity> {
        val filterChannel = ArrayList<LiveChannelEntity>()
        val filterResult = ArrayList<String>()
        val userManager = UserManager.getInstance()

        var i = 0
        while (i < userManager.favoriteCount) {
            if (filterChannel.size > max && max >= 0)
                break
            val favChannelCode = userManager.getFavoriteChannelCode(i)
            val channel = getChannel(favChannelCode)
            if (channel != null) {
                filterChannel.add(channel)
                filterResult.add(channel.channelCode)
            }
            i++
        }

        i = 0
        while (i < userManager.channelHistoryCount) {
            if (filterChannel.size > max && max >= 0)
                break

            val channel = UserManager.getInstance().getChannelHistory(i)
            if (!filterResult.contains(channel)) {
                val fullChannel = getChannel(channel)
                if (fullChannel != null) {
                    filterChannel.add(fullChannel)
                    filterResult.add(channel)
                }
            }
            i++
        }
        return filterChannel
    }

    /**
     * "all_freetv" reads the "all" bucket. For "all" or "all_freetv" it drops premium and
     * TrueVision channels, and "all_freetv" also drops those flagged
     * isSubscriptionOffRequireLogin. It then shuffles and keeps at most maxSize channels. An
     * unknown category gives an empty list.
     */
    fun randomLiveChannelByCate(cate: String, maxSize: Int, alreadyHaveChannel: ArrayList<LiveChannelEntity>?): ArrayList<LiveChannelEntity> {
        var list = ArrayList<LiveChannelEntity>()
        val cateCode = if (cate.equalsIgnoreCase("all_freetv")) "all" else cate
        val channels = liveChannel[cateCode]

        channels?.let {
            list.addAll(it)
            if (alreadyHaveChannel != null) {
                removeDuplicateChannel(list, alreadyHaveChannel)
            }

            if (cate.equalsIgnoreCase("all") || cate.equalsIgnoreCase("all_freetv")) {
                // Backwards, so removeAt does not shift the indexes still to be checked.
                for (i in list.size - 1 downTo 0) {
                    if (list[i]!!.isPremium || list[i]!!.isTrueVision) {
                        list.removeAt(i)
                    } else if (cate.equalsIgnoreCase("all_freetv") && list[i]!!.isSubscriptionOffRequireLogin) {
                        list.removeAt(i)
                    }
                }
            }

            Collections.shuffle(list)
            if (list.size > maxSize) {
                list = ArrayList(list.subList(0,maxSize))
            }
        }
        return list
    }

    /**
     * Compares codes ignoring case and removes from the end, so earlier indexes stay valid while
     * the loop runs.
     */
    fun removeDuplicateChannel(target: ArrayList<LiveChannelEntity>, alreadyHaveChannel: ArrayList<LiveChannelEntity>) {
        for (i in target.size-1 downTo 0) {
            for (j in alreadyHaveChannel.indices) {
                if (target[i]!!.channelCode.equalsIgnoreCase(alreadyHaveChannel[j].channelCode)) {
                    target.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * A cached shelf is answered with a new list built from the stored items. A failed request is
     * not cached, so the next call retries.
     */
    fun requestCatchUpShelf(shelfCode: String, callback: CallbackPlus<List<ShelfSubItemEntity>>?) {
        if (shelfItemMap.containsKey(shelfCode)) {
            callback?.let {
                it.onResponse(Utility.arrayList(*shelfItemMap[shelfCode]?.toTypedArray()?: arrayOf<ShelfSubItemEntity>()))
            }
        } else FrontEndApiRequest.requestCatchUpShelf(shelfCode, object : CallbackPlus<List<ShelfSubItemEntity>> {
            override fun onResponse(entities_: List<ShelfSubItemEntity>?, vararg extra: Any?) {
                val entities = entities_
                if (entities == null) {
                    onFailure(0, "Response: null")
                    return
                }
                // Stores a copy, so later changes to the response list do not reach the cache.
                shelfItemMap[shelfCode] = ArrayList(entities)
                callback?.onResponse(entities)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                callback?.onFailure(errorCode, errorMessage)
            }
        })
    }

    /**
     * Forwards the first extra value from the API response. The response must carry at least one
     * extra, or the indexing throws.
     */
    fun requestStreamChannel(lang: String, channel_id: String, callback: CallbackPlus<LiveChannelEntity>?) {
        FrontEndApiRequest.requestStreamByChannel(lang, channel_id, object : CallbackPlus<LiveChannelEntity> {
            override fun onResponse(response: LiveChannelEntity?, vararg extra: Any?) {
                if (response == null) {
                    onFailure(0, "Response: null")
                    return
                }
                callback?.onResponse(response, extra[0])
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                callback?.onFailure(errorCode, errorMessage)
            }
        })
    }

    /**
     * Uses the id index filled by mapLiveChannel, so it returns null before any load.
     */
    fun getChannelById(channelId: String?): LiveChannelEntity? {
        return if (channelDataMapById.containsKey(channelId)) channelDataMapById[channelId] else null
    }

    /**
     * Created lazily on first access, with no locking. clear() drops the instance, so the next
     * access builds one with empty maps and none of the old listeners.
     */
    companion object {
        private var mInstance: LiveTvContentLibrary? = null

        /**
         * The JvmName avoids a JVM signature clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("instanceOf") fun getInstance(): LiveTvContentLibrary = instance

        val instance: LiveTvContentLibrary
            get() {
                mInstance?.let {
                    return it
                }
                mInstance = LiveTvContentLibrary()
                return mInstance!!
            }

        fun clear() {
            mInstance = null
        }
    }
}
