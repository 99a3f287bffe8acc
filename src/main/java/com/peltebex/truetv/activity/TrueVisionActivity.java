package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreLifeCycle;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Fragment.TvsFailureFragment;
import com.peltebex.truetv.Fragment.TvsSuccessFragment;
import com.peltebex.truetv.Fragment.TvsVerifyFragment;
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionStatusEnum;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.presenter.TrueVisionPresenter;
import com.peltebex.truetv.presenter.contract.TrueVisionContract;

/**
 * Connects a TrueVisions smart card. The card form sits under frameTvs; the failure, verify and
 * success screens are stacked over it, so popping the stack shows the form again.
 */
public class TrueVisionActivity extends CoreActivity implements TrueVisionContract.ViewContract, TvsVerifyFragment.TvsVerifyEvent {

    /**
     * Set only by requestSuccess. From then on back closes the screen instead of popping to the
     * form.
     */
    private TrueVisionPresenter presenter;
    private View formConnect;
    private EditText edtSmartCard;
    private boolean isConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_vision);
        iniAppBar(getString(R.string.txt_category_truevision));

        // The presenter is registered with this lifecycle through CoreLifeCycle.
        presenter = CoreLifeCycle.addLifeCycle(new TrueVisionPresenter(this), getLifecycle());
        formConnect = findViewById(R.id.formConnect);
        edtSmartCard = findViewById(R.id.edtSmartCard);
        findViewById(R.id.btnConnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(false, edtSmartCard);
                showLoading();
                // Spaces around the card number are dropped before it is sent.
                presenter.connect(edtSmartCard.getText().toString().trim());
            }
        });
        // The form stays hidden while any result screen is on the back stack. It shows again once
        // the stack is empty.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateFormVisibility();
            }
        });
        // This also covers a back stack that was restored with the activity.
        updateFormVisibility();
    }

    @Override
    protected void onDestroy() {
        // Any pending request is cancelled before the activity goes.
        presenter.cancelRequest();
        super.onDestroy();
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void updateFormVisibility() {
        formConnect.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each screen replaces the previous one in frameTvs and goes on the back stack, so back pops
     * one at a time. commitAllowingStateLoss avoids the exception a plain commit throws when a
     * presenter callback arrives after the state was saved.
     */
    private void showScreen(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameTvs, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // After a successful connect there is nothing to go back to, so back leaves the screen.
        if (isConnected) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void requestError(String smcNo, TrueVisionStatusEnum type) {
        hideLoading();
        showScreen(TvsFailureFragment.Companion.newInstance(smcNo, type), "TvsFailureFragment");
    }

    @Override
    public void requestSuccess(String thumbnail) {
        hideLoading();
        isConnected = true;
        showScreen(TvsSuccessFragment.Companion.newInstance(thumbnail), "TvsSuccessFragment");
    }

    /**
     * Called by TvsVerifyFragment.
     */
    @Override
    public void reconnect(String smcNo, String tvsNo) {
        presenter.reconnect(smcNo, tvsNo);
    }

    @Override
    public void showLoading() {
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void hideKeyboard(boolean show, EditText editText) {
        SystemPlus.forceKeyboard(editText, show);
    }
}
