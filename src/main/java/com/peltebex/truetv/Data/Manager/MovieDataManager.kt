/*
 * Holds one shared MovieDataManager, created on the first read of instance and returned on every
 * later read.
 */
package com.peltebex.truetv.Data.Manager

class MovieDataManager {
    companion object {
        var mInstance: MovieDataManager? = null

        val instance: MovieDataManager
            get() {
                if (mInstance == null) {
                    mInstance = MovieDataManager()
                }
                return mInstance!!
            }
    }
}
