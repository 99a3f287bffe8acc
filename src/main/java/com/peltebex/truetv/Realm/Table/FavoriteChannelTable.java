/*
 * Realm model for one favorite channel, keyed by channel code, with a running number and a
 * selection flag that is not stored; toString goes through the Gson helper while toJson writes
 * only the channel code.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.HelperPlus.GsonConvertUtilsPlus;
import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class FavoriteChannelTable extends RealmObject {

    /**
     * One row per channel code; Realm accepts no null key.
     */
    @PrimaryKey @Required
    private String channel_code;
    private long running_number;

    /**
     * Skipped by Realm, so it is false again whenever the object is read back.
     */
    @Ignore
    private boolean selected;

    public FavoriteChannelTable() {
        // Default constructor required by Realm
    }

    public long getRunningNumber() {
        return running_number;
    }

    public void setRunningNumber(long runningNumber) {
        this.running_number = runningNumber;
    }

    public String getChannelCode() {
        return channel_code;
    }

    public void setChannelCode(String channelCode) {
        this.channel_code = channelCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return GsonConvertUtilsPlus.Companion.toJson(this);
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        // Only the key is exported here; running number and selection are left out. A
        // JSONException is logged and the object is returned anyway.
        try {
            object.put("channel_code", channel_code);
        } catch (JSONException e) {
            LogPlus.e(getClass().getName(), e.getMessage());
        }

        return object;
    }
}
