/*
 * Wraps an org.json JSONArray with index-based typed getters that catch out-of-range and type
 * errors, log them, and return "", 0, false or null for child objects and arrays. Parsing and
 * printing go through New Relic's JSONArrayInstrumentation.
 */
package com.peltebex.truetv;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWrapperArray {
    private JSONArray mJson;

    public static JSONWrapperArray createWithJson(JSONArray json) {
        JSONWrapperArray wrapper = new JSONWrapperArray();

        wrapper.mJson = json;

        return wrapper;
    }

    /**
     * An unparseable string yields an empty array, so isReady then returns false.
     */
    public static JSONWrapperArray createWithString(String jsonString) {
        JSONWrapperArray wrapper = new JSONWrapperArray();

        try {
            wrapper.mJson = JSONArrayInstrumentation.init(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (wrapper.mJson == null) {
            try {
                wrapper.mJson = JSONArrayInstrumentation.init("[ ]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return wrapper;
    }

    public String toString() {
        if (getBase() instanceof JSONArray) {
            return JSONArrayInstrumentation.toString(getBase());
        } else {
            return getBase().toString();
        }
    }


    public JSONArray getBase() {
        return mJson;
    }

    /**
     * True only for a non-null array with at least one element.
     */
    public boolean isReady() {
        boolean result = false;

        try {
            if (mJson != null) {
                if (mJson.length() > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // Attr With Language
    // ############################################################
    public String nameWithLang(String name, String lang) {
        return name + "_" + lang;
    }

    // Attr
    // ############################################################
    public String getString(int index) {
        String value = "";

        try {
            value = mJson.getString(index);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Numeric strings are coerced and decimals truncated; other values give 0.
     */
    public int getInt(int index) {
        int value = 0;

        try {
            value = mJson.getInt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public long getLong(int index) {
        long value = 0;

        try {
            value = mJson.getLong(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public boolean getBool(int index) {
        boolean value = false;

        try {
            value = mJson.getBoolean(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public double getDouble(int index) {
        double value = 0.0;

        try {
            value = mJson.getDouble(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    // Child
    // ############################################################
    public JSONWrapper getObject(int index) {
        JSONObject result = null;

        try {
            result = mJson.getJSONObject(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            return JSONWrapper.createWithJSON(result);
        }

        return null;
    }

    /**
     * Null for an out-of-range index or a non-array element.
     */
    public JSONWrapperArray getArray(int index) {
        JSONArray result = null;

        try {
            result = mJson.getJSONArray(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            return JSONWrapperArray.createWithJson(result);
        }

        return null;
    }

    public int length() {
        return mJson.length();
    }
}
