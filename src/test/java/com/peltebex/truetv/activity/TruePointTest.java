package com.peltebex.truetv.activity;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Dialog.EarnTruePointDailyDialog;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.View.ShelfTrueVisionsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class TruePointTest {

    /**
     * NO_ID_USER is an account with no id number, which must not be offered points.
     */
    private static final String USER = "sso-1001", NO_ID_USER = "sso-1003";

    /**
     * Runs both before and after each test, so state left by any earlier test class is gone too.
     * TrueVisionTest.signOut also deletes the daily-earn record.
     */
    @Before
    @After
    public void restore() {
        TrueVisionTest.signOut();
        TrueVisionContentLibrary.Companion.clear();
        SubscriptionContentLibrary.Companion.clear();
        LocalBackend.start().state().reset();
    }

    /**
     * Gives up silently after 30 s. The final idle runs whatever the last check left posted.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts daily-earn calls by request path; the backend records every request until it is reset
     * or cleared.
     */
    private static long earnRequests() {
        return LocalBackend.start().state().requests().stream().filter(r -> r.path.contains("TYPointEarnDMP")).count();
    }

    private static MainActivity startSignedIn(String ssoId) throws Exception {
        StartApp.signIn(ssoId);
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        // Waits for the point balance to load, so tests start after the start-up fetch.
        waitFor(() -> TruePointContentLibrary.getInstance().getTruePointEntity() != null);
        return main;
    }

    private static View openMyList(MainActivity main) {
        main.findViewById(R.id.navigation_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return main.findViewById(R.id.shelf_true_point);
    }

    @Test
    public void myListShowsThePointsAndTheDailyEarnIsOfferedOnce() throws Exception {
        LocalBackend.start().state().setPoints(USER, 1200);
        MainActivity main = startSignedIn(USER);
        // Starting with 1200 points, the daily earn adds 10 for 1210, and the earn dialog is
        // shown.
        waitFor(() -> LocalBackend.start().state().points(USER) == 1210 && ShadowDialog.getLatestDialog() instanceof EarnTruePointDailyDialog);

        assertTrue(ShadowDialog.getLatestDialog() instanceof EarnTruePointDailyDialog);
        assertEquals(1210, LocalBackend.start().state().points(USER));
        String today = TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp(), "yyyy-MM-dd");
        // Stores today's date under the user's sso id; this record is what stops a second earn the
        // same day.
        assertEquals(today, ((HashMap<?, ?>) Hawk.get("HAWK_TRUEPOINT_DAILY")).get(USER));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEarnOk).performClick();

        View shelf = openMyList(main);
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.layoutPoint).getVisibility());
        // The shelf shows 1,200, the balance fetched before the earn, while the server already
        // holds 1210.
        assertEquals("1,200", ((TextView) shelf.findViewById(R.id.truePoint).findViewById(R.id.tvPoint)).getText().toString());

        shelf.findViewById(R.id.btnDetail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TruePointProfileActivity.class.getName(), next.getComponent().getClassName());
        TruePointProfileActivity profile = Robolectric.buildActivity(TruePointProfileActivity.class, next).setup().visible().get();
        waitFor(() -> "1,200".equals(((TextView) profile.findViewById(R.id.truePointCount).findViewById(R.id.tvPoint)).getText().toString()));
        assertEquals("1,200", ((TextView) profile.findViewById(R.id.truePointCount).findViewById(R.id.tvPoint)).getText().toString());
        // Opening the profile must not earn again: one request in total, and still 1210 points.
        assertEquals(1, earnRequests());
        assertEquals(1210, LocalBackend.start().state().points(USER));
    }


    /**
     * Child 0 of the pager is the earn list and child 1 the burn list. Each one is laid out so its
     * rows get view holders.
     */
    private static RecyclerView page(TruePointProfileActivity profile, int index) {
        RecyclerView list = (RecyclerView) ((ViewGroup) profile.findViewById(R.id.viewPager)).getChildAt(index).findViewById(R.id.rycList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void profileListsEarnAndBurnEventsAndARowOpensItsPage() throws Exception {
        MainActivity main = startSignedIn(USER);
        openMyList(main).findViewById(R.id.btnDetail).performClick();
        TruePointProfileActivity profile = Robolectric.buildActivity(TruePointProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> page(profile, 0).getAdapter().getItemCount() > 0 && page(profile, 1).getAdapter().getItemCount() > 0);

        RecyclerView earn = page(profile, 0), burn = page(profile, 1);
        assertEquals(2, earn.getAdapter().getItemCount());
        assertEquals(1, burn.getAdapter().getItemCount());
        View first = earn.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Open the app", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());

        first.findViewById(R.id.btnCard).performClick();
        Intent web = shadowOf(profile).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/points/open_app", ((WebViewEnvelope) web.getSerializableExtra(WebViewEnvelope.Companion.getNAME())).getUrl());
    }

    @Test
    public void readingTheTvGuideEarnsTheMagazinePoints() throws Exception {
        LocalBackend.start().state().setPoints(USER, 1200);
        // The card is activated and linked before sign-in, so the TrueVisions package is loaded at
        // start.
        LocalBackend.start().state().activateTvsCard("8001000001", "TVS_GOLD_HD");
        TrueVisionTest.connectOnServer(USER, "8001000001");
        MainActivity main = startSignedIn(USER);
        // Waits for both the daily earn (1200 + 10) and the package before opening the Live tab.
        waitFor(() -> LocalBackend.start().state().points(USER) == 1210 && TrueVisionContentLibrary.Companion.getInstance().isHasPackage());
        main.findViewById(R.id.navigation_tv).performClick();
        ShelfTrueVisionsView[] shelf = new ShelfTrueVisionsView[1];
        View screen = main.getWindow().getDecorView();
        // The screen is re-laid out on every check, because the shelves only appear once their
        // data arrives.
        waitFor(() -> {
            // a tall screen, so the list lays out every shelf
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 8000);
            return (shelf[0] = find(screen, ShelfTrueVisionsView.class)) != null;
        });
        assertNotNull("no TrueVisions shelf on the Live tab", shelf[0]);
        assertEquals("Premium channels", ((TextView) shelf[0].findViewById(R.id.text_logo)).getText().toString());

        shelf[0].findViewById(R.id.bottom_bar).performClick();
        // Opening the magazine adds 5 points, so 1210 becomes 1215.
        waitFor(() -> LocalBackend.start().state().points(USER) == 1215);

        assertEquals(1215, LocalBackend.start().state().points(USER));
        assertEquals(PDFWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutAnIdNumberIsNotOfferedPoints() throws Exception {
        MainActivity main = startSignedIn(NO_ID_USER);
        View shelf = openMyList(main);

        assertEquals(View.VISIBLE, shelf.findViewById(R.id.viewTrueYou).getVisibility());
        assertEquals(View.GONE, shelf.findViewById(R.id.layoutPoint).getVisibility());
        assertEquals(0, earnRequests());
        // With no id number there is no earn request and no daily dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof EarnTruePointDailyDialog);
    }
}
