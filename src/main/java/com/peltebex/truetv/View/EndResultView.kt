package com.peltebex.truetv.View

import android.content.Context
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.ProgressBarPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

class EndResultView : CoreFrameLayoutView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_end_result

    /**
     * Replaces the loading spinner with the given message.
     */
    fun setEndResult(@StringRes textId: Int) {
        findViewById<ProgressBarPlus>(R.id.loadingEndResult).visibility = View.GONE
        findViewById<TextViewPlus>(R.id.tvEndResult).visibility = View.VISIBLE
        findViewById<TextViewPlus>(R.id.tvEndResult).setText(textId)
    }

    /**
     * Empties and hides the message and hides the spinner.
     */
    fun clear() {
        findViewById<TextViewPlus>(R.id.tvEndResult).text = ""
        findViewById<TextViewPlus>(R.id.tvEndResult).visibility = View.GONE
        findViewById<ProgressBarPlus>(R.id.loadingEndResult).visibility = View.GONE
    }

    /**
     * Only shows the spinner. A message that is already visible stays, so call clear() first to
     * show the spinner alone.
     */
    fun showLoading() {
        findViewById<ProgressBarPlus>(R.id.loadingEndResult).visibility = View.VISIBLE
    }
}
