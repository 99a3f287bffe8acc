// Stand-in for play-services-cast-framework's CastContext (the served one loads Play services' module): one per process, built from the manifest's OPTIONS_PROVIDER_CLASS_NAME provider, with the stand-in SessionManager, the cast state and the stand-in device published as a media route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private final StandInRouteProvider routeProvider;
    private int castState = CastState.NOT_CONNECTED;

    private CastContext(Context context, CastOptions castOptions) {
        this.castOptions = castOptions;
        routeProvider = new StandInRouteProvider(context, this);
        MediaRouter.getInstance(context).addProvider(routeProvider);
    }

    public static CastContext getSharedInstance(Context context) {
        // There is no main-thread check here, unlike the library's getSharedInstance, which throws
        // IllegalStateException off the main thread.
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            sharedInstance = new CastContext(appContext, loadOptionsProvider(appContext).getCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        String name = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) name = metaData.getString(OPTIONS_PROVIDER_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (name == null)
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_KEY + ".");
        try {
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    /**
     * The routes that can run the receiver application of the cast options.
     */
    public MediaRouteSelector getMergedSelector() {
        String appId = castOptions.getReceiverApplicationId();
        return new MediaRouteSelector.Builder()
                .addControlCategory(appId == null || appId.isEmpty() ? CastMediaControlIntent.categoryForRemotePlayback() : CastMediaControlIntent.categoryForCast(appId))
                .build();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        // A null listener is ignored here, unlike the library, which rejects it with a
        // NullPointerException.
        if (listener != null && !castStateListeners.contains(listener)) castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void onSessionChanged() {
        routeProvider.onSessionChanged(sessionManager.getCurrentCastSession());
        int state = sessionManager.getCurrentCastSession() != null ? CastState.CONNECTED : CastState.NOT_CONNECTED;
        if (state == castState) return;
        castState = state;
        for (CastStateListener l : new ArrayList<>(castStateListeners)) l.onCastStateChanged(state);
    }
}
