package com.peltebex.truetv.Dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

/**
 * Shown after a usage-meter credit was claimed: how many credits are left out of the quota. The
 * listener hears when the user goes on to watch.
 */
class MovieDueDialog : DialogFragment() {

    interface MovieDueEvent {
        fun onFinished()
    }

    /**
     * Held only by this instance; a fragment recreated by the system has none, and the button then
     * only closes.
     */
    private var listener: MovieDueEvent? = null

    fun setListener(listener: MovieDueEvent?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A window feature must be requested before content is set; dialog is null when the
        // fragment is not shown as a dialog.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_movie_due, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usageMeter = SubscriptionContentLibrary.instance.subscriptionEntity?.usageMeter
        // Missing subscription or usage meter shows 0 remaining and 0 quota.
        val remain = usageMeter?.remainUsageMeter ?: 0
        val quota = usageMeter?.tVodQuota ?: 0

        val tvCount = view.findViewById<TextViewPlus>(R.id.tvMovieDueCount)
        // With remain 3 and quota 5 this is "3 " plus the format filled with 5; a quota of 0 or
        // less shows just the count.
        tvCount.text = if (quota > 0) {
            "$remain " + String.format(resources.getString(R.string.txt_label_usage_meter_your_credit_from), quota)
        } else {
            remain.toString()
        }
        // The expiry line is always hidden.
        view.findViewById<TextViewPlus>(R.id.tvMovieDueExpire).visibility = View.GONE

        view.findViewById<TextViewPlus>(R.id.btnMovieDueWatchNow).setOnClickListener {
            // Allowing state loss avoids a crash when tapped after state was saved; the listener
            // hears only after the dismiss.
            dismissAllowingStateLoss()
            listener?.onFinished()
        }
    }
}
