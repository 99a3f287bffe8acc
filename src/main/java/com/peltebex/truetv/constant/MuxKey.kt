package com.peltebex.truetv.constant

/**
 * const val is inlined into Java callers, so they must be recompiled when it changes.
 */
object MuxKey {
    const val API_KEY = "local-stand-in"
}
