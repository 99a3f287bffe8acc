package com.selrebex.moments;

/**
 * Identifies the origin of a lat/long ouput provided.
 */
public enum LocationProvider {
    /**
     * Declaration order fixes ordinal(); append new providers instead of reordering.
     */
    GOOGLE_PLAY,
    INTERNAL,
}
