/*
 * Shows one shelf as a horizontal row of portrait movie cards, with a title and a view-all button.
 * Card clicks, view-all clicks and reaching the end of the list are passed to a ShelfCardEvent
 * listener. setupView fills the view from a ShelfRootEntity. The adapter is built on the first
 * call only and reused after that. Each call attaches a new RecyclerViewLoadMoreUtils that reads
 * the size and the next-page tokens from the list given in that call.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.SubShelfCardPortraitAdapter
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.RecyclerViewLoadMoreUtils
import com.peltebex.truetv.extensions.removeNull
import kotlinx.android.synthetic.main.view_shelf_base.view.*

class ShelfCardPortraitView(context: Context) : ShelfBaseView(context) {

    interface ShelfCardEvent {
        fun onMovieClicked(item: MovieItemEntity)
        fun onMovieViewAllClicked(isCate: Boolean, cate: String, title: String)
        fun onScrollLastTrigger(page: String?)
    }

    // Receives all card events. While it is null, clicks and load-more triggers are dropped.
    var listener : ShelfCardEvent? = null

    fun setupView(entityRoot: ShelfRootEntity){
        tvTitle.text = entityRoot.shelfRootItemEntity?.title.removeNull()

        // The adapter is built only once, so later calls update the same list instead of replacing
        // it.
        if (rycList.adapter == null) {
            iniAdapter()
        }

        // Because of type erasure, only the List type is checked here. Data that is not a List
        // gives null, and the element type is not checked until items are used.
        val listItem = entityRoot.data as? List<MovieItemEntity>
        (rycList.adapter as? SubShelfCardPortraitAdapter)?.updateData(listItem)
        (rycList.adapter as? SubShelfCardPortraitAdapter)?.onItemClickListener = OnItemClickListener { entity, toList ->
            listener?.onMovieClicked(entity)
        }

        RecyclerViewLoadMoreUtils(rycList, object : RecyclerViewLoadMoreUtils.RecyclerViewLoadMoreEvent{
            override fun onRequestDataSize(): Int {
                // Size of this call's list. Null data counts as 0.
                return listItem?.size ?: 0
            }

            override fun onRequestPage(position: Int): String? {
                // Returns the next-page token stored on the item at that position.
                return listItem?.get(position)?.nextPage
            }

            override fun onRequestDataTrigger(page: String?) {
                listener?.onScrollLastTrigger(page)
            }

        })


        btnViewAll.setOnClickListener {
            // A rawType of "by_cate" opens view-all as a category. A missing code or title is sent
            // as an empty string.
            val isCate = entityRoot.shelfRootItemEntity?.rawType == "by_cate"
            listener?.onMovieViewAllClicked(isCate,
                entityRoot.shelfRootItemEntity?.shelfCode ?: "",
                entityRoot.shelfRootItemEntity?.title ?: "")
        }
        // Button and line visibility change only when viewAllForceEnable is non-null. Otherwise
        // they keep their earlier state.
        entityRoot.shelfRootItemEntity?.viewAllForceEnable?.also {
            btnViewAll.visibility = if(it) View.VISIBLE else View.GONE
            line.visibility = if(it) View.VISIBLE else View.GONE
        }

    }

    // Sets up rycList as a horizontal, non-reversed list using the portrait card adapter.
    private fun iniAdapter() {
        rycList.layoutManager = LinearLayoutManager(rycList.context, LinearLayoutManager.HORIZONTAL, false)
        rycList.layoutManager = rycList.layoutManager

        val adapter = SubShelfCardPortraitAdapter(rycList.context)
        adapter.setRecyclerView(rycList, false)
        rycList.adapter = adapter
    }
}
