/*
 * Shows a point total and a signed amount to add, then counts the total up to the new sum while
 * the added amount counts down to zero. After the added amount finishes counting, its frame fades
 * out and is hidden. startCountAnimation is the single entry point, and every step finds its views
 * by id inside pointView, the layout inflated in the constructor. The bounce on the add frame runs
 * for delayMs, and the counting starts inside SystemPlus.delay with that same delayMs.
 */
package com.peltebex.truetv.CustomResources

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import java.text.DecimalFormat

class TruePointCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Root returned by inflate with attachToRoot true, so it is this view itself holding the
     * point_counter children.
     */
    lateinit var pointView: View

    private val DURATION = 1000

    private val decimalFormat = DecimalFormat("###,###,###")
    /**
     * Loaded once in init and reused by every call, which resets its duration each time.
     */
    private val animBounce: Animation

    init {
        inflateLayout(context)

        animBounce = AnimationUtils.loadAnimation(context, R.anim.bounce)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        pointView = inflater.inflate(R.layout.point_counter, this, true)
        // Both counting text views share one grouping format, so counted values use thousands
        // separators.
        pointView.findViewById<CountAnimationTextView>(R.id.tvPoint).setDecimalFormat(decimalFormat)
        pointView.findViewById<CountAnimationTextView>(R.id.tvAddPoint).setDecimalFormat(decimalFormat)
    }

    fun startCountAnimation(point: Int, addPoint: Int, delayMs: Long){
        var delayMs = delayMs
        pointView.findViewById<CountAnimationTextView>(R.id.tvPoint).text = "" + point
        // The sign is chosen separately, and zero counts as "+".
        pointView.findViewById<CountAnimationTextView>(R.id.tvSignPoint).text = if(addPoint >= 0) "+" else "-"
        pointView.findViewById<CountAnimationTextView>(R.id.tvAddPoint).text = "" + addPoint

        // With nothing to add, the add frame is hidden and the delay drops to 0, so the total is
        // set without a bounce or wait.
        if(addPoint.equals(0)){
            pointView.findViewById<LinearLayout>(R.id.frameAddPoint).visibility = View.GONE
            delayMs = 0
        }else{
            pointView.findViewById<LinearLayout>(R.id.frameAddPoint).visibility = View.VISIBLE
        }

        // The bounce lasts as long as the wait before counting, so counting begins as the bounce
        // ends.
        animBounce.duration = delayMs

        pointView.findViewById<LinearLayout>(R.id.frameAddPoint).startAnimation(animBounce)

        // Example: point 1200 and addPoint 300 give 1500, so tvPoint counts 1200 to 1500 and
        // tvAddPoint counts 300 to 0.
        val sumPoint = point + addPoint

        SystemPlus.delay(delayMs){
            pointView.findViewById<CountAnimationTextView>(R.id.tvPoint)
                .setAnimationDuration(DURATION.toLong())
                .setInterpolator(AccelerateInterpolator())
                .countAnimation(point, sumPoint)

            pointView.findViewById<CountAnimationTextView>(R.id.tvAddPoint)
                .setAnimationDuration(DURATION.toLong())
                .setInterpolator(AccelerateInterpolator())
                .countAnimation(addPoint, 0)

            pointView.findViewById<CountAnimationTextView>(R.id.tvAddPoint).setCountAnimationListener(object: CountAnimationTextView.CountAnimationListener{
                override fun onAnimationStart(animatedValue: Any?) {

                }

                override fun onAnimationEnd(animatedValue: Any?) {
                    val anim: Animation = AlphaAnimation(1f, 0f)
                    // 1000 / 4 gives a 250 ms fade.
                    anim.duration = DURATION/4L
                    // fillAfter keeps the frame transparent until onAnimationEnd sets it to GONE.
                    anim.fillAfter = true
                    anim.setAnimationListener(object: Animation.AnimationListener{
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            pointView.findViewById<LinearLayout>(R.id.frameAddPoint).visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })

                    pointView.findViewById<LinearLayout>(R.id.frameAddPoint).startAnimation(anim)
                }
            })
        }
    }
}
