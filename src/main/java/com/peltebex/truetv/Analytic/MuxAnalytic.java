/*
 * Attaches Mux stats monitoring to an ExoPlayer and builds the viewer and video metadata the
 * monitor reports. initMuxStats releases the monitor held here, if any, before building a new one,
 * so this object keeps at most one monitor. The viewer id combines the signed-in SSO id, or
 * "no_login", with the device id from the shared DimensionAnalytic.
 */
package com.peltebex.truetv.Analytic;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.constant.MuxKey;

public class MuxAnalytic {

    private SimpleExoPlayer player;
    private MuxStatsExoPlayer muxStats;

    public MuxAnalytic initMuxStats(Context context, SimpleExoPlayer exoPlayer, CustomerVideoData customerVideoData) {
        // Releasing first stops the previous monitor before its reference is overwritten.
        if (null != muxStats) {
            muxStats.release();
        }

        // When the same player is passed again, only the monitor is rebuilt, against the stored
        // reference, and a new metadata object is created for it.
        if (player == exoPlayer) {
            muxStats = new MuxStatsExoPlayer(context, player, "EXOplayer", newCustomerPlayerData(), customerVideoData);
            return this;
        }

        // A different player instance is stored before its new monitor is built.
        player = exoPlayer;
        muxStats = new MuxStatsExoPlayer(context, player, "EXOplayer", newCustomerPlayerData(), customerVideoData);

        return this;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public MuxStatsExoPlayer getMuxStats() {
        return muxStats;
    }

    /**
     * For a user who is not signed in, the viewer id reads "no_login|<device id>"; the player name
     * and version are fixed strings.
     */
    public CustomerPlayerData newCustomerPlayerData() {
        CustomerPlayerData customerPlayerData = new CustomerPlayerData();

        customerPlayerData.setPropertyKey(MuxKey.API_KEY);
        customerPlayerData.setViewerUserId(String.format("%s|%s",
                DataManager.getUserManager().isHasUser() ? DataManager.getUserManager().getSsoId() : "no_login",
                AnalyticManager.getDimensionAnalyticInstance().getDeviceId()));
        customerPlayerData.setExperimentName("truetv");
        customerPlayerData.setPlayerName("EXOplayer");
        customerPlayerData.setPlayerVersion("2.8.0");

        return customerPlayerData;
    }

    /**
     * Every field is set to the placeholder "n/a" and the duration to 0. The producer ends up as
     * "true" because the later call overwrites "n/a".
     */
    public CustomerVideoData newCustomerVideoData() {
        CustomerVideoData customerVideoData = new CustomerVideoData();

        customerVideoData.setVideoId("n/a");
        customerVideoData.setVideoTitle("n/a");
        customerVideoData.setVideoSeries("n/a");
        customerVideoData.setVideoProducer("n/a");
        customerVideoData.setVideoContentType("n/a");
        customerVideoData.setVideoLanguageCode("n/a");
        customerVideoData.setVideoVariantName("n/a");
        customerVideoData.setVideoVariantId("n/a");
        customerVideoData.setVideoDuration(0L);
        customerVideoData.setVideoStreamType("n/a");
        customerVideoData.setVideoEncodingVariant("n/a");
        customerVideoData.setVideoCdn("n/a");
        customerVideoData.setVideoProducer("true");

        return customerVideoData;
    }
}
