/*
 * Shows stored movie entries as portrait cards and hands card taps to a presenter. updateData
 * replaces the whole list and rebinds every card. Each bind loads the entry's portrait thumbnail,
 * with a placeholder drawable, and wires the card's click to the presenter given through
 * setListener.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.CustomResources.CardViewPlus
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.presenter.contract.ShelfMyContract

class ShelfMylistAdapter(
    val c: Context
) : RecyclerViewAdapterPlus(c) {


    /**
     * This is the backing list for getItemCount and onBindViewHolder. Replace it through
     * updateData so that the adapter is notified of the change.
     */
    var list = ArrayList<MovieDataStorageEntity>()
    var presenterContract: ShelfMyContract.PresenterContract? = null


    fun updateData(listData: List<MovieDataStorageEntity>) {
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }

    /**
     * The presenter may be null. Card taps then do nothing, because the click handler uses a safe
     * call.
     */
    fun setListener(_presenter: ShelfMyContract.PresenterContract?) {
        presenterContract = _presenter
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
                R.layout.shelf_item_movie_portrait,
                parent, false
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

        view.findViewById<ImageView>(R.id.shelf_item_image).load(item.epThumbnailPortrait,
            R.drawable.placeholder_photo)

        // The handler captures the item bound at this moment, so a recycled view gets a fresh
        // handler for its new item on every bind.
        view.findViewById<CardViewPlus>(R.id.card_view).setOnClickListener {
            presenterContract?.onItemClickTrigger(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
