/*
 * Defines live channel callbacks: a channel click with optional positions, and a favorite-button
 * press that passes the view, the item, its position and a FavoriteChannelListener.
 */
package com.peltebex.truetv.Player.Interface;

import android.view.View;

import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;

public interface VideoLiveEventListener {

    void onVideoClicked(LiveChannelEntity item,
                        Integer... postion);

    void onBtnFavoriteClicked(View view,
                              LiveChannelEntity item,
                              Integer postion,
                              FavoriteChannelListener listener);
}
