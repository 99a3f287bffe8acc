/*
 * Holds a stream URL and a license URL as a mutable pair; both start as empty strings, so getters
 * return "" until a setter is called.
 */
package com.normezo.tvsstreaming.Util;

public class MediaEntity {

    private String stream_url = "";
    private String license_url = "";

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getLicense_url() {
        return license_url;
    }

    public void setLicense_url(String license_url) {
        this.license_url = license_url;
    }
}
