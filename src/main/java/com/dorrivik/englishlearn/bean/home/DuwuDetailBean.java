/*
 * Adds to BaseResult one list of HuiBenBean items, one per page, which is stored and returned by
 * reference.
 */
package com.dorrivik.englishlearn.bean.home;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class DuwuDetailBean extends BaseResult implements Serializable {
    private List<HuiBenBean> dataList; //绘本每一页

    public List<HuiBenBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HuiBenBean> dataList) {
        this.dataList = dataList;
    }
}
