/*
 * Gson-mapped record of one site, with its coordinates, address parts and type fields all kept as
 * strings exactly as received. It also serves as a map-clustering item. getPosition parses the two
 * coordinate strings into a LatLng on each call, while title and snippet are always null.
 */
package com.vellelia.universesdk.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

public class LocationData implements ClusterItem {
    @SerializedName("IP_ADDRESS")
    String ipAddress;

    @SerializedName("INSTALLATION_TYPE")
    String installationType;

    @SerializedName("LATITUDE")
    String latitude;

    /**
     * Gson matches this key exactly as written, so changing its spelling stops longitude from
     * being filled.
     */
    @SerializedName("LONGTITUDE")
    String longitude;

    @SerializedName("SITE_NAME_ID")
    String siteNameId;

    @SerializedName("ADDRESS")
    String address;

    @SerializedName("LOCATION_TYPE")
    String locationType;

    @SerializedName("E_DISTRICT")
    String eDistrict;

    @SerializedName("E_AMPHUR")
    String eAmphur;

    @SerializedName("E_PROVINCE")
    String eProvince;

    @SerializedName("E_COUNTRY")
    String eCountry;

    @SerializedName("POST_CODE")
    String postCode;

    public String getIpAddress() {
        return ipAddress;
    }

    public String getInstallationType() {
        return installationType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSiteNameId() {
        return siteNameId;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationType() {
        return locationType;
    }

    public String geteDistrict() {
        return eDistrict;
    }

    public String geteAmphur() {
        return eAmphur;
    }

    public String geteProvince() {
        return eProvince;
    }

    public String geteCountry() {
        return eCountry;
    }

    public String getPostCode() {
        return postCode;
    }

    /**
     * Callers can overwrite the parsed coordinates; getPosition reads them fresh, so a change
     * takes effect on its next call.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public LatLng getPosition() {
        // For example "13.75" and "100.5" give LatLng(13.75, 100.5). A non-numeric string such as
        // "abc" throws NumberFormatException and yields null, so callers must handle a missing
        // position.
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
