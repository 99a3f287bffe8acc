// Stand-in for play-services-cast-framework's UIMediaController: keeps bound views in step with the current cast session's media and toggles its playback on click.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class UIMediaController {
    private final Activity activity;
    private RemoteMediaClient client;
    private ImageView playPauseView;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    private final RemoteMediaClient.Listener listener = new RemoteMediaClient.Listener() {
        @Override
        public void onStatusUpdated() {
            update();
        }

        @Override
        public void onMetadataUpdated() {
            update();
        }

        @Override
        public void onQueueStatusUpdated() {
        }

        @Override
        public void onPreloadStatusUpdated() {
        }

        @Override
        public void onSendingRemoteMediaRequest() {
        }

        @Override
        public void onAdBreakStatusUpdated() {
        }
    };

    public UIMediaController(Activity activity) {
        this.activity = activity;
        // The session is taken once, here; the library's controller also follows sessions that
        // start or end later.
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        client = session != null ? session.getRemoteMediaClient() : null;
        if (client != null) client.addListener(listener);
    }

    /**
     * stopDrawable, loadingIndicator and hideWhenStopped are ignored in this stub.
     */
    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable, Drawable stopDrawable, View loadingIndicator, boolean hideWhenStopped) {
        this.playPauseView = view;
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (client != null) client.togglePlayback();
            }
        });
        update();
    }

    public void dispose() {
        if (client != null) client.removeListener(listener);
        client = null;
    }

    private void update() {
        if (playPauseView == null || activity.isFinishing()) return;
        boolean playing = client != null && client.isPlaying();
        playPauseView.setImageDrawable(playing ? pauseDrawable : playDrawable);
        playPauseView.setEnabled(client != null && client.getMediaInfo() != null);
    }
}
