package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltebex.truetv.ApiRequest.Model.Receive.ResetSignalReceiveApiModel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Fragment.ResetSignalResultFragment;
import com.peltebex.truetv.FrontEndApi.Converter.TrueVisionFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionDetailEntity;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.R;

/**
 * Asks the set-top box service to resend the signal to a smart card, filled in with the connected
 * card. The result screen is stacked over the form, so its retry buttons come back here.
 */
public class ResetSignalActivity extends CoreActivity {

    /**
     * The service answers with this status when the signal was sent.
     */
    private static final int STATUS_SUCCESS = 1;

    private View formResetSignal;
    private EditText edtSmartCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_signal);
        iniAppBar(getString(R.string.txt_label_setting_reset_signal));

        formResetSignal = findViewById(R.id.formResetSignal);
        edtSmartCard = findViewById(R.id.edtSmartCard);
        iniSmartCard();

        // The number is trimmed first. A blank field sends nothing, and the keyboard is hidden
        // before the request starts.
        findViewById(R.id.btnResetSignal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edtSmartCard.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                SystemPlus.forceKeyboard(edtSmartCard, false);
                requestResetSignal(number);
            }
        });
        // The form is hidden while a result screen sits on the back stack. Popping it, for example
        // to retry, shows the form again with the number still filled in.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                formResetSignal.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The cached card number is used when present. Otherwise it is fetched, and it fills the field
     * only if the user has not typed in the meantime. A failed fetch leaves the field empty.
     */
    private void iniSmartCard() {
        TrueVisionDetailEntity detail = TrueVisionContentLibrary.Companion.getInstance().getTrueVisionDetailEntity();
        if (detail != null && !TextUtils.isEmpty(detail.getSmcNumber())) {
            edtSmartCard.setText(detail.getSmcNumber());
            return;
        }
        TrueVisionContentLibrary.Companion.getInstance().getTvsList(new CallbackPlus<TrueVisionDetailEntity>() {
            @Override
            public void onResponse(TrueVisionDetailEntity response, Object... extra) {
                if (response != null && !TextUtils.isEmpty(response.getSmcNumber()) && TextUtils.isEmpty(edtSmartCard.getText())) {
                    edtSmartCard.setText(response.getSmcNumber());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    private void requestResetSignal(String number) {
        getLoadingDialog().show();
        TrueVisionFrontEndApi.INSTANCE.resetSignal(number, new CallbackPlus<ResetSignalReceiveApiModel>() {
            @Override
            public void onResponse(ResetSignalReceiveApiModel response, Object... extra) {
                // A null response counts as a failure with an empty detail. Otherwise the
                // description matches the app language.
                String detail = response == null ? ""
                        : CoreApplication.isThaiLang() ? response.getDescriptionTh() : response.getDescriptionEn();
                showResult(response != null && response.getStatus() == STATUS_SUCCESS, detail);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showResult(false, errorMessage);
            }
        });
    }

    /**
     * The loading dialog is always dismissed, even when the activity is finishing and no result is
     * shown.
     */
    private void showResult(boolean isSuccess, String detail) {
        getLoadingDialog().dismiss();
        if (isFinishing()) {
            return;
        }
        // commitAllowingStateLoss, because the callback may arrive after the state was saved, when
        // commit would throw IllegalStateException. addToBackStack lets back return to the form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameResetSignal, ResetSignalResultFragment.Companion.newInstance(isSuccess, detail != null ? detail : ""))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses onBackPressed rather than finish, so the arrow first pops a result screen
                // back to the form.
                onBackPressed();
            }
        });
    }
}
