package com.peltebex.truetv.Core;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog subclass; the two constructors below only pass their arguments on to Dialog.
 */
public class CoreDialog extends Dialog {

    public CoreDialog(Context context) {
        super(context);
    }

    /**
     * A themeResId of 0 makes Dialog fall back to the context's default dialog theme.
     */
    public CoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
