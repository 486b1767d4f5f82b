/*
 * Serializable holder for one string, read and written only through its getter and setter, and
 * null until set.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class Chengshi implements Serializable {

    private String shi; //城市

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }
}
