/*
 * Binds one ContentPlayerEntity into an episode card: it picks a thumbnail source, fills the count
 * rows and title, then asks the listener for focus, now-playing, duration, history-progress and
 * premium-icon state to set the overlays. Every overlay is first hidden and then shown only when
 * its condition holds, so a rebound card keeps nothing from its previous model. The listener must
 * be assigned before setupView runs, because setupView calls it several times and the final click
 * handler forwards this same model back to it.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltebex.truetv.CustomResources.ProgressBarPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.loadBlurCenterCrop

class ContentPlayerItemView : FrameLayout
{
    // Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, so
    // assign it before the first setupView call.
    lateinit var listener : ContentPlayerItemViewEvent

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // These are the host's answers for the card being bound. The focus, now-playing and duration
    // queries take no model, so the host must answer them for whichever item setupView is binding
    // at that moment.
    interface ContentPlayerItemViewEvent {
        fun onItemClicked(model: ContentPlayerEntity)
        fun onRequestNowPlayingSate() : Boolean
        fun onRequestFocusState() : Boolean
        fun onRequestHistoryProgress(model: ContentPlayerEntity) : Int
        fun onRequestDurationTime() : Long
        fun onRequestShowPremiumIcon(model: ContentPlayerEntity) : Boolean
    }


    fun setupView(model : ContentPlayerEntity)
    {
        val epThumbnailLandscape = model.epThumbnailLandscape
        val epThumbnailPortrait = model.epThumbnailPortrait

        // Landscape art wins over portrait, and the placeholder is used only when both are null or
        // empty. For example, an empty landscape value with a non-empty portrait value takes the
        // portrait branch.
        if(!TextUtils.isEmpty(epThumbnailLandscape))
        {
            findViewById<ImageView>(R.id.imgThumbnail).load(epThumbnailLandscape)
        }
        else if(!TextUtils.isEmpty(epThumbnailPortrait))
        {
            // A blurred center-crop copy fills the frame behind the fitted portrait image.
            // MULTIPLY with rgb(150,150,150) scales each colour channel to about 150/255, roughly
            // 59%, which darkens the backdrop.
            findViewById<ImageView>(R.id.imageBlur).loadBlurCenterCrop(epThumbnailPortrait)
            findViewById<ImageView>(R.id.imageBlur).setColorFilter(Color.rgb(150,150,150), PorterDuff.Mode.MULTIPLY)
            findViewById<ImageView>(R.id.imgThumbnail).scaleType = ImageView.ScaleType.FIT_CENTER
            findViewById<ImageView>(R.id.imgThumbnail).load(epThumbnailPortrait)
        }
        else
        {
            findViewById<ImageView>(R.id.imgThumbnail).setImageResource(R.drawable.placeholder_vdoepisode)
        }

        // Both rows are hidden first, so a row stays hidden when its count is null or empty.
        // TextUtils.isEmpty treats null as empty.
        findViewById<LinearLayout>(R.id.showPlayView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.showLikeView).visibility = View.GONE

        if(!TextUtils.isEmpty(model.countView))
        {
            findViewById<LinearLayout>(R.id.showPlayView).visibility = View.VISIBLE
            findViewById<TextViewPlus>(R.id.tvPlay).text = model.countView
        }

        if(!TextUtils.isEmpty(model.countLike))
        {
            findViewById<LinearLayout>(R.id.showLikeView).visibility = View.VISIBLE
            findViewById<TextViewPlus>(R.id.tvLike).text = model.countLike
        }

        // This visibility is temporary, because the onRequestShowPremiumIcon result at the end of
        // setupView overrides it.
        findViewById<ImageView>(R.id.iconPremium).visibility = if(model.premium) View.VISIBLE else View.GONE

        findViewById<TextViewPlus>(R.id.tvTitle).text = model.epTitle.auto

        findViewById<FrameLayout>(R.id.viewPlaying).visibility = View.GONE
        findViewById<FrameLayout>(R.id.viewPlayingIndicator).visibility = View.GONE
        findViewById<TextViewPlus>(R.id.tvTimeOverview).visibility = View.GONE

        // All three answers are read up front, even when they are not used. For example, the
        // duration is fetched even when the item is not now playing.
        val requestFocus = listener.onRequestFocusState()
        val requestNowPlaying = listener.onRequestNowPlayingSate()
        val time = listener.onRequestDurationTime()

        if(requestFocus)
        {
            findViewById<FrameLayout>(R.id.viewPlaying).visibility = View.VISIBLE
        }
        else
        {
            findViewById<FrameLayout>(R.id.viewPlaying).visibility = View.GONE
        }

        if(requestNowPlaying)
        {
            findViewById<FrameLayout>(R.id.viewPlayingIndicator).visibility = View.VISIBLE

            // Duration text appears only for a positive time. A value of 0 or below keeps it
            // hidden.
            if(time > 0)
            {
                findViewById<TextViewPlus>(R.id.tvTimeOverview).visibility = View.VISIBLE
                findViewById<TextViewPlus>(R.id.tvTimeOverview).text = TimePlus.getStringDuration(time)
            }
            else
            {
                findViewById<TextViewPlus>(R.id.tvTimeOverview).visibility = View.GONE
            }
        }
        else
        {
            findViewById<FrameLayout>(R.id.viewPlayingIndicator).visibility = View.GONE
        }

        // The history bar shows only on unfocused cards. A focused card always hides it.
        if(!requestFocus)
        {
            val history = listener.onRequestHistoryProgress(model)

            // A max of 100 makes the history value a percentage. A negative value means there is
            // no history, so the bar is hidden and reset to 0, while 45 shows the bar 45% full.
            findViewById<ProgressBarPlus>(R.id.progress).max = 100

            if(history < 0)
            {
                findViewById<ProgressBarPlus>(R.id.progress).visibility = View.GONE
                findViewById<ProgressBarPlus>(R.id.progress).progress = 0
            }
            else
            {
                findViewById<ProgressBarPlus>(R.id.progress).visibility = View.VISIBLE
                findViewById<ProgressBarPlus>(R.id.progress).progress = history
            }
        }
        else
        {
            findViewById<ProgressBarPlus>(R.id.progress).visibility = View.GONE
        }

       // This listener answer decides the final premium-icon visibility.
       findViewById<ImageView>(R.id.iconPremium).visibility = if(listener.onRequestShowPremiumIcon(model)) View.VISIBLE else View.GONE

        // This replaces any earlier click listener, so the card reports only the model from its
        // latest setupView call.
        setOnClickListener {
            listener.onItemClicked(model)
        }

    }

}
