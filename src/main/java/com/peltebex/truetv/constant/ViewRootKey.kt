/*
 * Raw string keys for shelf and view-root kinds. Twenty-four of these values equal ViewRootType
 * keys, so that text resolves through ViewRootType.lookup. The other four have no enum
 * counterpart, and lookup returns null for them.
 */
package com.peltebex.truetv.constant

object ViewRootKey {
    /**
     * SHELF_LIST and SHELF_PREMIUM lack the SHELF_TYPE_ prefix, and neither appears in
     * ViewRootType.
     */
    const val SHELF_LIST = "shelf_list"
    const val SHELF_PREMIUM = "premium"
    const val SHELF_TYPE_POPULAR = "by_livewithccu"
    const val SHELF_TYPE_TRUE_VISION = "by_livetvpremium"
    const val SHELF_TYPE_LIVE = "by_live"
    const val SHELF_TYPE_CATCHUP = "catchup"
    const val SHELF_TYPE_PERSON = "by_person"
    /**
     * live_card and catchup carry no by_ prefix, unlike most of their neighbours, so that prefix
     * cannot be assumed.
     */
    const val SHELF_TYPE_LIVE_CARD = "live_card"
    const val SHELF_TYPE_HEADER = "by_header"
    const val SHELF_TYPE_BANNER_TOP = "by_banner_top"
    const val SHELF_TYPE_CONTINUE_WATCHING = "by_continuewatching"
    const val SHELF_TYPE_SHELF_ID = "by_shelfid"
    /**
     * by_cate and drama_script have no ViewRootType entry.
     */
    const val SHELF_TYPE_SHELF_ID_CATE = "by_cate"
    const val SHELF_TYPE_DRAMA_SCRIPT = "drama_script"
    const val SHELF_TYPE_BUTTON_MORE = "by_button_more"
    const val SHELF_TYPE_PROGRAM = "by_program"
    const val SHELF_TYPE_PROGRAM_CATCHUP = "by_program_catchup"
    const val SHELF_TYPE_UP_COMING = "by_upcoming"
    const val SHELF_TYPE_CATE_MASTER = "by_catemaster"
    const val SHELF_TYPE_SPECIAL_CONTENT = "by_specialcontent"
    const val SHELF_TYPE_END_RESULT = "by_end_result"
    const val SHELF_TYPE_FOOTBALL_CLIP_HIGH_LIGHT = "by_cliphighlight"
    const val SHELF_TYPE_FOOTBALL_CLIP = "by_sportclip"
    const val SHELF_TYPE_FOOTBALL_STANDING_LEAGUE = "by_standingleague"
    const val SHELF_TYPE_FOOTBALL_STANDING_CUP = "by_standingcup"
    const val SHELF_TYPE_FOOTBALL_TV_SPORT_CATE = "by_tvsportcate"
    const val SHELF_TYPE_FOOTBALL_RESULT_FIXTURE = "by_result"
    const val SHELF_TYPE_FOOTBALL_ROUND_STAGE = "by_roundstage"
}
