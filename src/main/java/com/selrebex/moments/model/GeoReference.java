package com.selrebex.moments.model;

/**
 * Every part is optional; any field left unset stays null.
 */
public class GeoReference {
    public String address;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public String knownName;
}
