/*
 * Base class for football clip shelves. It holds the click listener and wires the view-all button
 * so that it reports the whole shelf entity. Subclasses override setupView and call super so this
 * wiring is kept.
 */
package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.R

abstract class ShelfClipFootballBaseView : CoreFrameLayoutView {
    interface ShelfClipFootballEvent {
        fun onFootballClicked(footballMatchEntity: FootballMatchEntity)
        fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity)
    }
    var listener: ShelfClipFootballEvent? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The layout must contain btnViewAll. A subclass that skips super gets no view-all callback.
     */
    open fun setupView(shelfRootEntity: ShelfRootEntity, teamFilter: String?) {
        findViewById<FrameLayout>(R.id.btnViewAll).setOnClickListener {
            listener?.onFootballClipViewAllClicked(shelfRootEntity)
        }
    }
}
