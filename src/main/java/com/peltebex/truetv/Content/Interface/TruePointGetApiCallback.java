/*
 * Receives a fetched TruePointEntity on success, or a numeric error code and message on failure.
 */
package com.peltebex.truetv.Content.Interface;

import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;

public interface TruePointGetApiCallback {
    void onResponse(TruePointEntity truePointEntity);

    void onFailure(int errorCode, String errorMessage);
}
