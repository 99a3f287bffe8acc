package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.R;

/**
 * The signed-in TrueID account: name, mobile number and e-mail.
 */
public class UserInfoActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(getString(R.string.txt_label_setting_group_account));
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled in onResume, not onCreate, so account details changed on another screen show on
        // return.
        UserManager userManager = DataManager.getUserManager();
        ((TextViewPlus) findViewById(R.id.tvDisplayName)).setText(userManager.getDisplayNameMore());
        ((TextViewPlus) findViewById(R.id.tvMobile)).setText(userManager.getAccMobileMore());
        ((TextViewPlus) findViewById(R.id.tvEmail)).setText(userManager.getAccEmailMore());
    }
}
