/*
 * Turns a clicked stored movie item into a VodPlayerEnvelope and hands it to the view through
 * onItemClickAction. The id, the search-person flag and both player thumbnails are copied from the
 * entity, and auto-play is always switched on.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.presenter.contract.ShelfMyContract

class ShelfMyPresenter : CorePresenter<ShelfMyContract.ViewContract>, ShelfMyContract.PresenterContract {
    constructor(listener: ShelfMyContract.ViewContract) : super(listener)

    override fun onItemClickTrigger(entity: MovieDataStorageEntity) {
        val playerEnvelope = VodPlayerEnvelope()
        playerEnvelope.id = entity.id
        playerEnvelope.isSearchPerson = entity.isSearchPerson
        playerEnvelope.thumbnailLandscape = entity.playerThumbnailLandscape
        playerEnvelope.thumbnailPortrait = entity.playerThumbnailPortrait
        playerEnvelope.isAutoPlay = true
        getListener()?.onItemClickAction(playerEnvelope)
    }

}
