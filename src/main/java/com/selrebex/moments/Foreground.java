package com.selrebex.moments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thin veneer over the Android ActivityLifecycleCallback implementation.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = Foreground.class.getCanonicalName();

    public static interface Listener {
        void onBecameForeground();

        void onBecameBackground();

        void onBecameStopped(Context context);

        void onBecameDestroyed(Context context);
    }

    /**
     * Single shared instance, created by the first getInstance(Context) and registered with the
     * Application; this class never clears it.
     */
    private static Foreground instance;
    /**
     * Starts true, so the first resume fires no onBecameForeground; only a pause followed by a
     * resume does.
     */
    public boolean foreground = true;
    Context context;
    Handler handler;
    private boolean paused = false;
    private Runnable pendingRunnable;
    /**
     * Copy-on-write, so a listener may be added or removed while a callback loop iterates without
     * a ConcurrentModificationException.
     */
    List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * Default constructor
     */
    public Foreground() {

    }

    /**
     * Obtain a reference to the foreground instance, and if it is not yet initialised attach as a component to the Application instance stored in the passed context.
     *
     * @param context application context to subscribe to.
     *
     * @return the initialised Foreground instance.
     */
    public static Foreground getInstance(Context context) {
        // Creation needs the Application, reached through getApplicationContext(); any context
        // works as long as that call returns an Application.
        if (null == instance) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                Application application = (Application) appContext;
                if (null == instance) {
                    instance = new Foreground();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            } else {
                throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
            }
        }
        return instance;
    }

    /**
     * Obtain a reference to the foreground instance. This is appropriate to use only once the Foreground has been initialised with context.
     *
     * @return the initialised Foreground instance.
     */
    public static Foreground getInstance() {
        if (null == instance) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        return instance;
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {

        // Until a handler is assigned, resume and pause change no state and notify nobody.
        if (handler == null) {
            return;
        }

        paused = false;
        // Notify only on a background-to-foreground transition; resuming while already foreground
        // is silent.
        boolean wasBackground = !foreground;
        foreground = true;

        // Drop any runnable still queued on the handler so it cannot run after this resume.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        if (wasBackground) {
            for (Listener l : listeners) {
                // Each listener is isolated: one that throws is logged and the rest still run.
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    Log.e(TAG, "Listener threw exception!", exc);
                }
            }
        }
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (handler == null) {
            return;
        }

        paused = true;

        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        // Every pause while foreground reports background at once, and the next resume reports
        // foreground, so moving between two activities emits both events.
        if (foreground && paused) {
            foreground = false;
            for (Listener l : listeners) {
                try {
                    l.onBecameBackground();
                } catch (Exception exc) {
                    Log.e(TAG, "Listener threw exception!", exc);
                }
            }
        }
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Stop and destroy skip the handler check and fire for every activity, passing the stored
        // context field rather than the activity.
        for (Listener l : listeners) {
            try {
                l.onBecameStopped(this.context);
            } catch (Exception exc) {
                Log.e(TAG, "Listener threw exception!", exc);
            }
        }
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Listener l : listeners) {
            try {
                l.onBecameDestroyed(this.context);
            } catch (Exception exc) {
                Log.e(TAG, "Listener threw exception!", exc);
            }
        }
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     * @param bundle   Bundle
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Super-class method implementation.
     *
     * @param activity Activity
     * @param bundle   Bundle
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

}
