package com.peltebex.truetv.Model.Analytic

import android.support.annotation.Keep
import com.peltebex.truetv.Model.CoreModel

/**
 * Base class for analytic hit builders
 */
@Keep
abstract class CoreHitBuilders : CoreModel() {

    /**
     * Returns the log text of this hit
     */
    abstract fun toLog(): String
}
