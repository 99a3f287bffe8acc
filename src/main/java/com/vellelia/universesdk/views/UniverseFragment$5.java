package com.vellelia.universesdk.views;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.vellelia.universesdk.R;

import java.io.IOException;

class UniverseFragment$5 implements SurfaceHolder.Callback {
    final UniverseFragment this$0;

    UniverseFragment$5(UniverseFragment pThis) {
        this.this$0 = pThis;
    }

    /**
     * Builds the player only when none exists. It is muted and looping, and draws the background
     * video on this surface.
     */
    public void surfaceCreated(SurfaceHolder pHolder) {
        this.this$0.getDialog().getWindow().setWindowAnimations(R.style.Theme_AppCompat_Dialog);
        if (this.this$0.mediaPlayer == null) {
            this.this$0.mediaPlayer = new MediaPlayer();
            this.this$0.mediaPlayer.setVolume(0.0f, 0.0f);
            this.this$0.mediaPlayer.setLooping(true);
            // android.resource URI built from the app package name and the raw resource id.
            Uri video = Uri.parse("android.resource://" + this.this$0.getContext().getPackageName() + "/" + R.raw.universe_background_video);
            try {
                this.this$0.mediaPlayer.setDataSource(this.this$0.getContext(), video);
                this.this$0.mediaPlayer.setDisplay(pHolder);
                // Preparation is asynchronous; playback starts in the prepared listener, not here.
                this.this$0.mediaPlayer.prepareAsync();
                this.this$0.mediaPlayer.setOnPreparedListener(new UniverseFragment$5$1(this));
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
        if (this.this$0.mediaPlayer != null) {
            if (this.this$0.mediaPlayer.isPlaying()) {
                this.this$0.mediaPlayer.stop();
            }
            this.this$0.mediaPlayer.release();
        }
        this.this$0.mediaPlayer = null;
    }
}
