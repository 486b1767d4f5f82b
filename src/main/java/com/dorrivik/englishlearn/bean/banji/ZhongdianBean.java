/*
 * Describes one key-point entry by its student key-point id, a name and an item count.
 */
package com.dorrivik.englishlearn.bean.banji;

import java.io.Serializable;

public class ZhongdianBean implements Serializable {
    private String xueshengzhongdianid; //学生重点id
    private String name; //名称
    /**
     * The count is text, so totaling entries means parsing each one: "3" and "12" give 15, while
     * joining the strings would give "312".
     */
    private String count; //题目数

    public String getXueshengzhongdianid() {
        return xueshengzhongdianid;
    }

    public void setXueshengzhongdianid(String xueshengzhongdianid) {
        this.xueshengzhongdianid = xueshengzhongdianid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
