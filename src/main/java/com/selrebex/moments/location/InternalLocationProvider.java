package com.selrebex.moments.location;

import android.content.Context;
import android.location.LocationManager;

import com.selrebex.moments.TrackingMode;

/**
 * Provider on the platform's own location services: network positioning while idle, GPS otherwise.
 */
final class InternalLocationProvider extends LocationProvider {
    private boolean connected = false;

    InternalLocationProvider(Context context, LocationSource source) {
        super(context, source);
    }

    @Override
    void connect() {
        // Connected only means the location service exists; no provider is checked here.
        connected = locationManager != null;
    }

    @Override
    boolean isConnected() {
        return connected;
    }

    @Override
    String chooseProvider(TrackingMode mode) {
        if (mode == TrackingMode.IDLE) {
            // Idle tries network, then passive, then GPS; the other modes try GPS first. Presence,
            // not enablement, decides.
            return firstAvailable(LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.GPS_PROVIDER);
        }
        return firstAvailable(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER);
    }
}
