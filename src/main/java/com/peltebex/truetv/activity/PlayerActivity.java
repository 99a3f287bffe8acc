package com.peltebex.truetv.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Fragment.CatchUpPlayerFragment;
import com.peltebex.truetv.Fragment.FootballMatchPlayerFragment;
import com.peltebex.truetv.Fragment.FootballPlayerFragment;
import com.peltebex.truetv.Fragment.LivePlayerFragment;
import com.peltebex.truetv.Fragment.MoviePlayerFragment;
import com.peltebex.truetv.Fragment.PlayerFragment;
import com.peltebex.truetv.HelperPlus.Interface.OrientationEventPlusListener;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoLiveController;
import com.peltebex.truetv.R;

/**
 * Plays one item: a live channel (CHANNEL_ID), a movie or series (MoviePlayerFragment.KEY_MODEL),
 * a football clip or match (FootballPlayerFragment.KEY_MODEL, FootballMatchPlayerFragment.KEY_MODEL),
 * or, with no extras, the catch-up programme handed over through Pass.
 */
public class PlayerActivity extends LoginTrueIdTvServiceActivity implements ConnectivityChangeReceiver.ConnectivityChangeListener {

    private static final String TAG_PLAYER_FRAGMENT = "TAG_PLAYER_FRAGMENT";

    /**
     * Holds the most recently created player. onDestroy clears it only while it still points at
     * that instance, so an older player destroyed after a newer one was created leaves the newer
     * reference in place.
     */
    public static PlayerActivity playerInstance;

    private OrientationEventPlusListener orientationEventPlusListener;
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    private Fragment playerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerInstance = this;
        setContentView(R.layout.activity_player);

        orientationEventPlusListener = new OrientationEventPlusListener(this);
        connectivityChangeReceiver = new ConnectivityChangeReceiver(this);
        registerReceiver(connectivityChangeReceiver, connectivityChangeReceiver.getIntentFilter());

        // After recreation the fragment manager restores the player fragment itself. Creating
        // another one here would add a second player, so the restored one is looked up by tag
        // instead.
        if (savedInstanceState == null) {
            playerFragment = createPlayerFragment(getIntent());
            if (playerFragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.playerActivityContainer, playerFragment, TAG_PLAYER_FRAGMENT)
                    .commit();
        } else {
            playerFragment = getSupportFragmentManager().findFragmentByTag(TAG_PLAYER_FRAGMENT);
        }
    }

    /**
     * Checked in this order, so an intent carrying several keys gets the first match, CHANNEL_ID
     * first. An intent with none of them, as from restartActivity, gets the catch-up player.
     */
    private Fragment createPlayerFragment(Intent intent) {
        if (intent.hasExtra("CHANNEL_ID")) {
            return LivePlayerFragment.newInstance();
        } else if (intent.hasExtra(MoviePlayerFragment.KEY_MODEL)) {
            return MoviePlayerFragment.Companion.newInstance();
        } else if (intent.hasExtra(FootballPlayerFragment.KEY_MODEL)) {
            return FootballPlayerFragment.newInstance();
        } else if (intent.hasExtra(FootballMatchPlayerFragment.KEY_MODEL)) {
            return FootballMatchPlayerFragment.newInstance();
        }
        return CatchUpPlayerFragment.newInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener is only enabled when the sensor can report orientation. onPause
        // always disables it, so it never listens in the background.
        if (orientationEventPlusListener.canDetectOrientation()) {
            orientationEventPlusListener.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationEventPlusListener.disable();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is logged here instead of aborting the destroy.
        try {
            unregisterReceiver(connectivityChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerInstance == this) {
            playerInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationEventPlusListener.onConfigurationChanged(newConfig);
    }

    public void setOnOrientationChangedListener(OrientationEventPlusListener.OnOrientationChangedListener listener) {
        orientationEventPlusListener.setOnOrientationChangedListener(listener);
    }

    /**
     * Starts the player again from a fresh intent, so the catch-up programme put in Pass replaces
     * whatever this instance is playing.
     */
    public void restartActivity() {
        // The intent has no extras, so the new instance falls through to the catch-up player. Both
        // overridePendingTransition(0, 0) calls suppress the exit and enter animations, so the
        // swap is not visible.
        Intent intent = new Intent(this, PlayerActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void openLoginTrueIdForFavoriteChannel(final VideoLiveController controller, final View view, final int position, final int itemPosition) {
        final LoginTrueIdWarningDialog loginDialog = new LoginTrueIdWarningDialog(this);
        // Replaces any pending delegate. Only LoginActivity.KEY_CODE results are handled, and the
        // delegate is cleared on the first one, so the favourite runs at most once. It runs only
        // when the login returned RESULT_OK and a user is now present.
        activityResultDelegate = new ActivityResultDelegate() {
            @Override
            public void onActivityResultDelegate(int requestCode, int resultCode, Intent data) {
                if (requestCode != LoginActivity.KEY_CODE) return;
                activityResultDelegate = null;
                loginDialog.dismiss();
                if (resultCode == RESULT_OK && DataManager.getUserManager().isHasUser()) {
                    controller.doFavoriteChannel(view, position, itemPosition);
                }
            }
        };
        loginDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Live and catch-up players always take the back key. Other PlayerFragments take it only
        // while expanded. Otherwise the default back behaviour closes the activity.
        if (playerFragment instanceof LivePlayerFragment) {
            ((LivePlayerFragment) playerFragment).onBackPressed();
        } else if (playerFragment instanceof CatchUpPlayerFragment) {
            ((CatchUpPlayerFragment) playerFragment).onBackPressed();
        } else if (playerFragment instanceof PlayerFragment && isPlayerExpanded(playerFragment.getView())) {
            ((PlayerFragment) playerFragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Expanded means landscape, or the fragment's subLayoutContainer is on screen. A fragment with
     * no view yet counts as collapsed in portrait.
     */
    private boolean isPlayerExpanded(View fragmentView) {
        if (SystemPlus.isLandscapeOrientation()) return true;
        if (fragmentView == null) return false;
        View list = fragmentView.findViewById(R.id.subLayoutContainer);
        return list != null && list.isShown();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The fragment's handling does not replace the activity's: super.onKeyUp always runs as
        // well.
        if (playerFragment instanceof LivePlayerFragment) {
            ((LivePlayerFragment) playerFragment).onKeyUp(keyCode, event);
        } else if (playerFragment instanceof CatchUpPlayerFragment) {
            ((CatchUpPlayerFragment) playerFragment).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConnectivityChange(Intent intent, boolean hasConnection) {
        if (playerFragment instanceof LivePlayerFragment) {
            ((LivePlayerFragment) playerFragment).onConnectivityChange(intent, hasConnection);
        } else if (playerFragment instanceof CatchUpPlayerFragment) {
            ((CatchUpPlayerFragment) playerFragment).onConnectivityChange(intent, hasConnection);
        } else if (playerFragment instanceof PlayerFragment) {
            ((PlayerFragment) playerFragment).onConnectivityChange(intent, hasConnection);
        }
    }
}
