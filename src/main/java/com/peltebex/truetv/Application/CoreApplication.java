/*
 * Starts process-wide services when the application is created (Realm, Firebase, the Google
 * Analytics tracker, Hawk and the logging mode) and keeps most results in static fields behind
 * static getters, so those getters return null until onCreate has run. Firebase database listeners
 * store the latest snapshots of watched nodes. A change to check_update triggers an update check
 * whose result is cached and handed to a single registered listener, and a change to movies_shelfs
 * triggers a time request that notifies the time-change listeners. As its own activity lifecycle
 * callback, the class counts started activities to track background state, re-applies the saved
 * language, and refreshes time when the main or player screen resumes.
 */
package com.peltebex.truetv.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.NewRelic;
import com.orhanobut.hawk.Hawk;
import com.vellelia.universesdk.Universe;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.ApiRequest.FirebaseBuilder.FirebaseCheckUpdateBuilder;
import com.peltebex.truetv.Application.Interface.ApplicationBackgroundListener;
import com.peltebex.truetv.Application.Interface.RequestCheckUpdateListener;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.Firebase.Initiation.FirebaseAnalyticsManager;
import com.peltebex.truetv.Firebase.Initiation.FirebaseDatabaseManager;
import com.peltebex.truetv.Firebase.Initiation.FirebaseMessagingManager;
import com.peltebex.truetv.Firebase.Initiation.FirebaseRemoteConfigManager;
import com.peltebex.truetv.Firebase.Initiation.FirebaseStorageManager;
import com.peltebex.truetv.HelperPlus.CrashReportPlus;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.HelperPlus.Interface.LocationListener;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.NullStringToEmptyAdapterFactory;
import com.peltebex.truetv.Model.CheckUpdateEntity;
import com.peltebex.truetv.Model.LatLonEntity;
import com.peltebex.truetv.Model.TimeEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.Realm.RealmMigration;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.constant.FirebaseConstant;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself in onCreate as the lifecycle callback for every activity in the process, so the
 * activity methods below run for all screens.
 */
public class CoreApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "TAG_CORE_APPLICATION_";
    /**
     * Assigned at the very start of onCreate; getInstance and getCoreContext return null before
     * that.
     */
    private static CoreApplication mInstance;

    private static Gson gson;
    private static Realm realm;

    /**
     * Set true only when onActivityStopped brings stateCounter to zero, and set back to false on
     * any activity resume.
     */
    private boolean isApplicationBackground;
    /**
     * Number of activities started and not yet stopped; it is static while the listener lists are
     * per instance.
     */
    private static int stateCounter;

    /**
     * Duplicates are rejected by addApplicationBackgroundListener, and null entries are pruned
     * while notifying.
     */
    private List<ApplicationBackgroundListener> appBackgroundListeners = new ArrayList<>();

    private static Tracker mTracker;

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseDatabase mFirebaseDatabase;
    private static FirebaseMessaging mFirebaseMessaging;
    private static FirebaseStorage mFirebaseStorage;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;


    private static LatLonEntity location;
    private static CheckUpdateEntity checkUpdateEntity;

    private static String appLanguage;

    /**
     * Both snapshots are replaced on every change of their database node and stay null until the
     * first delivery.
     */
    private static DataSnapshot checkUpdateData;
    private static DataSnapshot movieShelfData;
    private static LocationManager mLocationManager;

    private static long appCurrentTimeStamp;
    /**
     * Written together with appCurrentTimeStamp by setCurrentTimeStamp; holds local clock minus
     * the given stamp.
     */
    private static long appCurrentTimeTampDiff;

    private List<TimeChangeListener> timeChangeListeners = new ArrayList<>();
    /**
     * Holds only one listener; each call to setRequestCheckUpdateListener replaces the previous
     * one.
     */
    private RequestCheckUpdateListener requestCheckUpdateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls, because iniRealm and iniHawk reach the application
        // through getInstance and getCoreContext.
        mInstance = this;

        NewRelic.withApplicationToken(getResources().getString(R.string.new_relic_token)).start(this);
        Universe.initialize(this);

        // iniFirebase must run before anything reads mFirebaseDatabase, and Realm must be open
        // before activities call getLanguage, which reads settings from Realm.
        iniRealm();
        iniFirebase();
        iniDefaultTracker();
        iniHawk();

        LogPlus.setMode(isDebugMode());

        // Location updates are started here only below API 23; from 23 on, this step is skipped.
        if(Build.VERSION.SDK_INT < 23){
            iniLocationManager();
        }

        registerActivityLifecycleCallbacks(this);
    }

    private void iniHawk(){
        // Hawk is built with the application context, so its storage lives for the whole process.
        Hawk.init(getCoreContext()).build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so classes from secondary dex files can load
        // before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Each manager's build() result is kept in a static field; iniFirebaseDatabase comes last
     * because it uses mFirebaseDatabase.
     */
    private void iniFirebase(){
        mFirebaseAnalytics = new FirebaseAnalyticsManager(this).build();
        mFirebaseMessaging = new FirebaseMessagingManager().build();
        mFirebaseDatabase = new FirebaseDatabaseManager().build();
        mFirebaseStorage = new FirebaseStorageManager().build();
        mFirebaseRemoteConfig = new FirebaseRemoteConfigManager().build();
        iniFirebaseDatabase();
    }

    public static FirebaseStorage getFirebaseStorage() {
        return mFirebaseStorage;
    }

    public static FirebaseRemoteConfig getFirebaseRemoteConfig(){
        return mFirebaseRemoteConfig;
    }

    private void iniFirebaseDatabase(){
        /****. Add real time database for check update ******/
        FirebaseOptions usage_meter_option = new FirebaseOptions.Builder()
                .setApplicationId(FirebaseConstant.FIREBASE_APP_ID_USAGE_METER)
                .setApiKey(FirebaseConstant.FIREBASE_DB_API_KEY_USAGE_METER)
                .setDatabaseUrl(FirebaseConstant.FIREBASE_DB_URL_USAGE_METER)
                .build();
        // Registers a separate, named FirebaseApp with the usage-meter options; the check_update
        // listener below still reads through mFirebaseDatabase, not through this named app.
        FirebaseApp.initializeApp(getCoreContext(), usage_meter_option, FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER);

        // addValueEventListener delivers the current value once and then again after every change,
        // so an update check runs on each delivery.
        mFirebaseDatabase.getReference("check_update")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Stored before the request so getCheckUpdateData already returns the new
                        // snapshot while the request runs.
                        checkUpdateData = dataSnapshot;
                        ApiRequest.INSTANCE.requestCheckUpdate(new FirebaseCheckUpdateBuilder.CheckUpdateCallBack() {
                            @Override
                            public void onResponse(CheckUpdateEntity checkUpdateEntity) {
                                // Cached even when null, so a null response clears an earlier
                                // result; the listener is only called for a non-null entity.
                                CoreApplication.checkUpdateEntity = checkUpdateEntity;
                                if(checkUpdateEntity != null && requestCheckUpdateListener != null){
                                    requestCheckUpdateListener.onRequestCheckUpdate(checkUpdateEntity);
                                }
                            }
                            @Override
                            public void onFailure(Exception e) {
                                // A failure is only logged, and the cached entity keeps its last
                                // value.
                                LogPlus.e(TAG, e.getMessage());
                            }
                        });
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                         LogPlus.e(TAG, "Failed to read value. error: " + databaseError.getMessage());
                    }
                });
    }

    /**
     * Not called from onCreate; movieShelfData stays null until this runs and the first snapshot
     * arrives.
     */
    public void iniMovieShelfData(){
         mFirebaseDatabase.getReference("movies_shelfs")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        movieShelfData = dataSnapshot;
                        // Every shelf change leads to a time request and, on response, to the
                        // time-change listeners.
                        requestTime();
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                         LogPlus.e(TAG, "Failed to read value. error: " + databaseError.getMessage());
                    }
                });

    }

    /**
     * The tracker is configured from the global_tracker XML, with advertising ID collection turned
     * on.
     */
    private synchronized void iniDefaultTracker() {
        mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        mTracker.enableAdvertisingIdCollection(true);
    }

    private void iniRealm(){
        // Realm.init needs the application instance, so mInstance must already be set.
        Realm.init(getInstance());
        // Schema version 6 with RealmMigration lets older local database files be upgraded when
        // opened; the file is encrypted with the key from RealmConfigConstant.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(6)
                .migration(new RealmMigration())
                .encryptionKey(RealmConfigConstant.getRealmXx())
                .build();
        // A single Realm instance is opened during startup and shared through getRealm; Realm
        // instances are bound to the thread that opened them.
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Called after each shelf data change and when MainActivity or PlayerActivity resumes.
     */
    public void requestTime(){
        ApiRequest.INSTANCE.requestTime(new Callback<TimeEntity>() {
            @Override
            public void onResponse(Call<TimeEntity> call, Response<TimeEntity> response) {
                super.onResponse(call, response);
                // An exception from any listener ends the notify loop, so listeners at lower
                // indices are not called, and the error is only logged.
                try{
                    notifyOnTimeChanged();
                }catch(Exception e){
                    LogPlus.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<TimeEntity> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    public static LatLonEntity getLatLonEntity(){
        return location;
    }

    /**
     * Creates the LatLonEntity on the first fix and then overwrites its fields in place, so a
     * caller holding the object from getLatLonEntity sees later fixes.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override public void onLocationChanged(Location latLonEntity) {
            super.onLocationChanged(latLonEntity);
            if(location == null)location = new LatLonEntity();
            location.setLat(latLonEntity.getLatitude());
            location.setLon(latLonEntity.getLongitude());
        }
    };

    public void iniLocationManager(){
        mLocationManager = (LocationManager) getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            ActivityCompat.checkSelfPermission(getCoreContext(), "");
            // Uses the network provider, with updates at least 60000 ms apart and only after at
            // least 10 metres of movement.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, getInstance().mLocationListener);
        }catch (Exception e){
            // A failure, such as a SecurityException without location permission, is logged, and
            // location stays null.
            LogPlus.e(TAG, e.getMessage());
        }


    }

    public static Tracker getDefaultTracker() {
        return mTracker;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(){
        return mFirebaseAnalytics;
    }

    public static String getFirebaseInstanceId(){
        // The token can be null until Firebase has generated one.
        return FirebaseInstanceId.getInstance().getToken();
    }

    public static DataSnapshot getCheckUpdateData(){
        return checkUpdateData;
    }

    public static CheckUpdateEntity getCheckUpdateEntity(){
        return checkUpdateEntity;
    }

    public static FirebaseDatabase getFirebaseDatabase(){
        // Asks the SDK for the default FirebaseDatabase instance on each call.
        return FirebaseDatabase.getInstance();
    }

    public static long getAppCurrentTimeStamp(){
        return appCurrentTimeStamp;
    }

    public static long getAppTimeStampDiff(){
        return appCurrentTimeTampDiff;
    }

    public static DataSnapshot getMovieShelfRawData(){
        return movieShelfData;
    }

    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Changes the JVM default locale and rewrites the resource configuration in place, so
     * resources loaded afterwards from this context use the new language.
     */
    private static void forceLanguage(Context context, String language){
        Configuration config = context.getResources().getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        config.locale = locale;
        context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
    }

    public static boolean isThaiLang(){
        // The comparison ignores case, so both "TH" and "th" count as Thai.
        return getLanguage().equalsIgnoreCase("th");
    }

    public static String getLanguage(){
        // An empty or null cache means the language is read again from the Realm settings;
        // setLanguage clears the cache to force this.
        if (TextUtils.isEmpty(appLanguage)){
            appLanguage = RealmManager.getSettingRealm().getAppLanguage();
        }
        return appLanguage;
    }

    public static void setLanguage(String language){
        // The new language is only saved; it takes effect when an activity is next created or the
        // configuration changes, since both call forceLanguage.
        RealmManager.getSettingRealm().setAppLanguage(language);
        appLanguage = null;
    }

    public static Context getCoreContext(){
        return CoreApplication.getInstance();
    }

    public static CoreApplication getInstance() {
        return mInstance;
    }

    public static Gson getGson(){
        if(gson == null){
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .create();
        }
        return gson;
    }

    public static Realm getRealm(){
        return realm;
    }

    public static String getAppPackageName(){
        return "com.peltebex.truetv";
    }

    public static String getAppVersionName(){
        return "1.15.4";
    }

    public static String getAppVersionNameDisplay(){
        // Combines the name and the code, for example "1.15.4" and 2228 give "1.15.4 (2228)".
        return String.format("%s (%s)", getAppVersionName(), getAppVersionCode());
    }

    public static int getAppVersionCode(){
        return 2228;
    }

    public static boolean isApplicationBackground(){
        return getInstance().isApplicationBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Re-applies the saved language while each activity is created, then sets CrashReportPlus
        // as the default handler again, replacing any handler set in the meantime.
        forceLanguage(activity, getLanguage());
        //set app crash handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportPlus());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before stopping the previous one, so the count stays
        // above zero while moving between screens.
        stateCounter++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean wasBackground = isApplicationBackground;
        isApplicationBackground = false;
        // Only these two activity types refresh the time on resume.
        if(activity instanceof MainActivity || activity instanceof PlayerActivity){
            requestTime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1) and the app is still foreground; B
        // stops (0), so the app is background and the listeners are notified.
        stateCounter--;
        isApplicationBackground = (stateCounter == 0);
        if(isApplicationBackground)notifyIsApplicationBackground();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        forceLanguage(getCoreContext(), getLanguage());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void notifyIsApplicationBackground() {
        int size = appBackgroundListeners.size();
        // Iterating backwards lets null entries be removed without shifting indices not yet
        // visited; for size 3, removing index 1 leaves index 0 where it was.
        for (int i = size - 1; i >= 0; i--) {
            ApplicationBackgroundListener listener = appBackgroundListeners.get(i);
            if (listener == null) {
                appBackgroundListeners.remove(i);
            } else {
                listener.onApplicationBackgroundCallback();
            }
        }
    }

    public void addApplicationBackgroundListener(ApplicationBackgroundListener listener) {
        // contains uses equals, so adding the same listener twice has no effect.
        if (appBackgroundListeners.contains(listener)) return;
        appBackgroundListeners.add(listener);
    }

    public void removeApplicationBackgroundListener(ApplicationBackgroundListener listener) {
        appBackgroundListeners.remove(listener);
    }

    private void notifyOnTimeChanged() {
        // Uses the same reverse, null-pruning loop as notifyIsApplicationBackground.
        int size = timeChangeListeners.size();
        for (int i = size - 1; i >= 0; i--) {
            TimeChangeListener listener = timeChangeListeners.get(i);
            if (listener == null) {
                timeChangeListeners.remove(i);
            } else {
                listener.onTimeChanged();
            }
        }
    }

    public void addOnTimeChangedListener(TimeChangeListener listener) {
        if (timeChangeListeners.contains(listener)) return;
        timeChangeListeners.add(listener);
    }

    public void removeTimeChangedListener(TimeChangeListener listener) {
        timeChangeListeners.remove(listener);
    }

    public void setRequestCheckUpdateListener(RequestCheckUpdateListener requestCheckUpdateListener){
        this.requestCheckUpdateListener = requestCheckUpdateListener;
        // A listener registered after a result is already cached gets it at once; otherwise it
        // waits for the next non-null response.
        if(getCheckUpdateEntity() != null && this.requestCheckUpdateListener != null){
            this.requestCheckUpdateListener.onRequestCheckUpdate(getCheckUpdateEntity());
        }
    }

    public static void setCurrentTimeStamp(long timeStamp){
        appCurrentTimeStamp = timeStamp;
        // Example: with a local clock of 1,000,500 ms and a stamp of 1,000,000, the stored
        // difference is 500, which is positive when the device clock is ahead.
        appCurrentTimeTampDiff = System.currentTimeMillis() - appCurrentTimeStamp;
    }

    public static FirebaseMessaging getFirebaseMessaging() {
        return mFirebaseMessaging;
    }
}
