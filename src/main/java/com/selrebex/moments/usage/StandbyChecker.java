package com.selrebex.moments.usage;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

/**
 * Tells whether the system holds the app in App Standby.
 */
public final class StandbyChecker {

    public static boolean isInStandby(Context context) {
        // App Standby exists from API 23 on; earlier releases always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without a usage stats service, the app counts as not in standby.
        return usageStatsManager != null && usageStatsManager.isAppInactive(context.getPackageName());
    }

    private StandbyChecker() {
    }
}
