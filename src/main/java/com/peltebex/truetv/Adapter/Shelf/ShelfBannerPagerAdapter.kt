/*
 * Runs a looping banner carousel. The adapter attaches itself to the given ViewPager, pads the
 * item list with copies of the opposite edges, and serves one BannerFragment per padded entry. A
 * page-change listener jumps from a padded copy to the real page it duplicates once scrolling
 * stops. It also turns pager positions into indicator positions. Auto-scroll is a Handler runnable
 * that moves one page ahead every five seconds; a drag or settle pauses it, and idle restarts it
 * if autoScrollEnable is set.
 */
package com.peltebex.truetv.Adapter.Shelf

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.View.PagerIndicatorView
import com.peltebex.truetv.View.ShelfBannerTopView
import com.peltebex.truetv.extensions.getModel
import com.peltebex.truetv.extensions.putModel
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.loadBlurCenterCrop

class ShelfBannerPagerAdapter(fragmentManager: FragmentManager, var vpg: ViewPager) : FragmentStatePagerAdapter(fragmentManager) {

    var list = arrayListOf<ShelfBannerTopView.PagerEntity>()
    var pagerIndicatorView: PagerIndicatorView? = null
    var autoScrollEnable = false
    var onItemClickListener: OnItemClickListener<ShelfBannerTopView.PagerEntity>? = null

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Records that a scroll happened since the last idle, so the idle state restarts
        // auto-scroll only after such a scroll.
        var isDragTrigger = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // Programmatic smooth scrolls, such as the auto-scroll step, also settle, so the
                // timer is cancelled here too. Passing false leaves autoScrollEnable untouched, so
                // the stored setting survives the pause.
                ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_SETTLING -> {
                    isDragTrigger = true
                    setAutoScroll(false, false)
                }
                ViewPager.SCROLL_STATE_IDLE -> {
                    if (isDragTrigger) {
                        isDragTrigger = false
                        // set auto scroll
                        setAutoScroll(autoScrollEnable, false)
                    }
                    // Runs on every idle. With list [C,A,B,C,A], resting on index 4 jumps to 1 and
                    // index 0 jumps to 3 with no animation, so the next swipe either way has a
                    // neighbour. Any other index just selects itself again.
                    vpg.setCurrentItem(convertPosition(vpg.currentItem), false)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (pagerIndicatorView != null) {
                // Indicator positions are zero-based over real items only: padded index 4 maps to
                // 1, which gives dot 0 of list.size - 2 = 3 dots.
                pagerIndicatorView!!.setCurrentItem(convertPosition(position) - 1, list.size - 2)
            }
        }

        // Maps the padded edge pages onto the real items they duplicate
        fun convertPosition(position: Int): Int {
            return when (position) {
                0 -> list.size - 2
                list.size - 1 -> 1
                else -> position
            }
        }
    }

    init {
        vpg.adapter = this@ShelfBannerPagerAdapter
        // Removing the listener before adding it keeps it from being registered twice on the
        // pager.
        vpg.removeOnPageChangeListener(onPageChangeListener)
        vpg.addOnPageChangeListener(onPageChangeListener)
    }

    fun setDataItem(list: List<ShelfBannerTopView.PagerEntity>) {
        this.list.clear()
        // Zero or one item is stored unpadded, since there is nothing to loop over.
        if (list.isEmpty() || list.size == 1) {
            this.list.addAll(list)
        } else {
            // Pad both ends with a copy of the opposite edge so the pager can loop
            this.list.add(list[list.size - 1])
            // Example: [A,B,C] becomes [C,A,B,C,A], so real items sit at indices 1 through size -
            // 2.
            this.list.addAll(list)
            this.list.add(list[0])
        }
        notifyDataSetChanged()
        // Index 1 is the first real item once padding is added, and the jump is instant.
        this.vpg.setCurrentItem(1, false)
    }

    fun setUpPagerIndicator(pagerIndicatorView: PagerIndicatorView) {
        this.pagerIndicatorView = pagerIndicatorView
    }

    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment with whatever listener is assigned at that moment, so
        // changing onItemClickListener later affects only pages created afterwards.
        return BannerFragment.newInstance(list[position],
                R.layout.sub_shelf_item_banner_top,
                onItemClickListener)
    }

    override fun getCount(): Int {
        return list.size
    }

    private val DELAY_AUTO_SCROLL: Long = 5000
    /**
     * Handler() binds to the looper of the constructing thread, so the adapter must be built on a
     * looper thread, normally the main thread.
     */
    var handler = Handler()
    var runnable: Runnable = object : Runnable {
        override fun run() {
            vpg.setCurrentItem(vpg.currentItem + 1, true)
            if (autoScrollEnable) {
                handler.postDelayed(this, DELAY_AUTO_SCROLL)
            }
        }
    }

    fun setAutoScroll(autoScroll: Boolean, isUpdateFlag: Boolean = true) {
        // Clearing pending ticks first means repeated calls never stack timers. With isUpdateFlag
        // false, the listener pauses or resumes without changing the stored preference.
        handler.removeCallbacks(runnable)
        if (isUpdateFlag) {
            autoScrollEnable = autoScroll
        }
        if (autoScroll) {
            handler.postDelayed(runnable, DELAY_AUTO_SCROLL)
        }
    }

    /**
     * The adapter saves and restores no page state of its own.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, so
        // setDataItem always shows the new entities.
        return POSITION_NONE
    }

    class BannerFragment : CoreFragment() {
        private lateinit var rootView : View
        private lateinit var pagerEntity: ShelfBannerTopView.PagerEntity
        private var layoutId: Int = 0
        var onItemClickListener: OnItemClickListener<ShelfBannerTopView.PagerEntity>? = null

        companion object {
            fun newInstance(pagerEntity: ShelfBannerTopView.PagerEntity,
                            layoutId: Int,
                            onItemClickListener: OnItemClickListener<ShelfBannerTopView.PagerEntity>?): BannerFragment {
                val fragment = BannerFragment()

                val bundle = Bundle()
                // The entity and layout travel in the arguments bundle under the keys read in
                // onCreate. The listener is only a field, so a fragment the system re-creates from
                // its arguments has none.
                bundle.putModel("DATA", pagerEntity)
                bundle.putInt("layoutId", layoutId)
                fragment.arguments = bundle
                fragment.onItemClickListener = onItemClickListener

                return fragment
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Missing arguments or data fall back to an empty PagerEntity and layoutId 0.
            pagerEntity = (arguments?.getModel<ShelfBannerTopView.PagerEntity>("DATA") as ShelfBannerTopView.PagerEntity?)
                    ?: ShelfBannerTopView.PagerEntity()
            layoutId = arguments?.getInt("layoutId") ?: 0
        }


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
             rootView = inflater.inflate(layoutId, container, false)
            val imageView = rootView.findViewById<View>(R.id.image) as? ImageView
            val imgBlur = rootView.findViewById<View>(R.id.`imgฺBlur`) as? ImageView
            val bannerTag = rootView.findViewById<View>(R.id.bannerTag) as? TextViewPlus

            // The tag view is only ever made visible, never hidden, so an empty tag keeps the
            // layout's default visibility.
            if (!TextUtils.isEmpty(pagerEntity.tag)) {
                bannerTag?.visibility = View.VISIBLE
                bannerTag?.text = pagerEntity.tag
            }

            if (imageView != null) {
                if (!TextUtils.isEmpty(pagerEntity.thumbnailEn)) {
                    // On a tablet with a blur view, a blurred copy of the same thumbnail goes
                    // behind the image. MULTIPLY with grey 150 scales each colour channel to about
                    // 150/255, roughly 59%, which darkens the backdrop.
                    if (SystemPlus.isTablet() && imgBlur!=null) {
                        imgBlur.loadBlurCenterCrop( pagerEntity.thumbnailEn)
                        imgBlur.setColorFilter(Color.rgb(150, 150, 150), android.graphics.PorterDuff.Mode.MULTIPLY)
                    }

                    imageView.load(pagerEntity.thumbnailEn)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    imageView.setImageResource(R.drawable.placeholder_cover)
                }
            }

            // Only the image takes clicks; if the layout has no such view, no click is delivered.
            imageView?.setOnClickListener {
                onItemClickListener?.onItemClick(pagerEntity)
            }

            return rootView
        }
    }

}
