/*
 * Customizes the Cast route controller dialog. It dims the window behind the dialog and binds the
 * primary play/pause view to a Cast UIMediaController. It hides both play/pause frames and a
 * second play/pause view. The second view's click handler sets its own icon from the remote
 * client's playing state, then forwards the click to the primary view so the bound controller does
 * the toggle. A show listener sets the second view's icon when the dialog appears. Both handlers
 * look up the current session through the shared CastContext each time they run.
 */
package com.peltebex.truetv.Dialog.cast;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.MediaRouteControllerDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.peltebex.truetv.R;

public class MyMediaRouteControllerDialog extends MediaRouteControllerDialog {

    public MyMediaRouteControllerDialog(Context context) {
        super(context);
    }

    public MyMediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dims the content behind the dialog to half strength; getWindow can return null, in which
        // case no dim is applied.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Bind the play/pause button to the cast media controller.
        final View playPauseView = findViewById(R.id.mr_control_play_pause);
        // The layout must supply this second view, because the code below dereferences it
        // directly.
        final View playPauseView2 = findViewById(R.id.mr_control_play_pause2);
        // The Cast controller is bound only when the primary view is an ImageView and the dialog
        // has an owner activity, because UIMediaController is built from that activity.
        if (playPauseView != null && playPauseView instanceof ImageView && getOwnerActivity() != null) {

            UIMediaController controller = new UIMediaController(getOwnerActivity());
            // The toggle shows the play drawable while paused and the pause drawable while
            // playing. The two nulls give no stop drawable and no loading indicator, and false
            // keeps the view shown when nothing is loaded.
            controller.bindImageViewToPlayPauseToggle((ImageView)playPauseView,
                    ContextCompat.getDrawable(getContext(), android.R.drawable.ic_media_play),
                    ContextCompat.getDrawable(getContext(), android.R.drawable.ic_media_pause),
                    null,
                    null,
                    false);
        }

    // hide the play/pause frames and the secondary play/pause button

        FrameLayout frameLayoutMrControlPlaypause = (FrameLayout)findViewById(R.id.mr_control_play_pauseframe1);
        // Both frames must exist in the layout, since they are used directly on the next lines.
        FrameLayout frameLayoutMrControlPlaypause2 = (FrameLayout)findViewById(R.id.mr_control_play_pauseframe2);
        frameLayoutMrControlPlaypause.setVisibility(View.GONE);
        frameLayoutMrControlPlaypause2.setVisibility(View.GONE);
        playPauseView2.setVisibility(View.GONE);
        playPauseView2.setBackgroundResource(R.drawable.cast_ic_notification_pause);

        playPauseView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the remote media client at click time rather than caching it, so it
                // follows session changes; without a client the click does nothing.
                RemoteMediaClient remoteMediaClient = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession().getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }

                boolean isPlaying = remoteMediaClient.isPlaying();
                // The icon is set to the state the click leads to: while playing it becomes the
                // play icon, since the forwarded click pauses playback, and the reverse while
                // paused.
                if (isPlaying) {
                    playPauseView2.setBackgroundResource(android.R.drawable.ic_media_play);
                } else {
                    playPauseView2.setBackgroundResource(android.R.drawable.ic_media_pause);
                }

                // Forwards the click to the primary view so that, when it was bound above,
                // UIMediaController performs the actual play/pause toggle.
                playPauseView.performClick();

            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // On show the icon reflects the current state rather than the next one: pause
                // while playing, play otherwise. Without a session or client it stays unchanged.
                CastSession castSession = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
                if (castSession == null) {
                    return;
                }
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }
                boolean isPlaying = remoteMediaClient.isPlaying();
                if (isPlaying) {
                    playPauseView2.setBackgroundResource(android.R.drawable.ic_media_pause);
                } else {
                    playPauseView2.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            }
        });


    }
}
