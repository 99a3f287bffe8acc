/*
 * Lays out portrait movie cards for a shelf in one of two modes, chosen by allcontent: a card
 * sized as one column of the screen width, or a wrap-content card. Data arrives through
 * updateData, which replaces the list only when it is non-null. Each bind loads the portrait
 * thumbnail, decides whether the remaining-time label appears for TVOD items from
 * SubscriptionContentLibrary's usage meter, and sends card taps to onItemClickListener. In
 * allcontent mode, binding may replace the size that onCreateViewHolder set, so the two sizing
 * blocks work on the same view.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.CustomResources.CardViewPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.DeviceUtils
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.ShelfConfig
import com.peltebex.truetv.extensions.load

class SubShelfCardPortraitAdapter(
    context: Context,
    var allcontent: Boolean? = false
) :
    RecyclerViewAdapterPlus(context) {

    var list = ArrayList<MovieItemEntity>()
    var onItemClickListener : OnItemClickListener<MovieItemEntity>? = null
    /**
     * Holds the next-page marker supplied with the last non-null updateData call, and is empty
     * until then.
     */
    var nextPage: String = ""


    /**
     * A null listData leaves the list and nextPage unchanged and skips the notify, so the cards
     * already on screen stay as they are.
     */
    fun updateData(listData: List<MovieItemEntity>?, nextPage: String = "") {
        if (listData != null) {
            list.clear()
            list.addAll(listData)
            this.nextPage = nextPage
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<*> {

        // When allcontent is true, the all-movie portrait card is inflated and sized to one column
        // of the display width.
        if (allcontent as Boolean) {
            val viewHolder: ViewHolder<*> = ViewHolder<Any?>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.shelf_item_allmovie_portrait,
                    parent, false
                )
            )

            val height =
                DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemHeight)

            val width =
                (DeviceUtils.getDisplayWidth() / (if (SystemPlus.isTablet()) 4 else 3))
            val ratio = width.toFloat() / DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemWidth)

            // Height grows only by the integer part of the ratio. With a 360-pixel width and a
            // 120-pixel configured width, the ratio is 3 and the height triples. A ratio of 1.9
            // truncates to 1 and leaves the height unchanged, and a ratio of 1 or less keeps the
            // configured height.
            val finalheight = if (ratio > 1) (height * (ratio.toInt())) else height

            val params = ViewGroup.LayoutParams(
                width,
                finalheight
            )

            viewHolder.itemView.layoutParams = params

            return viewHolder
        } else {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val viewHolder: ViewHolder<*> = ViewHolder<Any?>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.shelf_item_movie_portrait,
                    parent, false
                )
            )
            viewHolder.itemView.layoutParams = params

            return viewHolder
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder<*>,
        position: Int
    ) {
        val view = holder.itemView
        val item = list[position]


        if (allcontent as Boolean) {
            val width =
                (DeviceUtils.getDisplayWidth() / (if (SystemPlus.isTablet()) 4 else 3))

            // Binding replaces the creation-time params only when a column is wider than the
            // card_item_portrait_width dimension. In that case it uses that dimension as the width
            // and the same ratio-scaled height.
            if(width>context.resources.getDimensionPixelSize(R.dimen.card_item_portrait_width)) {
                val height =
                    DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemHeight)

                val ratio =
                    width.toFloat() / DeviceUtils.convertToPixel(context, ShelfConfig.WatchLater.shelfItemWidth)
                val finalheight = if (ratio > 1) (height * (ratio.toInt())) else height

                val params = ViewGroup.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.card_item_portrait_width),
                    finalheight
                )

                view.layoutParams = params
            }
        }

        view.findViewById<ImageView>(R.id.shelf_item_image).load(item.thumbnailInfo.thumbnailPortrait,
            R.drawable.placeholder_photo
        )

        /* contentId is used as the package code to look up the usage meter */
        if (item.isTvod) {
            // The label shows only for a TVOD item whose contentId is non-empty, whose meter
            // exists and whose display text is non-empty. When a meter exists but isHasUser is
            // false, the label's text and visibility are left untouched.
            if (!TextUtils.isEmpty(item.contentId)) {
                val usageMeterSubscriptionMovie = SubscriptionContentLibrary.getInstance()
                    .getUsageMeterSubscriptionMovieByPackageCode(item.contentId)

                if (usageMeterSubscriptionMovie != null) {
                    if (DataManager.getUserManager().isHasUser) {
                        val remainTimeStr: String = usageMeterSubscriptionMovie.getRemainTimeDisplay(true)
                        // An empty display string hides the label rather than showing blank text.
                        if (!TextUtils.isEmpty(remainTimeStr)) {
                            view.findViewById<TextViewPlus>(R.id.tvRemainDay).text = remainTimeStr
                            view.findViewById<TextViewPlus>(R.id.tvRemainDay).visibility = View.VISIBLE
                        } else {
                            view.findViewById<TextViewPlus>(R.id.tvRemainDay).visibility = View.GONE
                        }
                    }
                } else {
                    view.findViewById<TextViewPlus>(R.id.tvRemainDay).visibility = View.GONE
                }
            } else {
                view.findViewById<TextViewPlus>(R.id.tvRemainDay).visibility = View.GONE
            }
        } else {
            view.findViewById<TextViewPlus>(R.id.tvRemainDay).visibility = View.GONE
        }


        // The listener may be null, and taps then do nothing. The item is captured at bind time,
        // so each rebind installs a handler for the current item.
        view.findViewById<CardViewPlus>(R.id.card_view).setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
