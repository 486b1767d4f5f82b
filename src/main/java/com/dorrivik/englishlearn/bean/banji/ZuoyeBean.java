/*
 * Lists one assignment by id, name and time, each a string that stays null until its setter runs.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class ZuoyeBean implements Serializable {
    private String id; //作业id
    private String name; //作业名称
    /**
     * The time is free text, and no format is imposed.
     */
    private String time; //时间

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
