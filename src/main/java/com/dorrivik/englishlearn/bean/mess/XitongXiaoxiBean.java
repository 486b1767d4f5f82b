/*
 * Describes one system message: a title, content, a type string and a class id.
 */
package com.dorrivik.englishlearn.bean.mess;

import java.io.Serializable;

public class XitongXiaoxiBean implements Serializable {
    private String title; //标题
    private String content; //内容
    /**
     * The type values are not defined here and any string is accepted; banjiid is stored
     * regardless of type and stays null when never set.
     */
    private String type; //消息类型
    private String banjiid; //班级id

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanjiid() {
        return banjiid;
    }

    public void setBanjiid(String banjiid) {
        this.banjiid = banjiid;
    }
}
