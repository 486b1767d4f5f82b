/*
 * Serializable record of three string fields with plain getters and setters, each null until
 * assigned.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class LianxianQBean implements Serializable {
    private String lianxianid; //id
    private String wenti; //问题
    /**
     * The duration is stored as a String and is not parsed or range-checked here.
     */
    private String time; //时长

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLianxianid() {
        return lianxianid;
    }

    public void setLianxianid(String lianxianid) {
        this.lianxianid = lianxianid;
    }

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }
}
