package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.StartApp.find;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.findText;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.idle;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.CustomResources.TabLeague;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.View.ShelfBaseView;
import com.peltebex.truetv.View.ShelfFootballHighlightView;
import com.peltebex.truetv.View.ShelfFootballNormalView;
import com.peltebex.truetv.View.ShelfFootballResultFixtureView;
import com.peltebex.truetv.View.ShelfFootballRoundStagView;
import com.peltebex.truetv.activity.AllFootballActivity;
import com.peltebex.truetv.activity.FootballRoundResultActivity;
import com.peltebex.truetv.activity.FootballScoreTableActivity;
import com.peltebex.truetv.activity.FootballTeamFilterActivity;
import com.peltebex.truetv.activity.ResultAndFixtureActivity;
import com.peltebex.truetv.repository.FootballRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class FootballTest {

    /**
     * This is set by openTab and read by every helper here and in FootballPlayerTest, so those
     * helpers fail before openTab has run.
     */
    static Activity main;

    @After
    public void tearDown() {
        // The team filter persists in Hawk across tests. Left in place, it would narrow every
        // later test's fixtures.
        Hawk.delete("HAWK_FOOTBALL_TEAM_FILTER");
        FootballRepository.Companion.clear();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void tabShowsTheLeaguesAndTheirShelves() throws Exception {
        RecyclerView epl = openTab();
        TabLayout leagues = find(find(main.getWindow().getDecorView(), TabLeague.class), TabLayout.class);
        assertEquals(2, leagues.getTabCount());
        assertEquals(5, epl.getAdapter().getItemCount());
        RecyclerView cards = shelf(epl, ShelfFootballResultFixtureView.class).findViewById(R.id.rycFootballResultFixture);
        // A result/fixture card spans the full width of its list.
        assertEquals(cards.getWidth(), cards.getChildAt(0).getWidth());
        assertNotNull(shelf(epl, ShelfBaseView.class));
        assertNotNull(shelf(epl, ShelfFootballRoundStagView.class));
        waitForText(shelf(epl, ShelfFootballHighlightView.class), "Northgate", "Riverside FC");
        assertTrue(find(shelf(epl, ShelfFootballNormalView.class), RecyclerView.class).getAdapter().getItemCount() > 0);
    }

    @Test
    public void standingsOpenTheLeagueTable() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfBaseView.class).findViewById(R.id.btnViewAll).performClick();
        Activity table = next(FootballScoreTableActivity.class);
        waitForText(table, "RIV", "NOR", "HIL", "HAR");
    }

    @Test
    public void roundStageOpensTheRoundScores() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfFootballRoundStagView.class).findViewById(R.id.viewAllContainer).performClick();
        Activity rounds = next(FootballRoundResultActivity.class);
        waitForText(rounds, "Round 1", "Round 2", "Last update 8/05/2024 22:00");
    }

    @Test
    public void resultsAndFixturesListTheMatchesAndTheBellSetsAReminder() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfFootballResultFixtureView.class).findViewById(R.id.btnViewAll).performClick();
        Activity screen = next(ResultAndFixtureActivity.class);
        waitForText(screen, "Riverside FC", "Hilltop United", "3", "1", "Fixtures");
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        idle(500);
        layout(screen.getWindow().getDecorView());
        View bell = bell(pager);
        assertNotNull("no bell", bell);
        int before = alertsOn();
        assertTrue(bell.performClick());
        idle(500);
        assertEquals(before + 1, alertsOn());
        assertTrue(bell.performClick());
        idle(500);
        assertEquals(before, alertsOn());
    }

    @Test
    public void clipsViewAllListsTheLeagueClips() throws Exception {
        RecyclerView epl = openTab();
        shelf(epl, ShelfFootballNormalView.class).findViewById(R.id.btnViewAll).performClick();
        Activity all = next(AllFootballActivity.class);
        waitForText(all, "Riverside FC: the goals");
    }

    @Test
    public void teamFilterIsKeptInHawkAndNarrowsTheResults() throws Exception {
        RecyclerView epl = openTab();
        View all = findText(find(main.getWindow().getDecorView(), TabLeague.class), "All teams");
        ((View) all.getParent()).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FootballTeamFilterActivity.class.getName(), request.intent.getComponent().getClassName());
        // This is the request code the team filter is started with. The result must come back with
        // the same code to be handled.
        assertEquals(2301, request.requestCode);
        Activity filter = Robolectric.buildActivity(FootballTeamFilterActivity.class, request.intent).setup().visible().get();
        View list = waitForText(filter, "Harbour City");
        findRow(list, "Harbour City").performClick();
        assertTrue(filter.isFinishing());
        Map<String, String> saved = Hawk.get("HAWK_FOOTBALL_TEAM_FILTER");
        // The saved filter is keyed by league id. "epl" must now hold the picked team's id.
        assertTrue(String.valueOf(saved), saved.get("epl").contains("team-c"));

        // Robolectric does not carry a result from a separately built activity back to main, so it
        // is delivered by hand. The 3 s idle lets the shelves reload.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle(3000);
        layout(main.getWindow().getDecorView());
        // The page is read again because the reload can replace the list.
        epl = currentPage();
        List<String> names = texts(shelf(epl, ShelfFootballResultFixtureView.class), R.id.tvHomeName, R.id.tvAwayName);
        assertFalse(names.isEmpty());
        // Names come in tree order as home/away pairs, and every pair must include HAR. An odd
        // count would throw IndexOutOfBoundsException here.
        for (int i = 0; i < names.size(); i += 2) {
            assertTrue(names.toString(), names.get(i).equals("HAR") || names.get(i + 1).equals("HAR"));
        }
    }

    /** Starts the app, opens the football tab and returns the first league's shelf list once it is filled. */
    public static RecyclerView openTab() throws Exception {
        // This waits up to 30 s for the main screen, then up to 15 s for at least four shelves. It
        // returns the page even if the wait ran out, so a later shelf() call fails by name.
        main = StartApp.startToMain(30_000);
        main.findViewById(R.id.navigation_epl).performClick();
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            idle(200);
            layout(main.getWindow().getDecorView());
            RecyclerView list = currentPage();
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 4) break;
        }
        return currentPage();
    }

    static RecyclerView currentPage() {
        // The ViewPager keeps neighbouring pages as children. The page on screen is the one whose
        // left edge equals the pager's scroll offset.
        ViewPager pager = main.findViewById(R.id.vpgEplLeaguePager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.rycList);
        }
        // This happens before the pager has laid out any page.
        return null;
    }

    /** Scrolls the shelf list until a shelf of the type is laid out. */
    public static <T extends View> T shelf(RecyclerView list, Class<T> type) throws InterruptedException {
        // isInstance also matches subclasses, so asking for a supertype returns the first shelf of
        // any subtype. The search stops at the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(300);
            layout(main.getWindow().getDecorView());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && type.isInstance(holder.itemView)) {
                waitForContent(holder.itemView);
                return type.cast(holder.itemView);
            }
        }
        throw new AssertionError("no shelf " + type.getSimpleName());
    }

    private static void waitForContent(View shelf) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; ) {
            layout(main.getWindow().getDecorView());
            RecyclerView inner = find(shelf, RecyclerView.class);
            // A shelf with no inner list counts as ready. After 5 s the method returns without
            // failing, so the caller's assertions report the empty shelf.
            if (inner == null || (inner.getAdapter() != null && inner.getAdapter().getItemCount() > 0)) return;
            idle(100);
        }
    }

    public static Activity next(Class<? extends Activity> type) {
        // Each call consumes one started intent. A second screen opened by the same tap must be
        // read with another call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static int alertsOn() throws Exception {
        int on = 0;
        for (int i = 0; i < DataManager.getReminderManager().getNotiCount(); i++) {
            // optBoolean gives false when "set_alert" is absent, so entries without the key count
            // as off.
            if (new JSONObject(DataManager.getReminderManager().getNotification(i, false)).optBoolean("set_alert")) on++;
        }
        return on;
    }

    /** The first fixture's reminder bell (a live match has none that answers). */
    private static View bell(View view) {
        // The bell must be shown and answer clicks. This skips a live match's bell, which has no
        // listener, as well as hidden bells.
        if (view.getId() == R.id.frameTimeAlarm && view.isShown() && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = bell(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findRow(View root, String text) {
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static View waitForText(Activity activity, String... text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    public static View waitForText(View root, String... text) throws InterruptedException {
        List<String> all = new ArrayList<>();
        // Every string must equal the whole text of some visible TextView. The error lists all
        // texts seen on the last pass.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            idle(100);
            layout(root);
            all = texts(root);
            if (all.containsAll(Arrays.asList(text))) return root;
        }
        throw new AssertionError(Arrays.toString(text) + " not in " + all);
    }

    static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        collect(root, ids, out);
        return out;
    }

    private static void collect(View v, int[] ids, List<String> out) {
        // An invisible or gone view hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // With no ids, each view matches its own id, so every visible TextView is collected. With
        // ids, only views with those ids are collected, in tree order.
        for (int id : ids.length == 0 ? new int[] {v.getId()} : ids) if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), ids, out);
    }
}
