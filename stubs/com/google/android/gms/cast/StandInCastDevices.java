// Stand-in helper beside play-services-cast's served CastDevice: makes the record of a stand-in cast device through the class's own (package-private) constructor, as the cast framework does for a discovered device.
package com.google.android.gms.cast;

import java.util.ArrayList;

public final class StandInCastDevices {
    private StandInCastDevices() {
    }

    /** A device with this id and friendly name, and no address, model, icons or capabilities. */
    public static CastDevice of(String deviceId, String friendlyName) {
        return new CastDevice(deviceId, null, friendlyName, null, null, -1, new ArrayList<>(), 0, -1, null, null, -1, null, null, null);
    }
}
