/*
 * Holds one group member for display: user id, name and avatar icon. It is Serializable, so
 * instances can be put into a Bundle or Intent.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class GroupNumBean implements Serializable {
    private String id; //用户id
    private String name; //姓名
    private String icon; //头像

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
