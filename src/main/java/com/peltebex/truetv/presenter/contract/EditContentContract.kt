/*
 * Defines the view and presenter interfaces for editing a stored movie shelf. The presenter
 * selects, deselects or removes MovieDataStorageEntity items in lists the view passes in, then
 * tells the view to refresh the shelf or open a player.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import java.util.ArrayList

interface EditContentContract {
    interface ViewContract {
        fun onUpdateShelf()
        fun onItemClickAction(v: VodPlayerEnvelope)
    }

    interface PresenterContract {

        /**
         * Takes a java.util.ArrayList, which is mutable, so implementations can change the
         * caller's list in place.
         */
        fun setSelectAllItem(list: ArrayList<MovieDataStorageEntity>)
        fun setDeSelectAllItem(list: ArrayList<MovieDataStorageEntity>)
        /**
         * The MovieLocalType picks which local store the selected items are removed from.
         */
        fun removeSelectedItem(
            type: MovieLocalDataManager.MovieLocalType,
            list: ArrayList<MovieDataStorageEntity>
        )

        fun onItemClickTrigger(entity: MovieDataStorageEntity)
    }
}
