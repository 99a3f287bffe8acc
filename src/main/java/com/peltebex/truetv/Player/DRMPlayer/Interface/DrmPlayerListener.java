/*
 * Reports a stream request's result: URL, asset id and ads token, or an error.
 */
package com.peltebex.truetv.Player.DRMPlayer.Interface;

public interface DrmPlayerListener {

    void onRequestStreamSuccess(String streamUrl, String assetId, String adsToken);
    void onRequestStreamFail(String error);
}
