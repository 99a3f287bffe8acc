package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.ChromeCast.ChromeCastManager;
import com.peltebex.truetv.Dialog.LockScreenDialog;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.List;

/**
 * ExoPlayer view shared by the live, catch-up and VOD players. Each subclass inflates its own
 * control layout, hands its views over in the fields below and forwards the callbacks to its own
 * listener type.
 */
public abstract class TrueVideoBasePlayer extends android.widget.FrameLayout {

    /**
     * ERROR_MODE_NONE is the only value that clears the message. Any other value, even an unknown
     * one, shows a message.
     */
    private static final int ERROR_MODE_NONE = -1;
    private static final int ERROR_MODE_CONTENT = 1;
    private static final int ERROR_MODE_INTERNET = 2;
    private static final int ERROR_MODE_PLAYER = 3;
    private static final int ERROR_MODE_BLACKOUT = 4;
    private static final int ERROR_MODE_LOGIN = 5;

    /**
     * Both values are milliseconds. Controls hide 3 s after being shown while playing, and
     * progress refreshes once a second while playing.
     */
    private static final int CONTROL_HIDE_DELAY = 3000;
    private static final int PROGRESS_INTERVAL = 1000;

    protected View rootView;
    protected PlayerView vdoPlayer;
    protected View playerController;
    protected View btnPlayContainer;
    protected ToggleButton btnPlay;
    protected ImageView btnNext;
    protected ImageView btnPrevious;
    protected ImageView btnBack;
    protected ImageView lock;
    protected ToggleButton tggFullScreen;
    protected SeekBar seekBar;
    protected TextView tvCountTime;
    protected TextView tvEndTime;
    protected TextView tvTitle;
    protected TextView tvMessage;
    protected TextView tvCastMessage;
    protected TextView subtitle;
    protected View posterContainer;
    protected ImageView imgPoster;
    protected ImageView imgPosterBlur;
    protected View viewBlocker;
    protected View loading;

    protected SimpleExoPlayer exoPlayer;
    protected DefaultTrackSelector trackSelector;
    protected TrackSelectionHelper trackSelectionHelper;

    private String source = "";
    private int errorMode = ERROR_MODE_NONE;
    private boolean isFullScreen;
    private boolean isLockPlayer;
    private boolean isPlayerControlEnable = true;
    private boolean isCastScreenMode;
    private boolean isMidControlHidden;
    private boolean isSourceReady;
    private boolean isSeeking;
    private LockScreenDialog lockScreenDialog;

    /**
     * Bound to the main looper because every posted runnable touches views. release() drops all of
     * its posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses playWhenReady, not isPlaying, so controls also hide while a wanted stream is
            // buffering. While paused they stay up.
            if (getPlayWhenReady())
                setShowPlayerControl(false, 300);
        }
    };
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Removing first keeps at most one pending tick when onIsPlayingChanged posts this
            // again. Once playback stops, the loop makes one last update and does not repost.
            handler.removeCallbacks(this);
            if (exoPlayer != null && exoPlayer.isPlaying())
                handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            handlePlaybackState(state);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // The button follows playWhenReady, so it stays checked while buffering.
            if (btnPlay != null)
                btnPlay.setChecked(getPlayWhenReady());
            // Posted on both edges: a start begins the loop, a stop gives the bar its final
            // position.
            handler.post(progressRunnable);
            if (isPlaying)
                scheduleHideControl();
        }

        @Override
        public void onRenderedFirstFrame() {
            // In cast mode the poster stays over the hidden video.
            if (!isCastScreenMode)
                hidePoster();
        }

        @Override
        public void onCues(@NonNull List<Cue> cues) {
            showCues(cues);
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            // The cause's message is preferred when it is non-empty. Otherwise the exception's own
            // message is used, which may be null.
            String message = error.getMessage();
            if (error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage()))
                message = error.getCause().getMessage();
            showLoading(false);
            // Player error mode makes the message tappable to retry.
            setErrorMode(ERROR_MODE_PLAYER);
            onPlayerErrorCallBack(message);
        }
    };

    public TrueVideoBasePlayer(Context context) {
        super(context);
    }

    // ---------- callbacks each subclass forwards to its listener ---------- //

    protected abstract void onPlayCallBack();

    protected abstract void onPauseCallBack();

    protected abstract void onPlayerEndedCallBack();

    protected abstract void onPlayerErrorCallBack(String message);

    protected abstract void onTap2RetryCallBack();

    protected abstract void onToggleFullScreenCallBack(boolean isFullScreen);

    protected abstract void onButtonBackCallBack();

    /**
     * Called once per source, when the first playable state is reached.
     */
    protected void onSourceReady() {
    }

    // ---------- set-up ---------- //

    /**
     * Wires the views the subclass has put into the fields. Called once from the subclass
     * constructor, after inflating.
     */
    protected void iniControls() {
        // A tap on the player toggles the controls, except while controls are disabled or the
        // player is locked.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlayerControlEnable || isLockPlayer)
                    return;
                setShowPlayerControl(!isPlayerControlShown(), 300);
            }
        });
        if (btnPlay != null) {
            btnPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPlayWhenReady())
                        pause();
                    else
                        play();
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonBackCallBack();
                }
            });
        }
        if (tggFullScreen != null) {
            tggFullScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean toFullScreen = !isFullScreen;
                    // The toggle is put back to the current state. isFullScreen changes only in
                    // syncFullScreenWithOrientation, once the orientation actually follows.
                    tggFullScreen.setChecked(isFullScreen);
                    onToggleFullScreenCallBack(toFullScreen);
                }
            });
        }
        if (lock != null) {
            lock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockPlayer();
                }
            });
        }
        if (tvMessage != null) {
            tvMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only these three modes retry on tap; blackout and login messages ignore
                    // taps.
                    if (errorMode == ERROR_MODE_PLAYER || errorMode == ERROR_MODE_INTERNET || errorMode == ERROR_MODE_CONTENT)
                        onTap2RetryCallBack();
                }
            });
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // While the user drags, only the time label follows the thumb. The player
                    // seeks on release.
                    if (fromUser && tvCountTime != null)
                        tvCountTime.setText(TimePlus.getStringDuration(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // isSeeking makes updateProgress leave the thumb alone during the drag, and
                    // auto-hide is paused until release.
                    isSeeking = true;
                    handler.removeCallbacks(hideControlRunnable);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    isSeeking = false;
                    if (exoPlayer != null)
                        exoPlayer.seekTo(bar.getProgress());
                    scheduleHideControl();
                }
            });
        }
        // ExoPlayer's built-in controls are turned off; this class drives its own overlay.
        if (vdoPlayer != null)
            vdoPlayer.setUseController(false);
        if (tvCastMessage != null)
            tvCastMessage.setVisibility(GONE);
        if (tvMessage != null)
            tvMessage.setVisibility(GONE);
        if (subtitle != null)
            subtitle.setVisibility(GONE);
    }

    /**
     * Builds the ExoPlayer once and attaches it to the video view.
     */
    protected void createPlayer() {
        // Does nothing if a player already exists. After release() nulls exoPlayer, the next call
        // builds a fresh one.
        if (exoPlayer != null)
            return;
        AdaptiveTrackSelection.Factory adaptiveFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(getContext(), adaptiveFactory);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, adaptiveFactory);
        exoPlayer = new SimpleExoPlayer.Builder(getContext())
                .setTrackSelector(trackSelector)
                .build();
        exoPlayer.addListener(playerEventListener);
        if (vdoPlayer != null)
            vdoPlayer.setPlayer(exoPlayer);
    }

    /**
     * Prepares the stream without starting it; play() starts it. A licence URL makes the item a
     * Widevine one, whose keys come from that URL; a refused licence ends in a player error.
     */
    protected void prepareSource(String url, String licenseUrl, CustomerVideoData customerVideoData) {
        createPlayer();
        // The source is reset before the empty check. A null or empty URL leaves source as "", so
        // play() skips the player.
        isSourceReady = false;
        source = (url == null) ? "" : url;
        if (TextUtils.isEmpty(source))
            return;

        Uri uri = Uri.parse(source);
        MediaItem.Builder itemBuilder = new MediaItem.Builder().setUri(uri);
        if (!TextUtils.isEmpty(licenseUrl)) {
            itemBuilder.setDrmUuid(C.WIDEVINE_UUID)
                    .setDrmLicenseUri(licenseUrl);
        }
        MediaItem mediaItem = itemBuilder.build();

        // The user agent is built from the app's package name.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getPackageName()));
        MediaSource mediaSource;
        // A URL ending in .m3u8 takes the HLS source. Any other URL goes to the progressive
        // source.
        if (Util.inferContentType(uri) == C.TYPE_HLS)
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        else
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        // playWhenReady is set to false before prepare, so the stream loads but does not start
        // until play().
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();

        // Mux stats are attached only when customerVideoData is given.
        if (customerVideoData != null)
            AnalyticManager.getMuxAnalyticInstance().initMuxStats(getContext(), exoPlayer, customerVideoData);

        // The loading view stays until STATE_READY, STATE_ENDED, an idle state or an error hides
        // it.
        showLoading(true);
        updateProgress();
    }

    private void handlePlaybackState(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // The spinner shows only when playback is wanted, so a paused stream that is
                // buffering shows none.
                showLoading(getPlayWhenReady());
                break;
            case Player.STATE_READY:
                showLoading(false);
                updateProgress();
                // READY recurs after every buffering. isSourceReady is cleared only by
                // prepareSource, clearSource and release, so onSourceReady fires once per source.
                if (!isSourceReady) {
                    isSourceReady = true;
                    onSourceReady();
                }
                break;
            case Player.STATE_ENDED:
                showLoading(false);
                if (btnPlay != null)
                    btnPlay.setChecked(false);
                // At the end the play button is unchecked and the controls return at once, with no
                // fade.
                setShowPlayerControl(true, 0);
                onPlayerEndedCallBack();
                break;
            default:
                showLoading(false);
                break;
        }
    }

    // ---------- playback ---------- //

    public void play() {
        if (exoPlayer != null && !TextUtils.isEmpty(source)) {
            // An idle player, after stop() or an error, must be prepared again. An ended one is
            // rewound to 0 before playWhenReady restarts it.
            if (exoPlayer.getPlaybackState() == Player.STATE_IDLE)
                exoPlayer.prepare();
            else if (exoPlayer.getPlaybackState() == Player.STATE_ENDED)
                exoPlayer.seekTo(0);
            exoPlayer.setPlayWhenReady(true);
        }
        // The button and onPlayCallBack update even when there is no player or source.
        if (btnPlay != null)
            btnPlay.setChecked(true);
        scheduleHideControl();
        onPlayCallBack();
    }

    public void pause() {
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
        if (btnPlay != null)
            btnPlay.setChecked(false);
        // Cancelling the pending auto-hide keeps the controls up while paused.
        handler.removeCallbacks(hideControlRunnable);
        onPauseCallBack();
    }

    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            // stop() keeps the media item and the source string, so play() can prepare again from
            // STATE_IDLE.
            exoPlayer.stop();
        }
        if (btnPlay != null)
            btnPlay.setChecked(false);
        showLoading(false);
    }

    public void release() {
        // Clears every pending post, including the progress loop and auto-hide.
        handler.removeCallbacksAndMessages(null);
        if (lockScreenDialog != null && lockScreenDialog.isShowing())
            lockScreenDialog.dismiss();
        if (exoPlayer != null) {
            exoPlayer.removeListener(playerEventListener);
            exoPlayer.release();
            // With exoPlayer null, every method here sees no player until createPlayer runs again.
            exoPlayer = null;
        }
        if (vdoPlayer != null)
            vdoPlayer.setPlayer(null);
        isSourceReady = false;
    }

    public String getSource() {
        return source;
    }

    public void clearSource() {
        source = "";
        isSourceReady = false;
        if (exoPlayer != null) {
            exoPlayer.stop();
            // With the items cleared and source set to "", play() does nothing until prepareSource
            // is called.
            exoPlayer.clearMediaItems();
        }
        showLoading(false);
        updateProgress();
    }

    public boolean getPlayWhenReady() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public long getDuration() {
        if (exoPlayer == null)
            return 0;
        long duration = exoPlayer.getDuration();
        // TIME_UNSET, meaning the duration is not yet known, is reported as 0.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    protected long getCurrentPosition() {
        // Negative positions are clamped to 0.
        return exoPlayer == null ? 0 : Math.max(0, exoPlayer.getCurrentPosition());
    }

    protected int getPlaybackState() {
        return exoPlayer == null ? Player.STATE_IDLE : exoPlayer.getPlaybackState();
    }

    private void updateProgress() {
        // Skipped during a drag so the thumb is not pulled away from the finger.
        if (isSeeking)
            return;
        long duration = getDuration();
        long position = getCurrentPosition();
        if (seekBar != null) {
            // The int cast limits durations to Integer.MAX_VALUE ms, about 24.8 days. Progress is
            // capped at max, so a position past the duration cannot overshoot.
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) Math.min(position, duration));
        }
        if (tvCountTime != null)
            tvCountTime.setText(TimePlus.getStringDuration(position));
        if (tvEndTime != null)
            tvEndTime.setText(TimePlus.getStringDuration(duration));
    }

    private void showCues(List<Cue> cues) {
        if (subtitle == null)
            return;
        // Cue texts are joined by newlines, e.g. "Hi" and "there" become "Hi\nthere". Cues without
        // text are skipped, and an empty result hides the view.
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                if (cue.text == null)
                    continue;
                if (text.length() > 0)
                    text.append('\n');
                text.append(cue.text);
            }
        }
        subtitle.setText(text.toString());
        subtitle.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }

    // ---------- error, loading and poster ---------- //

    public int getErrorMode() {
        return errorMode;
    }

    /**
     * 1 content error, 2 no internet, 3 player error (tap to retry), 4 blackout, 5 login required.
     */
    public void setErrorMode(int errorMode) {
        // Stored before the check; for NONE, clearErrorMode stores it again and hides the message.
        this.errorMode = errorMode;
        if (errorMode == ERROR_MODE_NONE) {
            clearErrorMode();
            return;
        }
        // Login and blackout stop playback. The other modes leave playWhenReady as it is.
        if (errorMode == ERROR_MODE_LOGIN || errorMode == ERROR_MODE_BLACKOUT) {
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(false);
            if (btnPlay != null)
                btnPlay.setChecked(false);
        }
        showLoading(false);
        if (tvMessage != null) {
            tvMessage.setText(getErrorMessage(errorMode));
            tvMessage.setVisibility(VISIBLE);
        }
    }

    public void clearErrorMode() {
        errorMode = ERROR_MODE_NONE;
        if (tvMessage != null) {
            tvMessage.setText("");
            tvMessage.setVisibility(GONE);
        }
    }

    private String getErrorMessage(int errorMode) {
        switch (errorMode) {
            case ERROR_MODE_INTERNET:
                return getResources().getString(R.string.txt_message_player_error_internet);
            case ERROR_MODE_BLACKOUT:
                return getResources().getString(R.string.blackout_txt);
            case ERROR_MODE_LOGIN:
                return getResources().getString(R.string.txt_message_ad_login);
            // Content and player errors share this text, as does any unknown mode.
            default:
                return getResources().getString(R.string.txt_message_player_error_content);
        }
    }

    protected void showLoading(boolean isShow) {
        if (loading != null)
            loading.setVisibility(isShow ? VISIBLE : GONE);
    }

    protected void applyPoster(String url, boolean isLandscape) {
        if (imgPoster != null) {
            // Landscape posters fill by cropping. Portrait ones fit centered over a blurred copy.
            imgPoster.setScaleType(isLandscape ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            ImageViewExtensionKt.load(imgPoster, url, null);
        }
        if (imgPosterBlur != null) {
            if (isLandscape) {
                // The drawable is cleared so an earlier blurred image is not kept behind a
                // landscape poster.
                imgPosterBlur.setImageDrawable(null);
                imgPosterBlur.setVisibility(GONE);
            } else {
                imgPosterBlur.setVisibility(VISIBLE);
                ImageViewExtensionKt.loadBlurCenterCrop(imgPosterBlur, url, null);
            }
        }
    }

    public void showPoster() {
        if (posterContainer != null)
            posterContainer.setVisibility(VISIBLE);
    }

    protected void hidePoster() {
        if (posterContainer != null)
            posterContainer.setVisibility(GONE);
    }

    // ---------- controls ---------- //

    public void setVideoTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setEnable(boolean isEnable) {
        if (viewBlocker != null)
            viewBlocker.setVisibility(isEnable ? GONE : VISIBLE);
        // Disabling forces the controls visible under the blocker, unless they are disabled or the
        // player is locked. Enabling leaves them as they are.
        if (!isEnable)
            setShowPlayerControl(true, 0);
    }

    public void setEnablePlayerControl(boolean isEnable) {
        // The flag is set first because setShowPlayerControl checks it.
        isPlayerControlEnable = isEnable;
        if (!isEnable)
            setShowPlayerControl(false, 0);
        else
            setShowPlayerControl(true, 0);
    }

    protected boolean isPlayerControlEnabled() {
        return isPlayerControlEnable;
    }

    public void setButtonNextEnable(boolean isEnable) {
        setButtonEnable(btnNext, isEnable);
    }

    public void setButtonPreviousEnable(boolean isEnable) {
        setButtonEnable(btnPrevious, isEnable);
    }

    private void setButtonEnable(View button, boolean isEnable) {
        if (button == null)
            return;
        button.setEnabled(isEnable);
        // Disabled buttons are dimmed to 30% opacity.
        button.setAlpha(isEnable ? 1f : 0.3f);
    }

    public void hideMidControl(boolean isHide) {
        isMidControlHidden = isHide;
        // INVISIBLE rather than GONE keeps the buttons' layout space.
        int visibility = isHide ? INVISIBLE : VISIBLE;
        if (btnPlayContainer != null)
            btnPlayContainer.setVisibility(visibility);
        if (btnNext != null)
            btnNext.setVisibility(visibility);
        if (btnPrevious != null)
            btnPrevious.setVisibility(visibility);
    }

    public void showMidControl() {
        hideMidControl(false);
    }

    /**
     * Shows or hides the control overlay, fading over the given milliseconds. A shown overlay
     * hides itself again after a while when the video plays.
     */
    public void setShowPlayerControl(boolean isShow, int duration) {
        if (playerController == null)
            return;
        handler.removeCallbacks(hideControlRunnable);
        // Showing requires enabled and unlocked controls, so a show request while locked hides the
        // overlay instead.
        boolean show = isShow && isPlayerControlEnable && !isLockPlayer;
        // Any running fade is cancelled so its end value cannot override the state set here.
        playerController.animate().cancel();
        if (show) {
            playerController.setVisibility(VISIBLE);
            if (duration > 0) {
                playerController.setAlpha(0f);
                playerController.animate().alpha(1f).setDuration(duration);
            } else {
                playerController.setAlpha(1f);
            }
            // Refreshed on show because the progress loop ticks only while playing.
            updateProgress();
            scheduleHideControl();
        } else {
            // Alpha is reset on hide so the next show without a fade is not left transparent.
            playerController.setAlpha(1f);
            playerController.setVisibility(GONE);
        }
    }

    protected boolean isPlayerControlShown() {
        return playerController != null && playerController.getVisibility() == VISIBLE;
    }

    private void scheduleHideControl() {
        handler.removeCallbacks(hideControlRunnable);
        // Auto-hide is scheduled only while the overlay is visible.
        if (isPlayerControlShown())
            handler.postDelayed(hideControlRunnable, CONTROL_HIDE_DELAY);
    }

    // ---------- full screen and lock ---------- //

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void syncFullScreenWithOrientation(boolean isLandscape) {
        // Full-screen state follows the orientation it is given, not the toggle.
        isFullScreen = isLandscape;
        if (tggFullScreen != null)
            tggFullScreen.setChecked(isLandscape);
    }

    public boolean isLockPlayer() {
        return isLockPlayer;
    }

    private void lockPlayer() {
        isLockPlayer = true;
        setShowPlayerControl(false, 0);
        // The dialog is built once and reused. Any dismissal, including the dialog's own, unlocks
        // the player.
        if (lockScreenDialog == null) {
            lockScreenDialog = new LockScreenDialog(getContext());
            lockScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isLockPlayer = false;
                }
            });
        }
        lockScreenDialog.show();
    }

    public void unLockPlayer() {
        isLockPlayer = false;
        if (lockScreenDialog != null && lockScreenDialog.isShowing())
            lockScreenDialog.dismiss();
    }

    // ---------- Chromecast ---------- //

    /**
     * While a cast device plays the stream, the view shows the poster and the device name instead
     * of the video.
     */
    public void setCastScreenModeEnable(boolean isEnable) {
        isCastScreenMode = isEnable;
        if (tvCastMessage != null)
            tvCastMessage.setVisibility(isEnable ? VISIBLE : GONE);
        // INVISIBLE keeps the video view's size while it is hidden.
        if (vdoPlayer != null)
            vdoPlayer.setVisibility(isEnable ? INVISIBLE : VISIBLE);
        // On leaving cast mode the poster is hidden only if the player is ready. Otherwise it
        // waits for the next first rendered frame.
        if (isEnable)
            showPoster();
        else if (getPlaybackState() == Player.STATE_READY)
            hidePoster();
    }

    protected boolean isCastScreenMode() {
        return isCastScreenMode;
    }

    public void iniChromeCastName() {
        if (tvCastMessage != null)
            tvCastMessage.setText(ChromeCastManager.getInstance().getChromeCastName());
    }
}
