/*
 * Describes one assignment question: its id, type, stem, prompts, options, correct answer, score,
 * media address and duration, explanation address, the matching-question lists and extra fields
 * for custom questions. Scalars are strings, and lists are stored and returned by reference. The
 * four custom-question fields have getters but no setters.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;

import java.io.Serializable;
import java.util.List;

public class ZuoyeTixingBean implements Serializable {
    /**
     * Unlike TijiaoZuoyeDetailBean, this bean carries a question id, so each element of
     * CuotiDetailBean's list can be told apart by it.
     */
    private String id; //题目id
    private String type; //题型
    private String tigan; //题干
    private String question; //问题
    private List<String> question1; //问题列表
    private List<String> choose; //选项
    private String answer; //正确答案
    private String score; //分值
    private String url; //音频/视频地址
    /**
     * time is the single audio duration for normal questions, while time1 and time2 serve the
     * custom fields; all are unparsed text.
     */
    private String time; //音频时长
    private String jiangjieurl; //讲解地址
    private String lianxiantype; //连线类型
    private List<LianxianQBean> lianxianQList; //连线问题
    private List<LianxianABean> lianxianAList; //连线答案
    /**
     * lianxianQList and lianxianAList hold the two sides and lianxianList the correct answers;
     * their sizes are not checked against each other.
     */
    private List<LianxianDaanBean> lianxianList; //连线正确答案
    /**
     * bgurl, time1, time2 and images have no setter anywhere in this class, so only code that
     * writes private fields directly, such as a reflection-based JSON parser, can fill them;
     * otherwise their getters return null.
     */
    private String bgurl; //自定义题：背景音乐地址
    private String time1; //自定义题：音频时长
    private String time2; //自定义题：背景音乐时长
    /**
     * getImages returns the stored list itself, so edits made through it change this bean.
     */
    private List<String> images; //自定义题：老师的图片

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTigan() {
        return tigan;
    }

    public void setTigan(String tigan) {
        this.tigan = tigan;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getQuestion1() {
        return question1;
    }

    public void setQuestion1(List<String> question1) {
        this.question1 = question1;
    }

    public List<String> getChoose() {
        return choose;
    }

    public void setChoose(List<String> choose) {
        this.choose = choose;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJiangjieurl() {
        return jiangjieurl;
    }

    public void setJiangjieurl(String jiangjieurl) {
        this.jiangjieurl = jiangjieurl;
    }

    public String getLianxiantype() {
        return lianxiantype;
    }

    public void setLianxiantype(String lianxiantype) {
        this.lianxiantype = lianxiantype;
    }

    public List<LianxianQBean> getLianxianQList() {
        return lianxianQList;
    }

    public void setLianxianQList(List<LianxianQBean> lianxianQList) {
        this.lianxianQList = lianxianQList;
    }

    public List<LianxianABean> getLianxianAList() {
        return lianxianAList;
    }

    public void setLianxianAList(List<LianxianABean> lianxianAList) {
        this.lianxianAList = lianxianAList;
    }

    public List<LianxianDaanBean> getLianxianList() {
        return lianxianList;
    }

    public void setLianxianList(List<LianxianDaanBean> lianxianList) {
        this.lianxianList = lianxianList;
    }

    public String getBgurl() {
        return bgurl;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public List<String> getImages() {
        return images;
    }
}
