/*
 * Runs three kinds of search and hands the results to a CallbackPlus as shelf entities for
 * display: live channels come from the local channel library, movies and series come from a paged
 * search API, and TV programs come from the EPG within a two-week window. Each search returns at
 * once on a null or empty query, without calling the callback. Movie search turns the API body
 * into one shelf holding a movie list, and it asks for the next page again when a page comes back
 * empty. Program search splits EPG entries into catch-up and broadcast groups and sorts each
 * group. It puts a header shelf before each group that is not empty. The private builders each
 * create a new shelf pair whose code joins a type key with an index.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.Lang
import com.peltebex.truetv.Model.SearchByApiEntity
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.equalsIgnoreCase

import retrofit2.Call
import retrofit2.Response

object SearchFrontEndApi {
    fun searchLiveTv(queryString: String?, callback: CallbackPlus<Any>?) {
        // A null or empty query leaves the callback uncalled, so the caller gets neither a
        // response nor a failure.
        if (queryString.isNullOrEmpty()) return
        // The page is always 0 here, so the live result shelf always has the code "by_live0".
        val pageId = 0
        val listResult = LiveTvContentLibrary.getInstance().searchChannel(queryString)

        if (listResult.isNullOrEmpty()) {
            callback?.onFailure(0, "Not found channel")
        } else {
            // On success a single shelf is returned, and its data is the whole matched channel
            // list.
            callback?.onResponse(getShelfRootForLive(pageId).also { it.data = listResult })
        }
    }

    fun searchMovie(queryString: String?, page: String?, callback: CallbackPlus<Any>?) {
        if (queryString.isNullOrEmpty()) return
        ApiRequest.requestHeaveSearch(queryString, page, object: Callback<SearchByApiEntity>() {

            override fun onResponse(
                call: Call<SearchByApiEntity>?,
                response: Response<SearchByApiEntity>?
            ) {
                super.onResponse(call, response)
                val rootShelf = convertToSearchData(response?.body())
                if (rootShelf != null) {
                    // -- Empty page with another next page: search that page
                    if ((rootShelf.data as? List<*>)?.isEmpty() == true && page != rootShelf.nextPage &&
                        !(rootShelf.nextPage as? String).isNullOrEmpty()) {
                        searchMovie(queryString, rootShelf.nextPage as? String, callback)
                        return
                    }
                    // -- IF movie not found in nextPage
                    if ((rootShelf.data as? List<*>)?.isEmpty() == true) {
                        // Calling this object's own onFailure passes through super.onFailure and
                        // then reaches callback.onFailure with this message.
                        onFailure(call, Exception("Movie not found"))
                        return
                    }
                    // When callback is null the safe call yields null, so the elvis branch runs
                    // onFailure, which then has no callback to notify.
                    callback?.onResponse(rootShelf) ?: onFailure(call, Exception("Movie not found"))
                } else {
                    onFailure(call, Exception("Movie not found"))
                }
            }

            override fun onFailure(call: Call<SearchByApiEntity>?, t: Throwable?) {
                super.onFailure(call, t)
                // Failures always reach the caller with code 0, and a null message becomes an
                // empty string.
                callback?.onFailure(0, t?.message ?: "")
            }
        })
    }

    fun searchProgram(queryString: String?, page: String?, callback: CallbackPlus<Any>?) {
        if (queryString.isNullOrEmpty()) return
        val criteria = EpgSendApiModel()
        criteria.title = queryString
        val nowTimeStamp = TimePlus.getNowMillis()
        // 7 × 24 × 3600 = 604800 as an Int, and multiplying by 1000L moves to Long, giving
        // 604,800,000 ms without Int overflow.
        val weekMillisOffset = 7 * 24 * 3600 * 1000L
        // The query window runs from the day seven days before now to the day seven days after it,
        // both written as yyyy-MM-dd.
        criteria.startDate = TimePlus.millisToDateString((nowTimeStamp - weekMillisOffset), "yyyy-MM-dd")
        criteria.endDate = TimePlus.millisToDateString((nowTimeStamp + weekMillisOffset), "yyyy-MM-dd")

        EpgFrontEndApi.requestEpg(criteria, object: CallbackPlus<ArrayList<EpgProgramEntity>> {
            override fun onResponse(response: ArrayList<EpgProgramEntity>?, vararg extra: Any?) {
                val searchResultList = convertToSearchData(response)
                // The converted list also holds header shelves, so it is not empty only when at
                // least one program passed the catch-up or broadcast filter.
                if (searchResultList.isNotEmpty()) {
                    callback?.onResponse(searchResultList)
                } else {
                    // An empty result goes through this object's onFailure, so the caller gets
                    // code 0 and "Program not found".
                    onFailure(0, "Program not found")
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                callback?.onFailure(errorCode, errorMessage)
            }
        })
    }

    private fun convertToSearchData(listEpg: ArrayList<EpgProgramEntity>?): List<ShelfRootEntity> {
        val shelfListAll = arrayListOf<ShelfRootEntity>()
        val shelfListCatchup = arrayListOf<ShelfRootEntity>()
        val shelfListBroadcast = arrayListOf<ShelfRootEntity>()

        listEpg?.forEach {
            // The time is read again for each entry, so a long list is judged against a slightly
            // moving "now".
            val nowTimeStamp = TimePlus.getNowMillis()
            val channel = LiveTvContentLibrary.getInstance().getChannel(it.channelCode)
            // -- IF extra catch up
            if (it.isShowCatchup && channel != null && channel.isAllowCatchUp){
                // The index is the list size before the add, so codes run by_program_catchup0, 1,
                // … in arrival order. After sorting they are no longer in that order.
                shelfListCatchup.add(getShelfRootProgramCatchup(shelfListCatchup.size).also { shelf -> shelf.data = it })
            } else if (!(nowTimeStamp > it.endTimeStamp && nowTimeStamp > it.startTimeStamp) && LiveTvContentLibrary.getInstance().getChannel(it.channelCode) != null) {
                shelfListBroadcast.add(getShelfRootProgram(shelfListBroadcast.size).also { shelf -> shelf.data = it })
            }
        }

        // --  Catch up data
        if (shelfListCatchup.size > 1) {
            // Catch-up entries are ordered by end time, latest first.
            shelfListCatchup.sortWith(Comparator { epg1, epg2 ->
                (epg2.data as EpgProgramEntity).endTimeStamp.compareTo((epg1.data as EpgProgramEntity).endTimeStamp)
            })
        }

        // -- Broadcast data
        if (shelfListBroadcast.size > 1) {
            // Broadcast entries are ordered by start time, earliest first.
            shelfListBroadcast.sortWith(Comparator { epg1, epg2 ->
                (epg1.data as EpgProgramEntity).startTimeStamp.compareTo((epg2.data as EpgProgramEntity).startTimeStamp)
            })
        }

        if (shelfListCatchup.isNotEmpty()) {
            // The header indexes 0 and 1 give the two headers distinct codes, by_header0 and
            // by_header1.
            shelfListAll.add(getShelfRootProgramCatchupHeader(0))
        }
        // The final order is catch-up header, catch-up items, broadcast header, broadcast items.
        // Each header appears only when its group has entries.
        shelfListAll.addAll(shelfListCatchup)

        if (shelfListBroadcast.isNotEmpty()) {
            shelfListAll.add(getShelfRootProgramHeader(1))
        }
        shelfListAll.addAll(shelfListBroadcast)

        return shelfListAll
    }

    /**
     * Any exception while converting yields null. A null searchEntity still yields a shelf with an
     * empty list, and searchMovie then reports that as not found.
     */
    private fun convertToSearchData(searchEntity: SearchByApiEntity?): ShelfRootEntity? {
        try {
            val movieList = arrayListOf<MovieItemEntity>()
            // movieList is still empty here, so the code is always "by_shelfid0". The list is
            // filled later through the same reference that data holds.
            val shelfRoot = getShelfRootForMovie(movieList.size).also {
                it.data = movieList
                it.page = searchEntity?.page
                it.nextPage = searchEntity?.nextPage
            }
            searchEntity?.data?.filter {
                // Series entries are dropped unless epMaster is "y", ignoring case. All other
                // content types are kept.
                !((it.movieType.equalsIgnoreCase("series") && !it.epMaster.equalsIgnoreCase("y")))
            }?.forEach {
                val movieItemEntity =
                    MovieItemEntity().also { item ->
                        item.contentId = it.id
                        item.type = it.content_type
                        // English and Thai titles both get the same API title.
                        item.title = Lang().also { title ->
                            title.en = it.title
                            title.th = it.title
                        }
                        item.thumbnailInfo.thumbnailLandscape = it.thumb
                        item.thumbnailInfo.thumbnailPortrait = it.thumb
                        // Each item also carries the page cursors of the response it came from.
                        item.page = searchEntity.page
                        item.nextPage = searchEntity.nextPage
                    }
                movieList.add(movieItemEntity)
            }
            return shelfRoot
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getShelfRootForLive(index: Int): ShelfRootEntity {
        // data for live tv shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        // The code joins the type key with the index, and the same key is used to look up the view
        // type.
        shelfRootItemEntity.shelfCode = "by_live$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_live")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = "\u200bLive TV"
        shelfRootItemEntity.titleTh = "ช่องทีวี"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    private fun getShelfRootForMovie(index: Int): ShelfRootEntity {
        // data for movie-series api shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        shelfRootItemEntity.shelfCode = "by_shelfid$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_shelfid")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = "Movies/Series"
        shelfRootItemEntity.titleTh = "หนัง/ซีรีส์"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    private fun getShelfRootProgramCatchup(index: Int): ShelfRootEntity {
        // data for catch up epg api shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        shelfRootItemEntity.shelfCode = "by_program_catchup$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_program_catchup")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = "Catch up"
        shelfRootItemEntity.titleTh = "รายการย้อนหลัง"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    private fun getShelfRootProgram(index: Int): ShelfRootEntity {
        // data for epg api shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        shelfRootItemEntity.shelfCode = "by_program$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_program")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = " Program/TV Drama"
        shelfRootItemEntity.titleTh = "รายการ/ละคร"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    private fun getShelfRootProgramCatchupHeader(index: Int): ShelfRootEntity {
        // header for catch up epg shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        // Both header builders share the "by_header" key, so only the index tells their codes
        // apart.
        shelfRootItemEntity.shelfCode = "by_header$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_header")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = "Catch up"
        shelfRootItemEntity.titleTh = "รายการย้อนหลัง"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    private fun getShelfRootProgramHeader(index: Int): ShelfRootEntity {
        // header for epg shelf
        val shelfRootItemEntity = ShelfRootItemEntity()
        shelfRootItemEntity.shelfCode = "by_header$index"
        shelfRootItemEntity.type = ViewRootType.lookup("by_header")
        shelfRootItemEntity.viewAllForceEnable = false
        shelfRootItemEntity.lineForceEnable = false
        shelfRootItemEntity.titleEn = " Program/TV Drama"
        shelfRootItemEntity.titleTh = "รายการ/ละคร"

        // shelf
        val shelfRootEntity = ShelfRootEntity()
        shelfRootEntity.shelfRootItemEntity = shelfRootItemEntity

        return shelfRootEntity
    }

    /**
     * Returns the live shelf first and then the movie shelf, both with index 0 and no data set.
     */
    fun requestShelfOrder(): List<ShelfRootEntity> {
        val rootList = arrayListOf<ShelfRootEntity>()
        rootList.add(getShelfRootForLive(0))
        rootList.add(getShelfRootForMovie(0))
        return rootList
    }
}
