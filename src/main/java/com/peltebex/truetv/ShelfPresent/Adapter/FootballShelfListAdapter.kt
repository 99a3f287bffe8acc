/*
 * Shows football matches in a RecyclerView that is handed in at construction, and the adapter
 * attaches itself to it at once. setData replaces the whole list and redraws it. Each bound row
 * shows the landscape thumbnail or a placeholder, the title and the match date string. Tapping a
 * row passes its match to the optional listener.
 */
package com.peltebex.truetv.ShelfPresent.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.loadBitmap

class FootballShelfListAdapter(context: Context?, ryc: RecyclerView) : RecyclerViewAdapterPlus(context) {
    /**
     * Backing list for binding and getItemCount, changed only through setData.
     */
    val list = ArrayList<FootballMatchEntity>()

    var shelfRootEntity: ShelfRootEntity? = null

    var listener: ((FootballMatchEntity) -> Unit)? = null

    /**
     * Runs during construction, so creating the adapter is enough to connect it to ryc.
     */
    init {
        setRecyclerView(ryc, false)
        recyclerView.adapter = this
        setLayoutManager(recyclerView, 0)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        return ViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.shelf_list_item_football_landscape, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        // Skips binding when the holder has no item view.
        val itemView = holder.itemView ?: return
        val item = list[position]
        // The tag records which match this row holds. For example, if a row bound to match A is
        // recycled for match B before A's image arrives, the tag is B, and A's bitmap is
        // discarded.
        itemView.findViewById<ImageView>(R.id.shelf_item_image_placeholder).setTag(R.id.shelf_item_image_placeholder, item)
        // A null or empty thumbnail shows the placeholder drawable, and no load is started.
        if (item.thumbnailLand.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.shelf_item_image_placeholder).setImageResource(R.drawable.placeholder_vdoepisode)
        } else {
            // The bitmap is applied when the load completes, only if the row still holds this item.
            itemView.findViewById<ImageView>(R.id.shelf_item_image_placeholder).loadBitmap(item.thumbnailLand, null, object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    val imageView = itemView.findViewById<ImageView>(R.id.shelf_item_image_placeholder)
                    if (imageView.getTag(R.id.shelf_item_image_placeholder) === item) imageView.setImageBitmap(resource)
                }
            })
        }

        itemView.findViewById<TextViewPlus>(R.id.shelf_item_title).text = item.title
        itemView.findViewById<TextViewPlus>(R.id.shelf_item_description).text = item.matchDateStringD

        // The listener is read when the row is tapped, so a listener assigned after binding still
        // receives clicks.
        itemView.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A null argument leaves the current list unchanged. An empty list clears the shelf. The
     * elements are copied into the adapter's own list, so later changes to the passed list have no
     * effect until setData is called again.
     */
    fun setData(footballMatchEntity: ArrayList<FootballMatchEntity>?) {
        if (footballMatchEntity == null) return
        list.clear()
        list.addAll(footballMatchEntity)
        notifyDataSetChanged()
    }
}
