package com.peltebex.truetv.Core;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltebex.truetv.HelperPlus.LoadingDialog;
import com.vellelia.universesdk.views.UniverseFragment;

import java.util.ArrayList;
import java.util.List;

public class CoreActivity extends AppCompatActivity {

    /**
     * Every CoreActivity alive, oldest first, so the last one is the screen on top.
     */
    public static final List<CoreActivity> activityRecords = new ArrayList<>();

    public ActivityResultDelegate activityResultDelegate;

    private LoadingDialog loadingDialog;

    public interface ActivityResultDelegate {
        void onActivityResultDelegate(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRecords.add(this);
    }

    @Override
    protected void onDestroy() {
        activityRecords.remove(this);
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

    public UniverseFragment showUniverse() {
        UniverseFragment universeFragment = new UniverseFragment();
        universeFragment.show(getSupportFragmentManager(), "UniverseFragment");
        return universeFragment;
    }
}
