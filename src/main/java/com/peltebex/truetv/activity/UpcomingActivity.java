package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Fragment.UpcomingFragment;
import com.peltebex.truetv.R;

/**
 * Hosts UpcomingFragment under a "Coming soon" bar.
 */
public class UpcomingActivity extends CoreActivity {

    private static final String TAG_UPCOMING = "UpcomingFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);

        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle("Coming soon");
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After recreation the fragment manager restores the fragment under this tag. The check
        // stops a second copy being stacked on it.
        if (getSupportFragmentManager().findFragmentByTag(TAG_UPCOMING) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.baseFragment, new UpcomingFragment(), TAG_UPCOMING)
                    .commit();
        }
    }
}
