/*
 * Gives an app one shared tracking client: create builds it unless the app is in App Standby,
 * binds it to MomentsService, and starts the service either at once or after the user accepts a
 * privacy dialog, depending on manifest metadata. Until binding finishes, the static service field
 * holds a PendingCalls object; the binding task later passes it to playback with the real tracker
 * once the tracker reports SUCCESS. Most setters call connected() and then hand a Runnable to
 * addPendingTask instead of acting directly. Location callbacks are wrapped in LocationDispatcher
 * objects kept in a map, so cancelMonitorLocation and disconnect can unregister them.
 */
package com.selrebex.moments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrebex.moments.keys.ApiKeyProvider;
import com.selrebex.moments.model.DeviceData;
import com.selrebex.moments.model.GeoData;
import com.selrebex.moments.model.GeoReference;
import com.selrebex.moments.model.SensorData;
import com.selrebex.moments.usage.StandbyChecker;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MomentsClient implements Moments {

    /**
     * Set from manifest metadata by each constructor call and kept in a static field so the static
     * create can choose the privacy path after building the client. When the constructor does not
     * run, because of a cached instance or standby, it keeps its previous value, which starts as
     * false.
     */
    private static boolean showPrivacyPolicy;

    public static String getSDKVersion() {
        return "2.4.6";
    }

    /**
     * onConnected fires once the bound tracker reports SUCCESS, or immediately if already bound.
     * onConnectionError gets 500 when the binder had no tracker and 403 for any other status.
     */
    public interface ConnectionListener {
        void onConnected(Moments client);

        void onConnectionError(ConnectionResult result);
    }

    private boolean connected = false;
    private final Context context;
    /**
     * Shared by every client. create sets it to a PendingCalls placeholder, the binding task
     * replaces that with the bound tracker, and onServiceDisconnected and disconnect set it to
     * null, after which methods that call connected() throw.
     */
    private static TrackerCore service;
    private static MomentsService boundService;
    /**
     * The one cached client returned by create; disconnect clears it so the next create builds and
     * binds a fresh one.
     */
    static MomentsClient instance;
    private static ServiceConnection serviceConnection;
    private final String apiKey;
    private final boolean keepService;
    private final boolean foregroundOnly;
    /**
     * Recomputed in startTracking from the permission check. The queued tasks of the tracking-mode
     * and foreground-only setters read it when they run and skip their work while it is false.
     */
    private boolean locationEnabled = true;
    /**
     * Action names a location must carry to reach callbacks registered without an explicit set.
     * The same set object is handed to those filters, so later add or remove calls change what
     * existing monitors let through.
     */
    private Set<String> actionMonitors = new HashSet<>();
    /**
     * Keyed by the caller's callback, with the dispatcher actually registered with the tracker as
     * the value, so the caller's own object is enough to unregister it.
     */
    private Map<LocationCallback, LocationDispatcher> locationCallbacks = new HashMap<>();
    private DataProvider dataProvider = null;

    protected Foreground.Listener foregroundListener = new Foreground.Listener() {
        public final void onBecameForeground() {
        }

        public final void onBecameBackground() {
        }

        public final void onBecameDestroyed(Context activity) {
            // Only the destroy event acts: if the destroyed context is the one this client was
            // built with, the client unbinds.
            if (activity == context) disconnect();
        }

        public final void onBecameStopped(Context activity) {
        }
    };

    /**
     * The three manifest flags are read before the key check, so an empty or null key still
     * updates showPrivacyPolicy before the RuntimeException that create catches and logs.
     */
    private MomentsClient(Context context, String apiKey) throws RuntimeException {
        this.context = context;
        this.apiKey = apiKey;
        this.keepService = isKeepService(context);
        this.foregroundOnly = isForegroundOnly(context);
        showPrivacyPolicy = isShowPrivacyPolicy(context);
        dataProvider = DataProvider.getInstance(context);
        if (apiKey == null || apiKey.isEmpty()) throw new RuntimeException("Moments SDK: API Key cannot be empty!");
    }

    /**
     * Both fine and coarse permission must be granted for locationEnabled to be true. The service
     * reads the extras on its first start. The five default actions are added to a set, so
     * repeated calls leave it unchanged.
     */
    final void startTracking() {
        // Runtime location permission check
        locationEnabled = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(context, MomentsService.class);
        intent.putExtra("com.selrebex.moments.API_KEY", apiKey);
        intent.putExtra("com.selrebex.moments.KEEP_SERVICE", keepService);
        intent.putExtra("com.selrebex.moments.FOREGROUND_ONLY", foregroundOnly);
        intent.putExtra("com.selrebex.LocationEnabled", locationEnabled);
        context.startService(intent);

        actionMonitors.add("arrival");
        actionMonitors.add("departure");
        actionMonitors.add("stay");
        actionMonitors.add("move");
        actionMonitors.add("ping");
    }

    /**
     * Reads a boolean from the application's manifest metadata and returns false when the key is
     * absent or the package lookup fails.
     */
    private static boolean isKeepService(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Bundle b = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return b.getBoolean("com.selrebex.moments.KEEP_SERVICE", false);
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return false;
    }

    /**
     * Uses the same lookup but defaults to true, so tracking stays foreground-only unless the
     * manifest sets it to false.
     */
    private static boolean isForegroundOnly(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Bundle b = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return b.getBoolean("com.selrebex.moments.FOREGROUND_ONLY", true);
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return true;
    }

    /**
     * Defaults to true, so the privacy dialog path is taken unless the manifest turns it off.
     */
    private static boolean isShowPrivacyPolicy(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Bundle b = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return b.getBoolean("com.selrebex.moments.SHOW_PRIVACY_POLICY", true);
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return true;
    }

    /**
     * Uses the key from ApiKeyProvider and a no-op listener. May return null, as described on
     * create.
     */
    public static Moments getInstance(Context context) {
        String apiKey = ApiKeyProvider.getApiKey(context);

        return create(context, apiKey, null);
    }

    /**
     * Returns the cached instance if one exists. A client is built only when
     * the app is not in App Standby; otherwise, or if the constructor throws, this returns
     * null and tracking never starts.
     */
    private static Moments create(Context context, String apiKey, ConnectionListener listener) {
        if (instance != null) {
            if (listener != null) instance.connect(listener);
            return instance;
        }
        // Called before the standby check, even when no client will be built.
        Foreground.getInstance(context);
        if (!StandbyChecker.isInStandby(context)) {
            try {
                MomentsClient client = new MomentsClient(context, apiKey);
                // Calls made before binding finishes reach this placeholder, since connected()
                // only checks for non-null.
                service = new PendingCalls();
                // Without a caller listener, a no-op one is supplied so connect always has a
                // target.
                if (listener != null)
                    client.connect(listener);
                else
                    client.connect(new ConnectionListener() {

                        @Override
                        public void onConnected(Moments client) {

                        }

                        @Override
                        public void onConnectionError(ConnectionResult result) {

                        }
                    });
                // Cached only after connect returns without throwing.
                instance = client;
            } catch (RuntimeException e) {
                Log.e("MomentsClient", "Cannot instantiate MomentsClient: " + e.getMessage());
            }
        }

        // There are three outcomes. If the user already agreed, tracking starts now. If the user
        // was never asked, the dialog is shown and tracking starts on OK if remember is still
        // true. If the history flag is set but agreement is false, tracking is never started and
        // the dialog is not shown again. This block also runs when no client was built, in which
        // case OK only records the answer.
        if (showPrivacyPolicy) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("privacyPolicy.prefs", Context.MODE_PRIVATE);
            boolean existsPolicy = sharedPreferences.getBoolean("privacyPolicyAgreeKey", false); //already agreed
            boolean existsHist = sharedPreferences.getBoolean("privacyPolicyHistKey", false); //exists PP history
            if (existsPolicy) {
                if (instance != null)
                    instance.startTracking();
            } else if (!existsHist) {
                AlertDialog.Builder dialog;
                if (Build.VERSION.SDK_INT >= 21) {
                    dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    dialog = new AlertDialog.Builder(context);
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogLayout = inflater.inflate(R.layout.selrebex_privacy_policy, null);
                final CheckBox dontShowAgain = (CheckBox) dialogLayout.findViewById(R.id.checkBox);
                // A one-element array so the anonymous listeners can write to it. It starts true,
                // so pressing OK without touching the checkbox counts as agreement.
                final boolean[] remember = {true};
                SpannableString s = new SpannableString("You can review our data collection privacy policy");
                Linkify.addLinks(s, Linkify.ALL);
                // Offsets 35 to 49 cover the 14 characters of "privacy policy" at the end of the
                // message, so only those words become the link.
                s.setSpan(new URLSpan("https://vendor.example/privacy_policy"), 35, 49, 0);
                dialog.setTitle("Privacy policy");
                dialog.setView(dialogLayout);
                dialog.setMessage(s);
                dialog.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Both flags are always written. A user who leaves remember false
                                // ends with history true and agreement false, and the else-if
                                // above then skips the dialog on later runs, so tracking never
                                // starts.
                                editor.putBoolean("privacyPolicyAgreeKey", remember[0]).apply();
                                editor.putBoolean("privacyPolicyHistKey", true).apply();
                                if (remember[0] && instance != null)
                                    instance.startTracking();
                            }
                        });

                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                // Not cancelable, so OK is the only way out and the history flag is always
                // recorded.
                dialog.setCancelable(false);
                AlertDialog alert = dialog.create();
                alert.show();
                // The message view exists only after show(). The movement method must be set on it
                // afterwards, or the URL span does not react to taps.
                TextView alertMessage = (TextView) (alert.findViewById(android.R.id.message));
                alertMessage.setMovementMethod(LinkMovementMethod.getInstance());

                dontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        remember[0] = buttonView.isChecked();
                    }
                });
            }
        } else if (instance != null) {
            instance.startTracking();
        }
        return instance;
    }

    /**
     * Same as getInstance(Context) but hands the listener to connect, also when a cached client
     * exists; the client itself is not returned.
     */
    public static void getInstance(final Context context, final ConnectionListener listener) {
        String apiKey = ApiKeyProvider.getApiKey(context);

        create(context, apiKey, listener);
    }

    /**
     * Builds a separate tracking thread that bypasses the shared instance and the service binding;
     * the caller must start it.
     */
    public static MomentsThread getStandalone(final Context context, String apiKey) {
        return new MomentsThread(context, apiKey);
    }

    /**
     * Binds to MomentsService. When the binder arrives, a task queued on its tracker swaps the
     * static service field from the placeholder to the tracker, plays the placeholder back into it
     * on SUCCESS, and reports to the listener. A second call while bound reports onConnected at
     * once without binding again.
     */
    public synchronized void connect(final ConnectionListener listener) {
        // Create a new connection to the service
        if (connected) {
            Log.w("MomentsClient", "already connected");
            listener.onConnected(this);
            return;
        }
        serviceConnection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className, IBinder binder) {
                MomentsService.LocalBinder serviceBinder = (MomentsService.LocalBinder) binder;
                // Captured before the field is replaced so the placeholder can still be handed to
                // playback afterwards.
                final PendingCalls pending;
                if (service != null && service instanceof PendingCalls)
                    pending = (PendingCalls) service;
                else
                    pending = null;

                boundService = serviceBinder.getService();
                TrackerCore trackerCore = serviceBinder.getService().locationService;

                trackerCore.addPendingTask(new Runnable() {
                    @Override
                    public void run() {
                        if (trackerCore == null) {
                            listener.onConnectionError(new ConnectionResult(500));
                            return;
                        }
                        service = trackerCore;
                        ConnectionStatus connectionStatus = service.getConnectionStatus();
                        if (connectionStatus == ConnectionStatus.SUCCESS) {
                            if (pending != null) {
                                pending.playback(service);
                            }
                            listener.onConnected(MomentsClient.this);
                            return;
                        } else if (connectionStatus == ConnectionStatus.DEVELOPER_ERROR) {
                            AlertDialog.Builder dialog;
                            if (Build.VERSION.SDK_INT >= 21) {
                                dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                dialog = new AlertDialog.Builder(context);
                            }
                            dialog.setTitle("Unregistered developer")
                                    .setMessage("Please register your app at https://auth.vendor.example/signup.html")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        listener.onConnectionError(new ConnectionResult(403));
                    }
                });
            }

            // Only the tracker references are cleared, so connected() throws until a new binding.
            // connected and serviceConnection keep their values.
            public void onServiceDisconnected(ComponentName arg0) {
                service = null;
                boundService = null;
            }
        };

        // Connect the client.
        Intent intent = new Intent(context, MomentsService.class);
        // True means the bind request was accepted, not that the tracker has arrived; the tracker
        // comes later through onServiceConnected.
        connected = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Every dispatcher is unregistered from the tracker before unbinding. All static state is then
     * cleared, including instance, so the next create builds a new client. Does nothing when not
     * bound.
     */
    public synchronized void disconnect() {
        if (connected && serviceConnection != null) {
            for (LocationDispatcher cb : locationCallbacks.values()) {
                service.removeCallback(cb);
            }
            locationCallbacks.clear();
            context.unbindService(serviceConnection);
            connected = false;
            serviceConnection = null;
            service = null;
            boundService = null;
            instance = null;
        }
    }

    /**
     * Also true while the PendingCalls placeholder is installed, before the bound tracker arrives.
     */
    public boolean isConnected() {
        return service != null;
    }

    public void setLocationErrorHandler(LocationErrorHandler errorHandler) {
        Log.w("MomentsClient", "Not Implemented");
    }

    /**
     * Unbinds if the client is garbage collected while still bound.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }

    /**
     * The guard used by most methods. It only checks that some service object, placeholder or
     * tracker, is set.
     */
    public void connected() throws IllegalStateException {
        if (service == null)
            throw new IllegalStateException("Must connect to service first");
    }

    public MomentsService getService() {
        return boundService;
    }

    /**
     * Queued rather than applied at once; locationEnabled is read when the task runs, not when it
     * is queued.
     */
    public void setFgTrackingMode(final TrackingMode mode) {
        connected();
        service.addPendingTask(new Runnable() {
            public void run() {
                if (locationEnabled) service.getConfig().settings.setForegroundMode(mode);
            }
        });
    }

    public void setBgTrackingMode(final TrackingMode mode) {
        connected();
        service.addPendingTask(new Runnable() {
            public void run() {
                if (locationEnabled) service.getConfig().settings.setBackgroundMode(mode);
            }
        });
    }

    public void setFgOnly(final boolean foregroundOnly) {
        connected();
        service.addPendingTask(new Runnable() {
            public void run() {
                if (locationEnabled) service.setRecording(foregroundOnly);
            }
        });
    }

    /**
     * These getters use service without the connected() guard, so callers must be connected first
     * or a NullPointerException is thrown.
     */
    public String getAdId() {
        return service.getProviderName();
    }


    public TrackingMode getFgTrackingMode() {
        return service.getIdleMode();
    }

    public TrackingMode getBgTrackingMode() {
        return service.getActiveMode();
    }

    public TrackingMode getTrackingMode() {
        return service.getPassiveMode();
    }

    public void setEnableMedia(final Boolean isEnabled) {
        connected();
        service.addPendingTask(new Runnable() {
            @Override
            public void run() {
                service.getConfig().mediaEnabled = isEnabled;
            }
        });
    }

    public void setEnableNetwork(final Boolean isEnabled) {
        connected();
        service.addPendingTask(new Runnable() {
            @Override
            public void run() {
                service.setPaused(isEnabled);
            }
        });
    }

    public void setEnableStorage(final Boolean isEnabled) {
        connected();
        service.addPendingTask(new Runnable() {
            @Override
            public void run() {
                service.getConfig().storageEnabled = isEnabled;
            }
        });
    }

    public void recordEvent(String tag) {
        Map<String, Object> data = new HashMap<>();
        data.put("tag", tag);
        recordEvent(data);
    }

    /**
     * A null value is left out of the map rather than stored as null.
     */
    public void recordEvent(String tag, Double value) {
        Map<String, Object> data = new HashMap<>();
        data.put("tag", tag);
        if (value != null)
            data.put("value", value);
        recordEvent(data);
    }

    /**
     * The whole collection is stored under the same tag key that single tags use.
     */
    public void recordEvent(Collection<String> tagCollection) {
        Map<String, Object> data = new HashMap<>();
        data.put("tag", tagCollection);
        recordEvent(data);
    }

    /**
     * The queued task holds the caller's map itself, so changes the caller makes before the task
     * runs are visible to it.
     */
    public void recordEvent(final Map<String, Object> data) {
        connected();
        service.addPendingTask(new Runnable() {
            public void run() {
                service.addEventData(data);
            }
        });
    }

    /**
     * Follows Set semantics: add returns false for a duplicate, and remove returns false for a
     * name not present.
     */
    public boolean addActionMonitor(String action) {
        return actionMonitors.add(action);
    }

    public boolean removeActionMonitor(String action) {
        return actionMonitors.remove(action);
    }

    public boolean checkActionMonitor(String action) {
        return actionMonitors.contains(action);
    }

    public Location bestKnownLocation() {
        connected();
        return service.getLastLocation();
    }

    public int getHistorySize() {
        return service.getPriority();
    }

    public Location getHistoricalPosition(int index) {
        return service.getLocationAt(index);
    }

    public void clearHistory() {
        service.refresh();
    }

    @Override
    public <CTX> void monitorLocation(CTX context, LocationCallback<CTX> callback) {
        // Delivers on the calling thread's looper; Looper.myLooper() is null on a thread that has
        // none.
        monitorLocation(context, callback, Looper.myLooper());
    }

    @Override
    public <CTX> void monitorLocation(CTX context, LocationCallback<CTX> callback, Looper looper) {
        // Passes the live actionMonitors set, so the default filter follows later addActionMonitor
        // and removeActionMonitor calls.
        monitorLocation(context, callback, looper, actionMonitors);
    }

    @Override
    public <CTX> void monitorLocation(CTX context, final LocationCallback<CTX> callback, Looper looper, final Set<String> actions) {
        connected();
        // Locations with no extras, or whose action string is not in actions, are dropped. With
        // the defaults, a location tagged arrival passes, while one with no action string is
        // dropped because the set holds no null.
        LocationCallback<CTX> filter = new LocationCallback<CTX>() {
            public void handleLocation(CTX context, Location location) {
                Bundle extras = location.getExtras();
                if (extras != null) {
                    if (actions.contains(extras.getString("com.selrebex.trail.action")))
                        callback.handleLocation(context, location);
                }
            }
        };
        LocationDispatcher dispatcher = new LocationDispatcher<>(context, filter, looper);
        // The map key is the caller's callback, not the filter wrapper, so cancelMonitorLocation
        // can find the entry.
        locationCallbacks.put(callback, dispatcher);
        service.addCallback(dispatcher);
    }

    @Override
    public <CTX> void monitorGeofence(CTX context, GeofenceCallback<CTX> callback, Set<String> actions) {
        monitorGeofence(context, callback, Looper.myLooper(), actions);
    }

    @Override
    public <CTX> void monitorGeofence(CTX context, GeofenceCallback<CTX> callback, Looper looper, Set<String> actions) {

    }

    @Override
    public <CTX> void cancelMonitorLocation(LocationCallback<CTX> callback) {
        // Callbacks that were never registered are ignored.
        if (locationCallbacks.containsKey(callback)) {
            LocationDispatcher cb = locationCallbacks.remove(callback);
            service.removeCallback(cb);
        }
    }

    @Override
    public <CTX> void requestLocation(CTX context, LocationCallback<CTX> callback) {
        // Uses normal accuracy on the caller's looper.
        requestLocation(context, callback, false, Looper.myLooper());
    }

    @Override
    public <CTX> void requestLocation(CTX context, LocationCallback<CTX> callback, boolean highAccuracy, Looper looper) {
        connected();
        // Not stored in locationCallbacks, so neither disconnect nor cancelMonitorLocation removes
        // this registration.
        LocationDispatcher cb = new LocationDispatcher<>(context, callback, looper);
        service.addRegistration(cb, highAccuracy);
    }

    @Override
    public GeoData getGeoData() {
        // The data getters go through DataProvider rather than the service, so they need no
        // connection.
        return dataProvider.getGeoData();
    }

    @Override
    public GeoReference getGeoReference() {
        return dataProvider.getGeoReference();
    }

    @Override
    public SensorData getSensorData() {
        return dataProvider.getSensorData();
    }

    @Override
    public DeviceData getDeviceData() {
        return dataProvider.getDeviceData();
    }

}
