/*
 * Immutable wrapper holding a single nullable value of any type.
 */
package com.peltebex.truetv.Model

data class WrapperModel(
        val data: Any?
)
