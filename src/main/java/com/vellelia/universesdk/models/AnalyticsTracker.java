/*
 * Callback contract a host implements to receive event and screen-view reports.
 */
package com.vellelia.universesdk.models;

/**
 * Provides analytics tracking implementation.
 */
public interface AnalyticsTracker {
    void onSendUniverseEvent(String category, String action, String label, String value);

    void onSendUniverseScreenView(String screenName);
}
