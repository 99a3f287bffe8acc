/*
 * Shows a list of MovieDataStorageEntity items as fixed-size cards in a RecyclerView. updateData
 * replaces the whole list and redraws every row. onCreateViewHolder sizes each card from
 * ShelfConfig.History. onBindViewHolder picks the artwork, fills in progress, title and runtime,
 * and sends card clicks to the presenter set through setListener.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.peltebex.truetv.CustomResources.CardViewPlus
import com.peltebex.truetv.CustomResources.ProgressBarPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.DeviceUtils
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.ShelfConfig
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.loadBlurCenterCrop
import com.peltebex.truetv.presenter.contract.ShelfMyContract

class ShelfMyHistoryAdapter(val c: Context) : RecyclerViewAdapterPlus(c) {

    var list = arrayListOf<MovieDataStorageEntity>()
    var presenterContract: ShelfMyContract.PresenterContract? = null

    fun updateData(listData: List<MovieDataStorageEntity>) {
        list.clear()
        // The entries are copied into the adapter's own list, so later changes to listData show
        // only after another updateData call.
        list.addAll(listData)
        notifyDataSetChanged()
    }

    fun setListener(presenterContract: ShelfMyContract.PresenterContract?) {
        this.presenterContract = presenterContract
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.shelf_item_klhistory, parent, false)

        val holder = ViewHolder<View>(view)
        // Width and height come from ShelfConfig.History and are converted to pixels, so every
        // card has the same size whatever its artwork.
        val params = FrameLayout.LayoutParams(
                DeviceUtils.convertToPixel(this.context, ShelfConfig.History.shelfItemWidth),
                DeviceUtils.convertToPixel(this.context, ShelfConfig.History.shelfItemHeight))

        holder.itemView.layoutParams = params

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val item = holder.itemView
        val movie = list[position]


        val expireContainer = item?.findViewById<LinearLayout>(R.id.expireContainer)
        // Hidden on every bind; INVISIBLE, unlike GONE, keeps its space in the layout.
        expireContainer?.visibility = View.INVISIBLE
        var showPortraitDrawable = true

        // Order of choice: the landscape thumbnail cropped to fill; else the portrait thumbnail
        // fitted whole, with a blurred copy behind it; else a transparent image. Example: an
        // entity with only epThumbnailPortrait takes the second branch and leaves
        // showPortraitDrawable true.
        when {
            !movie.playerThumbnailLandscape.isNullOrEmpty() -> {
                item?.findViewById<ImageView>(R.id.shelf_item_image).apply {
                    showPortraitDrawable = false
                     this?.scaleType  = ImageView.ScaleType.CENTER_CROP
                    this?.load(movie.playerThumbnailLandscape)
                }
            }
            !movie.epThumbnailPortrait.isNullOrEmpty() -> {
                item?.findViewById<ImageView>(R.id.shelf_item_image).apply {
                    this?.scaleType  = ImageView.ScaleType.FIT_CENTER
                    this?.load(movie.epThumbnailPortrait)
                }
            }
            else -> {
                item?.findViewById<ImageView>(R.id.shelf_item_image)?.setImageResource(R.drawable.transparent)
                showPortraitDrawable = false
            }
        }

        // Both branches set the blur view because rows are recycled. Without the transparent
        // reset, a row showing a landscape image could keep the blur from an earlier portrait
        // item.
        if (showPortraitDrawable) {
            item?.findViewById<ImageView>(R.id.shelf_item_image_blur)?.loadBlurCenterCrop(movie.epThumbnailPortrait)
            item?.findViewById<ImageView>(R.id.shelf_item_image_blur)?.setColorFilter(Color.rgb(150, 150, 150), android.graphics.PorterDuff.Mode.MULTIPLY)
        } else {
            item?.findViewById<ImageView>(R.id.shelf_item_image_blur)?.setImageResource(R.drawable.transparent)
        }


        val progressBarPlus = (item?.findViewById(R.id.program_progress) as? ProgressBarPlus)
        progressBarPlus?.progress = movie.progressPercent

        val titleText = item?.findViewById<TextViewPlus>(R.id.shelf_item_title)
        titleText?.text = movie.title.auto

        val duration = item?.findViewById<TextViewPlus>(R.id.shelf_item_runtime)
        duration?.text = TimePlus.getStringDuration(movie.duration)

        // The handler captures this bind's movie, so a recycled card reports the item it was last
        // bound to.
        item?.findViewById<CardViewPlus>(R.id.card_view)?.setOnClickListener {
            presenterContract?.onItemClickTrigger(movie)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
