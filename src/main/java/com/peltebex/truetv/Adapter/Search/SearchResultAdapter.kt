/*
 * Shows search results as two paged sections, catch-up programs and programs, on top of
 * ShelfRootAdapter, and acts as its own delegate to turn shelves into rows. addShelf stores the
 * full result list and adds any headers through the base class. It also adds at most page × 5
 * shelves of each section, with a button-more shelf when a section still has hidden entries.
 * addMore raises a page and rebuilds from the stored list. New shelf lists, item deliveries and
 * failures each bump a counter, then checkLayout tags section edges and re-adds the end-result
 * footer, which shows loading until the count reaches three; clear resets this adapter's state.
 */
package com.peltebex.truetv.Adapter.Search

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfRootAdapter
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.View.ButtonMoreView
import com.peltebex.truetv.View.ContentProgramView
import com.peltebex.truetv.View.EndResultView
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.removeNull

class SearchResultAdapter(c: Context?, recyclerView: RecyclerView) : ShelfRootAdapter(c, recyclerView),
    ShelfRootAdapter.ShelfRootDelegate {

    /**
     * Counts new shelf lists, setupItemShelf deliveries and countFail calls; once it reaches
     * MAX_API_WAITING the footer stops showing loading. Only clear resets it.
     */
    private var apiCount = 0
    /**
     * Full, unpaged result list from the last distinct addShelf call; addMore rebuilds from it.
     */
    private val programAll = ArrayList<ShelfRootEntity>()
    /**
     * Catch-up shelves currently shown, capped at catchupFeedPage × SHEIF_SIZE; refilled on each
     * addShelf and read by checkLayout for top and bottom tags.
     */
    private val catchupList = ArrayList<ShelfRootEntity>()
    private val programList = ArrayList<ShelfRootEntity>()
    /**
     * Data for every shelf whose code contains "program", shown or not, replayed into the base
     * class by addMore after the rebuild.
     */
    private val mapShelfProgram = HashMap<String, Any>()

    /**
     * Pages start at 1; addMore raises them by one and clear sets them back.
     */
    private var catchupFeedPage = 1
    private var programFeedPage = 1

    private val SHEIF_SIZE = 5
    private val MAX_API_WAITING = 3

    init {
        setDelegate(this)
    }

    /**
     * Counts a failed request like a finished one so the footer can still leave its loading state.
     */
    fun countFail() {
        countApi()
        checkLayout()
    }

    /**
     * Each delivered shelf item counts toward MAX_API_WAITING and refreshes tags and footer.
     */
    override fun setupItemShelf(shelfCode: String?, data: Any?) {
        super.setupItemShelf(shelfCode, data)
        countApi()
        checkLayout()
    }

    override fun addShelf(shelfRootList: List<ShelfRootEntity>) {

        // List equality compares contents, so passing programAll itself (as addMore does) or an
        // equal list leaves the counter unchanged.
        if (programAll != shelfRootList) {
            programAll.clear()
            programAll.addAll(shelfRootList)

            countApi()
        }

        catchupList.clear()
        programList.clear()

        // Each section gets at most one button-more shelf per pass.
        var isHaveProgramCatchupMore = false
        var isHaveProgramMore = false

        // True once the section shows exactly page * 5 items and has more entries in programAll. For
        // example, with 12 results on page 1, the check passes at 5 shown (5 < 12 and 5 >= 5).
        val conditionFunc = { size: Int, index: Int, page: Int -> index < size && index >= page * SHEIF_SIZE }

        if (programAll.size - 1 >= 0) {
            for (i in 0..(programAll.size - 1)) {

                val shelf = programAll[i]

                val root = shelf.shelfRootItemEntity
                val type = root?.type
                val shelfCode = root?.shelfCode
                val item = shelf.data

                if (type == ViewRootType.HEADER) {
                    super.addShelf(arrayListOf(shelf))
                }

                when (type) {
                    ViewRootType.PROGRAM_CATCHUP -> {

                        // Example: with 7 catch-up results on page 1, the first 5 are added and
                        // the button follows the fifth. On page 2 all 7 fit, and the check fails
                        // at 5 (5 is not >= 10) and at 7 (7 is not < 7), so no button is added.
                        if (catchupList.size < catchupFeedPage * SHEIF_SIZE) {
                            catchupList.add(shelf)
                            super.addShelf(arrayListOf(shelf))

                            if (conditionFunc(programAll.count { it.shelfRootItemEntity?.type == ViewRootType.PROGRAM_CATCHUP }, catchupList.size, catchupFeedPage) && !isHaveProgramCatchupMore) {
                                isHaveProgramCatchupMore = true

                                val shelfEntity = ShelfRootEntity()
                                val bMore = ShelfRootItemEntity()
                                bMore.type = ViewRootType.BUTTON_MORE
                                bMore.shelfCode = "by_button_more" + "catchup"
                                shelfEntity.shelfRootItemEntity = bMore

                                super.addShelf(arrayListOf(shelfEntity))

                                // onBindViewHolder casts this shelf's data to ViewRootType to know
                                // which section to expand, so the section type is handed over as
                                // its data.
                                super.setupItemShelf(shelfEntity.shelfRootItemEntity?.shelfCode, ViewRootType.PROGRAM_CATCHUP)
                            }
                        }
                    }
                    ViewRootType.PROGRAM -> {

                        if (programList.size < programFeedPage * SHEIF_SIZE) {
                            programList.add(shelf)
                            super.addShelf(arrayListOf(shelf))

                            if (conditionFunc(programAll.count { it.shelfRootItemEntity?.type == ViewRootType.PROGRAM }, programList.size, programFeedPage) && !isHaveProgramMore) {
                                isHaveProgramMore = true

                                val shelfEntity = ShelfRootEntity()
                                val bMore = ShelfRootItemEntity()
                                bMore.type = ViewRootType.BUTTON_MORE
                                bMore.shelfCode = "by_button_more" + "program"
                                shelfEntity.shelfRootItemEntity = bMore

                                super.addShelf(arrayListOf(shelfEntity))

                                super.setupItemShelf(shelfEntity.shelfRootItemEntity?.shelfCode, ViewRootType.PROGRAM)
                            }
                        }
                    }
                }

                // Stored even for shelves beyond the current page limit, so later pages have their
                // data once addMore replays it.
                if (shelfCode != null && item != null && shelfCode.contains("program"))
                    mapShelfProgram.put(shelfCode, item)

                // Clears tags from the previous pass before checkLayout sets top and bottom again.
                shelf.tag = null
            }
        }

        checkLayout()
    }

    private fun countApi() {
        apiCount++
    }



    /**
     * Expects addShelf to have filled programAll first; other types leave both pages unchanged but
     * still rebuild.
     */
    fun addMore(type: ViewRootType) {

        if (type == ViewRootType.PROGRAM_CATCHUP) {
            catchupFeedPage++
        }
        else if (type == ViewRootType.PROGRAM)
            programFeedPage++

        val removeShelf = mapShelf.filter {
            val shelfType = it.value.shelfRootItemEntity?.type
            shelfType == ViewRootType.PROGRAM_CATCHUP || shelfType == ViewRootType.PROGRAM || shelfType == ViewRootType.HEADER ||
                    shelfType == ViewRootType.BUTTON_MORE || shelfType == ViewRootType.END_RESULT
        }
        removeShelf.forEach {
            mapShelf.remove(it.key)
        }

        addShelf(programAll)

        // Replays cached program data because the rebuilt shelves are new entries in the base
        // class.
        for(m in mapShelfProgram)
            super.setupItemShelf(m.key, m.value)
    }


    /**
     * Resets only this adapter's lists, paging and counter; the base class's mapShelf and rows are
     * left untouched.
     */
    fun clear() {

        programAll.clear()
        catchupList.clear()
        programList.clear()
        mapShelfProgram.clear()

        catchupFeedPage = 1
        programFeedPage = 1

        apiCount = 0
    }

    /**
     * Runs after every count and every addShelf, so tags and footer match the current lists.
     */
    private fun checkLayout() {

        addHeaderAndBottom(catchupList, mapShelf.containsKey("by_button_more" + "catchup"))
        addHeaderAndBottom(programList, mapShelf.containsKey("by_button_more" + "program"))

        addFooter()

    }

    private fun addFooter() {

        val endResult = "by_end_result"
        // Removing before re-adding keeps a single footer entry, placed after the shelves added so
        // far.
        mapShelf.remove(endResult)

        val shelfEntity = ShelfRootEntity()
        val type = ShelfRootItemEntity()
        type.type = ViewRootType.lookup(endResult)
        type.shelfCode = endResult
        shelfEntity.shelfRootItemEntity = type

        super.addShelf(arrayListOf(shelfEntity))

        notifyDataSetChanged()
    }

    /**
     * The first shown shelf of a section is tagged "top". The last gets "bottom" appended only
     * when no button-more follows it, so for a lone shelf the bottom tag is added to its top tag.
     */
    private fun addHeaderAndBottom(list: ArrayList<ShelfRootEntity>, hasButtonMore: Boolean) {

        var size = list.size
        if (size > 0) {
            val shelfTop = mapShelf[list[0].shelfRootItemEntity?.shelfCode]
            shelfTop?.tag = "top"
        }

        if (!hasButtonMore) {
            if (list.size - 1 >= 0) {
                val shelfBottom = mapShelf[list[list.size - 1].shelfRootItemEntity?.shelfCode]
                shelfBottom?.tag = "".plus(shelfBottom?.tag).plus("bottom").removeNull()
            }
        }

    }


    /**
     * Delegate callback for types the base adapter does not handle. Program rows are skipped while
     * they have no data, while button and footer rows are always added.
     */
    override fun onUpdateNotFoundType(
        entity: ShelfRootEntity,
        root: ShelfRootItemEntity?,
        item: Any?
    ) {
        val type = root?.type

        if (type == ViewRootType.PROGRAM_CATCHUP) {
            if (entity.data != null) {
                this.addItem2(DataItem(ViewRootType.PROGRAM_CATCHUP, entity), false)
            }
        } else if (type == ViewRootType.PROGRAM) {
            if (entity.data != null) {
                this.addItem2(DataItem(ViewRootType.PROGRAM, entity), false)
            }
        } else if (type == ViewRootType.BUTTON_MORE) {
            this.addItem2(DataItem(ViewRootType.BUTTON_MORE, entity), false)
        } else if (type == ViewRootType.END_RESULT) {
            this.addItem2(DataItem(ViewRootType.END_RESULT, entity), false)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // View types are ViewRootType ordinals.
        val t = ViewRootType.values()[viewType]

        val cv = when (t) {
            ViewRootType.PROGRAM_CATCHUP, ViewRootType.PROGRAM -> {
                ContentProgramView(context)
            }
            ViewRootType.BUTTON_MORE -> {
                ButtonMoreView(context)
            }
            ViewRootType.END_RESULT -> {
                EndResultView(context)
            }
            else -> {
                null
            }
        }

        // Types with no view here fall back to the base class.
        return if (cv != null) {

            cv.layoutParams = params
            ViewHolder<Any>(cv as View)

        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val dataItem = this.dataItems[position]
        val viewType = dataItem.viewType
        val shelfItem = dataItem.data as ShelfRootEntity

        if (viewType == ViewRootType.BUTTON_MORE) {

            val viewButtonMore = (view as? ButtonMoreView)
            viewButtonMore?.setOnClickListener {
                // Reads back the section type set in addShelf; a shelf without it ignores clicks.
                val t = shelfItem.data as? ViewRootType
                if (t != null) {
                    shelfRootEvent?.onButtonMoreClicked(t)
                }
            }

        } else if (viewType == ViewRootType.PROGRAM_CATCHUP || viewType == ViewRootType.PROGRAM) {

            val vContentProgram = view as? ContentProgramView
            vContentProgram?.let {

                it.setListener(object : ContentProgramView.ShelfProgramEvent {
                    override fun onAlertClicked(program: EpgProgramEntity) {
                        shelfRootEvent?.onAlertClicked(program)
                    }

                    override fun isAlreadySetAlert(program: EpgProgramEntity): Boolean {
                        // Without a listener, programs report no alert set.
                        return shelfRootEvent?.isAlreadySetAlert(program) ?: false
                    }

                    override fun onProgramClicked(program: EpgProgramEntity) {
                        shelfRootEvent?.onProgramClicked(program)
                    }

                })

                it.setupView(shelfItem)
            }
        } else if (viewType == ViewRootType.END_RESULT) {

            val vEndResult = view as? EndResultView
            vEndResult?.let {
                // Below three counts the footer shows loading. After that, a list holding only the
                // footer (size 1 or less) means no results.
                if (apiCount >= MAX_API_WAITING) {
                    it.setEndResult(if (dataItems.size <= 1) R.string.txt_label_no_result else R.string.txt_label_end_result)
                } else {
                    it.clear()
                    it.showLoading()
                }
            }
        }
    }
}
