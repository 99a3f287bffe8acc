package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBarPlus extends ProgressBar {

    public VerticalProgressBarPlus(Context context) {
        super(context);
    }

    public VerticalProgressBarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBarPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are passed swapped, so the base class sizes its drawable for the
        // rotated frame.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar with the specs swapped, then swaps the result back. A slot
        // 20 wide and 200 tall is measured as a 200 by 20 bar and reported as 20 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by -height maps horizontal drawing point x to screen y
        // = height - x, so progress grows from bottom to top. synchronized matches ProgressBar's
        // own onMeasure and onDraw.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
