package com.vellelia.universesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Firebase.PushAndLinkTest;
import com.peltebex.truetv.Fragment.MoviePlayerTest;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.views.AvatarImageView;
import com.vellelia.universesdk.views.TrueWifiMiniView;
import com.vellelia.universesdk.views.UniverseCropProfileActivity;
import com.vellelia.universesdk.views.UniverseFragment;
import com.vellelia.universesdk.views.UniverseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class UniverseTest {
    private static final String USER = "sso-1001";
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final String storageDir = System.getProperty("firebase.storage.dir");

    @After
    public void tearDown() {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        ConfigHelper.getInstance().setSsoid("");
        if (storageDir == null) System.clearProperty("firebase.storage.dir");
        else System.setProperty("firebase.storage.dir", storageDir);
    }

    private static MainActivity start() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        return main;
    }

    private static UniverseFragment openProfileMenu(MainActivity main) {
        main.findViewById(R.id.iconBtnRightContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UniverseFragment menu = (UniverseFragment) main.getSupportFragmentManager().findFragmentByTag("UniverseFragment");
        assertNotNull("profile menu not shown", menu);
        return menu;
    }

    /** The app bar's universe icon opens the profile menu with its avatar, Wi-Fi button and close label. */
    @Test
    public void universeIconOpensTheProfileMenu() throws Exception {
        MainActivity main = start();
        UniverseFragment menu = openProfileMenu(main);
        assertTrue(menu.getDialog().isShowing());
        View root = menu.getView();
        assertTrue(root.findViewById(R.id.universeAvatarView) instanceof AvatarImageView);
        assertEquals(View.VISIBLE, root.findViewById(R.id.universeTrueWifiMiniView).getVisibility());
        assertEquals("Close", ((android.widget.TextView) root.findViewById(R.id.universeCloseView)).getText().toString());

        root.findViewById(R.id.universeCloseView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("UniverseFragment"));
    }

    /** A signed-in user's avatar (set on My List) picks a photo through the crop screen (7520), which stores it in the "universe" Storage and caches it. */
    @Test
    public void avatarPicksAPhotoThroughTheCropScreenAndCachesIt() throws Exception {
        File bucket = Files.createTempDirectory("universe-storage").toFile();
        System.setProperty("firebase.storage.dir", bucket.getPath());
        StartApp.signIn(USER);
        MainActivity main = start();
        main.findViewById(R.id.navigation_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(USER, ((AvatarImageView) main.findViewById(R.id.imgProfile)).getSSOID());

        UniverseFragment menu = openProfileMenu(main);
        menu.getView().findViewById(R.id.universeAvatarActualImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7520, crop.requestCode);
        assertEquals(UniverseCropProfileActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UniverseCropProfileActivity.MENU_SELECT_PHOTO, crop.intent.getIntExtra(UniverseCropProfileActivity.KEY_MENU, 0));

        UniverseCropProfileActivity cropActivity = Robolectric.buildActivity(UniverseCropProfileActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(cropActivity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PNG));
        shadowOf(cropActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        View save = ((ViewGroup) ((ViewGroup) cropActivity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        save.performClick();

        File stored = new File(bucket, "universe/profile/" + USER + ".jpg");
        File cached = new File(main.getCacheDir(), USER);
        for (long end = System.currentTimeMillis() + 5_000; !(cropActivity.isFinishing() && cached.isFile()) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        assertTrue("photo not stored", stored.isFile() && stored.length() > 0);
        assertTrue("avatar not cached", cached.isFile());
        assertArrayEquals(Files.readAllBytes(stored.toPath()), Files.readAllBytes(cached.toPath()));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The package notice under the channel list opens the package page as a form post of the user, language, callback and version. */
    @Test
    public void packageLinkOpensTheSubscriptionDialog() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.navigation_tv).performClick();
        RecyclerView list = main.findViewById(R.id.allChannelPanel).findViewById(R.id.rycList);
        View notice = null;
        for (long end = System.currentTimeMillis() + 10_000; notice == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                layout(main);
                notice = list.findViewById(R.id.tvStatusSearch);
            }
        }
        assertNotNull("package notice not shown", notice);
        // the SDK ignores a second dialog within a second of uptime, as for a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("UniverseFragment"));
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("UniverseSubscriptionDialogFragment");
        assertNotNull("subscription dialog not shown", page);
        assertEquals(main.getString(R.string.subscription_web_url_mypackage), page.getArguments().getString("universe.page_url"));
        String form = page.getArguments().getString("universe.post_data");
        assertTrue(form, form.contains("callback_url=" + main.getString(R.string.app_schema)) && form.endsWith("&version=v3"));
    }

    /** A signed-in user's profile menu shows the entries of the "universe" app's menu and the avatar from its Storage; an entry opens its content through the app's links. */
    @Test
    public void profileMenuShowsItsEntriesAndAvatarAndAnEntryOpensItsContent() throws Exception {
        File bucket = Files.createTempDirectory("universe-storage").toFile();
        File avatar = new File(bucket, "universe/profile/" + USER + ".jpg");
        assertTrue(avatar.getParentFile().mkdirs());
        Files.write(avatar.toPath(), PNG);
        System.setProperty("firebase.storage.dir", bucket.getPath());
        StartApp.signIn(USER);
        MainActivity main = start();
        View root = openProfileMenu(main).getView();
        ImageView photo = root.findViewById(R.id.universeAvatarActualImageView);
        for (long end = System.currentTimeMillis() + 10_000; !(photo.getDrawable() instanceof RoundedBitmapDrawable) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("avatar not shown", photo.getDrawable() instanceof RoundedBitmapDrawable);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UniverseView ring = root.findViewById(R.id.universeView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < ring.getChildCount(); i++) {
            View child = ring.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) labels.add(((TextView) child).getText().toString());
        }
        assertEquals(Arrays.asList("Live TV", "Movies", "Series"), labels);

        Intent link = tapEntry(main, ring, 0);
        assertEquals(LauncherActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("c2002", PushAndLinkTest.find(PushAndLinkTest.launch(link), PlayerActivity.class).getStringExtra("CHANNEL_ID"));

        Intent series = PushAndLinkTest.find(PushAndLinkTest.launch(tapEntry(main, ring, 2)), PlayerActivity.class);
        assertEquals("e2001-1", ((VodPlayerEnvelope) series.getSerializableExtra("KEY_MODEL_MoviePlayerFragment")).getEpisodeId());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, series).setup().visible().get();
        MoviePlayerTest.tapPlay(player);
        assertEquals(MoviePlayerTest.STREAM + "e2001-1.m3u8", MoviePlayerTest.uri(player));
        assertEquals(View.GONE, player.findViewById(R.id.errorMessageContainer).getVisibility());
    }

    /** Taps the ring's entry with this tag and returns the link it opens. */
    private static Intent tapEntry(MainActivity main, UniverseView ring, int tag) {
        View entry = ring.findViewWithTag(tag);
        float x = entry.getTranslationX() + entry.getWidth() / 2f;
        float y = entry.getTranslationY() + entry.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertNotNull("entry opened nothing", link);
        return link;
    }

    /**
     * The profile menu's Wi-Fi button opens the TrueWiFi portal of its setting, which the local back-end serves; on the
     * portal's hotspot values the page posts the SSOID there: a guest's empty one is refused, a signed-in user's is signed in.
     */
    @Test
    public void wifiButtonOpensThePortalOfItsSettingAndSignsTheUserIn() throws Exception {
        MainActivity main = start();
        WebView page = openPortal(main);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(LocalBackend.start().url() + "wifiauthen/login.do", url);
        assertEquals(System.getProperty("truetv.host.wifi_portal") + "wifiauthen/login.do", url);

        HttpURLConnection c = (HttpURLConnection) new URL(url + "?VLAN=12").openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("TrueWiFi login") && html.contains("value=\"127.0.0.1\"") && html.contains("value=\"12\""));
        }

        BackendState state = LocalBackend.start().state();
        portalLogin(page, "10.0.0.8");
        assertNull("guest signed in", state.hotspotUser("10.0.0.8"));
        StartApp.signIn(USER);
        portalLogin(openPortal(main), "10.0.0.7");
        assertEquals(USER, state.hotspotUser("10.0.0.7"));
    }

    private static WebView openPortal(MainActivity main) {
        UniverseFragment menu = openProfileMenu(main);
        TrueWifiMiniView wifi = menu.getView().findViewById(R.id.universeTrueWifiMiniView);
        wifi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment portal = menu.getFragmentManager().findFragmentByTag("UniverseFreeWifiDialogFragment");
        assertNotNull("portal dialog not shown", portal);
        return (WebView) ((ViewGroup) portal.getView()).getChildAt(0);
    }

    /** Hands the page the portal's redirect with the hotspot values of address ip and waits for the login the SDK posts. */
    private static void portalLogin(WebView page, String ip) throws Exception {
        BackendState state = LocalBackend.start().state();
        long posts = portalPosts(state);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                shadowOf(page).getLastLoadedUrl() + "?wlanuserip=" + ip + "&nasip=10.0.0.1&VLAN=12&wlanparameter=a1b2c3");
        for (long end = System.currentTimeMillis() + 10_000; portalPosts(state) == posts && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no login posted", portalPosts(state) > posts);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long portalPosts(BackendState state) {
        return state.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("wifiauthen/login.do")).count();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

}
