package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

class ContentPlayerAnnounceView : CoreFrameLayoutView
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_content_player_announce

    // Shows the usage-meter expiry notice for the package id. The view is hidden when there is no
    // usage entry or no time is left.
    fun setupView(id: String)
    {
        val usageEntity = SubscriptionContentLibrary.instance.getUsageMeterSubscriptionMovieByPackageCode(id)
        val remainTime = usageEntity?.remainTime ?: 0L
        if (usageEntity == null || remainTime <= 0L) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        findViewById<TextViewPlus>(R.id.tvAnnounce).text = getExpireMessage(remainTime)
    }

    private fun getExpireMessage(remainTime: Long): String
    {
        val res = context.resources
        // remainTime is in milliseconds and is rounded up to whole minutes, never below 1. For
        // example, 61000 ms gives 2 minutes and 1 ms gives 1.
        val minutes = Math.max(1L, (remainTime + MINUTE - 1) / MINUTE)
        val value: Long
        val unit: String
        when {
            minutes < 60 -> {
                value = minutes
                // The singular unit string is used only when the value is exactly 1.
                unit = res.getString(if (value > 1) R.string.txt_label_usage_meter_expire_message_format_mins else R.string.txt_label_usage_meter_expire_message_format_min)
            }
            minutes < 60 * 24 -> {
                // Hours and days round down. For example, 150 minutes shows 2 hrs, and 1500
                // minutes shows 1 day.
                value = minutes / 60
                unit = res.getString(if (value > 1) R.string.txt_label_usage_meter_expire_message_format_hrs else R.string.txt_label_usage_meter_expire_message_format_hr)
            }
            else -> {
                value = minutes / (60 * 24)
                unit = res.getString(if (value > 1) R.string.txt_label_usage_meter_expire_message_format_days else R.string.txt_label_usage_meter_expire_message_format_day)
            }
        }
        return String.format(res.getString(R.string.txt_label_usage_meter_expire_message_format), value.toString(), unit)
    }

    companion object {
        private const val MINUTE = 60000L
    }
}
