package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltebex.truetv.StartApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.DataWarningDialog;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.Dialog.MovieModeDialog;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Dialog.NoPackageOPPADialog;
import com.peltebex.truetv.CustomResources.FingerPrintView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.View.ShelfCatchUpView;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoCatchUpPlayer;
import com.peltebex.truetv.activity.EpgActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LivePlayerTest {

    private static final String STREAMER = "pk-streamer/v1/streamer";

    /** A channel tap on the Live tab requests its live stream and the player gets the stand-in's URL; the list under it shows the channels. */
    @Test
    public void channelTapPlaysTheServedLiveStream() throws Exception {
        MainActivity main = LiveTvTest.openLiveTab();
        ActivityController<PlayerActivity> player = tapChannel(main, "c1001");
        playOnMobileData();

        Uri uri = waitForMedia(player.get());
        assertEquals(LocalBackend.start().url() + "stream/live/ch001.m3u8", uri.toString());
        assertNotNull(streamRequest("type=live", "id=c1001"));
        List<String> texts = texts(layout(player.get()));
        assertTrue(texts.toString(), texts.contains("Nature World") && texts.contains("Kids Time") && texts.contains("Vision Movies"));

        // the programme row opens on its guide description alone
        openProgrammeRow(player.get());
    }

    /** The schedule button opens EpgActivity for result 1001; the CHANNEL_ID it returns is played next. */
    @Test
    public void scheduleResultSwitchesTheChannel() throws Exception {
        StartApp.signIn("sso-1001");
        MainActivity main = LiveTvTest.openLiveTab();
        ActivityController<PlayerActivity> player = tapChannel(main, "c1001");
        playOnMobileData();
        waitForMedia(player.get());

        layout(player.get()).findViewById(R.id.btnSchedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult epg = shadowOf(player.get()).getNextStartedActivityForResult();
        assertEquals(EpgActivity.class.getName(), epg.intent.getComponent().getClassName());
        assertEquals(1001, epg.requestCode);
        assertEquals("ch001", epg.intent.getStringExtra("CHANNEL_CODE"));

        player.pause();
        shadowOf(player.get()).receiveResult(epg.intent, Activity.RESULT_OK, new Intent().putExtra("CHANNEL_ID", "c4004"));
        player.resume();
        playOnMobileData();
        waitFor(() -> String.valueOf(mediaUri(player.get())).endsWith("ch004.m3u8"));
        assertEquals(LocalBackend.start().url() + "stream/live/ch004.m3u8", String.valueOf(mediaUri(player.get())));
    }

    /** A catch-up item on the Live tab opens its programme; play requests type=catchup with its start time and the player plays that stream; its programme row, sticky tab row and Recommended tab show. */
    @Test
    public void catchUpItemPlaysFromItsStartTime() throws Exception {
        StartApp.signIn("sso-1001");
        MainActivity main = LiveTvTest.openLiveTab();
        layout(main);
        ShelfCatchUpView shelf = find(main.getWindow().getDecorView(), ShelfCatchUpView.class);
        assertNotNull("no catch-up shelf", shelf);
        ViewGroup items = find(shelf, android.support.v7.widget.RecyclerView.class);
        layout(items, 480, 400);
        items.getChildAt(0).findViewById(R.id.btnItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        PlayerActivity player = track(Robolectric.buildActivity(PlayerActivity.class, next).setup().visible()).get();
        View play = find(player.getWindow().getDecorView(), TrueVideoCatchUpPlayer.class).findViewById(R.id.btnPlay);
        waitFor(() -> {
            if (streamRequest("type=catchup") == null) play.performClick();
            return streamRequest("type=catchup") != null;
        });

        Uri uri = waitForMedia(player);
        BackendState.Recorded request = streamRequest("type=catchup", "id=c1001");
        assertNotNull(request);
        String stime = Uri.parse("http://x/?" + request.query).getQueryParameter("stime");
        assertTrue(stime, Long.parseLong(stime) * 1000 < System.currentTimeMillis());
        assertEquals(LocalBackend.start().url() + "stream/catchup/ch001.m3u8", uri.buildUpon().clearQuery().build().toString());
        assertEquals(stime, uri.getQueryParameter("stime"));

        // its programme row opens on the synopsis and the channel
        View row = openProgrammeRow(player);
        assertEquals(LiveTvContentLibrary.Companion.getInstance().getChannel("ch001").getTitle(), ((TextView) row.findViewById(R.id.tvActor)).getText().toString());

        // scrolled until the sticky tab row shows, the row lies over the list's top and the list stays where it was
        View root = player.getWindow().getDecorView();
        layout(root, 480, 800);
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.rycList);
        View sticky = root.findViewById(R.id.includeTab).findViewById(R.id.tabContainer);
        int listTop = top(list);
        for (int i = 0; i < 50 && sticky.getVisibility() != View.VISIBLE; i++) {
            list.scrollBy(0, 10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(root, 480, 800);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals(listTop, top(list));
        assertEquals(listTop, top(sticky));

        // its Recommended tab lists another programme, its title readable on its card
        find(sticky, TabLayout.class).getTabAt(1).select();
        MoviePlayerTest.idle(500);
        layout(root, 480, 3000);
        CardView card = find(list, CardView.class);
        TextView title = card.findViewById(R.id.tvTitle);
        assertTrue(title.length() > 0 && contrast(title.getCurrentTextColor(), card.getCardBackgroundColor().getDefaultColor()) >= 4.5);
    }

    /** Taps the programme row under the player and returns the row it opens: a description shows, and no detail label without its value. */
    private static View openProgrammeRow(Activity player) throws InterruptedException {
        layout(player).findViewById(R.id.view_item_title).performClick();
        MoviePlayerTest.idle(500);
        View row = (View) layout(player).findViewById(R.id.view_content_detail).getParent();
        List<String> texts = MoviePlayerTest.texts(row, new ArrayList<>());
        TextView description = row.findViewById(R.id.tvDescription);
        assertTrue(texts.toString(), description.isShown() && description.length() > 0
                && !description.getText().toString().equals(player.getString(R.string.txt_label_nodata)));
        assertFalse(texts.toString(), texts.contains("Genres") || texts.contains("Director") || texts.contains("Cast"));
        return row;
    }

    /** The contrast ratio of two colours, as WCAG defines it (1 to 21). */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /** Gate: a premium channel asks a guest to sign in and requests no stream. */
    @Test
    public void premiumChannelAsksAGuestToSignIn() throws Exception {
        MainActivity main = LiveTvTest.openLiveTab();
        ActivityController<PlayerActivity> player = tapChannel(main, "c2002");
        waitFor(() -> shown(LoginTrueIdWarningDialog.class) != null);

        assertNotNull(shown(LoginTrueIdWarningDialog.class));
        assertNull(streamRequest("id=c2002"));
        assertNull(mediaUri(player.get()));
    }

    /** Gate: the streamer's geo-block answer (499) shows the geo-blocking message instead of playing. */
    @Test
    public void geoBlockedStreamShowsItsMessage() throws Exception {
        MainActivity main = LiveTvTest.openLiveTab();
        LocalBackend.start().state().setCountry("US");
        ActivityController<PlayerActivity> player = tapChannel(main, "c1001");
        playOnMobileData();
        waitFor(() -> shown(GeneralDialog.class) != null);

        Dialog dialog = shown(GeneralDialog.class);
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.txt_message_geoblocking)));
        assertNull(mediaUri(player.get()));
    }

    /** Gate: a signed-in, registered user without the channel's package gets the no-watch dialog and no stream. */
    @Test
    public void channelOutsideTheUsersPackagesShowsThePackageDialog() throws Exception {
        StartApp.signIn("sso-1001");
        MainActivity main = LiveTvTest.openLiveTab();
        ActivityController<PlayerActivity> player = tapChannel(main, "c2002");
        waitFor(() -> shown(MovieModeDialog.class) != null);

        // a registered customer (every catalogue user) gets the no-watch path; c2002 is no TrueVisions channel, so MovieModeDialog("block_content")
        assertNotNull(shown(MovieModeDialog.class));
        assertNull(shown(NoPackageOPPADialog.class));
        assertNull(streamRequest("id=c2002"));
        assertNull(mediaUri(player.get()));
    }

    /** Gate: a DRM channel (watched through a TrueVisions package) hands the player a Widevine item with the stand-in's licence URL, never a clear stream. */
    @Test
    public void drmChannelPlaysOnlyWithTheLicenceUrl() throws Exception {
        ActivityController<PlayerActivity> player = playAsTvsGoldMember("c5005");

        MediaItem item = player(player.get()).getCurrentMediaItem();
        assertNotNull("no DRM item: " + item.playbackProperties.uri, item.playbackProperties.drmConfiguration);
        assertEquals(LocalBackend.start().url() + "drm/license?id=c5005", String.valueOf(item.playbackProperties.drmConfiguration.licenseUri));
        assertEquals(LocalBackend.start().url() + "stream/live/ch005.m3u8", item.playbackProperties.uri.toString());
    }

    /** A fingerprint channel asks for the fingerprint config every two minutes, also after a reply it can't apply; once stopped, a reply still in flight asks for nothing more. */
    @Test
    public void fingerprintChannelPollsItsConfigUntilStopped() throws Exception {
        ActivityController<PlayerActivity> player = playAsTvsGoldMember("c2002");
        waitFor(() -> fingerprintRequests() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        for (long end = System.currentTimeMillis() + 10_000; fingerprintRequests() < 2 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals(2, fingerprintRequests());

        find(player.get().getWindow().getDecorView(), FingerPrintView.class).stopService();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(500);
        assertEquals(2, fingerprintRequests());
    }

    /** Signs in sso-1001 with the TrueVisions Gold package and plays channelId from the Live tab. */
    private static ActivityController<PlayerActivity> playAsTvsGoldMember(String channelId) throws Exception {
        StartApp.signIn("sso-1001");
        LocalBackend.start().state().grantPackage("sso-1001", "PKG-TVS-GOLD");
        ActivityController<PlayerActivity> player = tapChannel(LiveTvTest.openLiveTab(), channelId);
        playOnMobileData();
        waitForMedia(player.get());
        return player;
    }

    private static int fingerprintRequests() {
        int count = 0;
        for (BackendState.Recorded r : LocalBackend.start().state().requests()) if (r.path.startsWith("truetv-fingerprint")) count++;
        return count;
    }

    @After
    public void restore() {
        closePlayers();
        signOut();
        SubscriptionContentLibrary.Companion.clear();
        LocalBackend.start().state().reset();
    }

    // --- helpers ---


    static void signOut() {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
    }

    /** Taps the Live tab's card of channelId and opens the player with the intent that tap starts. */
    static ActivityController<PlayerActivity> tapChannel(MainActivity main, String channelId) {
        for (View card : LiveTvTest.cards(main)) {
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && channelId.equals(next.getStringExtra("CHANNEL_ID"))) {
                ActivityController<PlayerActivity> player = track(Robolectric.buildActivity(PlayerActivity.class, next).setup().visible());
                shadowOf(Looper.getMainLooper()).idle();
                return player;
            }
        }
        throw new AssertionError("no card opens " + channelId);
    }

    private static final List<ActivityController<PlayerActivity>> players = new ArrayList<>();

    private static ActivityController<PlayerActivity> track(ActivityController<PlayerActivity> player) {
        players.add(player);
        return player;
    }

    /** Destroys the players a test opened (PlayerActivity.playerInstance is static). */
    static void closePlayers() {
        for (ActivityController<PlayerActivity> player : players) player.pause().stop().destroy();
        players.clear();
    }

    /** Answers the data-warning dialog (Robolectric's network is mobile data) with its play button. */
    static void playOnMobileData() throws InterruptedException {
        waitFor(() -> shown(DataWarningDialog.class) != null);
        Dialog warning = shown(DataWarningDialog.class);
        assertNotNull("no data warning", warning);
        warning.findViewById(R.id.btnDataWarningPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Player player(Activity activity) {
        PlayerView view = find(activity.getWindow().getDecorView(), PlayerView.class);
        return view == null ? null : view.getPlayer();
    }

    static Uri mediaUri(Activity activity) {
        Player player = player(activity);
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item == null || item.playbackProperties == null ? null : item.playbackProperties.uri;
    }

    static Uri waitForMedia(Activity activity) throws InterruptedException {
        waitFor(() -> mediaUri(activity) != null);
        Uri uri = mediaUri(activity);
        assertNotNull("the player got no media item", uri);
        return uri;
    }

    private static BackendState.Recorded streamRequest(String... parts) {
        for (BackendState.Recorded r : LocalBackend.start().state().requests()) {
            if (!r.path.contains(STREAMER) || r.query == null) continue;
            boolean all = true;
            for (String part : parts) all &= ("&" + r.query + "&").contains("&" + part + "&");
            if (all) return r;
        }
        return null;
    }

    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root, 480, 3000);
        return root;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }


    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
