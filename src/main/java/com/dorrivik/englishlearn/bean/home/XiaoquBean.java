/*
 * Holds one campus id and name as listed inside DiquBean; equals is not overridden, so matching
 * campuses means comparing ids.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class XiaoquBean implements Serializable {
    private String id; //校区id
    private String name; //校区名称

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
