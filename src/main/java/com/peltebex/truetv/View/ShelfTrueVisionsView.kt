/*
 * Renders one TrueVisions shelf as a titled horizontal channel list plus a magazine banner, with
 * images and texts taken from the shelf root item. setupView refills a list field and passes that
 * same list object to SubShelfTrueVisionsAdapter, which is created only once. Every later call
 * then refreshes the list in place through notifyDataSetChanged. A bottom-bar click may post a
 * magazine earn-point request and then opens PDFWebViewActivity.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.SubShelfTrueVisionsAdapter
import com.peltebex.truetv.Content.TrueVisionContentLibrary
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.FrontEndApi.Converter.TruePointFrontEndApi
import com.peltebex.truetv.FrontEndApi.Model.Discover.TrueVisionContentEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.PDFWebViewActivity
import com.peltebex.truetv.extensions.load
import kotlinx.android.synthetic.main.view_shelf_truevisions.view.*

class ShelfTrueVisionsView : CoreFrameLayoutView {
    internal lateinit var layoutManager: RecyclerView.LayoutManager
    var shelfSubItemEntity: ShelfSubItemEntity? = null
    // The list is cleared and refilled, never replaced, so it stays the same object that was given
    // to the adapter.
    var trueVisionsEntityList: ArrayList<LiveChannelEntity?> = ArrayList()
    // A click posts the earn-point request only when the package code equals one of these entries
    // exactly, with case counted.
    var pack = arrayOf("TVS_PLATINUM_HD", "TVS_GOLD_SPECIAL", "TVS_GOLD_HD")

    override fun layoutId(): Int {
        return R.layout.view_shelf_truevisions
    }

    constructor(context: Context) : super(context) {}

    fun setupView(shelfRootEntity: ShelfRootEntity?,_trueVisionsEntityList: List<LiveChannelEntity?>?){
        text_logo.text = shelfRootEntity?.shelfRootItemEntity?.title
        // Clearing first means a null input leaves the list empty, and an existing adapter then
        // shows no channels after the notify below.
        trueVisionsEntityList.clear()
        if (_trueVisionsEntityList != null) {
            trueVisionsEntityList.addAll(_trueVisionsEntityList)
        }
        // The adapter is built only on the first call that has at least one channel; before that
        // the safe call below does nothing.
        if (trueVisionsEntityList.size > 0) {
            if (rycList.adapter == null) {
                iniSubShelfTrueVisionsAdapter()
            }
        }
        //update channel
        rycList.adapter?.notifyDataSetChanged()
        // Each call sets a new listener that replaces the old one, so one click still triggers a
        // single request.
        bottom_bar.setOnClickListener {

            if(TrueVisionContentLibrary.instance.isHasPackage == true){
                val pkg = TrueVisionContentLibrary.instance.trueVisionEntity?.packageCode
                // The trimmed check rejects null, empty and blank codes before the membership test
                // against pack.
                if (!pkg?.trim().isNullOrEmpty()){
                    if (pkg in pack) {
                        TruePointFrontEndApi.postMagazineEarnPoint()
                    }

                }
            }

            // The earn-point request is not tied to this check, so it can be posted even when no
            // guide opens.
            val premiereTvGuide = TrueVisionContentEntity.getPremiereTvGuide()
            if(premiereTvGuide.isNullOrEmpty().not()) {
                val intent = Intent(context, PDFWebViewActivity::class.java)
                context.startActivity(intent)
            }
        }

        // Texts are set only when non-empty, so a reused view keeps its earlier title, while the
        // images below are cleared to null instead.
        if (shelfRootEntity?.shelfRootItemEntity?.programTitle.isNullOrEmpty().not()) {
            text_title.text = shelfRootEntity?.shelfRootItemEntity?.programTitle
        }

        if (shelfRootEntity?.shelfRootItemEntity?.shelfBg.isNullOrEmpty().not()) {
            shelf_background.visibility = View.VISIBLE
            shelf_background.load(shelfRootEntity?.shelfRootItemEntity?.shelfBg)
        } else {
            shelf_background.setImageDrawable(null)
            shelf_background.visibility = View.GONE
        }

        if(shelfRootEntity?.shelfRootItemEntity?.shelfIcon.isNullOrEmpty().not()){
            shelf_logo.load(shelfRootEntity?.shelfRootItemEntity?.shelfIcon)
        } else {
            shelf_logo.setImageDrawable(null)
        }

        if(shelfRootEntity?.shelfRootItemEntity?.magazineCover.isNullOrEmpty().not()){
            imgMagazine.load(shelfRootEntity?.shelfRootItemEntity?.magazineCover)
        } else {
            imgMagazine.setImageDrawable(null)
        }

        if(shelfRootEntity?.shelfRootItemEntity?.magazineIcon.isNullOrEmpty().not()){
            premiere_logo.load(shelfRootEntity?.shelfRootItemEntity?.magazineIcon)
        } else {
            premiere_logo.setImageDrawable(null)
        }

        if (shelfRootEntity?.shelfRootItemEntity?.magazineTitle.isNullOrEmpty().not()) {
            premiere_text.text = shelfRootEntity?.shelfRootItemEntity?.magazineTitle
        }
    }

    private fun iniSubShelfTrueVisionsAdapter(){
        // Channels scroll left to right, and the order is not reversed.
        rycList.layoutManager = LinearLayoutManager(rycList.context,LinearLayoutManager.HORIZONTAL,false)
        rycList.adapter = SubShelfTrueVisionsAdapter(rycList.context,trueVisionsEntityList)
    }


}
