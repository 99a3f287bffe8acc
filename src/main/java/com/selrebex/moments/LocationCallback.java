package com.selrebex.moments;

import android.location.Location;

/**
 * Class that abstracts the handling of new location events resulting from the monitorLocation and requestLocation operations.
 *
 * @param <CTX> type of object that is represents the owner of this listener/callback
 * @see com.selrebex.moments.Moments#requestLocation(Object, LocationCallback)
 * @see com.selrebex.moments.Moments#requestLocation(Object, LocationCallback, boolean, Looper)
 * @see com.selrebex.moments.Moments#monitorLocation(Object, LocationCallback)
 * @see com.selrebex.moments.Moments#monitorLocation(Object, LocationCallback, Looper)
 * @see com.selrebex.moments.Moments#monitorLocation(Object, LocationCallback, Looper, Set)
 */
public interface LocationCallback<CTX> {
    /**
     * Method invoked when new location results are available for the owner of an instance of this class.
     *
     * @param self     self-reference passed in as an argument to the invocation method.
     * @param location new location result as discovered by the positioning manager.
     */
    void handleLocation(CTX self, Location location);
}
