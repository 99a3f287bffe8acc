// Stand-in for play-services-cast-framework's CastSession: a session with the stand-in cast device, holding its RemoteMediaClient.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.StandInCastDevices;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final CastDevice castDevice;
    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;

    CastSession(String deviceName, String sessionId) {
        this.castDevice = StandInCastDevices.of(deviceName, deviceName);
        this.sessionId = sessionId;
    }

    public CastDevice getCastDevice() {
        return castDevice;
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
