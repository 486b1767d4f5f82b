/*
 * Holds one class message: its id, the class name, a title and the message text.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class BanjiMessBean implements Serializable {
    private String id; //消息id
    /**
     * The class appears by name only, without a class id, unlike XitongXiaoxiBean, which carries
     * banjiid.
     */
    private String name; //班级名称
    private String title; //标题
    private String message; //消息内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
