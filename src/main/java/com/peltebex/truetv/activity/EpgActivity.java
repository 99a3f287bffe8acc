package com.peltebex.truetv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Fragment.EpgFragment;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.R;

/**
 * Hosts the schedule. Opened by the live player (CHANNEL_REQUEST_RESULT true) it hands the picked
 * channel back as CHANNEL_ID; opened from the live card it starts the live player itself.
 */
public class EpgActivity extends CoreActivity implements EpgFragment.EPGEventListener {

    private static final String TAG_EPG = "EpgFragment";

    private boolean isRequestResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        findViewById(R.id.appBar).setVisibility(View.GONE);

        // Defaults to false, which is the live-card case that starts the player here.
        isRequestResult = getIntent().getBooleanExtra("CHANNEL_REQUEST_RESULT", false);
        String channelCode = getIntent().getStringExtra("CHANNEL_CODE");

        EpgFragment epgFragment = (EpgFragment) getSupportFragmentManager().findFragmentByTag(TAG_EPG);
        if (epgFragment == null) {
            epgFragment = new EpgFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.baseFragment, epgFragment, TAG_EPG)
                    .commit();
        }
        // Both must be set before the fragment builds its view.
        epgFragment.setCurrentChanelCode(channelCode != null ? channelCode : "");
        epgFragment.setEpgEventListener(this);
    }

    @Override
    public void onEPGClicked(String channelCode, EpgProgramEntity item, LiveChannelEntity liveChannelEntity, int... position) {
        if (isRequestResult) {
            Intent data = new Intent();
            // The channel id, not the code passed in, goes back to the caller.
            data.putExtra("CHANNEL_ID", liveChannelEntity.getId());
            setResult(RESULT_OK, data);
            finish();
        } else {
            ActivityUtils.openLivePlayer(this, liveChannelEntity.getId());
        }
    }

    @Override
    public void onBtnAlertClicked(String channelCode, EpgProgramEntity item, int... position) {
        // A negative status means the reminder was removed; any other value means it was set.
        int status = DataManager.getReminderManager().toggleNotification(channelCode, item);
        String message = getResources().getString(status < 0 ? R.string.snackbar_unset_noti : R.string.snackbar_set_noti);
        showSnackBar(findViewById(android.R.id.content), message);
    }

    @Override
    public void onBtnCatchUpClicked(String title_id, String thumbnail, String channelCode) {
        ActivityUtils.openPlayerActivityWithCatchUp(this, channelCode, title_id, thumbnail, true, null, false);
        // In result mode the screen closes without setResult, so the caller gets RESULT_CANCELED
        // and no channel.
        if (isRequestResult) {
            finish();
        }
    }
}
