package com.peltebex.truetv.HelperPlus.Interface;

import android.location.Location;
import android.os.Bundle;

/**
 * android.location.LocationListener with empty callbacks, so a user overrides only what it needs.
 */
public class LocationListener implements android.location.LocationListener {

    /**
     * Does nothing. A subclass must import this class, not the platform interface, to inherit the
     * empty callbacks.
     */
    @Override
    public void onLocationChanged(Location location) {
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
