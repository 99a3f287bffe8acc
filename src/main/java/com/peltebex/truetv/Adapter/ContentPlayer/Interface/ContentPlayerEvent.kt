/*
 * Supplies a base implementation of ContentPlayerFullEvent where every query returns a fixed
 * default and every trigger does nothing, so subclasses override only the callbacks they need.
 */
package com.peltebex.truetv.Adapter.ContentPlayer.Interface

import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity

open class ContentPlayerEvent: ContentPlayerFullEvent {
    override fun onRequestShowPremiumIcon(contentPlayerEntity: ContentPlayerEntity): Boolean {
        return false
    }

    /**
     * Returns negative one rather than zero as the default duration.
     */
    override fun onRequestDurationTime(): Long {
        return -1
    }

    override fun onRequestLikeState(contentPlayerEntity: ContentPlayerEntity): Boolean {
        return false
    }

    override fun onRequestWatchLaterState(): Boolean {
        return false
    }

    /**
     * Default history progress is negative one, while the default max progress below is zero.
     */
    override fun onRequestHistoryProgress(contentPlayerEntity: ContentPlayerEntity): Int {
        return -1
    }

    override fun onRequestMaxProgress(contentPlayerEntity: ContentPlayerEntity): Long {
        return 0
    }

    override fun onTitleUpdated(contentPlayerEntity: ContentPlayerEntity) {
        
    }

    override fun onVideoClicked(contentPlayerEntity: ContentPlayerEntity) {
        
    }

    override fun onLikeTrigger(contentPlayerEntity: ContentPlayerEntity) {
        
    }

    override fun onSharedTrigger(contentPlayerEntity: ContentPlayerEntity) {
        
    }

    override fun onWatchLaterTrigger(contentPlayerEntity: ContentPlayerEntity) {
        
    }
}
