/*
 * Keeps reminders for TV programs and football matches as JSON strings in a ReminderEntity, keyed
 * by content and start/end seconds. It schedules AlarmManager broadcasts to AlarmReceiver 180
 * seconds before start. toggleNotification reads a record's set_alert flag, then either cancels
 * the alarm and marks the record off, or schedules an alarm and writes the record; either way the
 * entity is persisted. showNotification turns the fired broadcast's extras into a heads-up
 * notification that opens LauncherActivity. getReminderItemEntity reads every stored record back
 * into display items. Private helpers dereference reminderEntity directly, so access must go
 * through getInstance, which loads it.
 */
package com.peltebex.truetv.Data.Manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.BoardCastReceiver.AlarmReceiver;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Model.ReminderEntity;
import com.peltebex.truetv.Data.Model.ReminderItemEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.R;
import com.peltebex.truetv.TimeUtils;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ReminderManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ReminderManager reminderManager = null;
    public static ReminderManager getInstance() {
        if (reminderManager == null) {
            reminderManager = new ReminderManager();
            // Loading before returning ensures reminderEntity is non-null for every public method.
            reminderManager.loadReminder();
        }

        return reminderManager;
    }

    private void loadReminder() {
        // The guard makes loading happen once per instance.
        if (reminderEntity == null) {
            reminderEntity = new ReminderEntity();
            reminderEntity.loadEntity();
        }
    }

    private void saveReminder() {
        if (reminderEntity != null) {
            reminderEntity.saveEntity();
        }
    }

    /**
     * Holds every reminder record plus the running alert-id counter; it is written back only
     * through saveReminder.
     */
    private ReminderEntity reminderEntity = null;

    /**
     * Timestamps are divided by 1000 to seconds, e.g. league "L", match "7", start 3600000, end
     * 9000000 gives "L_7_3600_9000".
     */
    public String keyForMatchEntity(FootballMatchEntity epgEntity) {
        long start = (long) (epgEntity.getMatchStartDateTimeStamp() / 1000);
        long end = (long) (epgEntity.getMatchEndDateTimeStamp() / 1000);
        return String.format("%s_%s_%s_%s", epgEntity.getLeagueCode(), epgEntity.getMatchId(), String.valueOf(start), String.valueOf(end));
    }

    /**
     * The channel code is part of the key, so one program on two channels gives two separate
     * reminders.
     */
    private String _key(String channelCode, EpgProgramEntity epgEntity) {
        long start = (long) (epgEntity.getStartTimeStamp() / 1000);
        long end = (long) (epgEntity.getEndTimeStamp() / 1000);
        return String.format("%s_%s_%s_%s_%s", channelCode, epgEntity.getTitleId(), epgEntity.getEpisodeId(), String.valueOf(start), String.valueOf(end));
    }

    public boolean isSetNotification(String channelCode, EpgProgramEntity epgEntity) {
        return hasNotification(_key(channelCode, epgEntity));
    }

    public boolean isSetNotification(FootballMatchEntity epgEntity) {
        return hasNotification(keyForMatchEntity(epgEntity));
    }

    public int toggleNotification(final String channelCode, final EpgProgramEntity epgEntity) {
        String katEachNoti = _key(channelCode, epgEntity);
        long startDate = (long) (epgEntity.getStartTimeStamp() / 1000);
        // 3 * 60 = 180 seconds early, e.g. start 3600 triggers at 3420 (server-time seconds).
        long triggerDate = startDate - 3 * 60;
        boolean setAlert = hasNotification(katEachNoti);
        // 1 means the reminder was switched on and -1 switched off; this is returned and passed to
        // analytics.
        int status = setAlert ? -1 : 1;

        if (setAlert) {
            //Remove Alert
            String notiItem = getNotification(katEachNoti);
            JSONWrapper notiWrapper = JSONWrapper.createWithString(notiItem);
            // addNotification stored alert_id as a string; it is parsed back because it is the
            // request code needed to cancel the alarm.
            int id = Integer.parseInt(notiWrapper.getString("alert_id"));
            removeAlert(id);
            // The record is kept with set_alert false rather than deleted, so it still appears in
            // getReminderItemEntity.
            removeNotification(katEachNoti);
        } else {
            //Add Alert
            String message = String.format(MainActivity.getInstance().getResources().getString(R.string.noti_message),
                    epgEntity.getTitle(), TimeUtils.unixTimeStampToStringWithFormat(String.valueOf(startDate), "HH:mm"));
            // Type "tv" makes showNotification set content_type "tv" on the click intent.
            int id = setAlert(triggerDate, MainActivity.getInstance().getResources().getString(R.string.app_name), message, channelCode, "tv", null);
            // The alert id is saved so the next toggle can cancel this exact alarm.
            addNotification(katEachNoti, String.valueOf(triggerDate), String.valueOf(id), channelCode, false, epgEntity.toString());
        }
        // Persist after either branch, which also saves the advanced alert-id counter.
        saveReminder();

        // Only program toggles are reported to analytics; the match overload reports nothing.
        AnalyticManager.getUserBehaviorAnalyticInstance().onLiveTvAlertTrigger(status, channelCode, epgEntity);

        return status;
    }

    public int toggleNotification(final FootballMatchEntity footballMatchEntity) {
        String key = keyForMatchEntity(footballMatchEntity);
        long startDate = (long) (footballMatchEntity.getMatchStartDateTimeStamp() / 1000);
        String matchId = footballMatchEntity.getMatchId();
        String ext = footballMatchEntity.getExtra();
        long triggerDate = startDate - 3 * 60;
        boolean isSetNoti = hasNotification(key);
        int status = isSetNoti ? -1 : 1;

        if (isSetNoti) {
            //Remove Alert
            String notiItem = getNotification(key);
            JSONWrapper notiWrapper = JSONWrapper.createWithString(notiItem);
            int id = Integer.parseInt(notiWrapper.getString("alert_id"));
            removeAlert(id);
            removeNotification(key);
        } else {
            String message = String.format(MainActivity.getInstance().getResources().getString(R.string.noti_epl_message),
                    footballMatchEntity.getHome().getName(),
                    footballMatchEntity.getAway().getName(),
                    TimeUtils.unixTimeStampToStringWithFormat(String.valueOf(startDate), "HH:mm"));
            // The match id goes into the channel_code extra, so the notification's content_id
            // becomes the match id; the match extra is forwarded unchanged.
            int id = setAlert(triggerDate, MainActivity.getInstance().getResources().getString(R.string.app_name), message, matchId, "football_live", ext);
            addNotification(key, String.valueOf(triggerDate), String.valueOf(id), matchId, true, footballMatchEntity.toString());
        }
        saveReminder();

        return status;
    }

    private void removeAlert(int id) {
        Context context = CoreApplication.getCoreContext();
        // AlarmManager.cancel matches on intent component and request code, not extras, so an
        // extra-less intent with the stored id finds the alarm.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    private int setAlert(long triggerDateInSec, String title, String message, String channelCode, String type, String extra) {
        // Scheduling needs MainActivity's instance for a context, while cancelling uses
        // CoreApplication's context.
        Context context = MainActivity.getInstance().getApplicationContext();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("channel_code", channelCode);
        intent.putExtra("type", type);
        intent.putExtra("extra", extra);

        // A distinct request code keeps each alarm's PendingIntent separate; with an equal code
        // the existing PendingIntent would be reused.
        int notificationId = genNotificationId();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //----- HService Timezone -----//
        long diff = triggerDateInSec - TimeUtils.nowOnServerHServiceSecond(); // in second
        long triggerAtMillis = (TimeUtils.nowOnDeviceSecond() + diff) * 1000;

        if (alarmManager != null) {
            // From API 23 the alarm is exact and fires even in idle mode; older versions use set,
            // which may be delivered inexactly.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            }
        }

        return notificationId;
    }

    public void showNotification(Context context, Intent intent) {

        // (int)(random * 99999) is 0..99998, so the id is 1000..100998. It serves as notification
        // id, channel id and click request code.
        int random_id = (int) (Math.random() * 99999) + 1000;
        String channel_id = String.valueOf(random_id);
        String message = intent.getStringExtra("message");
        String channelCode = intent.getStringExtra("channel_code");
        String type = intent.getStringExtra("type");
        String ext = intent.getStringExtra("extra");

        RemoteViews snackView = new RemoteViews(context.getPackageName(), R.layout.notification_headsup);
        snackView.setTextViewText(R.id.snackbar_title, context.getString(R.string.notification_reminder));
        snackView.setTextViewText(R.id.snackbar_text, message);
        snackView.setTextViewText(R.id.snackbar_action, context.getString(R.string.notification_watch_now));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // From Android O a notification needs a channel, so a new high-importance channel named by
        // the random id is created for each notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelDescription = String.valueOf(random_id);
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_id, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder is tied to the channel created above only through setChannelId.
        android.support.v4.app.NotificationCompat.Builder notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{500, 500, 500, 500, 500})
                .setLights(Color.GREEN, 3000, 3000)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setShowWhen(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCustomContentView(snackView)
                .setChannelId(channel_id)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        ;

        Intent clickIntent = new Intent(context, LauncherActivity.class);
        // "tv" is tested first; "football_live" does not contain "tv", so it reaches the second
        // branch. Any other non-empty type falls back to "tv", and an empty type leaves
        // content_type unset.
        if(!TextUtils.isEmpty(type)) {
            if (type.contains("tv")) {
                clickIntent.putExtra("content_type", "tv");
            } else if (type.contains("football_live")) {
                clickIntent.putExtra("content_type", "football_live");
            } else {
                clickIntent.putExtra("content_type", "tv");
            }
        }
        // content_id is the channel code for programs and the match id for matches, as passed to
        // setAlert.
        clickIntent.putExtra("content_id", channelCode);
        clickIntent.putExtra("notification_id", random_id);
        clickIntent.putExtra("extra", ext);
        android.support.v4.app.TaskStackBuilder stackBuilder = android.support.v4.app.TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(clickIntent);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random_id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the action view in the custom layout carries the click intent.
        snackView.setOnClickPendingIntent(R.id.snackbar_action, pendingIntent);

        // The random id keeps each reminder as its own notification instead of replacing an
        // earlier one.
        notificationManager.notify(random_id, notificationBuilder.build());
    }

    public void cleanupNotification() {
        if (reminderEntity != null) {
            reminderEntity.cleanUp();
        }
    }

    private String getNotification(String key) {
        return reminderEntity.getNotificationData(key);
    }

    /**
     * An existing record is read first so fields not written here survive, while these six fields
     * are overwritten.
     */
    private void addNotification(String key, String date, String alertID, String channelCode, boolean isMatch, String content) {
        JSONWrapper wrapper = null;

        try {
            if (reminderEntity.isHas(key)) {
                wrapper = JSONWrapper.createWithString(reminderEntity.getNotificationData(key));
            } else {
                wrapper = JSONWrapper.createWithString("{}");
            }

            wrapper.getBase().put("time", date);
            wrapper.getBase().put("set_alert", true);
            wrapper.getBase().put("alert_id", alertID);
            wrapper.getBase().put("channel_code", channelCode);
            wrapper.getBase().put("is_match", isMatch);
            wrapper.getBase().put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stored as a JSON string, which is the form hasNotification and getReminderItemEntity
        // parse back.
        reminderEntity.setNotification(key, wrapper.getBase().toString());
    }

    /**
     * Called only after hasNotification returned true, so the record exists; only set_alert is
     * flipped.
     */
    private void removeNotification(String key) {
        JSONWrapper wrapper = JSONWrapper.createWithString(reminderEntity.getNotificationData(key));
        try {
            wrapper.getBase().put("set_alert", false);
            reminderEntity.setNotification(key, wrapper.getBase().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A record that exists but has set_alert false counts as not set, so toggling it again
     * schedules a fresh alarm.
     */
    public boolean hasNotification(String key) {
        if (reminderEntity.isHas(key)) {
            JSONWrapper wrapper = JSONWrapper.createWithString(reminderEntity.getNotificationData(key));
            return wrapper.getBool("set_alert");
        } else {
            return false;
        }
    }

    public int getNotiCount() {
        return reminderEntity.count();
    }

    public String getNotification(int i, boolean descending) {
        return reminderEntity.getNotificationDataByIndex(i, descending);
    }

    /**
     * Increments the stored counter and wraps it, e.g. Integer.MAX_VALUE - 1 becomes 0. The new
     * value is saved only when saveReminder runs.
     */
    private int genNotificationId() {
        reminderEntity.setNotificationId((reminderEntity.getNotificationId() + 1) % Integer.MAX_VALUE);
        return reminderEntity.getNotificationId();
    }

    /**
     * Builds one display item per stored record, on or off, read by index in descending order.
     */
    public List<ReminderItemEntity> getReminderItemEntity(Context context){

        List<ReminderItemEntity> reminderItemList = new ArrayList<ReminderItemEntity>();
        ReminderItemEntity item = null;
        JSONWrapper wrapper;
        EpgProgramEntity programEntity = null;
        FootballMatchEntity matchEntity = null;
        String channelName="";
        String channelCode="";

        //----- Store All Reminder in List -----//
        int notiCount = getNotiCount();

        for (int i = 0; i < notiCount; i++) {
            // Goes through the singleton, which is this same instance, so it reads the same
            // entity.
            wrapper = JSONWrapper.createWithString(DataManager.getReminderManager().getNotification(i, true));
            item = new ReminderItemEntity();
            boolean isMatch = wrapper.getBool("is_match");
            item.setMatch(isMatch);
            // is_match picks how content is parsed: as a football match or as an EPG program.
            if (isMatch) {
                matchEntity = FootballMatchEntity.Companion.objectFromData(wrapper.getString("content"));
                if (matchEntity != null) {
                    item.setFootballMatchEntity(matchEntity);
                    // The date shows as today's label or a formatted day, via convertDate.
                    item.setDate(convertDate(context, matchEntity.getMatchStartDate()));
                    item.setTime(matchEntity.getStringStartTime());
                    // Match channels come from the match's own channel id, looked up with
                    // getChannelById; a missing channel or title leaves the name "".
                    if(isNullChannelName(matchEntity.getChannelId())){
                        channelName = "";
                        channelCode = "";
                    }else{
                        channelCode = matchEntity.getChannelId();
                        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannelById(matchEntity.getChannelId());
                        channelName = liveChannelEntity != null ?  liveChannelEntity.getTitle() : "" ;
                        channelName = channelName != null ? channelName : "";
                    }
                    item.setChannelCode(channelCode);
                    item.setChannelName(channelName);
                    item.setProgramName(matchEntity.getLeagueName());
                    item.setEpisodeName(matchEntity.getHome().getName() +
                            " " + context.getResources().getString(R.string.epl_vs) + " " +
                            matchEntity.getAway().getName());

                    item.setAlarm(wrapper.getBool("set_alert"));
                }

            } else {
                programEntity = EpgProgramEntity.Companion.objectFromData(wrapper.getString("content"));
                if (programEntity != null) {
                    item.setEpgEntity(programEntity);
                    item.setDate(convertDate(context, programEntity.getStartTimeFormatC()));
                    item.setTime(programEntity.getStartTimeFormatB());
                    // Program channels come from the stored channel_code, looked up with
                    // getChannel by code.
                    if(isNullChannelName(wrapper.getString("channel_code"))){
                        channelName = "";
                        channelCode = "";
                    }else{
                        channelCode = wrapper.getString("channel_code");
                        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(wrapper.getString("channel_code"));
                        channelName = liveChannelEntity != null ?  liveChannelEntity.getTitle() : null ;
                        channelName = channelName != null ? channelName : "";
                    }
                    item.setChannelCode(channelCode);
                    item.setChannelName(channelName);
                    item.setProgramName(programEntity.getTitle());
                    item.setEpisodeName("");
                    item.setAlarm(wrapper.getBool("set_alert"));
                }
            }
            // Added even when content failed to parse, leaving an item with only its match flag
            // set.
            reminderItemList.add(item);
        }

        return reminderItemList;
    }


    private boolean isNullChannelName(String channelId){
        return TextUtils.isEmpty(channelId) ? true : false;
    }

    /**
     * Empty input gives "". Otherwise the "yyyy-MM-dd HH:mm:ss" value is cut to its day and
     * compared with the app's current day; the same day gives the "today" label, any other gives
     * "E d MMM yyyy".
     */
    private String convertDate(Context context, String dateStr){
        String result = "";
        if(!TextUtils.isEmpty(dateStr)){
            String today = TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp(), "yyyy-MM-dd");
            String selectDate = TimePlus.changeDateFormat(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String dateFormat = TimePlus.changeDateFormat(selectDate, "yyyy-MM-dd", "E d MMM yyyy");
            result = today.equalsIgnoreCase(selectDate) ? context.getResources().getString(R.string.txt_label_today) : dateFormat;
        }
        return result;
    }
}
