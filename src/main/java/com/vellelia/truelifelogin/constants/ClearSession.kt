package com.vellelia.truelifelogin.constants

/**
 * Exhaustive when expressions over this enum must handle any constant added here.
 */
enum class ClearSession {
    LOGOUT,
    REVOKE,
    ERROR
}
