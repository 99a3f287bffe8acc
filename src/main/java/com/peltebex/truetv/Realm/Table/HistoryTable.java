/*
 * Realm model for one package-history row, keyed by package code, holding a running number and a
 * timestamp, with a selection flag Realm does not store and a JSON form that toString reuses.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class HistoryTable extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one row per package code and refuses a null value.
     */
    @PrimaryKey @Required
    private String package_code;
    private long running_number;
    private long date_timestamp;

    /**
     * Not stored by Realm: it reads false on every freshly loaded object and belongs only to that
     * Java instance.
     */
    @Ignore
    private boolean selected;

    public String getPackageCode() {
        return package_code;
    }

    public void setPackageCode(String packageCode) {
        this.package_code = packageCode;
    }

    public long getRunningNumber() {
        return running_number;
    }

    public void setRunningNumber(long runningNumber) {
        this.running_number = runningNumber;
    }

    public long getDateTimeStamp() {
        return date_timestamp;
    }

    public void setDateTimeStamp(long dateTimeStamp) {
        this.date_timestamp = dateTimeStamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        JSONObject object = toJson();
        return object.toString();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        // A JSONException from put is logged rather than thrown, and the partly filled object is
        // still returned to the caller.
        try {
            object.put("running_number", running_number);
            object.put("package_code", package_code);
            object.put("date_timestamp", date_timestamp);

        } catch (JSONException e) {
            LogPlus.e(getClass().getName(), e.getMessage());
        }

        return object;
    }
}
