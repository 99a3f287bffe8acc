/*
 * Callbacks a catch-up player view raises to its host: errors, next, previous and list buttons,
 * blocker taps, retry, full-screen toggles, play and pause, end of playback and timer readiness.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

public interface TrueVideoCatchUpPlayerListener {
    void onPlayerError(String error);
    void onButtonNextClicked();
    void onButtonPreviousClicked();
    void onButtonShowListClicked();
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
