/*
 * Shows a banner pager with a page indicator, and passes its data, indicator and auto-scroll
 * through a ShelfBannerPagerAdapter that is created in initialize. Because adapterShelf is
 * lateinit, initialize must run before any other method and before the listener setter; otherwise
 * those calls throw. The autoScroll field keeps the requested state, so onPause can stop scrolling
 * and onResume can start it again. PagerEntity holds one banner item, and its title and tag are
 * picked by the app language.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.support.v4.app.FragmentManager

import com.peltebex.truetv.Adapter.Shelf.ShelfBannerPagerAdapter
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.R
import kotlinx.android.synthetic.main.view_shelf_banner_top.view.*

class ShelfBannerTopView(context: Context) : CoreFrameLayoutView(context) {

    private lateinit var adapterShelf: ShelfBannerPagerAdapter
    // Last value given to setAutoScroll. onPause does not change it, so onResume can apply it
    // again.
    private var autoScroll = false

    // The listener is handed to the adapter only; the backing field keeps its initial value
    var onItemClickListener: OnItemClickListener<PagerEntity>? = null
        set(value) {
            adapterShelf.onItemClickListener = value
        }

    class PagerEntity : CoreModel() {
        var titleEn: String? = null
        /**
         * The Thai or English field is chosen on each read, so a language change shows without
         * rebuilding the entity. The result is null when the chosen field is null, even if the
         * other language has a value.
         */
        val title: String?
            get() = if (CoreApplication.isThaiLang()) titleTh else titleEn

        var titleTh: String? = null

        var tagEn: String? = null
        val tag: String?
            get() = if (CoreApplication.isThaiLang()) tagTh else tagEn

        var tagTh: String? = null

        var type: String? = null

        var contentId: String? = null

        var target: String? = null

        var packageCode: String? = null

        var thumbnailEn: String? = null
        var thumbnailTh: String? = null
    }


    // Builds the adapter over the layout's vpgBanner pager using the given fragment manager. Call
    // this first.
    fun initialize(fm: FragmentManager) {
        adapterShelf = ShelfBannerPagerAdapter(fm, vpgBanner)
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
        adapterShelf.setAutoScroll(autoScroll)
    }

    // Connects the indicator from this view's own layout. The overload below connects an indicator
    // that sits outside this view.
    fun setUpPagerIndicator() {
        adapterShelf.setUpPagerIndicator(vpgIndicator)
    }

    fun setUpPagerIndicator(pagerIndicatorView: PagerIndicatorView) {
        adapterShelf.setUpPagerIndicator(pagerIndicatorView)
    }

    fun setDataItem(list: List<PagerEntity>) {
        adapterShelf.setDataItem(list)
    }

    fun onResume() {
        // Applies the stored flag again, so scrolling resumes only if it was on before the pause.
        adapterShelf.setAutoScroll(autoScroll)
    }

    fun onPause() {
        // Stops scrolling but leaves the stored flag alone, so onResume can restore it.
        adapterShelf.setAutoScroll(false)
    }

    fun previousPage() {
        // Moves one page with smooth scrolling. For example, from item 3 it asks for item 2.
        vpgBanner.setCurrentItem(vpgBanner.currentItem - 1, true)
    }

    fun nextPage() {
        vpgBanner.setCurrentItem(vpgBanner.currentItem + 1, true)
    }

    override fun layoutId(): Int = R.layout.view_shelf_banner_top
}
