/*
 * Keeps scheduled reminder notifications as a map from id to JSON text, persisted through
 * ReminderPreference along with the last issued notification id. loadEntity and saveEntity move
 * the whole map and the id to and from preferences. A second list holds the same entries ordered
 * by each entry's "time" value. That list is rebuilt from the map after loading, after cleanUp
 * removes reminders whose start has passed, and after each setNotification.
 */
package com.peltebex.truetv.Data.Model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Data.Preference.ReminderPreference;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ReminderEntity {
    /**
     * Persisted as a decimal string. loadEntity reads it back with Integer.parseInt, so a
     * non-numeric stored value throws.
     */
    int lastNotificationId = 0;
    HashMap<String, String> notificationMap = new HashMap<String, String>();
    /**
     * Derived from notificationMap in ascending "time" order, and rebuilt whenever the map
     * changes.
     */
    ArrayList<String> sortedNotifications = new ArrayList<>();

    public void loadEntity() {
        String notificationJson = ReminderPreference.getInstance().loadNotification();
        if (TextUtils.isEmpty(notificationJson) == false) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            notificationMap = gson.fromJson(notificationJson, type);
        }

        String tmpNotificationId = ReminderPreference.getInstance().loadNotificationId();
        if (TextUtils.isEmpty(tmpNotificationId) == false) {
            lastNotificationId = Integer.parseInt(tmpNotificationId);
        }
        sortedNotification();
    }

    public void saveEntity() {
        JSONObject jsonNotification = new JSONObject(notificationMap);
        ReminderPreference.getInstance().saveNotification(jsonNotification.toString());
        ReminderPreference.getInstance().saveNotificationId(String.valueOf(lastNotificationId));
    }

    public int getNotificationId() {
        return lastNotificationId;
    }

    public void setNotificationId(int notificationId) {
        this.lastNotificationId = notificationId;
    }

    /**
     * Start time is taken in seconds. For match reminders it comes from "matchStartDate" in the
     * inner "content" JSON, parsed with pattern yyyy-MM-dd HH:mm:ss and divided by 1000. Otherwise
     * "startTimeStamp" is read as milliseconds. Example: a startTimeStamp of "5000000" gives ts
     * 5000, and the entry is removed once the device clock is past 5000 s. Entries with unreadable
     * content or no start time (ts 0) are kept.
     */
    public void cleanUp()
    {
        long currentTS = TimeUtils.nowOnDeviceSecond();

        Iterator it = notificationMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            JSONWrapper jsonNoti = JSONWrapper.createWithString((String) pair.getValue());
            JSONWrapper jsonInnerNoti = JSONWrapper.createWithString(jsonNoti.getString("content"));
            if ((jsonInnerNoti == null) || (jsonInnerNoti.isReady() == false)) {
                continue;
            }
            long ts = 0;
            if (jsonNoti.getBool("is_match")) {
                String tmpMatchStartDate = jsonInnerNoti.getString("matchStartDate");
                ts = TimePlus.dateStringToMillis(tmpMatchStartDate, "yyyy-MM-dd HH:mm:ss") / 1000;
            } else {
                String channelScheduleStartTs = jsonInnerNoti.getString("startTimeStamp");
                if (TextUtils.isEmpty(channelScheduleStartTs) == false) {
                    ts = Long.parseLong(channelScheduleStartTs) / 1000;
                }

            }

            if ((ts > 0) && (ts < currentTS)) {
                // Removing through the iterator lets the map shrink during the loop without a
                // ConcurrentModificationException.
                it.remove();
            }
        }

        sortedNotification();
    }

    private void sortedNotification() {
        sortedNotifications.clear();

        Iterator it = notificationMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            JSONWrapper jsonNoti = JSONWrapper.createWithString((String) pair.getValue());
            addSorted(jsonNoti);
        }
    }

    /**
     * One insertion-sort step: the entry goes before the first item with a strictly larger "time",
     * so equal times keep arrival order. Example: with times 10, 20, 30, a new 20 lands at
     * position 2, after the old 20. Each call reparses every earlier item.
     */
    private void addSorted(JSONWrapper jsonNoti) {
        long triggerTS = Long.parseLong(jsonNoti.getString("time"));

        boolean isInserted = false;
        int pos = 0;
        for (String notiData : sortedNotifications) {
            JSONWrapper jsonItem = JSONWrapper.createWithString(notiData);

            long tmpTriggerTS = Long.parseLong(jsonItem.getString("time"));
            if (triggerTS < tmpTriggerTS) {
                sortedNotifications.add(pos, jsonNoti.toString());
                isInserted = true;
                break;
            }
            pos++;
        }
        if (!isInserted) {
            sortedNotifications.add(jsonNoti.toString());
        }
    }

    public boolean isHas(String notiId) {
        return notificationMap.containsKey(notiId);
    }

    public int count() {
        return notificationMap.size();
    }

    public void setNotification(String notiId, String content) {
        notificationMap.put(notiId, content);
        // Rebuilt for a replaced entry too, so the sorted copy holds its new content and time.
        sortedNotification();
    }

    public String getNotificationData(String uid) {
        return notificationMap.get(uid);
    }

    /**
     * The unsorted index follows HashMap key order, which is unspecified and can change when the
     * map changes. An index out of range throws.
     */
    public String getNotificationDataByIndex(int index, boolean isSorted) {
        if (isSorted) {
            return sortedNotifications.get(index);
        }
        return getNotificationData((String) notificationMap.keySet().toArray()[index]);
    }
}
