/*
 * Content player item kinds, from title and actions down to load-more.
 */
package com.peltebex.truetv.constant

enum class ContentPlayerType {
    TITLE,
    ACTION,
    SUBTITLE_SOUND,
    EP_COUNT,
    DETAIL,
    LIST,
    ANNOUNCE,
    LOAD_MORE,
}
