package com.peltebex.truetv.ChromeCast;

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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.DataWarningDialog;
import com.peltebex.truetv.Dialog.cast.MyMediaRouteControllerDialog;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoVodPlayer;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.ExpandedControlsActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class CastTest {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** A cast session started while a channel plays moves it to the device (its CastVideoEntity as MediaInfo); the expanded controls show it and pause it. */
    @Test
    public void castSessionMovesTheChannelToTheDevice() throws Exception {
        MainActivity main = openLiveTab();
        PlayerActivity player = tapChannel(main, "c1001");
        playWhenAsked(() -> mediaUri(player) != null);

        CastSession session = sessions().startStandInSession("Living Room TV");
        RemoteMediaClient device = session.getRemoteMediaClient();
        playWhenAsked(() -> device.getMediaInfo() != null);

        MediaInfo info = device.getMediaInfo();
        assertNotNull("nothing was cast", info);
        assertEquals(LocalBackend.start().url() + "stream/live/ch001.m3u8", info.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.getStreamType());
        assertEquals("Local News 24", info.getMetadata().getString("title"));
        assertTrue(device.isPlaying());
        assertFalse(player(player).getPlayWhenReady());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tvCastMessage).getVisibility());

        ActivityController<ExpandedControlsActivity> controls = track(Robolectric.buildActivity(ExpandedControlsActivity.class).setup());
        View root = controls.get().getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("Living Room TV") && texts(root).contains(info.getContentId()));
        find(root, ImageView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(device.isPlaying());
    }

    /** Gate: a channel whose config forbids casting (allow_chrome_cast "no") ends the cast session and plays on the phone. */
    @Test
    public void channelThatForbidsCastingEndsTheSession() throws Exception {
        StartApp.signIn("sso-1001");
        sessions().startStandInSession("Living Room TV");
        MainActivity main = openLiveTab();
        tapChannel(main, "c1001");
        RemoteMediaClient device = sessions().getCurrentCastSession().getRemoteMediaClient();
        playWhenAsked(() -> device.getMediaInfo() != null);
        assertNotNull(device.getMediaInfo());
        closePlayers();

        PlayerActivity forbidden = tapChannel(main, "c4004");
        playWhenAsked(() -> mediaUri(forbidden) != null);

        assertNull(sessions().getCurrentCastSession());
        assertNull(device.getMediaInfo());
        assertEquals(LocalBackend.start().url() + "stream/live/ch004.m3u8", String.valueOf(mediaUri(forbidden)));
    }

    /** Gate: the movie player casts a free title to the device, but a TVOD title (tvod_allow_cast off) ends the session. */
    @Test
    public void tvodTitleEndsTheSessionWhileFreeTitlesCast() throws Exception {
        sessions().startStandInSession("Living Room TV");
        RemoteMediaClient device = sessions().getCurrentCastSession().getRemoteMediaClient();
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        PlayerActivity free = openMovie(main, 2, "The Long Road");
        find(free.getWindow().getDecorView(), TrueVideoVodPlayer.class).findViewById(R.id.viewBlocker).performClick();
        playWhenAsked(() -> device.getMediaInfo() != null);
        assertNotNull("nothing was cast", device.getMediaInfo());
        assertEquals(LocalBackend.start().url() + "stream/vod/mv1001.m3u8", device.getMediaInfo().getContentId());
        assertEquals("The Long Road", device.getMediaInfo().getMetadata().getString("title"));
        assertNull(mediaUri(free));
        closePlayers();

        openMovie(main, 0, "Paper Moon");
        assertFalse(ConfigManager.tvod_allow_cast);
        assertNull(sessions().getCurrentCastSession());
        assertNull(device.getMediaInfo());
    }

    /** From the cast button: the chooser lists the stand-in device, picking it moves the playing movie there; then the button opens the app's controller, whose stop button hands playback back to the phone. */
    @Test
    public void castButtonPicksTheDeviceAndTheControllerStopsCasting() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        PlayerActivity player = openMovie(main, 2, "The Long Road");
        TrueVideoVodPlayer vod = find(player.getWindow().getDecorView(), TrueVideoVodPlayer.class);
        vod.findViewById(R.id.viewBlocker).performClick();
        playWhenAsked(() -> mediaUri(player) != null);
        View button = vod.findViewById(R.id.media_route_button);
        assertEquals(View.VISIBLE, button.getVisibility());

        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = layoutTall(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ListView devices = find(chooser, ListView.class);
        assertEquals("Living Room TV", ((TextView) devices.getChildAt(0)).getText().toString());
        devices.performItemClick(devices.getChildAt(0), 0, devices.getItemIdAtPosition(0));
        RemoteMediaClient device = sessions().getCurrentCastSession().getRemoteMediaClient();
        playWhenAsked(() -> device.getMediaInfo() != null);
        assertNotNull("nothing was cast", device.getMediaInfo());
        assertEquals("The Long Road", device.getMediaInfo().getMetadata().getString("title"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.tvCastMessage).getVisibility());
        assertEquals("Living Room TV", ((TextView) player.findViewById(R.id.tvCastMessage)).getText().toString());

        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog controller = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(controller), controller instanceof MyMediaRouteControllerDialog);
        findText(controller.getWindow().getDecorView(), "Stop casting").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sessions().getCurrentCastSession());
        assertNull(device.getMediaInfo());
        assertEquals(View.GONE, player.findViewById(R.id.tvCastMessage).getVisibility());
        assertEquals(View.VISIBLE, find(vod, PlayerView.class).getVisibility());
        assertEquals(LocalBackend.start().url() + "stream/vod/mv1001.m3u8", String.valueOf(mediaUri(player)));
    }

    @After
    public void restore() {
        sessions().endCurrentSession(true);
        ChromeCastManager.getInstance().setCastSession(null);
        closePlayers();
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        SubscriptionContentLibrary.Companion.clear();
        LocalBackend.start().state().reset();
    }

    // --- helpers ---

    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    private static MainActivity openLiveTab() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull(main);
        main.findViewById(R.id.navigation_tv).performClick();
        waitFor(() -> !collect(main.findViewById(R.id.allChannelPanel), R.id.cardItem, new ArrayList<>()).isEmpty());
        return main;
    }

    /** Taps the Live tab's card of channelId and opens the player with the intent that tap starts. */
    private PlayerActivity tapChannel(MainActivity main, String channelId) {
        for (View card : collect(main.findViewById(R.id.allChannelPanel), R.id.cardItem, new ArrayList<>())) {
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && channelId.equals(next.getStringExtra("CHANNEL_ID"))) {
                PlayerActivity player = track(Robolectric.buildActivity(PlayerActivity.class, next).setup().visible()).get();
                shadowOf(Looper.getMainLooper()).idle();
                return player;
            }
        }
        throw new AssertionError("no card opens " + channelId);
    }

    /** Taps the card at position of the Discover shelf "New movies" and opens the player it starts, once it shows title. */
    private PlayerActivity openMovie(MainActivity main, int position, String title) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        waitFor(() -> findText(layoutTall(root), "New movies") != null);
        View row = findText(root, "New movies");
        while (row.findViewById(R.id.rycList) == null) row = (View) row.getParent();
        RecyclerView list = row.findViewById(R.id.rycList);
        list.scrollToPosition(position);
        layoutTall(root);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View card = item.findViewById(R.id.card_view) != null ? item.findViewById(R.id.card_view) : item;
        assertTrue(card.performClick());
        PlayerActivity player = track(Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible()).get();
        waitFor(() -> texts(layoutTall(player.getWindow().getDecorView())).contains(title));
        return player;
    }

    private static View layoutTall(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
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

    private <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    private void closePlayers() {
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Waits for done, answering the data-warning dialog (Robolectric's network is mobile data) with its play button whenever it shows. */
    private static void playWhenAsked(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DataWarningDialog && d.isShowing()) d.findViewById(R.id.btnDataWarningPlay).performClick();
            }
            return done.getAsBoolean();
        });
    }


    private static Player player(Activity activity) {
        PlayerView view = find(activity.getWindow().getDecorView(), PlayerView.class);
        return view == null ? null : view.getPlayer();
    }

    private static android.net.Uri mediaUri(Activity activity) {
        Player player = player(activity);
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item == null || item.playbackProperties == null ? null : item.playbackProperties.uri;
    }

    private static List<View> collect(View view, int id, List<View> out) {
        if (view == null) return out;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }


    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
