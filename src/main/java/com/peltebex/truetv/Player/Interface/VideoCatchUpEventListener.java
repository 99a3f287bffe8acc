/*
 * Reports a click on a catch-up item, with optional position values as varargs.
 */
package com.peltebex.truetv.Player.Interface;

import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;

public interface VideoCatchUpEventListener {
    void onVideoClicked(CatchupInfoEntity item,
                        Integer... postion);
}
