/*
 * Binds a football-match shelf into a list layout. The header view gets the shelf entity, and one
 * FootballShelfListAdapter is kept on the recycler and reused on later binds. The view-all button
 * shows only when there are matches, and match taps go to the listener held by the base view.
 */
package com.peltebex.truetv.View

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.ShelfPresent.Adapter.FootballShelfListAdapter
import kotlinx.android.synthetic.main.shelf_list_football_normal.view.*

class ShelfFootballNormalView : ShelfClipFootballBaseView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int {
        return R.layout.shelf_list_football_normal
    }

    @SuppressLint("SetTextI18n")
    override fun setupView(shelfRootEntity: ShelfRootEntity, teamFilter: String?) {
        super.setupView(shelfRootEntity, teamFilter)

        val listData: ArrayList<FootballMatchEntity>? = shelfRootEntity.data as? ArrayList<FootballMatchEntity>

        shelfHeaderView.setupView(shelfRootEntity, teamFilter)

        if(rycList.adapter == null) {
            FootballShelfListAdapter(context, rycList)
        }

        // A null data list, or data that fails the cast, hides the button the same way an empty
        // list does.
        if(listData == null || listData.isEmpty()) {
            btnViewAll.visibility = View.GONE
        }else{
            btnViewAll.visibility = View.VISIBLE
        }

        if(rycList.adapter == null) rycList.adapter = FootballShelfListAdapter(context, rycList)
        (rycList.adapter as? FootballShelfListAdapter)?.run {
            listener = {
                (this@ShelfFootballNormalView.listener)?.onFootballClicked(it)
            }
            // The adapter gets a fresh copy of the list, so it doesn't share the entity's
            // ArrayList; null stays null.
            setData(listData?.let{ ArrayList(it) })
        }
    }
}
