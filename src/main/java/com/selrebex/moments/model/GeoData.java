package com.selrebex.moments.model;

/**
 * Position of one trail node. The optional readings stay null, and so out of the JSON, when the
 * location has none.
 */
public class GeoData {
    /**
     * Primitives, so these are always present: 0.0 when never set.
     */
    public double lat;
    public double lon;
    public Double altitude;
    public Float haccuracy;
    public Float speed;
    public Float course;
}
