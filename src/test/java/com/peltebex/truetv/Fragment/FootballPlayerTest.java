package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.Fragment.FootballTest.findRow;
import static com.peltebex.truetv.Fragment.FootballTest.main;
import static com.peltebex.truetv.Fragment.FootballTest.next;
import static com.peltebex.truetv.Fragment.FootballTest.openTab;
import static com.peltebex.truetv.Fragment.FootballTest.shelf;
import static com.peltebex.truetv.Fragment.FootballTest.texts;
import static com.peltebex.truetv.Fragment.FootballTest.waitForText;
import static com.peltebex.truetv.StartApp.find;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.idle;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.layout;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.peltebex.truetv.Dialog.MovieModeDialog;
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Player.TrueVideoPlayer.FootballMatchCountDown;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.View.ShelfFootballHighlightView;
import com.peltebex.truetv.View.ShelfFootballNormalView;
import com.peltebex.truetv.activity.AllFootballActivity;
import com.peltebex.truetv.View.ShelfFootballResultFixtureView;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.constant.FirebaseConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class FootballPlayerTest {

    private static final String STREAM = "http://127.0.0.1:18080/stream/vod/";
    private static final String LIVE_HOME_GOALS = "sports/football/items/epl/live_score/m1001/localteam_goals";

    @Test
    public void clipPlaysItsStreamWithTheLeagueClipsListed() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfFootballHighlightView.class).findViewById(R.id.imgThumbnail).performClick();
        PlayerActivity player = (PlayerActivity) next(PlayerActivity.class);
        FootballMatchEnvelope clip = (FootballMatchEnvelope) player.getIntent().getSerializableExtra(FootballPlayerFragment.KEY_MODEL);
        assertEquals(STREAM + clip.getMatchId() + ".m3u8", waitForUri(player));
        assertTrue(VideoListView.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aClipOutsideTheGuestsTiersOffersAPackageAndPlaysNothing() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfFootballNormalView.class).findViewById(R.id.btnViewAll).performClick();
        Activity all = next(AllFootballActivity.class);
        findRow(waitForText(all, "Riverside FC: the goals"), "Riverside FC: the goals").performClick();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(all).getNextStartedActivity()).setup().visible().get();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MovieModeDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(uri(player));
    }

    @Test
    public void matchShowsScoreTimelineAndStatsAndPlaysItsHighlight() throws Exception {
        PlayerActivity player = openMatch("RIV", "HIL");
        View root = waitForText(player, "RIV", "HIL", "3", "1");
        assertEquals(STREAM + "sc0001.m3u8", waitForUri(player));
        ViewGroup header = (ViewGroup) root.findViewById(R.id.bgEpCount).getParent().getParent();
        assertEquals("the score is drawn last", header.getChildCount() - 1, header.indexOfChild((View) root.findViewById(R.id.bottomContainer).getParent()));
        TabLayout tabs = player.findViewById(R.id.tabFootball);
        tabs.getTabAt(0).select();
        waitForText(root, "A. Player", "12'");
        tabs.getTabAt(2).select();
        idle(500);
        layout(root);
        TextView played = root.findViewById(R.id.tvPlayedScore);
        assertNotNull("no stats", played);
        assertTrue(played.getText().toString(), played.getText().toString().matches("\\d+"));
        assertFalse(texts(player.findViewById(R.id.vpgPager)).contains(player.getString(R.string.txt_label_no_result)));
    }

    @Test
    public void aMatchNotYetStartedCountsDownToKickOff() throws Exception {
        PlayerActivity player = openMatch("HIL", "NOR");
        FootballMatchCountDown countDown = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; idle(100)) {
            countDown = find(player.getWindow().getDecorView(), FootballMatchCountDown.class);
            if (countDown != null && countDown.isShown()) break;
        }
        assertTrue(countDown != null && countDown.isShown());
        idle(1500);
        String left = ((TextView) countDown.findViewById(R.id.tvCoundownDay)).getText() + ":" + ((TextView) countDown.findViewById(R.id.tvCoundownHour)).getText()
                + ":" + ((TextView) countDown.findViewById(R.id.tvCoundownMin)).getText();
        assertTrue(left, left.matches("\\d+:\\d+:\\d+") && !left.equals("0:0:0"));
        assertNull(uri(player));

        // at kick-off the countdown completes once and stops
        int[] completed = {0};
        countDown.setOnCountDownCompleteListener(() -> completed[0]++);
        countDown.setTargetTimeStamp(TimePlus.getNowMillis());
        for (int second = 0; second < 5; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, completed[0]);
    }

    @Test
    public void aLiveScoreWrittenToTheDatabaseUpdatesTheCard() throws Exception {
        RecyclerView epl = openTab();
        View card = card(shelf(epl, ShelfFootballResultFixtureView.class), "RIV", "NOR");
        assertEquals("1", ((TextView) card.findViewById(R.id.tvHomeScore)).getText().toString());
        try {
            FirebaseDatabase.getInstance(FirebaseApp.getInstance(FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER))
                    .getReference(LIVE_HOME_GOALS).setValue("2");
            idle(1000);
            layout(main.getWindow().getDecorView());
            card = card(shelf(epl, ShelfFootballResultFixtureView.class), "RIV", "NOR");
            assertEquals("2", ((TextView) card.findViewById(R.id.tvHomeScore)).getText().toString());
        } finally {
            FirebaseDatabase.getInstance(FirebaseApp.getInstance(FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER))
                    .getReference(LIVE_HOME_GOALS).setValue("1");
            idle(500);
        }
    }

    private static PlayerActivity openMatch(String home, String away) throws Exception {
        RecyclerView epl = openTab();
        View card = card(shelf(epl, ShelfFootballResultFixtureView.class), home, away);
        assertTrue(card.performClick());
        return (PlayerActivity) next(PlayerActivity.class);
    }

    /** The result/fixture card of home against away (the last one, where the live card comes after the results). */
    private static View card(View shelf, String home, String away) throws InterruptedException {
        RecyclerView cards = shelf.findViewById(R.id.rycFootballResultFixture);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            idle(200);
            layout(main.getWindow().getDecorView());
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            List<String> names = texts(holder.itemView, R.id.tvHomeName, R.id.tvAwayName);
            if (names.size() == 2 && names.get(0).equals(home) && names.get(1).equals(away)) {
                View container = holder.itemView.findViewById(R.id.layoutContainer);
                return container != null ? container : holder.itemView;
            }
        }
        throw new AssertionError("no card " + home + " - " + away);
    }

    private static String waitForUri(PlayerActivity player) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; idle(100)) {
            layout(player.getWindow().getDecorView());
            if (find(player.getWindow().getDecorView(), com.google.android.exoplayer2.ui.PlayerView.class) != null && uri(player) != null) break;
        }
        return uri(player);
    }
}
