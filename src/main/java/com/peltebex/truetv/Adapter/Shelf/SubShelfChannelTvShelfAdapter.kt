/*
 * Shows live TV channels as cards with a thumbnail, an HTML-parsed title, a viewer-count area and
 * a tag icon that depends on subscription access. updateData replaces the whole list and redraws
 * it. Binding reports each channel code at most once through the listener, remembering reported
 * codes in channelTrigged, which updateData does not clear. A channel bound while listener is null
 * is still recorded, so it is never reported later; the listener should be set before the first
 * bind. Card clicks forward the channel id.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import com.peltebex.truetv.CCUManager
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.gone
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.visible
import kotlinx.android.synthetic.main.shelf_item_channel_tv.view.*

class SubShelfChannelTvShelfAdapter(context: Context) : RecyclerViewAdapterPlus(context) {

    // updateData clears this list and copies into it, so the caller's list is not kept.
    var listChannel : ArrayList<LiveChannelEntity> = ArrayList()
    var listener : SubShelfChannelTvShelfEvent? = null
    // Codes already reported through onChannelTrigger; nothing in this class ever removes them.
    var channelTrigged : ArrayList<String> = ArrayList()

    fun updateData(list : List<LiveChannelEntity>){
        listChannel.clear()
        listChannel.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {

        // These wrap-content params replace the ones inflate derived from the parent.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item_channel_tv, parent, false)
        val vh = ViewHolder<Any>(view)
        vh.itemView.layoutParams = layoutParams
        return vh
    }

    override fun getItemCount(): Int {
        return listChannel.size
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {

        holder.itemView?.let {

            val channel = listChannel[position]

            // The image is loaded only when the thumbnail has text.
            if(!channel.thumbnail.isNullOrEmpty()){
                it.shelf_item_image.load(channel.thumbnail)
            }

            // The title is parsed as HTML, so tags and entities render as formatted text.
            it.shelf_item_title.text = Html.fromHtml(channel.title)

            CCUManager.getInstance().updateCCUCount(it.ccu_container, channel.channelCode, false, true)

            // The tag is hidden when live access is allowed for this channel code and shown
            // otherwise.
            if(SubscriptionContentLibrary.getInstance().isContentLiveAllow(channel.channelCode)){
                //unlock so hide tag
                it.iconTag.gone()
            }else{

                //show tag for lock content or premium only
                it.iconTag.visible()

                // Premium channels get the price tag. Otherwise TrueVision channels get the lock
                // icon and all others the price tag; for example, a locked channel that is not
                // premium but is TrueVision shows icon_tvs_lock.
                if (channel.isPremium){
                    it.iconTag.setImageResource(R.drawable.icon_tagprice)
                }else{
                    if(channel.isTrueVision){
                        it.iconTag.setImageResource(R.drawable.icon_tvs_lock)
                    }else{
                        it.iconTag.setImageResource(R.drawable.icon_tagprice)
                    }
                }
            }

            val key = channel.channelCode

            // report each channel only once
            if(key != null){
                // contains on an ArrayList is a linear scan of every code reported so far.
                if (!channelTrigged.contains(key)) {
                    channelTrigged.add(key)
                    listener?.onChannelTrigger(key)
                }
            }

            // Clicks pass channel.id, while triggers pass channelCode; the two callbacks identify
            // a channel differently.
            it.card_channel.setOnClickListener { listener?.onItemClickListener(channel.id) }

        }


    }

    // Implemented by the host to receive card clicks and first-time channel reports from this
    // adapter.
    interface SubShelfChannelTvShelfEvent {
        fun onItemClickListener(channelId: String?)
        fun onChannelTrigger(channelCode: String)
    }
}
