/*
 * Wraps an org.json JSONObject with typed getters that catch lookup and type errors, log them, and
 * return a default instead: "" for strings, 0 for numbers, false for booleans, and null for child
 * objects and arrays. Parsing and printing go through New Relic's JSONObjectInstrumentation. Each
 * two-argument overload reads the key built by nameWithLang, and child getters wrap the contained
 * JSONObject or JSONArray in a new wrapper.
 */
package com.peltebex.truetv;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWrapper {
    /**
     * Null only when createWithJSON is given null; createWithString falls back to an empty object
     * when parsing fails.
     */
    JSONObject jsonObject = null;
    /**
     * Filled on the first getName or getNameCount and not refreshed afterwards, so keys added
     * later are not seen.
     */
    JSONArray names = null;

    // Factory methods
    // ############################################################

    public static JSONWrapper createWithJSON(JSONObject json) {
        JSONWrapper wrapper = new JSONWrapper();

        wrapper.jsonObject = json;

        return wrapper;
    }

    /**
     * An unparseable string yields an empty object, so isReady then returns false.
     */
    public static JSONWrapper createWithString(String jsonString) {
        JSONWrapper wrapper = new JSONWrapper();

        try {
            wrapper.jsonObject = JSONObjectInstrumentation.init(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (wrapper.jsonObject == null) {
            try {
                wrapper.jsonObject = JSONObjectInstrumentation.init("{ }");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return wrapper;
    }

    public String toString() {
        if (getBase() instanceof JSONObject) {
            return JSONObjectInstrumentation.toString(getBase());
        } else {
            return getBase().toString();
        }
    }

    // Utility
    // ############################################################

    public JSONObject getBase() {
        return jsonObject;
    }

    public boolean has(String name) {
        return jsonObject.has(name);
    }

    /**
     * True only for a non-null object with at least one key; "{ }" gives false.
     */
    public boolean isReady() {
        boolean result = false;

        try {
            if (jsonObject != null) {
                if (jsonObject.length() > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Index into the cached key array; an out-of-range index is logged and returns "".
     */
    public String getName(int index) {
        if (names == null) {
            names = jsonObject.names();
        }

        String result = "";

        try {
            result = names.getString(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public int getNameCount() {
        if (names == null) {
            names = jsonObject.names();
        }

        return names.length();
    }

    public Boolean isNull(String name) {
        return jsonObject.isNull(name);
    }

    // Attr With Language
    // ############################################################
    public String nameWithLang(String name, String lang) {
        // For example, ("title", "en") gives "title_en".
        return name + "_" + lang;
    }

    public String getString(String name, String lang) {
        return getString(nameWithLang(name, lang));
    }

    /**
     * Any present value is turned into its string form, so the number 5 gives "5" and a JSON null
     * gives "null"; a missing key gives "".
     */
    public String getString(String name) {
        String value = "";

        try {
            if (jsonObject.has(name)) {
                value = jsonObject.get(name).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Returns the first key in argument order whose value is present and non-empty; for example
     * getStrings("title_th", "title") falls back to title when title_th is missing or "".
     */
    public String getStrings(String... multiName) {
        try {
            for (String name : multiName) {
                if (jsonObject.has(name)) {
                    String value = jsonObject.get(name).toString();
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public int getInt(String name, String lang) {
        return getInt(nameWithLang(name, lang));
    }


    /**
     * org.json coerces numeric strings and truncates decimals here, so "12" and 12.9 both give 12;
     * other values log and give 0.
     */
    public int getInt(String name) {
        int value = 0;

        try {
            if (jsonObject.has(name)) {
                value = jsonObject.getInt(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public long getLong(String name, String lang) {
        return getLong(nameWithLang(name, lang));
    }

    public long getLong(String name) {
        long value = 0;

        try {
            if (jsonObject.has(name)) {
                value = jsonObject.getLong(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public boolean getBool(String name, String lang) {
        return getBool(nameWithLang(name, lang));
    }

    /**
     * org.json accepts booleans and the strings "true" and "false" in any case; anything else logs
     * and gives false.
     */
    public boolean getBool(String name) {
        boolean value = false;

        try {
            if (jsonObject.has(name)) {
                value = jsonObject.getBoolean(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public double getDouble(String name, String lang) {
        return getDouble(nameWithLang(name, lang));
    }

    public double getDouble(String name) {
        double value = 0.0;

        try {
            if (jsonObject.has(name)) {
                value = jsonObject.getDouble(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    // Child
    // ############################################################
    public JSONWrapper getObject(String name, String lang) {
        return getObject(nameWithLang(name, lang));
    }

    /**
     * Null when the key is missing or its value is not an object, so callers must check for null.
     */
    public JSONWrapper getObject(String name) {
        JSONObject obj = null;

        try {
            if (jsonObject.has(name)) {
                obj = jsonObject.getJSONObject(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONWrapper result = null;

        if (obj != null) {
            result = JSONWrapper.createWithJSON(obj);
        }

        return result;
    }

    public JSONWrapperArray getArray(String name, String lang) {
        return getArray(nameWithLang(name, lang));
    }

    /**
     * Null when the key is missing or its value is not an array.
     */
    public JSONWrapperArray getArray(String name) {
        JSONArray jsonArray = null;

        try {
            if (jsonObject.has(name)) {
                jsonArray = jsonObject.getJSONArray(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONWrapperArray wrapperArray = null;

        if (jsonArray != null) {
            wrapperArray = JSONWrapperArray.createWithJson(jsonArray);
        }

        return wrapperArray;
    }
}
