package com.peltebex.truetv.Firebase.Initiation;

import com.google.firebase.messaging.FirebaseMessaging;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;

/**
 * Class FirebaseMessagingManager
 */
public class FirebaseMessagingManager {
    /**
     * Resolved once when the class is first loaded, so the core application context must already
     * exist by then.
     */
    public static final String KEY_FIREBASE_TOPIC = CoreApplication.getCoreContext().getResources().getString(R.string.firebase_topic_notification);
    private final FirebaseMessaging mFirebaseMessaging;

    /**
     * Building the FirebaseMessaging in FirebaseManager
     */
    public FirebaseMessagingManager() {
        mFirebaseMessaging = FirebaseMessaging.getInstance();
        // You can subscribe to notification when starting a builder with the app
        if (SettingRealm.getInstance().isNotificationOff()){
            mFirebaseMessaging.unsubscribeFromTopic(KEY_FIREBASE_TOPIC);
        }else{
            mFirebaseMessaging.subscribeToTopic(KEY_FIREBASE_TOPIC);
        }
    }

    /**
     * Once an object with the FirebaseMessaging in FireBaseManager is invoked,
     * getting a FirebaseMessaging object
     *
     * @return a FirebaseMessaging object
     */
    public FirebaseMessaging build() {
        return mFirebaseMessaging;
    }
}
