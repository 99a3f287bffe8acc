package com.peltebex.truetv.HelperPlus.Interface

/**
 * Both methods take the new position first, then the old one; keep that order.
 */
interface OnPositionChangeListener {

    /**
     * Called when the first position changes
     *
     * @param newPosition new first position
     * @param oldPosition previous first position
     */
    fun onPositionFirstChangeListener(newPosition: Int, oldPosition: Int)

    /**
     * Called when the last position changes
     *
     * @param newPosition new last position
     * @param oldForLastPosition previous last position
     */
    fun onPositionLastChangeListener(newPosition: Int, oldForLastPosition: Int)

}
