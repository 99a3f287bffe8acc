/*
 * Data holder, kept by @Keep, describing a video item to play, with its names, thumbnails and DRM
 * details.
 */
package com.peltebex.truetv.Model.DataTransfer

import android.support.annotation.Keep
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.Lang

@Keep
class VodPlayerEnvelope : CoreModel() {
    var id: String? = null
    var episodeId: String? = null
    var type: String? = null
    var name: Lang = Lang()
    var shelfCode: String? = null
    var thumbnailLandscape: String? = null
    var thumbnailPortrait: String? = null
    var drm: String? = null
    /**
     * Nullable, so an unset value stays distinct from false.
     */
    var isDrm: Boolean? = null
    var isAutoPlay: Boolean = false
    var isSearchPerson: Boolean = false
}
