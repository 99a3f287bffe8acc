/*
 * Defines VOD callbacks for a purchase-check program item: a click on the video, and a press on
 * its more button with that button's view, both with optional positions.
 */
package com.peltebex.truetv.Player.Interface;

import android.view.View;

import com.peltebex.truetv.Model.MovieLoungeAPI.CheckPurchase.CheckPurchaseProgramsEntity;

public interface VideoVodEventListener {
    void onVideoClicked(CheckPurchaseProgramsEntity item,
                        Integer... postion);

    void onBtnMoreClicked(View view,
                          CheckPurchaseProgramsEntity item,
                          Integer... postion);
}
