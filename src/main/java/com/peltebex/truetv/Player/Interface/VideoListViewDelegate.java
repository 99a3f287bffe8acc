/*
 * Lets a video list ask its delegate for a timer value as a long.
 */
package com.peltebex.truetv.Player.Interface;

public interface VideoListViewDelegate {

    long requestVideoTimer();
}
