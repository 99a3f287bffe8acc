package com.peltebex.truetv.HelperPlus.RecyclerView;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Finds the first and last visible adapter positions for any layout manager, by the children's
 * bounds inside the list's padding.
 */
public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Fails at creation, not at the first lookup.
     */
    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("RecyclerView is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Gives NO_POSITION without a layout manager or with no visible child. A child that is only
     * partly on screen counts as visible.
     */
    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return RecyclerView.NO_POSITION;
        View child = findOneVisibleChild(layoutManager, 0, layoutManager.getChildCount());
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return RecyclerView.NO_POSITION;
        // Scans from the last child backwards. The end index -1 is exclusive.
        View child = findOneVisibleChild(layoutManager, layoutManager.getChildCount() - 1, -1);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    private View findOneVisibleChild(RecyclerView.LayoutManager layoutManager, int fromIndex, int toIndex) {
        // A layout manager that cannot scroll vertically is measured on the horizontal axis.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            // Overlap test against the area inside the padding. With start 0 and end 1000, a child
            // spanning 990..1100 counts, but one spanning 1000..1100 does not.
            if (helper.getDecoratedStart(child) < end && helper.getDecoratedEnd(child) > start) {
                return child;
            }
        }
        return null;
    }
}
