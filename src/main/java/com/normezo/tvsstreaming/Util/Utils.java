/*
 * Looks up a string by key in a JSONObject and falls back to an empty string when the lookup
 * throws for any reason.
 */
package com.normezo.tvsstreaming.Util;

import org.json.JSONObject;

public class Utils {

    public static String getJsonString(JSONObject json, String key) {
        String result = "";
        try {
            result = json.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
