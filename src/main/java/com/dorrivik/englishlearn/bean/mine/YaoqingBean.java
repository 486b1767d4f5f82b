/*
 * Extends BaseResult, so a single response object carries the BaseResult fields together with two
 * added strings: a url and a yaoqingma value, each with a plain getter and setter.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

public class YaoqingBean extends BaseResult {
    private String url;

    private String yaoqingma;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYaoqingma() {
        return yaoqingma;
    }

    public void setYaoqingma(String yaoqingma) {
        this.yaoqingma = yaoqingma;
    }
}
