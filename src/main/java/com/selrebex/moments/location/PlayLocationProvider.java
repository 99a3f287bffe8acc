package com.selrebex.moments.location;

import android.content.Context;
import android.location.LocationManager;

import com.selrebex.moments.TrackingMode;
import com.selrebex.moments.dispatch.Scheduler;

/**
 * Provider on the fused location of Google Play services. Work posted for this class runs once the
 * client has connected.
 */
final class PlayLocationProvider extends LocationProvider {
    final FusedClient client = new FusedClient();

    PlayLocationProvider(Context context, LocationSource source) {
        super(context, source);
    }

    @Override
    void connect() {
        client.connect();
    }

    @Override
    boolean isConnected() {
        return client.connected;
    }

    @Override
    String chooseProvider(TrackingMode mode) {
        // The mode is ignored: the fused provider serves every mode, with the session setting the
        // interval.
        return firstAvailable(LocationManager.FUSED_PROVIDER);
    }

    final class FusedClient {
        boolean connected = false;

        void connect() {
            // Connected only when the device lists the fused provider.
            connected = firstAvailable(LocationManager.FUSED_PROVIDER) != null;
            // Released even when not connected, so held work runs after the first connect attempt
            // whatever its outcome.
            Scheduler.release(PlayLocationProvider.class);
        }
    }
}
