/*
 * Offers a user without a package two paths: opening the subscription web activity, or buying a
 * package in a DialogWebView that posts the user's account details to the my-package URL. The
 * constructor shows and immediately dismisses the dialog so that onCreate builds the binding and
 * listeners up front. The purchase callback set through setOnPurchaseCallBack is handed to each
 * web dialog the buy button opens.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.SubscriptionWebActivity;
import com.peltebex.truetv.databinding.DialogNoPackageOppaBinding;

import java.net.URLEncoder;

public class NoPackageOPPADialog extends CoreDialog {


    private CoreActivity activity;
    private String titleDialogName;
    private DialogNoPackageOppaBinding binding;
    private DialogWebView.OnPurchaseCallBack onPurchaseCallBack;

    /**
     * The callback is read when the buy button is clicked, so it may be set after construction.
     */
    public void setOnPurchaseCallBack(DialogWebView.OnPurchaseCallBack onPurchaseCallBack) {
        this.onPurchaseCallBack = onPurchaseCallBack;
    }

    public NoPackageOPPADialog(CoreActivity activity, String titleDialogName) {
        super(activity);
        this.activity = activity;
        this.titleDialogName = titleDialogName;
        // Dialog.show runs onCreate the first time, so this show and dismiss pair inflates the
        // layout during construction. Later show calls reuse it.
        this.show();
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        this.setCancelable(true);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_no_package_oppa, null, false);
        iniOnClick();
        setContentView(binding.getRoot());
        binding.tvTitleTvodDialog.setText(titleDialogName);
        binding.btnBuyPackage.setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
    }


    private void iniOnClick() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free button starts the activity without closing this dialog.
                Intent intent = new Intent(activity, SubscriptionWebActivity.class);
                activity.startActivity(intent);
            }
        });
        binding.btnBuyPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myPackageUrl = getContext().getString(R.string.subscription_web_url_mypackage);
                String postData = "";
                try {
                    // If any part throws, for example a null SSO id or user name reaching
                    // URLEncoder.encode, postData stays empty, because the assignment never
                    // completes. For a Thai UI the language field is "th", otherwise "en".
                    postData = "customer_id=" + URLEncoder.encode(DataManager.getUserManager().getSsoId(), "UTF-8")
                            + "&appname=" + URLEncoder.encode("truetv", "UTF-8")
                            + "&true_id=" + URLEncoder.encode(DataManager.getUserManager().getUserName(), "UTF-8")
                            + "&language=" + URLEncoder.encode(CoreApplication.isThaiLang() ? "th" : "en", "UTF-8")
                            + "&callback_url=" + URLEncoder.encode("truetv://", "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new web dialog is made per click, and it gets the callback that is current at
                // click time.
                DialogWebView webDialog = new DialogWebView(activity, myPackageUrl, postData);
                webDialog.setOnPurchaseCallBack(onPurchaseCallBack);
                webDialog.show();
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
