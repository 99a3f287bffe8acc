package com.peltebex.truetv;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.peltebex.truetv.Application.CoreApplication;

public class DeviceUtils {

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // A null context falls back to the application context.
        return (context != null ? context : CoreApplication.getCoreContext()).getResources().getDisplayMetrics();
    }

    /**
     * dp to px. Negative values are layout constants (MATCH_PARENT, WRAP_CONTENT) and are kept.
     */
    public static int convertToPixel(Context context, int dp) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) would become real sizes if scaled, so negatives
        // pass through.
        if (dp < 0) return dp;
        return getPixel(context, dp);
    }

    public static int getPixel(Context context, float dp) {
        // Rounded to nearest: 10dp at density 1.5 gives 15px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)));
    }

    public static int getDisplayWidth() {
        return getDisplayMetrics(null).widthPixels;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // Avoids repeating the brand when the model already starts with it; an empty manufacturer
        // always matches, giving the model alone.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String text) {
        if (text.isEmpty()) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
