package com.selrebex.moments.model;

import java.util.Date;
import java.util.Map;

/**
 * One entry of the trail as it is posted: what happened, when, where, and the recorded values.
 */
public class TrailNode {
    public String action;
    /**
     * Date is mutable, so changing a shared instance later changes this node too.
     */
    public Date created;
    public GeoData geo;
    public SensorData sensor;
    public DeviceData device;
    public Map<String, Object> data;
}
