// Stand-in for play-services-cast-framework's CastState: the states a CastContext reports.
package com.google.android.gms.cast.framework;

public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    /**
     * The library also defines CONNECTING, 3, which this stub lacks.
     */
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
