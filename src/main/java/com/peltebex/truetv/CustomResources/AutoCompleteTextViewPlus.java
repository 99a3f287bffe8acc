/*
 * Subclasses the platform auto-complete text field without adding behavior: each of its four
 * constructors passes its arguments unchanged to the matching superclass constructor, so it can
 * replace the base widget in layouts or code.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewPlus extends AutoCompleteTextView {
    public AutoCompleteTextViewPlus(Context context) {
        super(context);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
