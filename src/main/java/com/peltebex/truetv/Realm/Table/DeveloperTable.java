/*
 * Realm model of developer settings: a long index as primary key, a mode number, feature flags and
 * a reminder timer value. The constructor fixes the values a new row starts with, setters change
 * single values, and toJson exports them as a JSON object. isUserMode reads the mode number
 * against its default.
 */
package com.peltebex.truetv.Realm.Table;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

public class DeveloperTable extends RealmObject {

    /**
     * A plain long key with no generator here, so the caller chooses the index; it stays 0 if
     * never set.
     */
    @PrimaryKey
    private long index;
    private int devMode;
    private boolean analyticEnable;
    private boolean blockScreenEnable;
    private boolean forceUpdateEnable;
    private boolean theaterModeEnable;
    private boolean reminderEnable;
    private boolean loginRequirement;
    private long reminderTimer;

    /**
     * Defaults: devMode -1, which isUserMode treats as user mode; analytics, block screen, force
     * update and login requirement on; reminder and theater mode off; reminderTimer 5. Realm uses
     * this no-arg constructor too, so these values apply to every new instance.
     */
    public DeveloperTable(){
        devMode = -1;
        analyticEnable = true;
        blockScreenEnable = true;
        forceUpdateEnable = true;
        reminderEnable = false;
        loginRequirement = true;
        theaterModeEnable = false;
        reminderTimer = 5;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getDevMode() {
        return devMode;
    }

    public void setDevMode(int devMode) {
        this.devMode = devMode;
    }

    public boolean isAnalyticEnable() {
        return analyticEnable;
    }

    public void setAnalyticEnable(boolean analyticEnable) {
        this.analyticEnable = analyticEnable;
    }

    public boolean isBlockScreenEnable() {
        return blockScreenEnable;
    }

    public void setBlockScreenEnable(boolean blockScreenEnable) {
        this.blockScreenEnable = blockScreenEnable;
    }

    public boolean isForceUpdateEnable() {
        return forceUpdateEnable;
    }

    public void setForceUpdateEnable(boolean forceUpdateEnable) {
        this.forceUpdateEnable = forceUpdateEnable;
    }

    public boolean isTheaterModeEnable() {
        return theaterModeEnable;
    }

    public void setTheaterModeEnable(boolean theaterModeEnable) {
        this.theaterModeEnable = theaterModeEnable;
    }

    public long getReminderTimer() {
        return reminderTimer;
    }

    public void setReminderTimer(long reminderTimer) {
        this.reminderTimer = reminderTimer;
    }

    public boolean isReminderEnable() {
        return reminderEnable;
    }

    public void setReminderEnable(boolean reminderEnable) {
        this.reminderEnable = reminderEnable;
    }

    public boolean isLoginRequirement() {
        return loginRequirement;
    }

    public void setLoginRequirement(boolean loginRequirement) {
        this.loginRequirement = loginRequirement;
    }

    /**
     * Writes eight keys; if put throws a JSONException, it is logged and the partly filled object
     * is returned.
     */
    public JSONObject toJson(){
        JSONObject object = new JSONObject();
        try {
            object.put("index", index);
            object.put("devMode", devMode);
            object.put("analyticEnable", analyticEnable);
            object.put("blockScreenEnable", blockScreenEnable);
            object.put("forceUpdateEnable", forceUpdateEnable);
            object.put("reminderEnable", reminderEnable);
            object.put("reminderTimer", reminderTimer);
            object.put("loginRequirement", loginRequirement);

        } catch (JSONException e) {
            LogPlus.e(getClass().getName(), e.getMessage());
        }

        return object;
    }

    /**
     * True only for -1, the constructor default; any other value, including 0, returns false.
     */
    public boolean isUserMode(){
        return devMode == -1;
    }
}
