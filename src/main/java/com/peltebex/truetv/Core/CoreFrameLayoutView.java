package com.peltebex.truetv.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Inflates layoutId() into itself while it is constructed, then calls onViewInflated.
 */
public abstract class CoreFrameLayoutView extends FrameLayout {

    public CoreFrameLayoutView(Context context) {
        // Every constructor chains to the three-argument one, so inflation happens exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public CoreFrameLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, before a subclass's own field initialisers and
        // constructor body. layoutId() and onViewInflated must therefore not rely on subclass
        // fields. With attachToRoot true, inflate returns the root, so view is this FrameLayout
        // and not the top view of the layout.
        View view = LayoutInflater.from(context).inflate(layoutId(), this, true);
        onViewInflated(context, view);
    }

    public abstract int layoutId();

    /**
     * Hook that does nothing by default. Overrides may look up children in view, since the layout
     * is already attached.
     */
    public void onViewInflated(Context context, View view) {
    }
}
