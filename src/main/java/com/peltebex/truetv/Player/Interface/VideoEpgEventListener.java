/*
 * Defines EPG callbacks: an alert button press on a program with channel id and optional
 * positions, and a catch-up request by channel, program and English channel name.
 */
package com.peltebex.truetv.Player.Interface;

import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;

public interface VideoEpgEventListener {
    void onBtnAlertClicked(String channelId,
                           EpgProgramEntity item,
                           Integer... postion);

    void onCatchUpClicked(String channelId,
                          String programId,
                          String channelNameEng);
}
