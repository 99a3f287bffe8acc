/*
 * Callbacks a football player view raises to its host: the same set as the catch-up listener
 * except the show-list button, covering errors, navigation, retry, full screen, playback and timer
 * readiness.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

public interface TrueVideoFootballPlayerListener {
    void onPlayerError(String error);
    void onButtonNextClicked();
    void onButtonPreviousClicked();
    void onViewBlockerClicked();
    void onTap2RetryClicked();
    void onToggleFullScreenClicked(boolean isFullScreen);
    void onButtonMorePlayerClicked();
    void onButtonMorePlayerEnable();
    void onButtonBackClicked();
    void onPlayCallBack();
    void onPauseCallBack();

    void onPlayerEnded();
    void onTimerReady();
}
