/*
 * Holds four untyped values plus optional item and pager entities for a shelf row, all starting
 * null.
 */
package com.peltebex.truetv.Adapter.Shelf.Model

import com.peltebex.truetv.Model.CoreModel

class ShelfRootEntity: CoreModel() {
    var page: Any? = null
    var tag: Any? = null
    var data: Any? = null
    var nextPage: Any? = null
    var shelfRootItemEntity: ShelfRootItemEntity? = null
    var shelfRootPagerEntity: ShelfRootPagerEntity? = null
}
