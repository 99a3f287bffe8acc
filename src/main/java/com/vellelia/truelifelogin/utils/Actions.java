/*
 * Serializable record of one tracking event, built by TrackingService.getEvents: its name, the
 * shared category, a list of reason strings and a list of StatusCodes.
 */
package com.vellelia.truelifelogin.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Actions implements Serializable {

    /**
     * All four fields stay null when getEvents finds no matching key or hits a JSON error, so
     * callers need a null check.
     */
    ArrayList<String> reasons;
    String category;
    String name;
    ArrayList<StatusCodes> statusCodes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public ArrayList<String> getArrayList_reason() {
        return reasons;
    }

    public void setArrayList_reason(ArrayList<String> reason) {
        this.reasons = reason;
    }

    public ArrayList<StatusCodes> getArrayList_status_code() {
        return statusCodes;
    }

    public void setArrayList_status_code(ArrayList<StatusCodes> status_code) {
        this.statusCodes = status_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
