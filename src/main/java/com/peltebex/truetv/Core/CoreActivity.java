package com.peltebex.truetv.Core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.HelperPlus.LoadingDialog;
import com.vellelia.universesdk.models.UniverseAction;
import com.vellelia.universesdk.views.UniverseActionListener;
import com.vellelia.universesdk.views.UniverseFragment;
import com.vellelia.universesdk.views.UniverseSSOIDCallback;
import com.vellelia.universesdk.views.UniverseUserNameTrueIdCallback;

import java.util.ArrayList;
import java.util.List;

public class CoreActivity extends AppCompatActivity {

    /**
     * Every CoreActivity alive, oldest first, so the last one is the screen on top.
     */
    public static final List<CoreActivity> activityRecords = new ArrayList<>();

    /**
     * Receives every result after super.onActivityResult runs. When null, results go only to the
     * activity.
     */
    public ActivityResultDelegate activityResultDelegate;

    private LoadingDialog loadingDialog;

    public interface ActivityResultDelegate {
        void onActivityResultDelegate(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on create and removed on destroy, so the static list holds each activity only
        // until its onDestroy runs.
        activityRecords.add(this);
    }

    @Override
    protected void onDestroy() {
        activityRecords.remove(this);
        // Dismissed before super.onDestroy so the dialog is not left on a destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultDelegate != null) {
            activityResultDelegate.onActivityResultDelegate(requestCode, resultCode, data);
        }
    }

    /**
     * Created lazily on first use, one per activity.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public Snackbar showSnackBar(View view, String message) {
        return showSnackBar(view, message, true);
    }

    /**
     * Returns null when there is no view to attach to. With isShow false the caller shows it.
     */
    public Snackbar showSnackBar(View view, String message, boolean isShow) {
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        if (isShow) {
            snackbar.show();
        }
        return snackbar;
    }

    /**
     * Shows the profile menu for the signed-in user (a guest gets empty ids). A menu entry opens its
     * link the way the app opens links from outside; a package bought from the menu reloads the
     * subscription.
     */
    public UniverseFragment showUniverse() {
        UniverseFragment universeFragment = new UniverseFragment();
        universeFragment.setUniverseActionListener(new UniverseActionListener() {
            @Override
            public void requestSSOID(UniverseSSOIDCallback callback) {
                UserManager userManager = UserManager.getInstance();
                callback.onReceived(userManager.isHasUser() ? userManager.getSsoId() : "");
            }

            @Override
            public void requestUserNameTrueId(UniverseUserNameTrueIdCallback callback) {
                UserManager userManager = UserManager.getInstance();
                callback.onReceived(userManager.isHasUser() ? userManager.getUserName() : "");
            }

            @Override
            public boolean onActionPerform(UniverseAction action, int position) {
                ActivityUtils.startIntent(CoreActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(action.getDynamicLink())));
                return true;
            }

            @Override
            public void onSubscriptionPackageReceived(String packageCode) {
                // The package code is not used; the whole subscription is requested again.
                SubscriptionContentLibrary.Companion.getInstance().requestSubscription(false, null);
            }

            @Override
            public void onSubscriptionDismissPopUp() {
            }

            @Override
            public void onDismissUniverse() {
            }

            @Override
            public void onShowUniverse() {
            }

            @Override
            public void onWifiRefreshState() {
            }
        });
        // Each call creates and shows a new fragment under the same tag.
        universeFragment.show(getSupportFragmentManager(), "UniverseFragment");
        return universeFragment;
    }
}
