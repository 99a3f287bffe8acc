/*
 * Movie mode string keys; UN_LIMIT holds "um_limit", so compare against that exact text.
 */
package com.peltebex.truetv.constant

object MovieMode {
    const val BLOCK_CONTENT = "block_content"
    const val UN_LIMIT = "um_limit"
}
