/*
 * Records one attendance entry as a time string and a status code.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class KaoqinDetailBean implements Serializable {
    private String time; //时间
    /**
     * The codes stay strings from "0" to "4"; any other value passes through unchecked.
     */
    private String type; //考勤类型 0无 1出勤 2迟到 3请假 4缺勤

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
