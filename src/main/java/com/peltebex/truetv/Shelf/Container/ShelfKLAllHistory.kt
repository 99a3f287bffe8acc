/*
 * Shows the watch-history list as a grid inside an editable shelf. setupView creates an
 * EditContentPresenter as the adapter's listener, builds the grid, loads the HISTORY entries from
 * MovieLocalDataManager and then calls onUpdateShelf. onUpdateShelf shows or hides the empty-state
 * container and, inside AllMyListActivity, reports the item count with the history limit. The
 * edit-mode and selection overrides only forward to the adapter, so setupView must run before any
 * of them.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.Adapter.AdapterKLAllHistoryShelf
import com.peltebex.truetv.activity.AllMyListActivity
import com.peltebex.truetv.constant.RealmConfigConstant
import com.peltebex.truetv.presenter.EditContentPresenter
import com.peltebex.truetv.presenter.contract.EditContentContract

class ShelfKLAllHistory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : ShelfEdit(context, attrs, defStyleAttr), EditContentContract.ViewContract {


    lateinit var editContentPresenter: EditContentPresenter
    lateinit var adapter: AdapterKLAllHistoryShelf


    override fun onItemClickAction(v: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(getContext(), v)
    }


    override fun setupView() {

        editContentPresenter = EditContentPresenter(this as EditContentContract.ViewContract).addLifeCycle((getContext() as? AppCompatActivity)?.lifecycle)

        adapter = AdapterKLAllHistoryShelf(this.context)
        adapter.setListener(editContentPresenter)

        // Column count is 2 on phones and 3 on tablets; for example, 7 items on a tablet fill rows
        // of 3, 3 and 1.
        var nLengthToShow = 2
        if (SystemPlus.isTablet()) {
            nLengthToShow = 3
        }



        val layoutManager = GridLayoutManager(
                context,
                nLengthToShow,
                LinearLayoutManager.VERTICAL,
                false
        )



        findViewById<RecyclerView>(R.id.shelf_content).layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<RecyclerView>(R.id.shelf_content).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.shelf_content).setHasFixedSize(true)


        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.shelf_content), false)
        adapter.setItemChangeAnimEnable(findViewById<RecyclerView>(R.id.shelf_content), false)



        findViewById<RecyclerView>(R.id.shelf_content).adapter = adapter


        // The history list is read here for the adapter and read again inside onUpdateShelf.
        val items = MovieLocalDataManager.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.HISTORY)
        adapter.updateData(items)

        // Runs after the first load so that the empty state and the totals match the list just
        // shown.
        onUpdateShelf()
    }

    /**
     * Reads the stored history again instead of the adapter's contents, so it reflects storage at
     * the time of the call.
     */
    override fun onUpdateShelf() {


        val items = MovieLocalDataManager.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.HISTORY)


        // An empty list shows the no-item container; any entries hide it.
        if (items.size <= 0) {
            findViewById<FrameLayout>(R.id.shelf_noitem_containner).visibility = FrameLayout.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.shelf_noitem_containner).visibility = FrameLayout.GONE
        }


        // Only an AllMyListActivity host gets the totals; for example, 12 entries with a limit of
        // 50 call updateShelfItemTotal(12, 50).
        if (context is AllMyListActivity) {
            (context as AllMyListActivity).updateShelfItemTotal(items.size, RealmConfigConstant.getLimitVideoHistory().toInt())
        }

    }


    /**
     * Like the other overrides below, this throws if setupView has not yet initialised adapter.
     */
    override fun setEditMode(isedit: Boolean) {
        adapter.setEditMode(isedit)
    }

    /**
     * Removal goes only to the adapter; this method does not call onUpdateShelf itself.
     */
    override fun removeSelectedItem() {
        adapter.removeSelectedItem()
    }

    override fun setSelectAllItem() {
        adapter.setSelectAllItem()
    }

    override fun setDeSelectAllItem() {
        adapter.setDeSelectAllItem()
    }



}
