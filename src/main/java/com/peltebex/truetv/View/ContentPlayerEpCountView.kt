package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

class ContentPlayerEpCountView : CoreFrameLayoutView
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_content_player_ep_count

    // Null clears the text instead of leaving the count from an earlier call.
    fun setupView(epCount: String?)
    {
        findViewById<TextViewPlus>(R.id.tvEpCount).text = epCount ?: ""
    }
}
