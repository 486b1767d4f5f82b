/*
 * Serializable holder for one notice, with id, title, content and type kept as strings behind
 * plain getters and setters.
 */
package com.dorrivik.englishlearn.bean;

import java.io.Serializable;

/**
 * Serializable, so one notice can be handed between screens as a single extra.
 */
public class NoticeBean implements Serializable {
    private String id; //id
    private String title; //标题
    private String content; //内容
    private String type; //消息类型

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
}
