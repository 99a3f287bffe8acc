// Stand-in for play-services-analytics (its -impl is not served): a tracker that keeps every hit it is sent in memory instead of posting it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean advertisingIdCollection;

    Tracker(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    /**
     * Sent with every later hit as "&cd".
     */
    public synchronized void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        // The flag is only stored here and no advertising id is added to hits, unlike the library.
        advertisingIdCollection = enabled;
    }

    /**
     * Records the tracker's parameters overlaid with the hit's.
     */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(params);
        recorded.putAll(hit);
        hits.add(Collections.unmodifiableMap(recorded));
    }

    /**
     * The hits sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
