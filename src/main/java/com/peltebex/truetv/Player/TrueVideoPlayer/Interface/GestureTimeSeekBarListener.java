/*
 * Callbacks for a gesture-driven time seek bar: start and stop of tracking, progress updates, and
 * the swipe direction given as GESTURE_LEFT or GESTURE_RIGHT.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

import android.widget.SeekBar;

public interface GestureTimeSeekBarListener {

    public static final int GESTURE_LEFT    = 0;
    public static final int GESTURE_RIGHT   = 1;

    void onGestureTimeStartTrackingTouch(SeekBar seekBar);
    void onGestureTimeStopTrackingTouch(SeekBar seekBar);
    void onGestureTimeSeekBarProgressChanged(int progress, boolean fromUser);
    void onGestureDirection(int direction);
}
