package com.peltebex.truetv.Data.Preference;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.AppPreferences;

/**
 * The signed-in user's info JSON and TrueID token, in their own preference file.
 */
public class UserPreference extends AppPreferences {

    private static final String PREFERENCE_NAME = "UserPreference";
    /**
     * The file name and key strings are read back on later launches. Renaming them leaves earlier
     * saved values behind unread.
     */
    private static final String KEY_INFO = "KEY_USER_INFO";
    private static final String KEY_TOKEN = "KEY_USER_TOKEN";

    private UserPreference() {
        super(CoreApplication.getCoreContext(), PREFERENCE_NAME);
    }

    /**
     * A light wrapper over the application's preference file, so each call can make a new one.
     */
    public static UserPreference getInstance() {
        return new UserPreference();
    }

    public String loadInfo() {
        return loadString(KEY_INFO);
    }

    public String loadToken() {
        return loadString(KEY_TOKEN);
    }

    /**
     * The two values go under separate keys. Passing a token alone still overwrites the stored
     * info.
     */
    public void save(String info, String token) {
        saveString(KEY_INFO, info);
        saveString(KEY_TOKEN, token);
    }
}
