/*
 * Shows special-content entries in a shelf. Each row has a thumbnail, either a live or a clip
 * marker, a title strip and a viewer-count container. updateData stores the optional title
 * background and text colors and replaces the list, and onBindViewHolder then applies those colors
 * to every row, so both are shared across the whole shelf. Entries may be null: a null entry gets
 * no image, the clip marker, an empty title, and a click that does nothing.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.peltebex.truetv.CCUManager
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load

class SpecialContentShelfAdapter(context: Context, val listener: SpecialContentEvent?) : RecyclerViewAdapterPlus(context) {
    var list: ArrayList<SpecialContentEntity?> = ArrayList()

    /**
     * Hex color without the leading '#', or null to keep the layout's own color.
     */
    var colorBgTitle: String? = null
    var colorTitle: String? = null

    fun updateData(colorBg: String?, colorText: String?, listContent: List<SpecialContentEntity?>) {
        colorBgTitle = colorBg
        colorTitle = colorText
        list.clear()
        list.addAll(listContent)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item_special_content, parent, false)
        val holder = ViewHolder<SpecialContentShelfAdapter>(v)
        holder.itemView.layoutParams = params
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val v: View = holder.itemView
        val b: SpecialContentEntity? = list[position]

        if (b?.thumbnail.isNullOrEmpty().not()) {
            v.findViewById<ImageView>(R.id.imgBgClip).load(b?.thumbnail)
        } else {
            v.findViewById<ImageView>(R.id.imgBgClip).setImageDrawable(null)
        }
        // Only an explicit true shows the live marker; false or a null entry shows the clip
        // marker.
        if (b?.isLive == true) {
            v.findViewById<FrameLayout>(R.id.view_live).visibility = View.VISIBLE
            v.findViewById<FrameLayout>(R.id.view_clip).visibility = View.GONE
        } else {
            v.findViewById<FrameLayout>(R.id.view_live).visibility = View.GONE
            v.findViewById<FrameLayout>(R.id.view_clip).visibility = View.VISIBLE
        }

        // A null color skips the call, so a recycled view keeps its earlier color; a malformed hex
        // string makes Color.parseColor throw.
        if (null != colorBgTitle) {
            v.findViewById<FrameLayout>(R.id.view_title).setBackgroundColor(parseColor(colorBgTitle!!))
        }

        if (null != colorTitle) {
            v.findViewById<TextViewPlus>(R.id.tvTitleContent).setTextColor(parseColor(colorTitle!!))
        }
        v.findViewById<TextViewPlus>(R.id.tvTitleContent).text = b?.title?.auto ?: ""
        // The container and the entry's channel code, which is null for a null entry, go to
        // CCUManager on every bind.
        CCUManager.getInstance().updateCCUCount(v.findViewById<FrameLayout>(R.id.ccu_container), b?.channelCode, false, true);

        v.setOnClickListener {
            b?.let { it1 -> listener?.onContentClicked(it1) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // colors arrive as hex digits without the leading '#'
    private fun parseColor(color: String) = Color.parseColor("#$color")

    /**
     * Receives only non-null entries, since the click handler skips null ones.
     */
    interface SpecialContentEvent {
        fun onContentClicked(entity: SpecialContentEntity)
    }
}
