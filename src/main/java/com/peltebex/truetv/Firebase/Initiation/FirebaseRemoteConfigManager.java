package com.peltebex.truetv.Firebase.Initiation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.peltebex.truetv.R;

/**
 * Class FirebaseRemoteConfigManager
 */
public class FirebaseRemoteConfigManager {

    private final FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Building the FirebaseRemoteConfig in FirebaseManager
     */
    public FirebaseRemoteConfigManager() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Once an object with the Service in FireBaseManager is invoked,
     * getting a FirebaseRemoteConfig object
     *
     * @return a FirebaseRemoteConfig object
     */
    public FirebaseRemoteConfig build() {
        // Every call reapplies library-default settings and the XML defaults to the shared
        // instance, replacing any settings applied to it elsewhere.
        final FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Callers all receive the same shared instance.
        return mFirebaseRemoteConfig;
    }
}
