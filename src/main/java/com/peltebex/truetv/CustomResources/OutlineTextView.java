package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws the text twice: a black stroke first, then the normal fill on top, so the outline shows
 * around the glyphs.
 */
public class OutlineTextView extends TextViewPlus {

    /**
     * In dp, converted to pixels per display in iniOutline.
     */
    private static final float OUTLINE_WIDTH_DP = 2f;

    private final int outlineColor = Color.BLACK;
    private float outlineWidth;
    private boolean drawingOutline;

    public OutlineTextView(Context context) {
        super(context);
        iniOutline(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniOutline(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniOutline(context);
    }

    private void iniOutline(Context context) {
        // For example, 2 dp at a density of 3.0 gives a 6 px stroke. Half of it falls inside the
        // glyphs and is covered by the fill pass.
        outlineWidth = OUTLINE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw calls invalidate. Ignoring those calls while drawing keeps
        // onDraw from scheduling itself again without end.
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the switch to black, so the fill pass gets back the full state-dependent
        // colour list, not just the current colour.
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        drawingOutline = true;
        // Round joins keep the thick stroke from spiking at sharp glyph corners.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(outlineWidth);
        setTextColor(outlineColor);
        super.onDraw(canvas);
        // Ends on FILL, the style the paint had before. The stroke width stays set but has no
        // effect on a filled paint.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        // Cleared only after both passes, so invalidations from outside the draw work again.
        drawingOutline = false;
    }
}
