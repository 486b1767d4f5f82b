/*
 * Holds one lesson entry for a class: the class id, course and class names, a type name, date and
 * time strings, the address and the teachers as LaoshiBean items.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.bean.home.LaoshiBean;

import java.io.Serializable;
import java.util.List;

public class TiaokeBean implements Serializable {
    /**
     * Here id is the class id, while KechengBiaoBean's id is a timetable id; the two are not
     * interchangeable.
     */
    private String id; //班级id
    private String kechengname; //课程名称
    private String shangketime; //上课日期
    private String banjiname; //班级名称
    private String typename; //类型名称
    /**
     * shangketime holds the date while time, starttime and endtime hold clock values, all as
     * separate unparsed strings; nothing checks that starttime comes before endtime.
     */
    private String time; //上课时间
    private String starttime; //开始时间
    private String endtime; //结束时间
    private String address; //上课地址
    /**
     * The list stays null until set; each LaoshiBean carries a teacher id, name and avatar and
     * implements Serializable, so the whole entry can be serialized.
     */
    private List<LaoshiBean> laoshiList; //老师列表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKechengname() {
        return kechengname;
    }

    public void setKechengname(String kechengname) {
        this.kechengname = kechengname;
    }

    public String getShangketime() {
        return shangketime;
    }

    public void setShangketime(String shangketime) {
        this.shangketime = shangketime;
    }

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

    public List<LaoshiBean> getLaoshiList() {
        return laoshiList;
    }

    public void setLaoshiList(List<LaoshiBean> laoshiList) {
        this.laoshiList = laoshiList;
    }
}
