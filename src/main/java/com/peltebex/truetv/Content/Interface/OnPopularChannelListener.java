/*
 * Single no-argument callback that signals popular-channel data was updated.
 */
package com.peltebex.truetv.Content.Interface;

public interface OnPopularChannelListener {
    void onPopularChannelUpdated();
}
