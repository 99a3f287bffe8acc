/*
 * Formats EPL and sport tracking labels by joining parts with a backslash-hyphen separator and
 * sends them through sendEventData.
 */
package com.peltebex.truetv.Analytic

import android.text.TextUtils

class EplAnalytic: CoreAnalytic()
{
    fun onEplEventTrigger(type: String?, home_away: String?)
    {
        // The Kotlin literal "\\-" is a backslash followed by a hyphen. Nulls are passed to the
        // join unchanged here.
        sendEventData("User Action", "Click", TextUtils.join("\\-", arrayOf(type, home_away)))
    }

    /**
     * Favorite Team Select
     */
    fun onFavoriteTeamSelected(teamName: String?)
    {
        sendEventData("User Action", "Click", TextUtils.join("\\-", arrayOf("Favorite", teamName)))
    }

    /**
     * Sport Event Tracking
     */
    fun onSportEventTrigger(state: String?, itemId: String?, typeClip: String?, typeLeague: String?, homeAway: String?, recommendationSchemaId: String?, cmsID: String?)
    {
        // Each null part is replaced with "" before joining, so all six slots are always present.
        // For example, itemId "42" with the rest null gives "42\-\-\-\-\-".
        sendEventData(
            "Player Interaction", state, TextUtils.join(
                "\\-", arrayOf(
                    (if (itemId == null) "" else itemId),
                    (if (typeClip == null) "" else typeClip),
                    (if (typeLeague == null) "" else typeLeague),
                    (if (homeAway == null) "" else homeAway),
                    (if (recommendationSchemaId == null) "" else recommendationSchemaId),
                    (if (cmsID == null) "" else cmsID)
                )
            )
        )
    }
}
