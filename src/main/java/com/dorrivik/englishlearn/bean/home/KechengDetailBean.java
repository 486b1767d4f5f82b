/*
 * Describes one course offering in detail on top of BaseResult: class and type names, date, time,
 * start and end, address, price, remaining places, introduction and the teacher list.
 */
package com.dorrivik.englishlearn.bean.home;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class KechengDetailBean extends BaseResult implements Serializable {
    private String banjiname; //班级名称
    private String typename; //类型名称
    /**
     * riqi carries the date, and time, starttime and endtime carry clock values; they are separate
     * strings, and nothing here checks that the start precedes the end.
     */
    private String riqi; //上课日期
    private String time; //上课时间
    private String starttime; //开始时间
    private String endtime; //结束时间
    private String address; //上课地址
    private String price; //价格
    /**
     * price and quota are text, so a check for free places must parse quota, where "0" means none
     * left; string comparison misorders numbers, putting "10" before "9".
     */
    private String quota; //剩余名额
    private String jieshao; //课程介绍
    /**
     * The teacher list uses the same LaoshiBean type as TiaokeBean, so teacher rows from both
     * beans have one shape.
     */
    private List<LaoshiBean> laoshiList; //老师列表

    public String getBanjiname() {
        return banjiname;
    }

    public void setBanjiname(String banjiname) {
        this.banjiname = banjiname;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public List<LaoshiBean> getLaoshiList() {
        return laoshiList;
    }

    public void setLaoshiList(List<LaoshiBean> laoshiList) {
        this.laoshiList = laoshiList;
    }
}
