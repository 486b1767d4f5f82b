/*
 * Describes one comment as held in JiangyiDetailBean's list: its id, the commenter's nickname and
 * avatar, the text and the time.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class PinglunBean implements Serializable {
    private String id; //评论id
    private String nickname; //评论人昵称
    private String icon; //评论人头像
    private String content; //评论内容
    /**
     * The time is kept as the text received and is never parsed here, so ordering comments by time
     * needs parsing first, or else relies on the list's given order.
     */
    private String time; //评论时间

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
