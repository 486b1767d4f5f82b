/*
 * Holds one handout together with the BaseResult data: its name, text, the teacher's avatar
 * address, a list of image addresses and a list of PinglunBean comments.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class JiangyiDetailBean extends BaseResult implements Serializable {
    private String name; //讲义名称
    private String content; //讲义内容
    private String laoshiicon; //老师头像
    /**
     * Getters hand back the stored list itself, not a copy, so changes made through getImageList
     * or getDataList alter this bean.
     */
    private List<String> imageList; //图片列表
    /**
     * Serializing this bean also serializes each PinglunBean, which implements Serializable.
     */
    private List<PinglunBean> dataList; //评论列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLaoshiicon() {
        return laoshiicon;
    }

    public void setLaoshiicon(String laoshiicon) {
        this.laoshiicon = laoshiicon;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<PinglunBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<PinglunBean> dataList) {
        this.dataList = dataList;
    }
}
