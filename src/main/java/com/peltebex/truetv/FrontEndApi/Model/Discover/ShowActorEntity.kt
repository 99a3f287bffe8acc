/*
 * Holds a person search result's id, title, thumbnail, DRM flag and content type, and maps them
 * into a VodPlayerEnvelope.
 */
package com.peltebex.truetv.FrontEndApi.Model.Discover

import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope

class ShowActorEntity: CoreModel() {

    var id: String? = null
    var title: String? = null
    var thumb: String? = null
    var isDrm: Boolean = false
    var contentType: String? = null

    fun createVodPlayerEnvelope(): VodPlayerEnvelope {
        val vodPlayerEnvelope = VodPlayerEnvelope()
        vodPlayerEnvelope.id = this.id
        vodPlayerEnvelope.isDrm = this.isDrm
        vodPlayerEnvelope.type = this.contentType
        // Flags the envelope as a person search; the single thumb fills both image orientations,
        // and title is not carried over as the name.
        vodPlayerEnvelope.isSearchPerson = true
        vodPlayerEnvelope.thumbnailLandscape = this.thumb
        vodPlayerEnvelope.thumbnailPortrait = this.thumb
        return vodPlayerEnvelope
    }

}
