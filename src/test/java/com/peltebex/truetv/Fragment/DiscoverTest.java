package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Content.StaticData;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.constant.FirebaseConstant;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.activity.AllContentActivity;
import com.peltebex.truetv.activity.FeedbackActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.activity.UpcomingActivity;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.activity.WebViewActivity;
import com.peltebex.truetv.activity.YoutubePopupPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class DiscoverTest {

    @Test
    public void discoverShowsTheShelvesOfTheBackEnd() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        String[] titles = {"New movies", "Series", "Action", "Tonight", "Night Harbour", "Anna Lee", "Family", "Cold Trail"};
        View shelves = waitForText(main.findViewById(R.id.rycShelfRoot), titles);
        List<String> texts = texts(shelves, new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(titles)));
        RecyclerView newMovies = rowOf(shelves, "New movies");
        assertEquals(5, newMovies.getAdapter().getItemCount());

        assertTrue(newMovies.findViewById(R.id.card_view).performClick());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        VodPlayerEnvelope envelope = PassKt.getModel(next, "KEY_MODEL_MoviePlayerFragment", null);
        assertEquals("mv1003", envelope.getId());
    }

    @Test
    public void viewAllOpensAllContentWithTheShelfItems() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View shelves = waitForText(main.findViewById(R.id.rycShelfRoot), "New movies");
        View shelf = rowOf(shelves, "New movies");
        while (shelf.findViewById(R.id.btnViewAll) == null) shelf = (View) shelf.getParent();
        assertTrue(shelf.findViewById(R.id.btnViewAll).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllContentActivity.class.getName(), next.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllContentActivity.class, next).setup().visible().get();
        RecyclerView grid = all.findViewById(R.id.rycList);
        for (long end = System.currentTimeMillis() + 10_000; grid.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(5, grid.getAdapter().getItemCount());
        assertNotNull(findText(all.findViewById(R.id.appBar), "New movies"));
    }

    @Test
    public void upcomingShelfOpensTheUpcomingList() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View shelves = waitForText(main.findViewById(R.id.rycShelfRoot), "Cold Trail");
        View item = findText(shelves, "Cold Trail");
        while (!(item.getTag() instanceof UpcomingEntity)) item = (View) item.getParent();
        assertTrue(item.performClick());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpcomingActivity.class.getName(), next.getComponent().getClassName());
        Activity upcoming = Robolectric.buildActivity(UpcomingActivity.class, next).setup().visible().get();
        View row = findText(waitForText(upcoming.getWindow().getDecorView(), "Cold Trail"), "Cold Trail");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        assertTrue(row.performClick());
        Intent teaser = shadowOf(upcoming).getNextStartedActivity();
        assertEquals(YoutubePopupPlayerActivity.class.getName(), teaser.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/stream/trailer/mv1005.m3u8", teaser.getStringExtra("trailer"));
    }

    @Test
    public void emptyUpcomingListOpensWithNoRows() throws Exception {
        StartApp.startToMain(30_000);
        StaticData.getInstance().setUpcomingEntityList(new ArrayList<>());
        Activity upcoming = Robolectric.buildActivity(UpcomingActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) upcoming.findViewById(R.id.shelf_content)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackBarShowsAtTheCountedStartOpensFeedbackAndSendingStopsAsking() throws Exception {
        SettingRealm.getInstance().setFeedbackCounter(0);
        Activity main = null;
        for (int start = 1; start <= FirebaseConstant.FEEDBACK_COUNTER; start++) {
            main = StartApp.startToMain(30_000);
            assertEquals(start == FirebaseConstant.FEEDBACK_COUNTER, main.findViewById(R.id.feedbackLayout).getVisibility() == View.VISIBLE);
        }
        assertTrue(main.findViewById(R.id.feedback).performClick());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().visible().get();
        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText("Great app");
        assertTrue(feedback.findViewById(R.id.btnSend).performClick());
        assertTrue(feedback.isFinishing());
        assertTrue(SettingRealm.getInstance().isFeedbackSended());
    }

    @Test
    public void webBannerOpensItsPageInApp() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View shelves = waitForText(main.findViewById(R.id.rycShelfRoot), "Help");
        View banner = findText(shelves, "Help");
        while (banner.findViewById(R.id.image) == null) banner = (View) banner.getParent();
        assertTrue(banner.findViewById(R.id.image).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(web.getWindow().getDecorView(), "Help centre"));
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/help?lang="));
    }

    @Test
    public void categoryViewAllPagesOnScroll() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View shelf = rowOf(waitForText(main.findViewById(R.id.rycShelfRoot), "Action"), "Action");
        while (shelf.findViewById(R.id.btnViewAll) == null) shelf = (View) shelf.getParent();
        assertTrue(shelf.findViewById(R.id.btnViewAll).performClick());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllContentActivity.class.getName(), next.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllContentActivity.class, next).setup().visible().get();
        RecyclerView grid = all.findViewById(R.id.rycList);
        waitForItems(grid, 30);
        assertEquals(30, grid.getAdapter().getItemCount());
        grid.scrollToPosition(29);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), grid.getHeight());
        waitForItems(grid, 31);
        assertEquals(31, grid.getAdapter().getItemCount());
    }

    @Test
    public void signInBannerAsksAGuestToSignIn() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View banner = findText(waitForText(main.findViewById(R.id.rycShelfRoot), "Members"), "Members");
        while (banner.findViewById(R.id.image) == null) banner = (View) banner.getParent();
        assertTrue(banner.findViewById(R.id.image).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginTrueIdWarningDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void waitForItems(RecyclerView list, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; list.getAdapter().getItemCount() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The item list of the shelf titled title. */
    private static RecyclerView rowOf(View shelves, String title) {
        View shelf = findText(shelves, title);
        while (shelf.findViewById(R.id.rycList) == null) shelf = (View) shelf.getParent();
        return shelf.findViewById(R.id.rycList);
    }


    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View waitForText(View root, String... text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(root);
            if (texts(root, new ArrayList<>()).containsAll(Arrays.asList(text))) break;
            Thread.sleep(50);
        }
        return root;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
