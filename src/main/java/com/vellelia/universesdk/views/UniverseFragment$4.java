package com.vellelia.universesdk.views;

import com.vellelia.universesdk.models.AnalyticsTracker;

/**
 * Forwards analytics to mTracker, checked on each call. While it is null, events are silently
 * dropped.
 */
class UniverseFragment$4 implements AnalyticsTracker {

    final UniverseFragment this$0;

    UniverseFragment$4(UniverseFragment pThis) {
        this.this$0 = pThis;
    }

    public void onSendUniverseScreenView(String screenName) {
        if (this.this$0.mTracker != null) {
            this.this$0.mTracker.onSendUniverseScreenView(screenName);
        }
    }

    public void onSendUniverseEvent(String category, String action, String label, String value) {
        if (this.this$0.mTracker != null) {
            this.this$0.mTracker.onSendUniverseEvent(category, action, label, value);
        }

    }
}
