/*
 * Shows the live TV screen: a list of shelves filled by a presenter, under an all-channel panel
 * that can slide over it. onCreateView inflates the layout, shows the loading bar, and creates the
 * presenter through addLifeCycle with the fragment lifecycle. It then sets up the header, panel
 * and adapter before asking for the root shelves; the presenter answers through the contract
 * methods at the end of the class. The list's scroll state is saved in onPause and applied once on
 * the next layout, and the live card view is paused and resumed along with the fragment.
 */
package com.peltebex.truetv.Fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Interface.ShelfRootEventImpl
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfRootAdapter
import com.peltebex.truetv.AllChannel.AllChannelPanel
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.ProgressBarPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.Container.BarTVSConnect
import com.peltebex.truetv.presenter.LiveTvPresenter
import com.peltebex.truetv.presenter.contract.LiveTvContract

class LiveFragment : CoreFragment(), AllChannelPanel.ChannelPanelEvent, LiveTvContract.ViewContract {

    private lateinit var fb: View
    private lateinit var presenter: LiveTvPresenter

    /**
     * Layout manager state saved in onPause; it stays null until the first pause, so the first
     * restore receives null.
     */
    private var recyclerViewSaveState: Parcelable? = null

    /**
     * Set in iniAdapter during onCreateView; onRequestLiveCard checks isInitialized before
     * touching it.
     */
    lateinit var rootAdapter: ShelfRootAdapter

    companion object {
        fun newInstance(): LiveFragment {
            val fragment = LiveFragment()
            return fragment
        }
    }

    /*
    Override Function
     */

    private val shelfRootEvent = object : ShelfRootEventImpl() {
        override fun onAllChannelOpened() {
            // Opens the panel only if the layout actually contains it, unlike the header button,
            // which has no such check.
            if (fb.findViewById<AllChannelPanel>(R.id.allChannelPanel) != null) {
                fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).openLayer(true)
            }
        }

        override fun onReminderEpgClicked(channelCode: String, item: EpgProgramEntity) {
            // A negative result is treated as a reminder that was removed; zero or positive is
            // treated as one that was set, and the snackbar text is chosen to match.
            val resultCode: Int = DataManager.getReminderManager().toggleNotification(channelCode, item)

            // Context is null once the fragment is detached, and in that case no snackbar is
            // shown.
            val context: Context? = context
            if (context != null) {

                val resources = context.resources
                if (resources != null) {
                    if (resultCode < 0) {
                        val msg = resources.getString(R.string.snackbar_unset_noti) ?: ""
                        showSnackBar(msg)
                    } else {
                        val msg = resources.getString(R.string.snackbar_set_noti)
                        showSnackBar(msg)
                    }
                }
            }
        }

        override fun onCatchUpClicked(titleId: String, thumbnail: String, channelCode: String) {
            ActivityUtils.openPlayerActivityWithCatchUp(context, channelCode, titleId, thumbnail, true, null, false)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Every other method reads fb, so none of them may run before this assignment.
        fb = inflater.inflate(R.layout.fragment_live, container, false)
        fb.let {
            fb.findViewById<ProgressBarPlus>(R.id.loading).visibility = View.VISIBLE
        }

        // Created before the init steps, but the shelf request comes last, so rootAdapter already
        // exists when the presenter calls back into setupShelf or setupItemShelf.
        presenter = addLifeCycle(LiveTvPresenter(this), lifecycle)

        iniDefaultAutoPlayLiveCard()

        iniHeader()

        iniAllChannelPanel()

        iniAdapter()

        presenter.onRequestRootShelfApi()

        return fb
    }

    private fun iniDefaultAutoPlayLiveCard() {

        // Writes the default only when the key is missing or empty, so a value already stored is
        // kept.
        if (TextUtils.isEmpty(Hawk.get<String>("HAWK_AUTO_PLAY_LIVE_CARD"))) {
            Hawk.put("HAWK_AUTO_PLAY_LIVE_CARD", "AUTO_PLAY_WIFI_ONLY")
        }

    }

    private fun iniHeader() {
        fb.findViewById<BarTVSConnect>(R.id.barTvsConnect).setUpView()

        fb.findViewById<View>(R.id.barLiveTv).findViewById<TextViewPlus>(R.id.tvTitle).setText(resources.getString(R.string.navigation_tv))

        fb.findViewById<View>(R.id.barLiveTv).findViewById<ImageView>(R.id.imageLogo).setImageResource(R.drawable.icon_allchannel_white)
        fb.findViewById<View>(R.id.barLiveTv).findViewById<TextViewPlus>(R.id.tvSubTitle).setText(resources.getString(R.string.shelfItemLiveAllChannel))

        fb.findViewById<View>(R.id.barLiveTv).findViewById<LinearLayout>(R.id.btnRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).openLayer(true)
            }
        })

    }

    private fun iniAdapter() {

        rootAdapter = ShelfRootAdapter(context, fb.findViewById<RecyclerView>(R.id.rycList))
        rootAdapter.setShelfRootEvent(shelfRootEvent)

        // Applies the saved scroll state after the list has been laid out. The listener then
        // removes itself, so later layouts do not reset the position again.
        fb.findViewById<RecyclerView>(R.id.rycList).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fb.findViewById<RecyclerView>(R.id.rycList).layoutManager.onRestoreInstanceState(recyclerViewSaveState)
                fb.findViewById<RecyclerView>(R.id.rycList).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


    }

    private fun iniAllChannelPanel() {
        fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).setUpLayout(childFragmentManager, true)
        fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).setListener(this)
        // The preview is opened when the view is created; onResume opens it again only if the
        // layer has been closed.
        fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).openPreview(true)
    }

    override fun onResume() {
        super.onResume()
        fb.findViewById<BarTVSConnect>(R.id.barTvsConnect).update()

        fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).update()

        if (fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).isCloseLayer()) {
            fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).openPreview(false)
        }

        val liveNowView = rootAdapter.getLiveCardView()

        if (liveNowView != null) {
            liveNowView.onResume()
        }


    }

    override fun onPause() {
        super.onPause()

        // Kept in a fragment field rather than in the view, so a view rebuilt by a later
        // onCreateView can restore the position through the layout listener.
        val saveState = fb.findViewById<RecyclerView>(R.id.rycList).layoutManager.onSaveInstanceState()
        recyclerViewSaveState = saveState

        // The live card view is paused here and resumed in onResume, keeping it in step with the
        // fragment.
        val liveNowView = rootAdapter.getLiveCardView()
        if (liveNowView != null) {
            liveNowView.onPause()
        }

    }

    override fun onChannelClicked(channel: LiveChannelEntity) {
        // Closes the panel before starting the player, so the panel is already shut when the user
        // returns to this screen.
        fb.findViewById<AllChannelPanel>(R.id.allChannelPanel).closeLayer(true)
        ActivityUtils.openLivePlayer(context, channel.id)

    }

    /*
    Functions
     */
    fun showSnackBar(message: String) {
        val snackbar = a.showSnackBar(fb, message)
        // The returned snackbar can be null, and it is shown only when it is not.
        if (snackbar != null) {
            snackbar.show()
        }
    }


    /*
        Override Request API
         */

    override fun onVisibleLoading(visible: Int) {
        // visible is used directly as a View visibility value, for example View.GONE.
        fb.findViewById<ProgressBarPlus>(R.id.loading).visibility = visible
    }

    override fun onRequestUpdateRootShelf(response: List<ShelfRootEntity>) {

        rootAdapter.setupShelf(response)

    }

    /**
     * key selects which shelf in the adapter receives the payload m.
     */
    override fun onRequestUpdateSubItem(key: String, m: Any?) {

        rootAdapter.setupItemShelf(key, m)
    }

    override fun onRequestLiveCard() {
        /**
         *for reset Live Card state
         */

        if (::rootAdapter.isInitialized) {
            // Rebinds every row to reset the live card, then resumes that card's view if the
            // adapter currently holds one.
            rootAdapter.notifyDataSetChanged()

            val liveNowView = rootAdapter.getLiveCardView()

            if (liveNowView != null) {
                liveNowView.onResume()
            }
        }
    }
}
