/*
 * Observer that gets the point difference when points change, or the current point total after the
 * baseline is reset.
 */
package com.peltebex.truetv.Content.Interface;

public interface PointObserveListener {
    void hasNewPoint(long difPoint);

    void cleared(long point);
}
