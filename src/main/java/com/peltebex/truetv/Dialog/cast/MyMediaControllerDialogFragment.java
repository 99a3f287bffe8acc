package com.peltebex.truetv.Dialog.cast;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteControllerDialog;
import android.support.v7.app.MediaRouteControllerDialogFragment;

/**
 * Hosts MyMediaRouteControllerDialog as the cast controller.
 */
public class MyMediaControllerDialogFragment extends MediaRouteControllerDialogFragment {

    /**
     * The fragment calls this to build its dialog, so returning the subclass here is what puts it
     * on screen.
     */
    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        return new MyMediaRouteControllerDialog(context);
    }
}
