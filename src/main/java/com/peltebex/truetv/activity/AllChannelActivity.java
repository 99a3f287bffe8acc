package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.AllChannel.AllChannelPanel;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Fragment.AllChannelFragment;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.R;

/**
 * Every channel in one list. A favourite changed here reloads the favourite list on leaving.
 */
public class AllChannelActivity extends CoreActivity {

    private static final String TAG_ALL_CHANNEL = "AllChannelFragment";

    private boolean isNeedReloadFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        findViewById(R.id.appBar).setVisibility(View.GONE);

        // Reuses a fragment the manager already holds after recreation instead of adding a second
        // one. The listeners below are set on every create either way.
        AllChannelFragment allChannelFragment = (AllChannelFragment) getSupportFragmentManager().findFragmentByTag(TAG_ALL_CHANNEL);
        if (allChannelFragment == null) {
            allChannelFragment = AllChannelFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.baseFragment, allChannelFragment, TAG_ALL_CHANNEL)
                    .commit();
        }
        allChannelFragment.setAllChannelEventListener(new AllChannelFragment.AllChannelEventListener() {
            @Override
            public void onRequestOpenAllChannelCallBack() {
                // The fragment's all-channel request just closes this screen.
                finish();
            }
        });
        allChannelFragment.setChannelPanelEvent(new AllChannelPanel.ChannelPanelEvent() {
            @Override
            public void onChannelClicked(LiveChannelEntity liveChannelEntity) {
                ActivityUtils.openLivePlayer(AllChannelActivity.this, liveChannelEntity.getId());
            }
        });
    }

    public void showSnackBar(String message) {
        showSnackBar(findViewById(android.R.id.content), message);
    }

    /**
     * Call this when a favourite changes here. The reload then runs once, when the activity is
     * destroyed.
     */
    public void setNeedReloadFavorite() {
        isNeedReloadFavorite = true;
    }

    @Override
    protected void onDestroy() {
        // The favourite reload runs before super.onDestroy().
        if (isNeedReloadFavorite) {
            DataManager.getUserManager().reloadFavorite();
        }
        super.onDestroy();
    }
}
