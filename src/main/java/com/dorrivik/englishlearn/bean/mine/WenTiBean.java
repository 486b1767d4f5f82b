/*
 * One question list item: the question text and the address of its detail page, both plain strings
 * with a getter and setter.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

public class WenTiBean implements Serializable {
    private String question; //问题
    private String url; //详情地址

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
