package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoPlayerListener;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.databinding.PlayerVodControlBinding;

import java.util.List;

/**
 * Movie and series player (layout player_vod_control). Tracks of the stream are offered through
 * TrackSelectionHelper; the saved audio, subtitle and quality are applied once a stream is ready.
 */
public class TrueVideoVodPlayer extends TrueVideoBasePlayer {

    public enum TruePlayerMode {
        MOVIE,
        SERIES
    }

    private final PlayerVodControlBinding binding;
    private TrueVideoPlayerListener listener;
    /**
     * Null until setPlayerMode is called; isSeriesMode is then false.
     */
    private TruePlayerMode playerMode;

    public TrueVideoVodPlayer(Context context) {
        super(context);
        binding = PlayerVodControlBinding.inflate(LayoutInflater.from(context), this, true);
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

        // Clicks reach the listener only once one is set.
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
        // More stays disabled until onSourceReady has applied the saved tracks.
        binding.btnMore.setEnabled(false);
    }

    public void setListener(TrueVideoPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void createPlayer() {
        super.createPlayer();
    }

    public TrueVideoVodPlayer setPoster(String url, boolean isLandscape) {
        applyPoster(url, isLandscape);
        return this;
    }

    public void setSource(boolean isDrm, String url, CustomerVideoData customerVideoData, MediaEntity mediaEntity) {
        // A license URL is used only for a DRM stream with a media entity; otherwise the stream is
        // prepared without one.
        String licenseUrl = (isDrm && mediaEntity != null) ? mediaEntity.getLicense_url() : null;
        // Each new source disables More again until it is ready.
        binding.btnMore.setEnabled(false);
        prepareSource(url, licenseUrl, customerVideoData);
    }

    public void setStartPosition(long startPosition) {
        // Takes milliseconds, as ExoPlayer's seekTo does. Ignored when there is no player or the
        // position is zero or negative.
        if (exoPlayer != null && startPosition > 0)
            exoPlayer.seekTo(startPosition);
    }

    public long getCurrentTime() {
        return getCurrentPosition();
    }

    public int getPlayerState() {
        return getPlaybackState();
    }

    public void setPlayerMode(TruePlayerMode playerMode) {
        this.playerMode = playerMode;
    }

    public TruePlayerMode getPlayerMode() {
        return playerMode;
    }

    public boolean isSeriesMode() {
        return playerMode == TruePlayerMode.SERIES;
    }

    public List<TrackEntity> getAudioTrack() {
        // Track lists are null until the track selection helper exists.
        return trackSelectionHelper == null ? null : trackSelectionHelper.getAudioTrack();
    }

    public List<TrackEntity> getSubtitleTrack() {
        return trackSelectionHelper == null ? null : trackSelectionHelper.getTextTrack();
    }

    public List<TrackEntity> getBitrateTrack() {
        return trackSelectionHelper == null ? null : trackSelectionHelper.getBitrateTrack();
    }

    public void changeAudioTrack(TrackEntity trackEntity) {
        // Audio, subtitle and bitrate share one path; the entity's renderer, group and track
        // indices pick what changes.
        changeTrack(trackEntity);
    }

    public void changeSubtitleTrack(TrackEntity trackEntity) {
        changeTrack(trackEntity);
    }

    public void changeBitrateTrack(TrackEntity trackEntity) {
        changeTrack(trackEntity);
    }

    private void changeTrack(TrackEntity trackEntity) {
        // Skipped with no helper, no entity, or before the track selector has mapped the stream's
        // tracks.
        if (trackSelectionHelper == null || trackEntity == null || trackSelector.getCurrentMappedTrackInfo() == null)
            return;
        trackSelectionHelper.changeTrack(trackEntity.getRendererIndex(), trackEntity.getGroupIndex(), trackEntity.getTrackIndex());
    }

    @Override
    protected void onSourceReady() {
        // The saved audio, subtitle and bitrate settings are applied only now, once tracks are
        // known; a null result from getCurrentTrack is skipped by changeTrack.
        changeTrack(TrackSelectionHelper.getCurrentTrack(RealmManager.getSettingRealm().getAudio(), getAudioTrack()));
        changeTrack(TrackSelectionHelper.getCurrentTrack(RealmManager.getSettingRealm().getSubtitle(), getSubtitleTrack()));
        changeTrack(TrackSelectionHelper.getCurrentTrack(RealmManager.getSettingRealm().getAdaptiveBitrateVod(), getBitrateTrack()));
        // More is enabled only after the saved tracks are applied, so its menu opens on them.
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
