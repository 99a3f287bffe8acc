package com.peltebex.truetv.Data.Model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.AppPreferences;

public class ProfileMoreEntity {

    private static final String PREFERENCE_KEY = "profile_more";

    /**
     * These strings are the JSON keys of saved profiles. Changing them stops earlier saved data
     * from being read, while the Java field names can change freely.
     */
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("account_mobile")
    private String accountMobile;
    @SerializedName("account_email")
    private String accountEmail;

    /**
     * Keys missing from the JSON leave their fields null.
     */
    public static ProfileMoreEntity loadPreference() {
        String json = new AppPreferences(CoreApplication.getCoreContext()).loadString(PREFERENCE_KEY);
        // Null or empty means nothing was saved, so the result is null and callers must handle it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson throws JsonSyntaxException on malformed JSON; it is not caught here.
        return CoreApplication.getGson().fromJson(json, ProfileMoreEntity.class);
    }

    /**
     * Stores the string as given, without parsing it. A bad string only fails on the next
     * loadPreference.
     */
    public static void savePreference(String json) {
        new AppPreferences(CoreApplication.getCoreContext()).saveString(PREFERENCE_KEY, json);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public String getAccountEmail() {
        return accountEmail;
    }
}
