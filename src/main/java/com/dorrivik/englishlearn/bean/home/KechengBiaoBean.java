/*
 * Serializable record of four string fields with plain getters and setters. None of them is
 * validated, and each stays null until set.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class KechengBiaoBean implements Serializable {
    /**
     * The date is a plain String: no format or ordering is enforced, so comparing two records by
     * date compares text.
     */
    private String riqi;  //日期
    private String kechengbiaoid; //id
    private String kechengname ;  //课程名称
    private String type ;  //课程类型

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getKechengbiaoid() {
        return kechengbiaoid;
    }

    public void setKechengbiaoid(String kechengbiaoid) {
        this.kechengbiaoid = kechengbiaoid;
    }

    public String getKechengname() {
        return kechengname;
    }

    public void setKechengname(String kechengname) {
        this.kechengname = kechengname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
