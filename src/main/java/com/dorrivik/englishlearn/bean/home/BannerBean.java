/*
 * Describes one banner: an image address, a type code, a link address and a class id.
 */
package com.dorrivik.englishlearn.bean.home;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String adimage; //广告图片
    /**
     * url and banjiid sit side by side, and the bean does not require that only the one matching
     * type "1" or "2" is set; a reader chooses by comparing the string code.
     */
    private String type; //类型 1链接 2班级
    private String url; //链接地址
    private String banjiid; //班级id

    public String getAdimage() {
        return adimage;
    }

    public void setAdimage(String adimage) {
        this.adimage = adimage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBanjiid() {
        return banjiid;
    }

    public void setBanjiid(String banjiid) {
        this.banjiid = banjiid;
    }
}
