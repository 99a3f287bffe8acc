/*
 * Callback contract that delivers the result of an update check as a CheckUpdateEntity.
 */
package com.peltebex.truetv.Application.Interface;

import com.peltebex.truetv.Model.CheckUpdateEntity;

public interface RequestCheckUpdateListener {
    void onRequestCheckUpdate(CheckUpdateEntity checkUpdateEntity);
}
