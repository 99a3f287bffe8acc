package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoFootballPlayerListener;
import com.peltebex.truetv.databinding.PlayerEplControlBinding;

/**
 * Football clip and match player (layout player_epl_control), with the countdown to kick-off.
 */
public class TrueVideoFootballPlayer extends TrueVideoBasePlayer {

    private final PlayerEplControlBinding binding;
    private TrueVideoFootballPlayerListener listener;

    public TrueVideoFootballPlayer(Context context) {
        super(context);
        binding = PlayerEplControlBinding.inflate(LayoutInflater.from(context), this, true);
        rootView = binding.getRoot();
        vdoPlayer = binding.vdoPlayer;
        playerController = binding.playerController;
        btnPlayContainer = binding.btnPlayContainer;
        btnPlay = binding.btnPlay;
        btnNext = binding.btnNext;
        btnPrevious = binding.btnPrevious;
        btnBack = binding.btnBack;
        lock = binding.lock;
        tggFullScreen = binding.tggFullScreen;
        seekBar = binding.seekBar;
        tvCountTime = binding.tvCountTime;
        tvEndTime = binding.tvEndTime;
        tvTitle = binding.tvTitle;
        tvMessage = binding.tvMessage;
        tvCastMessage = binding.tvCastMessage;
        subtitle = binding.subtitle;
        posterContainer = binding.posterContainer;
        imgPoster = binding.imgPoster;
        imgPosterBlur = binding.imgPosterBlur;
        viewBlocker = binding.viewBlocker;
        loading = binding.loading;
        iniControls();

        // Clicks reach the listener only once one is set; until then they are dropped.
        binding.btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonNextClicked();
            }
        });
        binding.btnPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonPreviousClicked();
            }
        });
        binding.btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonMorePlayerClicked();
            }
        });
        binding.viewBlocker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onViewBlockerClicked();
            }
        });
        // More stays disabled until onSourceReady enables it for a stream.
        binding.btnMore.setEnabled(false);
    }

    public void setListener(TrueVideoFootballPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Only delegates to the base player.
     */
    @Override
    public void createPlayer() {
        super.createPlayer();
    }

    public TrueVideoFootballPlayer setPoster(String url, boolean isLandscape) {
        applyPoster(url, isLandscape);
        return this;
    }

    public void setSource(String url, String licenseUrl) {
        // Starting a stream ends and hides any countdown and disables More until the stream is
        // ready. No analytics data is passed.
        binding.footballMatchCountDown.stop();
        binding.footballMatchCountDown.setVisibility(View.GONE);
        binding.btnMore.setEnabled(false);
        prepareSource(url, licenseUrl, null);
    }

    /**
     * Shows the countdown to targetTimestamp instead of a stream; referenceTimestamp is the
     * server's time.
     */
    public void setCountDown(long referenceTimestamp, long targetTimestamp, FootballMatchCountDown.Event event) {
        // Playback stops and the poster shows while the countdown runs.
        stop();
        showPoster();
        // Both timestamps and the completion event are set before start, so the countdown begins
        // from the server's reference time with its end handler in place.
        binding.footballMatchCountDown.setReferenceTimestamp(referenceTimestamp);
        binding.footballMatchCountDown.setTargetTimeStamp(targetTimestamp);
        binding.footballMatchCountDown.setOnCountDownCompleteListener(event);
        binding.footballMatchCountDown.setVisibility(View.VISIBLE);
        binding.footballMatchCountDown.start();
    }

    public long getCurrentTime() {
        return getCurrentPosition();
    }

    @Override
    public void release() {
        // The countdown is stopped before the base release so it does not keep running for a
        // released player.
        binding.footballMatchCountDown.stop();
        super.release();
    }

    @Override
    protected void onSourceReady() {
        // Enabled before the listener is told, so More already works when the listener hears of
        // it.
        binding.btnMore.setEnabled(true);
        if (listener != null) {
            listener.onButtonMorePlayerEnable();
            listener.onTimerReady();
        }
    }

    @Override
    protected void onPlayCallBack() {
        if (listener != null)
            listener.onPlayCallBack();
    }

    @Override
    protected void onPauseCallBack() {
        if (listener != null)
            listener.onPauseCallBack();
    }

    @Override
    protected void onPlayerEndedCallBack() {
        if (listener != null)
            listener.onPlayerEnded();
    }

    @Override
    protected void onPlayerErrorCallBack(String message) {
        if (listener != null)
            listener.onPlayerError(message);
    }

    @Override
    protected void onTap2RetryCallBack() {
        if (listener != null)
            listener.onTap2RetryClicked();
    }

    @Override
    protected void onToggleFullScreenCallBack(boolean isFullScreen) {
        if (listener != null)
            listener.onToggleFullScreenClicked(isFullScreen);
    }

    @Override
    protected void onButtonBackCallBack() {
        if (listener != null)
            listener.onButtonBackClicked();
    }
}
