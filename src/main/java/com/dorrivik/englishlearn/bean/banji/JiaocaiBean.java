/*
 * Describes one textbook entry by id, name and a type code.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class JiaocaiBean implements Serializable {
    private String id; //教材id
    private String name; //教材名称
    /**
     * The code is text, so a check against it is a string comparison such as
     * "2".equals(getType()), not a numeric test.
     */
    private String type; //类型 1正常 2锁定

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
