/*
 * Serializable pair of string fields with plain getters and setters. The id field has the same
 * name as the one in LianxianQBean.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class LianxianABean implements Serializable {
    /**
     * Held as free text; nothing here checks it against any expected value.
     */
    private String daan; //答案
    private String lianxianid; //id

    public String getLianxianid() {
        return lianxianid;
    }

    public void setLianxianid(String lianxianid) {
        this.lianxianid = lianxianid;
    }

    public String getDaan() {
        return daan;
    }

    public void setDaan(String daan) {
        this.daan = daan;
    }
}
