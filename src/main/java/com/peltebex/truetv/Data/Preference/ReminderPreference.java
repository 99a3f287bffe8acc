package com.peltebex.truetv.Data.Preference;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.AppPreferences;

/**
 * The reminders as one JSON map and the last notification id, in their own preference file.
 */
public class ReminderPreference extends AppPreferences {

    /**
     * A separate file name keeps these keys apart from other preference files.
     */
    private static final String PREFERENCE_NAME = "ReminderPreference";
    private static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";
    private static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";

    private ReminderPreference() {
        super(CoreApplication.getCoreContext(), PREFERENCE_NAME);
    }

    /**
     * A light wrapper over the application's preference file, so each call can make a new one.
     */
    public static ReminderPreference getInstance() {
        return new ReminderPreference();
    }

    public String loadNotification() {
        // The whole reminder map as one JSON string, so reading gets every reminder at once.
        return loadString(KEY_NOTIFICATION);
    }

    public String loadNotificationId() {
        // The id is stored as a String; callers convert it.
        return loadString(KEY_NOTIFICATION_ID);
    }

    public void saveNotification(String notificationJson) {
        // Replaces the whole stored map. To change one reminder, callers load, modify and save it
        // all.
        saveString(KEY_NOTIFICATION, notificationJson);
    }

    public void saveNotificationId(String notificationId) {
        saveString(KEY_NOTIFICATION_ID, notificationId);
    }
}
