/*
 * Keeps movie entities in a map keyed by id and saves the whole map to Hawk under the given key
 * after each change. The constructor reads the map back, or saves an empty one the first time.
 * Reads use only the map in memory.
 */
package com.peltebex.truetv.Data.Model

import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.Model.CoreModel

class MovieLocalDataStorage(val key: String): CoreModel() {
    private val KEY_CONTENT: String
    private var content: HashMap<String, MovieDataStorageEntity>

    init {
        KEY_CONTENT = key

        val result: HashMap<String, MovieDataStorageEntity>? = Hawk.get(KEY_CONTENT)
        if(result == null){
            content = HashMap()
            Hawk.put(KEY_CONTENT, content)
        }else{
            content = result
        }
    }

    fun save(m: MovieDataStorageEntity){
        // Removing first also writes the map, so one save writes it twice.
        if(contain(m.id)) delete(m.id)

        content[m.id] = m

        Hawk.put(KEY_CONTENT, content)
    }

    fun load(id: String): MovieDataStorageEntity?{
        return content[id]
    }

    fun contain(id: String): Boolean{
        return content.containsKey(id)
    }

    fun delete(id: String){
        content.remove(id)

        Hawk.put(KEY_CONTENT, content)
    }

    /**
     * Returns the live map, so changes made by callers are saved with the next Hawk write.
     */
    fun allContent(): HashMap<String, MovieDataStorageEntity>{
        return content
    }
}
