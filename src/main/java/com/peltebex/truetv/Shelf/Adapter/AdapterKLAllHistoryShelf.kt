/*
 * Shows the history list as a grid of cards in a RecyclerView and lets the user pick cards for
 * removal. The screen fills the list through updateData and registers the presenter with
 * setListener, and onBindViewHolder then draws each entry. A tap either opens the entry through
 * the presenter or, in edit mode, flips the entry's optional flag. That flag holds the selection:
 * setEditMode clears it, the select and deselect calls hand the list to the presenter, and
 * removeSelectedItem lets the presenter delete from the HISTORY store before the adapter reloads
 * from it.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.DeviceUtils
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.Rx.RxBus
import com.peltebex.truetv.Shelf.ShelfConfig
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.loadBlurCenterCrop
import com.peltebex.truetv.presenter.contract.EditContentContract
import kotlinx.android.synthetic.main.shelf_item_klhistory.view.*

class AdapterKLAllHistoryShelf(context: Context): RecyclerViewAdapterPlus(context) {

    // Read by onBindViewHolder and the click handler; change it only through setEditMode so that
    // selections are reset and the cards are redrawn with it.
    var EDIT_MODE = false

    // Must be set through setListener before a card is tapped outside edit mode or any of the
    // select and remove methods run, otherwise the lateinit access throws.
    lateinit var presenterContract: EditContentContract.PresenterContract
    // Backing data for every card. updateData refills this same instance rather than replacing it,
    // and each entry's optional field marks it as selected.
    var list: ArrayList<MovieDataStorageEntity> = ArrayList()

    //Override region
    //-----------------------------------
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val holder_view = inflater.inflate(R.layout.shelf_item_klhistory, parent, false)
        val holder = ViewHolder<Any>(holder_view)

        // Verify/Set shelf item width and height
        val itemH = DeviceUtils.convertToPixel(context, ShelfConfig.History.shelfItemHeight)
        val displayW = DeviceUtils.getDisplayWidth()
        // Width is the display width divided by a column count read from an integer resource.
        val itemW = displayW/context.resources.getInteger(R.integer.adapterallhistoryshelf_w_devide)
        val ratio = itemW.toFloat() / DeviceUtils.convertToPixel(context, ShelfConfig.History.shelfItemWidth)
        // Height only grows by whole multiples because ratio is truncated. With itemH at 200 px, a
        // ratio of 1.8 keeps 200, a ratio of 2.3 gives 400, and any ratio up to 1 keeps itemH.
        val fixheight = if (ratio > 1) itemH * ratio.toInt() else itemH
        val lp = FrameLayout.LayoutParams(itemW, fixheight)
        holder_view.layoutParams = lp

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val holder_view = holder.itemView
        val data = list[position]
        // The blurred background is only used behind portrait thumbnails
        var isTransparent = false

        //-------------------- Progress coveron Image ----------------------
        holder_view.expireContainer.visibility = INVISIBLE

        // A landscape thumbnail wins and fills the card with CENTER_CROP. A portrait thumbnail
        // falls back to FIT_CENTER, and with neither the image is set to a transparent drawable.
        if(!data.playerThumbnailLandscape.isNullOrEmpty()){
            holder_view.shelf_item_image.scaleType = ImageView.ScaleType.CENTER_CROP
            holder_view.shelf_item_image.load(data.playerThumbnailLandscape)
            isTransparent = true
        }else if(!data.epThumbnailPortrait.isNullOrEmpty()){
            holder_view.shelf_item_image.scaleType = ImageView.ScaleType.FIT_CENTER
            holder_view.shelf_item_image.load(data.epThumbnailPortrait)
        }else{
            isTransparent = true
            holder_view.shelf_item_image.setImageResource(R.drawable.transparent)
        }

        // The blur is drawn only when the portrait branch ran, and the gray MULTIPLY filter
        // darkens it behind the fitted image.
        if(isTransparent)  holder_view.shelf_item_image_blur.setImageResource(R.drawable.transparent) else {
            holder_view.shelf_item_image_blur.loadBlurCenterCrop(data.epThumbnailPortrait)
            holder_view.shelf_item_image_blur.setColorFilter(Color.rgb(150, 150, 150), PorterDuff.Mode.MULTIPLY)
        }

        holder_view.program_progress.setProgress(data.progressPercent)
        //-------------------- runtime & title ----------------------
        holder_view.shelf_item_runtime.text = TimePlus.getStringDuration(data.duration)
        holder_view.shelf_item_title.text = data.title.auto

        //------------ CHECKED
        if (EDIT_MODE){
           holder_view.frameEditingContainer.visibility = VISIBLE
           // Selected cards get the coloured overlay, the filled radio icon and 97% scale; the
           // other branches reset all three because recycled views keep the state of their last
           // binding.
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
            // Outside edit mode the overlay is hidden and the scale and icon are reset, so a
            // recycled view that was selected does not stay shrunk.
            holder_view.frameEditingContainer.visibility = GONE

            holder_view.frameEditingContainer.setBackgroundColor(16777215)

            holder_view.iconItemSelecting.setImageResource(R.drawable.icon_radio_unselect)
            scaleView(holder_view, 1f)
        }

        //-------------------- Click ----------------------
        holder_view.card_view.setOnClickListener {
            if (EDIT_MODE){
                // Toggle the entry, recount all selected entries and publish the total on RxBus
                // under id 0; the full redraw then shows the new overlay.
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
        // Selections are cleared both when entering and when leaving edit mode.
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
        // The presenter receives the whole list and deletes from the HISTORY store. The adapter
        // then reloads the store's current list rather than trimming its own.
        presenterContract.removeSelectedItem(MovieLocalDataManager.MovieLocalType.HISTORY, list)
        updateData(MovieLocalDataManager.instance.getDataList(MovieLocalDataManager.MovieLocalType.HISTORY))
        notifyDataSetChanged()
    }

    fun setSelectAllItem() {
        // The presenter changes the selection on the passed list; the adapter only redraws.
        presenterContract.setSelectAllItem(list)
        notifyDataSetChanged()
    }

    fun setDeSelectAllItem() {
        presenterContract.setDeSelectAllItem(list)
        notifyDataSetChanged()
    }

    // Empties and refills the existing list, so an empty listData leaves no cards.
    fun updateData(listData: MutableList<MovieDataStorageEntity>) {
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }

    fun setListener(presenterContract: EditContentContract.PresenterContract) {
        this.presenterContract = presenterContract
    }

}
