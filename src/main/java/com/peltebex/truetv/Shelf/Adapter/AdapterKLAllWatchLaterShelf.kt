/*
 * Shows the watch-later list as portrait cards in a RecyclerView, with the same edit-mode
 * selection flow as the history shelf. updateData fills the list, and setListener supplies the
 * presenter. Each entry's optional flag holds its selection; setEditMode clears it and taps in
 * edit mode toggle it. Taps outside edit mode and the select, deselect and remove calls all go
 * through the presenter, and removal reloads the list from the WATCH_LATER store.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.DeviceUtils
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.Rx.RxBus
import com.peltebex.truetv.Shelf.ShelfConfig
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.presenter.contract.EditContentContract
import kotlinx.android.synthetic.main.shelf_item_klwatchlater.view.*

class AdapterKLAllWatchLaterShelf(context: Context): RecyclerViewAdapterPlus(context) {

    // Change it through setEditMode so that selections are reset together with the mode.
    var EDIT_MODE = false

    lateinit var presenterContract: EditContentContract.PresenterContract
    var list: ArrayList<MovieDataStorageEntity> = ArrayList()

    //Override region
    //-----------------------------------
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val holder_view = inflater.inflate(R.layout.shelf_item_klwatchlater, parent, false)
        val holder = ViewHolder<Any>(holder_view)

        // Verify/Set shelf item width and height
        val itemH = DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemHeight)
        // Tablets fit four columns and other devices three. Height grows only by whole multiples
        // of itemH because the ratio is truncated, so a ratio of 2.6 doubles it.
        val maxdevide = if(SystemPlus.isTablet()) 4 else 3
        val itemW = DeviceUtils.getDisplayWidth()/maxdevide
        val ratio = itemW.toFloat() / DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemWidth)
        val fixheight = if (ratio > 1) itemH * ratio.toInt() else itemH
        val lp = ViewGroup.LayoutParams(itemW, fixheight)
        holder_view.layoutParams = lp

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val holder_view = holder.itemView
        val data = list[position]

        // Limit the item width to the portrait card width on wide screens
        val maxdevide = if(SystemPlus.isTablet()) 4 else 3
        val itemW = DeviceUtils.getDisplayWidth()/maxdevide
        // Recomputed on every bind and replaces the params set in onCreateViewHolder. When a
        // column is wider than the portrait card dimension, the width is capped at that dimension
        // while the height still follows the column ratio. For example, a 1200 px phone display
        // gives 400 px columns, which are capped if the dimension is smaller.
        if(itemW > context.resources.getDimensionPixelSize(R.dimen.card_item_portrait_width)){
            val itemH = DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemHeight)
            val ratio = itemW.toFloat() / DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemWidth)
            val fixheight = if (ratio > 1) itemH * ratio.toInt() else itemH
            val lp = ViewGroup.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.card_item_portrait_width), fixheight)
            holder_view.layoutParams = lp
        }

        //-------------------- Progress coveron Image ----------------------
        holder_view.program_progress.visibility = GONE
        // The progress bar is always hidden here, and the portrait thumbnail loads with a
        // placeholder.
        holder_view.shelf_item_image.load(data.epThumbnailPortrait, R.drawable.placeholder_photo)

        //------------ CHECKED
        if (EDIT_MODE){
            holder_view.frameEditingContainer.visibility = VISIBLE
            // Selected entries get the overlay, the filled radio icon and 97% scale; the other
            // branches reset all three so recycled views drop a previous selection.
            if (data.optional as Boolean){
                holder_view.frameEditingContainer.setBackgroundColor(2583691263.toInt())

                holder_view.iconItemSelecting.setImageResource(R.drawable.icon_radio_selected)
                scaleView(holder_view, 0.97f)
            }else{
                holder_view.frameEditingContainer.setBackgroundColor(16777215)
                holder_view.iconItemSelecting.setImageResource(R.drawable.icon_radio_unselect)
                scaleView(holder_view, 1f)
            }
        }else{
            holder_view.frameEditingContainer.visibility = GONE

            holder_view.frameEditingContainer.setBackgroundColor(16777215)

            holder_view.iconItemSelecting.setImageResource(R.drawable.icon_radio_unselect)
            scaleView(holder_view, 1f)
        }

        //-------------------- Click ----------------------
        holder_view.card_view.setOnClickListener {
            if (EDIT_MODE){
                // Toggle the entry, recount the selected entries and publish the count on RxBus
                // under id 0, then redraw every card.
                data.optional = !(data.optional as Boolean)
                val cnt =  list.filter { it.optional as Boolean }.size
                RxBus.getInstance().publish(0, cnt)
                notifyDataSetChanged()
            }else{
                presenterContract.onItemClickTrigger(data)
            }
        }
    }

    fun setEditMode(isedit: Boolean){
        EDIT_MODE = isedit
        // Selections are cleared whenever the mode changes, in either direction.
        list.forEach {
            it.optional = false
        }
        notifyDataSetChanged()
    }

    private fun scaleView(v: View, startScale: Float) {
        v.scaleX = startScale
        v.scaleY = startScale

    }

    fun removeSelectedItem() {
        // The presenter deletes from the WATCH_LATER store using the list's flags; the adapter
        // then reloads what the store now holds.
        presenterContract.removeSelectedItem(MovieLocalDataManager.MovieLocalType.WATCH_LATER, list)
        updateData(MovieLocalDataManager.instance.getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER))
        notifyDataSetChanged()
    }

    fun setSelectAllItem() {
        // The presenter makes the selection changes on this list; only the redraw happens here.
        presenterContract.setSelectAllItem(list)
        notifyDataSetChanged()
    }

    fun setDeSelectAllItem() {
        presenterContract.setDeSelectAllItem(list)
        notifyDataSetChanged()
    }

    fun updateData(listData: MutableList<MovieDataStorageEntity>) {
        // Refills the same list instance in place.
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }

    // Must run before any tap outside edit mode and before the select and remove methods, because
    // presenterContract is lateinit.
    fun setListener(presenterContract: EditContentContract.PresenterContract) {
        this.presenterContract = presenterContract
    }

}
