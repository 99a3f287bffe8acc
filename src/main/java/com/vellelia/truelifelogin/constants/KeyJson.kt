/*
 * Names of JSON files, held as compile-time constants so callers share one spelling.
 */
package com.vellelia.truelifelogin.constants

class KeyJson {
    companion object {
        const val fileAPIs = "APIs.json"
        const val fileErrors = "errorCode.json"
        const val fileProfile = "profile_server.json"
        const val fileStorage = "storage.json"
        const val fileTracking = "tracking.json"
    }
}
