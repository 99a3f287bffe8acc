/*
 * A ProgressBar that tints its indeterminate drawable holo bright blue in every constructor, so
 * instances from code and from XML look the same.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarPlus extends ProgressBar {

    public ProgressBarPlus(Context context) {
        super(context);
        iniProgressBar(getContext());
    }

    public ProgressBarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniProgressBar(getContext());
    }

    public ProgressBarPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniProgressBar(getContext());
    }

    public void iniProgressBar(Context context){
        int color = context.getResources().getColor(android.R.color.holo_blue_bright);
        // SRC_ATOP keeps the drawable's alpha shape and paints the colour over its opaque pixels.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }


}
