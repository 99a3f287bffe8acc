/*
 * Runs a LocationTracker on its own looper thread, outside the service and the shared client. run
 * turns off media, network and storage in the tracker's config, starts tracking with the given
 * key, foreground-only and location disabled, then loops until the looper quits.
 */
package com.selrebex.moments;

import android.content.Context;
import android.os.Looper;

public class MomentsThread extends Thread {
    protected LocationTracker service;
    protected Context context;
    protected String apiKey;

    protected MomentsThread(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        service = new LocationTracker(context, Looper.myLooper());
        MomentsConfig config = service.config;
        config.networkEnabled = false;
        config.mediaEnabled = false;
        config.storageEnabled = false;
        service.startTracking(apiKey, true, false);
        Looper.loop();
    }
}
