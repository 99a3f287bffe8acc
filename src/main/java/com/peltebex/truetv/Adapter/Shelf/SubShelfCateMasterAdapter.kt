/*
 * Shows shelf categories as icon-and-title tiles and reports the tapped category to a callback
 * supplied at construction. updateData replaces the list and rebinds every tile. Each bind reads
 * the icon, title and code from the entry's nullable shelfRootItemEntity.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load

/**
 * The listener receives the shelf code first and the title second for the tapped tile.
 */
class SubShelfCateMasterAdapter(
        val c: Context,
        val listener: (cateId: String, titleName: String) -> Unit
) :
        RecyclerViewAdapterPlus(c) {

    /**
     * This is the backing list for getItemCount and onBindViewHolder, and updateData replaces its
     * contents.
     */
    var list = ArrayList<ShelfRootEntity>()

    fun updateData(listData: List<ShelfRootEntity>) {
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder<*> {

        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val viewHolder: ViewHolder<*> = ViewHolder<Any?>(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.sub_shelf_item_cate_master, parent, false
                )
        )
        viewHolder.itemView.layoutParams = params

        return viewHolder

    }

    override fun onBindViewHolder(
            holder: ViewHolder<*>,
            position: Int
    ) {
        val view = holder.itemView
        val item = list[position]

        // A null shelfRootItemEntity passes a null icon to load and sets the title text to null.
        view.findViewById<ImageView>(R.id.imgThumbnail).load(item.shelfRootItemEntity?.shelfIcon)
        view.findViewById<TextViewPlus>(R.id.tvTitle).text = item.shelfRootItemEntity?.title

        // Missing entity data is sent as empty strings, so the callback never receives null. An
        // entry with no shelfRootItemEntity still reports a tap, with two empty strings.
        view.setOnClickListener {
            val shelfCateCode = item.shelfRootItemEntity?.shelfCode ?: ""
            val cateTitle = item.shelfRootItemEntity?.title ?: ""
            listener.invoke(shelfCateCode, cateTitle)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
