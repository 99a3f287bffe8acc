/*
 * Declares the callbacks a content player client implements: six queries that supply the premium
 * icon flag, duration, like and watch later states and progress values, and five notifications for
 * title updates, video clicks and like, share and watch later triggers.
 */
package com.peltebex.truetv.Adapter.ContentPlayer.Interface

import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity

interface ContentPlayerFullEvent {
    fun onRequestShowPremiumIcon(contentPlayerEntity: ContentPlayerEntity): Boolean
    fun onRequestDurationTime(): Long
    fun onRequestLikeState(contentPlayerEntity: ContentPlayerEntity): Boolean
    fun onRequestWatchLaterState(): Boolean
    fun onRequestHistoryProgress(contentPlayerEntity: ContentPlayerEntity): Int
    fun onRequestMaxProgress(contentPlayerEntity: ContentPlayerEntity): Long
    fun onTitleUpdated(contentPlayerEntity: ContentPlayerEntity)
    fun onVideoClicked(contentPlayerEntity: ContentPlayerEntity)
    fun onLikeTrigger(contentPlayerEntity: ContentPlayerEntity)
    fun onSharedTrigger(contentPlayerEntity: ContentPlayerEntity)
    fun onWatchLaterTrigger(contentPlayerEntity: ContentPlayerEntity)
}
