/*
 * One campus entry for a map view, holding identity, contact and coordinate values as plain
 * strings with getters and setters.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

public class XiaoquDituBean implements Serializable {
    private String id; //校区id
    private String name; //校区名称
    private String address; //地址
    private String phone; //电话
    /**
     * Latitude and longitude stay strings, so map or distance code must parse them to double
     * first. Parsing throws for null or empty values.
     */
    private String lat; //纬度
    private String lon; //经度

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
