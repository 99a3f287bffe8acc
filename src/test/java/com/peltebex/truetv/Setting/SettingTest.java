package com.peltebex.truetv.Setting;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.AppPreferences;
import com.peltebex.truetv.Develop.DevelopActivity;
import com.peltebex.truetv.Dialog.AutoPlayDialog;
import com.peltebex.truetv.Dialog.LanguageDialog;
import com.peltebex.truetv.Model.DeveloperEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.View.ShelfLiveNowView;
import com.peltebex.truetv.activity.AboutUsActivity;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.constant.RealmConfigConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class SettingTest {

    private static final int NOTIFICATION = 1, AUTOPLAY = 2, LANGUAGE = 3, FEEDBACK = 5, ABOUT = 7;

    private static RecyclerView drawerList(Activity main) {
        RecyclerView list = main.findViewById(R.id.drawerContainer).findViewById(R.id.rycList);
        return layOut(list);
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerShowsTheGuestRows() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        RecyclerView list = drawerList(main);
        assertEquals(9, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "Notifications", "Autoplay videos", "Language", "English", "Other", "Contact us", "FAQ", "About")));
        assertFalse(shown.contains("My package"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginButtonContainer).getVisibility());
    }

    @After
    public void restoreSettings() {
        CoreApplication.setLanguage("en");
        Hawk.put("HAWK_AUTO_PLAY_LIVE_CARD", "AUTO_PLAY_WIFI_ONLY");
    }

    @Test
    public void autoplayChoiceDecidesWhetherTheLiveCardPlays() throws Exception {
        List<PlayerView> off = liveCardPlayersAfterChoosing(2);
        assertFalse(off.isEmpty());
        for (PlayerView view : off) assertNull(view.getPlayer());

        List<PlayerView> on = liveCardPlayersAfterChoosing(0);
        assertFalse(on.isEmpty());
        boolean attached = false;
        for (PlayerView view : on) attached |= view.getPlayer() != null;
        assertTrue(attached);
    }

    /** Picks an autoplay option in the drawer's dialog, then taps the play frame of every channel card of the Live tab's live card. */
    private static List<PlayerView> liveCardPlayersAfterChoosing(int option) throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        row(drawerList(main), AUTOPLAY).findViewById(R.id.btnItemContent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoPlayDialog && dialog.isShowing());
        row(layOut((RecyclerView) dialog.findViewById(R.id.rycList)), option).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        texts(drawerList(main), shown);
        assertTrue(shown.toString(), shown.contains(main.getString(option == 2 ? R.string.txt_no_auto_play : R.string.txt_auto_network_and_wifi)));

        main.findViewById(R.id.navigation_tv).performClick();
        List<PlayerView> players = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; players.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            idle();
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 4000);
            ShelfLiveNowView card = find(root, ShelfLiveNowView.class);
            if (card == null) continue;
            RecyclerView cards = card.findViewById(R.id.shelf_content_pagger);
            cards.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            cards.layout(0, 0, 6000, cards.getMeasuredHeight());
            for (int i = 0; i < cards.getChildCount(); i++) {
                View playFrame = cards.getChildAt(i).findViewById(R.id.playFrame);
                if (playFrame == null || cards.getChildAt(i).findViewById(R.id.cardView).getVisibility() != View.VISIBLE) continue;
                playFrame.performClick();
                players.add((PlayerView) cards.getChildAt(i).findViewById(R.id.playerView));
            }
        }
        idle();
        return players;
    }

    @Test
    public void contactUsWritesAnEmailToTheConfiguredAddress() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        row(drawerList(main), FEEDBACK).findViewById(R.id.btnItemContent).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        String address = CoreApplication.getFirebaseRemoteConfig().getString("email_feedback");
        assertFalse(address.isEmpty());
        assertEquals("mailto:" + address, email.getDataString());
    }


    @Test
    public void choosingThaiStoresItAndRestartsInThai() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        row(drawerList(main), LANGUAGE).findViewById(R.id.btnItemContent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageDialog && dialog.isShowing());
        RecyclerView languages = layOut((RecyclerView) dialog.findViewById(R.id.rycList));
        row(languages, 0).performClick();
        idle();

        assertEquals("th", RealmManager.getSettingRealm().getAppLanguage());
        assertTrue(CoreApplication.isThaiLang());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity again = StartApp.startToMain(30_000);
        assertNotNull(again);
        assertEquals("th", again.getResources().getConfiguration().locale.getLanguage());
        List<String> shown = new ArrayList<>();
        texts(drawerList(again), shown);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "การแจ้งเตือน", "เล่นวิดีโออัตโนมัติ", "ภาษา", "ไทย", "อื่นๆ", "ติดต่อเรา", "เกี่ยวกับ")));
    }

    @Test
    public void theSettingsStoreIsLockedWithAKeyOfThisInstallsOwn() {
        // The app has opened its Realm on start with the key that it made and kept.
        byte[] key = RealmConfigConstant.getRealmXx();
        assertArrayEquals(key, RealmConfigConstant.getRealmXx());
        // A new install starts with empty preferences and makes another key.
        new AppPreferences(CoreApplication.getCoreContext()).getPrefsEditor().clear().commit();
        assertFalse(Arrays.equals(key, RealmConfigConstant.getRealmXx()));
    }

    @Test
    public void notificationSwitchUnsubscribesAndSubscribesTheTopic() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        String topic = main.getString(R.string.firebase_topic_notification);
        assertTrue(topics.contains(topic));
        CompoundButton toggle = row(drawerList(main), NOTIFICATION).findViewById(R.id.iconToggle);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        assertFalse(topics.contains(topic));
        assertTrue(RealmManager.getSettingRealm().isNotificationOff());

        toggle.performClick();
        assertTrue(topics.contains(topic));
        assertFalse(RealmManager.getSettingRealm().isNotificationOff());
    }

    @Test
    public void aboutOpensAboutUsWithTheVersion() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        row(drawerList(main), ABOUT).findViewById(R.id.btnItemContent).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().visible().get();
        RecyclerView list = layOut((RecyclerView) about.findViewById(R.id.rycList));
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains(CoreApplication.getAppVersionNameDisplay()));
    }

    @Test
    public void developerMenuIsGatedFromAboutAndWorksStartedDirectly() throws Exception {
        StartApp.startToMain(30_000);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().visible().get();
        row(layOut((RecyclerView) about.findViewById(R.id.rycList)), 0).performLongClick();
        assertNull(shadowOf(about).getNextStartedActivity());

        Activity develop = Robolectric.buildActivity(DevelopActivity.class).setup().visible().get();
        assertEquals(View.GONE, develop.findViewById(R.id.edtPassword).getVisibility());
        RecyclerView list = layOut((RecyclerView) develop.findViewById(R.id.rycList));
        assertEquals(3, list.getAdapter().getItemCount());
        ((CompoundButton) row(list, 1).findViewById(R.id.tgg)).performClick();
        assertTrue(DeveloperEntity.getInstance().isAnalyticEnable());
    }
}
