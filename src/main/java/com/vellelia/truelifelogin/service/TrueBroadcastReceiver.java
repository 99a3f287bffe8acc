/*
 * Receiver that, for any broadcast delivered to it, starts TrueService with the start extra so the
 * service schedules its repeating broadcast timer.
 */
package com.vellelia.truelifelogin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.TrackingService;

public class TrueBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logcat.i(TrackingService.TAG,"TrueBroadcastReceiver :");
        Intent service = new Intent(context, TrueService.class);
        // Key and value must both be this string, since onStartCommand reads this key and compares
        // the value to it.
        service.putExtra("TRUEID_SSO_START_SERVICE", "TRUEID_SSO_START_SERVICE");
        context.startService(service);
    }
}
