/*
 * Holds one row of a goods order list, with a plain getter and setter for each field. Being
 * Serializable, an instance can be handed between screens in an Intent or Bundle.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

/**
 * Nothing is checked on the way in, so a partly filled server row simply leaves the missing fields
 * null.
 */
public class GoodsOrderBean implements Serializable {
    private String orderid; //订单id
    private String name; //商品名称
    private String image; //商品图片
    private String number; //数量
    private String time; //时间
    /**
     * Kept as text, so a check against the type codes is a string comparison, not an integer test.
     */
    private String type; //类型 1积分 2现金
    private String score; //积分
    /**
     * Like score, this is a string, so any sum or comparison must parse it first.
     */
    private String price; //价格

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
