package com.selrebex.moments.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A callback with the handler of the thread that subscribed it; the handler is null when that
 * thread has no looper.
 */
public final class CallbackSubscriber<T> {
    public final T callback;
    public final Handler handler;
    /**
     * Unset until a caller assigns it.
     */
    public Runnable work;

    public CallbackSubscriber(T callback) {
        this.callback = callback;
        Looper looper = Looper.myLooper();
        // The handler is taken on the constructing thread, so build this on the thread that should
        // receive the calls.
        this.handler = looper != null ? new Handler(looper) : null;
    }
}
