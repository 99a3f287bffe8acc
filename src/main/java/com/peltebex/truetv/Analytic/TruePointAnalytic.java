/*
 * Reports a daily point earn as an event whose label joins points, type and time with a backslash
 * and a dash, for example "10\-daily\-<time>".
 */
package com.peltebex.truetv.Analytic;

import android.text.TextUtils;

public class TruePointAnalytic extends CoreAnalytic {

    public void onEarnPointDailyTrigger(String creditPoints, String creditType, String createdAt) {
        sendEventData("User Action", "Earn True Point", TextUtils.join("\\-", new String[]{creditPoints, creditType, createdAt}));
    }

}
