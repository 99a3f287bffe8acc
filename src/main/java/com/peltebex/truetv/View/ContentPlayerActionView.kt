package com.peltebex.truetv.View

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.R

/**
 * Like, watch-later and share buttons for the player. It keeps no state. The child views must
 * already exist in the layout holding this view, because it inflates nothing itself.
 */
class ContentPlayerActionView : FrameLayout
{
    private var listener : ContentPlayerActionViewEvent? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface ContentPlayerActionViewEvent {
        fun onRequestLikeState() : Boolean
        fun onRequestWatchLaterState() : Boolean
        fun onLikeClicked()
        fun onWatchLaterTrigger()
        fun onSharedTrigger()
    }

    fun setListener(listener : ContentPlayerActionViewEvent?)
    {
        this.listener = listener
    }

    fun setupView(model : ContentPlayerEntity)
    {
        // The like and watch-later states are asked of the listener on every setupView. With no
        // listener, both read as off and the clicks do nothing.
        val isLike = listener?.onRequestLikeState() ?: false
        findViewById<ImageView>(R.id.iconLike).setImageResource(
            if (isLike) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        findViewById<TextViewPlus>(R.id.tvLikeCount).text = model.countLike ?: ""
        findViewById<TextViewPlus>(R.id.tvLike).text =
            if (TextUtils.isEmpty(model.textLikeTitle)) context.resources.getString(R.string.txt_label_like) else model.textLikeTitle

        val isWatchLater = listener?.onRequestWatchLaterState() ?: false
        findViewById<ImageView>(R.id.iconMyList).setImageResource(
            if (isWatchLater) android.R.drawable.checkbox_on_background else android.R.drawable.ic_menu_add)
        // Ends any watch-later loading state: the loading row is hidden and the button shown,
        // whatever was visible before.
        findViewById<LinearLayout>(R.id.player_watchlater_loading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btnMyList).visibility = View.VISIBLE

        // Each call replaces the click listeners, so calling setupView again does not stack
        // handlers.
        findViewById<LinearLayout>(R.id.btnLike).setOnClickListener {
            listener?.onLikeClicked()
        }
        findViewById<LinearLayout>(R.id.btnMyList).setOnClickListener {
            listener?.onWatchLaterTrigger()
        }
        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
            listener?.onSharedTrigger()
        }
    }
}
