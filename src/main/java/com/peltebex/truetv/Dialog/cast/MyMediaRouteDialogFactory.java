/*
 * Media route dialog factory that makes the router build MyMediaControllerDialogFragment whenever
 * a controller dialog is requested.
 */
package com.peltebex.truetv.Dialog.cast;

import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.support.v7.app.MediaRouteDialogFactory;

public class MyMediaRouteDialogFactory extends MediaRouteDialogFactory {

    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MyMediaControllerDialogFragment();
    }
}
