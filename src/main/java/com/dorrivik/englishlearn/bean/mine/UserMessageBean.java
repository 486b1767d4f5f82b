/*
 * Profile response for one user. The inherited BaseResult status travels in the same object as the
 * user's display, points, invite, region and grade fields. Every value is a plain string, stored
 * and returned unchanged.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class UserMessageBean extends BaseResult implements Serializable {
    private String name; //姓名
    private String nickname; //昵称
    private String icon; //头像
    private String score; //积分
    private String yaoqingma; //邀请码
    private String shareurl; //分享地址
    private String sheng; //省
    /**
     * nianji and nianjiid are set by separate setters, so updating one leaves the other as it was;
     * both must be set together to stay consistent.
     */
    private String nianji; //年级
    private String nianjiid; //年级id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getYaoqingma() {
        return yaoqingma;
    }

    public void setYaoqingma(String yaoqingma) {
        this.yaoqingma = yaoqingma;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getNianjiid() {
        return nianjiid;
    }

    public void setNianjiid(String nianjiid) {
        this.nianjiid = nianjiid;
    }
}
