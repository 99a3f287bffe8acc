package com.peltebex.truetv.constant

import android.Manifest

object SpacialPermission {
    /**
     * Asked for by Guard before the start checks: location for CoreApplication.iniLocationManager,
     * storage for the crash reports and the TrueID account files.
     */
    @JvmField
    val appPermissionRequires = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
