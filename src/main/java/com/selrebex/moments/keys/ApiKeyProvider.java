package com.selrebex.moments.keys;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selrebex.moments.Moments;

/**
 * Reads the Moments API key the app declares in its manifest metadata.
 */
public final class ApiKeyProvider {

    /**
     * @return the declared key, or null when the app declares none.
     */
    public static String getApiKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) return null;
            // Bundle.get gives whatever type the manifest value parsed as, for example an Integer
            // for 12345, so String.valueOf turns it into text.
            Object key = metaData.get(Moments.META_API_KEY);
            return key != null ? String.valueOf(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is treated like a missing key.
            return null;
        }
    }

    private ApiKeyProvider() {
    }
}
