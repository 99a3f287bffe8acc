/*
 * Stored record of a movie's title, playback position and thumbnails, with child entries kept in
 * item, which are episodes when hasEp reports any.
 */
package com.peltebex.truetv.Data.Model

import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.Lang

class MovieDataStorageEntity(val id: String): CoreModel(){
    var title: Lang

    var progress: Long = 0
    var duration: Long = 0

    var lastEpisode: String? = null
    val item: HashMap<String, MovieDataStorageEntity> = HashMap()

    var epThumbnailPortrait: String? = null
    var epThumbnailLandscape: String? = null

    var playerThumbnailLandscape: String? = null
    var playerThumbnailPortrait: String? = null

    var isSearchPerson : Boolean = false

    var optional: Any? = null

    val hasEp: Boolean
        get() = item.isNotEmpty()

    init {
        title = Lang()
    }

    val progressPercent: Int
        get() {
        // Percent watched, or -1 when duration is unknown or progress overruns it; for example
        // progress 45000 and duration 90000 give 50.
        return if(duration <= 0 || progress > duration) -1 else (progress*100/duration).toInt()
    }
}
