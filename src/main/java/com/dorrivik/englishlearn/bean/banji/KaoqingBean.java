/*
 * Summarizes one person's attendance on top of BaseResult: a name, a rate, counts of late, leave
 * and missed classes, and a list of per-entry KaoqinDetailBean records.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class KaoqingBean extends BaseResult implements Serializable {
    private String name; //姓名
    /**
     * The rate and the three counts are stored as text; the bean neither derives the rate from the
     * counts nor checks that they agree with dataList.
     */
    private String rate; //出勤率
    private String late; //迟到次数
    private String qingjia; //请假次数
    private String queke; //缺课次数
    private List<KaoqinDetailBean> dataList; //考勤列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getQingjia() {
        return qingjia;
    }

    public void setQingjia(String qingjia) {
        this.qingjia = qingjia;
    }

    public String getQueke() {
        return queke;
    }

    public void setQueke(String queke) {
        this.queke = queke;
    }

    public List<KaoqinDetailBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<KaoqinDetailBean> dataList) {
        this.dataList = dataList;
    }
}
