package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

/**
 * Challenge result that inherits whatever BaseResult holds and adds score, right and zong as
 * strings, and is Serializable so it can be passed between screens.
 */
public class ChuangguanJieguoBean extends BaseResult implements Serializable {
    private String score; //得分
    /**
     * right and zong are strings; a ratio such as 8 of 10 needs both parsed to numbers first.
     */
    private String right; //答对题数
    private String zong; //总题数

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getZong() {
        return zong;
    }

    public void setZong(String zong) {
        this.zong = zong;
    }
}
