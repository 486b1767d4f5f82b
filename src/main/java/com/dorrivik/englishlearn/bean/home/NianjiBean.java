/*
 * Pairs an id with a name for one entry; equality is object identity, since equals is not
 * overridden.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class NianjiBean implements Serializable {
    private String id; //id
    private String name; //名称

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
}
