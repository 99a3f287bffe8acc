/*
 * Runs the startup gate for an activity: one Guard, bound to a CoreActivity that must implement
 * GuardEventCallBack, asks for permissions, waits for a check-update result, then runs a chain of
 * loading steps on an io thread. Each step starts a Firebase or content-library call whose
 * callback sets a one-element boolean flag, which _wait polls every 100 ms, so the steps run
 * strictly in order. Each step emits a status string; the observer on the main thread counts these
 * as progress and finally reports completion or a block mode to the activity. The static methods
 * all act on the most recently created instance, and clear drops that instance together with the
 * shared content caches.
 */
package com.peltebex.truetv;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.RequestCheckUpdateListener;
import com.peltebex.truetv.Content.DiscoverContentLibrary;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.StaticData;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Dialog.CheckMaintenanceDialog;
import com.peltebex.truetv.Dialog.CheckUpdateDialog;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CheckCountry.CheckCountryEntity;
import com.peltebex.truetv.Model.CheckUpdateEntity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.constant.ApplicationConfiguration;
import com.peltebex.truetv.constant.SpacialPermission;
import com.peltebex.truetv.repository.EndPointRepository;
import com.peltebex.truetv.repository.FootballRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Guard {
    /**
     * Block modes passed to onGuardBlock; onError looks for them as substrings of the error
     * message.
     */
    public final static String MODE_GEO = "MODE_GEO";
    public final static String MODE_MAINTENANCE = "MODE_MAINTENANCE";
    public final static String MODE_INTERNET = "MODE_INTERNET";

    /**
     * Set by createGuardInstance; every static method reads it, and most return at once while it
     * is null.
     */
    private static Guard guard;
    private final CoreActivity activity;
    /**
     * The activity itself, cast, so the constructor throws ClassCastException if the activity does
     * not implement GuardEventCallBack.
     */
    private final GuardEventCallBack listener;
    /**
     * Built once in iniObserver; each subscription runs the whole loading chain again from the
     * first step.
     */
    private Observable<String> observable;
    /**
     * Set only in the observer's onComplete and read through the static isGuardPassed.
     */
    private boolean isGuardPassed;
    private int progress;
    private final int maxProgress = 6;
    /**
     * Kept so that a repeated update callback dismisses the previous dialog before building a new
     * one.
     */
    private CheckUpdateDialog dialog;
    /**
     * Non-null while a run is subscribed and not yet finished; cleared on complete or error, and
     * used by onUpdatePassed to avoid a second concurrent run.
     */
    private Disposable disposable;

    private Guard(CoreActivity activity) {
        this.activity = activity;
        this.listener = (GuardEventCallBack) this.activity;
        iniObserver();
    }


    /**
     * Replaces any earlier instance without disposing that instance's run.
     */
    public static Guard createGuardInstance(CoreActivity activity) {
        guard = new Guard(activity);
        return guard;
    }

    /**
     * False when there is no instance, or when its run has not completed.
     */
    public static boolean isGuardPassed() {
        return guard != null && guard.isGuardPassed;
    }

    /**
     * Besides disposing the run, unregisters the update listener so a late check-update result
     * cannot start a new run.
     */
    public static void cancel() {
        if (guard == null) return;
        if (guard.disposable != null) guard.disposable.dispose();
        CoreApplication.getInstance().setRequestCheckUpdateListener(null);
    }

    /**
     * Same disposal as cancel, but the update listener stays registered, so a later check-update
     * callback can still start a run through onUpdatePassed.
     */
    public static void release() {
        if (guard == null) return;
        if (guard.disposable != null) {
            guard.disposable.dispose();
        }
    }

    /**
     * Leaves the current run undisposed; after this isGuardPassed returns false and start does
     * nothing until createGuardInstance is called again.
     */
    public static void clear() {
        LiveTvContentLibrary.Companion.clear();
        TrueVisionContentLibrary.Companion.clear();
        TruePointContentLibrary.getInstance().clear();
        StaticData.getInstance().clear();
        FootballRepository.Companion.clear();
        EpgContentLibrary.Companion.clear();
        DiscoverContentLibrary.Companion.clear();
        SubscriptionContentLibrary.Companion.clear();
        guard = null;
        Pass.release();
        PlayerActivity.playerInstance = null;
    }

    /**
     * Reports progress 0 of maxProgress first, then takes one of two branches, so the update
     * listener is registered only when every required permission is already granted.
     */
    public static void start() {

        if (guard == null) return;

        guard.listener.onProgressChange(guard.maxProgress, 0, "Check Update...");

        // region Updating
        if (SystemPlus.isPermissionAreAllAllow(guard.activity, SpacialPermission.appPermissionRequires) == false) {
            // The result goes to the activity with request code 100; this branch does not go on to
            // checkUpdate.
            ActivityCompat.requestPermissions(guard.activity, SpacialPermission.appPermissionRequires, 100);
        } else {
            guard.checkUpdate();
        }
        // endregion


    }

    /**
     * Nothing moves forward until CoreApplication calls the listener. The dialog is built from
     * CoreApplication.getCheckUpdateEntity() rather than from the callback argument.
     */
    private void checkUpdate() {
        CoreApplication.getInstance().setRequestCheckUpdateListener(new RequestCheckUpdateListener() {
            @Override
            public void onRequestCheckUpdate(CheckUpdateEntity checkUpdateEntity) {

                if (dialog != null)
                    dialog.dismiss();

                dialog = CheckUpdateDialog.checkUpdate(activity, CoreApplication.getCheckUpdateEntity(), false);

                // Only a forced update stops here by showing the dialog; a null dialog or an
                // optional update goes straight on to loading.
                if (dialog != null && dialog.isForceUpdate()) {
                    dialog.show();
                } else {
                    onUpdatePassed();
                }
            }
        });
    }

    /**
     * The chain runs on an io thread because _wait blocks that thread; status messages are
     * delivered on the main thread, where the listener updates the UI.
     */
    private void onUpdatePassed() {
        if (disposable != null && !disposable.isDisposed()) return;
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver());
    }

    /**
     * The subscribe body is the ordered loading chain; it reads and writes shared singletons in
     * CoreApplication, ConfigManager and the content libraries.
     */
    private void iniObserver() {

        this.observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {

                // Start time for the total-duration log at the end.
                long timeTemp = TimePlus.getNowMillis();

                /*region /// Init LocationManager ///*/
                if (Build.VERSION.SDK_INT >= 23) {
                    // Location setup is posted to the main thread and not awaited, so the chain
                    // continues at once; it runs only on API 23 and above.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            CoreApplication.getInstance().iniLocationManager();
                        }
                    });
                }
                /*endregion*/

                final DatabaseReference ref = CoreApplication.getFirebaseDatabase().getReference("authen_token");

                // region FireBase RemoteConfig
                emitter.onNext("Firebase Remote Config checking...");
                // A one-element array lets the anonymous callback set a flag that this waiting
                // thread can read.
                final boolean[] isRemoteConfigFinish = {false};
                // fetchRemoteConfig calls itself again after every failed fetch, so this wait ends
                // only after a successful fetch.
                fetchRemoteConfig(isRemoteConfigFinish);
                _wait(isRemoteConfigFinish);
                // endregion

                // region FireBase RealTimeConfig
                emitter.onNext("Firebase RealTime Config checking...");
                final boolean[] isRealTimeDatabaseDone = {false};
                // onDataChange releases the wait below, and so does onCancelled when read access is
                // denied, which ConfigManager does not retry.
                ConfigManager.updateRealTimeDatabase(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        isRealTimeDatabaseDone[0] = true;
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        LogPlus.e("TAG_FIREBASE_", "Failed to read value. error: " + databaseError.getMessage());
                        if (databaseError.getCode() == DatabaseError.PERMISSION_DENIED) isRealTimeDatabaseDone[0] = true;
                    }
                });
                _wait(isRealTimeDatabaseDone);
                // endregion

                ///////////////// Check Maintenance ///////////////////
                if (!CheckMaintenanceDialog.Companion.checkIsPass(activity)) return;


                // region FireBase Token
                emitter.onNext("Firebase Token checking...");

                // Started before the token read; its data is awaited only at the end, by the
                // polling loop on getMovieShelfRawData.
                CoreApplication.getInstance().iniMovieShelfData();

                final boolean[] isDone = {false};
                // Reads the authen_token node once. Each endpoint_token child gives a key, a url
                // and a token, and each map_token child maps a key to a url string.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        // For example, version name "2.1.0" becomes the child key "2_1_0".
                        String versionName = CoreApplication.getAppVersionName().replace(".", "_");


                        for (DataSnapshot h : dataSnapshot.child("endpoint_token").getChildren()) {
                            try {
                                String key = h.getKey();
                                String url = h.child("url").getValue(String.class);
                                // A plain string under android is used as the token for every
                                // version; otherwise the per-version child is read and may be
                                // null.
                                Object _token = h.child("android").getValue();

                                String token;
                                if (_token instanceof String) {
                                    token = (String) _token;
                                } else {
                                    token = h.child("android").child(versionName).getValue(String.class);
                                }

                                EndPointRepository.INSTANCE.setEndPoint(key, url, token);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        for (DataSnapshot h : dataSnapshot.child("map_token").getChildren()) {
                            try {
                                String key = h.getKey();
                                String url = h.getValue(String.class);
                                EndPointRepository.INSTANCE.setService(key, url);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        isDone[0] = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        LogPlus.e("TAG_FIREBASE_", "Failed to read value. error: " + error.getMessage());
                        // An error still releases the wait, and loading goes on with whatever
                        // endpoints were already set.
                        isDone[0] = true;
                    }
                });
                _wait(isDone);

                // endregion

                // region LiveChannel

                emitter.onNext("LiveChannel checking...");


                final boolean[] isGetLiveChannelDone = {false};
                // If the cache loads, the flag is already true, so _wait returns at once and does
                // not wait for prepareLiveChannel, which still runs and may finish later.
                isGetLiveChannelDone[0] = LiveTvContentLibrary.Companion.getInstance().loadCache();
                LiveTvContentLibrary.Companion.getInstance().prepareLiveChannel(new CallbackPlus<List<LiveChannelEntity>>() {
                    @Override
                    public void onResponse(List<LiveChannelEntity> response, Object... optional) {
                        isGetLiveChannelDone[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        isGetLiveChannelDone[0] = true;
                    }
                });
                _wait(isGetLiveChannelDone);


                // endregion

                // region SubScription Check


                emitter.onNext("Subscription User checking...");

                // Fired without waiting; the chain goes straight on to the next step.
                SubscriptionContentLibrary.Companion.getInstance().requestSubscription(true, null);

                // endregion

                // region /// FireBase movieShelfRawData ///

                emitter.onNext("Firebase movie shelf raw data checking...");

                // Polls every 100 ms with no timeout until the data requested by iniMovieShelfData
                // arrives.
                while (CoreApplication.getMovieShelfRawData() == null) {
                    Thread.sleep(100);
                }

                // endregion

                emitter.onNext("Success");
                // Integer division, so a run of 2.9 s logs 2.
                LogPlus.i("TAG_GUARD_", "Loading Usage time in sec: " + (TimePlus.getNowMillis() - timeTemp) / 1000);

                emitter.onComplete();
                } catch (InterruptedException e) {
                    // cancel() disposed the run and interrupted its wait; nothing is left to notify.
                    emitter.tryOnError(e);
                }
            }


            // Fetches with a cache expiry of 3600 seconds; the completion listener is scoped to
            // the activity. Each failure starts a new fetch immediately.
            private void fetchRemoteConfig(final boolean[] isDone) {
                CoreApplication.getFirebaseRemoteConfig().fetch(3600)
                        .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                boolean isSuccess = task.isSuccessful();
                                if (isSuccess) {
                                    CoreApplication.getFirebaseRemoteConfig().activateFetched();
                                    ConfigManager.updateRemoteConfig();
                                    // isSuccess is always true in this branch, so this releases
                                    // the wait.
                                    isDone[0] = isSuccess;
                                } else {
                                    fetchRemoteConfig(isDone);
                                }
                            }
                        });
            }
        });

    }

    /**
     * Polls on the calling thread; an interrupt during sleep throws InterruptedException, which
     * ends the run through the catch in subscribe.
     */
    private void _wait(boolean[] isDone) throws InterruptedException {
        while (!isDone[0]) {
            Thread.sleep(100);
        }
    }

    /**
     * Returns true when the result's country code equals any COUNTRY_CHECKER entry, ignoring case;
     * for example "th" matches an entry "TH". An empty list gives false, and a null result or
     * country code throws NullPointerException.
     */
    public static boolean isCheckCountryPass(CheckCountryEntity checkCountryEntity) throws Exception {

        boolean isPass = false;

        for (String country : ApplicationConfiguration.COUNTRY_CHECKER) {
            if (checkCountryEntity.getResult().getCountryCode().equalsIgnoreCase(country)) {
                isPass = true;
                break;
            }
        }

        return isPass;
    }

    private Observer<? super String> getObserver() {
        return new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Reset on each new subscription; storing the disposable makes the live run
                // visible to onUpdatePassed, cancel and release.
                progress = 0;
                disposable = d;
            }

            @Override
            public void onNext(String message) {
                // For example, the first message "Firebase Remote Config checking..." is reported
                // as progress 1 of 6.
                progress++;
                listener.onProgressChange(maxProgress, progress, message);
            }

            @Override
            public void onError(Throwable e) {
                disposable = null;
                String msg = e.getMessage();

                // A message containing MODE_GEO blocks with an empty text. Any other non-null
                // message is reported as maintenance with MODE_MAINTENANCE removed, e.g.
                // "MODE_MAINTENANCE back soon" becomes " back soon"; a null message gives
                // maintenance with an empty text.
                if (msg != null && msg.contains(Guard.MODE_GEO)) {
                    listener.onGuardBlock(Guard.MODE_GEO, "");
                } else if (msg != null && msg.contains(Guard.MODE_MAINTENANCE)) {
                    listener.onGuardBlock(Guard.MODE_MAINTENANCE, msg.replace(Guard.MODE_MAINTENANCE, ""));
                } else if (msg != null) {
                    listener.onGuardBlock(Guard.MODE_MAINTENANCE, msg.replace(Guard.MODE_MAINTENANCE, ""));
                } else {
                    listener.onGuardBlock(Guard.MODE_MAINTENANCE, "");
                }

            }

            @Override
            public void onComplete() {
                disposable = null;
                // Set before notifying, so the listener already sees isGuardPassed true.
                isGuardPassed = true;
                listener.onComplete();
            }
        };
    }

    /**
     * Implemented by the activity passed to createGuardInstance; every call arrives on the main
     * thread.
     */
    public interface GuardEventCallBack {
        void onProgressChange(int maxProgress, int progress, String message);

        void onComplete();

        void onGuardBlock(String mode, String blockMessage);
    }
}
