/*
 * Shows a horizontally scrolling row of live channels in which each cell shows a thumbnail, a
 * title, a viewer-count container and a premium badge, and a tap opens the live player for that
 * channel. The constructor attaches the adapter to the given RecyclerView and sets a horizontal
 * layout. setData replaces the backing list and redraws the row. Each bind fills the cell from the
 * list and then asks EpgContentLibrary for the channel's programme, which overwrites the channel
 * title when the callback supplies one.
 */
package com.peltebex.truetv.ShelfPresent.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.CCUManager
import com.peltebex.truetv.Content.EpgContentLibrary
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load

class ShelfChannelListAdapter(context: Context?, ryc: RecyclerView) :
    RecyclerViewAdapterPlus(context) {
    val list = ArrayList<LiveChannelEntity>()

    init {
        // Stores the view in the base adapter's recyclerView property, so it must run before the
        // next two lines use that property.
        setRecyclerView(ryc, false)
        recyclerView.adapter = this
        setLayoutManager(recyclerView, RecyclerView.HORIZONTAL);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val viewHolder = ViewHolder<Any?>(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.shelf_list_item_channel,
                    parent, false
                )
        )
        // Replaces the inflated parameters with WRAP_CONTENT in both directions, so each cell is
        // sized by its content within the horizontal row.
        viewHolder.itemView.layoutParams = layoutParams
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val itemView = holder.itemView
        // The position stays within bounds because getItemCount reports list.size.
        val model = list[position]

        // load thumbnail image
        if (model.thumbnail.length > 0) {
            itemView.findViewById<ImageView>(R.id.shelf_item_image)
                .load(model.thumbnail)
        }

        val title = itemView.findViewById<TextViewPlus>(R.id.shelf_item_title)
        title.text = model.title

        // display live epg
        EpgContentLibrary.getInstance()
            .requestEpg(model.channelCode, object : CallbackPlus<ArrayList<EpgProgramEntity>> {
                // The response list is ignored. The programme is read from the first extra
                // argument, and if extra is empty or holds another type, the exception is
                // swallowed and the channel title stays as set.
                override fun onResponse(response: ArrayList<EpgProgramEntity>?, vararg extra: Any?) {
                    try {
                        val epgModel = extra[0] as EpgProgramEntity
                        val title = itemView.findViewById<TextViewPlus>(R.id.shelf_item_title)
                        title.text = epgModel.title

                    } catch (e : Exception) {
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                }
            })


        // ccu
        CCUManager.getInstance().updateCCUCount(
            itemView.findViewById(R.id.ccu_container),
            model.channelCode,
            false,
            true
        )

        // Both branches set the badge's visibility, so a recycled cell never keeps the previous
        // channel's badge state.
        if (SubscriptionContentLibrary.getInstance()
                .isContentLiveAllow(model.getChannelCode())
        ) {
            itemView.findViewById<ImageView>(R.id.iconPremium).visibility =
                View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.iconPremium).visibility =
                View.VISIBLE
        }

        // Handle click
        itemView.setOnClickListener(View.OnClickListener {
            // Uses the model captured when this cell was bound to pick the channel id.
            ActivityUtils.openLivePlayer(context, model.getId())
        })
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect what is shown until setData is called again.
     */
    fun setData(model: ArrayList<LiveChannelEntity>) {
        list.clear()
        list.addAll(model)
        notifyDataSetChanged()
    }
}
