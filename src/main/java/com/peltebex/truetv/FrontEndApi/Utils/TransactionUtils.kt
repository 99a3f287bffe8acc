/*
 * Builds a transaction id from the user's ssoId, an underscore and a compact current timestamp.
 */
package com.peltebex.truetv.FrontEndApi.Utils

import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.HelperPlus.TimePlus

object TransactionUtils {
    fun getTransactionId(): String {
        return DataManager.getUserManager().ssoId + "_" + TimePlus.getNowString("yyyyMMdd'T'HHmmss")
    }
}
