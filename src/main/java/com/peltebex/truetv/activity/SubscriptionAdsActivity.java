package com.peltebex.truetv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Told by the movie player why the title is locked: KEY_NON_REGISTER (no package registered yet)
 * or KEY_NO_OPPA (no package that covers it). Both lead to the package page.
 */
public class SubscriptionAdsActivity extends CoreActivity {

    private static final String KEY_NON_REGISTER = "KEY_NON_REGISTER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_ads);

        // Only KEY_NON_REGISTER is read. A missing extra or false shows the check-package message.
        boolean isNonRegister = getIntent().getBooleanExtra(KEY_NON_REGISTER, false);
        ((TextViewPlus) findViewById(R.id.tvAdsMessage)).setText(isNonRegister
                ? R.string.txt_tvs_dialog_tvod_watch_this
                : R.string.txt_subscription_check_package);

        findViewById(R.id.btnAdsAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes after opening the package page, so going back from it skips this
                // screen.
                startActivity(new Intent(SubscriptionAdsActivity.this, SubscriptionWebActivity.class));
                finish();
            }
        });
        findViewById(R.id.btnAdsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
