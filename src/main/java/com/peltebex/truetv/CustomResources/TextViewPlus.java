package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        super(context);
        // The one-argument form has no attributes, so the font is chosen from the current text
        // size and the NORMAL style, and is skipped in the layout editor.
        if (!isInEditMode()) {
            FontConfig.applyCustomFont(this, context, getTextSize(), Typeface.NORMAL);
        }
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font settings are read from the XML attributes.
        FontConfig.applyCustomFont(this, context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontConfig.applyCustomFont(this, context, attrs);
    }
}
