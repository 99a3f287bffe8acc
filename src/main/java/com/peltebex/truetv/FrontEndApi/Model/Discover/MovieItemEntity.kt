/*
 * Holds one movie item's localized title, DRM tag, subscription tiers, paging values and
 * thumbnails, and turns them into a VodPlayerEnvelope for playback; the nested ThumbnailInfo
 * supplies both image URLs.
 */
package com.peltebex.truetv.FrontEndApi.Model.Discover

import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.Lang
import com.peltebex.truetv.extensions.equalsIgnoreCase

class MovieItemEntity : CoreModel() {

    var title: Lang = Lang()
    var isTvod: Boolean = false
    var contentId: String? = null
    var drm: String? = null
    var subscription_tiers: List<String>? = null
    var type: String? = null
    var page: String? = null
    var nextPage: String? = null

    /**
     * Declared val, so the nested object itself is never replaced, but its two URLs stay writable.
     */
    val thumbnailInfo: ThumbnailInfo = ThumbnailInfo()

    fun createVodPlayerEnvelope(): VodPlayerEnvelope {
        val vodPlayerEnvelope = VodPlayerEnvelope()
        vodPlayerEnvelope.id = this.contentId
        vodPlayerEnvelope.name = (this.title)
        vodPlayerEnvelope.thumbnailLandscape = this.thumbnailInfo.thumbnailLandscape
        vodPlayerEnvelope.thumbnailPortrait = this.thumbnailInfo.thumbnailPortrait
        vodPlayerEnvelope.drm = this.drm
        // isDrm is derived, not copied: it is true when drm matches "WV_FPS" ignoring case, for
        // example "wv_fps" gives true and "NONE" false.
        vodPlayerEnvelope.isDrm = this.drm.equalsIgnoreCase("WV_FPS")
        vodPlayerEnvelope.type = this.type
        return vodPlayerEnvelope
    }

    class ThumbnailInfo : CoreModel() {

        var thumbnailPortrait: String? = null
        var thumbnailLandscape: String? = null

    }

}
