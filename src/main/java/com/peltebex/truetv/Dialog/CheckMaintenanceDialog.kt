package com.peltebex.truetv.Dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window

import com.peltebex.truetv.ApiRequest.Model.Receive.MaintenanceModeReceiveApiModel
import com.peltebex.truetv.ConfigManager
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.Core.CoreDialog
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.databinding.DialogMaintenanceBinding

/**
 * Shown while the maintenance window from feature_config is open. It cannot be cancelled; its
 * button closes the activity that started the check.
 */
class CheckMaintenanceDialog(private val activity: Activity, private val maintenance: MaintenanceModeReceiveApiModel) : CoreDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.drawable.bg_transparency)
        // No back or outside dismissal; the button is the only way out.
        setCancelable(false)

        val binding = DialogMaintenanceBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.tvTitle.text = maintenance.getTitle() ?: ""
        binding.tvMessage.text = maintenance.getMessage() ?: ""
        binding.btn.setOnClickListener {
            // Dismiss before finishing so the dialog window does not outlive its activity.
            dismiss()
            activity.finish()
        }
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * False while now lies between start_date and end_date; the dialog is then posted to the
         * main thread. Missing or unreadable dates pass.
         */
        fun checkIsPass(activity: CoreActivity): Boolean {
            // No maintenance config means the check passes.
            val maintenance = ConfigManager.maintenance_mode ?: return true
            val start = TimePlus.dateStringToMillis(maintenance.startDate, DATE_FORMAT)
            val end = TimePlus.dateStringToMillis(maintenance.endDate, DATE_FORMAT)
            // Non-positive millis are treated as a missing or unreadable date, so the check
            // passes.
            if (start <= 0L || end <= 0L) return true

            val now = TimePlus.getNowMillis()
            // Both bounds are inclusive: now equal to start or end still blocks.
            if (now < start || now > end) return true

            // The dialog shows after this returns, and the activity may finish in between, so it
            // is checked again there.
            Handler(Looper.getMainLooper()).post {
                if (!activity.isFinishing) {
                    CheckMaintenanceDialog(activity, maintenance).show()
                }
            }
            return false
        }
    }
}
