/*
 * Wraps android.util.Log so that messages are written only while the static debugMode flag is on
 * and the text is non-empty. Null or empty text is dropped silently. Each level has one overload
 * using the fixed TAG and one taking a caller's tag, and setMode changes the flag for the whole
 * process.
 */
package com.peltebex.truetv.HelperPlus;

import android.text.TextUtils;
import android.util.Log;

public class LogPlus {
    public static boolean isDebug() {
        return debugMode;
    }

    public static void setMode(boolean mode) {
        LogPlus.debugMode = mode;
    }

    /**
     * Starts true, so logging stays on until setMode(false) is called; being public, the field can
     * also be written directly.
     */
    public static boolean debugMode = true;
    public final static String TAG = "TRUETV__";
    public static final String instanceTag = TAG;


    public static void v(String tag, String str) {
        if(isDebug() && !TextUtils.isEmpty(str)) {
            Log.v(tag, str);
        }
    }

    public static void v(String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.v(TAG, str);
        }
    }

    public static void d(String tag, String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.d(tag, str);
        }
    }

    public static void d(String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.d(TAG, str);
        }
    }

    public static void i(String tag, String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.i(tag, str);
        }
    }

    public static void i(String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.i(TAG, str);
        }
    }

    public static void e(String tag, String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.e(tag, str);
        }
    }

    /**
     * This logs str under TAG together with the throwable's stack trace, but a non-empty message
     * is still required even when t is given.
     */
    public static void e(String str, Throwable t) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.e(TAG, str, t);
        }
    }

    public static void e(String tag, String str, Throwable t) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.e(tag, str, t);
        }
    }

    public static void e(String str) {
        if(isDebug()&& !TextUtils.isEmpty(str)) {
            Log.e(TAG, str);
        }
    }
}
