package com.vellelia.truelifelogin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose font comes from the font_true_custom attribute.
 */
public class CustomButtonText extends Button {

    public CustomButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFont.apply(this, attrs);
    }
}
