package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabLayoutPlus extends TabLayout {

    public TabLayoutPlus(Context context) {
        super(context);
    }

    public TabLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The typeface is applied again to every tab after each addition, so tabs added later get
        // the same font.
        setupTextView();
    }

    public void setupTextView() {
        // Skipped in the layout editor, when FontConfig.isTrueModel() is true, and when there is
        // no child for getChildAt(0).
        if (isInEditMode() || FontConfig.isTrueModel() || getChildCount() == 0) {
            return;
        }
        Typeface typeface = FontConfig.selectTypeface(getContext(), Typeface.NORMAL);
        // Takes the first child to be the tab strip ViewGroup. Any other view there fails this
        // cast.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Only TextViews that are direct children of a tab view are changed. Tabs with a
            // custom view, such as TabLeague's logos, are left alone.
            if (!(tabView instanceof ViewGroup)) {
                continue;
            }
            ViewGroup tabGroup = (ViewGroup) tabView;
            for (int j = 0; j < tabGroup.getChildCount(); j++) {
                View child = tabGroup.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }
        }
    }
}
