/*
 * Keeps one process-wide Google Cast controller that tracks the cast session, shows or hides a
 * route button, and loads video onto the receiver. An activity calls iniCastOnCreate to bind the
 * CastContext, button and listeners, then iniCastOnResume and iniCastOnPause to register and
 * unregister them; clearCast drops them. For playback, a caller stores a CastVideoEntity with
 * iniCastCustomData and then calls castVideo, which builds a MediaInfo from it and loads it on the
 * session's RemoteMediaClient. loadRemoteDrmMedia loads a MediaInfo built by the caller and
 * attaches a shared progress listener that reports a watched package once playback passes five
 * seconds.
 */
package com.peltebex.truetv.ChromeCast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.cast.MyMediaRouteDialogFactory;
import com.peltebex.truetv.FrontEndApi.FrontEndApiRequest;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Model.CastVideoEntity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChromeCastManager {

    /**
     * Read only when iniCastOnCreate builds the route selector, so it has to be set before that
     * call.
     */
    public static String receiverAppId = "";


    private MediaRouteSelector mediaRouteSelector;
    private MediaRouter mediaRouter;
    private MediaRouter.Callback mMediaRouterCallback;
    private Activity castAct;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Changed only by the router callback; the button is shown when the count goes from 0 to 1 and
     * hidden when it drops back to 0.
     */
    private int mRouteCount;
    private CastStateListener mCastStateListener;
    private MediaRouteButton mMediaRouteButton;


    /**
     * Any exception, including a null session or device, yields an empty string.
     */
    public String getChromeCastName() {
        try {
            return mCastSession.getCastDevice().getFriendlyName();
        }catch (Exception e){
            return "";
        }
    }

    public RemoteMediaClient getRemoteMediaClient(){
        if(mCastSession != null){
            return mCastSession.getRemoteMediaClient();
        }
        return null;
    }

    public CastContext getCastContext() {
        return mCastContext;
    }

    public CastSession getCastSession(){
        return mCastSession;
    }

    public void setCastSession(CastSession mCastSession){
        this.mCastSession = mCastSession;
    }

    /**
     * Needs iniCastCustomData to have stored an entity first, or this throws a
     * NullPointerException.
     */
    public String getProgramId() {
        return castVideoEntity.getProgramID();
    }

    /**
     * Only live changes behaviour here: it sets the live stream type, skips the stream duration
     * and loads without a start position.
     */
    public enum StreamType{
        live,
        sport,
        catchup,
        program;

        public String getValue() {
            return this.name();
        }
    }


    private CastDevice mCastDevice;
    private CastSession mCastSession;
    private CastContext mCastContext;
    private Context mContext;
    private MediaInfo mediaInfo;
    private CastVideoEntity castVideoEntity;


    private static ChromeCastManager instance;
    /**
     * Created on first call with no locking around the null check.
     */
    public static ChromeCastManager getInstance() {
        if(instance == null){
            instance = new ChromeCastManager();
        }
        return instance;
    }

    /**
     * The button is hidden before its reference is dropped, because setMediaRouteButton works on
     * the field. If mCastContext is already null the call below throws and the fields after it
     * keep their values; the exception is caught and logged.
     */
    public void clearCast(){
        try{

            if(mMediaRouteButton!= null){
                setMediaRouteButton(false);
                mMediaRouteButton = null;
            }
            if(mediaRouter != null && mMediaRouterCallback != null) {
                mediaRouter.removeCallback(mMediaRouterCallback);
            }
            castAct = null;
            mSessionManagerListener = null;
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastStateListener = null;
            mediaRouter = null;
            mediaRouteSelector = null;
            mMediaRouterCallback = null;
            mCastContext = null;

        }catch (Exception e){
            e.printStackTrace();
            LogPlus.e(getClass().getName(),e.getMessage());
        }

    }


    /**
     * Takes the application context, so only castAct ties the singleton to an activity, until
     * clearCast releases it.
     */
    private ChromeCastManager(){
        this.mContext = CoreApplication.getCoreContext();

    }

    /**
     * Builds the listeners and selector but registers nothing; registration happens in
     * iniSessionListener via iniCastOnResume. The listener stored by an earlier call is
     * unregistered first, so replacing it does not leave the old one attached.
     */
    public void iniCastOnCreate(final Activity act, Bundle savedInstanceState, final MediaRouteButton routeButton, SessionManagerListener<CastSession> mSessionManagerListener){
        try{


            castAct = act;
            mCastContext = CastContext.getSharedInstance(castAct);
            mCastContext.getSessionManager().removeSessionManagerListener(this.mSessionManagerListener, CastSession.class);

            this.mSessionManagerListener = mSessionManagerListener;

            mCastStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int i) {
                    // Any state other than NO_DEVICES_AVAILABLE, such as connecting or connected,
                    // makes the button visible.
                    if (i == CastState.NO_DEVICES_AVAILABLE) {
                            if(routeButton != null){
                                setMediaRouteButton(false);
                            }

                    } else {
                            if(routeButton != null){
                                setMediaRouteButton(true);
                            }

                    }
                }
            };
            mMediaRouteButton = routeButton;
            if(routeButton != null) {
                // Uses the application context, not the activity, to wire the button.
                CastButtonFactory.setUpMediaRouteButton(this.mContext, routeButton);
            }
            if(castAct != null) {
                mediaRouter = MediaRouter.getInstance(castAct);
            }

            // A route matching either control category is accepted by the selector.
            MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
            builder = builder.addControlCategory(CastMediaControlIntent.categoryForCast(receiverAppId));
            builder = builder.addControlCategory("com.google.android.gms.cast.CATEGORY_CAST");
            mediaRouteSelector = builder.build();
            mMediaRouterCallback = new MediaRouter.Callback() {
                @Override
                public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteAdded(router, route);
                    mRouteCount++;
                    if (mRouteCount == 1) {
                        if(routeButton != null){
                            setMediaRouteButton(true);
                        }

                    }
                }

                @Override
                public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteRemoved(router, route);
                    mRouteCount--;
                    if (mRouteCount == 0) {
                        if(routeButton != null){
                            setMediaRouteButton(false);
                        }

                    }
                }

                @Override
                public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteSelected(router, route);
                    // Keeps the device of the selected route; it is cleared again when the route
                    // is unselected.
                    mCastDevice = CastDevice.getFromBundle(route.getExtras());
                }

                @Override
                public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteUnselected(router, route);
                    mCastDevice = null;
                }
            };

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no layout space. Does nothing while no
     * button is set.
     */
    private void setMediaRouteButton(boolean isOn) {
        if(mMediaRouteButton != null){
            mMediaRouteButton.setVisibility(isOn ? View.VISIBLE : View.GONE);
        }

    }



    /**
     * Does nothing until iniCastOnCreate has set castAct.
     */
    public void iniCastOnResume(){
        try{
            if(castAct == null){
                return;
            }
            iniSessionListener(mSessionManagerListener);


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Cast state listener and session listener are both added to mCastContext, so iniCastOnCreate
     * must have run first or the NullPointerException is caught and nothing after it runs.
     */
    public void iniSessionListener(SessionManagerListener<CastSession> sessionListener){
        try{
            if(!checkSupportVersion())return;

            mCastContext.addCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Adopts a session that already exists, for example one started from another screen,
            // when none is cached yet.
            if(mCastSession == null){
                mCastSession = CastContext.getSharedInstance(castAct).getSessionManager().getCurrentCastSession();
            }
            if(mediaRouter != null) {
                // Active scanning makes the router probe for devices while the callback is
                // attached, which feeds the route count.
                mediaRouter.addCallback(mediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            }
            // Routes counted before a pause keep the button visible after resume.
            if(mRouteCount > 0){
                setMediaRouteButton(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the listener stored by iniCastOnCreate; a different listener passed straight to
     * iniSessionListener has to be removed by whoever added it.
     */
    public void iniCastOnPause(){
        try{
            if(mediaRouter != null && mMediaRouterCallback != null) {
                mediaRouter.removeCallback(mMediaRouterCallback);
            }
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The dialog factory is set before mCastContext is read, so with no context the button still
     * gets its factory but stays in its current visibility.
     */
    public void iniMediaRouteButton(MediaRouteButton mMediaRouteButton){
        try{

            this.mMediaRouteButton = mMediaRouteButton;
            this.mMediaRouteButton.setDialogFactory(new MyMediaRouteDialogFactory());
            if(mCastContext.getCastState() != CastState.NO_DEVICES_AVAILABLE){
                setMediaRouteButton(true);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Only stores the entity; nothing is sent to the receiver until castVideo. A null entity
     * throws on the log line, is caught, and leaves the previous entity in place.
     */
    public void iniCastCustomData(final CastVideoEntity castVideoEntity){
        try{
            LogPlus.i("TAG_API_REQUEST_","Streaming Url Cast: "+castVideoEntity.getUrlVideo());
            LogPlus.i("TAG_CHROME_CAST_","castVideoEntity: "+castVideoEntity);
            this.castVideoEntity = castVideoEntity;

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when a session exists and reports itself connected; a session is fetched
     * lazily when none is cached.
     */
    public boolean isConnectionChromeCast(){
        try{
            if(checkSupportVersion()) {
                if (castAct != null && mCastSession == null) {
                    mCastSession = CastContext.getSharedInstance(castAct).getSessionManager().getCurrentCastSession();
                }
                return mCastSession != null && mCastSession.isConnected();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Needs castAct, so iniCastOnCreate must have run and clearCast must not have.
     */
    public void showRemote(){
        Intent remoteIntent = new Intent(castAct, ExpandedControllerActivity.class );
        castAct.startActivity(remoteIntent);
    }

    public void castVideo(){
        castVideo(mCastSession, "");
    }
    /**
     * An empty licKey means no license custom data is attached.
     */
    public void castVideo(String licKey){
        castVideo(mCastSession, licKey);
    }
    /**
     * Does nothing unless an entity with a non-empty URL has been stored.
     */
    private void castVideo(CastSession cs, String licKey){
        try{
            if (this.castVideoEntity != null && !TextUtils.isEmpty(this.castVideoEntity.getUrlVideo())) {
                mCastSession = cs;

                String url = castVideoEntity.getUrlVideo();
                // Used as the resume position for every stream type except live.
                long lastPosition = castVideoEntity.getCurrentDuration();



                MediaMetadata movieMetadata = new MediaMetadata();
                // Only live is mapped; sport, catchup and program keep STREAM_TYPE_NONE.
                int streamType = MediaInfo.STREAM_TYPE_NONE;

                if(castVideoEntity.getStreamType() == StreamType.live){
                    streamType = MediaInfo.STREAM_TYPE_LIVE;
                }

                // Portrait is used only when it is set and landscape is empty; every other case
                // takes landscape. For example portrait "a" with landscape "" gives "a", while
                // both set, or both empty, gives the landscape value.
                String poster = (!TextUtils.isEmpty(castVideoEntity.getPortraitImage()) && TextUtils.isEmpty(castVideoEntity.getLandscapeImage()) ? castVideoEntity.getPortraitImage() :
                        (TextUtils.isEmpty(castVideoEntity.getPortraitImage()) && !TextUtils.isEmpty(castVideoEntity.getLandscapeImage()) ? castVideoEntity.getLandscapeImage()
                                : castVideoEntity.getLandscapeImage()) );

                if(!TextUtils.isEmpty(poster)) {
                    // The image is attached with a declared size of 175 by 175.
                    movieMetadata.addImage(new WebImage(Uri.parse(poster), 175, 175));
                }
                movieMetadata.putString("title", castVideoEntity.getTitle());
                movieMetadata.putString("subtitle", castVideoEntity.getSubTitle());

                // The content type is always DASH, whatever the URL points to.
                MediaInfo.Builder builder = new MediaInfo.Builder(url)
                        .setContentType("application/dash+xml")
                        .setStreamType(streamType)
                        .setMetadata(movieMetadata);

                // The license goes to the receiver as {"licenseUrl": licKey}; a JSON error only
                // drops the custom data and the load still proceeds.
                if(!TextUtils.isEmpty(licKey)){
                    try {
                        JSONObject object = new JSONObject();
                        object.put("licenseUrl", licKey);
                        builder.setCustomData(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Live streams get no duration; all others take the entity's duration.
                if(castVideoEntity.getStreamType() != StreamType.live){//if not live
                    builder.setStreamDuration(castVideoEntity.getDuration());
                }

                mediaInfo = builder.build();
                // Always requests autoplay.
                loadRemoteMedia(lastPosition, true);

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Returns true unconditionally, so the checks in its callers never stop them.
     */
    private boolean checkSupportVersion(){
        return true;
    }



    /**
     * Returns silently when there is no session or no media client, so a cast request made while
     * disconnected is simply dropped.
     */
    private void loadRemoteMedia(long position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // For live content the stored position is not passed to load.
        if (castVideoEntity.getStreamType() == StreamType.live){
            remoteMediaClient.load(mediaInfo, autoPlay);
        }else{
            remoteMediaClient.load(mediaInfo, autoPlay, position);
        }


        // All callbacks are empty, and each call registers one more listener on the client.
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {

            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });

    }

    /**
     * Unlike castVideo, the caller builds the MediaInfo, and the load carries no custom data.
     */
    public void loadRemoteDrmMedia(int position,String packageCode, boolean autoPlay, MediaInfo mInfo, long[] activeTracks, CallbackPlus<UsageMeterEntity> markWatchByChromeCast) {
        //load media with Drm license
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        final RemoteMediaClient rMC = remoteMediaClient;

        // The single shared listener is removed before being added back, so it is never registered
        // twice on the client. The package code is set before setMarkWatchByChromeCast because
        // that method reads it to decide whether to arm the trigger.
        remoteMediaClient.removeProgressListener(progressListener);
        progressListener.setPackageCode(packageCode);
        progressListener.setMarkWatchByChromeCast(markWatchByChromeCast);
        // Progress is reported every 1000 ms.
        remoteMediaClient.addProgressListener(progressListener, 1000);

        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {

            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });



        // activeTracks is applied only after the load succeeds; on failure or a null array the
        // receiver keeps its default tracks.
        remoteMediaClient.load(mInfo, autoPlay, position,null).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
            @Override
            public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                if(mediaChannelResult.getStatus().isSuccess()) {
                    if(activeTracks != null){
                        rMC.setActiveMediaTracks(activeTracks);
                    }
                }
            }
        });
    }


    /**
     * One instance is reused for every DRM load, so its package code, callback and trigger flag
     * carry over until the next loadRemoteDrmMedia resets them.
     */
    private ProgressListener progressListener = new ProgressListener();

    private class ProgressListener implements  RemoteMediaClient.ProgressListener{
        private String packageCode;

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        private CallbackPlus<UsageMeterEntity> markWatchByChromeCast;
        /**
         * Armed by setMarkWatchByChromeCast and cleared on first firing, so the watched request
         * goes out at most once per load.
         */
        boolean isTrigger = false;

        private void setMarkWatchByChromeCast(CallbackPlus<UsageMeterEntity> markWatchByChromeCast){
            this.markWatchByChromeCast = markWatchByChromeCast;
            SubscriptionEntity subscriptionEntity = SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity();
            // Armed only when a user is present, a package code is set, subscriptions are on, and
            // the package's usage entry exists and is not yet played; if any lookup is null the
            // flag stays false.
            isTrigger = DataManager.getUserManager().isHasUser() && !TextUtils.isEmpty(packageCode) && SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()
                    && subscriptionEntity != null
                    && subscriptionEntity.getUsageMeter() != null
                    && subscriptionEntity.getUsageMeter().getUsageEntityByPackageCode(packageCode) != null
                    && !subscriptionEntity.getUsageMeter().getUsageEntityByPackageCode(packageCode).isPlayed();
        }

        @Override
        public void onProgressUpdated(long current, long duration) {
            if(isTrigger && markWatchByChromeCast != null) {
                // Positions are in milliseconds, so the threshold is 5000 ms. With updates every
                // 1000 ms, the first update at current 5000 or more sends the request; the flag is
                // cleared before the network call so later ticks do not repeat it.
                if (current >= 5 * 1000 && DataManager.getUserManager().isHasUser() && !TextUtils.isEmpty(packageCode)) {
                    isTrigger = false;
                    // On success the usage list is refreshed and its result, or failure, is handed
                    // to the caller's callback. The callback is cleared in every branch, so it
                    // answers at most once per arming.
                    FrontEndApiRequest.requestUsageMeterMarkWatched(DataManager.getUserManager().getSsoId(), packageCode, new CallbackPlus<ResponseBody>() {
                        @Override
                        public void onResponse(final ResponseBody responseBody, Object... objects) {
                            SubscriptionContentLibrary.Companion.getInstance().requestUsageMeterUsages(false, new CallbackPlus<UsageMeterEntity>() {
                                @Override
                                public void onResponse(UsageMeterEntity usageMeterEntity, Object... objects) {
                                    if (markWatchByChromeCast != null) {
                                        markWatchByChromeCast.onResponse(usageMeterEntity);
                                    }
                                    markWatchByChromeCast = null;
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    if (markWatchByChromeCast != null) {
                                        markWatchByChromeCast.onFailure(i, s);
                                    }
                                    markWatchByChromeCast = null;
                                }
                            });
                        }

                        @Override
                        public void onFailure(int i, String s) {

                            // A failed mark request drops the callback without notifying it.
                            markWatchByChromeCast = null;
                        }
                    });
                }

            }

            // Progress is forwarded on every update, whether or not the trigger is armed.
            if(onProgressChange != null){
                onProgressChange.onProgressChange(current, duration);
            }
        }
    }

    public interface OnProgressChange{
        void onProgressChange(long current, long duration);
    }

    /**
     * One listener at a time; setting a new one replaces the previous one.
     */
    private OnProgressChange onProgressChange;
    public void setOnProgressChange(OnProgressChange onProgressChange){
        this.onProgressChange = onProgressChange;
    }


    /**
     * Passing true asks the framework to stop casting on the receiver as well as ending the local
     * session.
     */
    public void disconnectCastDevice(){
        try{
            mCastContext.getSessionManager().endCurrentSession(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
