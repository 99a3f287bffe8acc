/*
 * Shows shelf sub-items in a vertical grid of cells, each with a landscape thumbnail, a title and
 * a subtitle, and forwards taps to onItemClickListener. The constructor attaches the adapter to
 * the given RecyclerView and sets the grid up once. setData replaces the items, while addData
 * appends to the end without clearing, and both redraw the whole grid.
 */
package com.peltebex.truetv.ShelfPresent.Adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load

class ShelfViewAllAdapter(context: Context, ryc: RecyclerView) :
    RecyclerViewAdapterPlus(context) {

    /**
     * Optional click receiver, checked for null at click time, so it can be assigned before or
     * after items are bound.
     */
    var onItemClickListener: OnItemClickListener<ShelfSubItemEntity>? = null
    val list = ArrayList<ShelfSubItemEntity>()

    init {
        setRecyclerView(ryc, false)
        recyclerView.adapter = this
        recyclerView.setHasFixedSize(true)
        // The column count depends on the device: a tablet gets 3 columns, so 7 items fill rows of
        // 3, 3 and 1, while other devices get 2 columns.
        val layoutManager = GridLayoutManager(context, if (SystemPlus.isTablet()) 3 else 2, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        setItemChangeAnimEnable(recyclerView, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val viewHolder = ViewHolder<Any?>(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.shelf_list_item_viewall_landscape,
                    parent, false
                )
        )
        // MATCH_PARENT width makes each cell fill its grid column.
        viewHolder.itemView.layoutParams = layoutParams
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val itemView = holder.itemView

        val model = list[position]

        val thumbnail = model.thumbnailLand
        val tv_shelfTitle = itemView.findViewById<TextViewPlus>(R.id.shelf_item_title)
        val tv_shelfDesc = itemView.findViewById<TextViewPlus>(R.id.shelf_item_description)
        val iv_shelfImg = itemView.findViewById<ImageView>(R.id.shelf_item_image)

        tv_shelfTitle.text = model.title
        tv_shelfDesc.text = model.subTitle
        // Sets the placeholder first, so a recycled cell whose item has no thumbnail does not keep
        // the previous item's image.
        iv_shelfImg.setImageResource(R.drawable.placeholder_vdoepisode)

        // load landscape thumbnail when available
        if (!TextUtils.isEmpty(thumbnail)) {
            iv_shelfImg
                .load(thumbnail, R.drawable.placeholder_vdoepisode)
        }

        itemView.setOnClickListener(View.OnClickListener {
            if (onItemClickListener != null) {
                // Passes the model and the position captured when the cell was bound.
                onItemClickListener!!.onItemClick(model, position)
            }
        })
    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun setData(shelfSubItemEntities: ArrayList<ShelfSubItemEntity>) {
        list.clear()
        list.addAll(shelfSubItemEntities)
        notifyDataSetChanged()
    }

    /**
     * Adds to the current items without clearing them, and notifyDataSetChanged rebinds every cell
     * rather than only the new ones.
     */
    fun addData(shelfSubItemEntities: ArrayList<ShelfSubItemEntity>) {
        list.addAll(shelfSubItemEntities)
        notifyDataSetChanged()
    }
}
