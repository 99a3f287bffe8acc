package com.vellelia.universesdk.views;

import android.media.MediaPlayer;
import android.os.Handler;

class UniverseFragment$5$1 implements MediaPlayer.OnPreparedListener {
    final UniverseFragment$5 surfaceCallback;

    UniverseFragment$5$1(UniverseFragment$5 pThis) {
        this.surfaceCallback = pThis;
    }

    /**
     * Starts playback and waits 200 ms before removing the background so the first video frames
     * can appear.
     */
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        new Handler().postDelayed(new UniverseFragment$5$1$1(this), 200);
    }
}
