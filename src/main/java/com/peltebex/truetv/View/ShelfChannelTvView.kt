/*
 * Fills a horizontal shelf of live channels and forwards its clicks to the host. setupView sets
 * the title and creates the list adapter only on the first call, then passes in the channel list.
 * For the sport category it first rebuilds the titles from the current programme guide entry. It
 * then routes the adapter's callbacks to this view's listener and sets the visibility of the
 * view-all button and the divider line. setupView can be called again with new data because it
 * reuses the existing adapter.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.SubShelfChannelTvShelfAdapter
import com.peltebex.truetv.Content.EpgContentLibrary
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.ViewRootType

class ShelfChannelTvView : ShelfBaseView {

    /**
     * Callbacks the host implements; channel clicks arrive here only when the adapter reports a
     * non-null id.
     */
    interface ShelfChannelTvEvent {
        fun onChannelClicked(id: String)
        fun onViewAllClicked()
        fun onChannelTrigger(channelCode: String)
    }

    /**
     * Read when each event fires, not when setupView runs, so a listener set after setupView still
     * receives the events.
     */
    var listener: ShelfChannelTvEvent? = null

    constructor(context: Context) : super(context)

    fun setupView(shelfRootEntity: ShelfRootEntity){
        findViewById<TextViewPlus>(R.id.tvTitle).text = shelfRootEntity.shelfRootItemEntity?.title
        // This cast fails with ClassCastException if data is not a List.
        val data = shelfRootEntity.data as List<LiveChannelEntity>
        // On later calls the adapter already exists, so the layout manager and adapter are not
        // created again.
        if (findViewById<RecyclerView>(R.id.rycList).adapter==null) iniAdapter()

        val adapter = (findViewById<RecyclerView>(R.id.rycList).adapter as? SubShelfChannelTvShelfAdapter)
        adapter?.let {
            val handleChannelData: MutableList<LiveChannelEntity> = mutableListOf()
            // Sport channels show the current programme and its episode as the title
            val handleData = if (shelfRootEntity.shelfRootItemEntity?.type == ViewRootType.FOOTBALL_TV_SPORT_CATE){
                data.forEach {
                    // The copy is edited instead of the entity held in data; if the copy is null,
                    // the original entity is added unchanged.
                    val newChannelEntity = it.copy(LiveChannelEntity::class.java)
                    if (newChannelEntity != null) {
                        val epg =
                            EpgContentLibrary.getInstance().getCurrentEpgMap(newChannelEntity.channelCode)
                        // A channel with no current guide entry keeps its own titles.
                        if (epg != null) {
                            val subtitleEn =
                                if (!epg.episodeEn.isNullOrEmpty()) "\n<font color='#878a97'>${epg.episodeEn}</font>" else ""
                            newChannelEntity.titleEn = "${epg.titleEn}$subtitleEn"
                            val subtitleTh =
                                if (!epg.episodeTh.isNullOrEmpty()) "\n<font color='#878a97'>${epg.episodeTh}</font>" else ""
                            newChannelEntity.titleTh = "${epg.titleTh}$subtitleTh"
                        }
                    }
                    handleChannelData.add(newChannelEntity ?: it)
                }
                handleChannelData
            }else data
            it.updateData(handleData)
            // Replaced on each setupView call, so only the latest wiring is active.
            it.listener = object : SubShelfChannelTvShelfAdapter.SubShelfChannelTvShelfEvent
            {
                override fun onItemClickListener(channel_id: String?) {
                    channel_id?.let {
                        listener?.onChannelClicked(it)
                    }
                }

                override fun onChannelTrigger(channelCode: String) {
                    listener?.onChannelTrigger(channelCode)
                }
            }
        }

        findViewById<FrameLayout>(R.id.btnViewAll).setOnClickListener {
            listener?.onViewAllClicked()
        }
        // A null flag leaves the button's visibility as the layout or the previous call set it.
        shelfRootEntity.shelfRootItemEntity?.viewAllForceEnable?.let {
            findViewById<FrameLayout>(R.id.btnViewAll).visibility = if (it) View.VISIBLE else View.GONE
        }
        shelfRootEntity.shelfRootItemEntity?.lineForceEnable?.let {
            findViewById<FrameLayout>(R.id.line).visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun iniAdapter(){
        val rycList = findViewById<RecyclerView>(R.id.rycList)
        rycList.layoutManager = LinearLayoutManager(rycList.context, LinearLayoutManager.HORIZONTAL, false)
        rycList.adapter = SubShelfChannelTvShelfAdapter(rycList.context)
    }


}
