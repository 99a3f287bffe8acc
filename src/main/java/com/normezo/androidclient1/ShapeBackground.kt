/*
 * Builds a two-color or multi-color linear gradient drawable from hex strings or color ints, and
 * getBackground sets its shape and corner radius before returning it. Each constructor creates the
 * one GradientDrawable held in gradientDrawable. getBackground changes that same instance each
 * time, so two calls return one object carrying the latest shape and radius. The companion values
 * mirror GradientDrawable's shape and orientation constants; they are declared var, so they can be
 * reassigned.
 */
package com.normezo.androidclient1

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class ShapeBackground {
    var gradientDrawable: GradientDrawable

    companion object {
        var SHAPE_RECTANGLE: Int = GradientDrawable.RECTANGLE
        var SHAPE_OVAL: Int = GradientDrawable.OVAL

        var ORIENTATION_TOP_BOTTOM: GradientDrawable.Orientation =
            GradientDrawable.Orientation.TOP_BOTTOM
        var ORIENTATION_BOTTOM_TOP: GradientDrawable.Orientation =
            GradientDrawable.Orientation.BOTTOM_TOP
        var ORIENTATION_LEFT_RIGHT: GradientDrawable.Orientation =
            GradientDrawable.Orientation.LEFT_RIGHT
        var ORIENTATION_RIGHT_LEFT: GradientDrawable.Orientation =
            GradientDrawable.Orientation.RIGHT_LEFT
    }

    constructor(
        orientation: GradientDrawable.Orientation,
        startColor: String,
        endColor: String
    ) {
        // Adds a leading "#" when it is missing, so "FF0000" becomes "#FF0000"; Color.parseColor
        // throws IllegalArgumentException on strings it cannot parse.
        val start = if (!startColor.startsWith("#")) "#${startColor}" else startColor
        val end = if (!endColor.startsWith("#")) "#${endColor}" else endColor
        gradientDrawable = GradientDrawable(
            orientation,
            intArrayOf(Color.parseColor(start), Color.parseColor(end))
        )
    }

    constructor(
        orientation: GradientDrawable.Orientation,
        vararg arrayColor: Int
    ) {
        // The vararg colors arrive as an IntArray and are passed straight on, so any number of
        // color stops is accepted.
        gradientDrawable = GradientDrawable(orientation, arrayColor)
    }

    constructor(
        orientation: GradientDrawable.Orientation,
        startColor: Int,
        endColor: Int
    ) {
        gradientDrawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))
    }

    fun getBackground(
        shape: Int,
        radius: Float
    ): GradientDrawable {
        // Sets the shape and radius on the shared drawable rather than on a copy.
        gradientDrawable.shape = shape
        gradientDrawable.cornerRadius = radius
        return gradientDrawable
    }
}
