/*
 * Draws a circular progress ring: a full background ring, with an arc on top that sweeps clockwise
 * from the top by the current angle. Each draw clears an offscreen bitmap, paints the arcs into it
 * and then copies the bitmap onto the view's canvas. onSizeChanged must run before onDraw, because
 * it creates the bitmap, its canvas and the inset bounds that drawing uses. setAngle only stores
 * the value, so the caller has to cause the redraw.
 */
package com.peltebex.truetv.CustomResources.CircleProgress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View {

    private Paint paintCircleBG;
    private Paint paintLineBG;
    private Paint paintLineColor;
    private float angle = 0;
    private Bitmap mBitmap;

    /**
     * Paint stroke widths are in pixels.
     */
    private static final float STROKE_WIDTH = 15;
    private static final float PADDING_SCALE = 0.09f;
    /**
     * In Android arc angles, 270 is the top of the circle, so the arc starts at twelve o'clock and
     * positive sweeps run clockwise.
     */
    private static final int START_ANGLE_POINT = 270;

    private Canvas mCanvas;
    private RectF mCircleInnerBounds;
    private RectF mCircleOuterBounds;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaintCircleBG();
        initPaintLineCircleBG();
        initPaintLineCircleColor();
    }

    private void initPaintCircleBG() {
        paintCircleBG = new Paint();
        paintCircleBG.setAntiAlias(true);
        paintCircleBG.setColor(Color.TRANSPARENT);
    }

    private void initPaintLineCircleBG() {
        paintLineBG = new Paint();
        paintLineBG.setAntiAlias(true);
        paintLineBG.setStyle(Paint.Style.STROKE);
        paintLineBG.setStrokeWidth(STROKE_WIDTH);
        paintLineBG.setColor(-1513240);
    }

    private void initPaintLineCircleColor() {
        paintLineColor = new Paint();
        paintLineColor.setAntiAlias(true);
        paintLineColor.setStyle(Paint.Style.STROKE);
        paintLineColor.setStrokeWidth(STROKE_WIDTH);
        paintLineColor.setColor(-16655687);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec is used for both dimensions so the view stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clearing the bitmap first stops the last frame's arc from staying visible when the angle
        // gets smaller.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawArc(mCircleInnerBounds, START_ANGLE_POINT, 360, false, paintCircleBG);
        mCanvas.drawArc(mCircleInnerBounds, START_ANGLE_POINT, 360, false, paintLineBG);
        // A zero or negative angle draws no coloured arc, only the background ring.
        if (angle > 0) {
            mCanvas.drawArc(mCircleInnerBounds, START_ANGLE_POINT, angle, false, paintLineColor);
        }

        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (w != oldw || h != oldh) {
            // The bitmap and its canvas are rebuilt only when the size really changes, and they
            // always match the view's pixel size.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(Color.TRANSPARENT);
            mCanvas = new Canvas(mBitmap);
        }

        super.onSizeChanged(w, h, oldw, oldh);

        updateBounds();
    }

    private void updateBounds() {
        // The inset depends only on width, which works because onMeasure keeps the view square;
        // for example, a width of 200 gives a padding of 18 and inner bounds from 18 to 182, so
        // the 15-pixel stroke centred on that edge stays inside the view.
        final float paddingWidth = getWidth() * PADDING_SCALE;
        this.mCircleOuterBounds = new RectF(0, 0, getWidth(), getHeight());
        this.mCircleInnerBounds = new RectF(mCircleOuterBounds.left
                + paddingWidth, mCircleOuterBounds.top + paddingWidth,
                mCircleOuterBounds.right - paddingWidth,
                mCircleOuterBounds.bottom - paddingWidth);

        invalidate();
    }

    public float getAngle() {
        return angle;
    }

    /**
     * This does not invalidate the view.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }
}
