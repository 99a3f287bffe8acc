/*
 * Special content type keys for live TV, clips and movies, as raw strings.
 */
package com.peltebex.truetv.constant

object SpecialContentKey {
    const val LIVE_TV = "livetv"
    const val CLIP = "clip"
    const val MOVIE = "movie"
}
