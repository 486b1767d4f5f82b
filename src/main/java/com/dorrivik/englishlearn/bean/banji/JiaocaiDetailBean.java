/*
 * Pairs the BaseResult data with one video's name, playback address and cover image address.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class JiaocaiDetailBean extends BaseResult implements Serializable {
    private String name; //视频名称
    /**
     * Both url and image are plain strings; nothing here checks that they are well-formed
     * addresses, and each stays null until set.
     */
    private String url; //视频地址
    private String image; //视频封面

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
