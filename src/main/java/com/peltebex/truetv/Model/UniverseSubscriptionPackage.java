/*
 * Public fields for a package code, service details, and nullable start and end values.
 */
package com.peltebex.truetv.Model;

public class UniverseSubscriptionPackage {

    public Long endDate;

    public String packageCode;

    public String serviceNo;

    public String serviceType;

    public Long startDate;
}
