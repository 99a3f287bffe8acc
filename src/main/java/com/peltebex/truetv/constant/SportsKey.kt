package com.peltebex.truetv.constant

/**
 * Football clip categories (as in the shelf codes shelf_epl_<category>) and the map key of live
 * matches.
 */
object SportsKey {
    const val CAT_HIGHLIGHT = "highlight"
    const val CAT_INGAME = "ingame"
    const val CAT_PREVIEW = "preview"
    const val CAT_ALLOFWEEK = "allofweek"
    /**
     * This is the map key prefix for live matches, not a clip category.
     */
    const val LIVE_PREFIX = "live"
}
