package com.peltebex.truetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.ReminderManager;
import com.peltebex.truetv.EPG.NewEPG;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class EpgTest {

    private TimeZone zone;

    /** The app reads the guide's UTC times as device-local plus 7 h, so the device is one on UTC+7 (the service's zone). */
    @Before
    public void deviceOnUtcPlus7() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"));
        EpgContentLibrary.Companion.clear();
    }

    @After
    public void restore() throws Exception {
        TimeZone.setDefault(zone);
        EpgContentLibrary.Companion.clear();
        Field instance = ReminderManager.class.getDeclaredField("reminderManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The Live tab's "all schedule" opens the guide; tomorrow lists ch001's programmes at their times; a row plays the channel, or hands it back to the player (1001). */
    @Test
    public void guideListsTheServedProgrammesOfTheChosenDay() throws Exception {
        EpgActivity epg = openGuideFromLiveTab();
        RecyclerView days = epg.findViewById(R.id.schedule_date);
        holder(days, 8).itemView.performClick();
        RecyclerView rows = awaitRows(epg, 7);
        assertEquals(Arrays.asList("00:00", "06:00", "09:00", "12:00", "14:00", "18:00", "21:00"), column(rows, R.id.tvTime));
        assertEquals(Arrays.asList("Evening News", "Morning News", "Midday Report", "Midday Report", "Morning News", "Evening News", "Midday Report"),
                column(rows, R.id.tvTitle));

        holder(rows, 1).itemView.performClick();
        Intent player = shadowOf(epg).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("c1001", player.getStringExtra("CHANNEL_ID"));

        Intent fromPlayer = new Intent(RuntimeEnvironment.getApplication(), EpgActivity.class)
                .putExtra("CHANNEL_CODE", "ch001").putExtra("CHANNEL_REQUEST_RESULT", true);
        EpgActivity forResult = Robolectric.buildActivity(EpgActivity.class, fromPlayer).setup().visible().get();
        holder(awaitRows(forResult, 7), 0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).getResultCode());
        assertEquals("c1001", shadowOf(forResult).getResultIntent().getStringExtra("CHANNEL_ID"));
    }

    /** Every channel of the category lies on the screen and a tap loads its guide; the category picker lists the categories; picking one shows its channels and the guide of its first channel. */
    @Test
    public void categoryPickerChangesTheChannelList() throws Exception {
        EpgActivity epg = openGuideFromLiveTab();
        RecyclerView channels = epg.findViewById(R.id.schedule_channel);
        int allChannels = channels.getAdapter().getItemCount();
        View second = channels.getLayoutManager().findViewByPosition(1);
        assertNotNull("the second channel is not laid out", second);
        Rect shown = new Rect();
        assertTrue(second.getGlobalVisibleRect(shown));
        assertEquals(second.getWidth(), shown.width());
        second.performClick();
        assertEquals("ch002", program(awaitRows(epg, 0), 0).getChannelCode());

        epg.findViewById(R.id.baseFragment).findViewById(R.id.appBar).findViewById(R.id.titleContainer).performClick();
        Intent pick = shadowOf(epg).getNextStartedActivity();
        assertEquals(SelectScheduleCateActivity.class.getName(), pick.getComponent().getClassName());
        SelectScheduleCateActivity picker = Robolectric.buildActivity(SelectScheduleCateActivity.class, pick).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rycList);
        layout(picker);
        View documentary = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if ("Documentary".contentEquals(title.getText())) documentary = list.getChildAt(i);
        }
        assertNotNull("no Documentary row", documentary);
        documentary.performClick();
        assertTrue(picker.isFinishing());

        shadowOf(epg).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Documentary", ((TextView) epg.findViewById(R.id.baseFragment).findViewById(R.id.appBar).findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals(5, allChannels);
        assertEquals(1, channels.getAdapter().getItemCount());
        assertEquals("Ocean Life", column(awaitRows(epg, 5), R.id.tvTitle).get(0));
    }

    /** A bell sets an alarm 180 s before the start, the reminder list shows it, a second tap clears the alarm. */
    @Test
    public void bellSetsAndClearsTheReminder() throws Exception {
        EpgActivity epg = openGuideFromLiveTab();
        holder(epg.<RecyclerView>findViewById(R.id.schedule_date), 8).itemView.performClick();
        RecyclerView rows = awaitRows(epg, 7);
        EpgProgramEntity programme = program(rows, 5);

        holder(rows, 5).itemView.findViewById(R.id.btnAlarm).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) epg.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no alarm", alarm);
        long expected = programme.getStartTimeStamp() - 180_000 + (System.currentTimeMillis() - CoreApplication.getAppCurrentTimeStamp());
        assertTrue(alarm.getTriggerAtMs() + " vs " + expected, Math.abs(alarm.getTriggerAtMs() - expected) <= 2_000);
        assertTrue(DataManager.getReminderManager().isSetNotification("ch001", programme));

        AllReminderActivity reminders = Robolectric.buildActivity(AllReminderActivity.class).setup().visible().get();
        layout(reminders);
        List<String> shown = texts(reminders.findViewById(R.id.rycList));
        assertTrue(shown.toString(), shown.contains("Evening News") && shown.contains("18:00") && shown.contains("Local News 24"));

        holder(rows, 5).itemView.findViewById(R.id.btnAlarm).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(DataManager.getReminderManager().isSetNotification("ch001", programme));
        // the reminder list shows the cleared alarm as off
        assertFalse(DataManager.getReminderManager().getReminderItemEntity(epg).get(0).isAlarm());
    }

    /** The fired alarm posts a reminder whose "watch now" opens LauncherActivity on the channel; none when notifications are off. */
    @Test
    public void firedAlarmNotifiesUnlessNotificationsAreOff() throws Exception {
        EpgActivity epg = openGuideFromLiveTab();
        holder(epg.<RecyclerView>findViewById(R.id.schedule_date), 8).itemView.performClick();
        RecyclerView rows = awaitRows(epg, 7);
        holder(rows, 5).itemView.findViewById(R.id.btnAlarm).performClick();
        PendingIntent fire = shadowOf((AlarmManager) epg.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        NotificationManager notifications = (NotificationManager) epg.getSystemService(Context.NOTIFICATION_SERVICE);

        SettingRealm.getInstance().setIsNotificationOff(true);
        try {
            fire.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        } finally {
            SettingRealm.getInstance().setIsNotificationOff(false);
        }

        fire.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        FrameLayout parent = new FrameLayout(epg);
        View content = posted.get(0).contentView.apply(epg, parent);
        assertTrue(texts(content).toString(), texts(content).toString().contains("Evening News"));
        content.findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", open);
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tv", open.getStringExtra("content_type"));
        assertEquals("ch001", open.getStringExtra("content_id"));
    }

    private static EpgActivity openGuideFromLiveTab() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        main.findViewById(R.id.navigation_tv).performClick();
        View schedule = null;
        for (long end = System.currentTimeMillis() + 10_000; schedule == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(main);
            schedule = main.findViewById(R.id.all_schedule);
        }
        assertNotNull("no live card", schedule);
        schedule.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EpgActivity.class.getName(), next.getComponent().getClassName());
        EpgActivity epg = Robolectric.buildActivity(EpgActivity.class, next).setup().visible().get();
        awaitRows(epg, 0);
        return epg;
    }

    private static RecyclerView awaitRows(Activity epg, int count) throws InterruptedException {
        RecyclerView rows = epg.findViewById(R.id.epg).findViewById(R.id.epg_content);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() >= Math.max(count, 1)) break;
        }
        layout(epg);
        assertEquals(View.VISIBLE, rows.getVisibility());
        if (count > 0) assertEquals(count, rows.getAdapter().getItemCount());
        return rows;
    }

    private static EpgProgramEntity program(RecyclerView rows, int position) {
        return ((NewEPG.NewEPGAdapter) rows.getAdapter()).getEpgEntities().get(position);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    private static List<String> column(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(((TextView) holder(rows, i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
