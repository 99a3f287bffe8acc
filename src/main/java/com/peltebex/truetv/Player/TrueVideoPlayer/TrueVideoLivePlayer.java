package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.CustomResources.FingerPrintView;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoLivePlayerListener;
import com.peltebex.truetv.databinding.PlayerLiveControlBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;
import com.vellelia.universesdk.Universe;
import com.vellelia.universesdk.helper.ConfigHelper;

/**
 * Live channel player (layout player_live_control). A teaser of a locked channel plays like a
 * clip, with a skip button; the channels named in the feature config's fingerprint list carry
 * the forensic watermark.
 */
public class TrueVideoLivePlayer extends TrueVideoBasePlayer {

    private final PlayerLiveControlBinding binding;
    private TrueVideoLivePlayerListener listener;
    /**
     * Created for the first channel that needs the watermark and kept for later channels.
     */
    private FingerPrintView fingerPrintView;
    /**
     * Created on first use by getTrueWifiButton.
     */
    private TrueWifiButton trueWifiButton;

    public TrueVideoLivePlayer(Context context) {
        super(context);
        binding = PlayerLiveControlBinding.inflate(LayoutInflater.from(context), this, true);
        rootView = binding.getRoot();
        vdoPlayer = binding.vdoPlayer;
        playerController = binding.playerController;
        btnPlayContainer = binding.btnPlayContainer;
        btnPlay = binding.btnPlay;
        // This layout supplies no next, previous, subtitle, blurred poster or view blocker to the
        // base player, and the title comes from the channel title view.
        btnBack = binding.btnBack;
        lock = binding.lock;
        tggFullScreen = binding.tggFullScreen;
        seekBar = binding.seekBar;
        tvCountTime = binding.tvCountTime;
        tvEndTime = binding.tvEndTime;
        tvTitle = binding.tvChannelTitle;
        tvMessage = binding.tvMessage;
        tvCastMessage = binding.tvCastMessage;
        posterContainer = binding.posterContainer;
        imgPoster = binding.imgPoster;
        loading = binding.loading;
        iniControls();

        binding.btnChannelList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChannelListClicked();
            }
        });
        // On the live player More asks the listener for the adaptive bitrate choice.
        binding.btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonAdaptiveBitRateClicked();
            }
        });
        binding.btnSkipAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonSkipClicked();
            }
        });
        // The spinner stays up until the listener reports success or failure through the callback;
        // a listener that never calls back leaves it showing.
        binding.btnFavorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the spinner is not shown at all.
                if (listener == null)
                    return;
                binding.shelfFavLoading.setVisibility(VISIBLE);
                listener.onFavoriteClicked(new FavoriteChannelListener() {
                    @Override
                    public void onSuccess(String response) {
                        binding.shelfFavLoading.setVisibility(GONE);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        binding.shelfFavLoading.setVisibility(GONE);
                    }
                });
            }
        });
        // The player starts in live mode, not teaser mode.
        setTeaserMode(false);
    }

    public void setListener(TrueVideoLivePlayerListener listener) {
        this.listener = listener;
    }

    public PlayerLiveControlBinding getBinding() {
        return binding;
    }

    public TrueVideoLivePlayer setPoster(String url) {
        applyPoster(url, true);
        return this;
    }

    public void setLogo(String url) {
        ImageViewExtensionKt.load(binding.imgLogo, url, null);
    }

    public void setFavoriteAdded(boolean isAdded) {
        binding.imgFavorite.setImageResource(isAdded ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setShowCastButton(boolean isShow) {
        binding.mediaRouteButtonContainer.setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isCasting() {
        return isCastScreenMode();
    }

    /**
     * Teaser mode shows skip, the seek bar and both times, and hides the live and favorite
     * buttons; live mode does the reverse.
     */
    public void setTeaserMode(boolean isTeaserMode) {
        binding.btnSkipAd.setVisibility(isTeaserMode ? VISIBLE : GONE);
        binding.btnLive.setVisibility(isTeaserMode ? GONE : VISIBLE);
        int timeVisibility = isTeaserMode ? VISIBLE : GONE;
        binding.seekBar.setVisibility(timeVisibility);
        binding.tvCountTime.setVisibility(timeVisibility);
        binding.tvEndTime.setVisibility(timeVisibility);
        binding.btnFavorite.setVisibility(isTeaserMode ? GONE : VISIBLE);
    }

    /**
     * Plays without a DRM license URL.
     */
    public void setSource(String url, LiveChannelEntity liveChannelEntity, CustomerVideoData customerVideoData) {
        setSource(url, liveChannelEntity, null, customerVideoData);
    }

    public void setSource(String url, LiveChannelEntity liveChannelEntity, String drmUrl, CustomerVideoData customerVideoData) {
        prepareSource(url, drmUrl, customerVideoData);
        // The watermark is on when the channel's code or id is in
        // ConfigManager.fingerprint_channel; a null entity turns it off. It is set after the
        // source is prepared.
        setFingerPrintEnable(liveChannelEntity != null
                && (ConfigManager.fingerprint_channel.contains(liveChannelEntity.getChannelCode())
                || ConfigManager.fingerprint_channel.contains(liveChannelEntity.getId())));
    }

    /**
     * The view is made only on the first enable, so disabling before then does nothing. An
     * existing view gets startService when enabled again and stopService when disabled.
     */
    private void setFingerPrintEnable(boolean isEnable) {
        if (fingerPrintView == null) {
            if (!isEnable)
                return;
            fingerPrintView = new FingerPrintView(getContext());
            fingerPrintView.setContainerView(binding.fingerprintLayout, true);
        } else if (isEnable) {
            fingerPrintView.startService();
        }
        fingerPrintView.setFingerPrintEnable(isEnable);
        if (!isEnable)
            fingerPrintView.stopService();
    }

    public TrueWifiButton getTrueWifiButton() {
        // One instance per player, made on the first call.
        if (trueWifiButton == null)
            trueWifiButton = new TrueWifiButton();
        return trueWifiButton;
    }

    @Override
    public void release() {
        // The watermark service is stopped before the base release.
        if (fingerPrintView != null)
            fingerPrintView.stopService();
        super.release();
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
            listener.OnTap2RetryClicked();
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

    /**
     * Opens the TrueWiFi sign-in page of the Universe SDK over the player's activity.
     */
    public class TrueWifiButton {

        public void openWiFiDialog() {
            // Does nothing unless the player's context is a FragmentActivity, since the dialog
            // needs its support FragmentManager.
            if (!(getContext() instanceof FragmentActivity))
                return;
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // A signed-out user is passed an empty SSO id.
            String ssoId = DataManager.getUserManager().isHasUser() ? DataManager.getUserManager().getSsoId() : "";
            Universe.openFreeWifiDialogFragment(ssoId,
                    CoreApplication.isThaiLang(),
                    ConfigHelper.getInstance().getTokenApiM(),
                    CoreApplication.isDebugMode(),
                    fragmentManager,
                    null,
                    null);
        }
    }
}
