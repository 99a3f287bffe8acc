/*
 * Carries one live-score row as Gson fills it: team names, their goals, a formatted date, running
 * time, status and a list of match events. Goals are kept as raw strings and cleaned only when
 * read through their getters, so a blank or "?" score reaches callers as "0".
 */
package com.peltebex.truetv.Model.Football;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class FootballLiveScoreEntity extends CoreModel {


    @SerializedName("formatted_date")
    private String formattedDate;
    @SerializedName("localteam")
    private String localteam;
    @SerializedName("localteam_goals")
    private String localteamGoals;
    @SerializedName("running_time")
    private String runningTime;
    @SerializedName("status")
    private String status;
    @SerializedName("visitorteam")
    private String visitorteam;
    @SerializedName("visitorteam_goals")
    private String visitorteamGoals;


    //---------------- events live score ---------------
    @SerializedName("events")
    private List<EventsEntity> events;


    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getLocalteam() {
        return localteam;
    }

    public void setLocalteam(String localteam) {
        this.localteam = localteam;
    }

    /**
     * Writes the "0" fallback back into the field, so reading has a side effect: a parsed "?" or
     * "1?" becomes "0" and stays so, while "2" passes through. A string of spaces is not empty and
     * is kept.
     */
    public String getLocalteamGoals() {
        if (TextUtils.isEmpty(localteamGoals) || localteamGoals.contains("?"))
            localteamGoals = "0";

        return localteamGoals;
    }

    public void setLocalteamGoals(String localteamGoals) {

        // Gson fills fields directly, not through setters. This "0" fallback therefore covers only
        // explicit setter calls; a parsed local score is normalized by the getter on read.
        if (TextUtils.isEmpty(localteamGoals) || localteamGoals.contains("?"))
            localteamGoals = "0";

        this.localteamGoals = localteamGoals;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVisitorteam() {
        return visitorteam;
    }

    public void setVisitorteam(String visitorteam) {
        this.visitorteam = visitorteam;
    }

    public String getVisitorteamGoals() {

        // setVisitorteamGoals stores its argument unchanged, so this getter is the only place the
        // visitor score is cleaned.
        if (TextUtils.isEmpty(visitorteamGoals) || visitorteamGoals.contains("?"))
            visitorteamGoals = "0";

        return visitorteamGoals;
    }

    public void setVisitorteamGoals(String visitorteamGoals) {
        this.visitorteamGoals = visitorteamGoals;
    }

    public List<EventsEntity> getEvents() {
        return events;
    }

    public void setEvents(List<EventsEntity> events) {
        this.events = events;
    }

}
