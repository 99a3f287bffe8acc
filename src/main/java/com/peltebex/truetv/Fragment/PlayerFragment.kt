/*
 * Hosts a player screen built from three views that subclasses supply: the player, the main
 * content and a sub-content panel. Each view is placed into its own container in the inflated
 * layout. Orientation events from a PlayerActivity host are routed through onOrientationChanged,
 * which forces or releases the screen orientation or lays the screen out for the current
 * orientation. Scroll position callbacks show or hide the go-to-top button, and helper methods
 * toggle the loading and error overlays. Calls must run in this order: onCreate registers the
 * listener and forces portrait, onCreateView inflates the layout, and onViewCreated fills the
 * containers, applies STATE_DEFINE and ends with onViewReady.
 */
package com.peltebex.truetv.Fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.FloatingActionButtonPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener.OrientationSTATE
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.PlayerActivity

abstract class PlayerFragment : CoreFragment(), OnPositionChangeListener, OrientationEventPlusListener.OnOrientationChangedListener {
    /**
     * Armed when a STATE_DEFINE pass finds portrait and consumed by the next landscape
     * STATE_DEFINE, so onFullScreenRotateBySensor fires once per portrait-to-landscape turn.
     */
    private var stateOrientationWaiting = false
    /**
     * While true, the next STATE_DEFINE pass skips the sensor bookkeeping and clears this flag.
     */
    private var isFullScreenFromButton = false

    /**
     * Set by onCreateView; it is null on a first creation.
     */
    var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a PlayerActivity host delivers orientation callbacks; under any other host only the
        // calls made from this class reach onOrientationChanged.
        if (activity is PlayerActivity) {
            (activity as PlayerActivity).setOnOrientationChangedListener(this)
        }
        // Goes through onOrientationChanged so that isLockOrientation can veto the forced
        // portrait.
        onOrientationChanged(OrientationSTATE.STATE_FORCE_PORTRAIT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.savedInstanceState = savedInstanceState
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Aspect Ratio
        UtilsPlus.setAspectRatio(activity, view, view.findViewById<FrameLayout>(R.id.topLayout), view.findViewById<FrameLayout>(R.id.bottomLayout), 1.7777778f)

        //mini control
        checkMiniControl()

        val layout = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        var fr: View?

        //Add playerView
        view.findViewById<FrameLayout>(R.id.topLayout).visibility = View.VISIBLE
        // removeAllViews before addView keeps each container to a single child when the view is
        // rebuilt.
        fr = requestPlayerView(view.findViewById<ViewGroup>(R.id.playerContainer))
        fr.layoutParams = layout

        view.findViewById<FrameLayout>(R.id.playerContainer).removeAllViews()
        view.findViewById<FrameLayout>(R.id.playerContainer).addView(fr)

        //Add Content View
        fr = requestContentView(view.findViewById<FrameLayout>(R.id.contentLayout))
        fr.layoutParams = layout

        view.findViewById<FrameLayout>(R.id.contentLayout).removeAllViews()
        view.findViewById<FrameLayout>(R.id.contentLayout).addView(fr)

        //Add SubContent View
        fr = requestSubContentView(view.findViewById<FrameLayout>(R.id.contentLayout))
        fr.layoutParams = layout

        view.findViewById<FrameLayout>(R.id.subLayout).removeAllViews()
        view.findViewById<FrameLayout>(R.id.subLayout).addView(fr)

        view.findViewById<FrameLayout>(R.id.subLayoutContainer).setOnClickListener {
            view.findViewById<FrameLayout>(R.id.subLayoutContainer).visibility = if (view.findViewById<FrameLayout>(R.id.subLayoutContainer).isShown) View.GONE else View.VISIBLE
        }

        // Tapping the error panel retries through refresh().
        view.findViewById<LinearLayout>(R.id.errorMessageContainer).setOnClickListener {
            refresh()
        }

        // Applied only after every container is filled, because the STATE_DEFINE branch reads the
        // fragment view and calls requestSyncFullScreen.
        onOrientationChanged(OrientationSTATE.STATE_DEFINE)

        // Starts hidden; onPositionFirstChangeListener decides its later visibility.
        view.findViewById<FloatingActionButtonPlus>(R.id.btnGoToTop).hide()
        view.findViewById<FloatingActionButtonPlus>(R.id.btnGoToTop).setOnClickListener{
            onScrollToTop()
        }

        // Runs last, so subclasses see containers that are already populated.
        onViewReady(view)
    }

    override fun onResume() {
        super.onResume()

        // Full screen is applied again on every resume.
        SystemPlus.setFullscreen(activity, true)
    }

    /**
     * The first matching branch wins. The force states pin a fixed orientation. Sensor landscape
     * or portrait states act only when auto-rotate is on, and after a delay of 500 they return the
     * orientation to SCREEN_ORIENTATION_USER, which undoes an earlier force. A null state, or a
     * sensor state with auto-rotate off, does nothing.
     */
    override fun onOrientationChanged(state: OrientationSTATE?) {
        // A locked orientation ignores every state, including the forced ones.
        if (isLockOrientation()) return
        val isLandscape = SystemPlus.isLandscapeOrientation()
        val isDefine = state == OrientationSTATE.STATE_DEFINE
        val isLandscapeL = state == OrientationSTATE.STATE_LANDSCAPE
        val isPortraitL = state == OrientationSTATE.STATE_PORTRAIT
        val isLandscapeForce = state == OrientationSTATE.STATE_FORCE_LANDSCAPE
        val isPortraitForce = state == OrientationSTATE.STATE_FORCE_PORTRAIT
        val isAutoRotate = SystemPlus.isAutoRotationMode(activity)

        when {
            isLandscapeForce -> SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            isPortraitForce -> SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            (isLandscapeL || isPortraitL) && isAutoRotate -> {
                SystemPlus.delay(500) {
                    SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_USER)
                }
            }
            isDefine -> {
                // view!! throws if STATE_DEFINE arrives before onCreateView or after the view is
                // destroyed.
                view!!.findViewById<FrameLayout>(R.id.bottomLayout).visibility = if (isLandscape) View.GONE else View.VISIBLE
                checkMiniControl()

                requestSyncFullScreen(isLandscape)

                // Trace: a portrait define arms the flag, a landscape define then disarms it and
                // calls onFullScreenRotateBySensor, and a second landscape define does nothing.
                if (!isFullScreenFromButton) {
                    if (isLandscape && stateOrientationWaiting) {
                        stateOrientationWaiting = false
                        onFullScreenRotateBySensor()
                    } else if (!isLandscape && !stateOrientationWaiting) {
                        stateOrientationWaiting = true
                    }
                } else {
                    isFullScreenFromButton = false
                }
            }
        }
    }

    abstract fun onScrollToTop()
    abstract fun requestContentView(container: ViewGroup): View
    abstract fun requestSubContentView(container: ViewGroup): View
    abstract fun requestPlayerView(container: ViewGroup): View
    abstract fun isLockOrientation(): Boolean
    abstract fun requestSyncFullScreen(isLandScape: Boolean)
    abstract fun onFullScreenRotateBySensor()
    abstract fun onViewReady(view: View)
    abstract fun onPositionFirstChange(newPosition: Int, oldPosition: Int)
    abstract fun onPositionLastChange(newPosition: Int, oldPosition: Int)

    open fun onBackPressed() {}

    open fun onConnectivityChange(intent: Intent, isConnected: Boolean) {}

    /**
     * The mini controller lives in the activity layout, not the fragment view; ?.apply skips it
     * when the activity has no such view.
     */
    private fun checkMiniControl() {
        val isLandscape = SystemPlus.isLandscapeOrientation()
        if (activity != null) {
            activity?.apply {
                findViewById<FrameLayout>(R.id.castMiniControllerContainer)?.apply {
                    visibility = if (isLandscape) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onPositionFirstChangeListener(newPosition: Int, oldPosition: Int) {
        onPositionFirstChange(newPosition, oldPosition)

        // The decision reads the old position: an old position of 0 hides the button and an old
        // position of 3 shows it.
        if (oldPosition > 0) {
            view!!.findViewById<FloatingActionButtonPlus>(R.id.btnGoToTop).showAuto()
        } else {
            view!!.findViewById<FloatingActionButtonPlus>(R.id.btnGoToTop).hide()
        }
    }

    override fun onPositionLastChangeListener(newPosition: Int, oldPosition: Int) {
        onPositionLastChange(newPosition, oldPosition)
    }

    /**
     * Any exception, including a missing view, is caught, so the call leaves the UI unchanged when
     * no view exists.
     */
    fun showLoading() {
        try {
            view!!.findViewById<FrameLayout>(R.id.loadingContainer).visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    fun dismissLoading() {
        try {
            // If this dismiss throws, the rest of the try block is skipped and the loading
            // container stays visible.
            a.loadingDialog.dismiss()
            view!!.findViewById<FrameLayout>(R.id.loadingContainer).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    fun showError(errorMessage: String) {
        try {
            view!!.findViewById<LinearLayout>(R.id.errorMessageContainer).visibility = View.VISIBLE
            view!!.findViewById<TextViewPlus>(R.id.tvMessageError).text = errorMessage
        } catch (e: Exception) {
        }
    }

    fun hideError() {
        try {
            view!!.findViewById<LinearLayout>(R.id.errorMessageContainer).visibility = View.GONE
            // Clearing the text keeps an old message from showing the next time the panel is made
            // visible.
            view!!.findViewById<TextViewPlus>(R.id.tvMessageError).text = ""
        } catch (e: Exception) {
        }
    }
}
