/*
 * Wraps one correct-answer string; the question beans hold these in their lianxianList.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class LianxianDaanBean implements Serializable {
    private String daan; //正确答案

    public String getDaan() {
        return daan;
    }

    public void setDaan(String daan) {
        this.daan = daan;
    }
}
