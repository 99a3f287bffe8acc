// Stand-in for play-services-cast-framework's ExpandedControllerActivity: a plain full-screen remote showing the device, the title, subtitle and content id of the current cast media and a play/pause toggle; it closes when no session is connected.
package com.google.android.gms.cast.framework.media.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/**
 * A plain Activity in this stub; the library's ExpandedControllerActivity extends
 * AppCompatActivity.
 */
public class ExpandedControllerActivity extends Activity {
    private UIMediaController controller;
    private TextView deviceView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView contentView;
    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            finish();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };
    private final RemoteMediaClient.Listener mediaListener = new RemoteMediaClient.Listener() {
        @Override
        public void onStatusUpdated() {
        }

        @Override
        public void onMetadataUpdated() {
            showMedia();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        if (session == null || !session.isConnected()) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.BLACK);
        deviceView = text(content, 14);
        titleView = text(content, 20);
        subtitleView = text(content, 16);
        contentView = text(content, 12);
        ImageView playPause = new ImageView(this);
        content.addView(playPause);
        setContentView(content);

        deviceView.setText(session.getCastDevice().getFriendlyName());
        controller = new UIMediaController(this);
        controller.bindImageViewToPlayPauseToggle(playPause, getDrawable(android.R.drawable.ic_media_play),
                getDrawable(android.R.drawable.ic_media_pause), null, null, false);
        session.getRemoteMediaClient().addListener(mediaListener);
        CastContext.getSharedInstance(this).getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        showMedia();
    }

    @Override
    protected void onDestroy() {
        CastContext context = CastContext.getSharedInstance(this);
        context.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        CastSession session = context.getSessionManager().getCurrentCastSession();
        if (session != null && session.getRemoteMediaClient() != null) session.getRemoteMediaClient().removeListener(mediaListener);
        if (controller != null) controller.dispose();
        super.onDestroy();
    }

    private TextView text(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(this);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }

    private void showMedia() {
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo info = session != null && session.getRemoteMediaClient() != null ? session.getRemoteMediaClient().getMediaInfo() : null;
        MediaMetadata metadata = info != null ? info.getMetadata() : null;
        titleView.setText(metadata != null ? metadata.getString(MediaMetadata.KEY_TITLE) : null);
        subtitleView.setText(metadata != null ? metadata.getString(MediaMetadata.KEY_SUBTITLE) : null);
        contentView.setText(info != null ? info.getContentId() : null);
    }
}
