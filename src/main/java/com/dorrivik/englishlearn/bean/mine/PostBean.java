/*
 * Response carrying BaseResult status plus a list of image addresses and one audio address.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class PostBean extends BaseResult implements Serializable {
    /**
     * Serializing the bean works only if the actual list object stored here is itself
     * Serializable.
     */
    private List<String> imagelist; //图片地址列表
    private String voice; //音频地址

    public List<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
