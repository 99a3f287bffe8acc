package com.selrebex.moments.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.selrebex.moments.TrackingMode;

import java.util.List;

/**
 * Feeds platform location readings to a LocationSource, with the interval and displacement of the
 * session's settings and a platform provider chosen for the tracking mode.
 */
abstract class LocationProvider implements LocationListener {
    final Context context;
    final LocationSource source;
    final LocationManager locationManager;
    TrackingModes session;
    TrackingMode mode;
    private boolean updating = false;

    LocationProvider(Context context, LocationSource source) {
        this.context = context;
        this.source = source;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    abstract void connect();

    abstract boolean isConnected();

    /**
     * @return the platform provider to use in the given mode, or null when none is available.
     */
    abstract String chooseProvider(TrackingMode mode);

    final void setTrackingModes(TrackingModes session) {
        this.session = session;
    }

    /**
     * Running updates are restarted so the new mode's provider and interval apply.
     */
    final void setTrackingMode(TrackingMode mode) {
        this.mode = mode;
        if (updating) {
            stopUpdates();
            startUpdates();
        }
    }

    void startUpdates() {
        if (locationManager == null || session == null) return;
        String provider = chooseProvider(mode != null ? mode : session.getMode());
        if (provider == null) {
            Log.w("LocationProvider", "no location provider available");
            return;
        }
        Looper looper = Looper.myLooper();
        try {
            locationManager.removeUpdates(this);
            locationManager.requestLocationUpdates(provider, session.getInterval(), session.getSmallestDisplacement(),
                    this, looper != null ? looper : Looper.getMainLooper());
            updating = true;
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w("LocationProvider", "cannot request updates from " + provider, e);
        }
    }

    void stopUpdates() {
        if (locationManager != null) locationManager.removeUpdates(this);
        updating = false;
    }

    final String firstAvailable(String... providers) {
        if (locationManager == null) return null;
        List<String> available = locationManager.getAllProviders();
        for (String provider : providers) {
            if (available.contains(provider) && locationManager.isProviderEnabled(provider)) return provider;
        }
        for (String provider : providers) {
            if (available.contains(provider)) return provider;
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        source.onLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
