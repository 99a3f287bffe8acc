package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Setting.Adapter.AboutUsAdapter;

/**
 * The settings "about us" screen: one list under an app bar with only a back button.
 */
public class AboutUsActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(getString(R.string.txt_label_setting_aboutus));
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No reference to the adapter is kept here. Only setRecyclerView links it to the list.
        new AboutUsAdapter(this).setRecyclerView((RecyclerView) findViewById(R.id.rycList));
    }
}
