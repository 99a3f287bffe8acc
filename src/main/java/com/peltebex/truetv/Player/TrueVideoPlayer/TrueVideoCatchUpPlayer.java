package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoCatchUpPlayerListener;
import com.peltebex.truetv.databinding.PlayerCatchupControlBinding;

/**
 * Catch-up player (layout player_catchup_control): plays one recorded programme at a time, with
 * next and previous moving through the host's list.
 */
public class TrueVideoCatchUpPlayer extends TrueVideoBasePlayer {

    /**
     * Inflated with this view as parent and attached to it; the base player's view fields below
     * all point into it.
     */
    private final PlayerCatchupControlBinding binding;
    private TrueVideoCatchUpPlayerListener listener;

    public TrueVideoCatchUpPlayer(Context context) {
        super(context);
        binding = PlayerCatchupControlBinding.inflate(LayoutInflater.from(context), this, true);
        // The base player's view fields are all filled from this layout before iniControls is
        // called.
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

        // Catch-up offers no live jump, watch-later or share, so those buttons stay hidden.
        binding.btnLive.setVisibility(GONE);
        binding.btnWatchLater.setVisibility(GONE);
        binding.btnShare.setVisibility(GONE);
        // Each click reaches the listener only once one is set. Before setListener is called, or
        // after it is called with null, clicks do nothing.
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
        binding.btnShowList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonShowListClicked();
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
    }

    /**
     * Replaces any earlier listener; null silences every click and player callback.
     */
    public void setListener(TrueVideoCatchUpPlayerListener listener) {
        this.listener = listener;
    }

    public PlayerCatchupControlBinding getBinding() {
        return binding;
    }

    public boolean isPlayerControlEnable() {
        return isPlayerControlEnabled();
    }

    /**
     * Without an orientation the poster is treated as landscape.
     */
    public TrueVideoCatchUpPlayer setPoster(String url) {
        applyPoster(url, true);
        return this;
    }

    public TrueVideoCatchUpPlayer setPoster(String url, boolean isLandscape) {
        applyPoster(url, isLandscape);
        return this;
    }

    /**
     * A null entity leaves the current title as it is. Catch-up passes no DRM license URL to
     * prepareSource.
     */
    public void setSource(String url, CatchupInfoEntity catchupInfoEntity, CustomerVideoData customerVideoData) {
        if (catchupInfoEntity != null)
            setVideoTitle(catchupInfoEntity.getTitleWithEp());
        prepareSource(url, null, customerVideoData);
    }

    @Override
    protected void onSourceReady() {
        // The More button is reported enabled before the timer is reported ready.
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
