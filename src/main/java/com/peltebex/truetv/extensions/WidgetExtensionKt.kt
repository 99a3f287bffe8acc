/*
 * View visibility helpers that accept null views, plus a helper that gives every view in a
 * ConstraintLayout Group the same click listener.
 */
package com.peltebex.truetv.extensions

import android.support.constraint.Group
import android.view.View

fun Group?.setGroupOnClickListener(listener : View.OnClickListener?) {
    // Each referenced id is looked up from the group's root view; ids with no matching view are
    // skipped.
    this?.referencedIds?.forEach { this.getRootView()?.findViewById<View>(it)?.setOnClickListener(listener) }
}

/**
 * Returns the receiver for chaining; a null receiver skips the predicate and returns null.
 */
fun <T: View>T?.takeShowGone(predicate : (T) -> Boolean) =
    this?.apply {
        if (predicate.invoke(this)) this.visible() else this.gone()
    }

fun View?.takeShowInvisible(predicate : () -> Boolean) {
    // The predicate runs even for a null view, and the visibility change is then skipped.
    if (predicate.invoke()) this.visible() else this.invisible()
}

/**
 * True when the view's own visibility is VISIBLE or View.isShown reports it shown.
 */
fun View?.isVisibleAbsolutly() = this != null && (this.visibility == View.VISIBLE || this.isShown)

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}
