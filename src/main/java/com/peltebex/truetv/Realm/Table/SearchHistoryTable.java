/*
 * Stores one search keyword per Realm row. The keyword itself is the primary key, so repeating a
 * keyword maps to the same row, and a running number is kept beside it. toJson returns both
 * values; if a put fails it logs the error and returns whatever was added before the failure.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SearchHistoryTable extends RealmObject {

    @PrimaryKey
    @Required
    private String search_keyword;
    /**
     * A primitive long, so it is 0 until set.
     */
    private long running_number;

    public String getSearchKeyword() {
        return search_keyword;
    }

    public void setSearchKeyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public long getRunningNumber() {
        return running_number;
    }

    public void setRunningNumber(long running_number) {
        this.running_number = running_number;
    }

    /**
     * Android's JSONObject.put drops a key whose value is null, so a null keyword is left out of
     * the output.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("running_number", running_number);
            jsonObject.put("search_keyword", search_keyword);
        } catch (JSONException e) {
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return jsonObject;
    }
}
