/*
 * Marks a package as saved for later in a Realm row keyed by package code, with a running number
 * and a linked DefaultEpisodeTable. Setting the package code also copies it into that linked
 * episode, so the two codes match. A selected flag is kept only in memory, and toString prints the
 * JSON form.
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
public class WatchLaterTable extends RealmObject{
    /**
     * Required plus PrimaryKey: each package code is non-null and appears in at most one row.
     */
    @Required
    @PrimaryKey
    private String package_code;
    private DefaultEpisodeTable defaultEpisodeTable;
    private long running_number;

    /**
     * Ignore keeps this flag out of Realm, so it resets to false whenever the row is loaded again.
     */
    @Ignore
    private boolean selected;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * The episode must exist before setPackageCode runs, because that setter writes into it.
     */
    public WatchLaterTable() {
        // Set-up initial data
        setDefaultEpisodeTable(new DefaultEpisodeTable());
    }

    public String getPackageCode() {
        return package_code;
    }

    public void setPackageCode(String packageCode) {
        this.package_code = packageCode;
        // Throws a NullPointerException if setDefaultEpisodeTable(null) was called first.
        getDefaultEpisodeTable().setPackageCode(packageCode);
    }


    public long getRunningNumber() {
        return running_number;
    }

    public void setRunningNumber(long runningNumber) {
        this.running_number = runningNumber;
    }


    public DefaultEpisodeTable getDefaultEpisodeTable() {
        return defaultEpisodeTable;
    }

    public void setDefaultEpisodeTable(DefaultEpisodeTable defaultEpisodeTable) {
        this.defaultEpisodeTable = defaultEpisodeTable;
    }

    @Override
    public String toString(){
        return toJson().toString();
    }

    /**
     * Only running_number and package_code are written. The linked episode and the selected flag
     * are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("running_number", running_number);
            json.put("package_code", package_code);
        } catch (JSONException e){
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return json;
    }
}
