/*
 * Item touch listener that never intercepts and ignores every event. Returning false from
 * onInterceptTouchEvent lets each touch pass to the children, and subclasses override only what
 * they need.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public class RecyclerViewOnItemTouchListener implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
