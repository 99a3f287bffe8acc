/*
 * Thin wrapper exposing CoreAnalytic's screen and event sending under shorter names.
 */
package com.peltebex.truetv.Analytic

class AccountAnalytic: CoreAnalytic()
{
    fun screen(screenName: String)
    {
        sendScreenData(screenName)
    }

    fun event(category: String?, action: String?, label: String?)
    {
        sendEventData(category, action, label)
    }
}
