/*
 * Callbacks a live player view raises to its host: errors, back, channel list, retry, full-screen
 * toggle, skip, favourite with a FavoriteChannelListener passed along, adaptive bit rate, end of
 * playback, play and pause.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;

public interface TrueVideoLivePlayerListener {

    void onPlayerError(String error);
    void onButtonBackClicked();
    void onChannelListClicked();
    void OnTap2RetryClicked();
    void onToggleFullScreenClicked(boolean isFullScreen);
    void onButtonSkipClicked();
    void onFavoriteClicked(FavoriteChannelListener listener);
    void onButtonAdaptiveBitRateClicked();
    void onPlayerEnded();
    void onPlayCallBack();
    void onPauseCallBack();
}
