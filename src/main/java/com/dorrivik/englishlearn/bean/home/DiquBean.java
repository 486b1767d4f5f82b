/*
 * Groups campuses under one district: a district string and a list of XiaoquBean entries, each
 * Serializable, so the whole group can be serialized.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;
import java.util.List;

public class DiquBean implements Serializable {
    private String qu; //区
    private List<XiaoquBean> list; //校区列表

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public List<XiaoquBean> getList() {
        return list;
    }

    public void setList(List<XiaoquBean> list) {
        this.list = list;
    }
}
