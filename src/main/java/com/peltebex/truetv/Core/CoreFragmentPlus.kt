package com.peltebex.truetv.Core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CoreFragmentPlus : CoreFragment() {

    /**
     * Must name a layout resource. It is read in onCreateView, so it has to be ready before the
     * view is created.
     */
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching here as well would give the view a parent twice.
        return inflater.inflate(layoutId, container, false)
    }
}
