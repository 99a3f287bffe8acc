// Stand-in for Mux stats' CustomerPlayerData (Mux's repository is not reachable): the app's description of its player, kept as named values.
package com.mux.stats.sdk.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomerPlayerData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setPropertyKey(String propertyKey) {
        values.put("property_key", propertyKey);
    }

    public void setViewerUserId(String viewerUserId) {
        values.put("viewer_user_id", viewerUserId);
    }

    public void setExperimentName(String experimentName) {
        values.put("experiment_name", experimentName);
    }

    public void setPlayerName(String playerName) {
        values.put("player_name", playerName);
    }

    public void setPlayerVersion(String playerVersion) {
        values.put("player_version", playerVersion);
    }
}
