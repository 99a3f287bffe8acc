/*
 * Holds a latitude and longitude pair; both start at -1 rather than 0, so an untouched instance
 * reads -1, -1.
 */
package com.peltebex.truetv.Model;

import android.support.annotation.Keep;

@Keep
public class LatLonEntity extends CoreModel {
    private double Lat = -1D;
    private double Lon = -1D;

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }
}
