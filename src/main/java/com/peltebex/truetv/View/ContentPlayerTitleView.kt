/*
 * Binds the header of a player screen: the title, the HTML-parsed subtitle, a premium tag and an
 * optional view-count row. setupView always hides the ccu container and the episode title. The
 * expand toggle is left alone by setupView and is driven only by setArrow and setShowArrow.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.R

class ContentPlayerTitleView : FrameLayout
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setupView(model: ContentPlayerEntity)
    {
        findViewById<TextViewPlus>(R.id.tvTitle).text = model.title.auto
        findViewById<FrameLayout>(R.id.ccu_container).visibility = View.GONE

        findViewById<TextViewPlus>(R.id.tvEpTitle).visibility = View.GONE

        findViewById<LinearLayout>(R.id.subTitleContainer).visibility = View.VISIBLE
        findViewById<TextViewPlus>(R.id.tvSubTitle).visibility = View.VISIBLE
        // Html.fromHtml turns markup in the subtitle into styled text instead of showing the tags
        // literally.
        findViewById<TextViewPlus>(R.id.tvSubTitle).text = Html.fromHtml(model.subTitle.auto)
        findViewById<TextViewPlus>(R.id.tvTag).visibility = if(model.premium) View.VISIBLE else View.GONE

        // The view-count row is hidden first and shown only for a non-empty countViewTitle. A
        // trailing space is added after the count.
        findViewById<LinearLayout>(R.id.countViewContainer).visibility = View.GONE
        if(!TextUtils.isEmpty(model.countViewTitle))
        {
            findViewById<LinearLayout>(R.id.countViewContainer).visibility = View.VISIBLE
            findViewById<TextViewPlus>(R.id.tvViewCount).text =  "${model.countViewTitle} "
        }
    }

    // Unlike setShowArrow, this also forces the toggle visible, so calling it re-shows an arrow
    // that setShowArrow(false) had hidden.
    fun setArrow(isExpand : Boolean)
    {
        findViewById<ToggleButton>(R.id.tggExpand).visibility = View.VISIBLE
        findViewById<ToggleButton>(R.id.tggExpand).isChecked = isExpand
    }

    // Only visibility changes here, and the toggle's checked state stays as the last setArrow call
    // left it.
    fun setShowArrow(isShow : Boolean)
    {
        findViewById<ToggleButton>(R.id.tggExpand).visibility = if(isShow) View.VISIBLE else View.GONE
    }
}
