/*
 * Describes one goods item on top of BaseResult: a name, a description, an image list, points, a
 * price, the stock and a detail address.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean extends BaseResult implements Serializable {
    private String name; //商品名称
    private String desc; //商品描述
    /**
     * getImageList returns the stored list, so edits made through it change this bean.
     */
    private List<String> imageList; //商品图片
    /**
     * score, price and store are text, so checking that stock covers a request or that points
     * suffice needs numeric parsing first; compared as text, "20" looks smaller than "3".
     */
    private String score; //积分
    private String price; //价格
    private String store; //库存
    private String url; //详情地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
