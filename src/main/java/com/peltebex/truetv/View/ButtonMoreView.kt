package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.R

/**
 * Only supplies view_button_more as its layoutId(). It adds no behaviour of its own.
 */
class ButtonMoreView : CoreFrameLayoutView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_button_more
}
