/*
 * Serializable holder for one school entry, with id, name, address and type all kept as strings
 * behind plain getters and setters.
 */
package com.dorrivik.englishlearn.bean;

import java.io.Serializable;

/**
 * Being Serializable lets a whole entry be put into an Intent or Bundle.
 */
public class AddressBean implements Serializable {
    private String id; //学校id
    private String name; //学校名称
    private String address; //学校地址
    private String type; //类型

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
