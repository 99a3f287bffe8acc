package com.peltebex.truetv.Dialog

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.Core.CoreDialog
import com.peltebex.truetv.R

/**
 * Tells the user that today's TruePoints for watching were earned.
 */
class EarnTruePointDailyDialog(context: Context) : CoreDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.drawable.bg_transparency)
        setCancelable(true)
        setContentView(R.layout.dialog_earn_true_point_daily)

        findViewById<android.view.View>(R.id.btnEarnOk).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun showInstance(activity: CoreActivity?) {
            // Null or finishing activity: nothing is shown.
            if (activity == null || activity.isFinishing) return
            // Runs on the UI thread so it can be called from background callbacks; a failed show
            // is only logged.
            activity.runOnUiThread {
                try {
                    EarnTruePointDailyDialog(activity).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
