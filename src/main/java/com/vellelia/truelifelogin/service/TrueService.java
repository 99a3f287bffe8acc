/*
 * Started service that, when started with the TRUEID_SSO_START_SERVICE extra, schedules a Timer
 * broadcasting an intent with that action every APIs.time_refresh_token seconds. The Timer is
 * static, so all instances share it, and onDestroy cancels whichever one was assigned last.
 * onStartCommand returns START_STICKY, so the system may recreate the service with a null intent,
 * which schedules nothing. onBind returns null on every path, so clients cannot bind.
 */
package com.vellelia.truelifelogin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.TrackingService;

import java.util.Timer;
import java.util.TimerTask;

public class TrueService extends Service {

    private static Timer timer = new Timer();

    String serviceName = TrueService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent arg0) {
        String action = arg0.getAction();
        // getAction may be null for an intent with no action, in which case equals throws; both
        // branches return null anyway.
        if (action.equals("android.accounts.AccountAuthenticator")) {
            return null;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }



    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = "";
        if (intent != null) {
            try {
                action = intent.getStringExtra("TRUEID_SSO_START_SERVICE");
                // If the extra is absent, action is null and equals throws a NullPointerException,
                // which the catch below logs.
                if (action.equals("TRUEID_SSO_START_SERVICE")) {
                    // time_refresh_token is treated as seconds: 300 gives 300000 ms, so the first
                    // broadcast comes after five minutes and then every five minutes.
                    Logcat.i(TrackingService.TAG, "Service Time : " + (APIs.time_refresh_token * 1000));
                    timer = new Timer();


                    // periodically broadcasts the start action
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("TRUEID_SSO_START_SERVICE");
                            sendBroadcast(intent);
                        }
                    }, APIs.time_refresh_token * 1000, APIs.time_refresh_token * 1000);

                } else {
                    Logcat.i(TrackingService.TAG, "Service : NO ACTION");
                }
            } catch (Exception e) {
                Logcat.i(TrackingService.TAG, "Service Exception :" + e.getMessage());
            }

        }
        // START_STICKY asks the system to restart the service after it is killed, with a null
        // intent, so the timer is not rescheduled on that path.
        return START_STICKY;
    }
}
