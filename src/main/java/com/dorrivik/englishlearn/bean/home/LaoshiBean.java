/*
 * Identifies one teacher by id, name and avatar address and appears as list elements in TiaokeBean
 * and KechengDetailBean.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class LaoshiBean implements Serializable {
    /**
     * equals and hashCode are not overridden, so two beans with the same laoshiid are still
     * distinct objects in sets and lookups.
     */
    private String laoshiid; //老师id
    private String name; //姓名
    private String icon; //头像

    public String getLaoshiid() {
        return laoshiid;
    }

    public void setLaoshiid(String laoshiid) {
        this.laoshiid = laoshiid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
