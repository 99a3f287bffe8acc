package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterAllReminderShelf;

/**
 * Lists every reminder set by the user.
 */
public class AllReminderActivity extends CoreActivity {

    private AdapterAllReminderShelf adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        iniAppBar(getString(R.string.notification_reminder));

        adapter = new AdapterAllReminderShelf(this);
        adapter.setRecyclerView((RecyclerView) findViewById(R.id.rycList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so reminders changed on another screen show when the user comes
        // back.
        adapter.updateAllData();
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
