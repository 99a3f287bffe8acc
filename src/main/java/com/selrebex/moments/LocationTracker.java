package com.selrebex.moments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.selrebex.moments.dispatch.ConnectivityHelper;
import com.selrebex.moments.dispatch.Scheduler;
import com.selrebex.moments.location.LocationMonitor;
import com.selrebex.moments.location.TrackingModes;
import com.selrebex.moments.model.GeoData;
import com.selrebex.moments.model.TrailNode;
import com.selrebex.moments.storage.LocalParcelStore;
import com.selrebex.moments.transport.PendingTransport;
import com.selrebex.moments.transport.RestPoster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * The tracker behind MomentsService: it runs the location monitor on its looper, records every
 * arrival, stay, departure, move, ping and event as a trail node, keeps the location history,
 * hands the nodes to the transport while the network is enabled, and saves its config.
 * Tasks added before registration wait until it has run.
 */
final class LocationTracker implements TrackerCore, MomentsHandler {

    static final String BASE_URL = System.getProperty("truetv.host.trail", "https://api2.acme.example/") + "v2/";
    private static final String CONFIG_FILE = "moments.config";
    private static final String HISTORY_FILE = "moments.history";
    private static final int HISTORY_LIMIT = 100;

    private final Context context;
    private final Handler handler;
    private final LocationMonitor monitor;
    private final List<Location> history = Collections.synchronizedList(new ArrayList<Location>());
    private final List<LocationDispatcher> callbacks = new CopyOnWriteArrayList<LocationDispatcher>();

    MomentsConfig config;
    final FutureTask<Void> registrationFuture;

    private volatile ConnectionStatus status = ConnectionStatus.TIMEOUT;
    private boolean locationEnabled = false;
    private boolean monitorStarted = false;
    private String adId = null;
    private PendingTransport transport = null;
    private PowerReceiver powerReceiver = null;

    private static final class TrailRecorder implements LocationCallback<LocationTracker> {
        @Override
        public void handleLocation(LocationTracker tracker, Location location) {
            Bundle extras = location.getExtras();
            tracker.record(location, extras != null ? extras.getString(Moments.KEY_TRAIL_ACTION) : null, null);
        }
    }

    LocationTracker(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
        ConnectivityHelper.init(context);
        try {
            Foreground.getInstance(context);
        } catch (IllegalStateException e) {
            Log.w("LocationTracker", e.getMessage());
        }

        List<MomentsConfig> saved = LocalParcelStore.load(context, CONFIG_FILE, MomentsConfig.class.getClassLoader());
        config = saved.isEmpty() || saved.get(0) == null ? new MomentsConfig() : saved.get(0);
        if (config.settings == null) config.settings = new TrackingModes();
        if (config.storageEnabled) {
            List<Location> locations = LocalParcelStore.load(context, HISTORY_FILE, Location.class.getClassLoader());
            history.addAll(locations);
        }

        monitor = new LocationMonitor(context, handler);
        LocationDispatcher<LocationTracker> recorder = new LocationDispatcher<LocationTracker>(this, new TrailRecorder());
        monitor.arrivalListener = recorder;
        monitor.departureListener = recorder;
        monitor.stayListener = recorder;
        monitor.deliveryListener = recorder;

        registrationFuture = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                register();
            }
        }, null);
    }

    /**
     * Runs the registration once; later calls only update the config.
     */
    void startTracking(String apiKey, boolean foregroundOnly, boolean locationEnabled) {
        config.apiKey = apiKey;
        config.backgroundEnabled = !foregroundOnly;
        config.timestamp = System.currentTimeMillis();
        this.locationEnabled = locationEnabled;
        registrationFuture.run();
    }

    /**
     * Starts with the key and settings of the saved config, checking the location permission now.
     */
    void startFromConfig() {
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        startTracking(config.apiKey, !config.backgroundEnabled, permitted);
    }

    private void register() {
        if (config.apiKey == null || config.apiKey.isEmpty()) {
            status = ConnectionStatus.DEVELOPER_ERROR;
        } else {
            status = ConnectionStatus.SUCCESS;
            try {
                transport = PendingTransport.getInstance(handler,
                        RestPoster.getInstance(BASE_URL, config, LocalBroadcastManager.getInstance(context)));
            } catch (RuntimeException e) {
                Log.e("LocationTracker", "no transport: " + e.getMessage());
            }
            adId = readAdId();
            powerReceiver = new PowerReceiver(this, context);
            if (locationEnabled) startMonitor();
            recordEvent(Moments.TRAIL_ACTION_INIT, null);
        }
        Scheduler.release(LocationTracker.class);
    }

    private void startMonitor() {
        try {
            monitor.start(config);
            monitorStarted = true;
        } catch (RuntimeException e) {
            Log.e("LocationTracker", "cannot start the location monitor", e);
        }
    }

    private String readAdId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info == null || info.isLimitAdTrackingEnabled() ? null : info.getId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Records an event at the latest location, or without a position when none is known yet.
     */
    private void recordEvent(String action, Map<String, Object> data) {
        Location here = getLastLocation();
        Location location = null;
        if (here != null) {
            location = new Location(here);
            Bundle extras = new Bundle();
            extras.putString(Moments.KEY_TRAIL_ACTION, action);
            if (data != null) {
                Object tag = data.get("tag");
                if (tag instanceof Serializable) extras.putSerializable(Moments.KEY_TRAIL_TAG, (Serializable) tag);
                Object value = data.get("value");
                if (value instanceof Double) extras.putDouble(Moments.KEY_TRAIL_VALUE, (Double) value);
                extras.putSerializable(Moments.KEY_TRAIL_DICTIONARY, new HashMap<String, Object>(data));
            }
            location.setExtras(extras);
        }
        record(location, action, data);
    }

    /**
     * Nothing is recorded in the background while tracking is limited to the foreground.
     */
    private void record(Location location, String action, Map<String, Object> data) {
        if (!config.backgroundEnabled && !isForeground()) return;

        TrailNode node = new TrailNode();
        node.action = action;
        node.data = data;
        node.created = new Date(location != null ? location.getTime() : System.currentTimeMillis());
        if (location != null) {
            node.geo = toGeoData(location);
            if (config.historyEnabled) {
                synchronized (history) {
                    history.add(0, location);
                    while (history.size() > HISTORY_LIMIT) history.remove(history.size() - 1);
                }
            }
            publish(node);
        }

        if (transport != null && Boolean.TRUE.equals(config.networkEnabled)) transport.enqueue(node);

        if (location != null) {
            for (LocationDispatcher callback : callbacks) {
                callback.dispatch(location);
            }
        }
    }

    private void publish(TrailNode node) {
        DataProvider dataProvider = DataProvider.getInstance(context);
        synchronized (dataProvider.timestamps) {
            synchronized (dataProvider.trailNode) {
                dataProvider.trailNode.geo = node.geo;
            }
            dataProvider.timestamps.put("geo", SystemClock.elapsedRealtime());
        }
    }

    private static GeoData toGeoData(Location location) {
        GeoData geo = new GeoData();
        geo.lat = location.getLatitude();
        geo.lon = location.getLongitude();
        if (location.hasAltitude()) geo.altitude = location.getAltitude();
        if (location.hasAccuracy()) geo.haccuracy = location.getAccuracy();
        if (location.hasSpeed()) geo.speed = location.getSpeed();
        if (location.hasBearing()) geo.course = location.getBearing();
        return geo;
    }

    private static boolean isForeground() {
        try {
            return Foreground.getInstance().foreground;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    void saveConfig() {
        config.timestamp = System.currentTimeMillis();
        LocalParcelStore.save(context, CONFIG_FILE, Collections.singletonList(config));
        if (config.storageEnabled) {
            List<Location> locations;
            synchronized (history) {
                locations = new ArrayList<Location>(history);
            }
            LocalParcelStore.save(context, HISTORY_FILE, locations);
        }
    }

    void shutdown() {
        monitor.stopUpdates();
        if (powerReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(powerReceiver);
            } catch (IllegalArgumentException e) {
                Log.w("LocationTracker", e.getMessage());
            }
            powerReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
        Scheduler.cancel(LocationTracker.class);
        Scheduler.cancel(LocationMonitor.class);
        saveConfig();
    }

    @Override
    public void recordTag(final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recordEvent(tag, null);
            }
        });
    }

    @Override
    public void refresh() {
        history.clear();
    }

    @Override
    public String getProviderName() {
        return adId;
    }

    @Override
    public Location getLastLocation() {
        if (monitorStarted) return monitor.getLastLocation();
        synchronized (history) {
            return history.isEmpty() ? null : history.get(0);
        }
    }

    @Override
    public int getPriority() {
        return history.size();
    }

    @Override
    public Location getLocationAt(int index) {
        synchronized (history) {
            return index >= 0 && index < history.size() ? history.get(index) : null;
        }
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return status;
    }

    @Override
    public TrackingMode getIdleMode() {
        return config.settings.getForegroundMode();
    }

    @Override
    public TrackingMode getActiveMode() {
        return config.settings.getBackgroundMode();
    }

    @Override
    public TrackingMode getPassiveMode() {
        return config.settings.getCurrentMode();
    }

    @Override
    public void addCallback(LocationDispatcher callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(LocationDispatcher callback) {
        callbacks.remove(callback);
    }

    @Override
    public void addEventData(final Map<String, Object> data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recordEvent(Moments.TRAIL_ACTION_CHECKIN, data);
            }
        });
    }

    /**
     * The task runs on the tracker's looper once registration has run.
     */
    @Override
    public void addPendingTask(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Scheduler.post(LocationTracker.class, task);
            }
        });
    }

    /**
     * The request is queued on the monitor once its provider has started.
     */
    @Override
    public void addRegistration(final LocationDispatcher callback, final boolean activityRecognitionEnabled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationMonitor.postTask(new Runnable() {
                    @Override
                    public void run() {
                        monitor.requestLocation(callback, activityRecognitionEnabled);
                    }
                });
            }
        });
    }

    @Override
    public void setRecording(boolean flag) {
        config.backgroundEnabled = !flag;
    }

    @Override
    public void setPaused(boolean value) {
        config.networkEnabled = value;
    }

    @Override
    public MomentsConfig getConfig() {
        return config;
    }
}
