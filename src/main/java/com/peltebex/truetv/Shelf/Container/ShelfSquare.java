/*
 * A ShelfNormal variant whose only change is its adapter: createAdapter builds an
 * AdapterSquareShelf from this view's context and the view itself.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peltebex.truetv.Shelf.Adapter.AdapterSquareShelf;

/// Class view for shelf square
public class ShelfSquare extends ShelfNormal {

    /**
     * The constructor chain fills in null attributes and a zero default style before reaching
     * ShelfNormal.
     */
    public ShelfSquare(Context context) {
        this(context, null);
    }

    public ShelfSquare(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterSquareShelf(getContext(), this);
    }
}
