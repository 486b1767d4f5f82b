/*
 * Wraps the text of one announcement, which stays null until setContent is called.
 */
package com.dorrivik.englishlearn.bean.discuss;

import java.io.Serializable;

public class GonggaoBean implements Serializable {
    private String content; //公告内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
