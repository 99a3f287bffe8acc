package com.peltebex.truetv.Model;

/**
 * Every field starts null, and only those with setters can be filled from code. uid has a getter
 * alone, so it stays null unless reflection fills it, such as a JSON parser.
 */
public class RequestStreamingEntity extends CoreModel {

    private String streamName;
    private String appid;
    private String streamlvl;
    private String sessionId;
    private String csip;
    private String uid;

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getStreamlvl() {
        return streamlvl;
    }

    public void setStreamlvl(String streamlvl) {
        this.streamlvl = streamlvl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCsip() {
        return csip;
    }

    public void setCsip(String csip) {
        this.csip = csip;
    }

    public String getUid() {
        return uid;
    }
}
