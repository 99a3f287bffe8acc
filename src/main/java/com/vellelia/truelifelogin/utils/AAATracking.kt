/*
 * Looks up tracking events and screens by name through the optional TrackingService and passes the
 * results to the optional LoginServiceListener. Screen lookups only run when a tracking.json file
 * exists in the app's internal files directory, which is checked through FileSDK.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import com.vellelia.truelifelogin.interfaces.LoginServiceListener

class AAATracking(private val trackingService: TrackingService?, private val listener: LoginServiceListener?) {

    companion object {
        private val TAG = "AAATracking"
    }

    /**
     * Nothing is delivered for an empty name, a null service or null events; otherwise
     * UtilsSDK.getEvents combines the events with isSuccess before the listener receives them.
     */
    fun event(name: String, isSuccess: Boolean) {
        if (name.isEmpty()) {
            return
        }
        val events = trackingService?.getEvents(name)
        if (events != null) {
            Logcat.i(TAG, "onTrackingEvent : $name")
            val events = UtilsSDK.getEvents(events, isSuccess)
            listener?.onReceivedEvent(events)
        }
    }

    fun screen(context: Context, name: String) {
        try {
            Logcat.i(TAG, "onTrackingScreens : $name")
            val filename = "tracking.json"
            if (FileSDK.isPresentJsonFile(context, filename)) {
                if (name.isEmpty()) {
                    return
                }
                // A null service yields null screens, which are still passed on; an empty name
                // returns after the log line but before this lookup.
                val screens = trackingService?.getScreens(name)
                listener?.onReceivedScreen(screens)
            } else {
                Logcat.i(TAG, "onTrackingScreens isFilePresent is false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
