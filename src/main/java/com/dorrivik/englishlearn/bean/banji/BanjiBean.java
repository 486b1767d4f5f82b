/*
 * Serializable pair of a class id and its name, both strings with plain accessors.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class BanjiBean implements Serializable {
    private String id; //班级id(群组id)
    private String banjiname; //班级名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBanjiname() {
        return banjiname;
    }

    public void setBanjiname(String banjiname) {
        this.banjiname = banjiname;
    }
}
