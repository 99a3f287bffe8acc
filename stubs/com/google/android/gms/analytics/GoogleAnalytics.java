// Stand-in for play-services-analytics (its -impl is not served): makes trackers from a tracker XML; hits stay in memory.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {
    private static final String PREFS = "google_analytics";
    private static final String KEY_CLIENT_ID = "client_id";
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Reads a tracker configuration: {@code <string name="ga_trackingId">UA-…</string>} and its
     * siblings. The tracker gets the tracking id and this install's client id.
     */
    public Tracker newTracker(int configResId) {
        Map<String, String> config = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    config.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read tracker configuration", e);
        } finally {
            parser.close();
        }
        Map<String, String> params = new HashMap<>();
        // Only ga_trackingId is used from the configuration here. The library also applies the
        // file's other tracker settings.
        params.put("&tid", config.get("ga_trackingId"));
        params.put("&cid", clientId());
        return new Tracker(params);
    }

    /**
     * A random id made on first use and kept for the install.
     */
    private synchronized String clientId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
