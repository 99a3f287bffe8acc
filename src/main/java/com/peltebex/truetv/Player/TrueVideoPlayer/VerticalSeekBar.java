/*
 * Turns the standard horizontal seek bar into a vertical one: the size and measure hooks hand the
 * base class swapped width and height, and the canvas is rotated and shifted so the bar is drawn
 * upright. Touch input is mapped from the vertical position to progress.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

  public VerticalSeekBar(Context context) {
    super(context);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Hands the base class swapped dimensions so its track length follows the view's height.
    super.onSizeChanged(h, w, oldh, oldw);
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected void onDraw(Canvas c) {
    // A -90 degree rotation followed by a -height shift brings the bar back onto the view, with
    // the minimum at the bottom.
    c.rotate(-90);
    c.translate(-getHeight(), 0);
    super.onDraw(c);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        // Top of the bar is the maximum.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
        setProgress(progress);
        Log.i("Progress", getProgress()+"");
        // Re-applies the swapped size to the base bar after each progress change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        break;
    }
    // Events other than down, move and up are consumed as well.
    return true;
  }
}
