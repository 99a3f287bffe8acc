package com.selrebex.moments;

import android.location.Location;

import com.selrebex.moments.model.PlaceReference;

/**
 * Class that abstracts the control of events resulting from the monitorGeofence operation.
 *
 * @param <CTX> type of object that is represents the owner of this listener/callback.
 * @see com.selrebex.moments.Moments#monitorGeofence(Object, GeofenceCallback, Set)
 * @see com.selrebex.moments.Moments#monitorGeofence(Object, GeofenceCallback, Looper, Set)
 */
public interface GeofenceCallback<CTX> {

    /**
     * Callback method invoked when we once again detect a location in a monitored set.
     *
     * @param ctx          context of the owner of this event handler. pre-defined
     * @param location     the location near a monitored entry
     * @param recoverySite the closest repository member of the monitored set.
     */
    void handleArrival(CTX ctx, Location location, PlaceReference recoverySite);

    /**
     * Callback method invoked when we stop detecting a location in a monitored set.
     *
     * @param ctx          context of the owner of this event handler. pre-defined
     * @param location     the location near a monitored entry
     * @param recoverySite the closest repository member of the monitored set.
     */
    void handleDeparture(CTX ctx, Location location, PlaceReference recoverySite);
}
