/*
 * Subclasses the platform EditText with no added behavior; each of its three constructors forwards
 * its arguments unchanged to the superclass.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPlus extends EditText {
    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
