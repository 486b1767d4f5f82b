/*
 * Serializable row for a score list, holding a name, an icon, a score and a count, all as strings
 * with plain getters and setters.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class CGjifenBean implements Serializable {
    private String name; //姓名
    private String icon; //头像
    /**
     * score and count are strings, so sorting by them numerically needs parsing first.
     */
    private String score; //积分
    private String count; //闯关数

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
