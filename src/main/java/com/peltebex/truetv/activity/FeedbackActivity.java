package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;

/**
 * Sends the user's opinion as a feedback event; once sent, Discover no longer asks for it.
 */
public class FeedbackActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(getString(R.string.txt_label_setting_contactus));
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EditText edtFeedback = findViewById(R.id.edtFeedback);
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace does nothing, and the screen stays open.
                String feedback = edtFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    return;
                }
                // The event is sent before the flag is set; closing without sending leaves the
                // flag unset.
                AnalyticManager.getFeedbackAnalyticInstance().onFeedbackTrigger(feedback);
                SettingRealm.getInstance().setIsFeedbackSended(true);
                finish();
            }
        });
    }
}
