// Stand-in for mediarouter-v7 (not served): hosts the route chooser dialog in a support DialogFragment.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteChooserDialogFragment extends DialogFragment {
    private static final String ARGUMENT_SELECTOR = "selector";

    /**
     * Unlike the support-library fragment, this never updates a dialog already showing.
     */
    void setRouteSelector(MediaRouteSelector selector) {
        Bundle arguments = new Bundle();
        arguments.putBundle(ARGUMENT_SELECTOR, selector.asBundle());
        setArguments(arguments);
    }

    public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
        return new MediaRouteChooserDialog(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MediaRouteChooserDialog dialog = onCreateChooserDialog(getContext(), savedInstanceState);
        Bundle arguments = getArguments();
        MediaRouteSelector selector = arguments == null ? null : MediaRouteSelector.fromBundle(arguments.getBundle(ARGUMENT_SELECTOR));
        dialog.setRouteSelector(selector == null ? MediaRouteSelector.EMPTY : selector);
        return dialog;
    }
}
