/*
 * Single callback reporting a brightness change as a ratio, flagged when user-driven.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

public interface GestureBrightnessSeekBarListener {
    public void onGestureBrightnessSeekBarProgressChanged(float brightnessRatio, boolean fromUser);
}
