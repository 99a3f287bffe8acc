/*
 * Maps the activity, fragment or list row on screen to a screen name and reports it through
 * sendScreenData, which is inherited from CoreAnalytic. Activities and fragments are matched by
 * type in a fixed if/else order, and a type that does not match sends nothing. The main activity
 * is resolved from its drawer state and the current pager page. buildData drops null or empty
 * names, so no hit goes out for them.
 */
package com.peltebex.truetv.Analytic;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Fragment.DiscoverFragment;
import com.peltebex.truetv.Fragment.EpgFragment;
import com.peltebex.truetv.Fragment.LiveFragment;
import com.peltebex.truetv.Fragment.LivePlayerFragment;
import com.peltebex.truetv.Fragment.MoviePlayerFragment;
import com.peltebex.truetv.Fragment.MyList;
import com.peltebex.truetv.Fragment.SettingFragment;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoVodPlayer;
import com.peltebex.truetv.activity.FeedbackActivity;
import com.peltebex.truetv.activity.FootballScoreTableActivity;
import com.peltebex.truetv.activity.FootballTeamFilterActivity;
import com.peltebex.truetv.activity.MainActivity;

public class ScreenAnalytic extends CoreAnalytic {

    /**
     * Only these four activity types are reported; any other CoreActivity sends no screen hit.
     */
    public void onActivityTrigger(CoreActivity coreActivity) {
        if (coreActivity instanceof MainActivity) {
            onLandingPageTrigger((MainActivity) coreActivity);
        } else if (coreActivity instanceof FeedbackActivity) {
            buildData("Feedback");
        } else if (coreActivity instanceof FootballTeamFilterActivity) {
            buildData("All Teams EPL");
        } else if(coreActivity instanceof FootballScoreTableActivity) {
            buildData("Table Score");
        }
    }

    /**
     * Fragments other than these three send nothing here; the live player is reported through its
     * own trigger.
     */
    public void onFragmentTrigger(CoreFragment coreFragment) {
        if (coreFragment instanceof MoviePlayerFragment) {
            onPlayerFragmentTrigger((MoviePlayerFragment) coreFragment);
        } else if (coreFragment instanceof SettingFragment) {
            buildData("Setting");
        } else if (coreFragment instanceof EpgFragment) {
            buildData("Schedule");
        }
    }

    public void onLandingPageTrigger(MainActivity mainActivity) {
        // The pager page counts when the drawer is closed, or was closed by tapping an item; an
        // open drawer reports the side menu instead.
        if (mainActivity.isDrawerCloseFromClickItem() || !mainActivity.isDrawerOpen()) {
            splitLandingPage(mainActivity, mainActivity.getViewPager(), mainActivity.getViewPager().getCurrentItem());
        } else {
            onSlideMenuTrigger();
        }
    }

    private void splitLandingPage(MainActivity mainActivity, ViewPager viewPager, int currentItem) {
        // The fragment is looked up for the pager's current page through the activity's fragment
        // manager.
        Fragment fragment = UtilsPlus.getFragmentFromPager(mainActivity.getSupportFragmentManager(), viewPager, currentItem);
        if (fragment instanceof LiveFragment) {
            buildData("Live TV");
        } else if (fragment instanceof DiscoverFragment) {
            buildData("Discover");
        } else if (fragment instanceof MyList) {
            buildData("My List");
        } else {
            // Fallback when the page is none of the three known fragments: page 0 is reported as
            // "Discover", and any other page sends nothing.
            if (viewPager.getCurrentItem() == 0) {
                buildData("Discover");
            }
        }
    }

    public void onSlideMenuTrigger() {
        buildData("Side Menu");
    }

    public void onPlayerFragmentTrigger(MoviePlayerFragment moviePlayerFragment) {
        // Any exception, such as a null player, is printed and no screen hit is sent.
        try {
            TrueVideoVodPlayer trueVideoPlayer = moviePlayerFragment.player;
            // A player with no mode sends nothing; series mode is reported as "Series Player",
            // otherwise "Movie Player".
            if (trueVideoPlayer.getPlayerMode() != null) {
                buildData(trueVideoPlayer.isSeriesMode() ? "Series Player" : "Movie Player");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLivePlayerFragmentTrigger(LivePlayerFragment livePlayerFragment) {
        buildData("Live TV Player");
    }

    public void onAllMovieActivityTrigger(String rowName) {
        // Removes every "all " regardless of case, so "All Movies" becomes "Movies". A null row
        // name throws before anything is sent.
        buildData(rowName.replaceAll("(?i)all ", ""));
    }

    public void onAllChannelActivityTrigger(String rowName) {
        // Names containing "all channels" in any case are sent unchanged; others get a prefix, so
        // "Sports" becomes "LiveFragment-Sports".
        buildData(!rowName.toLowerCase().contains("All Channels".toLowerCase()) ? "LiveFragment-" + rowName : rowName);
    }


    public void onAllEplActivityTrigger(String rowName) {
        buildData(rowName);
    }

    public void onAllMyListActivityTrigger(String rowName) {
        buildData(rowName);
    }

    public void onResultFixtureTrigger(String rowName) {
        buildData(rowName);
    }

    public void onFootballTagTrigger(String rowName) {
        buildData(rowName);
    }

    public void onFootballPlayerTrigger(String rowName) {
        buildData(rowName);
    }

    public void onSportPlayerTrigger() {
        buildData("Sport Player");
    }

    /**
     * Null or empty names are dropped here, so none of the triggers above sends a blank screen
     * name.
     */
    private void buildData(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        sendScreenData(action);
    }
}
