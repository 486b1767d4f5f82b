/*
 * Serializable detail record that extends BaseResult, so whatever result fields BaseResult defines
 * travel in the same object as these details. It adds seven string fields and one list of
 * ShoukeNianjiBean items, all reached through plain getters and setters. Nothing is checked on
 * assignment, and every field stays null until set.
 */
package com.dorrivik.englishlearn.bean.home;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class LaoshiDetailBean extends BaseResult implements Serializable {
    private String icon; //图标
    private String name; //名称
    private String school; //学校
    private String chengguo; //教学成果
    private String jingyan; //教学经验
    private String tedian; //授课特点
    private String shipin; //介绍视频
    /**
     * The setter stores the caller's list reference without copying it, so later changes made
     * through that same list are visible here.
     */
    private List<ShoukeNianjiBean> nianList; //授课年级

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getChengguo() {
        return chengguo;
    }

    public void setChengguo(String chengguo) {
        this.chengguo = chengguo;
    }

    public String getJingyan() {
        return jingyan;
    }

    public void setJingyan(String jingyan) {
        this.jingyan = jingyan;
    }

    public String getTedian() {
        return tedian;
    }

    public void setTedian(String tedian) {
        this.tedian = tedian;
    }

    public String getShipin() {
        return shipin;
    }

    public void setShipin(String shipin) {
        this.shipin = shipin;
    }

    /**
     * Returns the stored reference itself, which is null if setNianList was never called.
     */
    public List<ShoukeNianjiBean> getNianList() {
        return nianList;
    }

    public void setNianList(List<ShoukeNianjiBean> nianList) {
        this.nianList = nianList;
    }
}
