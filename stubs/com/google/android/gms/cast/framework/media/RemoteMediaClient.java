// Stand-in for play-services-cast-framework's RemoteMediaClient: the stand-in cast device's player, which keeps the loaded MediaInfo, position, custom data, active tracks and play state, and ticks progress listeners on the main looper while playing.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RemoteMediaClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new LinkedHashMap<>();
    private MediaInfo mediaInfo;
    private JSONObject customData;
    private long[] activeTrackIds = new long[0];
    private boolean playing;
    private long position;
    private long playingSince;

    public RemoteMediaClient() {
    }

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, boolean autoplay) {
        return load(mediaInfo, autoplay, 0L, null);
    }

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        return load(mediaInfo, autoplay, playPosition, null);
    }

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, boolean autoplay, long playPosition, JSONObject customData) {
        for (Listener l : new ArrayList<>(listeners)) l.onSendingRemoteMediaRequest();
        if (mediaInfo == null || mediaInfo.getContentId() == null || mediaInfo.getContentId().isEmpty())
            return done(new Status(2100, "no media to load"));
        this.mediaInfo = mediaInfo;
        this.customData = customData;
        this.activeTrackIds = new long[0];
        position = Math.max(0L, playPosition);
        setPlaying(autoplay);
        for (Listener l : new ArrayList<>(listeners)) l.onMetadataUpdated();
        return done(Status.RESULT_SUCCESS);
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds.clone();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Nothing here ends playback at the end of the stream, so while playing this position keeps
     * growing past the duration.
     */
    public long getApproximateStreamPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    public PendingResult<MediaChannelResult> play() {
        if (mediaInfo == null) return done(new Status(2100, "no media loaded"));
        setPlaying(true);
        return done(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> pause() {
        if (mediaInfo == null) return done(new Status(2100, "no media loaded"));
        setPlaying(false);
        return done(Status.RESULT_SUCCESS);
    }

    public void togglePlayback() {
        if (playing) pause();
        else play();
    }

    public PendingResult<MediaChannelResult> stop() {
        setPlaying(false);
        mediaInfo = null;
        position = 0L;
        return done(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        if (mediaInfo == null) return done(new Status(2100, "no media loaded"));
        activeTrackIds = trackIds.clone();
        return done(Status.RESULT_SUCCESS);
    }

    public void addListener(Listener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (listener == null || progressListeners.containsKey(listener)) return false;
        progressListeners.put(listener, periodMs);
        if (playing) scheduleTick(listener, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    private void setPlaying(boolean play) {
        if (play == playing) {
            for (Listener l : new ArrayList<>(listeners)) l.onStatusUpdated();
            return;
        }
        if (play) {
            playingSince = SystemClock.uptimeMillis();
            playing = true;
            for (Map.Entry<ProgressListener, Long> e : progressListeners.entrySet()) scheduleTick(e.getKey(), e.getValue());
        } else {
            position = getApproximateStreamPosition();
            playing = false;
            handler.removeCallbacksAndMessages(null);
        }
        for (Listener l : new ArrayList<>(listeners)) l.onStatusUpdated();
    }

    private void scheduleTick(final ProgressListener listener, final long periodMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!playing || !progressListeners.containsKey(listener)) return;
                listener.onProgressUpdated(getApproximateStreamPosition(), mediaInfo != null ? mediaInfo.getStreamDuration() : 0L);
                handler.postDelayed(this, periodMs);
            }
        }, periodMs);
    }

    /**
     * Results are complete at once. Unlike the library's, await never blocks and never throws on
     * the main thread. A result callback runs inline before setResultCallback returns instead of
     * being posted to the main looper. cancel is ignored.
     */
    private PendingResult<MediaChannelResult> done(final Status status) {
        final MediaChannelResult result = new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        };
        return new PendingResult<MediaChannelResult>() {
            @Override
            public MediaChannelResult await() {
                return result;
            }

            @Override
            public MediaChannelResult await(long time, TimeUnit unit) {
                return result;
            }

            @Override
            public void cancel() {
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
                callback.onResult(result);
            }

            @Override
            public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
                callback.onResult(result);
            }
        };
    }

    public interface MediaChannelResult extends Result {
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}
