/*
 * Fills a settings panel from a ContentPlayerEntity: localized "Audio" and "Subtitle" labels
 * followed by the model's sound and sub text, plus a rental-price row when the model's
 * alaCartEntity carries a price. The string resources are read again on each setupView call, and
 * the price row is shown or hidden on every call, so rebinding leaves no stale price.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.R

class ContentPlayerSubSoundView : FrameLayout
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setupView(m: ContentPlayerEntity)
    {
        val txtAudioLabel = context.resources.getString(R.string.txt_label_setting_audio)
        val txtSubtitle = context.resources.getString(R.string.txt_label_setting_subtitle)
        val txtAddpack = context.resources.getString(R.string.txt_alacarte_price_rent)

        val txtpackVOD = context.resources.getString(R.string.txt_alacart_vod_baht)


        // Each label gets ": " appended, so the value in the neighbouring TextView reads as
        // "Label: value".
        findViewById<TextView>(R.id.tvAudioLabel).text = "$txtAudioLabel: "
        findViewById<TextView>(R.id.tvSubTitleLabel).text = "$txtSubtitle: "

        findViewById<TextView>(R.id.tvAudio).text = m.sound
        findViewById<TextView>(R.id.tvSubTitle).text = m.sub

        val priceVat = m.alaCartEntity.priceVat
        val promoPrice = m.alaCartEntity.pricePromo

        // priceVat is used in preference to pricePromo, and the row is hidden only when both are
        // null or empty. For example, an empty priceVat with pricePromo "49" shows "49" followed
        // by the unit string.
        if(!TextUtils.isEmpty(priceVat))
        {
            findViewById<TextView>(R.id.tvAlacarteLabel).text = "$txtAddpack: "
            findViewById<TextView>(R.id.tvAlacarteTitle).text = "$priceVat $txtpackVOD"
            findViewById<LinearLayout>(R.id.itemAlacarteLabel).visibility = View.VISIBLE
        }
        else if(!TextUtils.isEmpty(promoPrice))
        {
            findViewById<TextView>(R.id.tvAlacarteLabel).text = "$txtAddpack: "
            findViewById<TextView>(R.id.tvAlacarteTitle).text = "$promoPrice $txtpackVOD"
            findViewById<LinearLayout>(R.id.itemAlacarteLabel).visibility = View.VISIBLE
        }
        else
        {
            findViewById<LinearLayout>(R.id.itemAlacarteLabel).visibility = View.GONE
        }
    }

}
