package com.selrebex.moments;

import android.location.Location;
import android.os.Looper;

import com.selrebex.moments.model.DeviceData;
import com.selrebex.moments.model.GeoData;
import com.selrebex.moments.model.GeoReference;
import com.selrebex.moments.model.SensorData;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Interface defining the behaviours provided by the Moments client SDK.
 */
public interface Moments {
    /**
     * Interface fields are implicitly public static final, and these string literals are
     * compile-time constants inlined into the classes that read them, so changing a value only
     * takes effect in callers once they are recompiled.
     */
    String KEEP_SERVICE = "com.selrebex.moments.KEEP_SERVICE";
    /**
     * Intent action carrying a geofence location
     */
    String GEOFENCE_LOCATION_INTENT = "com.selrebex.moments.GEOFENCE_LOCATION_INTENT";
    /**
     * Extra keys carried with GEOFENCE_LOCATION_INTENT. Unlike the other keys here, they have no
     * package prefix, so they share one namespace with any other extras put on the same intent.
     */
    String GEOFENCE_LONGITUDE = "LON";
    String GEOFENCE_LATITUDE = "LAT";
    /**
     * An intent action, not an extra key, written in the same fully prefixed form as
     * GEOFENCE_LOCATION_INTENT.
     */
    String PAYLOAD_SENT_INTENT = "com.selrebex.moments.PAYLOAD_SENT_INTENT";

    /**
     * Uses the shorter prefix without the moments segment, like the KEY_* extras below, not the
     * form used by the intent actions; any reader must match the string exactly.
     */
    String LOCATION_ENABLED = "com.selrebex.LocationEnabled";
    /**
     * Lookup key of the metadata under which an app declares its API key.
     *
     * @see android.content.pm.PackageItemInfo#metaData
     */
    String META_API_KEY = "com.selrebex.moments.API_KEY";
    /**
     * Defines the key for the arrival time extra.
     */
    String KEY_ARRIVAL_TIME = "com.selrebex.arrivalTime";
    /**
     * Defines the key for the trail action extra. All the actions considered should be strings.
     */
    String KEY_TRAIL_ACTION = "com.selrebex.trail.action";
    /**
     * Defines the key for the trail tag extra. All the registered tags are always strings.
     */
    String KEY_TRAIL_TAG = "com.selrebex.trail.tag";
    /**
     * Defines the key for the trail value extra. The numeric values are always double.
     */
    String KEY_TRAIL_VALUE = "com.selrebex.trail.value";
    /**
     * Shares the trail prefix with the action, tag and value keys above, so all trail extras can
     * be told apart from other extras by that prefix.
     */
    String KEY_TRAIL_DICTIONARY = "com.selrebex.trail.dictionary";

    /**
     * Values for the extra stored under KEY_TRAIL_ACTION, which always holds strings. The
     * lowercase literals, not the constant names, are what gets carried, so changing a literal
     * changes the recorded action while renaming a constant does not.
     */
    String TRAIL_ACTION_INIT = "init";
    String TRAIL_ACTION_PING = "ping";
    String TRAIL_ACTION_ARRIVAL = "arrival";
    String TRAIL_ACTION_STAY = "stay";
    String TRAIL_ACTION_DEPARTURE = "departure";
    String TRAIL_ACTION_MOVE = "move";
    String TRAIL_ACTION_CHARGED = "charged";
    /**
     * The carried value is "plugin", which differs from the constant name; refer to the constant
     * rather than retyping a literal derived from its name.
     */
    String TRAIL_ACTION_PLUGEDIN = "plugin";
    /**
     * The carried value is "unplug", which differs from the constant name; use the constant rather
     * than a retyped literal.
     */
    String TRAIL_ACTION_UNPLUGED = "unplug";
    String TRAIL_ACTION_TAG = "tag";
    String TRAIL_ACTION_CHECKIN = "checkin";
    String TRAIL_ACTION_SYS = "sys";
    /**
     * Defines the key for the location preview extra.
     */
    String KEY_LOC_PREVIEW = "com.selrebex.preview";

    /**
     * Defines the key for the foreground only setting.
     *
     * @see #setFgOnly(boolean)
     */
    String FOREGROUND_ONLY = "com.selrebex.moments.FOREGROUND_ONLY";

    /**
     * Pop-up title for the app's privacy policy text
     */
    public static final String PRIVACY_POLICY_TITTLE = "Privacy policy";

    /**
     * Pop-up link for the app's privacy policy
     */
    public static final String PRIVACY_POLICY_LINK = "https://sdk-vendor.example/privacy_policy";

    /**
     * Pop-up text for the app's privacy policy. The link indices below point into this string.
     */
    public static final String PRIVACY_POLICY_TEXT = "You can review our data collection privacy policy";

    /**
     * Pop-up title for the unregistered developer, used when no Moments API key could be acquired.
     */
    public static final String UNREGISTERED_DEVELOPER_TITLE = "Unregistered developer";


    /**
     * Privacy Policy Link Begin Index
     */
    public static final int PRIVACY_POLICY_LINK_BEGIN_INDEX = PRIVACY_POLICY_TEXT.indexOf("privacy");

    /**
     * Privacy Policy Link End Index
     */
    public static final int PRIVACY_POLICY_LINK_END_INDEX = PRIVACY_POLICY_TEXT.indexOf("policy") + 6;
    /**
     * Pop-up text for the unregistered developer, used when no Moments API key could be acquired.
     */
    public static final String UNREGISTERED_DEVELOPER_MSG = "Please register your app at https://auth.sdk-vendor.example/signup.html";

    /**
     * The link span above is derived from PRIVACY_POLICY_TEXT: "privacy" starts at index 35 and
     * "policy" at 43, so the end index is 43 + 6 = 49, exactly the text length, and the span
     * covers "privacy policy". Rewording the text moves both indices. If either word is removed,
     * indexOf returns -1, giving a begin index of -1 or an end index of 5.
     */
    public static final String SHOW_PRIVACY_POLICY = "com.selrebex.moments.SHOW_PRIVACY_POLICY";
    /**
     * User consent pop-up unique request code
     */
    public static final int REQUEST_CODE_PERMISSIONS = 123;

    /**
     * Whether the SDK is connected to its service.
     *
     * @return {@code true} if connected.
     */
    boolean isConnected();

    /**
     * Close all referenced services and disconnect cleanly from the service.
     */
    void disconnect();

    // -------- convenience facades over register services functions -------------

    /**
     * Monitor geofence arrivals and departures for the given actions.
     *
     * @param context          invoking context
     * @param listener         geofence event listener
     * @param monitoredActions actions to monitor
     * @param <CTX>            Invoking context type
     * @see #monitorLocation(Object, LocationCallback)
     * @see #monitorLocation(Object, LocationCallback, Looper)
     * @see #setBgTrackingMode(TrackingMode)
     * @see #setFgTrackingMode(TrackingMode)
     * @see #setLocationErrorHandler(LocationErrorHandler)
     */
    <CTX> void monitorGeofence(CTX context, GeofenceCallback<CTX> listener, Set<String> monitoredActions);

    /**
     * Monitor geofence arrivals and departures for the given actions, delivering events on the given looper.
     *
     * @param context          invoking context
     * @param listener         geofence event listener
     * @param looper           event looper
     * @param monitoredActions actions to monitor
     * @param <CTX>            Invoking context type
     * @see #monitorLocation(Object, LocationCallback)
     * @see #monitorLocation(Object, LocationCallback, Looper)
     * @see #setBgTrackingMode(TrackingMode)
     * @see #setFgTrackingMode(TrackingMode)
     * @see #setLocationErrorHandler(LocationErrorHandler)
     */
    <CTX> void monitorGeofence(CTX context, GeofenceCallback<CTX> listener, Looper looper, Set<String> monitoredActions);

    /**
     * Same as for monitorLocation but only responding to a single event.
     *
     * @param context  the context invoking this method, which will be passed to the callback method for inspection.
     * @param listener the object implementing the callback for a completed request.
     * @see #requestLocation(Object, LocationCallback, boolean, Looper)
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     */
    <CTX> void requestLocation(CTX context, LocationCallback<CTX> listener);

    /**
     * Same as for monitorLocation but only responding to a single event.
     *
     * @param context     the context invoking this method, which will be passed to the callback method for inspection.
     * @param listener    the object implementing the callback for a completed request.
     * @param foreground  foreground flag of the request
     * @param callbackObj looper on which the result is delivered
     * @see #monitorLocation(Object, LocationCallback)
     * @see #monitorLocation(Object, LocationCallback, Looper)
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     */
    <CTX> void requestLocation(CTX context, LocationCallback<CTX> listener, boolean foreground, Looper callbackObj);

    /**
     * Register location updates to a particular object.
     *
     * @param context  the context invoking this method, which will be passed to the callback method for inspection.
     * @param listener the object implementing the callback for a completed request.
     * @param <CTX>    Invoking context type
     * @see #requestLocation(Object, LocationCallback, boolean, Looper)
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     */
    <CTX> void monitorLocation(CTX context, LocationCallback<CTX> listener);

    /**
     * Register location updates to a particular object. The type of this object is  not enforced, and becomes particularly useful
     * if the object is then provided to the callback operation so that identity become useful by cast.
     *
     * @param context  the context invoking this method, which will be passed to the callback method for inspection.
     * @param listener the object implementing the callback for a completed request.
     * @param looper   looper on which results are delivered to the {@link LocationCallback}
     * @param <CTX>    Invoking context type
     * @see #requestLocation(Object, LocationCallback, boolean, Looper)
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     * @see #setBgTrackingMode(TrackingMode)
     * @see #setFgTrackingMode(TrackingMode)
     */
    <CTX> void monitorLocation(CTX context, LocationCallback<CTX> listener, Looper looper);

    /**
     * Register location updates to a particular object. The type of this object is  not enforced, and becomes particularly useful
     * in a case of discriminating a particular entry or a list.
     *
     * @param <CTX>            Invoking context type
     * @param context          the context invoking this method, which will be passed to the callback method for inspection.
     * @param listener         the object implementing the callback for a completed request.
     * @param callbackObj      looper on which results are delivered.
     * @param monitoredActions actions to monitor
     * @see #requestLocation(Object, LocationCallback, boolean, Looper)
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     * @see #setBgTrackingMode(TrackingMode)
     * @see #setFgTrackingMode(TrackingMode)
     */
    <CTX> void monitorLocation(CTX context, LocationCallback<CTX> listener, Looper callbackObj, Set<String> monitoredActions);

    /**
     * Un-register previously registered object location receiver.
     *
     * @param location  the callback implementation to unregister from further updates.
     * @param <CTX>     Invoking context type
     * @see #bestKnownLocation()
     * @see #setLocationErrorHandler(LocationErrorHandler)
     * @see #setBgTrackingMode(TrackingMode)
     * @see #setFgTrackingMode(TrackingMode)
     * @see #monitorLocation(Object, LocationCallback)
     * @see #monitorLocation(Object, LocationCallback, Looper)
     */
    <CTX> void cancelMonitorLocation(LocationCallback<CTX> location);

    // -------- debug and recording based services function -------------

    /**
     * Access an entry in the visited position history.
     *
     * @param latest index of the preceding visited position.
     * @return the previously visited position at that index.
     * @see #getHistorySize()
     * @see #bestKnownLocation()
     * @see #clearHistory()
     */
    Location getHistoricalPosition(int latest);

    /**
     * Obtains the number of entries in the previous location history
     *
     * @return the number of entries of previous location history
     */
    int getHistorySize();

    /**
     * Obtains the best known location
     *
     * @return the best known location
     */
    Location bestKnownLocation();


    /**
     * Clear the history of absolute location
     */
    void clearHistory();


    // -------- event payload versions of basic functions ---------------

    /**
     * Record a check-in event at the current location belonging to the supplied moment group.
     *
     * @param group group with which to associate this record.
     */
    void recordEvent(String group);


    /**
     * Record a value against the current location belonging to the supplied moment group. For this reason even if the series of values
     * are to remain private, it is valuable to pre-normalise using e.g. log, sqrt, sin etc.
     *
     * @param group group with which to associate this record.
     * @param value value associated with the group.
     */
    void recordEvent(String group, Double value);

    /**
     * Record the current moment group and known associated values. Note that the numeric field is of type {@code double} so will be subject to automatic conversion.
     * <p/>
     * For this reason even if the series of values are to remain private, it is valuable to pre-normalise using e.g. log, sqrt, sin etc.
     *
     * @param dictionary values to record.
     */
    void recordEvent(Map<String, Object> dictionary);

    /**
     * A list of keys to be stored as check-in values.
     *
     * @param dictionary keys to record.
     */
    void recordEvent(Collection<String> dictionary);

    // -------- tracking mode functions -------------

    /**
     * Obtain the current tracking mode. This will return the fg-mode if the application is in the
     * fg, or the bg mode otherwise.
     *
     * @return current tracking mode.
     * @see #setBgTrackingMode(TrackingMode)
     */
    TrackingMode getTrackingMode();


    /**
     * Define the tracking mode that takes control when the library detects that the application is in the foreground.
     *
     * @param mode tracking mode to control geo-sensing operations.
     * @see #setBgTrackingMode(TrackingMode)
     */
    void setFgTrackingMode(TrackingMode mode);

    /**
     * Obtain the set tracking mode that operates when the application is in the foreground.
     *
     * @return the foreground tracking mode configuration.
     * @see #setBgTrackingMode(TrackingMode)
     */
    TrackingMode getFgTrackingMode();


    /**
     * Define the tracking mode that takes control when the library detects that the application is in the background.
     *
     * @param mode tracking mode to control geo-sensing operations.
     */
    void setBgTrackingMode(TrackingMode mode);

    /**
     * Obtain the set tracking mode that operates when the application is in the background.
     *
     * @return the background tracking mode configuration.
     * @see #setBgTrackingMode(TrackingMode)
     */
    TrackingMode getBgTrackingMode();

    // -------- action support features -------------


    /**
     * Add an action that we want to monitor
     *
     * @param action action
     * @return {@code true} the action was successfully added to our list of actions being monitored.
     * @see #removeActionMonitor(String)
     */
    boolean addActionMonitor(String action);

    /**
     * Remove an action from the monitored actions
     *
     * @param action action
     * @return {@code true} the action was previously on our list and has been removed.
     * @see #addActionMonitor(String)
     */
    boolean removeActionMonitor(String action);

    /**
     * Check if the given action is currently monitored
     *
     * @param action action
     * @return {@code true} the action is monitored.
     */
    boolean checkActionMonitor(String action);

    // -------- other settings, utilities & negotiation tools -------------

    /**
     * Establish whether the user is allowing the Moments library to collect data while the application is backgrounded.
     *
     * @param fgOnly determines whether we enable or blocklist access to subsequent operations.
     */
    void setFgOnly(boolean fgOnly);

    /**
     * Determine whether the device is permitted to be used for messaging/network traffic.
     *
     * @param enable determines whether we enable or blocklist access to subsequent operations.
     * @see #setEnableStorage
     */
    void setEnableNetwork(Boolean enable);

    /**
     * Determine whether the device is permitted to be used as a data storage utility.
     *
     * @param enable determines whether we enable or blocklist access to subsequent operations.
     * @see #setEnableNetwork
     */
    void setEnableStorage(Boolean enable);


    /**
     * Determine whether the device is permitted to be used for video/photo/voice recording.
     *
     * @param enable determines whether we enable or blocklist access to subsequent operations.
     * @see #setEnableNetwork
     */
    void setEnableMedia(Boolean enable);


    /**
     * Specify the class implementing appropriate error handling operations for location support.
     *
     * @param handler implementation of error control.
     * @see LocationError
     */
    void setLocationErrorHandler(LocationErrorHandler handler);


    /**
     * Obtain a reference to the last recorded primary geolocation envelope.
     *
     * @return the last recorded location data. This may be null if the location record has not yet been populated.
     */
    GeoData getGeoData();

    /**
     * Obtain a reference to the current device state.
     *
     * @return the current device state data.
     */
    DeviceData getDeviceData();

    /**
     * Obtain a reference to the environment data.
     *
     * @return the current sensor frame data.
     */
    SensorData getSensorData();

    /**
     * Obtain a reference to the peripheral geolocation envelope.
     *
     * @return the last recorded GeoReference data. This may be null if the location record has not yet been populated.
     */
    GeoReference getGeoReference();



    /**
     * Obtain the advertising identity used by the device.
     *
     * @return the advertising id.
     */
    String getAdId();

}
