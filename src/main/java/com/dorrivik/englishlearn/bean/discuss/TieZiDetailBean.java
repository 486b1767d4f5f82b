package com.dorrivik.englishlearn.bean.discuss;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class TieZiDetailBean extends BaseResult implements Serializable {
    private String title; //标题
    private String nickname; //昵称
    private String icon; //头像
    private String addtime; //发布时间
    private String content; //内容
    private List<String> imageList; //图片列表
    private List<PinglunBean> dataList; //评论列表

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
