/*
 * Pairs one question id with one answer id; a full set of connections takes a list of these beans,
 * one per pair.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class LianxianBean implements Serializable {
    private String questionid; //问题id
    private String answerid; //答案id

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getAnswerid() {
        return answerid;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }
}
