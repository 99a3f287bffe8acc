/*
 * Lists actors in a shelf whose items wrap their content. updateData copies the given list into
 * data, stores a text color and redraws every row. onBindViewHolder then fills each row from its
 * ShowActorEntity. A click on a row passes that entity to the optional listener; with no listener
 * the click does nothing.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.loadImageIconCircle

class PersonShelfAdapter(context: Context, val listener: PersonContentEvent?) :
    RecyclerViewAdapterPlus(context) {

    var data: ArrayList<ShowActorEntity> = ArrayList()
    /**
     * Color int applied to names; it stays 0, which is fully transparent, until updateData sets
     * it.
     */
    var itemTC = 0

    fun updateData(listContent: List<ShowActorEntity>, shelfTC: Int) {
        // Clears and refills the same list instance, so the caller's list is copied in rather than
        // shared.
        data.clear()
        data.addAll(listContent)
        itemTC = shelfTC
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.shelf_person_item, parent, false)
        val holder = ViewHolder<PersonShelfAdapter>(v)
        holder.itemView.layoutParams = params
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val v: View = holder.itemView
        val b: ShowActorEntity = data[position]

        // A null or empty thumb clears the image view.
        if (b.thumb.isNullOrEmpty().not()) {
            b.thumb?.let {
                v.findViewById<ImageView>(R.id.personImage).loadImageIconCircle(it)
            }
        } else {
            v.findViewById<ImageView>(R.id.personImage).setImageDrawable(null)
        }
        // A null or empty title leaves the name view's text and color as they were, which for a
        // recycled view means the previous entity's name.
        if (b.title.isNullOrEmpty().not()) {
            v.findViewById<TextViewPlus>(R.id.personName).setTextColor(itemTC)
            v.findViewById<TextViewPlus>(R.id.personName).text = b.title
        }

        // The lambda captures this position's entity, so each rebind replaces the listener with
        // one for the new entity.
        v.setOnClickListener {
            listener?.onContentClicked(b)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface PersonContentEvent {
        fun onContentClicked(entity: ShowActorEntity)
    }
}
