/*
 * Animates a Circle from its present angle to a target angle taken from the ratio of two
 * durations. Each frame interpolates linearly between the two angles, stores the result on the
 * circle and requests layout so that the circle is drawn again. The optional listener is told when
 * the interpolated time reaches the end.
 */
package com.peltebex.truetv.CustomResources.CircleProgress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAngleAnimation extends Animation {

    private Circle circle;

    private float oldAngle;
    private float newAngle;

    private CircleAngleEventListener listener;

    public CircleAngleAnimation(Circle circle, float newDuration,float mDuartion) {
        // The start angle is read once, when the animation is built.
        this.oldAngle = circle.getAngle();
        this.circle = circle;
        // Target angle is the elapsed fraction of the full circle
        this.newAngle = (newDuration/mDuartion) * 360;
    }

    public void setListener(CircleAngleEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);
        circle.setAngle(angle);
        circle.requestLayout();
        // The final frame has an interpolated time of 1, and a null listener is skipped.
        if (interpolatedTime >= 1 && listener != null) {
            listener.onAnimateEnd();
        }
    }

    public interface CircleAngleEventListener{
        void onAnimateEnd();
    }
}
