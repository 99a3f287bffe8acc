/*
 * Linear layout manager with per-axis scroll switches and centre-aligned smooth scrolling,
 * behaving the same as the grid variant. When a flag is false, the matching canScroll method
 * reports false whatever the orientation; otherwise the superclass answer stands.
 * smoothScrollToPosition hands a CenterSmoothScroller the target, so the item ends up centred
 * rather than at an edge.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerLinearLayoutManager  extends LinearLayoutManager {

    /**
     * Both default to true, and a change takes effect the next time the canScroll methods are
     * queried.
     */
    private boolean verticalScrollEnable = true;
    private boolean horizontalScrollEnable = true;

    public RecyclerLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returning false disables horizontal scrolling
        return isHorizontalScrollEnable() ? super.canScrollHorizontally() : false;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false disables vertical scrolling
        return isVerticalScrollEnable() ? super.canScrollVertically() : false;
    }

    public boolean isVerticalScrollEnable() {
        return verticalScrollEnable;
    }

    public void setVerticalScrollEnable(boolean verticalScrollEnable) {
        this.verticalScrollEnable = verticalScrollEnable;
    }

    public boolean isHorizontalScrollEnable() {
        return horizontalScrollEnable;
    }

    public void setHorizontalScrollEnable(boolean horizontalScrollEnable) {
        this.horizontalScrollEnable = horizontalScrollEnable;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // The scroller takes its context, and with it display metrics, from the RecyclerView.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Uses integer halves. For example, box 0..1080 and view 900..1100 give 540 - 1000 =
            // -460, a negative shift that moves the view back toward the centre.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
