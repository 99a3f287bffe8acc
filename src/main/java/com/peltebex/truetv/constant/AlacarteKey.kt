/*
 * String keys grouped under AlacarteKey: point, card and redeem, plus identifiers for three
 * point-related dialogs.
 */
package com.peltebex.truetv.constant

object AlacarteKey {
    const val POINT = "point"
    const val CARD = "card"
    const val REDEEM = "redeem"
    const val POINT_REMIND_NOT_USED_DIALOG = "point_remind_not_used_dialog"
    const val POINT_REMIND_STATUS_DIALOG = "point_remind_status_dialog"
    const val POINT_WAITING_DIALOG = "point_waiting_dialog"
}
