/*
 * Base frame layout for editable shelves, offering empty hooks for setup, edit mode, removal and
 * select or deselect all, which subclasses override with real behaviour.
 */
package com.peltebex.truetv.Shelf.Container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShelfEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    open fun setupView(){}

    open fun setEditMode(editMode:Boolean){}
    open fun removeSelectedItem(){}
    open fun setSelectAllItem(){}
    open fun setDeSelectAllItem(){}
}
