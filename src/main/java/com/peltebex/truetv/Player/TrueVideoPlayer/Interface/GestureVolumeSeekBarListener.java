/*
 * Single callback reporting a volume change as a ratio, flagged when user-driven.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

public interface GestureVolumeSeekBarListener {

    public void onGestureVolumeSeekBarProgressChanged(float volumeRatio, boolean fromUser);
}
