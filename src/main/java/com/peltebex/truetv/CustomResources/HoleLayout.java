/*
 * A hint overlay that fills itself with a colour, clears circles at registered hole points and
 * draws curved lines from certain holes to their paired text boxes, with pairs chosen by tag.
 * Callers register holes with addCircle and text boxes with addText, then call reDraw; clear
 * empties both lists without redrawing. On touch-up inside a hole's square the hole's tag goes to
 * the TouchHoleListener.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.peltebex.truetv.R;

import java.util.ArrayList;
import java.util.List;

public class HoleLayout extends FrameLayout {

    /**
     * Holes are both drawn and hit-tested; text boxes only serve as end points of the lines.
     */
    private List<HoleEntity> holeEntities = new ArrayList<>();
    private List<HoleEntity> textEntities = new ArrayList<>();

    /**
     * Both values are read again from dimension resources on every onDraw.
     */
    int curveRadius = 0;
    int lineSize = 1;

    public HoleLayout(Context context) {
        super(context);
    }

    public HoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * x and y are the circle centre; width is the side of the touch square, and height is stored
     * but unused for holes.
     */
    public void addCircle(float x, float y, int radius, float width, float height, String tag){
        HoleEntity holeEntity = new HoleEntity(x, y, radius, width, height, tag);
        holeEntities.add(holeEntity);
    }

    /**
     * For text boxes x and y act as the top-left corner: lines end at X + W/2 across and Y + H or
     * Y + H/2 down.
     */
    public void addText(float x, float y, int radius, float width, float height, String tag){
        HoleEntity holeEntity = new HoleEntity(x, y, radius, width, height, tag);
        textEntities.add(holeEntity);
    }

    public void reDraw(){
        // postInvalidate may be called from any thread.
        postInvalidate();
    }

    public void clear(){
        // Swaps in new lists and does not redraw; call reDraw to update the screen.
        holeEntities = new ArrayList<>();
        textEntities = new ArrayList<>();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //overlay
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(""));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        // Set transparency for the holes cut into the overlay
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        curveRadius = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_hint_curveRadius);
        lineSize = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_hint_line_size);

        // Every hole is checked against every text box, and a line is drawn only for the six exact
        // tag pairs below.
        for(HoleEntity holeEntity : holeEntities){
            canvas.drawCircle(holeEntity.X, holeEntity.Y, holeEntity.radius, paint);

            for(HoleEntity textEntity : textEntities){

                if(holeEntity.tag.equals("toggle") && textEntity.tag.equals("toggleText2")) {
                    // The toggle line starts 1 px below the circle's bottom edge and ends at the
                    // text's left edge, halfway down. Its negative radius bends it the other way.
                    drawCurvedArrow(
                        canvas,
                    (int) holeEntity.X,
                    (int) (holeEntity.Y + holeEntity.radius) + 1,
                    (int) textEntity.X,
                    (int) (textEntity.Y + textEntity.H / 2),
                    -getContext().getResources().getDimensionPixelSize(R.dimen.dimen_hint_curveTopRadius),
                        0,0, lineSize, textEntity.tag);
                }
                else if(holeEntity.tag.equals("navigation_discover") && textEntity.tag.equals("toggleDiscover2")) {
                    // Navigation lines start 1 px above the circle's top edge and end at the
                    // bottom centre of the text.
                    drawCurvedArrow(canvas, (int)holeEntity.X,
                            (int)(holeEntity.Y - holeEntity.radius) - 1,
                            (int)(textEntity.X + textEntity.W / 2),
                            (int)(textEntity.Y + textEntity.H),
                            curveRadius, 0, 0, lineSize, textEntity.tag);
                }
                else if(holeEntity.tag.equals("navigation_tv") && textEntity.tag.equals("toggleLive2")) {
                    drawCurvedArrow(canvas, (int)holeEntity.X,
                            (int)(holeEntity.Y - holeEntity.radius) - 1,
                            (int)(textEntity.X + textEntity.W / 2),
                            (int)(textEntity.Y + textEntity.H),
                            curveRadius, 0, 0, lineSize, textEntity.tag);
                }
                else if(holeEntity.tag.equals("navigation_mylist") && textEntity.tag.equals("toggleList2")) {
                    // mylist uses -curveRadius, so its curve bends the opposite way from its
                    // neighbours.
                    drawCurvedArrow(canvas, (int)holeEntity.X,
                            (int)(holeEntity.Y - holeEntity.radius) - 1,
                            (int)(textEntity.X + textEntity.W / 2),
                            (int)(textEntity.Y + textEntity.H),
                            -curveRadius, 0, 0, lineSize, textEntity.tag);
                }
                else if(holeEntity.tag.equals("navigation_epl") && textEntity.tag.equals("toggleEpl2")) {
                    drawCurvedArrow(canvas, (int)holeEntity.X,
                            (int)(holeEntity.Y - holeEntity.radius) - 1,
                            (int)(textEntity.X + textEntity.W / 2),
                            (int)(textEntity.Y + textEntity.H),
                            curveRadius, 0, 0, lineSize, textEntity.tag);
                }
                else if(holeEntity.tag.equals("navigation_search") && textEntity.tag.equals("toggleSearch2")) {
                    drawCurvedArrow(canvas, (int)holeEntity.X,
                            (int)(holeEntity.Y - holeEntity.radius) - 1,
                            (int)(textEntity.X + textEntity.W / 2),
                            (int)(textEntity.Y + textEntity.H),
                            curveRadius, 0, 0, lineSize, textEntity.tag);
                }
            }
        }
    }

    public void drawArrowHead(Canvas canvas, Bitmap bitmap, int x, int y){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(""));

        // The bitmap's top-left corner is placed at (x, y).
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public void drawCurvedArrow(Canvas canvas, int lastX, int lastY, int currentX, int currentY, int curvedRadius, int degrees, int roadX, int line_size, String tag){
        Paint arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(line_size);
        arrowPaint.setColor(Color.parseColor(""));

        Path arrowPath = new Path();

        // Midpoint of the segment. The control point is pushed perpendicular to the segment by
        // curvedRadius.
        int midX = (currentX - lastX) / 2 + lastX;
        int midY = (currentY - lastY) / 2 + lastY;
        // For example, from (0,0) to (100,0): the midpoint is (50,0) and the angle is 0°, so the
        // offset angle is -90°. With radius 20 the control point is (50,-20), above the line on
        // screen; a negative radius puts it below.
        double angleDeg = Math.atan2((float) (midY - lastY), (float) (midX - lastX)) * (180 / Math.PI);
        double angleRad = Math.toRadians(angleDeg - 90); // 90 is the offset

        float controlX = (float) (midX + curvedRadius * Math.cos(angleRad));
        float controlY = (float) (midY + curvedRadius * Math.sin(angleRad));

        float startX = lastX;
        float startY = lastY;
        float endX = currentX;
        float endY = currentY;
        arrowPath.moveTo(startX, startY);
        // The first control point equals the start, so only (controlX, controlY) shapes the curve.
        arrowPath.cubicTo(startX, startY, controlX, controlY, endX, endY);

        canvas.drawPath(arrowPath, arrowPaint);
    }



    /**
     * Plain holder; HoleLayout reads its private fields directly, which an inner class allows.
     */
    class HoleEntity {
        private float X;
        private float Y;
        private float W;
        private float H;
        private int radius;
        private String tag;

        public HoleEntity(float X, float Y, int radius, float W, float H, String tag) {
            this.X = X;
            this.Y = Y;
            this.W = W;
            this.H = H;
            this.radius = radius;
            this.tag = tag;
        }
    }

    TouchHoleListener touchHoleListener;

    public interface TouchHoleListener{
        void onTouchHole(String tag);
    }

    public void setTouchHoleListener(TouchHoleListener touchHoleListener){
        this.touchHoleListener = touchHoleListener;
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Consuming DOWN is needed to receive the UP that follows; every tap on the overlay is
            // swallowed.
            case MotionEvent.ACTION_DOWN: {
                return true;
            }
            case MotionEvent.ACTION_UP: {
                for(HoleEntity holeEntity : holeEntities) {
                    // The hit box is a square of side W centred on (X, Y), with W used for the
                    // vertical extent as well. For X=100, Y=200, W=60 that is x 70–130, y 170–230.
                    // Overlapping holes each report.
                    float distLeft = holeEntity.X - holeEntity.W / 2;
                    float distTop = holeEntity.Y - holeEntity.W / 2;
                    if(e.getX() >= distLeft && e.getY() >= distTop && e.getX() <= distLeft + holeEntity.W && e.getY() <= distTop + holeEntity.W){
                        if(touchHoleListener != null){
                            touchHoleListener.onTouchHole(holeEntity.tag);
                        }
                    }

                }
                return true;
            }
        }
        // Other actions, such as MOVE, return false.
        return false;
    }
}
