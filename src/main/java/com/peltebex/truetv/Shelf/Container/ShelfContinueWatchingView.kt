/*
 * Shows a horizontal shelf of movie entries taken from a ShelfRootEntity, with the shelf title and
 * a RecyclerView found in the shelf_continue_watching layout. setUpView wires everything in one
 * pass: it creates a ShelfMyPresenter holding this view as its ViewContract, makes the presenter
 * the adapter's listener, configures the list and loads the initial data. Item clicks reach
 * onItemClickAction, which opens the VOD player with the given envelope.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfMyHistoryAdapter
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.presenter.ShelfMyPresenter
import com.peltebex.truetv.presenter.contract.ShelfMyContract

class ShelfContinueWatchingView(context: Context) : CoreFrameLayoutView(context), ShelfMyContract.ViewContract {

    lateinit var shelfMyPresenter: ShelfMyPresenter
    lateinit var adapter: ShelfMyHistoryAdapter
    lateinit var shelfRootEntity: ShelfRootEntity

    fun setUpView(shelfRootEntity: ShelfRootEntity){
        this.shelfRootEntity = shelfRootEntity
        // The lifecycle comes from the host activity; if the context is not an AppCompatActivity
        // the safe cast passes null to addLifeCycle.
        shelfMyPresenter = ShelfMyPresenter(this as (ShelfMyContract.ViewContract)).addLifeCycle((getContext() as? AppCompatActivity)?.lifecycle)
        val shelfTitle = findViewById<TextViewPlus>(R.id.shelf_title)
        shelfTitle.setText(shelfRootEntity.shelfRootItemEntity?.title)

        adapter = ShelfMyHistoryAdapter(this.getContext())
        // The presenter, not this view, receives the adapter's item events.
        adapter.setListener(shelfMyPresenter);


        val layoutManager = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        )

        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )

        findViewById<RecyclerView>(R.id.shelf_content).layoutParams = params
        findViewById<RecyclerView>(R.id.shelf_content).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.shelf_content).setHasFixedSize(true)
        // The adapter is given the list and has item-change animation turned off before it is
        // attached on the next lines.
        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.shelf_content),false)
        adapter.setItemChangeAnimEnable(findViewById<RecyclerView>(R.id.shelf_content),false)
        findViewById<RecyclerView>(R.id.shelf_content).adapter = adapter




        // If data is not a List the safe cast gives null and an empty list is loaded, so the shelf
        // starts blank rather than failing.
        updateData(shelfRootEntity.data as? List<MovieDataStorageEntity>
                ?: ArrayList<MovieDataStorageEntity>());
    }


    /**
     * Needs setUpView to have run first, because adapter is lateinit and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun updateData(list: List<MovieDataStorageEntity>) {

        adapter.updateData(list)
    }

    override fun onItemClickAction(v: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(getContext(), v)
    }

    /**
     * The layout must contain shelf_title and shelf_content, since setUpView looks both up by id.
     */
    override fun layoutId(): Int = R.layout.shelf_continue_watching
}
