/*
 * Runs a catch-up (past broadcast) player screen. It embeds a player fragment, then two video-list
 * fragments, requests the past week of episodes for one title, drops the ones still airing or not
 * yet started, and plays the chosen episode's stream either locally or on a Cast device. Control
 * moves through asynchronous ready callbacks: the player fragment becomes ready, then the list
 * fragments, then requestContent and onContentReady, then requestStreamUrl and onStreamingReady.
 * The fields focusPlaying, nowPlaying, isPlayWhenReady and currentUrl carry state between those
 * callbacks. One shared VideoListView is moved between a portrait RecyclerView and a landscape
 * overlay RecyclerView as orientation and list visibility change, and every tab layout is kept on
 * the same index.
 */
package com.peltebex.truetv.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.ApiRequest.Model.Send.EpgSendApiModel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver;
import com.peltebex.truetv.ChromeCast.ChromeCastManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Fragment.Interface.OnFragmentReadyListener;
import com.peltebex.truetv.FrontEndApi.Converter.CatchUpFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener;
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.CastVideoEntity;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.Adapter.VideoListAdapter;
import com.peltebex.truetv.Player.Interface.VideoCatchUpEventListener;
import com.peltebex.truetv.Player.Interface.VideoCatchUpRecommendEventListener;
import com.peltebex.truetv.Player.Interface.VideoListViewDelegate;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoCatchUpPlayerListener;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoCatchUpPlayer;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.databinding.FragmentCatchupVideoListBinding;
import com.peltebex.truetv.databinding.FragmentPlayerOldBinding;
import com.peltebex.truetv.databinding.PlayerItemTabBinding;
import com.peltebex.truetv.databinding.PlayerItemTabLandBinding;

import java.util.List;

public class CatchUpPlayerFragment extends CoreFragment implements TimeChangeListener, OnPositionChangeListener, OrientationEventPlusListener.OnOrientationChangedListener, VideoCatchUpEventListener
        , VideoCatchUpRecommendEventListener, VideoListViewDelegate, TrueVideoCatchUpPlayerListener {

    private FragmentPlayerOldBinding fb;
    /**
     * Binding of the portrait list fragment, kept so onContentReady can show the watch-now
     * message; it stays null until the fragment tagged TAG_FRAGMENT_CATCHUP_MAIN reports ready.
     */
    private FragmentCatchupVideoListBinding catchupVideoListBinding;

    /**
     * RecyclerViews of the portrait and landscape list fragments; setShowList does nothing until
     * both are set.
     */
    private RecyclerView rycPortrait, rycLandscape;
    private PlayerItemTabBinding tabLayoutPortrait;
    private PlayerItemTabLandBinding tabLayoutLandscape;

    /* For Callback User Interaction */
    private boolean isFullScreenFromButton = false;
    /**
     * One-shot flag read from Pass in onCreate; onContentReady clears it before using it, so a
     * later requestContent (for example from a recommendation) does not auto play again.
     */
    private boolean isAutoPlay;
    /**
     * Matched case-insensitively against each item's getStart() in findPosition to pick the item
     * to auto play.
     */
    private String autoPlayDateTime;

    /**
     * Player taken from the embedded TrueVideoPlayerFragment; null until that fragment is ready,
     * and again after refreshThis.
     */
    public TrueVideoCatchUpPlayer trueVideoCatchUpPlayer;
    /**
     * Shared list controller, created by whichever list fragment reports ready first and bound to
     * one RecyclerView at a time.
     */
    private VideoListView videoListView;
    /**
     * Last known stream URL, set in onStreamingReady and re-read from the player on play and
     * pause; a non-empty value lets a new Cast session restart the current item.
     */
    private String currentUrl = "";
    /**
     * Set in requestStreamUrl before the asynchronous request, so onStreamingReady knows whether
     * to start playback or casting.
     */
    private boolean isPlayWhenReady = false;
    /**
     * Index of the item whose stream was last requested; -1 means none.
     */
    private int nowPlaying = -1;

    private String channelCodeByAllChannel;
    private String titleId;

    //Variable
    private String thumbnailPost;
    /**
     * Tells setPoster whether thumbnailPost is a landscape image; replaced along with
     * thumbnailPost when a recommendation is chosen.
     */
    private boolean thumbnailPostLand;

    private Context context;
    private CoreActivity activity;
    /**
     * Kept from onCreateView because iniChromeCast runs later, after the player fragment is ready,
     * and needs it.
     */
    private Bundle savedInstanceState;

    /**
     * Shown instead of playing when no user is signed in; see onVideoClicked and onTimeChanged.
     */
    private LoginTrueIdWarningDialog loginTrueIdWarningDialog;
    /**
     * Index the user tapped while signed out; onTimeChanged replays it and then resets it to -1.
     */
    private int tempNowPlaying;

    /**
     * TabLayoutPlus built in code with the same tab titles as the portrait tabs and never added to
     * this layout; it is the layout handed to VideoListView.setTab.
     */
    private TabLayoutPlus tabLayoutParent;
    /**
     * Created once and attached to every tab layout, so a selection in any of them selects the
     * same index in all.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private static final String TAG_TAB_PARENT = "PARENT";

    /**
     * Index the user last chose; it can differ from nowPlaying while a stream request is still in
     * flight.
     */
    private int focusPlaying;

    /**
     * Created lazily once by getNewSessionManagerListener and reused on later calls.
     */
    private SessionManagerListener<CastSession> session;

    /**
     * True when the next landscape layout pass should be logged as a rotation into full screen; it
     * starts as the orientation at creation and is re-armed whenever a portrait layout pass is
     * seen.
     */
    private boolean stateOrientationWaiting;

    /**
     * Takes no arguments; every input is read from Pass in onCreate.
     */
    public static CatchUpPlayerFragment newInstance() {
        return new CatchUpPlayerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        activity = (CoreActivity) getActivity();
        // Landscape at creation means the first landscape layout pass is logged as a rotation;
        // portrait means it is not, until a portrait pass arms it.
        stateOrientationWaiting = SystemPlus.isLandscapeOrientation();
        // Static release on VideoListView, called before this fragment builds its own
        // VideoListView.
        VideoListView.release();

        // Orientation events arrive only when the host is PlayerActivity; in any other host
        // onOrientationChanged runs only from this class's own calls.
        if (getActivity() != null && getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setOnOrientationChangedListener(this);
        }

        // Values placed in Pass by the caller; the two Boolean values are unboxed into primitive
        // fields, so the caller must set both before this fragment is created.
        titleId = Pass.get("CATCHUP_TITLE_ID",String.class);
        channelCodeByAllChannel = Pass.get("CATCHUP_CHANNEL_CODE", String.class);
        thumbnailPost = Pass.get("CATCHUP_THUMBNAIL",String.class);
        thumbnailPostLand = Pass.get("CATCHUP_THUMBNAIL_LANDSCAPE", Boolean.class);
        autoPlayDateTime = Pass.get("CATCHUP_AUTO_PLAY_DATE", String.class);
        isAutoPlay = Pass.get("AUTO_PLAY",Boolean.class);

        // Nothing plays until a stream is requested, and nowPlaying starts at focusPlaying, which
        // is still 0 here.
        setPlayWhenReady(false);
        setNowPlaying(focusPlaying);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Saved for iniChromeCast, which runs only after the player fragment reports ready.
        this.savedInstanceState = savedInstanceState;
        fb = FragmentPlayerOldBinding.inflate(inflater, container, false);

        // The player fragment is added asynchronously, so the rest of the setup continues in
        // getPlayerFragmentReadyListener, not here.
        iniLayout();
        iniTrueVideoCatchUpPlayerLayout();
        iniDialog();

        return fb.getRoot();
    }

    private void iniLayout() {

        // Splits the root between the player area and the list area using a ratio of 1.7777778,
        // which is 16 divided by 9.
        UtilsPlus.setAspectRatio(
                activity
                , fb.getRoot()
                , fb.topLayout
                , fb.bottomLayout
                , 1.7777778F);

        checkMiniControl();

        // The spinner stays visible until onDismissLoading hides it after content or a stream
        // arrives or fails.
        fb.loading.setVisibility(View.VISIBLE);
        // Tapping the overlay closes it; passing the player's full-screen flag means the portrait
        // list is restored only when not in full screen.
        fb.subLayoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowList(false, CatchUpPlayerFragment.this.trueVideoCatchUpPlayer.isFullScreen());
            }
        });

        // Tapping the error message rebuilds the whole view through refreshThis.
        fb.errorMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshThis();
            }
        });

        // Hidden until onPositionFirstChangeListener reports a scrolled list (positionEnd above
        // 0).
        fb.btnGoToTop.hide();
        fb.btnGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoListView != null && videoListView.getRecyclerView() != null) {
                    videoListView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });
    }

    private void iniTrueVideoCatchUpPlayerLayout() {
        // The player goes into topLayout; getPlayerFragmentReadyListener receives the fragment
        // once it exists.
        TrueVideoPlayerFragment.newInstance(activity, R.id.topLayout, "TAG_FRAGMENT_PLAYER_CATCHUP", getPlayerFragmentReadyListener());
    }

    /**
     * Called twice: with false when the player first appears (poster only, no controls) and with
     * true from onContentReady once episodes have loaded.
     */
    private void iniTrueVideoCatchUpPlayer(boolean isPlayerControlEnable) {
        fb.topLayout.setVisibility(View.VISIBLE);

        trueVideoCatchUpPlayer.setListener(this);
        // The player is enabled only while a user is signed in; onTimeChanged refreshes this after
        // the sign-in dialog.
        trueVideoCatchUpPlayer.setEnable(DataManager.getUserManager().isHasUser());

        if (isPlayerControlEnable) {
            // Controls are switched on only if currently off, avoiding a needless reset of the
            // control state.
            if (!trueVideoCatchUpPlayer.isPlayerControlEnable()) {
                trueVideoCatchUpPlayer.setEnablePlayerControl(true);
            }
        }else {
            trueVideoCatchUpPlayer.setEnablePlayerControl(false);
            trueVideoCatchUpPlayer
                    .setPoster(thumbnailPost, thumbnailPostLand)
                    .showPoster();
        }
    }

    private void iniDialog() {
        loginTrueIdWarningDialog = new LoginTrueIdWarningDialog(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        ChromeCastManager.getInstance().iniCastOnResume();

        // Full screen for the activity is set on resume and cleared on pause, so it only applies
        // while this fragment is in front.
        SystemPlus.setFullscreen(activity, true);
        if (trueVideoCatchUpPlayer != null) {
            // Unlocking first matters because onOrientationChanged returns at once while the
            // player is locked.
            trueVideoCatchUpPlayer.unLockPlayer();
            onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        ChromeCastManager.getInstance().iniCastOnPause();

        SystemPlus.setFullscreen(activity, false);
        if (trueVideoCatchUpPlayer != null) {
            trueVideoCatchUpPlayer.pause();
        }
    }

    /**
     * A first back press in full screen only forces portrait; a back press in portrait pauses and
     * releases the player and finishes the activity.
     */
    public void onBackPressed() {

        if (trueVideoCatchUpPlayer != null) {
            if (trueVideoCatchUpPlayer.isFullScreen()) {
                onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT);
                return;
            }
        }

        if (trueVideoCatchUpPlayer != null) {
            trueVideoCatchUpPlayer.pause();
            trueVideoCatchUpPlayer.release();
        }
        activity.finish();
    }

    /**
     * Runs once the player fragment exists; it finishes the player setup and only then creates the
     * list fragments and Cast.
     */
    private OnFragmentReadyListener<TrueVideoPlayerFragment> getPlayerFragmentReadyListener() {

        return new OnFragmentReadyListener<TrueVideoPlayerFragment>() {
            @Override
            public void onFragmentReady(TrueVideoPlayerFragment fragment) {
                trueVideoCatchUpPlayer = fragment.getTrueVideoPlayer(TrueVideoCatchUpPlayer.class);
                // Poster and no controls while the episode list is loading.
                iniTrueVideoCatchUpPlayer(false); // for loading

                // Lays out for the current orientation now that the player can report and sync
                // full screen.
                onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE);

                // Both list fragments share one ready listener and are told apart by their tags:
                // MAIN fills the portrait container, SUB fills the landscape overlay.
                VideoListFragment.newInstance(activity, R.id.catchupVideoListContainer, "TAG_FRAGMENT_CATCHUP_MAIN", getOnVideoListFragmentReady());
                VideoListFragment.newInstance(activity, R.id.subLayoutContainer, "TAG_FRAGMENT_CATCHUP_SUB", getOnVideoListFragmentReady());

                // Cast needs the player's media route button, so it can only start after the
                // player exists.
                iniChromeCast();
            }
        };
    }

    private void iniChromeCast() {

        ChromeCastManager.getInstance().iniCastOnCreate(activity, savedInstanceState, trueVideoCatchUpPlayer.getBinding().mediaRouteButton, getNewSessionManagerListener());
        ChromeCastManager.getInstance().iniMediaRouteButton(trueVideoCatchUpPlayer.getBinding().mediaRouteButton);
        ChromeCastManager.getInstance().iniCastOnResume();

        trueVideoCatchUpPlayer.iniChromeCastName();
    }

    private OnFragmentReadyListener<VideoListFragment> getOnVideoListFragmentReady() {

        return new OnFragmentReadyListener<VideoListFragment>() {
            @Override
            public void onFragmentReady(VideoListFragment fragment) {

                // The first list fragment to report ready creates the shared VideoListView and
                // starts the content request; the second reuses it.
                if (videoListView == null) {
                    videoListView = new VideoListView(context);
                    videoListView.setVideoListViewDelegate(CatchUpPlayerFragment.this);

                    requestContent(titleId, channelCodeByAllChannel);
                }

                if (fragment.getTAG().equalsIgnoreCase("TAG_FRAGMENT_CATCHUP_MAIN")) {
                    /* Portrait */
                    FragmentCatchupVideoListBinding catchupVideoListBinding = fragment.getCatchupVideoListBinding();
                    CatchUpPlayerFragment.this.catchupVideoListBinding = catchupVideoListBinding;

                    tabLayoutPortrait = catchupVideoListBinding.includeTab;
                    tabLayoutPortrait.tab.addOnTabSelectedListener(getOnTabSelectedListener());

                    rycPortrait = catchupVideoListBinding.rycList;
                    // The list starts bound to the portrait RecyclerView; setShowList moves it to
                    // the landscape one later.
                    videoListView.setRecyclerView(rycPortrait);
                    videoListView.setOnPositionChangeListener(CatchUpPlayerFragment.this);

                } else if (fragment.getTAG().equalsIgnoreCase("TAG_FRAGMENT_CATCHUP_SUB")) {
                    /* Landscape */
                    FragmentCatchupVideoListBinding catchupVideoListBinding = fragment.getCatchupVideoListBinding();

                    tabLayoutLandscape = catchupVideoListBinding.includeTabLandscape;
                    tabLayoutLandscape.btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setShowList(false, CatchUpPlayerFragment.this.trueVideoCatchUpPlayer.isFullScreen());
                        }
                    });
                    tabLayoutLandscape.tab.addOnTabSelectedListener(getOnTabSelectedListener());

                    // Stored but not bound yet; setShowList(true, ...) binds the list here when
                    // the overlay opens.
                    rycLandscape = catchupVideoListBinding.rycList;

                }

                // Called after each fragment; it does work only once both tab bindings exist.
                iniTabParent();
            }
        };
    }

    /**
     * Builds the parent tab layout exactly once, copying each portrait tab's title and tagging
     * every tab PARENT.
     */
    private void iniTabParent() {

        if (tabLayoutParent == null) {
            if (tabLayoutLandscape != null && tabLayoutPortrait != null) {
                tabLayoutParent = new TabLayoutPlus(context);
                tabLayoutParent.addOnTabSelectedListener(getOnTabSelectedListener());
                tabLayoutParent.setTag(TAG_TAB_PARENT);

                TabLayoutPlus tab = tabLayoutPortrait.tab;

                int i = 0;
                while (i < tab.getTabCount()) {
                    tabLayoutParent.addTab(tabLayoutParent.newTab().setTag(TAG_TAB_PARENT).setText(tab.getTabAt(i).getText().toString()));
                    i++;
                }

                // The first tab is selected explicitly only when there are at least two; with a
                // single tab nothing is selected here.
                if (tabLayoutParent.getTabCount() >= 2) {
                    tabLayoutParent.getTabAt(0).select();
                }
            }
        }
    }

    private void requestContent(final String id, final String channelCode) {
        // Stored so later code and refreshes use the title being loaded, which changes when a
        // recommendation is chosen.
        titleId = id;
        fb.loading.setVisibility(View.VISIBLE);

        // The window ends today and starts 604800000 ms (7 × 24 × 3600 × 1000) before the app's
        // clock, formatted as yyyy-MM-dd; a time stamp on day N gives a start of day N−7.
        String nowDefaultDayString = TimePlus.getNowDefaultDayString();
        // last 7 days
        String startDate = TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp() - 604800000L, "yyyy-MM-dd");

        EpgSendApiModel epgSendApiModel = new EpgSendApiModel();
        epgSendApiModel.setChannelCode(channelCode);
        epgSendApiModel.setTitleId(id);
        epgSendApiModel.setStartDate(startDate);
        epgSendApiModel.setEndDate(nowDefaultDayString);
        epgSendApiModel.setLang(CoreApplication.isThaiLang() ? "th" : "en");


        CatchUpFrontEndApi.Companion
                .requestCatchUpDetail(epgSendApiModel ,new CallbackPlus<List<CatchupInfoEntity>>() {
                    @Override
                    public void onResponse(final List<CatchupInfoEntity> catchupInfoEntities, Object... params) {

                        // Called even for an empty list so loading is dismissed; it also filters
                        // the list in place, so the checks below see only the episodes that have
                        // already ended.
                        onContentReady(catchupInfoEntities);

                        // If every episode was removed as airing or future, no recommendation
                        // shelf is requested.
                        if (catchupInfoEntities.isEmpty()) {
                            return;
                        }

                        // The recommendation shelf code comes from the first remaining episode.
                        LiveTvContentLibrary.Companion.getInstance().requestCatchUpShelf(catchupInfoEntities.get(0).getRecommendShelfCode(), new CallbackPlus<List<ShelfSubItemEntity>>() {
                            @Override
                            public void onResponse(List<ShelfSubItemEntity> shelfSubItemEntityList, Object... params) {

                                //Remove
                                for (ShelfSubItemEntity e : shelfSubItemEntityList) {
                                    if (e.getTitleId().equalsIgnoreCase(id)) {
                                        shelfSubItemEntityList.remove(e);
                                        break;
                                    }
                                }

                                videoListView.getPlayerDataEntity().setCatchUpShelfRecommend(shelfSubItemEntityList);
                                videoListView.setCatchUp();
                                videoListView.notifyDataSetChanged();

                            }

                            // A shelf failure is ignored; the list keeps whatever recommendations
                            // it already had.
                            @Override
                            public void onFailure(int code, String message) {

                            }
                        });


                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Status 1 makes onDismissLoading show the content error, or the internet
                        // error when the device is offline.
                        onDismissLoading(1, message);
                    }
                });

    }

    private void onContentReady(List<CatchupInfoEntity> catchupInfoEntities) {

        // Must run before the list is used: it removes airing and future items in place and
        // reports whether one was airing now.
        boolean isPlayerControlEnable = findNowPlayingAndValidateContent(catchupInfoEntities);

        PlayerDataEntity playerDataEntity = videoListView.getPlayerDataEntity();
        // The data holder is created only on the first load; later loads, such as after a
        // recommendation, reuse it and replace its episodes.
        if (playerDataEntity == null) {
            playerDataEntity = new PlayerDataEntity();
            playerDataEntity.setPlayerType(PlayerDataEntity.PlayerType.CATCHUP);

            videoListView.setData(playerDataEntity);
        }

        playerDataEntity.setCatchUpEntities(catchupInfoEntities);
        videoListView.setTitle();

        // tabLayoutParent may still be null here if the landscape fragment has not reported ready
        // yet.
        videoListView.setTab(tabLayoutParent, getOnTabSelectedListener());
        videoListView.setCatchUp();

        videoListView.setCatchUpVideoEventListener(this);
        videoListView.setCatchUpRecommendListener(this);

        videoListView.notifyDataSetChanged();

        if (tabLayoutParent != null) {
            if (tabLayoutParent.getTabCount() > 0) {
                tabLayoutParent.getTabAt(0).select();
            }
        }

        if (catchupInfoEntities.size() > 0) {
            CatchupInfoEntity catchupInfoEntity = catchupInfoEntities.get(0);
            // Controls are enabled now that there is content to play.
            iniTrueVideoCatchUpPlayer(true);
            trueVideoCatchUpPlayer.setVideoTitle(catchupInfoEntity.getTitle());

            // The first episode's thumbnail is used only when the caller passed no poster.
            if (TextUtils.isEmpty(thumbnailPost)) {
                trueVideoCatchUpPlayer.setPoster(catchupInfoEntity.getThumbnail()).showPoster();
            }

            // An episode airing right now was removed above; instead the user is offered a button
            // that opens the live channel, with an empty title when the channel is unknown.
            if (isPlayerControlEnable) {

                final String channelCode = catchupInfoEntity.getChannelCode();
                if (catchupVideoListBinding != null) {
                    catchupVideoListBinding.messageContainer.setVisibility(View.VISIBLE);

                    LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(channelCode);
                    String channelTitle = "";
                    if (liveChannelEntity != null) {
                        channelTitle = liveChannelEntity.getTitle();
                    }

                    catchupVideoListBinding.tvMessage.setText(String.format(context.getResources().getString(R.string.txt_catchup_watch_now_message), channelTitle));
                    catchupVideoListBinding.imgLayout.setVisibility(View.GONE);
                    catchupVideoListBinding.gifLayout.setVisibility(View.VISIBLE);
                    catchupVideoListBinding.btnLayout.setVisibility(View.VISIBLE);
                    catchupVideoListBinding.btnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The channel is looked up again at click time, and the live player
                            // opens only when it has an id.
                            LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(channelCode);
                            if (liveChannelEntity != null && !TextUtils.isEmpty(liveChannelEntity.getId())) {
                                ActivityUtils.openLivePlayer(context, liveChannelEntity.getId());
                            }
                        }
                    });
                }
            }

            // Auto play happens once; findPosition returns -1 when no item starts at the requested
            // time, and then nothing plays.
            if (isAutoPlay) {
                isAutoPlay = false;

                int position = findPosition(autoPlayDateTime);
                if (position >= 0) {
                    // onVideoClicked reads only the index, so a null entity is passed.
                    onVideoClicked(null, position); //auto play;
                }
            }
        }

        // Always hides the spinner without setting an error mode.
        onDismissLoading(-1, null);
    }

    /**
     * Linear search returning the first index whose start string equals the given one, ignoring
     * case, or -1; a null argument never matches because String.equalsIgnoreCase(null) returns
     * false.
     */
    private int findPosition(String autoPlayDateTime) {

        //function to find position of the item starting at the given date time;
        for (int i = 0; i < videoListView.getCatchUpPlayList().size(); i++) {
            CatchupInfoEntity catchupInfoEntity = videoListView.getCatchUpPlayList().get(i);
            if (catchupInfoEntity.getStart().equalsIgnoreCase(autoPlayDateTime)) {
                return i;
            }
        }

        return -1;
    }

    //this function will remove live and out of range in time
    private boolean findNowPlayingAndValidateContent(List<CatchupInfoEntity> catchupInfoEntities) {
        boolean isPlayerControlEnable = false;
        for (int i = catchupInfoEntities.size() - 1; i >= 0; i--) {
            CatchupInfoEntity catchupInfoEntity = catchupInfoEntities.get(i);
            if ((CoreApplication.getAppCurrentTimeStamp() <= catchupInfoEntity.getEndTimeStamp() &&
                    CoreApplication.getAppCurrentTimeStamp() >= catchupInfoEntity.getStartTimeStamp())) {
                isPlayerControlEnable = true;
                catchupInfoEntities.remove(catchupInfoEntity);
            } else {
                if (CoreApplication.getAppCurrentTimeStamp() <= catchupInfoEntity.getEndTimeStamp()) {
                    catchupInfoEntities.remove(catchupInfoEntity);
                }
            }
        }
        return isPlayerControlEnable;
    }

    /**
     * Selecting a tab selects the same index in the parent, the list's own tab row, and the
     * portrait and landscape tabs. Calling select() on a tab that is already selected fires
     * onTabReselected, which is empty, so the mutual updates stop after one pass.
     */
    public TabLayout.OnTabSelectedListener getOnTabSelectedListener() {

        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        int tabIndex = tab.getPosition();
                        tabLayoutParent.getTabAt(tabIndex).select();

                        if (videoListView != null) {
                            if (videoListView.getTabLayout() != null) {
                                videoListView.getTabLayout().getTabAt(tabIndex).select();
                            }
                        }

                        if (tabLayoutPortrait != null) {
                            if (tabLayoutPortrait.tab != null) {
                                tabLayoutPortrait.tab.getTabAt(tabIndex).select();
                            }
                        }

                        if (tabLayoutLandscape != null) {
                            if (tabLayoutLandscape.tab != null) {
                                tabLayoutLandscape.tab.getTabAt(tabIndex).select();
                            }
                        }

                    } catch (Exception e) {
                        LogPlus.e(getClass().getName(), e.getMessage());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
        }

        return onTabSelectedListener;
    }

    /**
     * Rebuilds only when the connection returns and the player is in error mode 2, the mode
     * onDismissLoading sets when a failure happened while offline.
     */
    public void onConnectivityChange(Intent intent, boolean isInternet) {
        if (isInternet) {
            if (trueVideoCatchUpPlayer != null) {
                if (trueVideoCatchUpPlayer.getErrorMode() == 2) {
                    trueVideoCatchUpPlayer.clearErrorMode();
                    refreshThis();
                }
            }
        }
    }

    /**
     * Maps the hardware media play and pause keys to the player and ignores every other key.
     */
    public void onKeyUp(int keyCode, KeyEvent msg) { //keyUp
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (trueVideoCatchUpPlayer != null) {
                trueVideoCatchUpPlayer.play();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {

            if (trueVideoCatchUpPlayer != null) {
                trueVideoCatchUpPlayer.pause();
            }
        }
    }

    /**
     * Shows the portrait sticky tab row once the first visible position reaches the list's tab
     * row; with the tab row at position 2, a first position of 3 shows it and 1 hides it.
     */
    @Override
    public void onPositionFirstChangeListener(int firstPosition, int positionEnd) {

        //show tab for sticky tab;
        if (tabLayoutPortrait != null) {
            int position = videoListView.findPosition(VideoListAdapter.ViewType.TABS);
            if (position >= 0) {
                if (firstPosition >= position) {
                    tabLayoutPortrait.tabContainer.setVisibility(View.VISIBLE);
                } else {
                    tabLayoutPortrait.tabContainer.setVisibility(View.GONE);
                }
            }
        }

        if (positionEnd > 0) {
            fb.btnGoToTop.showAuto();
        }else {
            fb.btnGoToTop.hide();
        }
    }

    @Override
    public void onPositionLastChangeListener(int firstPosition, int positionEnd) {
    }

    /**
     * Only integers[0], the list index, is used; every caller in this class passes a null entity.
     */
    @Override
    public void onVideoClicked(CatchupInfoEntity catchupInfoEntity, final Integer... integers) {

        if (trueVideoCatchUpPlayer != null) {
            // Any error mode other than -1 is cleared before a new attempt.
            if (trueVideoCatchUpPlayer.getErrorMode() != -1) {
                trueVideoCatchUpPlayer.clearErrorMode();
            }
        }
        // Next and previous stay disabled until onStreamingReady works out the new position.
        trueVideoCatchUpPlayer.setButtonNextEnable(false);
        trueVideoCatchUpPlayer.setButtonPreviousEnable(false);

        //Skip if the focused item is already loaded
        if (integers[0] == focusPlaying && trueVideoCatchUpPlayer != null) {
            if (!TextUtils.isEmpty(trueVideoCatchUpPlayer.getSource())) {
                return;
            }
        }

        focusPlaying = integers[0];

        // When signed out, the index is remembered and the dialog is shown; onTimeChanged resumes
        // playback after it.
        if (!DataManager.getUserManager().isHasUser()) { //logout
            onDismissLoading(-1, null);

            CoreApplication.getInstance().addOnTimeChangedListener(CatchUpPlayerFragment.this);
            loginTrueIdWarningDialog.show();
            tempNowPlaying = integers[0];

        } else { //login

            requestStreamUrl(focusPlaying, true);
        }

        // The list highlight moves even when playback waits for sign-in.
        videoListView.changeFocus(focusPlaying);
    }

    /**
     * Asks for a stream for the item at position; the reply lands in onStreamingReady, which reads
     * the flags set here.
     */
    private void requestStreamUrl(final int position, final boolean isPlayable) {

        final CatchupInfoEntity catchupInfoEntity = videoListView.getCatchUpPlayerItemByIndex(position);

        setPlayWhenReady(isPlayable);
        setNowPlaying(position);

        long start = catchupInfoEntity.getStartTimeStamp();
        long end = catchupInfoEntity.getEndTimeStamp();

        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(catchupInfoEntity.getChannelCode());
        // Without a known channel no stream can be requested, so error mode 3 is set and the
        // request is skipped.
        if (liveChannelEntity == null) {
            onDismissLoading(3, "CatchUp Channel Null");
            return;
        }

        // The start is sent divided by 1000 but the length is sent as the raw difference; a start
        // of 1,000,000 and an end of 4,600,000 send "1000" and "3600000".
        CatchUpFrontEndApi.Companion.requestCatchUpStream(liveChannelEntity.getId(), String.valueOf(start / 1000), String.valueOf(end - start) , new CallbackPlus<MediaEntity>() {
            @Override
            public void onResponse(MediaEntity mediaEntity, Object... params) {
                if (mediaEntity != null) {
                    CatchUpPlayerFragment.this.onStreamingReady(mediaEntity);

                }else {
                    // A null media reply is handled like a failed request.
                    onFailure(0, "CatchUp MediaEntity Null");
                }
            }

            @Override
            public void onFailure(int code, String message) {

                LogPlus.e(getClass().getName(), message);
                onDismissLoading(3, message);
                RealmManager.log("TAG_API_REQUEST_", "Stream request fail: " + message); /////// LOG
            }
        });

    }

    /**
     * Switching to a recommended title clears focus and the now-playing highlight with -1 and
     * resets focusPlaying to 0.
     */
    @Override
    public void onRecommendItemClicked(ShelfSubItemEntity shelfSubItemEntity) {

        //Reset Position
        focusPlaying = 0;
        videoListView.changeFocus(-1);
        videoListView.changeNowPlaying(-1);

        // Stopping and clearing the source also keeps the re-tap check in onVideoClicked from
        // skipping item 0 of the new list.
        trueVideoCatchUpPlayer.stop();
        trueVideoCatchUpPlayer.clearSource();
        trueVideoCatchUpPlayer.clearErrorMode();
        trueVideoCatchUpPlayer.setCastScreenModeEnable(false);

        // The recommendation's fallback thumbnail and its orientation become the poster until the
        // new title's episodes load.
        ShelfSubItemEntity.ThumbnailFallBack thumbnailFallBack = shelfSubItemEntity.getThumbnailAutoFallBack();
        thumbnailPost = thumbnailFallBack.thumbnail;
        thumbnailPostLand = thumbnailFallBack.isLandscape;
        trueVideoCatchUpPlayer
                .setPoster(thumbnailPost, thumbnailFallBack.isLandscape)
                .showPoster();

        requestContent(shelfSubItemEntity.getTitleId(), shelfSubItemEntity.getChannelCode());
    }

    /**
     * Returns the player's duration only when the focused item is the one playing, otherwise -1.
     */
    @Override
    public long requestVideoTimer() {
        if (trueVideoCatchUpPlayer != null) {
            if (videoListView.getFocusPosition() == videoListView.getNowPlayingPosition()) {
                return trueVideoCatchUpPlayer.getDuration();
            }
        }
        return -1;
    }

    /**
     * Used as the signal that the sign-in dialog can close: it re-enables the player for the
     * current sign-in state, dismisses the dialog and replays the remembered item, which shows the
     * dialog again if still signed out. The listener is removed on every call.
     */
    @Override
    public void onTimeChanged() {
        if (loginTrueIdWarningDialog.isShowing()) {
            trueVideoCatchUpPlayer.setEnable(DataManager.getUserManager().isHasUser());
            loginTrueIdWarningDialog.dismiss();
            if (tempNowPlaying >= 0) {
                onVideoClicked(null, tempNowPlaying);
            }
            tempNowPlaying = -1;

        }
        CoreApplication.getInstance().removeTimeChangedListener(CatchUpPlayerFragment.this);
    }

    /**
     * Plays or casts the stream returned by requestStreamUrl, using the isPlayWhenReady and
     * nowPlaying values set there.
     */
    private void onStreamingReady(MediaEntity mediaEntity) {
        String streamingUrl = mediaEntity.getStream_url();

        if (!TextUtils.isEmpty(streamingUrl)) {
            currentUrl = streamingUrl;
            // Casting is chosen only when a Cast connection exists and playback was requested; the
            // non-short-circuit & still evaluates both sides.
            boolean isConnectedChromeCast = ChromeCastManager.getInstance().isConnectionChromeCast() & isPlayWhenReady;

            // The list must mark nowPlaying first, because getCatchUpNowPlayingItem reads that
            // mark.
            videoListView.changeNowPlaying(nowPlaying);
            CatchupInfoEntity catchupInfoEntity = videoListView.getCatchUpNowPlayingItem();

            // This return also skips the onDismissLoading call at the end of the method.
            if (catchupInfoEntity == null) {
                return;
            }

            if (isPlayWhenReady) {
                if (!isConnectedChromeCast) {
                    // Analytics data for this stream is built only for local playback.
                    CustomerVideoData videoData = AnalyticManager.getMuxAnalyticInstance().newCustomerVideoData();
                    videoData.setVideoId(catchupInfoEntity.getEpisodeId());
                    videoData.setVideoTitle(catchupInfoEntity.getTitle());
                    videoData.setVideoSeries(catchupInfoEntity.getTitleEn());
                    videoData.setVideoContentType("catchup");
                    videoData.setVideoLanguageCode(RealmManager.getSettingRealm().getAudio());
                    videoData.setVideoVariantName(catchupInfoEntity.getTitle());
                    videoData.setVideoVariantId(catchupInfoEntity.getEpisodeId());
                    videoData.setVideoStreamType("catchup");
                    trueVideoCatchUpPlayer.setVideoTitle(catchupInfoEntity.getTitleWithEp());
                    trueVideoCatchUpPlayer.setPoster(catchupInfoEntity.getThumbnail());
                    // Next is enabled unless this is the last item; with 5 items and nowPlaying 4
                    // it is disabled. Previous is enabled for any index above 0.
                    trueVideoCatchUpPlayer.setButtonNextEnable(nowPlaying < videoListView.getPlayListCount() - 1);
                    trueVideoCatchUpPlayer.setButtonPreviousEnable(nowPlaying > 0);
                    trueVideoCatchUpPlayer.setSource(streamingUrl, catchupInfoEntity, videoData);
                    trueVideoCatchUpPlayer.play();
                }else {
                    castVideo(streamingUrl, nowPlaying, isPlayWhenReady);
                }
            }

            LogPlus.i("TAG_API_REQUEST_", "Streaming Url: " + streamingUrl);

            RealmManager.log("TAG_API_REQUEST_", "Streaming Url: " + streamingUrl); /////// LOG

        } else {
            LogPlus.e(getClass().getName(), "Streaming Url: Null");
            onDismissLoading(3, "Streaming Url: Null");

            RealmManager.log("TAG_API_REQUEST_", "Stream request fail: " + "Streaming Url: Null"); /////// LOG
        }
        onDismissLoading(-1, null);
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        this.isPlayWhenReady = playWhenReady;
    }

    public void setNowPlaying(int nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    /**
     * -1 means no error: only the log and hiding the spinner run. Any other status becomes the
     * player's error mode, except that a non-null message while offline turns it into mode 2.
     */
    private void onDismissLoading(int statusPlayer, String message) {

        if (statusPlayer != -1) {
            Resources resources = CoreApplication.getCoreContext().getResources();
            int errorMode = statusPlayer;
            //Check internet
            if (message != null) {
                if (!ConnectivityChangeReceiver.isConnected(context)) {
                    errorMode = 2;
                }
            }

            // Mode 1 shows the content error. Mode 2 shows the internet error only if the original
            // status was 1; a stream failure (status 3) while offline gives mode 2 with the
            // message hidden. Mode 3 hides the message, and mode 4 sets the blackout text without
            // changing visibility.
            switch (errorMode) {
                case 1:
                    {
                        fb.errorMessageContainer.setVisibility(View.VISIBLE);
                        fb.tvMessage.setText(resources.getString(R.string.txt_message_player_error_content));

                    }
                    break;
                case 2:
                    {
                        boolean isFailed = statusPlayer == 1;
                        fb.tvMessage.setText(isFailed ? resources.getString(R.string.txt_message_player_error_internet) : "");
                        fb.errorMessageContainer.setVisibility(isFailed ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 3:
                    {
                        fb.errorMessageContainer.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    {
                        String message1 = resources.getString(R.string.blackout_txt);
                        fb.tvMessage.setText(message1);
                    }
                    break;
                default:
                    break;
            }

            if (trueVideoCatchUpPlayer != null) {
                trueVideoCatchUpPlayer.setErrorMode(errorMode);
            }
        }

        LogPlus.e(getClass().getName(), message);
        fb.loading.setVisibility(View.GONE);
    }

    /**
     * When the focused item exists but the player has no source, playing retries the whole request
     * through onVideoClicked.
     */
    @Override
    public void onPlayCallBack() {
        String tempUrl = currentUrl;

        CatchupInfoEntity catchupInfoEntity = videoListView.getCatchUpPlayerItemByIndex(focusPlaying);

        if (catchupInfoEntity != null) { //check is have item in now player Index
            currentUrl = trueVideoCatchUpPlayer.getSource();

            if (TextUtils.isEmpty(currentUrl)) {
                onVideoClicked(null, focusPlaying); //auto retry
            } else {
                currentUrl.equalsIgnoreCase(tempUrl);
            }
        }
    }

    @Override
    public void onPauseCallBack() {
        // Keeps currentUrl in step with the player so a new Cast session knows whether anything
        // was playing.
        currentUrl = trueVideoCatchUpPlayer.getSource();

        //logger
        if (!TextUtils.isEmpty(currentUrl)) {
            playerInteraction("Player Paused");
        }
    }

    @Override
    public void onButtonNextClicked() {
        if (videoListView != null) {
            // The list decides the next index; onVideoClicked then handles sign-in and the re-tap
            // check.
            onVideoClicked(null, videoListView.getNextPlaying());
        }

        //Analytic interaction
        AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Next");
    }

    @Override
    public void onButtonPreviousClicked() {
        if (videoListView != null) {
            // With an empty list this returns before the analytics event is sent.
            if (videoListView.getPlayListCount() == 0) {
                return;
            }

            onVideoClicked(null, videoListView.getPreviousPlaying());
        }

        //Analytic interaction
        AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Prev");
    }

    @Override
    public void onButtonMorePlayerClicked() {

    }

    @Override
    public void onButtonMorePlayerEnable() {

    }

    @Override
    public void onButtonBackClicked() {
        // Routed through the activity, which may call this fragment's onBackPressed.
        activity.onBackPressed();
    }

    @Override
    public void onToggleFullScreenClicked(boolean isFullScreen) {

        // The button forces the orientation; the flag below makes the next layout pass skip
        // logging a rotation.
        onOrientationChanged(isFullScreen ? OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_LANDSCAPE : OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT);

        if (isFullScreen) {
            isFullScreenFromButton = true;
            playerInteraction("Click Full Screen");
        }
    }

    /**
     * Refreshes the list so timer-based rows redraw once the player reports its timer ready.
     */
    @Override
    public void onTimerReady() {
        if (videoListView != null) {
            videoListView.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayerEnded() {
        // When an episode ends, its title becomes the list's header title and the focus highlight
        // is cleared.
        String title = videoListView.getCatchUpNowPlayingItem().getTitle();
        videoListView.getPlayerDataEntity().setTitle(title);
        videoListView.updateViewType(VideoListAdapter.ViewType.TITLE);
        videoListView.changeFocus(-1);

        trueVideoCatchUpPlayer.setVideoTitle(title);
        videoListView.notifyDataSetChanged();
    }

    @Override
    public void onPlayerError(String error) {
        // Player errors use mode 3, which hides the error message and leaves handling to the
        // player.
        onDismissLoading(3, error);
        RealmManager.log("TAG_API_REQUEST_", "Player Error: " + error);
    }

    @Override
    public void onTap2RetryClicked() {
        refreshThis();
    }

    /**
     * Tapping the blocker replays the focused item, which shows the sign-in dialog when signed
     * out.
     */
    @Override
    public void onViewBlockerClicked() {
        onVideoClicked(null, focusPlaying);
    }

    @Override
    public void onButtonShowListClicked() {
        // The overlay list can only be toggled in landscape; in portrait this does nothing.
        if (SystemPlus.isLandscapeOrientation()) {
            boolean isVisible = fb.subLayoutContainer.isShown();

            setShowList(!isVisible, trueVideoCatchUpPlayer.isFullScreen());
        }
    }

    @Override
    public void onOrientationChanged(OrientationEventPlusListener.OrientationSTATE orientationSTATE) {
        if (trueVideoCatchUpPlayer != null) {
            // A locked player ignores every orientation request, including the forced ones.
            if (trueVideoCatchUpPlayer.isLockPlayer()) {
                return;
            }
        }

        boolean isLandscape = SystemPlus.isLandscapeOrientation();
        boolean isDefine = orientationSTATE == OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE;
        boolean isToLandscape = orientationSTATE == OrientationEventPlusListener.OrientationSTATE.STATE_LANDSCAPE;
        boolean isToPortrait = orientationSTATE == OrientationEventPlusListener.OrientationSTATE.STATE_PORTRAIT;
        boolean isForceLandscape = orientationSTATE == OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_LANDSCAPE;
        boolean isForcePortrait = orientationSTATE == OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT;
        boolean isAutoRotation = SystemPlus.isAutoRotationMode(activity);

        /* Important has for call isLandscape in SystemPlus.forceOrientation(activity, ACTIVITY_INFO_ORIENTATION_LANDSCAPE); */
        if (isForceLandscape) {
            // Forced states pin the activity's orientation; the pinned activity then reports
            // STATE_DEFINE, which does the layout work.
            SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else if (isForcePortrait) {
            SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else if ((isToLandscape || isToPortrait) && isAutoRotation) {
            SystemPlus.delay(500, new Runnable() {
                @Override
                public void run() {
                    SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_USER);

                }
            });

        } else if (isDefine) {
            // The list area is hidden in landscape, and the mini control follows the same rule.
            fb.bottomLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            checkMiniControl();

            // Every layout pass closes the landscape overlay.
            boolean isSubLayoutOpen = false;

            setShowList(isSubLayoutOpen, isLandscape);

            if (trueVideoCatchUpPlayer != null) {
                trueVideoCatchUpPlayer.syncFullScreenWithOrientation(isLandscape);
            }

            /* Logs */
            if (isFullScreenFromButton) {
                isFullScreenFromButton = false;
            } else {
                if (isLandscape && stateOrientationWaiting) {
                    stateOrientationWaiting = false;
                    playerInteraction("Rotate Full Screen");
                } else {
                    if (!stateOrientationWaiting && !isLandscape) { //-> portrait;
                        stateOrientationWaiting = true;
                    }
                }
            }
        }

        //Force setup again
        if (tabLayoutPortrait != null) {
            tabLayoutPortrait.tab.setupTextView();
        }
        if (tabLayoutLandscape != null) {
            tabLayoutLandscape.tab.setupTextView();
        }

    }

    /**
     * Moves the shared list between the portrait RecyclerView and the landscape overlay; it does
     * nothing until both RecyclerViews exist.
     */
    private void setShowList(final boolean isVisible, final boolean isFullScreen) { //isFullScreen >> landscape

        if (rycLandscape == null || rycPortrait == null) {
            return;
        }

        if (isVisible) {

            fb.subLayoutContainer.setAlpha(0f);
            fb.subLayoutContainer.setVisibility(View.VISIBLE);
            fb.subLayoutContainer.animate()
                    .alpha(1f)
                    .setDuration(300);

            if (videoListView != null && videoListView.getPlayerDataEntity() != null) {
                // The overlay has its own close button and tabs, so the title and tab rows are
                // removed from the shared data before it is shown there.
                videoListView.removeTitle();
                videoListView.removeTab();

                videoListView.setSupport(false); //because other is remove
                // Detaching the portrait adapter also marks the list as moved, which the hide
                // branch checks before moving it back.
                rycPortrait.setAdapter(null);
                videoListView.setRecyclerView(rycLandscape);
                videoListView.notifyDataSetChanged();

                // One-shot listener that scrolls to the current catch-up item after the next
                // layout pass and then removes itself.
                rycPortrait.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (videoListView.isCatchUpMode()) {
                            videoListView.scrollToCurrentCatchUp();
                        }

                        rycPortrait.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

        } else {
            fb.subLayoutContainer.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fb.subLayoutContainer.setVisibility(View.GONE);
                            // The listener is cleared because later animate() calls on the same
                            // view reuse this animator and would otherwise run it again.
                            fb.subLayoutContainer.animate().setListener(null);

                            if (!isFullScreen) {

                                // Restores the portrait list only when not in full screen and the
                                // list is not already there, re-adding the title and tab rows that
                                // were removed for the overlay.
                                if (rycPortrait.getAdapter() == null) { //skip if already load
                                    if (videoListView != null && videoListView.getPlayerDataEntity() != null) {
                                        //Add Title
                                        videoListView.setTitle();
                                        videoListView.setTab(tabLayoutParent, getOnTabSelectedListener());

                                        rycLandscape.setAdapter(null);
                                        videoListView.setRecyclerView(rycPortrait);
                                        videoListView.setOnPositionChangeListener(CatchUpPlayerFragment.this);
                                        videoListView.notifyDataSetChanged();
                                        rycPortrait.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                if (videoListView.isCatchUpMode()) {
                                                    videoListView.scrollToCurrentCatchUp();
                                                }
                                                rycPortrait.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        }

    }

    private void checkMiniControl() {
        boolean isLandscape = SystemPlus.isLandscapeOrientation();
        // The activity's layout must contain miniControl; it is hidden in landscape and shown in
        // portrait.
        activity.findViewById(R.id.miniControl).setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    private void playerInteraction(String event) {

    }


    private void refreshThis() {
        // Clearing these makes the detach/attach cycle, which re-runs onCreateView, build a new
        // player, list and parent tab layout, because their ready paths check for null. onCreate
        // does not run again, so Pass values and focusPlaying are kept.
        trueVideoCatchUpPlayer = null;
        videoListView = null;
        tabLayoutParent = null;

        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    /**
     * Every callback stores the session in ChromeCastManager, and start failure, suspension,
     * resume failure and ending turn the player's cast screen mode off.
     */
    public SessionManagerListener<CastSession> getNewSessionManagerListener() {
        if (session == null) {
            session = new SessionManagerListener<CastSession>() {
                @Override
                public void onSessionStarting(CastSession castSession) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                }

                @Override
                public void onSessionStarted(CastSession castSession, String sessionId) {
                    ChromeCastManager.getInstance().setCastSession(castSession);

                    // If something was playing, the current item's stream is requested again, so
                    // onStreamingReady sees the Cast connection and casts it.
                    if (trueVideoCatchUpPlayer.getPlayWhenReady() && !TextUtils.isEmpty(currentUrl)) {
                        requestStreamUrl(videoListView.getNowPlayingPosition(), true);
                    }
                }

                @Override
                public void onSessionResuming(CastSession castSession, String s) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                }

                @Override
                public void onSessionResumed(CastSession castSession, boolean b) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                }

                @Override
                public void onSessionResumeFailed(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoCatchUpPlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionSuspended(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoCatchUpPlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionStartFailed(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoCatchUpPlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionEnding(CastSession castSession) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoCatchUpPlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionEnded(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoCatchUpPlayer.setCastScreenModeEnable(false);
                }
            };
        }
        return session;
    }

    /**
     * Builds Cast metadata from the item at the given index; with no item there nothing is cast.
     */
    public void castVideo(String urlStream,int nowPlaying, boolean playWhenReady) {

        CatchupInfoEntity catchupInfoEntity = videoListView.getCatchUpPlayerItemByIndex(nowPlaying);

        if(catchupInfoEntity!=null) {
            CastVideoEntity castVideoEntity = new CastVideoEntity();
            castVideoEntity.setLandscapeImage(catchupInfoEntity.getThumbnail());
            castVideoEntity.setChannelCode(catchupInfoEntity.getChannelCode());
            castVideoEntity.setTitle(catchupInfoEntity.getTitle());
            castVideoEntity.setSubTitle(catchupInfoEntity.getEpisodeName());
            castVideoEntity.setStream_type(ChromeCastManager.StreamType.catchup);
            castVideoEntity.setAudioLanguage(CoreApplication.getLanguage());
            castVideoEntity.setUrlVideo(urlStream);

            cast(castVideoEntity, playWhenReady);
        }
    }

    public void cast(CastVideoEntity castVideoEntity, boolean isPlayWhenReady) {
        // Custom data is always handed over, but the local player is paused and the cast started
        // only when playback was requested.
        ChromeCastManager.getInstance().iniCastCustomData(castVideoEntity);

        if (isPlayWhenReady) {
            trueVideoCatchUpPlayer.pause();
            trueVideoCatchUpPlayer.setCastScreenModeEnable(true);
            trueVideoCatchUpPlayer.iniChromeCastName();
            ChromeCastManager.getInstance().castVideo();
        }
    }
}
