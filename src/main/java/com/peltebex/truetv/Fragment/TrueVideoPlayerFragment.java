/*
 * Fragment whose whole view is one video player, chosen by a tag passed through its arguments.
 * newInstance stores the ready listener, puts the tag in the arguments, lets
 * FragmentPlus.removePreviousStack act on this class and container, then commits a replace.
 * onCreate reads the tag back, and onCreateView builds the live, football, catch-up or default VOD
 * player and notifies the listener. Callers reach the player through getTrueVideoPlayer with the
 * expected class, and onDestroy releases it by its concrete type.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Fragment.Interface.OnFragmentReadyListener;
import com.peltebex.truetv.HelperPlus.FragmentPlus;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoCatchUpPlayer;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoFootballPlayer;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoLivePlayer;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoVodPlayer;

public class TrueVideoPlayerFragment extends CoreFragment {

    public static TrueVideoPlayerFragment newInstance(final CoreActivity activity, final int container, final String TAG, OnFragmentReadyListener<TrueVideoPlayerFragment> onFragmentReadyListener) {
        TrueVideoPlayerFragment trueVideoPlayerFragment = new TrueVideoPlayerFragment();
        trueVideoPlayerFragment.setOnFragmentReadyListener(onFragmentReadyListener);
        Bundle bundle = new Bundle();
        bundle.putString("tag", TAG);
        trueVideoPlayerFragment.setArguments(bundle);

        // The manager tag is the class name followed by TAG, for example
        // com.peltebex.truetv.Fragment.TrueVideoPlayerFragment followed by
        // TAG_FRAGMENT_PLAYER_LIVE, so each mode gets its own key.
        String key = (trueVideoPlayerFragment.getClass().getName() + TAG);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentPlus.removePreviousStack(fragmentManager, trueVideoPlayerFragment, container, TrueVideoPlayerFragment.class);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(container, trueVideoPlayerFragment, key);
        // commit is asynchronous, so the returned fragment has no view and no player yet; wait for
        // onFragmentReady before calling getTrueVideoPlayer.
        fragmentTransaction.commit();

        return trueVideoPlayerFragment;
    }

    /**
     * Kept only in this field, not in the arguments, so a fragment recreated by the system has no
     * listener and the ready callback is skipped.
     */
    private OnFragmentReadyListener<TrueVideoPlayerFragment> onFragmentReadyListener;

    public void setOnFragmentReadyListener(OnFragmentReadyListener<TrueVideoPlayerFragment> onFragmentReadyListener) {
        this.onFragmentReadyListener = onFragmentReadyListener;
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Read from the arguments in onCreate; every mode check compares against it, so it must be set
     * before onCreateView runs.
     */
    private String TAG;
    /**
     * Typed as Object because any of the four player classes can be stored; it is also returned as
     * the fragment's root view.
     */
    private Object player;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments as set by newInstance; a missing tag becomes the empty string, which
        // matches no mode and yields the VOD player.
        TAG = getArguments().getString("tag", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Checked in the order live, football, catch-up; any other tag, TAG_FRAGMENT_PLAYER_VOD
        // included, gets the VOD player, so isNormalMode plays no part in this choice.
        if (isLiveMode()) {
            TrueVideoLivePlayer trueVideoLivePlayer = new TrueVideoLivePlayer(getActivity());
            trueVideoLivePlayer.setLayoutParams(layoutParams);
            player = trueVideoLivePlayer;
        } else if (isEplMode()) {
            TrueVideoFootballPlayer trueVideoFootballPlayer = new TrueVideoFootballPlayer(getActivity());
            trueVideoFootballPlayer.setLayoutParams(layoutParams);
            player = trueVideoFootballPlayer;
        } else if (isCatchUpMode()) {
            TrueVideoCatchUpPlayer trueVideoCatchUpPlayer = new TrueVideoCatchUpPlayer(getActivity());
            trueVideoCatchUpPlayer.setLayoutParams(layoutParams);
            player = trueVideoCatchUpPlayer;
        } else {
            TrueVideoVodPlayer trueVideoVodPlayer = new TrueVideoVodPlayer(getActivity());
            trueVideoVodPlayer.setLayoutParams(layoutParams);
            player = trueVideoVodPlayer;
        }

        // Fires after the player exists but before the view is returned and attached.
        if (onFragmentReadyListener != null) {
            onFragmentReadyListener.onFragmentReady(this);
        }

        return (View) player;
    }

    public <T> T getTrueVideoPlayer(Class<T> clazz) {
        // Class.cast returns null before onCreateView has run and throws ClassCastException when
        // the class does not match the mode, for example asking for TrueVideoLivePlayer from a VOD
        // fragment.
        return clazz.cast(player);
    }

    public boolean isEplMode() {
        // Tag comparisons ignore case; the four checks exclude each other because the constants
        // differ.
        return TAG.equalsIgnoreCase(TAG_FRAGMENT_PLAYER_FOOTBALL);
    }

    public boolean isLiveMode() {
        return TAG.equalsIgnoreCase(TAG_FRAGMENT_PLAYER_LIVE);
    }

    public boolean isCatchUpMode() {
        return TAG.equalsIgnoreCase(TAG_FRAGMENT_PLAYER_CATCHUP);
    }

    public boolean isNormalMode() {
        return TAG.equalsIgnoreCase(TAG_FRAGMENT_PLAYER_VOD);
    }

    public static final String TAG_FRAGMENT_PLAYER_FOOTBALL = "TAG_FRAGMENT_PLAYER_FOOTBALL";
    public static final String TAG_FRAGMENT_PLAYER_LIVE = "TAG_FRAGMENT_PLAYER_LIVE";
    public static final String TAG_FRAGMENT_PLAYER_CATCHUP = "TAG_FRAGMENT_PLAYER_CATCHUP";
    public static final String TAG_FRAGMENT_PLAYER_VOD = "TAG_FRAGMENT_PLAYER_VOD";

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            // release is called on whichever of the four concrete types was built; the null check
            // covers a fragment destroyed before its view was created.
            if (player instanceof TrueVideoVodPlayer) {
                ((TrueVideoVodPlayer) player).release();
            } else if (player instanceof TrueVideoLivePlayer) {
                ((TrueVideoLivePlayer) player).release();
            } else if (player instanceof TrueVideoFootballPlayer) {
                ((TrueVideoFootballPlayer) player).release();
            } else if (player instanceof TrueVideoCatchUpPlayer) {
                ((TrueVideoCatchUpPlayer) player).release();
            }
        }
    }
}
