@file:JvmName("CoreLifeCycle")

package com.peltebex.truetv.Core

import android.arch.lifecycle.Lifecycle

/**
 * With a null lifecycle the presenter is returned unobserved, so onLifeCycleDestroy is never
 * called for it automatically.
 */
fun <T : CorePresenter<*>> addLifeCycle(presenter: T, lifecycle: Lifecycle?): T {
    lifecycle?.addObserver(presenter)
    return presenter
}

/**
 * Both functions compile to static methods taking (T, Lifecycle) in the same file class, so the
 * extension needs its own JVM name to avoid a signature clash.
 */
@JvmName("addLifeCycleTo")
fun <T : CorePresenter<*>> T.addLifeCycle(lifecycle: Lifecycle?): T = addLifeCycle(this, lifecycle)
