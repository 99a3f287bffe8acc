/*
 * Converts between dp and pixels by scaling with the screen's horizontal dpi over the 160
 * baseline; a null context returns the input unchanged.
 */
package com.vellelia.universesdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtil {
    public static int dpToPx(Context context, int dp) {
        if (context == null) return dp;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, an xdpi of 320 gives a scale of 2.0, so 10 dp becomes 20 px; pxToDp divides
        // by the same scale.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static int pxToDp(Context context, int px) {
        if (context == null) return px;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }
}
