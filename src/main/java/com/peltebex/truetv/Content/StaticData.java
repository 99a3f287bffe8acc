/*
 * Lazily created singleton holding in-memory session values: a list of upcoming entities and a
 * flag recording whether the Wi-Fi warning was closed. Nothing is persisted, so the values last
 * only as long as the current instance.
 */
package com.peltebex.truetv.Content;

import com.peltebex.truetv.Model.UpcomingEntity;

import java.util.List;

public class StaticData {

    private static StaticData _instance;
    public static StaticData getInstance() {
        if (_instance == null) {
            _instance = new StaticData();
        }
        return _instance;
    }

    private List<UpcomingEntity> upcomingEntityList;
    public List<UpcomingEntity> getUpcomingEntityList() {
        return upcomingEntityList;
    }

    public void setUpcomingEntityList(List<UpcomingEntity> upcomingEntityList) {
        this.upcomingEntityList = upcomingEntityList;
    }

    private boolean isWifiWarningClose;

    public boolean isWifiWarningClose() {
        return isWifiWarningClose;
    }

    public void setWifiWarningClose(boolean wifiWarningClose) {
        isWifiWarningClose = wifiWarningClose;
    }



    /**
     * Drops the shared reference, so the next getInstance call builds a fresh instance with a null
     * list and a false flag. Callers that still hold the old instance keep its values.
     */
    public void clear() {
        _instance = null;
    }


}
