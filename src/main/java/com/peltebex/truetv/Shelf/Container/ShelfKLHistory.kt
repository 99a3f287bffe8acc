/*
 * Shows a titled horizontal row of viewing-history items from MovieLocalDataManager. setupView
 * only wires the view-all button, while updateViewWith sets the title, builds a new presenter and
 * adapter, and loads the HISTORY list. Each call to updateViewWith replaces the presenter and
 * adapter, and nothing here reloads the list afterwards. Item clicks arrive through the view
 * contract and open the player.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.ShelfMyHistoryAdapter
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.presenter.ShelfMyPresenter
import com.peltebex.truetv.presenter.contract.ShelfMyContract

import kotlin.jvm.JvmOverloads

class ShelfKLHistory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ShelfMyContract.ViewContract {
    override fun onItemClickAction(v: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(context, v)
    }

    /**
     * Assigned in updateViewWith and replaced on every call to it.
     */
    lateinit var shelfMyPresenter: ShelfMyPresenter
    lateinit var adapter: ShelfMyHistoryAdapter

    fun setupView() {
        findViewById<FrameLayout>(R.id.viewAllContainer).setOnClickListener({
            // Opens the full history screen, passing false as the flag argument.
            ActivityUtils.openAllHistory(context, false)
        })
    }

    /**
     * The entity must be a ShelfItemEntity or a ShelfSubItemEntity; any other type fails the cast
     * and throws ClassCastException.
     */
    fun updateViewWith(entity: Any) {
        if (entity is ShelfItemEntity) {
            findViewById<TextViewPlus>(R.id.shelf_title).text = entity.name
        } else {
            findViewById<TextViewPlus>(R.id.shelf_title).text = (entity as ShelfSubItemEntity).name
        }

        // Ties the presenter to the host's lifecycle only when the context is an
        // AppCompatActivity; otherwise null is passed.
        shelfMyPresenter = ShelfMyPresenter(this).addLifeCycle((context as? AppCompatActivity)?.lifecycle)
        adapter = ShelfMyHistoryAdapter(context)
        adapter.setListener(shelfMyPresenter as ShelfMyContract.PresenterContract)
        // Gives a single horizontally scrolling row.
        var layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The RecyclerView's own layout params are replaced so that it fills its parent in both
        // directions.
        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        findViewById<RecyclerView>(R.id.shelf_content).layoutParams = lp
        findViewById<RecyclerView>(R.id.shelf_content).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.shelf_content).setHasFixedSize(true)
        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.shelf_content), false)
        adapter.setItemChangeAnimEnable(findViewById<RecyclerView>(R.id.shelf_content), false)
        findViewById<RecyclerView>(R.id.shelf_content).adapter = adapter
        // The history list is read once per updateViewWith call, and the row only changes when
        // this method is called again.
        var arrayList = MovieLocalDataManager.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.HISTORY)

        adapter.updateData(arrayList)
    }

}
