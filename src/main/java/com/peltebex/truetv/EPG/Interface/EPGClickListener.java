package com.peltebex.truetv.EPG.Interface;

import com.peltebex.truetv.Model.EPG.EPGChannel;
import com.peltebex.truetv.Model.EPG.EPGEvent;

/**
 * Receives taps on EPG events, channels and the reset button.
 */
public interface EPGClickListener {

    /**
     * The channel and the given event was clicked.
     * @param positionChannel the position of the channel in the channel data list.
     * @param positionItem the position of the event inside that channel.
     * @param event the event inside that channel.
     */
    void onEventClicked(int positionChannel, int positionItem, EPGEvent event);

    /**
     * The given channel was clicked.
     * @param positionChannel the position of the channel in the channel data list.
     * @param channel the channel which was clicked.
     */
    void onChannelClicked(int positionChannel, EPGChannel channel);

    /**
     * No channel or event position is passed for the reset button.
     */
    void onResetButtonClicked();
}
