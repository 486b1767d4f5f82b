/*
 * Represents one row of an assignment score list: a user name, an avatar address and a score.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class ZuoyeJifenBean implements Serializable {
    private String username; //用户名
    private String icon; //头像
    /**
     * The score is text, so sorting rows by it needs numeric parsing; a string sort ranks "9"
     * above "10".
     */
    private String score; //得分

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
