/*
 * Holds a featured content item with a Lang title, one thumbnail, tiers, DRM and live flags and a
 * channel code, and maps it into a VodPlayerEnvelope for playback.
 */
package com.peltebex.truetv.FrontEndApi.Model.Discover

import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.Lang

class SpecialContentEntity : CoreModel() {

    var contentId: String? = null
    val title: Lang = Lang()
    var thumbnail: String? = null
    var contentType: String? = null
    var subscriptionTiers: List<String>? = null
    /**
     * Nullable, so a missing value reaches the envelope as null rather than false.
     */
    var isDrm: Boolean? = null
    var isLive: Boolean = false
    var channelCode: String? = null

    fun createVodPlayerEnvelope(): VodPlayerEnvelope {
        val vodPlayerEnvelope = VodPlayerEnvelope()
        vodPlayerEnvelope.name = (this.title)
        // drm is cleared so only the isDrm flag carries DRM state; isLive and channelCode are not
        // passed on.
        vodPlayerEnvelope.drm = null
        vodPlayerEnvelope.isDrm = this.isDrm
        vodPlayerEnvelope.type = this.contentType
        vodPlayerEnvelope.id = this.contentId
        vodPlayerEnvelope.thumbnailLandscape = this.thumbnail
        vodPlayerEnvelope.thumbnailPortrait = this.thumbnail
        return vodPlayerEnvelope
    }

}
