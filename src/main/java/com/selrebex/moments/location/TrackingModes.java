package com.selrebex.moments.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrebex.moments.SettingsParcelable;
import com.selrebex.moments.TrackingMode;

import java.util.ArrayList;

/**
 * Tracking settings and the state of one tracking session. Only the modes, the provider and the
 * foreground flag are parcelled; a restored session starts without locations.
 */
public class TrackingModes extends SettingsParcelable {

    public static final TrackingMode IDLE = TrackingMode.IDLE;
    public static final TrackingMode ACTIVE = TrackingMode.ACTIVE;

    /**
     * 120000 ms is 2 minutes; the arrival delay is 300000 ms, or 5 minutes, and the ping interval
     * is 1800000 ms, or 30 minutes.
     */
    private static final long MAX_AGE = 120000;
    private static final long ARRIVAL_DELAY = 5 * 60000;
    private static final long PING_INTERVAL = 30 * 60000;
    private static final float PREVIEW_THRESHOLD = 500f;

    public static final Parcelable.Creator<TrackingModes> CREATOR = new Parcelable.Creator<TrackingModes>() {
        @Override
        public TrackingModes createFromParcel(Parcel in) {
            TrackingModes modes = new TrackingModes();
            // Read in the order writeToParcel writes: foreground mode, background mode, provider,
            // then the foreground byte.
            String foregroundMode = in.readString();
            String backgroundMode = in.readString();
            String provider = in.readString();
            // A null name keeps the constructor default (ACTIVE, IDLE, GOOGLE_PLAY); an unknown
            // name makes valueOf throw IllegalArgumentException.
            if (foregroundMode != null) modes.foregroundMode = TrackingMode.valueOf(foregroundMode);
            if (backgroundMode != null) modes.backgroundMode = TrackingMode.valueOf(backgroundMode);
            if (provider != null) modes.locationProvider = com.selrebex.moments.LocationProvider.valueOf(provider);
            modes.foreground = in.readByte() == 1;
            // The restored mode follows the foreground flag, and its interval and displacement are
            // reapplied.
            TrackingMode current = modes.foreground ? modes.foregroundMode : modes.backgroundMode;
            if (current != null) modes.applyMode(current);
            return modes;
        }

        @Override
        public TrackingModes[] newArray(int size) {
            return new TrackingModes[size];
        }
    };

    Location lastLocation;
    Location pending;
    Location lastDelivered;
    Location previousLocation;
    Location arrivalLocation;
    Location departureLocation;
    Location stayLocation;
    /**
     * Locations and the trail are not parcelled; a restored session starts with all of them empty
     * or null.
     */
    final ArrayList<Location> trail = new ArrayList<Location>();

    /**
     * None of these are parcelled, so a restored session gets these defaults again; retryDelay is
     * 10000 ms, or 10 seconds.
     */
    float accuracyThreshold = 50f;
    float moveThreshold = 100f;
    float departureDistance = 200f;
    long retryDelay = 10000;

    public TrackingModes() {
        locationProvider = com.selrebex.moments.LocationProvider.GOOGLE_PLAY;
        foregroundMode = ACTIVE;
        backgroundMode = IDLE;
        // A new session starts with background values: a 15-minute interval and 500 m
        // displacement.
        applyMode(backgroundMode);
    }

    /**
     * The mode's interval and displacement are in place before the subscribers hear of it.
     */
    @Override
    public void setCurrentMode(TrackingMode mode) {
        // A null mode keeps the previous interval values but is still passed on to super.
        if (mode != null) applyMode(mode);
        super.setCurrentMode(mode);
    }

    private void applyMode(TrackingMode mode) {
        // Sets the field directly, not through setCurrentMode, so no subscriber is told of it from
        // here.
        currentMode = mode;
        switch (mode) {
            case IDLE:
                // 900000 ms every 15 minutes, at the fastest every 300000 ms.
                intervalMillis = 15 * 60000;
                fastestIntervalMillis = 5 * 60000;
                smallestDisplacement = 500f;
                break;
            case ROUTE:
                intervalMillis = 60000;
                fastestIntervalMillis = 30000;
                smallestDisplacement = 50f;
                break;
            // ACTIVE, and any mode added later without its own case, gets 30 s, at fastest 10 s,
            // and 10 m.
            default:
                intervalMillis = 30000;
                fastestIntervalMillis = 10000;
                smallestDisplacement = 10f;
        }
    }

    public final TrackingMode getMode() {
        return getCurrentMode();
    }

    public final com.selrebex.moments.LocationProvider getProviderType() {
        return getLocationProvider();
    }

    public final long getInterval() {
        return getIntervalMillis();
    }

    public final long getMaxAge() {
        return MAX_AGE;
    }

    public final long getArrivalDelay() {
        return ARRIVAL_DELAY;
    }

    public final long getPingInterval() {
        return PING_INTERVAL;
    }

    public final float getPreviewThreshold() {
        return PREVIEW_THRESHOLD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foregroundMode != null ? foregroundMode.name() : null);
        dest.writeString(backgroundMode != null ? backgroundMode.name() : null);
        dest.writeString(locationProvider != null ? locationProvider.name() : null);
        // Written last; CREATOR reads the fields in this same order.
        dest.writeByte((byte) (foreground ? 1 : 0));
    }
}
