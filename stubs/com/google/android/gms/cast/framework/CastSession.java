// Stand-in for play-services-cast-framework's CastSession: a session with the stand-in cast device, holding its RemoteMediaClient.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final String deviceName;
    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;

    CastSession(String deviceName, String sessionId) {
        this.deviceName = deviceName;
        this.sessionId = sessionId;
    }

    /**
     * The stand-in device has no Play services device record, so this is null; its name is getDeviceName().
     */
    public CastDevice getCastDevice() {
        return null;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    public boolean isConnected() {
        return connected;
    }

    void end(boolean stopCasting) {
        if (stopCasting) remoteMediaClient.stop();
        connected = false;
    }
}
