/*
 * Serializable record for one challenge entry: its id plus type, guanqia and status codes, all
 * stored as strings with plain accessors.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class ChuangguanBean implements Serializable {
    private String xueshengchuangguanid; //学生闯关id
    /**
     * The codes are kept as raw strings; nothing here checks them against the values listed in the
     * comments.
     */
    private String type; //类型 1可闯关 2需完成上一关
    private String guanqia; //上一关是否完成 1完成
    private String status; //状态

    public String getXueshengchuangguanid() {
        return xueshengchuangguanid;
    }

    public void setXueshengchuangguanid(String xueshengchuangguanid) {
        this.xueshengchuangguanid = xueshengchuangguanid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGuanqia() {
        return guanqia;
    }

    public void setGuanqia(String guanqia) {
        this.guanqia = guanqia;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
