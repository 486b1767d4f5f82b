/*
 * Carries the details of a wrongly answered item on top of BaseResult: a list of ZuoyeTixingBean
 * questions, the user's own answer and an explanation video address.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class CuotiDetailBean extends BaseResult implements Serializable {
    private List<ZuoyeTixingBean> dataList; //错题题目
    /**
     * One answer string sits beside a whole list of questions; the bean does not tie it to any
     * single element of dataList.
     */
    private String useranswer; //我的答案
    private String jiangjieurl; //讲解视频地址

    public List<ZuoyeTixingBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ZuoyeTixingBean> dataList) {
        this.dataList = dataList;
    }

    public String getUseranswer() {
        return useranswer;
    }

    public void setUseranswer(String useranswer) {
        this.useranswer = useranswer;
    }

    public String getJiangjieurl() {
        return jiangjieurl;
    }

    public void setJiangjieurl(String jiangjieurl) {
        this.jiangjieurl = jiangjieurl;
    }
}
