package com.vellelia.universesdk.views;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
        backgroundView.getHolder().addCallback(new UniverseFragment$5(this));

        TextView closeView = (TextView) root.findViewById(R.id.universeCloseView);
        closeView.setText(config.getStringByLang("Close", "ปิด"));
        closeView.setOnClickListener(new UniverseFragment$6(this));

        UniverseListener universeListener = new UniverseFragment$3(this);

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
                config.isDebugEnvironment(), root, universeListener, new UniverseFragment$4(this));
        mTrueWifiMiniView.enableDefaultClick(true);
        mTrueWifiMiniView.checkWifiState();

        root.getViewTreeObserver().addOnGlobalLayoutListener(new UniverseFragment$7(this, root));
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
}
