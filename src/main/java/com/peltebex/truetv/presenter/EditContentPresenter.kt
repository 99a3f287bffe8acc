/*
 * Handles the edit screen for stored movie lists, where each entity's optional flag marks it as
 * selected. Select-all and deselect-all set that flag across a list. Removal deletes the flagged
 * ids of the given type from MovieLocalDataManager and then asks the view to refresh the shelf. A
 * click on an item turns the entity into a player envelope instead.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.presenter.contract.EditContentContract

class EditContentPresenter(listener: EditContentContract.ViewContract) : CorePresenter<EditContentContract.ViewContract>(listener), EditContentContract.PresenterContract {


    override fun onItemClickTrigger(entity: MovieDataStorageEntity) {
        // Copies the entity's id, person-search flag and both player thumbnails into a new
        // envelope with autoplay on.
        val mEnvelope = VodPlayerEnvelope().apply {
            id = entity.id
            isSearchPerson = entity.isSearchPerson
            thumbnailLandscape = entity.playerThumbnailLandscape
            thumbnailPortrait = entity.playerThumbnailPortrait
            isAutoPlay = true
        }
        listener?.onItemClickAction(mEnvelope)
    }

    /**
     * Only the flags change here; the view is not told, so the caller must redraw the list itself.
     */
    override fun setSelectAllItem(list: ArrayList<MovieDataStorageEntity>) {
        for (mEntity in list) {
            mEntity.optional = true
        }
    }

    override fun setDeSelectAllItem(list: ArrayList<MovieDataStorageEntity>) {
        for (mEntity in list) {
            mEntity.optional = false
        }
    }

    override fun removeSelectedItem(
        type: MovieLocalDataManager.MovieLocalType,
        list: ArrayList<MovieDataStorageEntity>
    ) {
        for (mEntity in list) {
            if (mEntity.optional as Boolean) {
                MovieLocalDataManager.instance.delete(type, mEntity.id)
            }
        }
        // Called once after the loop, even when nothing was flagged; a list of three with one
        // flagged gives one delete and one refresh.
        listener?.onUpdateShelf()
    }

}
