/*
 * Builds hit entities for screen, event and social tracking and hands each one to AnalyticManager
 * immediately. Subclasses call these methods, so every send goes through AnalyticManager.
 */
package com.peltebex.truetv.Analytic

import com.peltebex.truetv.Model.Analytic.EventHitBuildersEntity
import com.peltebex.truetv.Model.Analytic.ScreenHitBuildersEntity
import com.peltebex.truetv.Model.Analytic.SocialHitBuildersEntity

abstract class CoreAnalytic {

    fun sendScreenData(screenName: String)
    {
        val hitBuilders = ScreenHitBuildersEntity()
        hitBuilders.screenName = screenName

        AnalyticManager.sendScreenName(hitBuilders)
    }

    fun sendEventData(cate: String?, action: String?, label: String?)
    {
        val hitBuilders = EventHitBuildersEntity()
        // Null arguments become empty strings. For example, (null, "Click", null) sends category
        // "", action "Click" and label "".
        hitBuilders.category = (if (cate == null) "" else cate)
        hitBuilders.action   = (if (action == null) "" else action)
        hitBuilders.label    = (if (label == null) "" else label)

        AnalyticManager.sendEvent(hitBuilders)
    }

    /**
     * Sends the hit straight away, just like the other two methods.
     */
    fun buildSocialData(socialNetwork: String, action: String, target: String)
    {
        val hitBuilders = SocialHitBuildersEntity()
        hitBuilders.socialNetwork   = socialNetwork
        hitBuilders.action          = action
        hitBuilders.target          = target

        AnalyticManager.sendSocial(hitBuilders)
    }
}
