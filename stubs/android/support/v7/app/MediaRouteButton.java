// Stand-in for mediarouter-v7 (not served): the served androidx MediaRouteButton (the type cast-framework 18 sets up), showing support-library dialogs from a support FragmentActivity.
package android.support.v7.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import androidx.mediarouter.media.MediaRouter;

public class MediaRouteButton extends androidx.mediarouter.app.MediaRouteButton {
    private static final String CHOOSER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteChooserDialogFragment";
    private static final String CONTROLLER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteControllerDialogFragment";

    private MediaRouteDialogFactory dialogFactory = new MediaRouteDialogFactory();

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDialogFactory(MediaRouteDialogFactory factory) {
        dialogFactory = factory;
    }

    /**
     * The chooser while no matching route is selected, else the controller. False when the
     * button is not attached to a FragmentActivity or the dialog is already showing.
     */
    @Override
    public boolean showDialog() {
        FragmentActivity activity = findActivity();
        // Returns false when no FragmentActivity is found, unlike the support-library button,
        // which throws IllegalStateException.
        if (!isAttachedToWindow() || activity == null) return false;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MediaRouter.RouteInfo selected = MediaRouter.getInstance(getContext()).getSelectedRoute();
        if (selected.isDefault() || !selected.matchesSelector(getRouteSelector())) {
            if (fragmentManager.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) return false;
            MediaRouteChooserDialogFragment fragment = dialogFactory.onCreateChooserDialogFragment();
            fragment.setRouteSelector(getRouteSelector());
            fragment.show(fragmentManager, CHOOSER_FRAGMENT_TAG);
        } else {
            if (fragmentManager.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) return false;
            dialogFactory.onCreateControllerDialogFragment().show(fragmentManager, CONTROLLER_FRAGMENT_TAG);
        }
        return true;
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
