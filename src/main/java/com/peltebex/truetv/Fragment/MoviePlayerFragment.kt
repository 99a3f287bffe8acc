/*
 * Plays a movie or series on demand next to a scrollable episode list, and forwards player, list
 * and cast events to a presenter that loads content, streams, history and usage data. The envelope
 * read from the activity intent sets the first poster and the first API request. onContentReady
 * fills the adapter, may start playback and sets up casting. onStreamingReady then sends the
 * stream either to the local player or to the cast device. The adapter's focusPlaying and
 * nowPlaying indexes are the shared state that next/previous, history saving and casting read, and
 * login and purchase results come back through a delegate set on the host activity before each
 * flow.
 */
package com.peltebex.truetv.Fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.vellelia.truelifelogin.interfaces.VerifyListener
import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.ContentPlayer.ContentPlayerAdapter
import com.peltebex.truetv.Adapter.ContentPlayer.Interface.ContentPlayerEvent
import com.peltebex.truetv.Analytic.AnalyticManager
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver
import com.peltebex.truetv.ChromeCast.ChromeCastManager
import com.peltebex.truetv.ConfigManager
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Dialog.DataWarningDialog
import com.peltebex.truetv.Dialog.DialogWebView
import com.peltebex.truetv.Dialog.GeneralDialog
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog
import com.peltebex.truetv.Dialog.MovieAlacarteDialog
import com.peltebex.truetv.Dialog.MovieAlacarteErrorDialog
import com.peltebex.truetv.Dialog.MovieDueDialog
import com.peltebex.truetv.Dialog.MovieModeDialog
import com.peltebex.truetv.Dialog.PlayerSettingDialog
import com.peltebex.truetv.Dialog.PlayerSettingSelectDialog
import com.peltebex.truetv.Dialog.SocialShareDialog
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.TrackEntity
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoPlayerListener
import com.peltebex.truetv.Player.TrueVideoPlayer.TrackSelectionHelper
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoVodPlayer
import com.peltebex.truetv.Realm.RealmManager
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.LoginTrueIdTvServiceActivity
import com.peltebex.truetv.activity.SubscriptionAdsActivity
import com.peltebex.truetv.constant.ContentPlayerDataType
import com.peltebex.truetv.constant.ContentPlayerType
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.getModel
import com.peltebex.truetv.presenter.MoviePlayerPresenter
import com.peltebex.truetv.presenter.contract.MoviePlayerContract

import java.util.ArrayList

/**
 * Implements the presenter's view contract, so most override methods here are callbacks the
 * presenter makes after its requests finish.
 */
class MoviePlayerFragment : PlayerFragment(), MoviePlayerContract.ViewContract {

    /**
     * Set in onCreate from the intent extra under KEY_MODEL, or to a default envelope when that
     * extra is missing, so later reads of id, thumbnails, episodeId and isAutoPlay do not hit an
     * uninitialized lateinit.
     */
    private lateinit var vodPlayerEnvelope: VodPlayerEnvelope
    /**
     * Created in iniDialog, so onRequestShowLoginDialog must not run before onViewReady has called
     * iniDialog.
     */
    private lateinit var loginTrueIdDialog: LoginTrueIdWarningDialog
    /**
     * Replaced with a new instance each time the player reports that its settings button is
     * enabled; while it is null, the more-button tap does nothing.
     */
    private var playerSettingDialog: PlayerSettingDialog? = null
    /**
     * Together with the subtitle and quality selectors below, rebuilt from the player's current
     * track lists in onButtonMorePlayerEnable, so the options match the stream that is loaded.
     */
    private var audioPlayerSettingSelectDialog: PlayerSettingSelectDialog? = null
    private var subtitlePlayerSettingSelectDialog: PlayerSettingSelectDialog? = null
    private var qualityPlayerSettingSelectDialog: PlayerSettingSelectDialog? = null
    /**
     * One instance is reused for every share, and onSharedTrigger overwrites its fields before
     * each show.
     */
    private lateinit var socialShareDialog: SocialShareDialog
    private var dataWarningDialog: DataWarningDialog? = null
    private var movieAlacarteDialog: MovieAlacarteDialog? = null
    private var movieAlacarteErrorDialog: MovieAlacarteErrorDialog? = null
    /**
     * A new dialog is built on every onRequestUnLimitDialog call; the purchase callback reads this
     * field, so it dismisses the most recent dialog.
     */
    private lateinit var movieModeDialog: MovieModeDialog
    private lateinit var presenter: MoviePlayerPresenter
    /**
     * rycPortrait comes from the inflated content layout, and rycLandscape is built in code for
     * the sub-container. setShowList moves the single adapter between the two lists.
     */
    private lateinit var rycPortrait: RecyclerView
    private lateinit var rycLandscape: RecyclerView
    /**
     * Episode-count header that is shown or hidden from scroll position in onPositionFirstChange.
     */
    private lateinit var viewEpCount: View

    /**
     * Created in requestPlayerView; lifecycle and connectivity callbacks check isInitialized
     * before they touch it.
     */
    lateinit var player: TrueVideoVodPlayer


    /**
     * Callback object the adapter uses to report taps and to ask for values that only the player
     * or the presenter knows.
     */
    private val contentPlayerListener = object : ContentPlayerEvent() {
        override fun onTitleUpdated(model: ContentPlayerEntity) {
            // Poster precedence: the landscape thumbnail with the flag true, then the portrait
            // thumbnail with false, then the literal placeholder string.
            player.setVideoTitle(model.title.auto)
            if (!TextUtils.isEmpty(model.playerThumbnailLandscape)) {
                player.setPoster(model.playerThumbnailLandscape, true)
            } else if (!TextUtils.isEmpty(model.playerThumbnailPortrait)) {
                player.setPoster(model.playerThumbnailPortrait, false)
            } else {
                player.setPoster("n/a", false)
            }
        }

        override fun onVideoClicked(model: ContentPlayerEntity) {
            presenter.onVideoClicked(model)
        }

        override fun onRequestShowPremiumIcon(contentPlayerEntity: ContentPlayerEntity) = presenter.isShouldShowPremiumIcon(contentPlayerEntity)

        // orEmpty passes an empty id when the envelope has none.
        override fun onRequestWatchLaterState() = presenter.onRequestWatchLaterState(vodPlayerEnvelope.id.orEmpty())

        override fun onRequestLikeState(contentPlayerEntity: ContentPlayerEntity) = presenter.onRequestLikeState(contentPlayerEntity)

        override fun onRequestDurationTime(): Long {
            // Reports a duration only when the focused item is the one whose stream is loaded and
            // no cast connection is active. For example, with focus 3 and nowPlaying 2 it returns
            // -1.
            return if (adapter.nowPlaying == adapter.focusPlaying && !ChromeCastManager.getInstance().isConnectionChromeCast) {
                player.duration
            } else -1
        }

        override fun onRequestMaxProgress(contentPlayerEntity: ContentPlayerEntity): Long {
            // Returns the loaded stream's duration whatever entity is passed in.
            return player.duration
        }

        override fun onRequestHistoryProgress(contentPlayerEntity: ContentPlayerEntity): Int {
            return presenter.onRequestHistoryProgress(contentPlayerEntity)
        }

        // Fills the shared share dialog from the tapped entity. Premium content is typed "tvod"
        // and all other content "svod", and the series flag comes from the entity type.
        override fun onSharedTrigger(model: ContentPlayerEntity) {
            socialShareDialog.setGenre(model.genres)
            socialShareDialog.setName(model.epTitle.en)
            socialShareDialog.setTitleData(model.epTitle.auto)
            socialShareDialog.setImgUrl(model.shareThumbnail)
            socialShareDialog.setPackageCode(model.id)

            if (model.isSearchPerson) {
                socialShareDialog.setActorID(model.id)
            }

            socialShareDialog.setPremium(model.premium)
            if (model.premium) {
                socialShareDialog.setType("tvod")
            } else if (!model.premium) {
                socialShareDialog.setType("svod")
            }

            socialShareDialog.setEpisodeId(model.epId)
            socialShareDialog.setSeries(model.type == ContentPlayerDataType.SERIES)
            socialShareDialog.show()
        }

        override fun onWatchLaterTrigger(contentPlayerEntity: ContentPlayerEntity) {
            presenter.onWatchLaterTrigger(contentPlayerEntity)
        }

        override fun onLikeTrigger(contentPlayerEntity: ContentPlayerEntity) {
            // Works only when the host activity is a LoginTrueIdTvServiceActivity; otherwise
            // loginService is null and the like is dropped.
            val loginService = (activity as? LoginTrueIdTvServiceActivity)?.loginService
            loginService?.selfVerify(object : VerifyListener {
                override fun onVerifySuccess(accessToken: String) {
                    presenter.onLikeTrigger(contentPlayerEntity, accessToken)
                }

                override fun onVerifyFailed(reason: String) {
                    // When verification fails, the like is still sent, using the token the login
                    // service already holds.
                    presenter.onLikeTrigger(contentPlayerEntity, loginService.accessToken)
                }
            })
        }
    }

    /**
     * Receives player UI and playback events and turns them into adapter focus changes and
     * presenter calls.
     */
    private val playerListener = object : TrueVideoPlayerListener {

        override fun onTimerReady() {
            // Rebinds all rows so they can read the timer values the player now reports.
            adapter.notifyDataSetChanged()
        }

        override fun onViewBlockerClicked() {
            // Nothing can start before content has loaded.
            if (adapter.listData.isEmpty()) return
            val epForPlay =
                    if (presenter.currentUrlForChromeCast.isNullOrEmpty()) {
                        adapter.getDataSafe(presenter.findShouldPlayEp(adapter.listData, vodPlayerEnvelope.episodeId))
                    } else {
                        adapter.getDataSafe()
                    }
            adapter.requestFocus(epForPlay)
            presenter.onVideoClicked(epForPlay)
        }


        override fun onToggleFullScreenClicked(isFullScreenShow: Boolean) {
            // Forces the orientation to match the toggle, and reports a full-screen entry to the
            // presenter only when there is an item to report.
            this@MoviePlayerFragment.onOrientationChanged(if (isFullScreenShow) OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_LANDSCAPE else OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT)
            if (isFullScreenShow && adapter.listData.size > 0)
                presenter.onPlayerFullScreenTrigger(adapter.getDataSafe())
        }

        override fun onButtonMorePlayerClicked() {
            playerSettingDialog?.show()
        }

        override fun onButtonBackClicked() {
            activity?.onBackPressed()
        }

        override fun onButtonShowListClicked() {
            // The side list exists only in landscape; each tap flips whether the sub-container is
            // shown.
            if (SystemPlus.isLandscapeOrientation()) {
                val isShow = !requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).isShown
                this@MoviePlayerFragment.setShowList(isShow, player.isFullScreen)
            }
        }

        override fun onButtonMorePlayerEnable() {
            //get track
            val audioTrack = player.audioTrack
            val subtitleTrack = player.subtitleTrack
            val bitrateTrack = player.bitrateTrack

            // A null track list counts as size 0, so that option is disabled in the settings
            // dialog.
            val audioEnable = (audioTrack?.size ?: 0) > 0
            val subtitleEnable = (subtitleTrack?.size ?: 0) > 0
            val bitrateEnable = (bitrateTrack?.size ?: 0) > 0
            // Anonymous subclass so that every show, and every dismiss below, reapplies soft-key
            // hiding for the current full-screen state. Any exception from show is printed and not
            // thrown.
            playerSettingDialog = object : PlayerSettingDialog(activity, object : PlayerSettingDialog.PlaySettingEventListener {
                override fun onSoundClickListener(v: View?) {
                    audioPlayerSettingSelectDialog?.show()
                }

                override fun onSubTitleClickListener(v: View?) {
                    subtitlePlayerSettingSelectDialog?.show()
                }

                override fun onQualityClickListener(v: View?) {
                    qualityPlayerSettingSelectDialog?.show()
                }
            }, audioEnable, subtitleEnable, bitrateEnable) {
                override fun show() {
                    try {
                        super.show()
                        SystemPlus.setHideSoftKey(activity, player.isFullScreen)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            playerSettingDialog?.setOnDismissListener { SystemPlus.setHideSoftKey(activity, player.isFullScreen) }
            iniAudioPlayerSettingSelector(audioTrack)
            // The saved preference from the presenter is matched against the available tracks, and
            // a label is set only when a track matches.
            val selectedAudio = TrackSelectionHelper.getCurrentTrack(presenter.onRequestLoadAudio(), audioTrack)
            selectedAudio?.let {
                playerSettingDialog?.setSoundDisplayName(it.trackName)
            }

            iniSubtitlePlayerSettingSelector(subtitleTrack)
            val selectedSubtitle = TrackSelectionHelper.getCurrentTrack(presenter.onRequestLoadSubtitle(), subtitleTrack)
            selectedSubtitle?.let {
                playerSettingDialog?.setSubtitleDisplayName(it.trackName)
            }

            iniQualityPlayerSettingSelector(bitrateTrack)
            val selectedBitrate = TrackSelectionHelper.getCurrentTrack(presenter.onRequestLoadAdaptiveBitrate(), bitrateTrack)
            selectedBitrate?.let {
                playerSettingDialog?.setQualityDisplayName(it.trackName)
            }
        }

        override fun onButtonPreviousClicked() {
            // The buttons are enabled in onStreamingReady only when a neighbour exists, so
            // focusPlaying - 1 normally stays inside the list.
            val ep = adapter.getDataSafe(adapter.focusPlaying - 1)
            adapter.requestFocus(ep)
            presenter.onVideoClicked(ep)
        }

        override fun onButtonNextClicked() {
            val ep = adapter.getDataSafe(adapter.focusPlaying + 1)
            adapter.requestFocus(ep)
            presenter.onVideoClicked(ep)
        }

        override fun onPlayCallBack() {
            // Reports play together with the current source for the adapter's default item.
            presenter.onPlayTrigger(adapter.getDataSafe(), player.source)
        }

        override fun onPauseCallBack() {
            // Skipped when no stream has been loaded (nowPlaying is -1). Otherwise the position is
            // saved to history before the pause is reported.
            if (adapter.nowPlaying >= 0) {
                val contentPlayerEntity = adapter.getDataSafe()
                presenter.onRequestSaveHistory(contentPlayerEntity, player.currentTime, player.duration)
                presenter.onPauseTrigger(contentPlayerEntity, player.source)
            }
        }

        override fun onTap2RetryClicked() {
            refresh()
        }

        override fun onPlayerEnded() {
            // For example, with 5 items and focus 4, nextItem is 5 and is not below 5. History is
            // then saved at position 0 with the final flag, both indexes are reset to -1 and the
            // player is disabled. Otherwise the next item plays as if Next were tapped.
            val contentPlayerEntity = adapter.getDataSafe()
            val nextItem = adapter.focusPlaying + 1
            presenter.onPlayerEndTrigger(contentPlayerEntity)
            if (nextItem >= adapter.listData.size) {
                presenter.onRequestSaveHistory(contentPlayerEntity, 0, player.duration, true)
                adapter.let {
                    it.focusPlaying = -1
                    it.nowPlaying = -1
                    it.notifyDataSetChanged()
                }
                player.setEnable(false)
            } else if (nextItem >= 0) {
                this.onButtonNextClicked()
            }
        }

        override fun onPlayerError(errorMessage: String?) {

        }

    }

    /**
     * Each callback stores the session in ChromeCastManager. Start, end, resume and suspend
     * failures also leave cast screen mode, and only onSessionStarted hands the focused item and
     * the local play state to the presenter.
     */
    private val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(castSession: CastSession) {
            ChromeCastManager.getInstance().setCastSession(castSession)
        }

        override fun onSessionStarted(castSession: CastSession, chromeCastName: String) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            presenter.onChromeCastSessionStarted(adapter.getDataSafe(adapter.focusPlaying), player.playWhenReady)
        }

        override fun onSessionResuming(castSession: CastSession, sessionId: String) {
            ChromeCastManager.getInstance().setCastSession(castSession)
        }

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            ChromeCastManager.getInstance().setCastSession(castSession)
        }

        override fun onSessionStartFailed(castSession: CastSession, error: Int) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            player.setCastScreenModeEnable(false)
        }

        override fun onSessionEnding(castSession: CastSession) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            player.setCastScreenModeEnable(false)
        }

        override fun onSessionEnded(castSession: CastSession, error: Int) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            player.setCastScreenModeEnable(false)
        }

        override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            player.setCastScreenModeEnable(false)
        }

        override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            ChromeCastManager.getInstance().setCastSession(castSession)
            player.setCastScreenModeEnable(false)
        }
    }


    lateinit var adapter: ContentPlayerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getModel is called on a possibly null intent; a null result falls back to a default
        // envelope.
        vodPlayerEnvelope = (activity?.intent).getModel(KEY_MODEL) ?: VodPlayerEnvelope()
    }

    /**
     * The listener is set before createPlayer runs. The poster follows the same landscape,
     * portrait, placeholder order as onTitleUpdated, and the player stays disabled until the
     * presenter calls onRequestEnablePlayer.
     */
    override fun requestPlayerView(container: ViewGroup): View {
        player = TrueVideoVodPlayer(activity as Context)
        player.setListener(playerListener)
        player.createPlayer()
        player.setEnablePlayerControl(false)
        player.setEnablePlayerControl(true)
        when {
            !TextUtils.isEmpty(vodPlayerEnvelope.thumbnailLandscape) -> player.setPoster(vodPlayerEnvelope.thumbnailLandscape, true).showPoster()
            !TextUtils.isEmpty(vodPlayerEnvelope.thumbnailPortrait) ->  player.setPoster(vodPlayerEnvelope.thumbnailPortrait, false).showPoster()
            else -> player.setPoster("n/a", false).showPoster()
        }
        player.setEnable(false)
        return player
    }

    override fun requestContentView(container: ViewGroup): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_content_movie, container, false)
        rycPortrait = view.findViewById(R.id.rycList)
        viewEpCount = view.findViewById(R.id.includeEpCount)
        // The header stays hidden until scrolling passes the episode-count row, while its
        // background child is kept visible for when it appears.
        viewEpCount.visibility = View.GONE
        viewEpCount.findViewById<LinearLayout>(R.id.bgEpCount).visibility = View.VISIBLE
        return view
    }

    override fun requestSubContentView(container: ViewGroup): View {
        rycLandscape = RecyclerView(requireContext())
        return rycLandscape
    }

    override fun requestSyncFullScreen(isLandScape: Boolean) {
        // The side list is closed on every orientation sync; the player is synced only if it has
        // been created.
        setShowList(false, isLandScape)
        if (this::player.isInitialized)
            player.syncFullScreenWithOrientation(isLandScape)
    }

    override fun onPause() {
        super.onPause()
        // Casting is paused and local playback is paused, and usage-meter counting stops so that
        // time off screen is not counted.
        ChromeCastManager.getInstance().iniCastOnPause()
        if (this::player.isInitialized) {
            player.pause()
        }
        presenter.onRequestStopCountUsageMeter()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::player.isInitialized) {
            player.release()
        }
        // Counting is also stopped here after the player is released.
        presenter.onRequestStopCountUsageMeter()
    }

    override fun onViewReady(view: View) {
        // The presenter is tied to the fragment lifecycle before any request is made. The adapter
        // starts on the portrait list, and the first content request uses the envelope.
        presenter = addLifeCycle(MoviePlayerPresenter(this), lifecycle)
        adapter = ContentPlayerAdapter(requireContext()).also {
            it.setRecyclerView(rycPortrait)
            it.setOnPositionChangeListener(this@MoviePlayerFragment)
            it.listener = contentPlayerListener
        }
        presenter.onRequestApi(vodPlayerEnvelope, null, false, true)
        iniDialog()
    }

    /**
     * Creates the dialogs that other methods read; 112 here is the same code that
     * onRequestALaCarteDialog's delegate handles.
     */
    private fun iniDialog() {
        socialShareDialog = SocialShareDialog(activity)
        loginTrueIdDialog = LoginTrueIdWarningDialog(activity)
        dataWarningDialog = DataWarningDialog(activity)
        // 112: request code of the a-la-carte purchase flow
        movieAlacarteDialog = MovieAlacarteDialog(112)
    }

    override fun isLockOrientation(): Boolean {
        // Before the player exists, orientation is never locked.
        return if (this::player.isInitialized)
            player.isLockPlayer
        else
            false
    }

    override fun onFullScreenRotateBySensor() {
        // Requires both the adapter and loaded data, since getDataSafe reads the list.
        if (this::adapter.isInitialized)
            if (adapter.listData.size > 0)
                presenter.onFullScreenRotateBySensor(adapter.getDataSafe())
    }

    private fun iniChromeCast(premium: Boolean) {

        // Premium content with ConfigManager.tvod_allow_cast off drops any cast connection.
        // Otherwise the session listener and the player's media route button are registered.
        if (premium && !ConfigManager.tvod_allow_cast)
            ChromeCastManager.getInstance().disconnectCastDevice()
        else {
            ChromeCastManager.getInstance().iniCastOnCreate(
                activity,
                this.savedInstanceState,
                player.findViewById(R.id.media_route_button), sessionManagerListener)

            ChromeCastManager.getInstance().iniMediaRouteButton(player.findViewById(R.id.media_route_button))
        }

        // Runs in both branches.
        ChromeCastManager.getInstance().iniCastOnResume()
    }

    override fun onContentReady(response: ArrayList<ContentPlayerEntity>, isNextPage: Boolean) {
        // Pages are appended when isNextPage is true, and only the first page runs the setup
        // below. That setup reads response[0], so a first page must hold at least one item.
        adapter.updateContent(response, isNextPage)
        if (!isNextPage) {
            val contentPlayerEntity = response[0]
            if (contentPlayerEntity.isTVodFlag)
                presenter.onRequestUsageMeter(vodPlayerEnvelope.id)


            if (vodPlayerEnvelope.isAutoPlay)
                // Auto-play reuses the blocker-tap path, so it picks the same episode a tap would.
                playerListener.onViewBlockerClicked()

            // The player mode and cast setup are based on the first item only.
            player.setPlayerMode(if (contentPlayerEntity.type == ContentPlayerDataType.MOVIE) TrueVideoVodPlayer.TruePlayerMode.MOVIE else TrueVideoVodPlayer.TruePlayerMode.SERIES)
            iniChromeCast(contentPlayerEntity.premium)

            AnalyticManager.getScreenAnalyticInstance().onPlayerFragmentTrigger(this)
        }
    }

    override fun onStreamingReady(contentPlayerEntity: ContentPlayerEntity, mediaEntity: MediaEntity, customerVideoData: CustomerVideoData, progress: Long) {
        // Marks the focused item as the loaded one; every later reader of nowPlaying depends on
        // this copy.
        adapter.nowPlaying = adapter.focusPlaying
        val nowPosition = adapter.nowPlaying

        adapter.refreshNewContentPlayerEntityForTitle()
        adapter.notifyDataSetChanged()
        // While casting, the stream goes to the cast device and the local player is left
        // unchanged.
        if (ChromeCastManager.getInstance().isConnectionChromeCast) {
            presenter.castToChromeCast(mediaEntity, contentPlayerEntity)
        } else {
            player.setSource(contentPlayerEntity.isDrm, mediaEntity.stream_url, customerVideoData, mediaEntity)
            val total = adapter.listData.size
            // For example, with 4 items at position 3, next is off (3 < 3 is false) and previous
            // is on (3 > 0).
            player.setButtonNextEnable(nowPosition < total - 1)
            player.setButtonPreviousEnable(nowPosition > 0)
            // Resumes from the progress the presenter passed in.
            player.setStartPosition(progress)
            player.play()
        }
    }

    override fun castVideo(id: String, castType: Int, defTrack: LongArray, mediaInfo: MediaInfo, contentPlayerEntity: ContentPlayerEntity) {
        // Posted to the player view's queue. The local player pauses and shows the cast screen
        // before the remote DRM load starts, and usage data is refreshed when the load responds.
        player.post {
            player.pause()
            player.setCastScreenModeEnable(true)
            player.iniChromeCastName()
            ChromeCastManager.getInstance().loadRemoteDrmMedia(castType, id, true, mediaInfo, defTrack, object : CallbackPlus<UsageMeterEntity> {
                override fun onResponse(response: UsageMeterEntity?, vararg extra: Any?) {
                    presenter.onRequestUsageMeter(contentPlayerEntity.id)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {

                }
            })
        }

    }

    override fun onScrollToTop() {
        // The list is looked up by id and scrolled only if it is found.
        val ryc = requireView().findViewById<RecyclerView>(R.id.rycList)
        ryc?.smoothScrollToPosition(0)
    }

    /**
     * Shows the login warning and installs a result delegate. Only one delegate exists at a time,
     * so a later login or purchase request replaces this one. The delegate clears itself only on
     * an OK result with code 110 or 111.
     */
    override fun onRequestShowLoginDialog(contentPlayerEntity: ContentPlayerEntity, requestCode: Int) {
        loginTrueIdDialog.show(requestCode)
        getA().activityResultDelegate = object : CoreActivity.ActivityResultDelegate {
            override fun onActivityResultDelegate(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        // login requested by the like action
                        110 -> {
                            getA().activityResultDelegate = null
                            loginTrueIdDialog.dismiss()
                            presenter.onRequestLikeState(contentPlayerEntity)
                            // TVOD items also refresh usage data after the like-state reload.
                            if (contentPlayerEntity.isTVodFlag)
                                presenter.onRequestUsageMeter(contentPlayerEntity.id)
                        }
                        // login requested by the play action
                        111 -> {
                            getA().activityResultDelegate = null
                            loginTrueIdDialog.dismiss()
                            if (contentPlayerEntity.isTVodFlag)
                                // TVOD items go through the usage meter with the entity; other
                                // items start playing directly.
                                presenter.onRequestUsageMeter(contentPlayerEntity.id, contentPlayerEntity)
                            else
                                presenter.onVideoClicked(contentPlayerEntity)
                        }
                    }
                }
            }
        }

    }

    override fun onRequestUpdate() {
        adapter.notifyDataSetChanged()
    }

    override fun onRequestShowLoadMore() {
        adapter.showLoadMore(true)
    }

    override fun onBackPressed() {
        // Back first closes the side list when it is open, and otherwise forces portrait.
        if (requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).isShown) {
            this.setShowList(false, SystemPlus.isLandscapeOrientation())
        } else {
            this.onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT)
        }
    }

    override fun onConnectivityChange(intent: Intent, isConnected: Boolean) {
        if (isConnected && this::player.isInitialized) {
            // Only error mode 2 (no internet, per onRequestDismissLoading) is cleared and retried
            // when the connection returns.
            if (player.errorMode == 2) {
                player.clearErrorMode()
                this.refresh()
            }
        }
    }

    override fun onRequestEnablePlayer(isEnable: Boolean) {
        player.setEnable(isEnable)
    }

    override fun onRequestDisableNextPreviousButtonPlayer() {
        player.setButtonNextEnable(false)
        player.setButtonPreviousEnable(false)
        // Hides the middle controls as well as disabling both buttons.
        player.hideMidControl(true)
    }

    /**
     * Id of the adapter's default item.
     */
    override fun onRequestId() = adapter.getDataSafe().id

    override fun onRequestPausePlayer() {
        // Pauses only while playback is wanted, so calling it on a paused player does nothing.
        if (player.playWhenReady)
            player.pause()
    }

    /**
     * Selector type 0 is audio. A pick first saves history at the current position, then saves the
     * preference, updates the label and switches the track. The selector is dismissed 100 ms
     * later, and sendClickOptionAnalytic runs last.
     */
    private fun iniAudioPlayerSettingSelector(trackEntities: List<TrackEntity>) {
        audioPlayerSettingSelectDialog = PlayerSettingSelectDialog(activity, 0, trackEntities, object : OnItemClickListener<TrackEntity> {
            override fun onItemClick(entity: TrackEntity, integers: Array<Int>) {
                presenter.onRequestSaveHistory(adapter.getDataSafe(), player.currentTime, player.duration)
                val trackKey = entity.trackKey
                presenter.onRequestSaveAudio(trackKey)
                playerSettingDialog?.setSoundDisplayName(entity.trackName)
                SystemPlus.delay(100) {
                    audioPlayerSettingSelectDialog?.dismiss()
                }
                player.changeAudioTrack(entity)
                sendClickOptionAnalytic()
            }
        })
    }

    /**
     * Same flow as the audio selector, with type 1 and the subtitle preference.
     */
    private fun iniSubtitlePlayerSettingSelector(trackEntities: List<TrackEntity>) {
        subtitlePlayerSettingSelectDialog = PlayerSettingSelectDialog(activity, 1, trackEntities, object : OnItemClickListener<TrackEntity> {
            override fun onItemClick(entity: TrackEntity, integers: Array<Int>) {
                presenter.onRequestSaveHistory(adapter.getDataSafe(), player.currentTime, player.duration)
                val trackKey = entity.trackKey
                presenter.onRequestSaveSubtitle(trackKey)
                playerSettingDialog?.setSubtitleDisplayName(entity.trackName)
                SystemPlus.delay(100) {
                    subtitlePlayerSettingSelectDialog?.dismiss()
                }
                player.changeSubtitleTrack(entity)
                sendClickOptionAnalytic()
            }
        })
    }

    /**
     * Same flow as the audio selector, with type 2 and the adaptive bitrate preference.
     */
    private fun iniQualityPlayerSettingSelector(trackEntities: List<TrackEntity>) {
        qualityPlayerSettingSelectDialog = PlayerSettingSelectDialog(activity, 2, trackEntities, object : OnItemClickListener<TrackEntity> {
            override fun onItemClick(entity: TrackEntity, integers: Array<Int>) {
                presenter.onRequestSaveHistory(adapter.getDataSafe(), player.currentTime, player.duration)
                val trackKey = entity.trackKey
                presenter.onRequestSaveAdaptiveBitrate(trackKey)
                playerSettingDialog?.setQualityDisplayName(entity.trackName)
                SystemPlus.delay(100) {
                    qualityPlayerSettingSelectDialog?.dismiss()
                }
                player.changeBitrateTrack(entity)
                sendClickOptionAnalytic()
            }

        })
    }

    /**
     * Reuses the dialog from iniDialog and replaces the activity result delegate. An OK result
     * with code 112 clears the delegate, closes the dialog and refreshes the adapter's
     * announcement.
     */
    override fun onRequestALaCarteDialog(contentPlayerEntity: ContentPlayerEntity, requestCode: Int) {
        movieAlacarteDialog?.listener = movieAlacarteListener
        movieAlacarteDialog?.isCancelable = true
        movieAlacarteDialog?.setContentPlayerEntity(contentPlayerEntity)
        movieAlacarteDialog?.show(activity?.fragmentManager, "MOVIE_ALACARTE_DIALOG")
        getA().activityResultDelegate = object : CoreActivity.ActivityResultDelegate {
            override fun onActivityResultDelegate(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        112 -> {
                            getA().activityResultDelegate = null
                            movieAlacarteDialog?.dismiss()
                            adapter.notifyItemAnnounce()
                        }
                    }
                }
            }
        }

    }

    override fun onRequestUnLimitDialog(contentPlayerEntity: ContentPlayerEntity) {
        // "um_limit" is passed as it stands; the dialog is closed on the purchase callback only if
        // it is still showing.
        movieModeDialog = MovieModeDialog(activity, "um_limit", contentPlayerEntity)
        movieModeDialog.setOnPurchaseCallBack(object: DialogWebView.OnPurchaseCallBack {
            override fun response() {
                if (movieModeDialog.isShowing)
                    movieModeDialog.dismiss()
            }
        })
        movieModeDialog.show()
    }

    override fun onRequestShowGeoBlockingDialog() {
        // Pauses and keeps the controls visible (0 is the timing argument) before the message
        // dialog opens.
        player.pause()
        player.showMidControl()
        player.setShowPlayerControl(true, 0)
        GeneralDialog.showInstance(activity, null,  context?.resources?.getString(R.string.txt_message_geoblocking), null)
    }

    override fun onRequestBlockContentDialog(mode: String) {
        // Only the "block_content" mode opens a dialog; other modes are ignored.
        when (mode) {
            "block_content" -> {
                movieAlacarteErrorDialog = MovieAlacarteErrorDialog(activity)
                movieAlacarteErrorDialog?.show()
            }
        }
    }

    override fun onUsageMeterFailure() {

    }

    override fun onUsageMeterReady(id: String) {
        // Adds the announcement for that id and refreshes the a-la-carte dialog's ticket count.
        adapter.addViewAnnounce(id)
        movieAlacarteDialog?.updateTicket()
    }

    override fun onRequestSubscriptionWeb(subscriptionMethod: String) {
        val intent = Intent(activity as Context, SubscriptionAdsActivity::class.java)
        // The subscription method string is used as the extra's key, with value true.
        intent.putExtra(subscriptionMethod, true)
        activity?.startActivity(intent)
    }

    override fun onRequestShowLoading(isTransparency: Boolean) {
        // Transparent loading uses the activity's dialog; other loading uses the fragment's own
        // indicator.
        if (isTransparency) {
            getA().loadingDialog.setTransparency(true)
            getA().loadingDialog.show()
        } else
            showLoading()
    }

    override fun onRequestDismissLoading(errorMode: Int, errorMessage: String?) {
        // An errorMode of -1 skips all error handling. With a message present and the device
        // offline, the code becomes 2. So errorMode 1 while offline shows the internet error, and
        // errorMode 2 hides the error view.
        if (errorMode != -1) {
            val context = CoreApplication.getCoreContext()
            val resource = context.resources
            var finalErrorCode = errorMode
            if (errorMessage != null) {
                val isOnline = ConnectivityChangeReceiver.isConnected(CoreApplication.getCoreContext())
                if (!isOnline)
                    finalErrorCode = 2
            }

            // 1: content error, 2: no internet, 3: no error
            when (finalErrorCode) {
                1 -> {
                    showError(resource.getString(R.string.txt_message_player_error_content))
                }
                2 -> {
                    if (errorMode == 1) {
                        showError(resource.getString(R.string.txt_message_player_error_internet))
                    } else {
                        hideError()
                    }
                }
                3 -> hideError()
            }
            if (this::player.isInitialized)
                player.setErrorMode(finalErrorCode)

            // Progress is saved only when a stream is loaded and has played past zero.
            if (adapter.nowPlaying >= 0 && player.currentTime > 0L) {
                val contentPlayerEntity = adapter.getDataSafe()
                val currentPosition = player.currentTime
                presenter.onRequestSaveHistory(contentPlayerEntity, currentPosition, player.duration)
            }
        }
        // These run on every call, including errorMode -1.
        LogPlus.e(javaClass.name, errorMessage)
        adapter.showLoadMore(false)
        dismissLoading()
    }
    override fun onRequestPlayerCurrentTime(): Long {
        return player.currentTime
    }
    override fun onRequestStartMarkWatch() {
        // The lambda reads the player state each time the presenter evaluates it, not once.
        presenter.onRequestStartCountUsageMeter {
            player.playerState
        }
    }
    override fun onRequestStopMarkWatch() {
        presenter.onRequestStopCountUsageMeter()
    }

    /**
     * Shows or hides the side list with a 300 ms fade and moves the one adapter between the two
     * RecyclerViews. The old list's adapter is cleared before the move. The isFullScreen argument
     * is not read.
     */
    fun setShowList(setShown: Boolean, isFullScreen: Boolean) {
        if (this::rycLandscape.isInitialized && this::rycPortrait.isInitialized) {
            if (requireView().findViewById<FrameLayout>(R.id.subLayoutContainer) != null) {
                viewEpCount.visibility = View.GONE
                if (setShown) {
                    requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).alpha = 0f
                    requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).animate().alpha(1f).setDuration(300)

                    if (this::adapter.isInitialized && adapter.listData.size > 0) {
                        rycPortrait.adapter = null
                        adapter.setRecyclerView(rycLandscape)
                        adapter.setOnPositionChangeListener(this)
                        adapter.showOnlyList(true)
                        // Scrolls to the loaded item once, after the landscape list is laid out,
                        // and then removes itself so later layouts keep the user's scroll.
                        rycLandscape.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (adapter.nowPlaying >= 0)
                                    adapter.scrollToPosition(adapter.nowPlaying)
                                rycLandscape.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }
                } else {
                    // The list is rebound only after the fade ends. Clearing the animator listener
                    // keeps this end callback from firing on later fades of the same container.
                    requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (requireView().findViewById<FrameLayout>(R.id.subLayoutContainer) != null) {
                                requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).visibility = View.GONE
                                requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).animate().setListener(null)
                                if (this@MoviePlayerFragment::adapter.isInitialized && adapter.listData.size > 0) {
                                    rycLandscape.adapter = null
                                    adapter.setRecyclerView(rycPortrait)
                                    adapter.setOnPositionChangeListener(this@MoviePlayerFragment)
                                    adapter.showOnlyList(false)
                                    rycPortrait.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                        override fun onGlobalLayout() {
                                            if (adapter.nowPlaying >= 0)
                                                adapter.scrollToPosition(adapter.nowPlaying)
                                            rycPortrait.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        }
                                    })
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        // Cast resume and the player reset run before super.onResume. Leaving cast screen mode
        // when no cast connection exists covers a session that ended while the fragment was in the
        // background.
        ChromeCastManager.getInstance().iniCastOnResume()
        if (this::player.isInitialized) {
            player.unLockPlayer()
            this.onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE)
            if (!ChromeCastManager.getInstance().isConnectionChromeCast) {
                player.setCastScreenModeEnable(false)
            }
        }

        super.onResume()
    }

    override fun onRequestShowWatchLaterSnackBar(isAdd: Boolean) {
        val snackbarPlus = getA().showSnackBar(view,
                activity?.resources?.getString(if (isAdd) R.string.txt_label_added_watch_later else R.string.txt_label_removed_watch_later), false)
        val snackbarView = snackbarPlus.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // In full screen or on tablets the snackbar wraps its width, sits bottom-centre and gets
        // 10 dp of extra bottom margin. In full screen with the list hidden, that extra becomes
        // the top bar's height.
        if (player.isFullScreen || SystemPlus.isTablet()) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            var bottomMargin = UtilsPlus.dp2px(requireContext(), 10f).toInt()
            if (!requireView().findViewById<FrameLayout>(R.id.subLayoutContainer).isShown) {
                if (player.isFullScreen) {
                    val topBar = player.findViewById<LinearLayout>(R.id.playerTopBar)
                    bottomMargin = topBar.height
                }
            }
            (params as FrameLayout.LayoutParams).setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + bottomMargin)
            val paddingLeftRight = UtilsPlus.dp2px(requireContext(), 20f).toInt()
            snackbarView.setPadding(paddingLeftRight, 0, 0, 0)
            snackbarView.setBackgroundResource(R.drawable.bg_snackbar_with_corner)
            snackbarView.layoutParams = params
        }
        snackbarPlus.show()
    }

    private val movieAlacarteListener = object : MovieAlacarteDialog.MovieAlacarteEvent {
        // Claims only when the dialog supplies a non-null content id.
        override fun onClaimUsageMeter(contentId: String?) {
            contentId?.let {
                presenter.onClaimUsageMeter(it)
            }
        }

        override fun onPurchaseSuccess() {
            adapter.notifyItemAnnounce()
        }
    }

    override fun onPositionFirstChange(newPosition: Int, oldPosition: Int) {
        // Skipped in full screen and for movies; the header applies only to series lists.
        if (player.isFullScreen)
            return

        if (adapter.listData.size != 0) {
            if (adapter.getDataSafe().type == ContentPlayerDataType.MOVIE) {
                return
            }

            // For example, with the EP_COUNT row at 2, position 3 shows the header with the
            // episode count and position 1 hides it. Position 0 leaves it as it was.
            if (newPosition > 0) {
                val findPosition = adapter.findPosition(ContentPlayerType.EP_COUNT)
                if (findPosition >= 0) {
                    if (newPosition >= findPosition) {
                        (viewEpCount.findViewById<TextViewPlus>(R.id.tvEpisodeCount)).text = adapter.getDataSafe().epCount
                        viewEpCount.visibility = View.VISIBLE
                    } else {
                        viewEpCount.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onPositionLastChange(newPosition: Int, oldPosition: Int) {
        // Uses itemCount, which covers all adapter rows. Reaching the last row asks the presenter
        // for more, passing the last data item.
        val contentSize = adapter.itemCount
        if (contentSize == 0) return
        if (adapter.getDataSafe().type == ContentPlayerDataType.MOVIE) {
            return
        }

        if (newPosition == contentSize - 1) {
            presenter.onScrollBottomTrigger(adapter.getDataSafe(adapter.listData.size - 1))
        }
    }

    /**
     * When the due dialog finishes, the adapter's announcement is refreshed.
     */
    private val movieDueListener = object : MovieDueDialog.MovieDueEvent {
        override fun onFinished() {
            adapter.notifyItemAnnounce()
        }

    }

    override fun onRequestMovieDueDialog() {
        dismissLoading()
        val dialog = MovieDueDialog()
        dialog.setListener(movieDueListener)
        // Cannot be cancelled, so onFinished is the only exit that refreshes the announcement.
        dialog.isCancelable = false
        dialog.show(activity?.fragmentManager, "MOVIE_DUE_DIALOG")
    }

    override fun onFailureClaimUsageMeter() {
        dismissLoading()
        // Loading is dismissed before the long toast is shown.
        val message = activity?.resources?.getString( R.string.txt_label_usage_meter_claim_error)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onFailureReSubscription(message: String) {
        dismissLoading()
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestReloadSubscription(contentPlayerEntity: ContentPlayerEntity) {
    }

    private fun sendClickOptionAnalytic() {
        // Sends the currently chosen audio, subtitle and quality as analytics, read from the
        // settings stored in RealmManager. A null track list leaves its value empty.
        if (!this::player.isInitialized) return
        var mAudio: String = ""
        var mSubTitle: String = ""
        var mQuality: String = ""

        if (player.audioTrack != null) {
            val rawAudio = RealmManager.getSettingRealm().audio
            mAudio = TrackSelectionHelper.getCurrentTrack(rawAudio, player.audioTrack)?.trackKey
                    ?: "default"
        }

        if (player.subtitleTrack != null) {
            val rawSubtitle = RealmManager.getSettingRealm().subtitle
            // Subtitles collapse to on or off: no matching track gives "off", "default" or
            // "disable" gives "off", and any other key, such as eng, gives "on".
            mSubTitle = TrackSelectionHelper.getCurrentTrack(rawSubtitle, player.subtitleTrack)?.trackKey
                    ?: "off"
            if (mSubTitle.isNotEmpty() && !mSubTitle.equalsIgnoreCase("off"))
                mSubTitle = if (mSubTitle.equalsIgnoreCase("default") || mSubTitle.equalsIgnoreCase("disable")) "off" else "on"
        }

        if (player.bitrateTrack != null) {
            val rawBitrate = RealmManager.getSettingRealm().adaptiveBitrateVod
            mQuality = TrackSelectionHelper.getCurrentTrack(rawBitrate, player.bitrateTrack)?.trackKey
                    ?: "default"
        }

        AnalyticManager.getPlayerAnalyticInstance().onPlayerClickOptionTrigger(mAudio, mSubTitle, mQuality)
    }


    companion object {
        /**
         * Extra key that onCreate reads the envelope from; newInstance takes no arguments, so all
         * input arrives through the activity intent.
         */
        const val KEY_MODEL = "KEY_MODEL_MoviePlayerFragment"
        fun newInstance(): MoviePlayerFragment {
            return MoviePlayerFragment()
        }
    }



}
