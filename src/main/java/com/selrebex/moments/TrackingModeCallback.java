package com.selrebex.moments;

/**
 * Told when the current tracking mode of a settings object changes.
 */
public interface TrackingModeCallback {
    /**
     * For TrackingModes, the new mode's interval and displacement are already in place when this
     * runs.
     */
    void onTrackingModeChange(TrackingMode mode);
}
