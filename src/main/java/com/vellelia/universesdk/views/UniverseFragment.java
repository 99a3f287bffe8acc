package com.vellelia.universesdk.views;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.vellelia.universesdk.R;
import com.vellelia.universesdk.Universe;
import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.models.AnalyticsTracker;
import com.vellelia.universesdk.models.UniverseAction;
import com.vellelia.universesdk.models.UniverseMenuGroup;
import com.vellelia.universesdk.utils.GlideImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen profile menu: the menu ring over a background video, the user's avatar at the ring's
 * centre, and the TrueWiFi button. The ring shows the carousel of the menu payload in the
 * "universe" app's database; the host listener may filter it, performs the actions and hears of
 * the menu showing and closing.
 */
public class UniverseFragment extends DialogFragment {
    private static final String MENU_PATH = "universe_menu";

    UniverseActionListener consumerUniverseActionListener;
    AnalyticsTracker mTracker;
    MediaPlayer mediaPlayer;
    UniverseView mUniverseView;
    AvatarImageView mAvatarView;
    TrueWifiMiniView mTrueWifiMiniView;

    public void setUniverseActionListener(UniverseActionListener universeActionListener) {
        this.consumerUniverseActionListener = universeActionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.universe_fragment, container, false);
        ConfigHelper config = ConfigHelper.getInstance();

        SurfaceView backgroundView = (SurfaceView) root.findViewById(R.id.universeBackgroundView);
        backgroundView.getHolder().addCallback(new BackgroundVideoCallback(this));

        TextView closeView = (TextView) root.findViewById(R.id.universeCloseView);
        closeView.setText(config.getStringByLang("Close", "ปิด"));
        closeView.setOnClickListener(new CloseClickListener(this));

        UniverseListener universeListener = new ConsumerListenerForwarder(this);

        mUniverseView = (UniverseView) root.findViewById(R.id.universeView);
        mUniverseView.setUseThai(config.isThai());
        mUniverseView.setImageLoader(new GlideImageLoader());
        mUniverseView.setUniverseActionListener(consumerUniverseActionListener);

        mAvatarView = (AvatarImageView) root.findViewById(R.id.universeAvatarView);
        mAvatarView.setShowBorder(true);
        mAvatarView.setUniverseListener(universeListener);
        universeListener.requestSSOID(new UniverseSSOIDCallback() {
            @Override
            public void onReceived(String ssoid) {
                mAvatarView.setSSOID(ssoid);
            }
        });
        // Asked only so that ConfigHelper holds the name for the TrueWiFi login.
        universeListener.requestUserNameTrueId(new UniverseUserNameTrueIdCallback() {
            @Override
            public void onReceived(String userNameTrueId) {
            }
        });

        mTrueWifiMiniView = (TrueWifiMiniView) root.findViewById(R.id.universeTrueWifiMiniView);
        mTrueWifiMiniView.initWifiData(getFragmentManager(), config.isThai(), config.getSsoid(), config.getTokenApiM(),
                config.isDebugEnvironment(), root, universeListener, new TrackerForwarder(this));
        mTrueWifiMiniView.enableDefaultClick(true);
        mTrueWifiMiniView.checkWifiState();

        root.getViewTreeObserver().addOnGlobalLayoutListener(new AvatarLayoutListener(this, root));
        FirebaseDatabase.getInstance(FirebaseApp.getInstance(Universe.FIREBASE_APP_NAME)).getReference(MENU_PATH)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Gson gson = new Gson();
                        UniverseMenuGroup menuGroup = gson.fromJson(gson.toJsonTree(dataSnapshot.getValue()), UniverseMenuGroup.class);
                        showMenu(menuGroup != null ? menuGroup.getCarousel() : new ArrayList<UniverseAction>());
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        showMenu(new ArrayList<UniverseAction>());
                    }
                });
        return root;
    }

    private void showMenu(final List<UniverseAction> carousel) {
        // Posted so the menu is set after the first layout, once the ring knows its size.
        mUniverseView.post(new Runnable() {
            @Override
            public void run() {
                mUniverseView.setMenu(getMenu(carousel));
            }
        });
    }

    private List<UniverseAction> getMenu(List<UniverseAction> actions) {
        if (consumerUniverseActionListener != null) {
            actions = consumerUniverseActionListener.onActionListReceived(actions, 0);
        }
        return actions;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (consumerUniverseActionListener != null) {
            consumerUniverseActionListener.onShowUniverse();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (consumerUniverseActionListener != null) {
            consumerUniverseActionListener.onDismissUniverse();
        }
    }

    /**
     * Forwards requests to the consumer listener. When none is set, requests are dropped and the given
     * callbacks never fire.
     */
    static class ConsumerListenerForwarder implements UniverseListener {
        final UniverseFragment fragment;

        ConsumerListenerForwarder(UniverseFragment fragment) {
            this.fragment = fragment;
        }

        public void requestSSOID(UniverseSSOIDCallback callback) {
            if (this.fragment.consumerUniverseActionListener != null) {
                this.fragment.consumerUniverseActionListener.requestSSOID(new SsoidStoringCallback(this, callback));
            }
        }

        public void requestUserNameTrueId(UniverseUserNameTrueIdCallback callback) {
            if (this.fragment.consumerUniverseActionListener != null) {
                this.fragment.consumerUniverseActionListener.requestUserNameTrueId(new UserNameTrueIdStoringCallback(this, callback));
            }
        }

        /**
         * The mini view is re-checked only when a consumer listener exists; the event is then passed
         * on.
         */
        @Override
        public void onWifiRefreshState() {
            if (this.fragment.consumerUniverseActionListener != null) {
                this.fragment.mTrueWifiMiniView.checkWifiState();
                this.fragment.consumerUniverseActionListener.onWifiRefreshState();
            }
        }
    }

    /**
     * Wraps the host's callback so the SSOID is stored in ConfigHelper before the original callback
     * receives it.
     */
    static class SsoidStoringCallback implements UniverseSSOIDCallback {
        final ConsumerListenerForwarder forwarder;
        final UniverseSSOIDCallback callback;

        SsoidStoringCallback(ConsumerListenerForwarder forwarder, UniverseSSOIDCallback callback) {
            this.forwarder = forwarder;
            this.callback = callback;
        }

        @Override
        public void onReceived(String ssoid) {
            ConfigHelper.getInstance().setSsoid(ssoid);
            callback.onReceived(ssoid);
        }
    }

    /**
     * Wraps the host's callback so the TrueID username is stored in ConfigHelper before the original
     * callback receives it.
     */
    static class UserNameTrueIdStoringCallback implements UniverseUserNameTrueIdCallback {
        final ConsumerListenerForwarder forwarder;
        final UniverseUserNameTrueIdCallback callback;

        UserNameTrueIdStoringCallback(ConsumerListenerForwarder forwarder, UniverseUserNameTrueIdCallback callback) {
            this.forwarder = forwarder;
            this.callback = callback;
        }

        @Override
        public void onReceived(String userNameTrueId) {
            ConfigHelper.getInstance().setUsernameTrueId(userNameTrueId);
            callback.onReceived(userNameTrueId);
        }
    }

    /**
     * Forwards analytics to mTracker, checked on each call. While it is null, events are silently
     * dropped.
     */
    static class TrackerForwarder implements AnalyticsTracker {

        final UniverseFragment fragment;

        TrackerForwarder(UniverseFragment fragment) {
            this.fragment = fragment;
        }

        public void onSendUniverseScreenView(String screenName) {
            if (this.fragment.mTracker != null) {
                this.fragment.mTracker.onSendUniverseScreenView(screenName);
            }
        }

        public void onSendUniverseEvent(String category, String action, String label, String value) {
            if (this.fragment.mTracker != null) {
                this.fragment.mTracker.onSendUniverseEvent(category, action, label, value);
            }

        }
    }

    static class BackgroundVideoCallback implements SurfaceHolder.Callback {
        final UniverseFragment fragment;

        BackgroundVideoCallback(UniverseFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Builds the player only when none exists. It is muted and looping, and draws the background
         * video on this surface.
         */
        public void surfaceCreated(SurfaceHolder holder) {
            this.fragment.getDialog().getWindow().setWindowAnimations(R.style.Theme_AppCompat_Dialog);
            if (this.fragment.mediaPlayer == null) {
                this.fragment.mediaPlayer = new MediaPlayer();
                this.fragment.mediaPlayer.setVolume(0.0f, 0.0f);
                this.fragment.mediaPlayer.setLooping(true);
                // android.resource URI built from the app package name and the raw resource id.
                Uri video = Uri.parse("android.resource://" + this.fragment.getContext().getPackageName() + "/" + R.raw.universe_background_video);
                try {
                    this.fragment.mediaPlayer.setDataSource(this.fragment.getContext(), video);
                    this.fragment.mediaPlayer.setDisplay(holder);
                    // Preparation is asynchronous; playback starts in the prepared listener, not here.
                    this.fragment.mediaPlayer.prepareAsync();
                    this.fragment.mediaPlayer.setOnPreparedListener(new BackgroundVideoPreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * Stop runs only while playing; release runs whenever a player exists. The field is always cleared, so the next
         * surfaceCreated builds a new player.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (this.fragment.mediaPlayer != null) {
                if (this.fragment.mediaPlayer.isPlaying()) {
                    this.fragment.mediaPlayer.stop();
                }
                this.fragment.mediaPlayer.release();
            }
            this.fragment.mediaPlayer = null;
        }
    }

    static class BackgroundVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        final BackgroundVideoCallback surfaceCallback;

        BackgroundVideoPreparedListener(BackgroundVideoCallback surfaceCallback) {
            this.surfaceCallback = surfaceCallback;
        }

        /**
         * Starts playback and waits 200 ms before removing the background so the first video frames
         * can appear.
         */
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            new Handler().postDelayed(new HideBackgroundRunnable(this), 200);
        }
    }

    static class HideBackgroundRunnable implements Runnable {
        final BackgroundVideoPreparedListener preparedListener;

        HideBackgroundRunnable(BackgroundVideoPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
        }

        /**
         * Removes the static background once the video is playing, then redraws.
         */
        public void run() {
            this.preparedListener.surfaceCallback.fragment.mUniverseView.setShowBackground(false);
            this.preparedListener.surfaceCallback.fragment.mUniverseView.invalidate();
        }
    }

    static class CloseClickListener implements View.OnClickListener {

        final UniverseFragment fragment;

        CloseClickListener(UniverseFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Any click on the attached view dismisses the Universe fragment.
         */
        public void onClick(View v) {
            this.fragment.dismiss();
        }
    }

    static class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final UniverseFragment fragment;
        final ViewGroup container;

        AvatarLayoutListener(UniverseFragment fragment, ViewGroup container) {
            this.fragment = fragment;
            this.container = container;
        }

        @RequiresApi(api = 16)
        public void onGlobalLayout() {
            // Runs once: it unregisters itself first, because sizes are only valid after layout.
            this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int avatarWidth = this.container.getWidth();
            int avatarHeight = this.fragment.mUniverseView.getHeight();
            float rim_size = this.fragment.getResources().getDimension(R.dimen.universe_avatar_shadow_stroke_w);
            float radius = this.fragment.getResources().getDimension(R.dimen.universe_avatar_radius_stroke_w);
            int avatarStrokeSize = (int) (rim_size + radius);
            // The avatar side is 2 × (16% of container width + stroke). For example, width 500 and
            // stroke 10 give offset 80 and side 180. The top margin is height/2 − 90, centring it
            // vertically.
            int profileRadiusStrokeOffset = (int) (((float) avatarWidth) * 0.16f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.mAvatarView.getLayoutParams();
            // A negative left margin pulls the avatar left by the stroke size.
            layoutParams.leftMargin = avatarStrokeSize * -1;
            layoutParams.topMargin = (int) (((double) avatarHeight) / 2.0d - ((double) (profileRadiusStrokeOffset + avatarStrokeSize)));
            layoutParams.height = (profileRadiusStrokeOffset + avatarStrokeSize) * 2;
            layoutParams.width = layoutParams.height;
            this.fragment.mAvatarView.setLayoutParams(layoutParams);
            this.fragment.mAvatarView.requestLayout();
        }
    }
}
