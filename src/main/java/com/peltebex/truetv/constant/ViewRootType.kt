/*
 * Typed view-root kinds, each tied to a raw key string, with lookup turning text back into a
 * constant. Every key here also appears in ViewRootKey.
 */
package com.peltebex.truetv.constant

import com.peltebex.truetv.extensions.equalsIgnoreCase

enum class ViewRootType(val key: String?) {
    BANNER_TOP("by_banner_top"),
    CONTINUE_WATCHING("by_continuewatching"),
    MOVIE_PORTRAIT("by_shelfid"),
    TRUE_VISION_CHANNEL("by_livetvpremium"),
    POPULAR_CHANNEL("by_livewithccu"),
    SEARCH_LIVE_CHANNEL("by_live"),
    PROGRAM_CATCHUP("by_program_catchup"),
    HEADER("by_header"),
    BUTTON_MORE("by_button_more"),
    PROGRAM("by_program"),
    UP_COMING("by_upcoming"),
    SPECIAL_CONTENT("by_specialcontent"),
    PERSON("by_person"),
    LIVE_CARD("live_card"),
    CATCHUP("catchup"),
    CATE_MASTER("by_catemaster"),
    END_RESULT("by_end_result"),
    FOOTBALL_CLIP_HIGH_LIGHT("by_cliphighlight"),
    FOOTBALL_CLIP("by_sportclip"),
    FOOTBALL_STANDING_LEAGUE("by_standingleague"),
    FOOTBALL_STANDING_CUP("by_standingcup"),
    FOOTBALL_TV_SPORT_CATE("by_tvsportcate"),
    FOOTBALL_RESULT_FIXTURE("by_result"),
    FOOTBALL_ROUND_STAGE("by_roundstage"),;

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose key
         * equalsIgnoreCase the argument, or null when none matches. The keys are distinct, so at
         * most one can match exactly.
         */
        fun lookup(key: String?): ViewRootType? {
            return values().find { it.key.equalsIgnoreCase(key) }
        }
    }
}
