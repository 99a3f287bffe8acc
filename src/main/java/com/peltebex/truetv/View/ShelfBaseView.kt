/*
 * Base for the shelf views; it only inflates the shared view_shelf_base layout.
 */
package com.peltebex.truetv.View

import android.content.Context

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.R

open class ShelfBaseView(context: Context) : CoreFrameLayoutView(context){
    override fun layoutId(): Int = R.layout.view_shelf_base
}
