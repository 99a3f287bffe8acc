package com.selrebex.moments.location;

import android.location.Location;

/**
 * Receiver of the readings a location provider produces.
 */
public interface LocationSource {
    /**
     * Called on the looper the provider's updates were requested with.
     */
    void onLocationUpdate(Location location);
}
