package com.peltebex.truetv.Player.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltebex.truetv.Player.ViewControl.FragmentForPager;
import com.peltebex.truetv.Player.ViewControl.VideoListView;

import java.util.ArrayList;

/**
 * Pages under the football match player: match timeline, video list and match stats. The video
 * list is always page 1.
 */
public class VideoListPagerAdapter extends FragmentPagerAdapter {

    protected final ArrayList<FragmentForPager> fragments = new ArrayList<>();

    public VideoListPagerAdapter(FragmentManager fragmentManager, Context context, boolean show, String errorMsg, int loadingId, int platFromLoadingId) {
        super(fragmentManager);
        // The adding order fixes the page index: 0 is the timeline, 1 the video list, 2 the stats.
        // Only the video list uses platFromLoadingId.
        fragments.add(FragmentForPager.newInstance(new EplTimeLineAdapter(context, null, 0, 0), show, errorMsg, loadingId));
        fragments.add(FragmentForPager.newInstance(new VideoListView(context), show, errorMsg, platFromLoadingId));
        fragments.add(FragmentForPager.newInstance(new EplStatsAdapter(context), show, errorMsg, loadingId));
    }

    /**
     * position must be 0 to 2; any other value throws from ArrayList.get.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
