/*
 * Detail response for one question: BaseResult status plus the question text, with no other fields
 * of its own.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class WenTiDetailBean extends BaseResult implements Serializable {
    private String question; //问题

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
