/*
 * Shows the watch-later list from MovieLocalDataManager as a vertical grid, with an empty-state
 * placeholder and edit-mode actions. setupView wires the browse button, creates the presenter and
 * adapter, lays out the RecyclerView, loads the WATCH_LATER list and then calls onUpdateShelf.
 * onUpdateShelf re-reads the same list to toggle the placeholder and report the count to the host
 * list screen. The edit, remove and select overrides forward to the adapter, so setupView must run
 * before any of them.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.Adapter.AdapterKLAllWatchLaterShelf
import com.peltebex.truetv.activity.AllMyListActivity
import com.peltebex.truetv.activity.MainActivity
import com.peltebex.truetv.constant.RealmConfigConstant
import com.peltebex.truetv.presenter.EditContentPresenter
import com.peltebex.truetv.presenter.contract.EditContentContract

import kotlin.jvm.JvmOverloads

class ShelfKLAllWatchLater @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShelfEdit(context, attrs, defStyleAttr), EditContentContract.ViewContract {
    override fun onItemClickAction(v: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(context, v)
    }

    /**
     * Assigned only in setupView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editContentPresenter: EditContentPresenter
    /**
     * Assigned in setupView; every edit-mode override below depends on it.
     */
    lateinit var adapter: AdapterKLAllWatchLaterShelf
    override fun setupView() {
        findViewById<FrameLayout>(R.id.btn_browse_tv_programs).setOnClickListener({
            // Leave the list screen first, then switch to the discover tab
            if (context is AllMyListActivity) {
                (context as AllMyListActivity).onBackPressed()
            }
            MainActivity.getInstance().navigateTab(MainActivity.TAB_DISCOVER)
        })

        // The presenter is tied to the host's lifecycle only when the context is an
        // AppCompatActivity; otherwise addLifeCycle receives null.
        editContentPresenter = EditContentPresenter(this).addLifeCycle((context as? AppCompatActivity)?.lifecycle)
        adapter = AdapterKLAllWatchLaterShelf(context)
        // Item actions from the adapter go to the presenter through its PresenterContract side.
        adapter.setListener(editContentPresenter as EditContentContract.PresenterContract)
        // Column count for the grid: for example, 10 items need 4 rows on a phone (3 columns) and
        // 3 rows on a tablet (4 columns).
        var displayInGrid = if (SystemPlus.isTablet()) 4 else 3
        var layoutManager = GridLayoutManager(context, displayInGrid, LinearLayoutManager.VERTICAL, false)
        var lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<RecyclerView>(R.id.shelf_content).layoutParams = lp
        findViewById<RecyclerView>(R.id.shelf_content).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.shelf_content).setHasFixedSize(true)
        // The adapter receives the RecyclerView and has its change animations turned off before it
        // is attached on the line after next.
        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.shelf_content), false)
        adapter.setItemChangeAnimEnable(findViewById<RecyclerView>(R.id.shelf_content), false)
        findViewById<RecyclerView>(R.id.shelf_content).adapter = adapter

        // The adapter is filled once here; onUpdateShelf reads the store again instead of asking
        // the adapter.
        var arrayList = MovieLocalDataManager.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER)

        adapter.updateData(arrayList)
        // Syncs the placeholder and the host's counter with the list just loaded.
        onUpdateShelf()

    }

    override fun onUpdateShelf() {
        var arrayList = MovieLocalDataManager.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER)
        // An empty list shows the no-item placeholder and any other size hides it.
        if (arrayList.size > 0) {
            findViewById<FrameLayout>(R.id.shelf_noitem_containner).visibility = View.GONE;
        } else {
            findViewById<FrameLayout>(R.id.shelf_noitem_containner).visibility = View.VISIBLE;
        }
        // The host gets the current count and the configured cap, for example 5 items against a
        // limit of 50 gives updateShelfItemTotal(5, 50).
        if (context is AllMyListActivity) {
            (context as AllMyListActivity).updateShelfItemTotal(arrayList.size, RealmConfigConstant.getLimitVideoWatchLater().toInt())
        }
    }

    /**
     * Like the three overrides below, this throws if setupView has not yet assigned the adapter.
     */
    override fun setEditMode(isedit: Boolean) {
        adapter.setEditMode(isedit);
    }

    override fun removeSelectedItem() {
        adapter.removeSelectedItem();
    }

    override fun setSelectAllItem() {
        adapter.setSelectAllItem();
    }

    override fun setDeSelectAllItem() {
        adapter.setDeSelectAllItem();
    }
}
