/*
 * Static helpers that apply the app's fonts and text sizes to TextViews. On Lollipop and later, on
 * any model but one, a cached asset font chosen by weight is set and the size is converted from px
 * to sp plus 7. Otherwise the size is only converted and weight 2 gets the default bold.
 * getTypeface keeps loaded fonts in a static map keyed by file name that all calls share.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.HashMap;

public class FontConfig {
    /**
     * Namespace used to read android:textStyle from raw attributes.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview, so asset fonts are not loaded there.
        if(customFontTextView.isInEditMode())
            return;

        // textStyle flags default to 0 when absent. The value 2 is the italic flag, which this
        // class handles as a third weight.
        int typefaceValue = attrs.getAttributeIntValue(FontConfig.ANDROID_SCHEMA, "textStyle", 0);
        applyCustomFont(customFontTextView, context, customFontTextView.getTextSize(), typefaceValue);
    }

    public static void applyCustomFont(TextView customFontTextView, Context context, float textSize, int textWeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(!isTrueModel()) {
                Typeface typeface = selectTypeface(context, textWeight);
                customFontTextView.setTypeface(typeface);
                // For example, with textSize 42 px and scaledDensity 3, 42 / 3 = 14, plus 7 gives
                // 21, set as dip.
                customFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pixelsToSp(context, textSize) + 7);
                // Multi-line text gets negative line spacing of 40% of the new size. At 63 px that
                // is -25.2 px extra.
                if (customFontTextView.getMaxLines() > 1)
                    customFontTextView.setLineSpacing(-customFontTextView.getTextSize() * 0.4f, 1);
            }
            else{
                customFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pixelsToSp(context, textSize));
                // Only textWeight 2 gets the default bold here; other values keep the current
                // typeface.
                if(textWeight == 2) customFontTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            customFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pixelsToSp(context, textSize));
            if(textWeight == 2) customFontTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = fontCache.get(fontName);

        // On a cache miss the font loads from assets; createFromAsset throws if the file is
        // missing.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        }

        fontCache.put(fontName, typeface);

        return typeface;
    }

    /**
     * Maps a weight to a font file. applyCustomFont only calls this on Lollipop and later, so the
     * Roboto branch runs only for direct calls on older versions.
     */
    public static Typeface selectTypeface(Context context, int fontWeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /* font selection for custom font */
            switch (fontWeight) {
                case Typeface.NORMAL:
                    return getTypeface("true_medium.ttf", context);
                case Typeface.BOLD:
                    return getTypeface("true_bold.ttf", context);
                case 2:
                    return getTypeface("true_bold_special.ttf", context);
                default:
                    return getTypeface("true_medium.ttf", context);
            }
        } else {
            switch (fontWeight) {
                /* font selection for roboto */
                case Typeface.BOLD:
                    return getTypeface("Roboto-Regular.ttf", context);

                case Typeface.NORMAL:
                    return getTypeface("Roboto-Light.ttf", context);
                case 2:
                    return getTypeface("Roboto-Bold.ttf", context);

                default:
                    return getTypeface("Roboto-Light.ttf", context);
            }
        }
    }

    /**
     * Divides by scaledDensity: 48 px at 3.0 gives 16.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Exact, case-sensitive match on Build.MODEL.
     */
    public static boolean isTrueModel(){
        return Build.MODEL.equals("SMART MAX 4.0 PLUS");
    }
}
