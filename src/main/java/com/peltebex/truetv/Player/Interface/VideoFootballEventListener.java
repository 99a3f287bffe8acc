/*
 * Reports a click on a football match, with optional position values as varargs.
 */
package com.peltebex.truetv.Player.Interface;

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;

public interface VideoFootballEventListener {
    void onVideoClicked(FootballMatchEntity item,
                        Integer... postion);
}
