/*
 * Keeps a context and a VideoVodEventListener supplied through setVideoEventListener; its bind
 * method leaves the VOD row's views as they are.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;

import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.Interface.VideoVodEventListener;
import com.peltebex.truetv.databinding.PlayerItemVodBinding;

public class VideoVodController {
    private final Context context;
    private VideoVodEventListener listener;

    public VideoVodController(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener, storing the value as given.
     */
    public void setVideoEventListener(VideoVodEventListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemVodBinding> holder, PlayerItemVodBinding binding, final int position) {

    }
}
