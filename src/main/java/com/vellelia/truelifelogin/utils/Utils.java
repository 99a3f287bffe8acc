package com.vellelia.truelifelogin.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;

import com.vellelia.truelifelogin.httpclient.Validate;

import java.io.File;
import java.util.ArrayList;

public class Utils {
    private static final String TAG = "Utils";

    public static boolean hasInternetAccess() {
        return Validate.Companion.hasInternetAccess(getApplicationContext());
    }

    /**
     * Gets the application through ActivityThread by reflection, so callers need no Context.
     * Returns null when the lookup fails.
     */
    private static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void goToAppWithScheme(Activity activity, String scheme, String credential_token, String refresh_token, boolean finishActivity) {
        Uri uri = new Uri.Builder().scheme(scheme).encodedAuthority("")
                .appendQueryParameter(KEYS.root_token, credential_token)
                .appendQueryParameter(KEYS.root_refresh_token, refresh_token)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logcat.e(TAG, "no application for scheme : " + scheme);
            return;
        }
        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * Returns bare names, not paths. Gives an empty list when the folder is missing or cannot be
     * listed.
     */
    public static ArrayList<String> getFilesDirectory() {
        ArrayList<String> files = new ArrayList<>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), KEYS.pathFileData);
        File[] listFile = folder.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                files.add(file.getName());
            }
        }
        return files;
    }

    /**
     * Null gives false.
     */
    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
