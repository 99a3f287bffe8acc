/*
 * Serializable pair of a status code and its message, both kept as strings and filled by
 * TrackingService.getEvents from each status_code entry.
 */
package com.vellelia.truelifelogin.utils;

import java.io.Serializable;

public class StatusCodes implements Serializable {
    String code;
    String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
