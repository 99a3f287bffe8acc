/*
 * Runs a live TV screen that combines a video player, a channel list that can switch between
 * portrait and landscape, an all-channel panel, dialogs and Cast support. Setup happens in stages.
 * onCreate builds the stream client and the subscription receiver. onCreateView builds the layout
 * and dialogs and asks for the player fragment. The player's ready callback creates two list
 * fragments, and their ready callbacks wire one shared VideoListView and the tab layouts. Picking
 * a channel goes through onVideoClicked, requestChannel, onContentReady and updateContent. A later
 * onPlayCallBack calls requestLiveStreaming, which either shows a login or purchase dialog or
 * requests a stream; the result lands in CustomTvsListener, which plays it locally or casts it.
 * State shared across these steps includes currentLiveChannelEntity, channelId, langSelected,
 * currentUrl and isAlreadyPlayTeaser.
 */
package com.peltebex.truetv.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.normezo.tvsstreaming.TvsListener;
import com.normezo.tvsstreaming.TvsStream;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.AllChannel.AllChannelPanel;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver;
import com.peltebex.truetv.BoardCastReceiver.SubscriptionReceiver;
import com.peltebex.truetv.ChromeCast.ChromeCastManager;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.AdaptiveBitRateLiveDialog;
import com.peltebex.truetv.Dialog.DataWarningDialog;
import com.peltebex.truetv.Dialog.DialogWebView;
import com.peltebex.truetv.Dialog.FullDatabaseWarningDialog;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Dialog.MovieModeDialog;
import com.peltebex.truetv.Dialog.NoPackageOPPADialog;
import com.peltebex.truetv.Dialog.PlayerSettingDialog;
import com.peltebex.truetv.Dialog.PlayerSettingSelectDialog;
import com.peltebex.truetv.Dialog.TvsNoWatchDialog;
import com.peltebex.truetv.Fragment.Interface.OnFragmentReadyListener;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener;
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.CastVideoEntity;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.Player.Adapter.VideoListAdapter;
import com.peltebex.truetv.Player.Interface.VideoEpgEventListener;
import com.peltebex.truetv.Player.Interface.VideoLiveEventListener;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoLivePlayerListener;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoLivePlayer;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.activity.EpgActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.databinding.FragmentLiveVideoListBinding;
import com.peltebex.truetv.databinding.FragmentPlayerOldBinding;
import com.peltebex.truetv.databinding.PlayerItemTabBinding;
import com.peltebex.truetv.databinding.PlayerItemTabLandBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class LivePlayerFragment extends CoreFragment implements SubscriptionReceiver.SubscriptionListener, OnPositionChangeListener,
        OrientationEventPlusListener.OnOrientationChangedListener, VideoEpgEventListener, VideoLiveEventListener, TrueVideoLivePlayerListener {

    /**
     * Tag set on the off-screen parent TabLayoutPlus and on each tab copied into it in
     * iniTabParent.
     */
    private static final String TAG_TAB_PARENT = "PARENT";
    /**
     * Assigned only in the player-fragment ready callback. It is null between onCreateView and
     * that callback, which is why the lifecycle and key handlers test it before use.
     */
    public TrueVideoLivePlayer trueVideoLivePlayer;
    /**
     * Channel whose metadata is shown. onContentReady sets it. onVideoClicked resets it to null
     * when the player was in an error state. requestLiveStreaming and the stream listener read it
     * without a null check.
     */
    public LiveChannelEntity currentLiveChannelEntity;
    //Component
    private FragmentPlayerOldBinding playerBinding;
    private FragmentLiveVideoListBinding fragmentLiveVideoListBinding;
    /**
     * One instance shared by both list fragments; setShowChannelList moves it between rycPortrait
     * and rycLandscape by swapping which RecyclerView holds the adapter.
     */
    private VideoListView videoListView;
    private RecyclerView rycPortrait, rycLandscape;
    /**
     * Built in iniTabParent but not added to any layout in this class. It holds the tab selection
     * that the shared listener mirrors to the visible tab layouts, and it is what
     * videoListView.setTab receives.
     */
    private TabLayoutPlus tabLayoutParent;
    private PlayerItemTabBinding tabLayoutPortrait;
    private PlayerItemTabLandBinding tabLayoutLandscape;
    private AllChannelPanel allChannelPanel;
    //Dialog
    private AdaptiveBitRateLiveDialog adaptiveBitRateLiveDialog;
    private FullDatabaseWarningDialog fullDatabaseWarningDialog;
    private MovieModeDialog movieModeDialog;
    private TvsNoWatchDialog noWatchDialog;
    private LoginTrueIdWarningDialog loginTrueIdWarningDialog;
    private NoPackageOPPADialog noPackageOPPADialog;
    private DataWarningDialog dataWarningDialog;
    //Variable
    private boolean isFullScreenFromButton = false;
    /**
     * True means the next landscape STATE_DEFINE should report a rotation. It starts equal to the
     * landscape state at onCreate, flips to false after reporting, and flips back to true in
     * portrait.
     */
    private boolean stateOrientationWaiting;
    /**
     * Marks that the coming stream request came from a bitrate or audio change. The next
     * successful stream skips the "Play TV" event and then resets this to false.
     */
    private boolean optionRequest = false;
    private Context context;
    private CoreActivity activity;
    /**
     * Position in videoListView's live list of the channel the user chose; used for focus and
     * now-playing highlighting.
     */
    private int focusPlaying;
    /**
     * List position saved when the login dialog is shown, replayed once by
     * onLoginTimeChangeListener and then set to -1 so it is not replayed twice.
     */
    private int tempNowPlaying;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private Bundle savedInstanceState;
    private SubscriptionReceiver subscriptionReceiver;
    private TvsStream tvsStream;
    private CustomTvsListener tvsListener;
    /**
     * Set in onResume when a channel is loaded but the player is neither playing nor casting;
     * onTimeChanged consumes it once to call play.
     */
    boolean resumePlayOnTimeChange = false;
    /**
     * One-shot hook: updateContent installs it before pausing a running stream, and
     * onPauseCallBack fires it, which clears it and resumes playback.
     */
    private PauseObserver pauseObserver;
    /**
     * Channel to open on the next onResume. It comes from the launching intent, the EPG result,
     * refreshThis or requestLiveStreaming. Because onResume never clears it, every resume with a
     * non-empty value reloads that channel.
     */
    private String channelId = "";
    /**
     * Set just before the all-channel panel or EPG screen opens, so the next onResume skips the
     * screen analytic once and resets the flag.
     */
    private boolean protectOpenActivityResendGa = false;
    /**
     * Copied from the channel in iniChromeCast; when the channel is null the previous value is
     * kept.
     */
    private boolean allowCast;
    /**
     * Stream URL of the last successful stream response. It stays empty until the first one, and
     * while empty the pause analytic, the pause-observer path and the cast restart in
     * onSessionStarted are all skipped.
     */
    private String currentUrl = "";
    /**
     * Once true, isShouldPlayTeaser returns false, so the next request goes for the real stream or
     * the purchase dialogs. It is reset on channel change, on new content and in refreshThis.
     */
    private boolean isAlreadyPlayTeaser = false;
    /**
     * Cached Cast session listener; getNewSessionManagerListener creates it on first call and
     * returns the same object afterwards.
     */
    private SessionManagerListener<CastSession> session;
    /**
     * Request code that ties the EPG activity result back to the delegate set in
     * getOnBtnScheduleClickListener.
     */
    private final int EPG_REQUEST_CODE = 1001;

    /*
     *  TEMP VARIABLE
     */
    private ArrayList<TrackEntity> audioTracks = new ArrayList<>();
    /**
     * The two fixed audio choices, keyed "th" and "en" in onCreateView. langSelected always starts
     * as, and is reset to, thTrack, and its key is sent with every normal stream request.
     */
    private TrackEntity thTrack = new TrackEntity();
    private TrackEntity enTrack = new TrackEntity();
    private TrackEntity langSelected = thTrack;

    public static LivePlayerFragment newInstance() {
        return new LivePlayerFragment();
    }

    /**
     * Order matters here: context and activity are read first because the stream client and the
     * receiver registration need them. The receiver registered here is unregistered in onDestroy.
     * A missing CHANNEL_ID extra leaves channelId null, and TextUtils.isEmpty treats that like an
     * empty id in onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = (CoreActivity) getActivity();
        stateOrientationWaiting = SystemPlus.isLandscapeOrientation();
        if (getActivity() != null && getActivity() instanceof PlayerActivity)
            ((PlayerActivity) getActivity()).setOnOrientationChangedListener(this);
        tvsStream = new TvsStream(context, getTvsStreamListener());
        subscriptionReceiver = new SubscriptionReceiver(this);
        activity.registerReceiver(subscriptionReceiver, subscriptionReceiver.getIntentFilter());
        channelId = activity.getIntent().getStringExtra("CHANNEL_ID");
    }

    /**
     * Track names need resources, so they are filled in here. audioTracks is cleared before the
     * two entries are added, so a recreated view still has exactly two tracks: index 0 Thai and
     * index 1 original. The layout is built before the player fragment is requested, and dialogs
     * are built last.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        playerBinding = FragmentPlayerOldBinding.inflate(inflater, container, false);
        thTrack.setTrackKey("th");
        thTrack.setTrackName(context.getResources().getString(R.string.txt_audio_live_thai));
        enTrack.setTrackKey("en");
        enTrack.setTrackName(context.getResources().getString(R.string.txt_audio_live_original));
        audioTracks.clear();
        audioTracks.add(thTrack);
        audioTracks.add(enTrack);
        //--- init ---//
        iniLayout();
        iniTrueVideoLivePlayerLayout();
        iniDialog();
        return playerBinding.getRoot();
    }

    /**
     * Also called directly by refreshThis, so this body is the reload path as well as the
     * lifecycle hook. A non-empty channelId reopens that channel. Otherwise, with no channel, the
     * screen shows error mode 1. With a loaded but paused, non-casting player, it flags
     * resumePlayOnTimeChange. Blocking dialogs from an earlier request are closed;
     * requestLiveStreaming shows them again if they still apply.
     */
    @Override
    public void onResume() {
        super.onResume();
        ChromeCastManager.getInstance().iniCastOnResume();
        SystemPlus.setFullscreen(activity, true);
        if (trueVideoLivePlayer != null) {
            // STATE_DEFINE re-lays out bottom list, mini control and full-screen state for
            // whatever orientation the activity resumed in.
            trueVideoLivePlayer.unLockPlayer(); // in case has locked
            onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE);
            if (!ChromeCastManager.getInstance().isConnectionChromeCast())
                trueVideoLivePlayer.setCastScreenModeEnable(false);
        }
        if (videoListView != null)
            videoListView.notifyDataSetChanged();

        //Login Dialog
        if (loginTrueIdWarningDialog != null && loginTrueIdWarningDialog.isShowing())
            loginTrueIdWarningDialog.dismiss();
        if (!TextUtils.isEmpty(channelId)) {
            onVideoClicked(channelId);

        } else {
            if (currentLiveChannelEntity == null) {
                onDismissLoading(1, "currentLiveChannelEntity : null");
            } else {
                if (trueVideoLivePlayer != null && !trueVideoLivePlayer.getPlayWhenReady() && !trueVideoLivePlayer.isCasting()) {//not cast mode
                    resumePlayOnTimeChange = true;
                }
            }
        }
        if (!protectOpenActivityResendGa) {
            AnalyticManager.getScreenAnalyticInstance().onLivePlayerFragmentTrigger(this);
        } else {
            protectOpenActivityResendGa = false;
        }
        if (noWatchDialog != null)
            noWatchDialog.dismiss();
        if (movieModeDialog != null)
            movieModeDialog.dismiss();
        if (noPackageOPPADialog != null)
            noPackageOPPADialog.dismiss();

    }

    /**
     * Local playback pauses when the fragment leaves the foreground; the Cast manager gets its own
     * pause hook first.
     */
    @Override
    public void onPause() {
        super.onPause();
        // ChromeCast
        ChromeCastManager.getInstance().iniCastOnPause();
        SystemPlus.setFullscreen(activity, false);
        if (trueVideoLivePlayer != null)
            trueVideoLivePlayer.pause();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the call is wrapped and the exception only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(subscriptionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the static pieces once per view: the 16:9 player area, the spinner (visible until
     * onDismissLoading hides it), the overlay and error-retry clicks, the go-to-top button and the
     * all-channel panel, which is stacked full size on mainContainer.
     */
    private void iniLayout() {
        // ratio
        UtilsPlus.setAspectRatio(activity, playerBinding.getRoot(), playerBinding.topLayout, playerBinding.bottomLayout, 16f / 9f);
        checkMiniControl();

        playerBinding.loading.setVisibility(View.VISIBLE);
        //player control
        playerBinding.subLayoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShowChannelList(false, trueVideoLivePlayer.isFullScreen());
            }
        });

        playerBinding.errorMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshThis();
            }
        });
        playerBinding.btnGoToTop.hide();
        playerBinding.btnGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListView != null && videoListView.getRecyclerView() != null)
                    videoListView.getRecyclerView().smoothScrollToPosition(0);
            }
        });
        //------
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        allChannelPanel = new AllChannelPanel(context);
        allChannelPanel.setLayoutParams(params);
        allChannelPanel.setUpLayout(getFragmentManager(), false);
        // A channel picked in the panel closes the panel and is then routed by id through
        // onVideoClicked(String), which finds its position in the shared list.
        allChannelPanel.setListener(new AllChannelPanel.ChannelPanelEvent() {
            @Override
            public void onChannelClicked(LiveChannelEntity channelContentDataEntity) {
                allChannelPanel.closeLayer(true);
                onVideoClicked(channelContentDataEntity.getId());
            }
        });
        playerBinding.mainContainer.addView(allChannelPanel);
    }


    /**
     * The player fragment is created asynchronously; everything that needs trueVideoLivePlayer
     * continues in getPlayerFragmentReadyListener.
     */
    private void iniTrueVideoLivePlayerLayout() {
        TrueVideoPlayerFragment.newInstance(activity, R.id.player_fragment, "TAG_FRAGMENT_PLAYER_LIVE", getPlayerFragmentReadyListener());
    }

    /**
     * Runs once when the player becomes ready (the channel is usually still null then) and again
     * from onContentReady. A null channel disables the controls and hides the middle control; a
     * real channel enables them and shows its thumbnail as a poster when it has one.
     */
    private void iniTrueVideoLivePlayer(LiveChannelEntity currentChannel) {
        playerBinding.topLayout.setVisibility(View.VISIBLE);
        trueVideoLivePlayer.setListener(this);
        if (currentChannel == null) {
            trueVideoLivePlayer.setEnablePlayerControl(false);
            trueVideoLivePlayer.hideMidControl(true);
        } else {
            trueVideoLivePlayer.setEnablePlayerControl(true);
            if (!TextUtils.isEmpty(currentChannel.getThumbnail()))
                trueVideoLivePlayer.setPoster(currentChannel.getThumbnail())
                        .showPoster();
        }
    }

    /**
     * Also called again from onSubscriptionAction and from every purchase callback to rebuild
     * dialogs after a change. Existing blocking dialogs are dismissed before their fields are
     * replaced, so a visible window is not left without a reference.
     */
    private void iniDialog() {
        loginTrueIdWarningDialog = new LoginTrueIdWarningDialog(activity);
        //Init
        adaptiveBitRateLiveDialog = new AdaptiveBitRateLiveDialog(activity, new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String itemName, Integer... args) {
                optionRequest = true;
                SystemPlus.delay(100, new Runnable() {
                    @Override
                    public void run() {
                        adaptiveBitRateLiveDialog.dismiss();
                    }
                });
                if (RealmManager.getSettingRealm().getIntLiveAdaptiveBitRate() == args[0])
                    return;
                RealmManager.getSettingRealm().setLiveAdaptiveBitRate(args[0]);
                requestLiveStreaming();
                //Analytic
                AnalyticManager.getPlayerAnalyticInstance().onPlayerClickOptionTrigger("", "", RealmManager.getSettingRealm().getStringLiveAdaptiveBitrate());
            }
        }) {
            // Soft keys are hidden while the dialog is up only in full screen; the dismiss
            // listener below applies the same rule when it closes.
            @Override
            public void show() {
                super.show();
                try {
                    if (trueVideoLivePlayer != null)
                        SystemPlus.setHideSoftKey(activity, trueVideoLivePlayer.isFullScreen());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        adaptiveBitRateLiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (trueVideoLivePlayer != null)
                    SystemPlus.setHideSoftKey(activity, trueVideoLivePlayer.isFullScreen());
            }
        });
        fullDatabaseWarningDialog = ActivityUtils.createFullDatabaseDialog(context, 2);
        //------//
        if (movieModeDialog != null)
            movieModeDialog.dismiss();
        if (noWatchDialog != null)
            noWatchDialog.dismiss();
        if (dataWarningDialog != null)
            dataWarningDialog.dismiss();
        if (noPackageOPPADialog != null)
            noPackageOPPADialog.dismiss();
        movieModeDialog = new MovieModeDialog(activity, "block_content", null);
        noWatchDialog = new TvsNoWatchDialog(activity);
        dataWarningDialog = new DataWarningDialog(activity);
        noPackageOPPADialog = new NoPackageOPPADialog(activity, activity.getResources().getString(R.string.txt_tvs_dialog_live_title));
    }


    /**
     * Does nothing until a channel is loaded. Each call builds a fresh audio selector and settings
     * dialog. Sound opens the selector, quality opens the shared bitrate dialog, and the channel's
     * dual-language flag is passed to the settings dialog. Picking a track stores it in
     * langSelected and requests the stream again with that track's key.
     */
    public void showPlayerSettingDialog() {
        if (currentLiveChannelEntity != null) {
            final PlayerSettingSelectDialog playerSettingSelectDialog = new PlayerSettingSelectDialog(activity, 3, audioTracks);
            //Event
            playerSettingSelectDialog.setListener(new OnItemClickListener<TrackEntity>() {
                @Override
                public void onItemClick(TrackEntity item, Integer... args) {
                    optionRequest = true;
                    langSelected = item;
                    SystemPlus.delay(100, new Runnable() {
                        @Override
                        public void run() {
                            playerSettingSelectDialog.dismiss();
                        }
                    });
                    requestLiveStreaming();
                }
            });
            // Position comes from the order set in onCreateView, so thTrack gives 0 and enTrack
            // gives 1; indexOf returns -1 for an object not in the list.
            playerSettingSelectDialog.setSelectedPosition(audioTracks.indexOf(langSelected));
            final PlayerSettingDialog playerSettingDialog = new PlayerSettingDialog(activity, new PlayerSettingDialog.PlaySettingEventListener() {
                @Override
                public void onSoundClickListener(View v) {
                    playerSettingSelectDialog.show();
                }

                @Override
                public void onSubTitleClickListener(View v) {

                }

                @Override
                public void onQualityClickListener(View v) {
                    adaptiveBitRateLiveDialog.show();
                }
            }, currentLiveChannelEntity.isSupportDualLang(), false, true);
            playerSettingDialog.setSoundDisplayName(langSelected.getTrackName());
            playerSettingDialog.setQualityDisplayName(RealmManager.getSettingRealm().getStringLiveAdaptiveBitrate());
            playerSettingDialog.show();
        }
    }

    // init event
    private View.OnClickListener getOnNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListView != null) {
                    int positionNext = videoListView.getNextPlaying();
                    onVideoClicked(null, positionNext);
                }
                AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Next");
            }
        };
    }

    private View.OnClickListener getOnPreviousClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListView != null) {
                    int positionPrevious = videoListView.getPreviousPlaying();
                    onVideoClicked(null, positionPrevious);
                }
                AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Prev");
            }
        };
    }

    /**
     * Back is handled in priority order: close the landscape channel overlay, then leave full
     * screen by forcing portrait, then close the all-channel panel. Only when none of these apply
     * is the player paused and released and the activity finished.
     */
    public void onBackPressed() {
        if (playerBinding.subLayoutContainer.isShown())
            setShowChannelList(false, SystemPlus.isLandscapeOrientation());
        else if (trueVideoLivePlayer != null && trueVideoLivePlayer.isFullScreen())
            onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT);
        else if (allChannelPanel.isOpened())
            allChannelPanel.closeLayer(true);
        else {
            if (trueVideoLivePlayer != null) {
                trueVideoLivePlayer.pause();
                trueVideoLivePlayer.release();
            }
            activity.finish();
        }
    }

    /**
     * Once the player exists, it is set up with whatever channel is loaded and synced to the
     * current orientation. Then the two list fragments are requested; their tags decide which
     * branch of getOnVideoListFragmentReady runs.
     */
    private OnFragmentReadyListener<TrueVideoPlayerFragment> getPlayerFragmentReadyListener() {
        return new OnFragmentReadyListener<TrueVideoPlayerFragment>() {
            @Override
            public void onFragmentReady(TrueVideoPlayerFragment fragment) {
                trueVideoLivePlayer = fragment.getTrueVideoPlayer(TrueVideoLivePlayer.class);
                iniTrueVideoLivePlayer(currentLiveChannelEntity);
                onOrientationChanged(OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE);
                VideoListFragment.newInstance(activity, R.id.player_video_fragment, "TAG_FRAGMENT_LIVE_MAIN", getOnVideoListFragmentReady());
                VideoListFragment.newInstance(activity, R.id.player_video_fragment_landscape, "TAG_FRAGMENT_LIVE_SUB", getOnVideoListFragmentReady());
            }
        };
    }


    /**
     * Reads the channel's Cast permission, then either wires the media-route button and session
     * listener and resumes the Cast manager, or disconnects any Cast device. The cast button is
     * updated in both cases.
     */
    private void iniChromeCast() {
        if (currentLiveChannelEntity != null)
            allowCast = currentLiveChannelEntity.isAllowChromeCast();
        if (allowCast) {
            checkCastButton();
            ChromeCastManager.getInstance().iniCastOnCreate(activity, savedInstanceState, trueVideoLivePlayer.getBinding().mediaRouteButton, getNewSessionManagerListener());
            ChromeCastManager.getInstance().iniMediaRouteButton(trueVideoLivePlayer.getBinding().mediaRouteButton);
            ChromeCastManager.getInstance().iniCastOnResume();
        } else {
            checkCastButton();
            ChromeCastManager.getInstance().disconnectCastDevice();
        }
    }

    private void checkCastButton() {
        trueVideoLivePlayer.setShowCastButton(allowCast && !isBlackOut());
    }

    /**
     * Runs once per list fragment. The shared VideoListView is created by whichever fragment
     * reports first. The MAIN tag provides the portrait list, header, tabs and buttons, and the
     * SUB tag provides the landscape list, tabs and close button. iniTabParent runs after each,
     * but builds only once both tab layouts exist.
     */
    private OnFragmentReadyListener<VideoListFragment> getOnVideoListFragmentReady() {
        return new OnFragmentReadyListener<VideoListFragment>() {
            @Override
            public void onFragmentReady(VideoListFragment fragment) {
                if (videoListView == null)
                    videoListView = new VideoListView(context);
                if (currentLiveChannelEntity != null)
                    videoListView.setChannelCode(currentLiveChannelEntity.getChannelCode());

                if (fragment.getTAG().equalsIgnoreCase("TAG_FRAGMENT_LIVE_MAIN")) {
                    fragmentLiveVideoListBinding = fragment.getLiveViewBinding();
                    rycPortrait = fragment.getLiveViewBinding().rycList;
                    // Only the portrait list holds the adapter at first; setShowChannelList moves
                    // it to rycLandscape when the overlay opens.
                    videoListView.setRecyclerView(rycPortrait);
                    tabLayoutPortrait = fragmentLiveVideoListBinding.includeTab;
                    tabLayoutPortrait.tab.addOnTabSelectedListener(getOnTabSelectedListener());
                    fragmentLiveVideoListBinding.btnNext.setOnClickListener(getOnNextClickListener());
                    fragmentLiveVideoListBinding.btnPrevious.setOnClickListener(getOnPreviousClickListener());
                    fragmentLiveVideoListBinding.btnSchedule.setOnClickListener(getOnBtnScheduleClickListener());
                    fragmentLiveVideoListBinding.btnAllChannel.setOnClickListener(getOnBtnAllChannelClickListener());


                } else if (fragment.getTAG().equalsIgnoreCase("TAG_FRAGMENT_LIVE_SUB")) {
                    rycLandscape = fragment.getLiveViewBinding().rycList;
                    tabLayoutLandscape = fragment.getLiveViewBinding().includeTabLandscape;
                    tabLayoutLandscape.btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setShowChannelList(false, trueVideoLivePlayer.isFullScreen());
                        }
                    });
                    tabLayoutLandscape.tab.addOnTabSelectedListener(getOnTabSelectedListener());
                }
                iniTabParent(); // set parent tab layout
            }
        };
    }

    /**
     * Needs currentLiveChannelEntity, videoListView and trueVideoLivePlayer to be set. It has
     * three outcomes: a login prompt, purchase dialogs, or the data-warning dialog. The stream
     * itself is requested only from that dialog's Play button listener, not directly here.
     * channelId is updated so a later onResume reloads this same channel.
     */
    private void requestLiveStreaming() {
        String channelCode = currentLiveChannelEntity.getChannelCode();
        final String liveChannelId = currentLiveChannelEntity.getId();
        channelId = liveChannelId;
        boolean isShowDialog = false;
        // ---------- CHECK SUBSCRIPTION ---------- //
        if (SubscriptionContentLibrary.Companion.getInstance().isLiveShouldShowLogin(channelCode)) {
            onDismissLoading(-1, null);
            // Listener Edge Case (event from login)
            CoreApplication.getInstance().addOnTimeChangedListener(onLoginTimeChangeListener);

            // Show Login Dialog
            loginTrueIdWarningDialog.show();
            isShowDialog = true;
            // tempNowPlaying keeps this position so onLoginTimeChangeListener can replay the click
            // after login.
            focusPlaying = videoListView.getLivePositionById(liveChannelId);
            tempNowPlaying = focusPlaying;
            videoListView.changeFocus(focusPlaying);
            videoListView.changeNowPlaying(focusPlaying);
            trueVideoLivePlayer.setErrorMode(5);       // 5 = Login Required
        } else if (!SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(channelCode) && !isShouldPlayTeaser(channelCode)) {
            onDismissLoading(-1, null);
            focusPlaying = videoListView.getLivePositionById(liveChannelId);
            tempNowPlaying = focusPlaying;
            videoListView.changeFocus(focusPlaying);
            videoListView.changeNowPlaying(focusPlaying);
            trueVideoLivePlayer.setErrorMode(5);
            final boolean premiumChannel = currentLiveChannelEntity.isPremium();
            final boolean trueVisionChannel = currentLiveChannelEntity.isTrueVision();
            //Check For OPPA
            SubscriptionEntity subscriptionEntity = SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity();
            // A subscription flagged non-registered gets the OPPA dialog; everyone else gets
            // noWatchDialog. Each purchase callback rebuilds all dialogs through iniDialog.
            if (subscriptionEntity != null && subscriptionEntity.isNonRegister()) {
                //OPPA Register
                noPackageOPPADialog.setOnPurchaseCallBack(new DialogWebView.OnPurchaseCallBack() {
                    @Override
                    public void response() {
                        iniDialog();
                    }
                });
                noPackageOPPADialog.show();
            } else {
                //Non-OPPA
                noWatchDialog.setOnPurchaseCallBack(new DialogWebView.OnPurchaseCallBack() {
                    @Override
                    public void response() {
                        iniDialog();
                    }
                });
                // The boolean returned by show decides whether movieModeDialog is stacked on top
                // as well.
                if (noWatchDialog.show(premiumChannel, trueVisionChannel)) {
                    movieModeDialog.setOnPurchaseCallBack(new DialogWebView.OnPurchaseCallBack() {
                        @Override
                        public void response() {
                            iniDialog();
                        }
                    });
                    movieModeDialog.show();
                }
            }
            isShowDialog = true;
        }
        if (!isShowDialog) { /* continue play when not show dialog*/
            // CHECK DATA
            dataWarningDialog.setOnBtnPlayClicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error overlay is cleared before requesting. Teasers go through
                    // requestFootballStream with tvsStream, whose listener is the same
                    // CustomTvsListener; normal channels pass the selected track key. Both paths
                    // therefore end in CustomTvsListener.
                    trueVideoLivePlayer.clearErrorMode();
                    if (isShouldPlayTeaser(channelCode)) {
                        ApiRequest.INSTANCE.requestFootballStream(currentLiveChannelEntity.getTeaserChannel(), null, tvsStream);
                    } else {
                        LiveTvContentLibrary.Companion.getInstance().requestStreamChannel(langSelected.getTrackKey(), liveChannelId, new CallbackPlus<LiveChannelEntity>() {
                            @Override
                            public void onResponse(LiveChannelEntity object, Object... args) {
                                try {
                                    // The stream model arrives as args[0]. An empty args array or
                                    // a wrong type throws, and the catch turns that into
                                    // onFailure(0, …), which shows error mode 3.
                                    MediaEntity tvsModel = (MediaEntity) args[0];
                                    if (tvsModel != null) {
                                        getTvsStreamListener().onSuccess(tvsModel);
                                    } else {
                                        getTvsStreamListener().onFail("Streaming not found");
                                    }
                                } catch (Exception e) {
                                    onFailure(0, e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(int responseCode, String message) {
                                // Code 499 is treated as geo-blocking: playback pauses and a
                                // general dialog shows the message instead of an error overlay.
                                if (responseCode == 499) { // geo blocking
                                    trueVideoLivePlayer.pause();
                                    GeneralDialog.showInstance(activity, null, context.getResources().getString(R.string.txt_message_geoblocking), null);
                                } else {
                                    onDismissLoading(3, message);
                                }
                            }
                        });
                    }
                }
            });
            dataWarningDialog.setOnBtnConnectWiFiClicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trueVideoLivePlayer.getTrueWifiButton().openWiFiDialog();
                }
            });
            dataWarningDialog.show();
        }

    }

    /**
     * True only when all three hold: the channel is not allowed, it has a teaser channel, and the
     * teaser has not played since the last reset.
     */
    private boolean isShouldPlayTeaser(String channelCode) {
        return !SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(channelCode) && hasTeaser() && !isAlreadyPlayTeaser;
    }

    /**
     * Dereferences currentLiveChannelEntity, so it must only run while a channel is loaded.
     */
    private boolean hasTeaser() {
        return !TextUtils.isEmpty(currentLiveChannelEntity.getTeaserChannel());
    }

    /**
     * Creates one listener lazily and reuses it, so tvsStream and the direct callback in
     * requestLiveStreaming report to the same object.
     */
    private TvsListener getTvsStreamListener() {
        if (tvsListener == null)
            tvsListener = new CustomTvsListener();
        return tvsListener;
    }

    /**
     * Recovers only from mode 2 (no internet): once connected, it clears the overlay and reruns
     * the reload path; other error modes are left alone.
     */
    public void onConnectivityChange(Intent intent, boolean isConnected) {
        if (isConnected && trueVideoLivePlayer != null && trueVideoLivePlayer.getErrorMode() == 2) {   // 2 = No Internet Connection
            trueVideoLivePlayer.clearErrorMode();
            refreshThis();
        }
    }

    /**
     * Maps the media play and pause keys to the player; every other key code is ignored.
     */
    public void onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (trueVideoLivePlayer != null)
                trueVideoLivePlayer.play();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (trueVideoLivePlayer != null)
                trueVideoLivePlayer.pause();
        }
    }

    /**
     * Pins the portrait tab bar once the list scrolls to its TABS row. With tabs at index 3, first
     * visible position 2 hides the bar and 3 shows it. If no TABS row exists (index below 0),
     * visibility is left as is. Scrolling down (dy > 0) shows go-to-top, and any other dy hides
     * it.
     */
    @Override
    public void onPositionFirstChangeListener(int position, int dy) {
        if (tabLayoutPortrait != null) {
            int i = videoListView.findPosition(VideoListAdapter.ViewType.TABS);
            if (i >= 0) {
                if (position >= i)
                    tabLayoutPortrait.tabContainer.setVisibility(View.VISIBLE);
                else
                    tabLayoutPortrait.tabContainer.setVisibility(View.GONE);
            }
        }
        if (playerBinding.btnGoToTop != null) {
            if (dy > 0)
                playerBinding.btnGoToTop.showAuto();
            else
                playerBinding.btnGoToTop.hide();
        }
    }


    @Override
    public void onPositionLastChangeListener(int position, int dy) {

    }

    /**
     * When the list is loaded, the id is turned into a list position and sent through the
     * positional overload; an id the library does not know does nothing. Before the list exists,
     * the channel is loaded directly through requestChannel.
     */
    public void onVideoClicked(String channelId) {
        //Verify NowPlaying List
        if (videoListView != null && videoListView.getPlayerDataEntity() != null && videoListView.getLivePlayList() != null) {
            LiveChannelEntity live = LiveTvContentLibrary.Companion.getInstance().getChannelById(channelId);
            if (live != null) {
                onVideoClicked(null, videoListView.getLivePositionById(live.getId()));
            }
        } else {
            requestChannel(channelId);
        }
    }

    /**
     * The entity argument is not used; args[0] must hold the list position. The source is cleared
     * first so that onPlayCallBack, which requests a stream only for an empty source, fetches the
     * new channel. Per-channel state is reset only when an error is showing and the new channel is
     * not premium-while-logged-out. For example, mode 5 followed by a free channel is reset, while
     * a premium channel with no user keeps the error.
     */
    @Override
    public void onVideoClicked(LiveChannelEntity liveChannelEntity, Integer... args) {
        trueVideoLivePlayer.clearSource();
        focusPlaying = args[0];
        LiveChannelEntity videoProgramEntity = videoListView.getLivePlayerItemByIndex(focusPlaying);
        if (videoProgramEntity == null)
            return;
        String id = videoProgramEntity.getId();
        boolean isLogin = DataManager.getUserManager().isHasUser();
        if (trueVideoLivePlayer != null && trueVideoLivePlayer.getErrorMode() != -1 && !(videoProgramEntity.isPremium() && !isLogin)) {
            trueVideoLivePlayer.clearErrorMode();
            currentLiveChannelEntity = null;
            langSelected = thTrack;
            isAlreadyPlayTeaser = false;
        }
        // The list is focused before loading so the highlight moves even if the content lookup
        // fails; an open landscape overlay is then closed.
        videoListView.changeFocus(focusPlaying);
        requestChannel(id);

        if (playerBinding.subLayoutContainer.isShown())
            setShowChannelList(false, trueVideoLivePlayer.isFullScreen());
    }

    /**
     * Favourite toggles from a list row use the row's channel code, not the currently playing
     * channel.
     */
    @Override
    public void onBtnFavoriteClicked(View view, LiveChannelEntity liveChannelEntity, Integer integer, FavoriteChannelListener callback) {
        onFavoriteTrigger(liveChannelEntity.getChannelCode(), callback);

    }

    /**
     * A negative result from toggleNotification shows the "unset" message; zero or more shows the
     * "set" message.
     */
    @Override
    public void onBtnAlertClicked(String channelTitle, EpgProgramEntity programEntity, Integer... types) {
        if (DataManager.getReminderManager().toggleNotification(channelTitle, programEntity) < 0)
            showSnackBar(context.getResources().getString(R.string.snackbar_unset_noti));
        else
            showSnackBar(context.getResources().getString(R.string.snackbar_set_noti));
    }

    @Override
    public void onCatchUpClicked(String channelCode, String eventId, String channelTitle) {
        ActivityUtils.openPlayerActivityWithCatchUp(getContext(), channelTitle, channelCode, eventId, true, null, false);
    }

    /**
     * Only sets the analytics guard and slides the panel in; picking a channel is handled by the
     * listener set in iniLayout.
     */
    public View.OnClickListener getOnBtnAllChannelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protectOpenActivityResendGa = true;
                allChannelPanel.openLayer(true);


            }
        };
    }

    /**
     * Opens the EPG screen for a result. The delegate acts only on EPG_REQUEST_CODE and removes
     * itself after that result. RESULT_OK stores the returned id in channelId, and the onResume
     * that follows the return opens that channel.
     */
    public View.OnClickListener getOnBtnScheduleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protectOpenActivityResendGa = true;
                Intent intent = new Intent(getA(), EpgActivity.class);
                // With no channel loaded, an empty code is sent.
                intent.putExtra("CHANNEL_CODE", (currentLiveChannelEntity != null) ? currentLiveChannelEntity.getChannelCode() : "");
                intent.putExtra("CHANNEL_REQUEST_RESULT", true);
                getA().activityResultDelegate = new CoreActivity.ActivityResultDelegate() {
                    @Override
                    public void onActivityResultDelegate(int requestCode, int resultCode, Intent data) {
                        if (requestCode == EPG_REQUEST_CODE) {
                            if (resultCode == Activity.RESULT_OK) {
                                channelId = data.getStringExtra("CHANNEL_ID");
                            }
                            getA().activityResultDelegate = null;
                        }
                    }
                };
                getA().startActivityForResult(intent, EPG_REQUEST_CODE);
            }
        };
    }

    /**
     * Builds the off-screen parent tab layout once, when both portrait and landscape tabs are
     * available. It copies the portrait tab texts and selects index 1 when at least two tabs
     * exist; for example, with two tabs the second is selected at start.
     */
    private void iniTabParent() {
        if (tabLayoutParent == null && tabLayoutLandscape != null && tabLayoutPortrait != null) {

            tabLayoutParent = new TabLayoutPlus(context);
            tabLayoutParent.addOnTabSelectedListener(getOnTabSelectedListener());
            tabLayoutParent.setTag(TAG_TAB_PARENT);

            TabLayoutPlus tabPortrait = tabLayoutPortrait.tab;
            for (int i = 0; i < tabPortrait.getTabCount(); i++) {
                tabLayoutParent.addTab(tabLayoutParent.newTab().setTag(TAG_TAB_PARENT).setText(tabPortrait.getTabAt(i).getText().toString()));
            }
            if (tabLayoutParent.getTabCount() >= 2)
                tabLayoutParent.getTabAt(1).select();

        }
    }


    /**
     * One shared listener mirrors the chosen position to the parent, the list's own tab layout and
     * the portrait and landscape tabs. Selecting a tab that is already selected is reported to
     * TabLayout as a reselect rather than a select, which stops the mirroring from looping. Any
     * failure while mirroring is logged instead of thrown.
     */
    public TabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        int position = tab.getPosition();
                        tabLayoutParent.getTabAt(position).select();
                        if (videoListView != null && videoListView.getTabLayout() != null) {
                            videoListView.getTabLayout().getTabAt(position).select();
                        }
                        if (tabLayoutPortrait != null && tabLayoutPortrait.tab != null)
                            tabLayoutPortrait.tab.getTabAt(position).select();

                        if (tabLayoutLandscape != null && tabLayoutLandscape.tab != null)
                            tabLayoutLandscape.tab.getTabAt(position).select();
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
     * Subscription changes rebuild all dialogs so the next requestLiveStreaming uses fresh ones.
     */
    @Override
    public void onSubscriptionAction(Intent intent) {
        iniDialog(); // re init dialog
    }

    @Override
    public void onCheckHintAction() {

    }

    /**
     * An error mode of -1 only logs and hides the spinner. Any other mode picks an overlay, and a
     * non-null message while offline switches it to mode 2. For example, (3, "timeout") offline
     * becomes mode 2 with empty text and the container hidden. (1, "Content null") offline becomes
     * mode 2 with the internet message shown. The chosen mode is also passed to the player.
     */
    private void onDismissLoading(int errorMode, String message) {
        if (errorMode != -1) { // -1 = only hide loading
            Resources resources = CoreApplication.getCoreContext().getResources();

            int displayMode = errorMode;
            if (message != null && !ConnectivityChangeReceiver.isConnected(context)) { // if no internet connection and has error message
                displayMode = 2; // 2 = No Internet Connection
            }
            switch (displayMode) {
                case 1:  // 1 = Content null
                    playerBinding.errorMessageContainer.setVisibility(View.VISIBLE);
                    playerBinding.tvMessage.setText(resources.getString(R.string.txt_message_player_error_content));
                    break;
                case 2:  // 2 = No Internet Connection
                    playerBinding.tvMessage.setText((errorMode == 1) ? resources.getString(R.string.txt_message_player_error_internet) : "");
                    playerBinding.errorMessageContainer.setVisibility((errorMode == 1) ? View.VISIBLE : View.GONE);
                    break;
                case 3: // 3 = Player Error
                    playerBinding.errorMessageContainer.setVisibility(View.GONE);
                    break;
                // Blackout changes only the text; container visibility stays as it was.
                case 4: // 4 = BlackOut
                    playerBinding.tvMessage.setText(resources.getString(R.string.blackout_txt));

                    break;
            }
            //setErrorMode
            if (trueVideoLivePlayer != null) {
                trueVideoLivePlayer.setErrorMode(displayMode);
            }

        }

        LogPlus.e(getClass().getName(), message);
        // The spinner is hidden for every call, whatever the mode.
        playerBinding.loading.setVisibility(View.GONE);
    }


    /**
     * In blackout, playback stops, any Cast device is disconnected and mode 4 is shown. Otherwise
     * the cast button is refreshed, and a stream is requested only when the player has no source,
     * so a loaded stream is not fetched again.
     */
    @Override
    public void onPlayCallBack() {
        if (isBlackOut()) {
            try {
                trueVideoLivePlayer.pause();
                trueVideoLivePlayer.stop();
                ChromeCastManager.getInstance().disconnectCastDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkCastButton();
            onDismissLoading(4, null); //4 = BlackOut;
        } else {
            checkCastButton();
            if (TextUtils.isEmpty(trueVideoLivePlayer.getSource())) //Source must empty
                requestLiveStreaming();
        }
    }

    /**
     * Runs only once a stream has been loaded. It sends the pause event and fires the pending
     * PauseObserver, which is how updateContent's pause-then-play switch completes.
     */
    @Override
    public void onPauseCallBack() {
        if (!TextUtils.isEmpty(currentUrl)) {
            playerInteraction("Player Paused");
            if (pauseObserver != null)
                pauseObserver.onPauseAlreadyCallBacK();
        }
    }

    @Override
    public void onButtonBackClicked() {
        activity.onBackPressed();
    }


    @Override
    public void onButtonAdaptiveBitRateClicked() {
        showPlayerSettingDialog();
    }

    /**
     * Uses the loaded channel's code, so it assumes currentLiveChannelEntity is set.
     */
    @Override
    public void onFavoriteClicked(final FavoriteChannelListener callback) {
        onFavoriteTrigger(currentLiveChannelEntity.getChannelCode(), callback);
    }

    /**
     * When the user can still add favourites, this toggles the channel in UserManager. On success,
     * the returned string is compared with the loaded channel's code, and the player's favourite
     * icon and the list are updated only for a match; the caller's callback gets the same string.
     * When no more can be added, the full-database dialog is shown and the callback fails with the
     * channel code.
     */
    private void onFavoriteTrigger(final String channelCode, final FavoriteChannelListener callback) {
        if (UserManager.getInstance().isCanAddFavorite()) {
            if (UserManager.getInstance().isFavoriteChannel(channelCode)) {
                UserManager.getInstance().deleteFavorite(channelCode, new FavoriteChannelListener() {
                    @Override
                    public void onSuccess(String channelTitle) {//Delete Success
                        showSnackBar(getResources().getString(R.string.snackbar_unset_favorite_channel));
                        if (currentLiveChannelEntity.getChannelCode().equalsIgnoreCase(channelTitle)) {
                            trueVideoLivePlayer.setFavoriteAdded(false);
                            videoListView.notifyDataSetChanged();
                        }
                        if (callback != null)
                            callback.onSuccess(channelTitle);

                    }

                    @Override
                    public void onFail(String message) {
                        LogPlus.e("ADD_FAV_FAIL", message);
                        if (callback != null)
                            callback.onFail(message);
                    }
                });
            } else {
                UserManager.getInstance().addFavorite(channelCode, new FavoriteChannelListener() {
                    @Override
                    public void onSuccess(String channelTitle) {
                        showSnackBar(getResources().getString(R.string.snackbar_set_favorite_channel));
                        if (currentLiveChannelEntity.getChannelCode().equalsIgnoreCase(channelTitle)) {
                            trueVideoLivePlayer.setFavoriteAdded(true);
                            videoListView.notifyDataSetChanged();
                        }
                        if (callback != null)
                            callback.onSuccess(channelTitle);
                    }

                    @Override
                    public void onFail(String message) {
                        LogPlus.e("ADD_FAV_FAIL", message);
                        if (callback != null)
                            callback.onFail(message);
                    }
                });
            }
        } else {
            showFullDatabaseDialog();
            if (callback != null)
                callback.onFail(channelCode);
        }
    }

    /**
     * Full screen is driven by forcing orientation. Entering it with the button also sets the flag
     * that stops the rotation analytic from firing a second time.
     */
    @Override
    public void onToggleFullScreenClicked(boolean isFullScreen) {
        onOrientationChanged(isFullScreen ? OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_LANDSCAPE
                : OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT);
        if (isFullScreen) {
            isFullScreenFromButton = true;
            playerInteraction("Click Full Screen");
        }

    }

    /**
     * Player errors show mode 3 (or mode 2 when offline, since a message is present) and are
     * written to the persisted log.
     */
    @Override
    public void onPlayerError(String message) {
        onDismissLoading(3, message);
        RealmManager.log("TAG_API_REQUEST_", "Player Error: " + message);
    }

    @Override
    public void OnTap2RetryClicked() {
        refreshThis();
    }

    /**
     * The channel overlay exists only in landscape, so this toggle does nothing in portrait.
     */
    @Override
    public void onChannelListClicked() {
        if (SystemPlus.isLandscapeOrientation())
            setShowChannelList(!playerBinding.subLayoutContainer.isShown(), trueVideoLivePlayer.isFullScreen());
    }

    /**
     * Skipping ends the teaser first, so isAlreadyPlayTeaser is true and the new request goes for
     * the real stream or the purchase dialogs.
     */
    @Override
    public void onButtonSkipClicked() {
        onAdsEnd();
        requestLiveStreaming();
    }

    /**
     * A teaser that ends is closed the same way as a skip, but no new stream is requested here.
     */
    @Override
    public void onPlayerEnded() {
        onAdsEnd();
    }

    /**
     * Marks the teaser as played, stops the player and leaves teaser mode; shared by skip and end.
     */
    private void onAdsEnd() {
        isAlreadyPlayTeaser = true;
        trueVideoLivePlayer.pause();
        trueVideoLivePlayer.stop();
        trueVideoLivePlayer.setTeaserMode(false);
    }

    /**
     * Needs both list fragments ready. Showing moves the shared list into the landscape overlay
     * without title or tabs, detaches the portrait adapter and fades in over 300 ms. Hiding fades
     * out and then moves the list back to portrait, but only when not full screen and only if the
     * portrait list has no adapter. That null adapter marks that the list currently lives in the
     * overlay.
     */
    private void setShowChannelList(boolean isShow, final boolean fullScreen) {
        if (rycLandscape == null || rycPortrait == null)
            return;
        if (isShow) {
            trueVideoLivePlayer.setShowPlayerControl(false, 0);
            playerBinding.subLayoutContainer.setAlpha(0f);
            playerBinding.subLayoutContainer.setVisibility(View.VISIBLE);
            playerBinding.subLayoutContainer.animate().alpha(1f).setDuration(300);
            if (videoListView != null && videoListView.getPlayerDataEntity() != null) {
                videoListView.removeTitle();
                videoListView.removeTab();
                videoListView.setSupport(false);
                rycPortrait.setAdapter(null);
                videoListView.setRecyclerView(rycLandscape);
                videoListView.notifyDataSetChanged();
                // Scrolling waits for the next layout pass, because positions are not measured
                // right after notifyDataSetChanged; the listener removes itself so it runs once.
                rycPortrait.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (videoListView.isLiveScheduleMode())
                                    videoListView.scrollToCurrentSchedule();
                                else
                                    videoListView.scrollToCurrentLive();
                                rycPortrait.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }

        } else {
            playerBinding.subLayoutContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playerBinding.subLayoutContainer.setVisibility(View.GONE);
                    // A listener set on a ViewPropertyAnimator stays for later animations, so it
                    // is cleared here; otherwise the next fade-in would also hide the container
                    // when it ended.
                    playerBinding.subLayoutContainer.animate().setListener(null);
                    if (!fullScreen && rycPortrait.getAdapter() == null && videoListView != null && videoListView.getPlayerDataEntity() != null) {
                        videoListView.setTitle();
                        videoListView.setTab(tabLayoutParent, getOnTabSelectedListener());
                        rycLandscape.setAdapter(null);
                        videoListView.setRecyclerView(rycPortrait);
                        videoListView.setOnPositionChangeListener(LivePlayerFragment.this);
                        videoListView.notifyDataSetChanged();

                        rycPortrait.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (videoListView.isLiveScheduleMode())
                                            videoListView.scrollToCurrentSchedule();
                                        else
                                            videoListView.scrollToCurrentLive();

                                        rycPortrait.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                    }
                }
            });
        }
    }


    //CallBack All Program Or Video Clip Content Ready
    public void onContentReady(LiveChannelEntity currentLiveChannelEntity) {
        if (currentLiveChannelEntity == null) { // current Content is null
            onDismissLoading(1, "Content null");
            return;
        }
        langSelected = thTrack;
        //Update Instance
        this.currentLiveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(currentLiveChannelEntity.getChannelCode());
        if (this.currentLiveChannelEntity == null)
            this.currentLiveChannelEntity = currentLiveChannelEntity;
        if (videoListView != null)
            videoListView.setChannelCode(this.currentLiveChannelEntity.getChannelCode());

        isAlreadyPlayTeaser = false;
        //init TrueVideoLivePlayer
        iniTrueVideoLivePlayer(this.currentLiveChannelEntity);
        iniChromeCast();
        //Init First Load Page
        if (videoListView.getPlayerDataEntity() == null) {
            PlayerDataEntity playerDataEntity = new PlayerDataEntity();
            ArrayList<LiveChannelEntity> recent = LiveTvContentLibrary.Companion.getInstance().getLiveFabAndRecent(-1);
            ArrayList<LiveChannelEntity> all = LiveTvContentLibrary.Companion.getInstance().getLiveChannelByCate("all");
            LiveTvContentLibrary.Companion.getInstance().removeDuplicateChannel(all, recent);
            // The action runs the list setup only after the two channel groups are in place; until
            // then, positions cannot be looked up by id.
            playerDataEntity.setChannelContentDataEntities(recent, all, new Action() {
                @Override
                public void run() throws Exception {
                    videoListView.setLiveVideoEventListener(LivePlayerFragment.this);
                    videoListView.setEpgVideoEventListener(LivePlayerFragment.this);
                    videoListView.setLive();
                    int livePosition = videoListView.getLivePositionById(LivePlayerFragment.this.currentLiveChannelEntity.getId());
                    videoListView.changeFocus(livePosition);
                    updateContent();
                }
            });
            playerDataEntity.setPlayerType(PlayerDataEntity.PlayerType.LIVE);
            videoListView.setData(playerDataEntity);
            videoListView.setOnPositionChangeListener(this);
            videoListView.setTab(tabLayoutParent, getOnTabSelectedListener());
            videoListView.setTitle();
            // The player title is set again from the list's title callback, guarded because the
            // list can report before a player or channel exists.
            videoListView.setTitleListener(new Runnable() {
                @Override
                public void run() {
                    if (trueVideoLivePlayer != null && LivePlayerFragment.this.currentLiveChannelEntity != null && videoListView.getPlayerDataEntity() != null)
                        trueVideoLivePlayer.setVideoTitle(LivePlayerFragment.this.currentLiveChannelEntity.getTitle());
                }
            });
        } else {
            updateContent(); // without set data again
        }

    }

    /**
     * Both branches end in play(). If a stream is already playing, a PauseObserver is installed
     * and the player paused, and the pause callback then plays. Otherwise the observer is fired at
     * once. The header, logo, favourite state and dual-language label are then refreshed, and the
     * spinner is hidden.
     */
    private void updateContent() {
        if (!TextUtils.isEmpty(currentUrl) && trueVideoLivePlayer.getPlayWhenReady()) {
            setPauseObserver(getPauseObserver());
            trueVideoLivePlayer.pause();
        } else
            getPauseObserver().onPauseAlreadyCallBacK();

        String thumbnail = currentLiveChannelEntity.getThumbnail();
        trueVideoLivePlayer.setLogo(thumbnail);
        trueVideoLivePlayer.setVideoTitle(currentLiveChannelEntity.getTitle());
        trueVideoLivePlayer.setFavoriteAdded(UserManager.getInstance().isFavoriteChannel(currentLiveChannelEntity.getChannelCode()));
        fragmentLiveVideoListBinding.tvTitle.setText(currentLiveChannelEntity.getTitle());
        ImageViewExtensionKt.load(fragmentLiveVideoListBinding.imgLogo, thumbnail, null);
        // The label is hidden first so a dual-language label from the previous channel does not
        // stay visible.
        fragmentLiveVideoListBinding.duallanText.setVisibility(View.GONE);
        if (currentLiveChannelEntity.isSupportDualLang())
            fragmentLiveVideoListBinding.duallanText.setVisibility(View.VISIBLE);
        onDismissLoading(-1, null);
    }


    /**
     * Each call returns a new observer that clears itself before calling play, so a later pause
     * callback does not start playback again.
     */
    @NonNull
    private PauseObserver getPauseObserver() {
        return new PauseObserver() {
            @Override
            public void onPauseAlreadyCallBacK() {
                //prevent call again
                setPauseObserver(null);
                trueVideoLivePlayer.play();
            }
        };
    }

    /**
     * Nothing happens while the player is locked. Forced states set the requested orientation
     * directly. A sensor-reported rotation with auto-rotate on returns control to the user's
     * setting after 500 ms. STATE_DEFINE re-lays the screen for the current orientation and
     * updates the rotation analytic. For example, starting in portrait sets the waiting flag to
     * true, and the next landscape pass sends "Rotate Full Screen" and sets it back to false.
     */
    @Override
    public void onOrientationChanged(OrientationEventPlusListener.OrientationSTATE orientationWaiting) {
        if (trueVideoLivePlayer != null && trueVideoLivePlayer.isLockPlayer())
            return;
        boolean currentOrientation = SystemPlus.isLandscapeOrientation();
        boolean isDefine = orientationWaiting == OrientationEventPlusListener.OrientationSTATE.STATE_DEFINE;
        boolean isLandscape = orientationWaiting == OrientationEventPlusListener.OrientationSTATE.STATE_LANDSCAPE;
        boolean isPortrait = orientationWaiting == OrientationEventPlusListener.OrientationSTATE.STATE_PORTRAIT;
        boolean isForceLandscape = orientationWaiting == OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_LANDSCAPE;
        boolean isForcePortrait = orientationWaiting == OrientationEventPlusListener.OrientationSTATE.STATE_FORCE_PORTRAIT;
        boolean isAutoRotation = SystemPlus.isAutoRotationMode(activity);

        if (isForceLandscape) {
            SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (isForcePortrait) {
            SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ((isLandscape || isPortrait) && isAutoRotation) {//Auto Rotate
            SystemPlus.delay(500, new Runnable() {
                @Override
                public void run() {
                    SystemPlus.forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            });
        } else if (isDefine) {
            playerBinding.bottomLayout.setVisibility(currentOrientation ? View.GONE : View.VISIBLE);
            checkMiniControl();
            allChannelPanel.closeLayer(false);
            setShowChannelList(false, currentOrientation);
            if (trueVideoLivePlayer != null)
                trueVideoLivePlayer.syncFullScreenWithOrientation(currentOrientation);

            // A pass caused by the full-screen button only consumes the button flag and leaves the
            // rotation state unchanged.
            if (!isFullScreenFromButton) {
                if (currentOrientation && stateOrientationWaiting) {
                    stateOrientationWaiting = false;
                    playerInteraction("Rotate Full Screen");
                } else if (!currentOrientation && !stateOrientationWaiting) {
                    stateOrientationWaiting = true;
                }
            } else {
                isFullScreenFromButton = false;
            }

        }
        // Tab text is refreshed on every unlocked call, whatever the state.
        if (tabLayoutPortrait != null) tabLayoutPortrait.tab.setupTextView();
        if (tabLayoutLandscape != null) tabLayoutLandscape.tab.setupTextView();
    }

    /**
     * Looks the mini control up in the host activity's layout by id and hides it in landscape.
     */
    private void checkMiniControl() {
        boolean currentOrientation = SystemPlus.isLandscapeOrientation();
        activity.findViewById(R.id.mini_player_container).setVisibility(currentOrientation ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a player event only when a channel is loaded, tagged with its code, English title and
     * id.
     */
    private void playerInteraction(String action) {
        if (currentLiveChannelEntity == null) {
            return;
        }

        AnalyticManager.getPlayerAnalyticInstance().onPlayerLiveTrigger(action, currentLiveChannelEntity.getChannelCode(), currentLiveChannelEntity.getTitleEn(), "", currentLiveChannelEntity.getId());
        if (action.equalsIgnoreCase("Play TV")) {
        } else if (action.equalsIgnoreCase("Player Paused")) {
        }
    }

    /**
     * Shows the full-database dialog only if it is not already on screen, so repeated taps do not
     * stack it.
     */
    private void showFullDatabaseDialog() {
        if (!fullDatabaseWarningDialog.isShowing())
            fullDatabaseWarningDialog.show();
    }

    // show snack-bar from BOTTOM of screen
    public void showSnackBar(final String message) {
        Snackbar snackbar = activity.showSnackBar(getView(), message);
        View sbView = snackbar.getView();
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) sbView.getLayoutParams());
        if (trueVideoLivePlayer.isFullScreen() || SystemPlus.isTablet()) { // full screen or tablet
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int bottomMargin = (int) UtilsPlus.dp2px(context, 10);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + bottomMargin);
            int i = (int) UtilsPlus.dp2px(context, 20);
            sbView.setPadding(i, 0, i, 0);
            sbView.setBackgroundResource(R.drawable.bg_snackbar_with_corner);
            sbView.setLayoutParams(params);
        }
        snackbar.show();
    }

    /**
     * Reruns the whole onResume body, including super.onResume and the screen analytic, with
     * channelId pointing at the loaded channel so that channel is reopened with its teaser state
     * reset.
     */
    private void refreshThis() {
        isAlreadyPlayTeaser = false;
        if (currentLiveChannelEntity != null)
            channelId = currentLiveChannelEntity.getId();
        onResume();
    }

    /**
     * Whatever the library returns, including null for an unknown id, goes to onContentReady,
     * which shows error mode 1 for null.
     */
    private void requestChannel(String channeId) {
        onContentReady(LiveTvContentLibrary.Companion.getInstance().getChannelById(channeId));
    }

    /**
     * Resumes playback once after onResume flagged it. Login-required mode on a premium channel
     * with no user blocks the resume and keeps the flag for a later call.
     */
    public void onTimeChanged() {
        if (trueVideoLivePlayer == null)
            return;
        boolean hasUserState = true;
        if (trueVideoLivePlayer.getErrorMode() == 5)  // 5 = Login Required
            if (currentLiveChannelEntity != null && currentLiveChannelEntity.isPremium() && !DataManager.getUserManager().isHasUser())
                hasUserState = false;

        if (resumePlayOnTimeChange && hasUserState) {
            resumePlayOnTimeChange = false; // Prevent call again
            if (currentLiveChannelEntity != null) {
                trueVideoLivePlayer.play();
            }
        }
    }

    public void setPauseObserver(PauseObserver pauseObserver) {
        this.pauseObserver = pauseObserver;
    }

    //getter Setter
    public SessionManagerListener<CastSession> getNewSessionManagerListener() {
        if (session == null)
            session = new SessionManagerListener<CastSession>() {

                @Override
                public void onSessionStarting(CastSession castSession) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                }

                @Override
                public void onSessionStarted(CastSession castSession, String s) {
                    ChromeCastManager.getInstance().setCastSession(castSession);

                    if (trueVideoLivePlayer.getPlayWhenReady() && !TextUtils.isEmpty(currentUrl)) {
                        requestLiveStreaming(); // start cast when connect success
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

                    trueVideoLivePlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionSuspended(CastSession castSession, int i) {
                    //update cast session (for other controller access)
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoLivePlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionStartFailed(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoLivePlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionEnding(CastSession castSession) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoLivePlayer.setCastScreenModeEnable(false);
                }

                @Override
                public void onSessionEnded(CastSession castSession, int i) {
                    ChromeCastManager.getInstance().setCastSession(castSession);
                    trueVideoLivePlayer.setCastScreenModeEnable(false);
                }
            };
        return session;
    }

    //Cast Video
    public void castVideo(String url, String drmUrl, int position) {
        if (isBlackOut())
            return;
        LiveChannelEntity livePlayerItemByIndex = videoListView.getLivePlayerItemByIndex(position);
        if (livePlayerItemByIndex != null) {
            CastVideoEntity castVideoEntity = new CastVideoEntity();
            castVideoEntity.setLandscapeImage(livePlayerItemByIndex.getThumbnail());
            castVideoEntity.setChannelCode(livePlayerItemByIndex.getChannelCode());
            castVideoEntity.setTitle(livePlayerItemByIndex.getTitle());
            //SubTitle
            EpgProgramEntity mapEpgContentEntity = EpgContentLibrary.Companion.getInstance().getCurrentEpgMap(livePlayerItemByIndex.getChannelCode());
            castVideoEntity.setSubTitle((mapEpgContentEntity != null && !TextUtils.isEmpty(mapEpgContentEntity.getTitle())) ? mapEpgContentEntity.getTitle() : "");
            castVideoEntity.setStream_type(ChromeCastManager.StreamType.live);
            castVideoEntity.setAudioLanguage(CoreApplication.getLanguage());
            castVideoEntity.setUrlVideo(url);
            this.cast(castVideoEntity, drmUrl);
        }
    }

    /**
     * Order matters: custom data is set before the cast starts, and local playback is stopped
     * before the cast screen is shown, so two streams do not play at once. The analytic reads
     * currentLiveChannelEntity, so a channel must be loaded.
     */
    public void cast(CastVideoEntity currentCast, String drmUrl) {
        ChromeCastManager.getInstance().iniCastCustomData(currentCast);
        trueVideoLivePlayer.pause();
        trueVideoLivePlayer.stop();
        trueVideoLivePlayer.setCastScreenModeEnable(true);
        trueVideoLivePlayer.iniChromeCastName();
        ChromeCastManager.getInstance().castVideo(drmUrl);
        AnalyticManager.getPlayerAnalyticInstance().onTVPlayOnChromeCastTrigger("Play TV", this.currentLiveChannelEntity.getChannelCode(), this.currentLiveChannelEntity.getTitleEn(),
                "", this.currentLiveChannelEntity.getId());
    }

    /**
     * Returns the constant false unless a subclass overrides it; every blackout check in this
     * class calls it.
     */
    public boolean isBlackOut() {
        return false;
    }

    //--------------- INNER CLASS --------------- //
    public class CustomTvsListener implements TvsListener {
        @Override
        public void onSuccess(MediaEntity tvsModel) {
            final String url = tvsModel.getStream_url();
            final String drmUrl = tvsModel.getLicense_url();
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(drmUrl)) {
                this.onFail("url : null");
            } else {
                currentUrl = url; //Register Resume Check Condition
                boolean isConnectChromeCast = ChromeCastManager.getInstance().isConnectionChromeCast();
                boolean isTeaser = isShouldPlayTeaser(currentLiveChannelEntity.getChannelCode());
                final String channelCode = currentLiveChannelEntity.getChannelCode();
                videoListView.changeNowPlaying(channelCode);

                if (!optionRequest)
                    playerInteraction("Play TV"); // analytic here;

                optionRequest = false;
                if (isConnectChromeCast && !isTeaser) {
                    int livePositionById = videoListView.getLivePositionById(currentLiveChannelEntity.getId());
                    castVideo(url, tvsModel.getLicense_url(), livePositionById);
                } else {

                    if (!isTeaser) {
                        // Analytic labels start as "n/a" and are replaced from the current EPG
                        // entry. For example, titleEn "News" with an empty episode gives variant
                        // "News-n/a".
                        String variant = "n/a",
                                variantEp = "n/a",
                                titleId = "n/a";
                        EpgProgramEntity mapEpgContentEntity = EpgContentLibrary.Companion.getInstance().getCurrentEpgMap(channelCode);
                        if (mapEpgContentEntity != null) {
                            if (!TextUtils.isEmpty(mapEpgContentEntity.getTitleId()))
                                titleId = mapEpgContentEntity.getTitleId();
                            if (!TextUtils.isEmpty(mapEpgContentEntity.getTitleEn()))
                                variant = mapEpgContentEntity.getTitleEn() + "-" + ((!TextUtils.isEmpty(mapEpgContentEntity.getEpisodeEn())) ? mapEpgContentEntity.getEpisodeEn() : variantEp);
                        }
                        CustomerVideoData videoData = AnalyticManager.getMuxAnalyticInstance().newCustomerVideoData();
                        videoData.setVideoTitle(currentLiveChannelEntity.getTitleEn());
                        videoData.setVideoVariantName(variant);
                        videoData.setVideoStreamType("live");
                        videoData.setVideoContentType("tv");
                        videoData.setVideoSeries(channelCode);
                        videoData.setVideoVariantId(titleId);
                        videoData.setVideoLanguageCode("th");
                        // A non-empty license URL selects the DRM overload of setSource; a teaser
                        // gets no analytics data at all.
                        if (!TextUtils.isEmpty(drmUrl)) {
                            trueVideoLivePlayer.setSource(url, currentLiveChannelEntity, drmUrl, videoData);
                        } else {
                            trueVideoLivePlayer.setSource(url, currentLiveChannelEntity, videoData);
                        }
                    } else {
                        trueVideoLivePlayer.setSource(url, currentLiveChannelEntity, null);
                    }
                    trueVideoLivePlayer.play();
                }

                //check teaser mode
                if (isTeaser) {
                    trueVideoLivePlayer.setTeaserMode(true);
                } else {
                    trueVideoLivePlayer.setTeaserMode(false);
                }
                // Set after any success, so once a teaser has played, the next request for a
                // blocked channel shows the purchase dialogs instead.
                isAlreadyPlayTeaser = true;
                LogPlus.i("TAG_API_REQUEST_", "Streaming Url: " + url);
                RealmManager.log("TAG_API_REQUEST_", "Streaming Url: " + url);
                DataManager.getUserManager().addChannelHistory(currentLiveChannelEntity.getChannelCode(), null);
            }

            // Runs after failures too; onFail has already set mode 3, and this -1 call only hides
            // the spinner.
            onDismissLoading(-1, null);
        }

        /**
         * Both failure forms log, show mode 3 (mode 2 if offline) and persist the message.
         */
        @Override
        public void onFail(Exception e) {
            LogPlus.e(getClass().getName(), e.getMessage());
            onDismissLoading(3, e.getMessage());
            RealmManager.log("TAG_API_REQUEST_", "Stream request fail: " + e.getMessage());
        }

        @Override
        public void onFail(String message) {
            LogPlus.e(getClass().getName(), message);
            onDismissLoading(3, message);
            RealmManager.log("TAG_API_REQUEST_", "Stream request fail: " + message);
        }
    }

    /**
     * Callback used by updateContent: onPauseCallBack fires it after a pause, or updateContent
     * fires it directly when nothing was playing.
     */
    public interface PauseObserver {
        void onPauseAlreadyCallBacK();
    }

    /**
     * Registered when the login dialog is shown. On the first time change it replays the saved
     * list position, skipping -1, then sets the position to -1 and unregisters itself.
     */
    private TimeChangeListener onLoginTimeChangeListener = new TimeChangeListener() {
        @Override
        public void onTimeChanged() {
            if (tempNowPlaying >= 0)
                onVideoClicked(null, tempNowPlaying);
            tempNowPlaying = -1;
            CoreApplication.getInstance().removeTimeChangedListener(onLoginTimeChangeListener);
        }
    };
}
