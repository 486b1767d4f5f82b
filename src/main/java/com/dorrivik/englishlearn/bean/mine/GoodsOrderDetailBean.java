/*
 * Carries the detail of a single goods order: the status fields inherited from BaseResult arrive
 * in the same object as the goods, redemption and campus fields declared here. Each field is a
 * plain string with a getter and setter and no validation, so empty or null values pass through
 * unchanged to whatever displays them.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class GoodsOrderDetailBean extends BaseResult implements Serializable {
    private String name; //商品名称
    private String image; //商品图片
    /**
     * Set independently of duihuantime; the two setters do not affect each other.
     */
    private String time; //下单时间
    private String hexiaoma; //核销码
    private String xiaoquname; //校区名称
    private String address; //校区地址
    private String duihuantime; //兑换时间
    /**
     * Its possible values are not defined in this class; callers compare the raw string.
     */
    private String flag; //状态
    private String score; //积分
    private String price; //价格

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHexiaoma() {
        return hexiaoma;
    }

    public void setHexiaoma(String hexiaoma) {
        this.hexiaoma = hexiaoma;
    }

    public String getXiaoquname() {
        return xiaoquname;
    }

    public void setXiaoquname(String xiaoquname) {
        this.xiaoquname = xiaoquname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDuihuantime() {
        return duihuantime;
    }

    public void setDuihuantime(String duihuantime) {
        this.duihuantime = duihuantime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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
