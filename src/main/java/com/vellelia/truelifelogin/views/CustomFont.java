package com.vellelia.truelifelogin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vellelia.truelifelogin.R;
import com.vellelia.truelifelogin.utils.Logcat;

final class CustomFont {
    private static final String TAG = "CustomFont";

    private CustomFont() {
    }

    /**
     * The font value is an asset path, and true_medium is used when the attribute is absent. A
     * missing asset is logged, and the view keeps its current typeface.
     */
    static void apply(TextView view, AttributeSet attrs) {
        Context context = view.getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomText);
        String font = array.getString(R.styleable.CustomText_font_true_custom);
        // The array is recycled as soon as the single string is read.
        array.recycle();
        if (font == null) {
            font = context.getString(R.string.true_medium);
        }
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        } catch (RuntimeException e) {
            Logcat.w(TAG, "font not found : " + font);
        }
    }
}
