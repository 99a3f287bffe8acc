/*
 * A FrameLayout whose three standard constructors chain into the three-argument super constructor;
 * it adds no behavior of its own.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShelfItemCategory extends FrameLayout {
    public ShelfItemCategory(Context context) {
        this(context, null);
    }

    public ShelfItemCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
