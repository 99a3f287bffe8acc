package com.peltebex.truetv.CustomResources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * Text view that counts from one integer to another, rendering each frame through an optional
 * DecimalFormat.
 */
public class CountAnimationTextView extends TextViewPlus {

    /**
     * In milliseconds.
     */
    private static final long DEFAULT_DURATION = 1000;

    private ValueAnimator countAnimator;
    private CountAnimationListener countAnimationListener;
    private DecimalFormat decimalFormat;

    public CountAnimationTextView(Context context) {
        super(context);
        // Each constructor creates its own animator, so every view instance animates on its own.
        iniAnimator();
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniAnimator();
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniAnimator();
    }

    private void iniAnimator() {
        countAnimator = new ValueAnimator();
        countAnimator.setDuration(DEFAULT_DURATION);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                // Values come from setIntValues, so they are Integers. Without a format, 1234
                // shows as "1234". With new DecimalFormat("#,###") in an English locale it shows
                // as "1,234".
                setText(decimalFormat != null ? decimalFormat.format(value) : String.valueOf(value));
            }
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (countAnimationListener != null) {
                    // Reads the animator's current value and passes it untyped, as an Object.
                    countAnimationListener.onAnimationStart(countAnimator.getAnimatedValue());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (countAnimationListener != null) {
                    countAnimationListener.onAnimationEnd(countAnimator.getAnimatedValue());
                }
            }
        });
    }

    /**
     * fromValue may be larger than toValue, which counts down. The duration and interpolator
     * currently set on the animator apply.
     */
    public void countAnimation(int fromValue, int toValue) {
        countAnimator.setIntValues(fromValue, toValue);
        countAnimator.start();
    }

    /**
     * Returns this so it can be chained. The new duration is used from the next start.
     */
    public CountAnimationTextView setAnimationDuration(long duration) {
        countAnimator.setDuration(duration);
        return this;
    }

    public CountAnimationTextView setInterpolator(TimeInterpolator interpolator) {
        countAnimator.setInterpolator(interpolator);
        return this;
    }

    /**
     * Null restores the plain String.valueOf output. A change shows from the next animation frame.
     */
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    /**
     * Null removes the listener; both callbacks check for it.
     */
    public void setCountAnimationListener(CountAnimationListener countAnimationListener) {
        this.countAnimationListener = countAnimationListener;
    }

    public interface CountAnimationListener {
        void onAnimationStart(Object animatedValue);

        void onAnimationEnd(Object animatedValue);
    }
}
