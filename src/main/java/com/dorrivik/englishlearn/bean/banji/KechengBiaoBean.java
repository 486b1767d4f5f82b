/*
 * Represents one timetable row with an id, a course name, a class time and a status code.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class KechengBiaoBean implements Serializable {
    private String id; //课程表id
    private String name; //课程名称
    private String time; //上课时间
    /**
     * Two codes are expected, "1" and "2", but the field accepts any string, so code that branches
     * on it also meets other values and null.
     */
    private String type; //类型 1已上 2未上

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
