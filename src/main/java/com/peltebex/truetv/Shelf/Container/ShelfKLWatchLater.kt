/*
 * A horizontal shelf view that shows locally stored watch-later movies under a title taken from a
 * shelf entity. Call setupView and updateViewWith only after the layout holding viewAllContainer,
 * shelf_title and shelf_content has been inflated into this view. updateViewWith creates a
 * presenter tied to the host activity's lifecycle and an adapter that reports to that presenter.
 * It then fills the adapter once from MovieLocalDataManager. Item clicks come back through
 * onItemClickAction, which opens the VOD player.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.ShelfMylistAdapter
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.presenter.ShelfMyPresenter
import com.peltebex.truetv.presenter.contract.ShelfMyContract

import kotlin.jvm.JvmOverloads

class ShelfKLWatchLater @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShelfMyContract.ViewContract {
    /**
     * Both lateinit fields are assigned only in updateViewWith, so reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ShelfMylistAdapter
    lateinit var shelfMyPresenter: ShelfMyPresenter

    /**
     * Forwards the envelope to ActivityUtils.openVodPlayer, using this view's context.
     */
    override fun onItemClickAction(v: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(context, v)
    }

    /**
     * findViewById returns null if viewAllContainer is missing from the inflated layout, and the
     * chained call then throws.
     */
    fun setupView() {
        findViewById<FrameLayout>(R.id.viewAllContainer)
                .setOnClickListener(object: OnClickListener {
                    override fun onClick(view: View?) {
                        ActivityUtils.openAllWatchLater(context, false)
                    }
                })
    }


    fun updateViewWith(entity: Any) {

        // Any entity that is not a ShelfItemEntity is cast to ShelfSubItemEntity, so a value of
        // any other type throws ClassCastException.
        if (entity is ShelfItemEntity) {
            val entity = entity as ShelfItemEntity
            findViewById<TextViewPlus>(R.id.shelf_title).text = entity.name
        } else {
            val entity = entity as ShelfSubItemEntity
            findViewById<TextViewPlus>(R.id.shelf_title).text = entity.name
        }
        // Each call builds a new presenter. The safe cast passes a null lifecycle when the context
        // is not an AppCompatActivity.
        shelfMyPresenter =
                (ShelfMyPresenter(this) as ShelfMyPresenter).addLifeCycle((context as? AppCompatActivity)?.lifecycle) as ShelfMyPresenter

        adapter = ShelfMylistAdapter(context)
        adapter.setListener(shelfMyPresenter)

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        with(findViewById<RecyclerView>(R.id.shelf_content)) {
            setHasFixedSize(true)
            layoutParams = params
            layoutManager = mLayoutManager
        }
        adapter.setRecyclerView(findViewById<RecyclerView>(R.id.shelf_content), false)
        adapter.setItemChangeAnimEnable(findViewById<RecyclerView>(R.id.shelf_content), false)
        findViewById<RecyclerView>(R.id.shelf_content).adapter = adapter

        // The watch-later list is read once per call, so later changes to local storage show only
        // after updateViewWith runs again.
        var mLocalList: ArrayList<MovieDataStorageEntity> = MovieLocalDataManager.getInstance()
                .getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER)

        adapter.updateData(mLocalList)
    }
}
