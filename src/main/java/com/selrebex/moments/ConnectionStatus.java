package com.selrebex.moments;

/**
 * Connection status codes as enumerator
 */
public enum ConnectionStatus
{
    /**
     * Declaration order fixes ordinal(); reordering changes every later constant's ordinal.
     */
    TIMEOUT,
    SUCCESS,
    LICENSE_CHECK_FAILED,
    DEVELOPER_ERROR,
    OVER_QUOTA,
    API_UNAVAILABLE,
    INTERNAL_ERROR,
}
