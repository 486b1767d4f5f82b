package com.dorrivik.englishlearn.bean.discuss;

import java.io.Serializable;

public class PinglunBean implements Serializable {
    private String id; //评论id
    private String nickname; //昵称
    private String icon; //头像
    private String time; //评论时间
    private String content; //内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
