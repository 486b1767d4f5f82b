/*
 * Serializable record pairing one string with a list of ShiBean entries, giving a two-level
 * grouping whose third level lives inside each ShiBean. Both fields use plain getters and setters.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;
import java.util.List;

public class ShenshiquBean implements Serializable {
    private String sheng; //省份
    /**
     * The list reference is stored as given and is not copied, and it is null until set.
     */
    private List<ShiBean> shiList; //城市

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public List<ShiBean> getShiList() {
        return shiList;
    }

    public void setShiList(List<ShiBean> shiList) {
        this.shiList = shiList;
    }
}
