package com.peltebex.truetv.Firebase.Initiation;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Class FirebaseAnalyticsManager
 */
public class FirebaseAnalyticsManager {
    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Build Firebase Analytics
     * @param context is Context
     */
    public FirebaseAnalyticsManager(Context context) {
        // getInstance returns the shared app-wide instance, so every manager built from any
        // context wraps the same analytics object.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
    
    /**
     * When create an Object with FirebaseAnalyticsManager is invoked,
     * getting Firebase Analytics
     * @return is an object of FirebaseAnalytics
     */
    public FirebaseAnalytics build() {
        // Returns the instance fetched in the constructor; repeated calls never create a new one.
        return mFirebaseAnalytics;
    }
}
