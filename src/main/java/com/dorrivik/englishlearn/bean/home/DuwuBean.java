/*
 * Describes one reading item: an id, a name, an image address, a kind code, a media address and an
 * audio duration.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class DuwuBean implements Serializable {
    private String id; //读物id
    private String name; //名称
    private String image; //图片
    /**
     * The kind sits in a field named status and is compared as a string, for example
     * "3".equals(getStatus()), against the three codes.
     */
    private String status; //类型 1视频 2音频 3绘本
    private String url; //地址
    /**
     * The duration is text, and the bean does not tie it to status, so it may be set for any kind.
     */
    private String time; //音频时长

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
