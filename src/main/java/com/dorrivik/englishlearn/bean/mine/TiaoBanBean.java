/*
 * One class-change record, with each value stored as a string behind a plain getter and setter. No
 * field is checked, so a record may carry nulls. Being Serializable, it can travel in an Intent or
 * Bundle.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

public class TiaoBanBean implements Serializable {
    private String username; //用户名
    private String oldbanjiname; //原班级
    private String newbanjiname; //新班级
    private String time; //时间

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOldbanjiname() {
        return oldbanjiname;
    }

    public void setOldbanjiname(String oldbanjiname) {
        this.oldbanjiname = oldbanjiname;
    }

    public String getNewbanjiname() {
        return newbanjiname;
    }

    public void setNewbanjiname(String newbanjiname) {
        this.newbanjiname = newbanjiname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
