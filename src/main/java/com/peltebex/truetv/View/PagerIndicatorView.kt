package com.peltebex.truetv.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A row of dots, one per page. The current dot is white and the rest are translucent grey.
 */
class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = dp(3f)
    private val spacing = dp(8f)

    private var currentItem = 0
    private var count = 0

    fun setCurrentItem(position: Int, count: Int) {
        // position is not checked against count. An out-of-range value simply leaves every dot
        // grey.
        this.currentItem = position
        this.count = count
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width in pixels. For example, 3 pages at density 2 give radius 6 and spacing 16, so 3 *
        // 12 + 2 * 16 = 68.
        val width = if (count > 0) (count * radius * 2 + (count - 1) * spacing).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = count * radius * 2 + (count - 1) * spacing
        // Centres the row horizontally. cx starts at the centre of the first dot.
        var cx = (width - totalWidth) / 2f + radius
        val cy = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == currentItem) Color.WHITE else Color.argb(128, 160, 160, 160)
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + spacing
        }
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
