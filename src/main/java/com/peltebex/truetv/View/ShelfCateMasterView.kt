/*
 * Shows a row of category entries; a click is reported to the listener as a category view-all
 * request. setupView sets a new layout manager and adapter on each call and then fills them. The
 * view-all button is always hidden.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.SubShelfCateMasterAdapter
import kotlinx.android.synthetic.main.view_shelf_base.view.*

class ShelfCateMasterView(context: Context) : ShelfBaseView(context) {

    interface ShelfCateMasterEvent {
        fun onCateMasterClicked(isCate: Boolean, cate: String, title: String)
    }

    var listener : ShelfCateMasterEvent? = null

    fun setupView(entityRoot: ShelfRootEntity){
        tvTitle.text = entityRoot.shelfRootItemEntity?.title

        // The lambda always passes isCate as true, together with the clicked id and title. It
        // reads listener when the click happens, so a listener set later still gets the event.
        iniAdapter { shelfId, shelfTitle ->
            listener?.onCateMasterClicked(true, shelfId, shelfTitle)
        }

        val listItem = entityRoot.data

        // Only List data is given to the adapter; anything else leaves the new adapter empty.
        // Element types are not checked.
        if (listItem is List<*>) {
            (rycList.adapter as? SubShelfCateMasterAdapter)?.updateData(listItem as List<ShelfRootEntity>)
        }


        btnViewAll.visibility = View.GONE
    }

    private fun iniAdapter(clickEvent: (String, String) -> Unit) {
        rycList.layoutManager = LinearLayoutManager(rycList.context, LinearLayoutManager.HORIZONTAL, false)
        rycList.adapter = SubShelfCateMasterAdapter(rycList.context, clickEvent)
    }
}
