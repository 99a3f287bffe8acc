/*
 * Handles alarm broadcasts by passing the intent to the reminder manager so it shows a
 * notification, unless notifications are switched off in the stored settings.
 */
package com.peltebex.truetv.BoardCastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Realm.Manager.SettingRealm;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The setting is read each time an alarm arrives, so turning notifications off also
        // silences alarms that were already scheduled.
        if (!SettingRealm.getInstance().isNotificationOff()) {
            DataManager.getReminderManager().showNotification(context, intent);
        }
    }

    public boolean isAppForground(Context mContext) {
        android.app.ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Reports foreground only when the first entry in the running-process list has this app's
        // package name, compared ignoring case; an empty list yields false.
        if (!runningProcesses.isEmpty() && runningProcesses.get(0).processName.equalsIgnoreCase(mContext.getPackageName())) {
            return true;
        }
        return false;
    }
}
