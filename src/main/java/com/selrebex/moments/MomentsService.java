/*
 * An Android service that owns one LocationTracker and starts it from a background HandlerThread.
 * The first onStartCommand with a valid start id posts one start message. The handler copies the
 * key and flags from the extras and schedules, under the loader's class, a task that either halts
 * tracking when the loader is paused, or starts the tracker with the key, or starts it from stored
 * config when no key was given. Bound clients reach the tracker through LocalBinder; unbinding
 * saves its config, and destruction shuts it down and quits the thread.
 */
package com.selrebex.moments;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.selrebex.moments.dispatch.Scheduler;

public class MomentsService extends Service {

    /**
     * Handed to bound clients so they can reach this service instance and its tracker in-process.
     */
    public final class LocalBinder extends Binder {
        MomentsService getService() {
            return MomentsService.this;
        }
    }
    private Context context = null;

    private HandlerThread workerThread;
    private StartHandler handler;
    private int startId = -1;
    private TrailConfigLoader agent = null;
    private String apiKey = null;
    private boolean keepService = false;
    private boolean foregroundOnly = true;
    private boolean hasApiKey = false;
    private boolean locationEnabled = false;

    private final IBinder binder = new LocalBinder();
    /**
     * Created in onCreate on the worker looper; clients read it through LocalBinder.
     */
    LocationTracker locationService;

    private final class StartHandler extends Handler {

        public StartHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            new StringBuilder("Receive a message to handle: what=").append(msg.what).append(", arg1=")
                    .append(msg.arg1).append(", arg2=").append(msg.arg2);

            try {
                // An arg2 of 1 marks the start message posted by sendStartMessage; any other value
                // is only logged.
                switch(msg.arg2) {
                    case 1:
                        // parameters

                        if(msg.getData() != null)
                        {
                            // Missing keys give null and false, so a start without extras leaves
                            // hasApiKey false and the task falls back to startFromConfig.
                            MomentsService.this.apiKey = msg.getData().getString("com.selrebex.moments.API_KEY");
                            MomentsService.this.foregroundOnly = msg.getData().getBoolean("com.selrebex.moments.FOREGROUND_ONLY");
                            MomentsService.this.locationEnabled = msg.getData().getBoolean("com.selrebex.LocationEnabled");
                            MomentsService.this.hasApiKey = MomentsService.this.apiKey == null ? false : true;
                        }

                        // load config

                        Scheduler.schedule(TrailConfigLoader.class, new Runnable() {

                            @Override
                            public void run() {
                                if(MomentsService.this.agent.paused) Log.e("LDAgent", "Please register your app at https://auth.vendor.example/signup.html");

                                if(MomentsService.this.agent.paused) {
                                    MomentsService.this.locationService.registrationFuture.cancel(true);
                                    Scheduler.cancel(LocationTracker.class);

                                }

                                else
                                if(MomentsService.this.hasApiKey)
                                    MomentsService.this.locationService.startTracking(
                                            MomentsService.this.apiKey,
                                            MomentsService.this.foregroundOnly,
                                            MomentsService.this.locationEnabled);
                                else
                                    MomentsService.this.locationService.startFromConfig();

                            }

                        });

                        // Assigned after the task that reads it is scheduled, so that task relies
                        // on this field being set by the time it runs.
                        MomentsService.this.agent = TrailConfigLoader.getInstance(MomentsService.this.context);

                        break;
                    default:
                        Log.w("MomentsService", "Unrecognized message: " + msg.arg2);
                }

            } catch(Exception e) {
                // Any failure stops the service for the recorded start id.
                Log.e("MomentsService", "startup error", e);
                stopSelf(startId);
            }

        }

    }

    @Override
    public void onCreate() {
        workerThread = new HandlerThread("MomentsService", Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        context = this;
        handler = new StartHandler(workerThread.getLooper());

        // The tracker shares the worker looper with the start handler.
        locationService = new LocationTracker(this, handler.getLooper());
    }

    private void sendStartMessage(final int startId, Bundle extras) {
        // Only the first real start is accepted. Bind calls pass -1 and are ignored, and once an
        // id is stored, later starts are dropped; for example, start id 1 posts a message and a
        // following id 2 does nothing.
        if(startId == -1 || this.startId != -1) return;

        this.startId = startId; // stash this to suppress late doubles
        Message msg = handler.obtainMessage(0, Integer.valueOf(startId));
        msg.setData(extras);
        msg.arg2 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sendStartMessage(startId, intent != null ? intent.getExtras() : null);
        if(intent != null)
            keepService = intent.getExtras().getBoolean("com.selrebex.moments.KEEP_SERVICE");
        // START_STICKY asks the system to recreate the service after killing it. A null intent
        // keeps the previous keepService value.
        return keepService ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        locationService.shutdown();
        workerThread.quit();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Called when every bound client has gone, so the config is saved each time the last
        // client unbinds.
        locationService.saveConfig();
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Never starts tracking, because sendStartMessage rejects -1.
        sendStartMessage(-1, intent.getExtras());
        return binder;
    }
}
