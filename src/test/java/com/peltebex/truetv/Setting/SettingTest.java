package com.peltebex.truetv.Setting;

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

import com.google.firebase.messaging.FirebaseMessaging;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Develop.DevelopActivity;
import com.peltebex.truetv.Dialog.LanguageDialog;
import com.peltebex.truetv.Model.DeveloperEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.AboutUsActivity;
import com.peltebex.truetv.activity.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class SettingTest {

    private static final int NOTIFICATION = 1, LANGUAGE = 3, ABOUT = 7;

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
    public void backToEnglish() {
        CoreApplication.setLanguage("en");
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
