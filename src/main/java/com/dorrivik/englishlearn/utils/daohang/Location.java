/*
 * Holds one map point as latitude, longitude and a display name, set once in the constructor, with
 * no setters.
 */
package com.dorrivik.englishlearn.utils.daohang;

/**
 * 导航的地点：纬度、经度、名称（地址）
 */
public class Location {

    private double lat;
    private double lon;
    private String name;

    public Location(double lat, double lon, String name) {
        this.lat = lat;
        this.lon = lon;
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }
}
