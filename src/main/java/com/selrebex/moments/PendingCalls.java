package com.selrebex.moments;

import android.location.Location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the tracker until the service is bound: it keeps the calls made meanwhile and plays
 * them back on the tracker, in the order callbacks, registrations, events, settings, then tasks.
 */
final class PendingCalls implements TrackerCore {
    /**
     * Duplicates are kept, so a callback added twice is played back twice; removeCallback drops
     * only its first occurrence.
     */
    private final List<LocationDispatcher> callbacks = new ArrayList<LocationDispatcher>();
    /**
     * Insertion order is kept; registering the same callback again replaces its flag but leaves
     * its original place in the playback order.
     */
    private final Map<LocationDispatcher, Boolean> registrations = new LinkedHashMap<LocationDispatcher, Boolean>();
    private final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    /**
     * Null means never set, so playback leaves the target's own value untouched.
     */
    private Boolean recording = null;
    private Boolean paused = null;

    /**
     * The lists are emptied afterwards but recording and paused are not reset, so a second
     * playback replays only those two values.
     */
    synchronized void playback(TrackerCore target) {
        for (LocationDispatcher callback : callbacks) {
            target.addCallback(callback);
        }
        for (Map.Entry<LocationDispatcher, Boolean> registration : registrations.entrySet()) {
            target.addRegistration(registration.getKey(), registration.getValue());
        }
        for (Map<String, Object> data : events) {
            target.addEventData(data);
        }
        if (recording != null) target.setRecording(recording);
        if (paused != null) target.setPaused(paused);
        for (Runnable task : tasks) {
            target.addPendingTask(task);
        }
        callbacks.clear();
        registrations.clear();
        events.clear();
        tasks.clear();
    }

    @Override
    public void refresh() {
    }

    /**
     * Until the tracker is bound, the getters answer null, 0 or TIMEOUT, and callers must handle
     * those answers.
     */
    @Override
    public String getProviderName() {
        return null;
    }

    @Override
    public Location getLastLocation() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Location getLocationAt(int index) {
        return null;
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        // TIMEOUT rather than a connected state, so nothing treats the unbound tracker as live.
        return ConnectionStatus.TIMEOUT;
    }

    @Override
    public TrackingMode getIdleMode() {
        return null;
    }

    @Override
    public TrackingMode getActiveMode() {
        return null;
    }

    @Override
    public TrackingMode getPassiveMode() {
        return null;
    }

    @Override
    public synchronized void addCallback(LocationDispatcher callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeCallback(LocationDispatcher callback) {
        callbacks.remove(callback);
    }

    @Override
    public synchronized void addEventData(Map<String, Object> data) {
        events.add(data);
    }

    @Override
    public synchronized void addPendingTask(Runnable task) {
        tasks.add(task);
    }

    @Override
    public synchronized void addRegistration(LocationDispatcher callback, boolean activityRecognitionEnabled) {
        registrations.put(callback, activityRecognitionEnabled);
    }

    @Override
    public synchronized void setRecording(boolean flag) {
        recording = flag;
    }

    @Override
    public synchronized void setPaused(boolean value) {
        paused = value;
    }

    @Override
    public MomentsConfig getConfig() {
        return null;
    }
}
