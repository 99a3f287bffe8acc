package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.SubscriptionWebActivity;
import com.peltebex.truetv.databinding.DialogNoPackageOppaBinding;


/**
 * Offers a package when the content cannot be played in the current mode: "um_limit" when the
 * usage meter has no credit for it, "block_content" when the package does not cover it.
 */
public class MovieModeDialog extends CoreDialog {

    /**
     * Only this exact value picks the usage-meter title. Any other string, "block_content"
     * included, falls through to the content or live title.
     */
    public static final String MODE_UM_LIMIT = "um_limit";

    private final Activity activity;
    private final String mode;
    private final ContentPlayerEntity contentPlayerEntity;
    private DialogNoPackageOppaBinding binding;
    private DialogWebView.OnPurchaseCallBack onPurchaseCallBack;

    public MovieModeDialog(Activity activity, String mode, ContentPlayerEntity contentPlayerEntity) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        this.contentPlayerEntity = contentPlayerEntity;
    }

    public void setOnPurchaseCallBack(DialogWebView.OnPurchaseCallBack onPurchaseCallBack) {
        this.onPurchaseCallBack = onPurchaseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, because Android
        // throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_no_package_oppa, null, false);
        setContentView(binding.getRoot());

        if (MODE_UM_LIMIT.equals(mode)) {
            binding.tvTitleTvodDialog.setText(R.string.txt_label_usage_meter_title_block);
        } else if (contentPlayerEntity != null) {
            binding.tvTitleTvodDialog.setText(R.string.txt_tvs_dialog_tvod_watch_this);
        } else {
            binding.tvTitleTvodDialog.setText(R.string.txt_tvs_dialog_live_title);
        }
        binding.btnBuyPackage.setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
        // Whatever its label says, this button only closes the dialog, the same as btnClose.
        binding.btnFree.setText(R.string.txt_label_usage_meter_watch_other);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnBuyPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackageWeb();
            }
        });
    }

    private void openPackageWeb() {
        String myPackageUrl = getContext().getString(R.string.subscription_web_url_mypackage);
        String postData = SubscriptionWebActivity.getPostData();
        // This dialog stays open under the web dialog, which gets the purchase callback set on
        // this dialog before it was shown.
        DialogWebView webDialog = new DialogWebView(activity, myPackageUrl, postData);
        webDialog.setOnPurchaseCallBack(onPurchaseCallBack);
        webDialog.show();
    }

    @Override
    public void show() {
        // If the window cannot be attached or removed, for example while the activity is
        // finishing, the error is only printed and never reaches the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
