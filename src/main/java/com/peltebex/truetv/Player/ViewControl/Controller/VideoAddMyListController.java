/*
 * Holds an optional VideoAddMyListListener and relays add-to-list requests to it; binding a row
 * changes nothing, and doAddMyList does nothing until setListener has supplied a listener.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;

import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.Interface.VideoAddMyListListener;
import com.peltebex.truetv.databinding.PlayerItemAddMylistBinding;

public class VideoAddMyListController {

    private final Context context;
    public VideoAddMyListListener listener;

    public VideoAddMyListController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemAddMylistBinding> holder, PlayerItemAddMylistBinding layoutBinding, final int position) {
    }

    /**
     * Passes the added flag through unchanged; with no listener the call is dropped silently.
     */
    public void doAddMyList(boolean isAdded) {
        if (listener != null) {
            listener.onMyListTrigger(isAdded);
        }
    }

    public void setListener(VideoAddMyListListener listener) {
        this.listener = listener;
    }
}
