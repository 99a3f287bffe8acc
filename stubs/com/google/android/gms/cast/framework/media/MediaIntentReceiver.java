// Stand-in for play-services-cast-framework's MediaIntentReceiver: the names of the cast notification's actions (the stand-in posts no notification).
package com.google.android.gms.cast.framework.media;

/**
 * Unlike the library's MediaIntentReceiver, this is no BroadcastReceiver and handles no intents.
 */
public class MediaIntentReceiver {
    public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
    public static final String ACTION_SKIP_NEXT = "com.google.android.gms.cast.framework.action.SKIP_NEXT";
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";
}
