/*
 * Kinds of content the player data can describe, including two football variants.
 */
package com.peltebex.truetv.constant

enum class ContentPlayerDataType {
    MOVIE,
    SERIES,
    LIVE,
    CATCH_UP,
    FOOTBALL,
    FOOTBALL_MATCH
}
