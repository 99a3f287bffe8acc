package com.vellelia.truelifelogin.utils;

import android.content.Context;

import com.vellelia.truelifelogin.R;

/**
 * The strings are resolved once, at construction. A later change of language needs a new instance.
 */
public class LanguageConfig {
    private final String error_user;
    private final String error_pass;
    private final String error_wrong_user;
    private final String error_server_wrong_id_1;
    private final String error_server_wrong_id_2;
    private final String error_server_wrong_id_3;
    private final String error_server_wrong_id_4;

    public LanguageConfig(Context context, String language) {
        // Only the English key, in any case, selects English. Any other value, including null,
        // gives Thai.
        boolean english = KEYS.en.equalsIgnoreCase(language);
        // Each message needs both an English and a _th resource, or the lookup fails at runtime.
        error_user = context.getString(english ? R.string.error_user : R.string.error_user_th);
        error_pass = context.getString(english ? R.string.error_pass : R.string.error_pass_th);
        error_wrong_user = context.getString(english ? R.string.error_wrong_user : R.string.error_wrong_user_th);
        error_server_wrong_id_1 = context.getString(english ? R.string.error_server_wrong_id_1 : R.string.error_server_wrong_id_1_th);
        error_server_wrong_id_2 = context.getString(english ? R.string.error_server_wrong_id_2 : R.string.error_server_wrong_id_2_th);
        error_server_wrong_id_3 = context.getString(english ? R.string.error_server_wrong_id_3 : R.string.error_server_wrong_id_3_th);
        error_server_wrong_id_4 = context.getString(english ? R.string.error_server_wrong_id_4 : R.string.error_server_wrong_id_4_th);
    }

    public String getError_user() {
        return error_user;
    }

    public String getError_pass() {
        return error_pass;
    }

    public String getError_wrong_user() {
        return error_wrong_user;
    }

    public String getError_server_wrong_id_1() {
        return error_server_wrong_id_1;
    }

    public String getError_server_wrong_id_2() {
        return error_server_wrong_id_2;
    }

    public String getError_server_wrong_id_3() {
        return error_server_wrong_id_3;
    }

    public String getError_server_wrong_id_4() {
        return error_server_wrong_id_4;
    }
}
