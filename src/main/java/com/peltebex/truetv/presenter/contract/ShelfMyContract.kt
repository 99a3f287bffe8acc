/*
 * Defines the view and presenter interfaces for a personal movie shelf, where a click on a stored
 * MovieDataStorageEntity becomes a VodPlayerEnvelope for the view to open.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Data.Model.MovieDataStorageEntity
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope

interface ShelfMyContract {
    interface ViewContract {
        fun onItemClickAction(v: VodPlayerEnvelope)
    }

    interface PresenterContract {
        fun onItemClickTrigger(entity : MovieDataStorageEntity)
    }
}
