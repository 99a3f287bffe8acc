// Stand-in for Mux stats' MuxStatsExoPlayer (Mux's repository is not reachable): monitoring is not rebuilt, so it only holds the player and the data it was given until released.
package com.mux.stats.sdk.muxstats;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStatsExoPlayer {
    private SimpleExoPlayer player;
    private final String playerName;
    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;

    public MuxStatsExoPlayer(Context context, SimpleExoPlayer player, String playerName, CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        this.player = player;
        this.playerName = playerName;
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
    }

    public void release() {
        player = null;
        customerPlayerData = null;
        customerVideoData = null;
    }
}
