/*
 * Records how far playback of one episode got, as a break point and a duration, in a Realm row
 * keyed by episode id and tagged with a package code. getPercent derives progress from those two
 * numbers, and toJson exports them together with that percentage.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep stops code shrinking from removing or renaming this class, which Realm needs to find by its
 * name.
 */
@Keep
public class VideoTimerTable extends RealmObject {

    @Required
    private String package_code;
    /**
     * Only one saved position exists per episode id, and Required forbids a null id.
     */
    @PrimaryKey
    @Required
    private String episode_id;
    private long break_point;
    private long duration;

    public VideoTimerTable() {
    }

    public String getPackageCode() {
        return package_code;
    }

    public void setPackageCode(String packageCode) {
        this.package_code = packageCode;
    }

    public String getEpisodeId() {
        return episode_id;
    }

    public void setEpisodeId(String episodeId) {
        this.episode_id = episodeId;
    }

    public long getBreakPoint() {
        return break_point;
    }

    public void setBreakPoint(long breakPoint) {
        this.break_point = breakPoint;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Multiplies before dividing, in long arithmetic, and then truncates to int. For example,
     * 45000 and 60000 give 4500000 / 60000 = 75, and 59999 and 60000 give 99. A zero duration
     * returns 0 instead of dividing by zero, and a negative result becomes 0.
     */
    public int getPercent() {
        if (this.duration == 0) {
            return 0;
        } else {
            int percent = (int)(this.break_point * 100 / this.duration);
            return (percent >= 0) ? percent : 0;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("package_code", package_code);
            json.put("episode_id", episode_id);
            // Exported keys differ from the field names: break_point becomes current_time and
            // duration becomes end_time.
            json.put("current_time", break_point);
            json.put("end_time", duration);
            json.put("percent", getPercent());
        } catch (JSONException e){
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return json;
    }
}
