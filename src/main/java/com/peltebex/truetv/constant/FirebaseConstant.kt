package com.peltebex.truetv.constant

/**
 * The second Firebase app (usage meter, TruePoint, TVS packages, football live scores) and the
 * list limits that ConfigManager.updateRemoteConfig overwrites from Remote Config.
 */
object FirebaseConstant {
    /**
     * The name under which the second Firebase app is registered. It must differ from the default
     * app's name.
     */
    const val FIREBASE_APP_NAME_USAGE_METER = "usage_meter"
    const val FIREBASE_APP_ID_USAGE_METER = "1:000000000000:android:0000000000000000"
    const val FIREBASE_DB_API_KEY_USAGE_METER = "local-stand-in"
    const val FIREBASE_DB_URL_USAGE_METER = "http://127.0.0.1:18080/"

    /**
     * Discover screens opened before the feedback prompt shows; half of it after "later".
     */
    const val FEEDBACK_COUNTER = 10

    /**
     * These are defaults until Remote Config overwrites them. They are var so ConfigManager can
     * assign them.
     */
    @JvmField
    var LIMIT_CHANNEL_FAVORITE = 20

    @JvmField
    var LIMIT_VIDEO_WATCH_LATER = 50

    /**
     * Days a history entry is kept.
     */
    @JvmField
    var HISTORY_EXPIRE_DATE = 30
}
