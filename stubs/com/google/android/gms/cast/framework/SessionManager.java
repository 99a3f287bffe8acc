// Stand-in for play-services-cast-framework's SessionManager: the current session with the stand-in cast device, started when its route is selected (or through startStandInSession), and its listeners.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && sessionClass == CastSession.class && !listeners.contains(listener))
            listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /**
     * This stub never checks the thread; the library throws when SessionManager methods are called
     * off the main thread.
     */
    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /**
     * Connects to the stand-in cast device named deviceName, as picking its route in the chooser
     * does, ending any current session first.
     */
    public CastSession startStandInSession(String deviceName) {
        endCurrentSession(true);
        CastSession session = new CastSession(deviceName, "stand-in-" + (++sessionCount));
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarting(session);
        currentSession = session;
        castContext.onSessionChanged();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarted(session, session.getSessionId());
        return session;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnding(session);
        session.end(stopCasting);
        currentSession = null;
        castContext.onSessionChanged();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnded(session, 0);
    }
}
