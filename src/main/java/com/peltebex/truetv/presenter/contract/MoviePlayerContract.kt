/*
 * Defines the view and presenter interfaces for the movie player. The presenter loads content and
 * streams, checks subscription, login, usage-meter and geo or content blocks, and records history,
 * likes, watch-later state and track preferences. The view reports the player's current time and
 * an ID, plays or pauses, casts through Google Cast, and shows dialogs for each access outcome.
 */
package com.peltebex.truetv.presenter.contract

import com.google.android.gms.cast.MediaInfo
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import java.util.ArrayList

class MoviePlayerContract {
    interface ViewContract {
        fun onRequestUpdate()
        fun onRequestShowWatchLaterSnackBar(isAdded: Boolean)
        fun onRequestStartMarkWatch()
        fun onRequestStopMarkWatch()
        fun onRequestEnablePlayer(isEnable: Boolean)
        fun onRequestDisableNextPreviousButtonPlayer()
        /**
         * The presenter pulls the playback position from the view as a Long, for example when
         * saving history.
         */
        fun onRequestPlayerCurrentTime(): Long
        /**
         * The nextPage flag tells the view whether more content can be loaded, which pairs with
         * onRequestShowLoadMore.
         */
        fun onContentReady(response: ArrayList<ContentPlayerEntity>, nextPage: Boolean)
        /**
         * Provides the content entity, the media entity, Mux customer video data and a starting
         * progress together, so the view can start playback with analytics set up.
         */
        fun onStreamingReady(
            c: ContentPlayerEntity,
            mediaEntity: MediaEntity,
            customerVideoData: CustomerVideoData,
            progress: Long
        )
        fun onRequestPausePlayer()
        /**
         * The requestCode comes back with the dialog result, so the caller can tell which flow
         * asked for it.
         */
        fun onRequestShowLoginDialog(contentPlayerEntity: ContentPlayerEntity, requestCode: Int)
        fun onRequestALaCarteDialog(c: ContentPlayerEntity, requestCode: Int)
        fun onRequestId(): String
        fun onRequestSubscriptionWeb(subscriptionMethod: String)
        fun onRequestReloadSubscription(c: ContentPlayerEntity)
        fun onRequestUnLimitDialog(c: ContentPlayerEntity)
        fun onFailureReSubscription(message: String)
        fun onRequestMovieDueDialog()
        /**
         * The errorMode is a bare Int with an optional message; this interface does not define
         * what its values mean.
         */
        fun onRequestDismissLoading(errorMode: Int, errorMessage: String?)
        fun onRequestBlockContentDialog(mode: String)
        fun onRequestShowGeoBlockingDialog()
        /**
         * Takes a Cast MediaInfo and a default track ID array, with the start time given as an Int
         * even though the view reports time as a Long.
         */
        fun castVideo(
            id: String,
            currentTime: Int,
            defTrack: LongArray,
            mediaInfo: MediaInfo,
            c : ContentPlayerEntity
        )
        fun onRequestShowLoading(isTransparency: Boolean)
        fun onRequestShowLoadMore()
        fun onFailureClaimUsageMeter()
        fun onUsageMeterReady(id: String)
        fun onUsageMeterFailure()
    }

    interface PresenterContract {
        /**
         * Both envelope and entity are nullable. isRequestStreamOnly and isRequestLoading decide
         * whether only the stream is fetched and whether a loading indicator is requested.
         */
        fun onRequestApi(
            v: VodPlayerEnvelope?,
            c: ContentPlayerEntity?,
            isRequestStreamOnly: Boolean,
            isRequestLoading: Boolean
        )
        fun onWatchLaterTrigger(c : ContentPlayerEntity)
        fun onRequestWatchLaterState(id : String) : Boolean
        fun onRequestLikeState(c: ContentPlayerEntity) : Boolean
        fun onLikeTrigger(c : ContentPlayerEntity,accessToken: String)
        fun onSubscriptionAllow2Play(c: ContentPlayerEntity)
        /**
         * The lambda returns Int?, so whatever counts the usage meter must handle a null reading
         * from the player.
         */
        fun onRequestStartCountUsageMeter(listener: () -> Int?)
        fun onRequestStopCountUsageMeter()
        /**
         * The default of null for c holds for calls through the interface, and overrides cannot
         * restate it.
         */
        fun onRequestUsageMeter(id: String?, c: ContentPlayerEntity? = null)
        fun onClaimUsageMeter(id: String)
        /**
         * Returns an index into the given list; forceEp is nullable, so a call can be made without
         * a forced episode.
         */
        fun findShouldPlayEp(list: ArrayList<ContentPlayerEntity>, forceEp: String?): Int
        fun isShouldShowPremiumIcon(c : ContentPlayerEntity) : Boolean
        /**
         * The Boolean result tells the caller whether the click was handled.
         */
        fun onVideoClicked(c : ContentPlayerEntity) : Boolean
        fun onFullScreenRotateBySensor(c : ContentPlayerEntity)
        fun onPlayerFullScreenTrigger(c : ContentPlayerEntity)
        fun onScrollBottomTrigger(c : ContentPlayerEntity)
        fun onPlayerEndTrigger(c : ContentPlayerEntity)
        fun onFailureValidateContent(c: ContentPlayerEntity)
        /**
         * The clearLastEpisode flag defaults to false through this interface. Time and duration
         * are passed as Longs, as onRequestPlayerCurrentTime reports them.
         */
        fun onRequestSaveHistory(contentPlayerEntity: ContentPlayerEntity, currentTime: Long, duration: Long, clearLastEpisode: Boolean = false)
        /**
         * The audio, subtitle and adaptive bitrate preferences are stored as string keys, with one
         * load method and one save method for each.
         */
        fun onRequestLoadSubtitle() : String
        fun onRequestLoadAudio() : String
        fun onRequestSaveAudio(key : String)
        fun onRequestSaveSubtitle(key : String)
        /**
         * Returns an Int progress, while history is saved with Long times, so implementations
         * convert between the two.
         */
        fun onRequestHistoryProgress(contentPlayerEntity: ContentPlayerEntity) : Int
        fun onRequestLoadAdaptiveBitrate() : String
        fun onRequestSaveAdaptiveBitrate(key : String)
        fun onChromeCastSessionStarted(c: ContentPlayerEntity,playWhenReady : Boolean)
        fun onPlayTrigger(c: ContentPlayerEntity, url: String?)
        fun onPauseTrigger(c: ContentPlayerEntity, url: String?)
    }
}
