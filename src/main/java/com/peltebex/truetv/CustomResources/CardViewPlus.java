/*
 * Gives every card the same look when it is created: each constructor calls iniCardView, which
 * turns on compat padding and sets elevation and corner radius in dp converted to pixels, and
 * skips all of this in the layout editor preview.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;

public class CardViewPlus extends CardView {

    public CardViewPlus(Context context) {
        super(context);
        iniCardView(context);
    }

    public CardViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniCardView(context);
    }

    public CardViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniCardView(context);
    }

    private void iniCardView(Context context) {
        if (isInEditMode()) {
            return;
        }
        setUseCompatPadding(true);
        // 3dp in portrait and 5dp otherwise; orientation is read once at construction, so an
        // existing card keeps its elevation after a rotation.
        float elevation = SystemPlus.isPortraitOrientation() ? 3.0f : 5.0f;
        setCardElevation(UtilsPlus.dp2px(context, elevation));
        // Below API 21 the corners are square: radius 0 and corner overlap prevention turned off.
        if (Build.VERSION.SDK_INT >= 21) {
            setRadius(UtilsPlus.dp2px(context, 4f));
        } else {
            setPreventCornerOverlap(false);
            setRadius(0f);
        }
    }
}
