package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.peltebex.truetv.databinding.PlayerEplControlBinding;

/**
 * Football match player view (layout player_epl_control), with the countdown to kick-off.
 */
public class TrueVideoFootballPlayer extends FrameLayout {

    private final PlayerEplControlBinding binding;

    public TrueVideoFootballPlayer(Context context) {
        super(context);
        binding = PlayerEplControlBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void release() {
        binding.footballMatchCountDown.stop();
    }
}
