/*
 * Wraps one teaching-grade string, which is free text and null until set.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class ShoukeNianjiBean implements Serializable {
    private String nianji; //授课年级

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }
}
