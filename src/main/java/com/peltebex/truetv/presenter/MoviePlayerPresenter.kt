/*
 * Acts as the presenter for a video-on-demand player screen. It decides whether a tapped item may
 * play, using login, subscription and usage-meter rules, then fetches either a content list or a
 * stream and passes the result to the listener callbacks. It also keeps watch history and
 * watch-later entries in local storage, tracks likes, sends analytics for player events and
 * prepares media for Chromecast. State shared across calls includes the last played URL, the
 * play-start timestamp, the like list, the page tokens already requested and one countdown timer.
 * The usual order is onVideoClicked, then onRequestApi with requestStreamOnly true, then
 * onStreamingReady. Play and pause triggers must alternate for the reported watch durations to be
 * meaningful.
 */
package com.peltebex.truetv.presenter

import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Analytic.AnalyticManager
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.IsLikePlayerReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.SendLikeReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.SendLikeSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.ChromeCast.ChromeCastManager
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.CustomResources.DashParser
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.Data.Model.MovieLocalDataManager.MovieLocalType
import com.peltebex.truetv.Dialog.Interface.MovieClaimEvent
import com.peltebex.truetv.FrontEndApi.Converter.MovieFrontEndApi
import com.peltebex.truetv.FrontEndApi.FrontEndApiRequest
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity
import com.peltebex.truetv.HelperPlus.CountDownTimerPlus
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Realm.RealmManager
import com.peltebex.truetv.constant.ContentPlayerDataType
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.presenter.contract.MoviePlayerContract
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Holds per-screen state, so one instance should serve one player screen; its like and page caches
 * last as long as the instance does.
 */
class MoviePlayerPresenter(view: MoviePlayerContract.ViewContract?) : CorePresenter<MoviePlayerContract.ViewContract>(view), MoviePlayerContract.PresenterContract {

    /**
     * Set from the stream URL of the latest stream response and cleared when a new play is
     * allowed, so onChromeCastSessionStarted replays only once a stream has actually loaded.
     */
    var currentUrlForChromeCast: String? = null
    /**
     * Epoch seconds of the last "Play Movie" event; 0 means nothing is currently timed, and the
     * watch duration is then reported as "n/a".
     */
    private var nowPlayingDuration = 0L

    //handle count down usage meter timer
    var usageMeterTimerListener: (() -> Int?)? = null
    /**
     * Counts down 5 * 1000 = 5000 ms in 2 * 1000 = 2000 ms steps. onTick can restart the count,
     * and only a countdown that reaches onFinish marks the content as watched.
     */
    private val countDownTimerPlus = object : CountDownTimerPlus(MoviePlayerConstant.COUNT_DOWN_TIME_SEC * 1000, MoviePlayerConstant.COUNT_DOWN_INTERVAL_SEC * 1000) {
        override fun onTick(millisUntilFinished: Long): Boolean {
            var isValid = true
            if (usageMeterTimerListener != null) {
                val state = usageMeterTimerListener?.invoke()
                // Near the end of the countdown, any state from the listener other than 2 or 3
                // restarts the countdown. For example, a tick with 1000 ms left and state 1 sends
                // it back to the full 5000 ms, so onFinish is reached only while the listener
                // reports 2 or 3.
                if (state != 2 && state != 3 && millisUntilFinished < 3000) {
                    isValid = false
                    this.restart()
                }
            } else {
                // With no listener there is nothing to ask for the player state, so counting stops
                // entirely.
                onRequestStopCountUsageMeter()
            }

            return isValid
        }

        override fun onFinish() {
            val ssoId = DataManager.getUserManager().ssoId
            // Marks the content watched for the current user and the view's request id. On success
            // it refreshes the usage meter with that same id; a failure is ignored and leaves the
            // meter unchanged.
            FrontEndApiRequest.requestUsageMeterMarkWatched(ssoId, view?.onRequestId(), object : CallbackPlus<ResponseBody?> {
                override fun onResponse(response: ResponseBody?, vararg ext: Any?) {
                    onRequestUsageMeter(view?.onRequestId(), null)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {}
            })
        }
    }

    /**
     * Starts as "n/a" instead of null, so the first real URL compares as different and counts a
     * view.
     */
    private var currentUrl: String? = "n/a"

    /**
     * Request codes passed along with login and paywall dialogs so the screen can tell which
     * action to resume afterwards: a like, a play or a coupon.
     */
    object MoviePlayerConstant {
        const val REQUEST_CODE_LIKE = 110
        const val REQUEST_PLAY = 111
        const val REQUEST_COUPON = 112

        const val COUNT_DOWN_TIME_SEC = 5L
        const val COUNT_DOWN_INTERVAL_SEC = 2L
    }

    /**
     * Loads the next page of a list once per page token. The token is recorded before the request
     * goes out and is not removed later, so repeated scroll-to-bottom events for the same page
     * send only one request.
     */
    override fun onScrollBottomTrigger(c: ContentPlayerEntity) {
        val page = c.nextPage
        if (page.isNullOrEmpty().not() && nextPageChecker.contains(page).not()) {
            nextPageChecker.add(c.nextPage!!)
            listener?.onRequestShowLoadMore()
            onRequestApi(null, c, false, false)
        }
    }

    /** =Handle Video Player State= */
    override fun onRequestStartCountUsageMeter(listener: () -> Int?) {
        // The listener is assigned before start, so the first tick already sees it; if it were
        // still null, onTick would stop the count.
        usageMeterTimerListener = listener
        countDownTimerPlus.stop()
        countDownTimerPlus.start()
    }

    override fun onRequestStopCountUsageMeter() {
        usageMeterTimerListener = null
        countDownTimerPlus.stop()
    }

    /**
     * True when the subscription library does not allow this tier and premium combination.
     * onVideoClicked uses the same test to block non-TVOD content when subscriptions are on.
     */
    override fun isShouldShowPremiumIcon(c: ContentPlayerEntity): Boolean {
        return if (SubscriptionContentLibrary.getInstance().isContentVodAllow(c.subscriptionTier, c.premium).not()) {
            true
        } else {
            false
        }
    }

    /**
     * Re-runs the full play decision so a fresh stream is fetched for the cast session. This
     * happens only when playback was requested and a stream URL is already known.
     */
    override fun onChromeCastSessionStarted(c: ContentPlayerEntity, playWhenReady: Boolean) {
        if (playWhenReady && currentUrlForChromeCast.isNullOrEmpty().not()) {
            onVideoClicked(c)
        }
    }

    /**
     * A view is counted only when the URL differs from the previous one, ignoring case. For
     * example, play A, pause, then play A again sends one view request; playing B afterwards sends
     * a second.
     */
    override fun onPlayTrigger(c: ContentPlayerEntity, url: String?) {
        val latestUrl = currentUrl
        currentUrl = url

        if (currentUrl.equalsIgnoreCase(latestUrl).not()) {
            // The response is not used; the empty callback subclass just lets the request
            // complete.
            ApiRequest.requestAddViewCount(c.epId, object : Callback<ResponseBody>() {})
        }

        playerInteraction("Play Movie", c)
    }

    override fun onPauseTrigger(c: ContentPlayerEntity, url: String?) {
        playerInteraction("Player Paused", c)
    }

    /**
     * The end of playback is reported as a pause, so it also stops mark-watch for premium content
     * and resets the timed start.
     */
    override fun onPlayerEndTrigger(c: ContentPlayerEntity) {
        playerInteraction("Player Paused", c)
    }

    override fun onPlayerFullScreenTrigger(c: ContentPlayerEntity) {
        playerInteraction("Click Full Screen", c)
    }


    override fun onFullScreenRotateBySensor(c: ContentPlayerEntity) {
        playerInteraction("Rotate Full Screen", c)
    }

    /**
     * Maps player events to mark-watch and analytics. Premium content starts mark-watch on play
     * and stops it on pause. The duration sent is the number of seconds since the last play; for
     * example, play at 1000 s and pause at 1090 s reports "90". Full-screen events report the
     * elapsed time so far without resetting the start.
     */
    private fun playerInteraction(interaction: String, c: ContentPlayerEntity) {
        if (interaction == "Play Movie") {
            if (c.premium) {
                listener?.onRequestStartMarkWatch()
            }
        } else if (interaction == "Player Paused") {
            if (c.premium) {
                listener?.onRequestStopMarkWatch()
            }
        }
        val watchDuration = if (nowPlayingDuration != 0L) {
            ((TimePlus.getNowMillis() / 1000) - nowPlayingDuration).toString()
        } else {
            "n/a"
        }
        // Spaces are removed from the genre text, so "Action, Drama" becomes "Action,Drama", and a
        // lone "-" is sent as an empty category.
        var category = c.genres?.replace(" ", "")
        if (category == "-") {
            category = ""
        }
        AnalyticManager.getPlayerAnalyticInstance().onPlayerVodTrigger(interaction, "", c.premium, c.epTitle.en ?: "", "", category ?: "", watchDuration, c.epId)

        // The start is recorded only after the analytics call, so a play event reports the time
        // since any earlier play before the clock is restarted.
        if (interaction == "Play Movie") {
            nowPlayingDuration = TimePlus.getNowMillis() / 1000
        } else if (interaction == "Player Paused") {
            nowPlayingDuration = 0L
        }
    }

    /**
     * The subscription check has already passed, so the stream is requested directly without
     * repeating the checks in onVideoClicked.
     */
    override fun onSubscriptionAllow2Play(c: ContentPlayerEntity) {
        onRequestApi(null, c, true, false)
    }

    override fun onFailureValidateContent(c: ContentPlayerEntity) {
        // Guests get no reaction here. Signed-in users always get a subscription reload, and a web
        // paywall opens only for a non-registered subscription or one without a package, with the
        // non-registered case checked first.
        if (DataManager.getUserManager().isHasUser) {
            val subscription = SubscriptionContentLibrary.getInstance().subscriptionEntity
            // update UI
            listener?.onRequestReloadSubscription(c)

            if (subscription != null) {
                if (subscription.isNonRegister) {
                    listener?.onRequestSubscriptionWeb("KEY_NON_REGISTER")
                } else if (subscription.havePackageUser().not()) {
                    listener?.onRequestSubscriptionWeb("KEY_NO_OPPA")
                }
            }
        }
    }

    /**
     * Returns whether a stream was requested. The player is paused first, and the player is
     * re-enabled only when playback is allowed and no cast connection is active, because a cast
     * session plays the content remotely.
     */
    override fun onVideoClicked(c: ContentPlayerEntity): Boolean {
        listener?.onRequestPausePlayer()
        // User Click Video Frame
        var isAllow2Play = false
        if (SubscriptionContentLibrary.getInstance().isVodShouldShowLogin(c.subscriptionTier, c.premium)) {
            // 1. Check Login
            listener?.onRequestShowLoginDialog(c, MoviePlayerConstant.REQUEST_PLAY)
        } else {
            if (SubscriptionContentLibrary.getInstance().isSubscriptionOn()) { // subscription on

                // 2. Check UCASE & VAS
                if (c.isTVodFlag) {
                    // For TVOD, an existing usage-meter entry for this package code allows play at
                    // once. Otherwise an unlimited quota (-1) shows the unlimited dialog, a
                    // payment channel or remaining meters greater than 0 show the a-la-carte
                    // dialog, and anything else is blocked. For example, quota 3 with 0 remaining
                    // and no payment channel leads to "block_content".
                    if (SubscriptionContentLibrary.getInstance().getUsageMeterSubscriptionMovieByPackageCode(c.id) == null) {
                        // 3.1 Check usage meter
                        val usageMeterEntity = SubscriptionContentLibrary.getInstance().subscriptionEntity?.usageMeter
                        if (usageMeterEntity != null && usageMeterEntity.tVodQuota == -1) {
                            listener?.onRequestUnLimitDialog(c)
                        } else {
                            if (c.alaCartEntity.paymentChannel.isNullOrEmpty().not()) {
                                // check need to show paywall with a la carte.
                                listener?.onRequestALaCarteDialog(c, MoviePlayerConstant.REQUEST_COUPON)
                            } else {
                                if (usageMeterEntity != null && usageMeterEntity.remainUsageMeter > 0) {
                                    listener?.onRequestALaCarteDialog(c, MoviePlayerConstant.REQUEST_COUPON)
                                } else {
                                    listener?.onRequestBlockContentDialog("block_content")
                                }
                            }
                        }
                    } else {
                        // 3.2 Allow 2 Play
                        isAllow2Play = true
                    }
                } else {
                    if (isShouldShowPremiumIcon(c).not()) {
                        // 4. Check Subscription
                        isAllow2Play = true
                    } else {
                        listener?.onRequestBlockContentDialog("block_content")
                    }
                }
            } else { // subscription off
                // With subscriptions off, the user manager alone decides, based on the premium
                // flag.
                isAllow2Play = DataManager.getUserManager().isVodAllowForUser(c.premium)
            }
        }

        // Allow 2 Play
        if (isAllow2Play) {
            onRequestApi(null, c, true, false)
            // Cleared until the new stream response arrives, so a cast session that starts during
            // the wait does not replay an old URL.
            currentUrlForChromeCast = null
            listener?.onRequestDisableNextPreviousButtonPlayer()
        }
        listener?.onRequestEnablePlayer(isAllow2Play && ChromeCastManager.getInstance().isConnectionChromeCast.not())
        return isAllow2Play
    }

    /**
     * Returns -1 when there is no history for this content.
     */
    override fun onRequestHistoryProgress(contentPlayerEntity: ContentPlayerEntity): Int {
        return getHistoryData(contentPlayerEntity, "")?.progressPercent ?: -1
    }

    /**
     * History is keyed by the content id, or by the given id when no entity is passed. With no
     * entity, the record of the last episode is returned. A series returns only its matching
     * episode record, otherwise null; a movie returns the whole record; any other type gets null.
     */
    private fun getHistoryData(contentPlayerEntity: ContentPlayerEntity?, id: String): MovieDataStorageEntity? {
        if (MovieLocalDataManager.getInstance().contain(MovieLocalType.HISTORY, contentPlayerEntity?.id ?: id)) {
            val historyEntity = MovieLocalDataManager.getInstance().load(contentPlayerEntity?.id ?: id)
            if (historyEntity != null) {
                if (contentPlayerEntity == null) {
                    // based on last episode
                    return historyEntity.item?.get(historyEntity.lastEpisode ?: "")
                } else {
                    if (contentPlayerEntity.type == ContentPlayerDataType.SERIES) {
                        // based on search
                        if (historyEntity.item != null) { // series && episode
                            if (contentPlayerEntity.epId != null && historyEntity.item?.containsKey(contentPlayerEntity.epId) == true) {
                                return historyEntity.item?.get(contentPlayerEntity.epId)
                            }
                        }
                    }
                    if (contentPlayerEntity.type == ContentPlayerDataType.MOVIE) {// movie
                        return historyEntity
                    }
                }
            }
        }

        return null
    }

    /**
     * The like is toggled locally and the UI updated before the request, so the screen reacts at
     * once. The flag sent is the inverse of membership after the toggle; for example, adding an
     * epId gives isLike false, so requestLike sends emocode "1".
     */
    override fun onLikeTrigger(c: ContentPlayerEntity, accessToken: String) {
        if (DataManager.getUserManager().isHasUser) {
            // Update UI
            if (likeList.contains(c.epId)) {
                likeList.remove(c.epId)
            } else {
                // Without an epId nothing is added and no request is sent, although the UI update
                // still fires.
                c.epId?.let {
                    likeList.add(it)
                }
            }
            listener?.onRequestUpdate()

            // Update DB
            c.epId?.let { requestLike(it, accessToken, likeList.contains(c.epId ?: "").not()) }
        } else {
            listener?.onRequestShowLoginDialog(c, MoviePlayerConstant.REQUEST_CODE_LIKE)
        }
    }

    /**
     * Toggles the watch-later entry. A new entry is saved with progress 0 and duration 0, and the
     * snackbar receives true when the item was added.
     */
    override fun onWatchLaterTrigger(c: ContentPlayerEntity) {
        val id = c.id
        val isAddWatchLater = MovieLocalDataManager.getInstance().contain(MovieLocalType.WATCH_LATER, id)
        if (isAddWatchLater) {
            // Delete
            MovieLocalDataManager.getInstance().delete(MovieLocalType.WATCH_LATER, id)
        } else {
            // Add
            MovieLocalDataManager.getInstance().save(MovieLocalType.WATCH_LATER, saveMovie(c, 0L, 0L))
        }
        listener?.onRequestShowWatchLaterSnackBar(isAddWatchLater.not())
        listener?.onRequestUpdate()
    }

    /**
     * Clearing lastEpisode means a later lookup with no entity searches the episode map under ""
     * instead of resuming an episode.
     */
    override fun onRequestSaveHistory(contentPlayerEntity: ContentPlayerEntity, currentTime: Long, duration: Long, clearLastEpisode: Boolean) {
        val result = saveMovie(contentPlayerEntity, currentTime, duration)
        if (clearLastEpisode) {
            result.lastEpisode = null
        }
        MovieLocalDataManager.getInstance().save(MovieLocalType.HISTORY, result)
    }

    /**
     * Starts from the stored record when there is one, so the existing episode map survives.
     * Metadata and progress are then overwritten. A series also stores a per-episode record under
     * its epId, or "" when it is null, and points lastEpisode at it. If the record has no episode
     * map, that entry is skipped.
     */
    private fun saveMovie(contentPlayerEntity: ContentPlayerEntity, currentTime: Long, duration: Long): MovieDataStorageEntity {
        val id = contentPlayerEntity.id
        var result = MovieLocalDataManager.getInstance().load(id)
        if (result == null) {
            result = MovieDataStorageEntity(id)
        }

        result.title = contentPlayerEntity.title
        result.isSearchPerson = contentPlayerEntity.isSearchPerson
        result.epThumbnailLandscape = contentPlayerEntity.epThumbnailLandscape
        result.epThumbnailPortrait = contentPlayerEntity.epThumbnailPortrait
        result.playerThumbnailLandscape = contentPlayerEntity.playerThumbnailLandscape
        result.playerThumbnailPortrait = contentPlayerEntity.playerThumbnailPortrait
        result.progress = currentTime
        result.duration = duration

        if (contentPlayerEntity.type == ContentPlayerDataType.SERIES) {
            val epId = contentPlayerEntity.epId ?: ""
            result.lastEpisode = epId

            val modelMultiple = MovieDataStorageEntity(epId)
            modelMultiple.title = contentPlayerEntity.title
            modelMultiple.isSearchPerson = contentPlayerEntity.isSearchPerson
            modelMultiple.epThumbnailLandscape = contentPlayerEntity.epThumbnailLandscape
            modelMultiple.epThumbnailPortrait = contentPlayerEntity.epThumbnailPortrait
            modelMultiple.playerThumbnailLandscape = contentPlayerEntity.playerThumbnailLandscape
            modelMultiple.playerThumbnailPortrait = contentPlayerEntity.playerThumbnailPortrait
            modelMultiple.progress = currentTime
            modelMultiple.duration = duration

            result.item?.set(epId, modelMultiple)
        }
        return result
    }

    /**
     * Only checks local storage; no network request is made.
     */
    override fun onRequestWatchLaterState(id: String): Boolean {
        return MovieLocalDataManager.getInstance().contain(MovieLocalType.WATCH_LATER, id)
    }

    /**
     * Returns the cached like state immediately. The server check runs asynchronously, once per
     * epId, and refreshes the UI through onRequestUpdate when it answers.
     */
    override fun onRequestLikeState(c: ContentPlayerEntity): Boolean {
        return if (DataManager.getUserManager().isHasUser) {
            c.epId?.let { requestIsLike(it, DataManager.getUserManager().ssoId) }
            likeList.contains(c.epId)
        } else {
            false
        }
    }

    /**
     * The list must not be empty, because the first item decides the content type. For a series, a
     * forced episode wins; otherwise the episode id from history is used, matched against epId
     * ignoring case. Movies and unmatched ids return 0. For example, history ep3 against ep1, ep2,
     * ep3 returns 2.
     */
    override fun findShouldPlayEp(list: ArrayList<ContentPlayerEntity>, forceEp: String?): Int {
        var shouldPlayIndex = 0
        val firstEpisode = list[0]
        var shouldPlay = forceEp
        if (firstEpisode.type == ContentPlayerDataType.SERIES) {
            if (shouldPlay == null) {
                shouldPlay = getHistoryData(null, firstEpisode.id)?.id
            }

            if (shouldPlay != null) {
                repeat(list.size) {
                    if (shouldPlay.equalsIgnoreCase(list[it].epId)) {
                        return it
                    }
                }

            }
        }
        return shouldPlayIndex
    }

    /**
     * The request model is built from the entity when one is given, otherwise from the envelope. A
     * stream request uses the epId and a list request uses the content id, and only the entity
     * path sets the page token. With both inputs null, an empty model is sent.
     */
    override fun onRequestApi(v: VodPlayerEnvelope?, c: ContentPlayerEntity?, requestStreamOnly: Boolean, isRequestLoading: Boolean) {
        val sendApiModel = MovieStreamSendApiModel()

        if (c != null) {
            sendApiModel.apply {
                cmdId = (if (requestStreamOnly) {
                    c.epId
                } else {
                    c.id
                }) ?: ""
                isDrm = c.isDrm
                type = c.contentType
                isSearchPerson = c.isSearchPerson
                this.isRequestStreamOnly = requestStreamOnly
                page = c.nextPage
            }
        } else if (v != null) {
            sendApiModel.apply {
                isDrm = v.isDrm
                type = v.type
                cmdId = v.id
                isSearchPerson = v.isSearchPerson
                this.isRequestStreamOnly = requestStreamOnly
            }
        }

        // The loading indicator shown here is dismissed by both callbacks below.
        if (isRequestLoading) {
            listener?.onRequestShowLoading(false)
        }

        MovieFrontEndApi.requestMovieStream(sendApiModel, object : CallbackPlus<ArrayList<ContentPlayerEntity>> {
            override fun onResponse(response: ArrayList<ContentPlayerEntity>?, vararg ext: Any?) {
                // A null body is handled as failure code 0, so a stream request dismisses with
                // code 3 and a list request with code 1.
                if (response == null) {
                    onFailure(0, "Response: null")
                    return
                }

                if (requestStreamOnly) {// Stream
                    // Only the first returned entry supplies the stream.
                    val model = if (response.size > 0) response[0] else null
                    if (response.size > 0 && c != null) {
                        //init Mux data
                        val customerVideoData = AnalyticManager.getMuxAnalyticInstance().newCustomerVideoData()
                        customerVideoData.setVideoId(c.epId)
                        customerVideoData.setVideoTitle(c.epTitle.en)
                        customerVideoData.setVideoVariantName(c.epTitle.en)
                        customerVideoData.setVideoContentType(c.contentType)
                        customerVideoData.setVideoSeries(c.epId)
                        customerVideoData.setVideoVariantId(c.epId)
                        customerVideoData.setVideoLanguageCode(RealmManager.getSettingRealm().audio)

                        // Combines the type and billing into one label; for example, a premium
                        // movie gives "movie-tvod" and a free episode gives "episode-svod". This
                        // replaces the raw content type set just above.
                        val type = if (c.type == ContentPlayerDataType.MOVIE) {
                            "movie"
                        } else {
                            "episode"
                        }

                        val typeDrm = if (c.premium) {
                            "tvod"
                        } else {
                            "svod"
                        }

                        val contentType = String.format("%s-%s", type, typeDrm)
                        customerVideoData.setVideoContentType(contentType)
                        customerVideoData.setVideoStreamType(typeDrm)

                        //init Player Entity
                        val videoStreamEntity = MediaEntity().also {
                            it.stream_url = model?.stream?.streamUrl
                            it.license_url = model?.stream?.streamLicense
                            // Update Model
                            if (model != null) {
                                // The passed entity keeps the new stream, so later uses of it
                                // carry the stream data.
                                c.stream = model.stream
                            }
                        }
                        currentUrlForChromeCast = videoStreamEntity.stream_url

                        //resume progress
                        if (ChromeCastManager.getInstance().isConnectionChromeCast) {
                            listener?.onRequestEnablePlayer(false)
                        }
                        // Resumes from the saved history progress, or from 0 when there is none.
                        listener?.onStreamingReady(c, videoStreamEntity, customerVideoData, getHistoryData(c, "")?.progress
                                ?: 0L)
                    } else {
                        // No usable stream means a stream error, code 3. The final dismiss after
                        // this branch still runs for every non-null response.
                        listener?.onRequestDismissLoading(3, "UNKNOWN")
                    }
                } else {
                    var isListAppend = false
                    // The response is appended when it carries a different page token than the
                    // request and the request had one. For example, requesting page "2" and
                    // getting next page "3" appends, while a first load with no token replaces the
                    // list.
                    if (response[0].nextPage != c?.nextPage && c?.nextPage.isNullOrEmpty().not()) {
                        isListAppend = true
                    }
                    listener?.onContentReady(response, isListAppend)
                }
                listener?.onRequestDismissLoading(-1, null)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                // Code 499 is treated as a geographic block: loading is dismissed and the
                // geo-block dialog is shown instead of an error.
                if (errorCode == 499) {
                    listener?.onRequestDismissLoading(-1, errorMessage)

                    // Geo Block Dialog
                    listener?.onRequestShowGeoBlockingDialog()
                } else {
                    if (requestStreamOnly) {
                        listener?.onRequestDismissLoading(3, errorMessage
                                ?: "")
                    } else {
                        listener?.onRequestDismissLoading(1, errorMessage)
                    }
                }
            }
        })
    }

    /** =    Helper    = */
    override fun onRequestUsageMeter(usageMeterCode: String?, c: ContentPlayerEntity?) {
        // With a code, the usage meter is refreshed, and then, whether that succeeds or fails, the
        // optional content goes back through onVideoClicked with the new quota. The final dismiss
        // runs right after the request is issued, before either callback, and each callback
        // dismisses again.
        listener?.onRequestShowLoading(true)
        if (usageMeterCode.isNullOrEmpty().not()) {
            SubscriptionContentLibrary.getInstance().requestUsageMeterUsages(false, object : CallbackPlus<UsageMeterEntity?> {
                override fun onResponse(response: UsageMeterEntity?, vararg ext: Any?) {
                    listener?.onUsageMeterReady(usageMeterCode ?: "")
                    c?.let { onVideoClicked(c) }
                    listener?.onRequestDismissLoading(-1, null)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    listener?.onUsageMeterFailure()
                    c?.let { onVideoClicked(c) }
                    listener?.onRequestDismissLoading(-1, null)
                }
            })
        } else {
            listener?.onUsageMeterFailure()
        }
        listener?.onRequestDismissLoading(-1, null)
    }

    /**
     * Player preferences are read from and written to the settings Realm object. The saved audio
     * key is also what a loaded stream reports as its Mux language code.
     */
    override fun onRequestSaveAudio(key: String) {
        RealmManager.getSettingRealm().audio = key
    }

    override fun onRequestSaveSubtitle(key: String) {
        RealmManager.getSettingRealm().subtitle = key
    }

    override fun onRequestSaveAdaptiveBitrate(key: String) {
        RealmManager.getSettingRealm().adaptiveBitrateVod = key
    }

    override fun onRequestLoadAudio(): String {
        return RealmManager.getSettingRealm().audio
    }

    override fun onRequestLoadSubtitle(): String {
        return RealmManager.getSettingRealm().subtitle
    }

    override fun onRequestLoadAdaptiveBitrate(): String {
        return RealmManager.getSettingRealm().adaptiveBitrateVod
    }

    /**
     * Delegates to claimUsageMeter, which does the claim and then reloads the subscription data.
     */
    override fun onClaimUsageMeter(id: String) {
        claimUsageMeter(id)
    }

    /** =    Request (Like)   = */
    private val likeRequestList = ArrayList<String>()
    /**
     * Episode ids the UI shows as liked, changed both by local toggles and by server checks.
     */
    val likeList = ArrayList<String>()
    /**
     * Page tokens that have already been requested, which keeps pagination from sending the same
     * request twice.
     */
    private val nextPageChecker = ArrayList<String>()

    /**
     * Sends the like without waiting for or checking the response. emocode is "0" when isLike is
     * true and "1" otherwise.
     */
    private fun requestLike(id: String, accessToken: String, isLike: Boolean) {
        val sendApiModel = SendLikeSendApiModel().apply {
            this.id = id
            this.accessToken = accessToken
            this.emocode = if (isLike) "0" else "1"
        }

        // Request
        ApiRequest.requestSendLike(sendApiModel, object : Callback<SendLikeReceiveApiModel>() {})
    }

    /**
     * Asks the server at most once per epId while this presenter exists, because ids are recorded
     * before the request. The answer adds or removes the id and refreshes the UI.
     */
    private fun requestIsLike(epId: String, ssoId: String) {
        if (likeRequestList.contains(epId)) {
            return
        }
        likeRequestList.add(epId)
        // Request
        ApiRequest.requestIsLike(epId, ssoId, object : Callback<IsLikePlayerReceiveApiModel>() {
            override fun onResponse(call: Call<IsLikePlayerReceiveApiModel>?, response: Response<IsLikePlayerReceiveApiModel>?) {
                super.onResponse(call, response)
                val result = response?.body()
                if (result?.data?.isLike == true) {
                    likeList.add(epId)
                } else {
                    likeList.remove(epId)
                }
                // Update UI
                listener?.onRequestUpdate()
            }
        })
    }

    /** =   ChromeCast  = */
    fun castToChromeCast(mediaEntity: MediaEntity, c: ContentPlayerEntity) {

        // Cover image priority: episode portrait, then episode landscape, then player portrait,
        // then player landscape, then an empty string.
        val tempCoverImg = when {
            c.epThumbnailPortrait.isNullOrEmpty().not() -> {
                c.epThumbnailPortrait.toString()
            }
            c.epThumbnailLandscape.isNullOrEmpty().not() -> {
                c.epThumbnailLandscape.toString()
            }
            c.playerThumbnailPortrait.isNullOrEmpty().not() -> {
                c.playerThumbnailPortrait.toString()
            }
            c.playerThumbnailLandscape.isNullOrEmpty().not() -> {
                c.playerThumbnailLandscape.toString()
            }
            else -> ""
        }

        // Parses the stream manifest into cast media info; casting happens only when both the
        // media info and a default track come back.
        DashParser().parse(mediaEntity, c.epTitle.auto, c.durationText.auto, tempCoverImg, DashParser.DashParseListener { _, mediaInfo, defTrack ->
            // A failed fetch or parse gives no MediaInfo, so there is nothing to cast.
            if (mediaInfo == null || defTrack == null) return@DashParseListener
            // Runs the remaining steps on the main thread, whatever thread the parser calls back
            // on, because they query the player and drive the listener.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
            // The live player position wins when it is positive; otherwise the saved history
            // progress is used, then 0. For example, a position of 0 with history at 120000 casts
            // from 120000.
            val pTime = listener?.onRequestPlayerCurrentTime() ?: 0L
            val currentTime = if (pTime > 0) {
                pTime
            } else {
                getHistoryData(c, "")?.progress ?: 0L
            }

            listener?.castVideo(c.id, currentTime.toInt(), defTrack, mediaInfo, c)
            sendChromeCastGA(c)
            }
        })
    }

    /**
     * Sends the cast analytics event; the content type is "tvod" for premium content and "svod"
     * otherwise.
     */
    private fun sendChromeCastGA(c: ContentPlayerEntity) {
        val name = c.epTitle.en
        val category = c.genres?.replace(" ", "") ?: ""

        val contentType = if (c.premium) {
            "tvod"
        } else {
            "svod"
        }

        AnalyticManager.getPlayerAnalyticInstance().onMoviePlayOnChromeCastTrigger("Play Movie", "", contentType, name, "", category, c.epId)
    }

    //ucase
    private fun claimUsageMeter(id: String) {
        // Claims a usage meter for the current user. On success it reloads the subscription data
        // and then shows the movie-due dialog; on failure it reports the claim failure.
        listener?.onRequestShowLoading(true)
        FrontEndApiRequest.requestUsageMeterClaim(DataManager.getUserManager().ssoId, id, object : CallbackPlus<ResponseBody?> {
            override fun onResponse(response: ResponseBody?, vararg ext: Any?) {
                requestData(object : MovieClaimEvent {
                    override fun onSuccess() {
                        listener?.onRequestMovieDueDialog()
                    }
                })
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onFailureClaimUsageMeter()
            }
        })
    }

    /**
     * Runs only when subscriptions are on and a user is signed in; otherwise nothing is requested
     * and the event is not fired. The usage meter is fetched after the subscription request
     * whether that request succeeds or fails.
     */
    private fun requestData(event: MovieClaimEvent?) {
        if (SubscriptionContentLibrary.getInstance().isSubscriptionOn() && DataManager.getUserManager().isHasUser) {
            SubscriptionContentLibrary.getInstance().requestSccMixer(true, false, object : CallbackPlus<SubscriptionEntity?> {
                override fun onResponse(response: SubscriptionEntity?, vararg ext: Any?) {
                    next()
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    next()
                }

                private fun next() {
                    SubscriptionContentLibrary.getInstance().requestUsageMeterUsages(false, object : CallbackPlus<UsageMeterEntity?> {
                        override fun onResponse(response: UsageMeterEntity?, vararg ext: Any?) {
                            try {
                                event?.onSuccess()
                            } catch (e: Exception) {
                                // An exception thrown by the event is turned into this callback's
                                // failure path with code 0.
                                onFailure(0, e.message.toString())
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                            // In debug mode a detailed message with the code is sent first,
                            // followed by the plain message.
                            if (CoreApplication.isDebugMode()) {
                                listener?.onFailureReSubscription("Error: $errorCode" + " Detail: $errorMessage")
                            }
                            listener?.onFailureReSubscription(errorMessage ?: "")
                        }
                    })
                }
            })
        }
    }
}
