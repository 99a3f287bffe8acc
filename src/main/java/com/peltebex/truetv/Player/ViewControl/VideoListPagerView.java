/*
 * Pager adapter over player fragments that keeps the most recent instance in a static field for
 * the row controllers to read. setData publishes this instance, stores the PlayerDataEntity,
 * pushes it to every fragment and hides their loading views; setDataForVideo then switches that
 * entity to football mode and refreshes the video list in the second fragment. Video clicks
 * reported to it are forwarded to the FootballMatchEventListener given at construction.
 */
package com.peltebex.truetv.Player.ViewControl;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.Adapter.VideoListPagerAdapter;
import com.peltebex.truetv.Player.Interface.VideoFootballEventListener;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.FootballMatchEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoListPagerView extends VideoListPagerAdapter implements VideoFootballEventListener {

    /**
     * Set only by setData, so getAdapter returns null until data has been supplied and afterwards
     * returns the last instance that received data.
     */
    private static VideoListPagerView   adapter;
    private final FootballMatchEventListener listener;
    private PlayerDataEntity playerDataEntity;

    public VideoListPagerView(FragmentManager fragmentManager, Context context, boolean show, String errorMsg, int loadingId, int platFromLoadingId, FootballMatchEventListener listener) {
        super(fragmentManager, context, show, errorMsg, loadingId, platFromLoadingId);
        this.listener = listener;

        for(FragmentForPager fragmentForPager : fragments) {
            fragmentForPager.setListener(listener);
        }
    }

    public static VideoListPagerView getAdapter() {
        return adapter;
    }

    public void setData(PlayerDataEntity playerDataEntity) {

        adapter = this;
        this.playerDataEntity = playerDataEntity;

        for(FragmentForPager fragmentForPager : fragments) {
            fragmentForPager.setData(this.playerDataEntity);
            fragmentForPager.hideLoading();
        }
    }

    /**
     * Requires setData to have run first, since playerDataEntity is dereferenced without a check.
     */
    public void setDataForVideo(final LinkedHashMap<String, ArrayList<FootballMatchEntity>> mapMatchDataEntities, final String startDate) {
        playerDataEntity.setPlayerType(PlayerDataEntity.PlayerType.FOOTBALL_MATCH);
        playerDataEntity.setMapMatchDataEntities(mapMatchDataEntities, startDate);
        final VideoListView videoListView = getVideoAdapter();

        if(videoListView != null) {
            videoListView.removeAllView(false);
            videoListView.setFootball(this);
            // The list refreshes immediately and again once the EPG request for the start date
            // succeeds; on failure the immediate refresh is the only one.
            EpgContentLibrary.Companion.getInstance().requestEpg(startDate, new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                @Override
                public void onResponse(ArrayList<EpgProgramEntity> arrayList, Object... extras) {
                    videoListView.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String message) {}
            });
            videoListView.notifyDataSetChanged();
        }
    }

    public PlayerDataEntity getPlayerDataEntity() {
        return playerDataEntity;
    }

    public VideoListView getVideoAdapter() {
        // Assumes the fragment at index 1 holds a VideoListView adapter; any other adapter type
        // fails the cast.
        return (VideoListView)fragments.get(1).getAdapter();
    }

    @Override
    public void onVideoClicked(FootballMatchEntity videoItem, Integer... positions) {
        listener.onVideoClicked(videoItem, positions);
    }
}
