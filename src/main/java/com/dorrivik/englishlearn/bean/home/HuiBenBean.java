/*
 * Serializable record of five string fields, each read and written through a plain getter and
 * setter. No setter checks or converts its argument, so a field holds exactly what was assigned
 * and stays null until set.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class HuiBenBean implements Serializable {
    private String huibenid; //绘本id
    private String image; //封面
    private String huibenname; //绘本名称
    private String voice; //音频
    /**
     * The total duration is kept as a String and never parsed here, so any format the source
     * supplies is stored unchanged.
     */
    private String time1; //总时长

    public String getHuibenid() {
        return huibenid;
    }

    public void setHuibenid(String huibenid) {
        this.huibenid = huibenid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHuibenname() {
        return huibenname;
    }

    public void setHuibenname(String huibenname) {
        this.huibenname = huibenname;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }
}
