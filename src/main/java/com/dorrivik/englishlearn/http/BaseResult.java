/*
 * Common envelope for server responses: a status code and message sit beside fields that different
 * requests fill in. GoodsOrderDetailBean, PostBean, UserMessageBean and WenTiDetailBean extend it,
 * and PresenterUser receives it directly, so one object carries both the outcome and the payload.
 * Every field is a String with a plain accessor and no parsing or checking.
 */
package com.dorrivik.englishlearn.http;

import java.io.Serializable;

public class BaseResult implements Serializable {
    /**
     * Kept as a string, so the success check is a string comparison rather than an integer test.
     */
    private String result; //结果 0成功
    private String resultNote; //结果说明
    /**
     * Paging code must parse this before comparing it with a page index; a null or empty value
     * will not parse.
     */
    private String totalPage; //总页数
    /**
     * Which of its two meanings applies depends on the request that produced the response.
     */
    private String number; //数量/及格分
    private String uid; //用户id
    private String shi; //城市
    private String rongyuntoken; //融云token
    private String type; //类型
    private String answer; //正确答案
    private String jiangjie; //讲解
    private String orderid; //订单id
    private String ordernum; //订单号
    private String phone; //客服电话

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getRongyuntoken() {
        return rongyuntoken;
    }

    public void setRongyuntoken(String rongyuntoken) {
        this.rongyuntoken = rongyuntoken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getJiangjie() {
        return jiangjie;
    }

    public void setJiangjie(String jiangjie) {
        this.jiangjie = jiangjie;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
