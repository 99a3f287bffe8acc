/*
 * Shows the Discover screen as a list of shelves and uses a presenter to decide what happens on
 * each user action. onCreateView builds the adapter, dialog and click listeners, then asks the
 * presenter for the root shelves. The presenter answers through the contract methods, which either
 * fill the adapter (onRequestUpdateRootShelf, onRequestUpdateSubItem) or open another screen.
 * Shelf clicks travel from the adapter through shelfRootEvent to the presenter. Between onResume
 * and onPause the fragment listens for subscription updates, which redraw the shelves.
 */
package com.peltebex.truetv.Fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Shelf.Interface.ShelfRootEventImpl
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.ShelfRootAdapter
import com.peltebex.truetv.Content.Interface.SubscriptionCallback
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.HelperPlus.Pass
import com.peltebex.truetv.Model.DataTransfer.AllContentEnvelope
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.View.ShelfBannerTopView
import com.peltebex.truetv.activity.FeedbackActivity
import com.peltebex.truetv.activity.MainActivity
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.presenter.DiscoverPresenter
import com.peltebex.truetv.presenter.contract.DiscoverContract

class DiscoverFragment : CoreFragment(), DiscoverContract.ViewContract {

    private lateinit var rootView: View
    private lateinit var rootAdapter: ShelfRootAdapter
    private lateinit var loginTrueIdWarningDialog: LoginTrueIdWarningDialog
    private lateinit var presenter: DiscoverPresenter

    /**
     * Most shelf clicks go to the presenter. Channel clicks skip it: a channel opens the live
     * player directly, and "view all" channels switches MainActivity to the live section.
     */
    private val shelfRootEvent = object : ShelfRootEventImpl() {


        override fun onMovieViewAllClicked(isCate: Boolean, cate: String, title: String) {
            presenter.onMovieViewAllClicked(isCate, cate, title)
        }

        override fun onBannerClicked(entity: ShelfBannerTopView.PagerEntity) {
            presenter.onBannerClicked(entity)
        }

        override fun onMovieClicked(item: MovieItemEntity) {
            presenter.onMovieClicked(item)
        }

        override fun onSpecialContentClicked(entity: SpecialContentEntity) {
            presenter.onSpecialItemClicked(entity)
        }

        override fun onPersonContentClicked(entity: ShowActorEntity) {
            presenter.onPersonItemClicked(entity)
        }

        override fun onChannelClicked(id: String) {
            onRequestOpenLivePlayer(id)
        }

        override fun onChannelViewAllClicked() {
            MainActivity.getInstance().navigateToLive()
        }
    }

    /**
     * This callback is registered only while the fragment is resumed. A subscription response
     * redraws the current shelves through updateShelf().
     */
    private val subscriptionCallback = object : SubscriptionCallback {
        override fun onSubscriptionFailure() {

        }

        override fun onSubscriptionResponse() {
            rootAdapter.updateShelf()
        }

    }

    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.fragment_discover, container, false)

        // The presenter must be assigned before iniListener() and the shelf request run, because
        // reading an unassigned lateinit property throws.
        presenter = addLifeCycle(DiscoverPresenter(this), lifecycle)

        // The adapter is created before the shelf request is sent, so the presenter's
        // onRequestUpdateRootShelf reply always has an adapter to fill.
        iniRootAdapter()
        iniDialog()
        iniListener()


        // The root shelf request is sent only while a context is attached. The shelf id comes from
        // a string resource, not from code.
        context?.apply {
            resources?.apply {
                getString(R.string.shelf_id_discover)?.apply {
                    presenter.onRequestRootShelfApi(this)
                }
            }
        }

        return rootView
    }

    private fun iniRootAdapter() {
        rootAdapter = ShelfRootAdapter(activity, rootView.findViewById(R.id.rycShelfRoot))
        rootAdapter.setShelfRootEvent(shelfRootEvent)
    }

    private fun iniDialog() {
        loginTrueIdWarningDialog = LoginTrueIdWarningDialog(context as Activity)
    }

    fun iniListener() {
        // The two buttons call the same presenter method. "feedback" passes false and "later"
        // passes true, and the presenter decides what each one means.
        rootView.findViewById<TextViewPlus>(R.id.feedback).setOnClickListener {
            presenter.onFeedbackClicked(false)
        }

        rootView.findViewById<TextViewPlus>(R.id.later).setOnClickListener {
            presenter.onFeedbackClicked(true)
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the feedback prompt and the
        // continue-watching shelf are checked again each time the user comes back.
        presenter.onCheckFeedbackTrigger()

        // The continue-watching shelf code is looked up from the shelves the adapter currently
        // holds.
        presenter.requestContinueWatching(rootAdapter.getShelfCode(ViewRootType.CONTINUE_WATCHING))

        // remove before adding so the callback is registered only once
        SubscriptionContentLibrary.getInstance().removeOnSubscriptionCallback(subscriptionCallback)
        SubscriptionContentLibrary.getInstance().addOnSubscriptionCallback(subscriptionCallback)
    }

    override fun onPause() {
        // The callback is removed before super.onPause(), matching the registration in onResume.
        // This keeps subscription responses from reaching the adapter while the fragment is
        // paused.
        SubscriptionContentLibrary.getInstance().removeOnSubscriptionCallback(subscriptionCallback)
        super.onPause()
    }

    override fun onRequestOpenWebView(model: WebViewEnvelope) {
        ActivityUtils.openWebViewActivity(activity, model)
    }

    override fun onRequestOpenVodPlayer(vodPlayerEnvelope: VodPlayerEnvelope) {
        // The deep-link flag is stored in Pass before the player opens. The live player path sets
        // the same flag.
        Pass.put("KEY_DEEP_LINK_CONTENT", true)
        ActivityUtils.openVodPlayer(activity, vodPlayerEnvelope)
    }

    override fun onRequestOpenLivePlayer(channelId: String) {
        Pass.put("KEY_DEEP_LINK_CONTENT", true)

        // Handler() with no argument uses the looper of the current thread. The live player
        // therefore starts 100 ms after the click, on that same thread.
        Handler().postDelayed({
            ActivityUtils.openLivePlayer(activity, channelId)
        }, 100)

    }

    override fun onRequestMovieViewAll(model: AllContentEnvelope) {
        ActivityUtils.openAllContent(context, model)
    }

    override fun onRequestLoginTrueIdDialog() {
        loginTrueIdWarningDialog.show()
    }

    override fun onRequestOpenFeedback() {
        // Feedback opens only while the fragment is attached to an activity.
        activity?.apply {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun onRequestShowOrHideFeedback(isShow: Boolean) {
        rootView.findViewById<LinearLayout>(R.id.feedbackLayout).apply {
            // GONE is used instead of INVISIBLE, so the hidden feedback layout takes up no space
            // in the screen.
            visibility = if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }
    }

    override fun onRequestUpdateRootShelf(response: List<ShelfRootEntity>) {
        // This replaces the whole list of root shelves. Single shelves are filled later through
        // onRequestUpdateSubItem.
        rootAdapter.setupShelf(response)
    }

    override fun onRequestUpdateSubItem(key: String, value: Any?) {
        // The key picks which shelf gets the value. A null value is passed on to the adapter
        // unchanged.
        rootAdapter.setupItemShelf(key, value)
    }

}
