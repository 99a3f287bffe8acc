/*
 * Wraps a single mutable, nullable value of any type.
 */
package com.peltebex.truetv.HelperPlus

data class Pointer(var pointer: Any?)
