/*
 * Wraps one SharedPreferences file, named after the package or after a given key, together with a
 * single editor created at construction. Every save and delete commits at once, so a value is on
 * disk when the call returns. String arrays are stored as one string with a pipe after each
 * element and are split back with a regex. Missing keys read back as "" or false.
 */
package com.peltebex.truetv.Data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Regex form of the separator: the escape makes split treat the pipe literally, since a bare
     * "|" is an empty alternation that matches everywhere.
     */
    private final String ArraySplitter = "\\|";

    public AppPreferences(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // One editor is reused for every write, and each method commits its own changes.
        this.prefsEditor = appSharedPrefs.edit();
    }

    public AppPreferences(Context context, String key) {
        this.appSharedPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public SharedPreferences getAppSharedPrefs() {
        return appSharedPrefs;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        return prefsEditor;
    }

    public String saveString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
        return value;
    }

    /**
     * Stores the key as its own value, e.g. saveString("x") writes x -> "x" and returns "x".
     */
    public String saveString(String key) {
        prefsEditor.putString(key, key);
        prefsEditor.commit();
        return key;
    }

    /**
     * An absent key yields "" rather than null.
     */
    public String loadString(String key) {
        return appSharedPrefs.getString(key, "");
    }

    /**
     * Example: {"a","b"} is stored as "a|b|". An element that itself contains a pipe comes back as
     * several elements.
     */
    public void saveStringArray(String key, String[] array) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            // ArraySplitter is a regex; the stored separator is the plain pipe it matches
            data.append(array[i]).append("|");
        }
        prefsEditor.putString(key, data.toString());
        prefsEditor.commit();
    }

    public String[] loadStringArray(String key) {
        // split drops trailing empty strings, so "a|b|" gives {"a","b"}. An absent key gives ""
        // and so a one-element array {""}, not an empty one.
        return appSharedPrefs.getString(key, "").split(ArraySplitter);
    }

    public boolean saveBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
        return value;
    }

    public boolean loadBoolean(String key) {
        return appSharedPrefs.getBoolean(key, false);
    }

    public void delete(String key) {
        prefsEditor.remove(key);
        prefsEditor.commit();
    }

    /**
     * With null or no keys the whole file is wiped; otherwise each named key is removed and
     * committed one at a time.
     */
    public void clear(String... keys) {
        if (keys == null || keys.length == 0) {
            prefsEditor.clear();
            prefsEditor.commit();
        } else {
            for (int i = 0; i < keys.length; i++) {
                prefsEditor.remove(keys[i]);
                prefsEditor.commit();
            }
        }
    }
}
