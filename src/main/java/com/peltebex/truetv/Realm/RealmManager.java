/*
 * Static shortcuts that return the shared SettingRealm and SearchHistoryRealm singletons, so
 * callers need not reach each manager class directly.
 */
package com.peltebex.truetv.Realm;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Realm.Manager.SearchHistoryRealm;
import com.peltebex.truetv.Realm.Manager.SettingRealm;

public class RealmManager {

    public static SettingRealm getSettingRealm() {
        return SettingRealm.getInstance();
    }

    public static SearchHistoryRealm getSearchHistoryRealm() {
        return SearchHistoryRealm.getInstance();
    }

    public static void log(String c, String m) {
        if (CoreApplication.isDebugMode()) {
        }
    }
}
