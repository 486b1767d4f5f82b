/*
 * Describes one post in a list: an id, a title, the author's nickname and avatar, and a time, all
 * as strings.
 */
package com.dorrivik.englishlearn.bean.discuss;

import java.io.Serializable;

public class TieziBean implements Serializable {
    private String id; //帖子id
    private String title; //标题
    private String nickname; //昵称
    private String icon; //头像
    /**
     * The time is kept as received; ordering posts by it requires parsing the text, since the bean
     * defines no comparison.
     */
    private String time; //时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
