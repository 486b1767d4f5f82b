/*
 * One entry of a points history list, all held as strings with plain accessors. Being
 * Serializable, a list of these can be passed between components.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

public class JifenBean implements Serializable {
    private String time; //时间
    private String score; //积分
    private String type; //类型
    private String ordernum; //订单号

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
