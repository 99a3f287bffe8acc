/*
 * Keeps the watch-later and history id lists in Hawk and stores the full movie entities in one
 * MovieLocalDataStorage. Both lists are read in the constructor, and every change writes the whole
 * list back at once. Entities are shared by both lists, so one is removed from storage only after
 * its id is in neither list. Reads turn ids into entities through the storage.
 */
package com.peltebex.truetv.Data.Model

import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.Model.CoreModel

class MovieLocalDataManager: CoreModel() {
    companion object {
        private var mInstance: MovieLocalDataManager? = null

        /**
         * Lets Java callers get the same shared object as instance.
         */
        @JvmName("instanceOf") fun getInstance(): MovieLocalDataManager = instance

        val instance: MovieLocalDataManager
            get() {
                if (mInstance == null) {
                    mInstance = MovieLocalDataManager()
                }
                return mInstance!!
            }
    }

    private lateinit var watchLater: ArrayList<String>
    private lateinit var history: ArrayList<String>

    private lateinit var storage: MovieLocalDataStorage

    init {
        ini()
    }

    private fun ini(){
        // If reading fails, the watch-later list starts empty, and its stored value stays until
        // the next save overwrites it.
        watchLater = try {
            Hawk.get("HAWK_WATCH_LATER", ArrayList())
        } catch (e: Exception) {
            ArrayList()
        }

        history = try {
            Hawk.get("HAWK_HISTORY", ArrayList())
        } catch (e: Exception) {
            // Deletes the unreadable history so the next save writes a fresh list.
            Hawk.delete("HAWK_HISTORY")
            ArrayList()
        }

        storage = MovieLocalDataStorage("HAWK_MOVIE_STORAGE")
    }

    private fun deleteAll(){
        Hawk.delete("HAWK_WATCH_LATER")
        Hawk.delete("HAWK_HISTORY")

        Hawk.delete("HAWK_MOVIE_STORAGE")
    }

    fun save(type: MovieLocalType, m: MovieDataStorageEntity){
        if(type === MovieLocalType.WATCH_LATER){
            // Moves an existing id to the front, so each list has no duplicates and shows newest
            // first.
            if(watchLater.contains(m.id)) watchLater.remove(m.id)
            watchLater.add(0, m.id)
            Hawk.put("HAWK_WATCH_LATER", watchLater)
        }else if(type === MovieLocalType.HISTORY){
            if(history.contains(m.id)) history.remove(m.id)
            history.add(0, m.id)
            Hawk.put("HAWK_HISTORY", history)
        }

        // The entity is saved for every type, replacing any earlier copy with the same id.
        storage.save(m)
    }

    fun load(id: String): MovieDataStorageEntity?{
        return storage.load(id)
    }

    fun contain(type: MovieLocalType, id: String): Boolean{
        // Any type other than WATCH_LATER checks history.
        val list: ArrayList<String> = if(type === MovieLocalType.WATCH_LATER) watchLater else history

        return list.contains(id)
    }

    fun delete(type: MovieLocalType, id: String){
        if(type === MovieLocalType.WATCH_LATER){
            watchLater.remove(id)
            Hawk.put("HAWK_WATCH_LATER", watchLater)
        }else{
            history.remove(id)
            Hawk.put("HAWK_HISTORY", history)
        }

        // Keeps the entity while the other list still refers to it.
        if(!watchLater.contains(id) && !history.contains(id)){
            storage.delete(id)
        }
    }

    fun getDataList(type: MovieLocalType): ArrayList<MovieDataStorageEntity>{
        val result: ArrayList<MovieDataStorageEntity> = ArrayList()

        if(type === MovieLocalType.WATCH_LATER){
            for(id in watchLater){
                // Ids with no stored entity are skipped, so the result can be shorter than the
                // list.
                val movie = load(id)
                movie?.let {
                    result.add(it)
                }
            }
        }

        if(type === MovieLocalType.HISTORY){
            for(id in history){
                val movie = load(id)
                movie?.let {
                    result.add(it)
                }
            }
        }

        return result
    }

    fun getContinueWatching(): ArrayList<MovieDataStorageEntity>{
        val result: ArrayList<MovieDataStorageEntity> = getDataList(MovieLocalType.HISTORY)

        val filterResult: ArrayList<MovieDataStorageEntity> = ArrayList()

        for(v in result){
            val progress = v.progress
            val remaining = v.duration - v.progress
            // Ends in ms: under 30 min allows 1 min left, under 60 min allows 3, otherwise 5.
            // Example: a 45 min film watched to 40 min has 5 min left, more than 3, so it is
            // listed.
            val allowRemaining = if(v.duration < 30*60*1000) (1*60*1000) else if(v.duration < 60*60*1000) (3*60*1000) else (5*60*1000)

            if(progress >= 1*60*1000 && remaining > allowRemaining) filterResult.add(v)
            // Stops at 10 entries, taken in history order, newest first.
            if(filterResult.size >= 10) break
        }

        return filterResult
    }

    enum class MovieLocalType{
        WATCH_LATER, HISTORY
    }
}
