/*
 * Static access point that hands out the reminder and user manager singletons; clearAll has an
 * empty body.
 */
package com.peltebex.truetv.Data;

import com.peltebex.truetv.Data.Manager.ReminderManager;
import com.peltebex.truetv.Data.Manager.UserManager;

public class DataManager {
    public static ReminderManager getReminderManager() { return ReminderManager.getInstance(); }
    public static UserManager getUserManager() { return UserManager.getInstance(); }

    public static void clearAll() {}
}
