package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.SubscriptionWebActivity;
import com.peltebex.truetv.activity.TrueVisionActivity;
import com.peltebex.truetv.databinding.DialogNoPackageOppaBinding;


/**
 * Set-top box prompt for a TrueVisions channel the user may not watch: without a connected box it
 * offers to connect one, with a box it offers a bigger package.
 */
public class TvsNoWatchDialog extends CoreDialog {

    private final CoreActivity activity;
    private DialogNoPackageOppaBinding binding;
    private DialogWebView.OnPurchaseCallBack onPurchaseCallBack;
    /**
     * This flag is refreshed on every show, and the button text and action both follow it.
     */
    private boolean isTvsConnected;

    public TvsNoWatchDialog(CoreActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnPurchaseCallBack(DialogWebView.OnPurchaseCallBack onPurchaseCallBack) {
        this.onPurchaseCallBack = onPurchaseCallBack;
    }

    /**
     * Shows this dialog for a TrueVisions channel and returns false. For any other channel nothing
     * is shown and true is returned, so the caller shows its own package dialog.
     */
    public boolean show(boolean isPremium, boolean isTrueVision) {
        // For a channel that is not TrueVisions, nothing is shown and the caller is told to use
        // its own dialog.
        if (!isTrueVision) {
            return true;
        }
        // The flag is read again on each show, so a box connected since the last show gets the
        // package offer.
        isTvsConnected = TrueVisionContentLibrary.Companion.getInstance().isHasPackage();
        // binding is null until the first show runs onCreate, which calls iniUi itself. On later
        // shows this call refreshes the texts for the new flag.
        if (binding != null) {
            iniUi();
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_no_package_oppa, null, false);
        setContentView(binding.getRoot());
        // No free option is offered for TrueVisions channels.
        binding.btnFree.setVisibility(View.GONE);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnBuyPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a box, the package web opens on top of this dialog. Without one, the dialog
                // closes first and the user is sent to TrueVisionActivity to connect.
                if (isTvsConnected) {
                    openPackageWeb();
                } else {
                    dismiss();
                    ActivityUtils.goNextScreen(activity, TrueVisionActivity.class, true);
                }
            }
        });
        iniUi();
    }

    private void iniUi() {
        if (isTvsConnected) {
            binding.tvTitleTvodDialog.setText(R.string.txt_truevision_package_notice_redesign_livetv);
            binding.btnBuyPackage.setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
        } else {
            binding.tvTitleTvodDialog.setText(R.string.tvs_please_connect_text);
            binding.btnBuyPackage.setText(R.string.tvs_connect_text);
        }
    }

    private void openPackageWeb() {
        String myPackageUrl = getContext().getString(R.string.subscription_web_url_mypackage);
        String postData = SubscriptionWebActivity.getPostData();
        DialogWebView webDialog = new DialogWebView(activity, myPackageUrl, postData);
        webDialog.setOnPurchaseCallBack(onPurchaseCallBack);
        webDialog.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
