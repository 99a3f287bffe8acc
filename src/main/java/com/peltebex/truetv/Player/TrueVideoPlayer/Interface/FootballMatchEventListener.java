/*
 * Callback contract for football match events; VideoListPagerView hands its listener to each pager
 * fragment and forwards onVideoClicked to it unchanged.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer.Interface;

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;

public interface FootballMatchEventListener {
    public void onVideoClicked(FootballMatchEntity videoItem, Integer... positions);
    public void onRefreshTrigger();
    public void onPositionChangeListener(int newPosition, int videoPosition);
    public long requestVideoTimer();
}
