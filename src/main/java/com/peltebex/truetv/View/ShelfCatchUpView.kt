/*
 * Shows a catch-up shelf as a horizontal list, and clicking an item opens the player in catch-up
 * mode. The view listens for its own item clicks: it registers itself on the adapter built during
 * the first setupView. The view-all button is hidden on every call.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfListItemAdapter
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import kotlinx.android.synthetic.main.view_shelf_base.view.*

class ShelfCatchUpView(context: Context) : ShelfBaseView(context), OnItemClickListener<ShelfSubItemEntity> {

    fun setupView(entity: ShelfRootEntity){
        val listItem = entity.shelfRootItemEntity
        // This is a hard cast. It throws ClassCastException when data is not a List, and it does
        // not check element types.
        val listData = entity.data as List<ShelfSubItemEntity>

        tvTitle.text = listItem?.title

        if (rycList.adapter == null) {
            iniAdapter()
        }
        (rycList.adapter as? ShelfListItemAdapter)?.setItem(listData)

        btnViewAll.visibility = View.GONE
    }

    fun iniAdapter() {
        val adapter = ShelfListItemAdapter(rycList.context)
        adapter.setLayoutManager(rycList, LinearLayoutManager.HORIZONTAL)
        adapter.setRecyclerView(rycList, false)
        // Registers this view, so item clicks come to onItemClick below.
        adapter.setOnItemClickListener(this)
        rycList.adapter = adapter
    }

    // Sends the channel code, title id and thumbnail to the player. Landscape is false when the
    // item or its thumbnail fallback is null.
    override fun onItemClick(item: ShelfSubItemEntity?, vararg position: Int?) {
        ActivityUtils.openPlayerActivityWithCatchUp(
            context,
            item?.channelCode,
            item?.titleId,
            item?.thumbnailAutoFallBack?.thumbnail,
            item?.thumbnailAutoFallBack?.isLandscape?: false,
            null,
            false
        )
    }


}
