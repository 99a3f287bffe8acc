/*
 * Draws a football stage shelf with a coloured background, a title and a round label. A tap on the
 * whole view or on its view-all container goes to an optional listener, which receives the bound
 * entity.
 */
package com.peltebex.truetv.View

import android.content.Context

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.toColor
import kotlinx.android.synthetic.main.shelf_list_football_stage.view.*

class ShelfFootballRoundStagView : CoreFrameLayoutView {
    constructor(context: Context) : super(context)

    override fun layoutId(): Int {
        return R.layout.shelf_list_football_stage
    }

    var listener :( (ShelfRootEntity)->Unit)? = null

    fun setupView(shelfRootEntity: ShelfRootEntity) {
        bg.setBackgroundColor(shelfRootEntity.shelfRootPagerEntity?.designColor?.drawingTap.toColor())
        tvTitle.text = shelfRootEntity.shelfRootItemEntity?.title
        tvRound.text = shelfRootEntity.shelfRootPagerEntity?.drawingRound

        viewAllContainer.setOnClickListener{
            // Forwarding to performClick makes the container fire the listener set on the view
            // below, so both taps hand over the same entity.
            this.performClick()
        }

        this.setOnClickListener{
            listener?.invoke(shelfRootEntity)
        }

    }
}
