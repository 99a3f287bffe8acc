package com.selrebex.moments;

/**
 * Geo-sensing modes, from the least to the most demanding. Modes ordered before ROUTE stop the
 * provider once no location request waits.
 */
public enum TrackingMode {
    /**
     * Keep this declaration order: the ranking in the doc above follows it.
     */
    IDLE,
    ROUTE,
    ACTIVE,
}
