package com.selrebex.moments;

/**
 * Enumerator for location error codes
 */
public enum LocationError {
    /**
     * location manager not present
     */
    NO_LOCATION_HARDWARE,
    /**
     * unauthorized app
     */
    LICENSE_CHECK_FAILED,
    /**
     * permissions missing
     */
    INSUFFICIENT_PERMISSIONS,
    /**
     * unable to work with networking or hardware settings
     */
    HARDWARE_DISABLED,
    /**
     * unable to estimate a location
     */
    NO_SIGNAL,
    /**
     * Internal error
     */
    INTERNAL_ERROR,
}
