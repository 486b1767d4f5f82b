/*
 * Holds one string and a list of strings, forming the lowest level of the ShenshiquBean grouping.
 * The list is stored and returned by reference.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.util.List;

public class ShiBean {
    private String shi; //城市
    private List<String> quList; //地区

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public List<String> getQuList() {
        return quList;
    }

    public void setQuList(List<String> quList) {
        this.quList = quList;
    }
}
