/*
 * Describes one question of a submitted assignment together with how it was answered and graded.
 * It combines the question content (stem, prompts, options, correct answer, score, media and
 * explanation), the matching-question lists, the user's answer and uploaded images, and the
 * teacher's score, remark and grading time. All scalar values are strings, and each list is stored
 * and returned by reference, so a caller that edits a returned list edits this bean. Nothing here
 * checks that the user's answer fits the question type.
 */
package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;

import java.io.Serializable;
import java.util.List;

public class TijiaoZuoyeDetailBean implements Serializable {
    private String type; //题型
    private String tigan; //题干
    private String question; //问题
    /**
     * question holds a single prompt while question1 holds several; the bean keeps both and does
     * not say which one a given type uses.
     */
    private List<String> question1; //问题列表
    private List<String> choose; //选项
    /**
     * answer is the expected answer and useranswer the submitted one; the bean compares nothing,
     * so any right-or-wrong mark must be worked out from both strings.
     */
    private String answer; //正确答案
    /**
     * score is the full value of the question and lscore the teacher's mark; both are text, so
     * comparing "8" against "10" needs numeric parsing first, since string order would put "10"
     * before "8".
     */
    private String score; //分值
    private String url; //音频/视频地址
    private String bgurl; //背景音频地址
    private List<String> images; //题目图片
    private String time1; //音频时长
    private String time2; //音频时长2
    /**
     * Three durations are kept apart, time1, time2 and hctime, each as unparsed text.
     */
    private String hctime; //合成音频时长
    private String jiangjie; //讲解
    private String jiangjieurl; //讲解地址
    private String lianxiantype; //连线类型
    private List<LianxianQBean> lianxianQList; //连线问题
    private List<LianxianABean> lianxianAList; //连线答案
    /**
     * Four matching lists work together: lianxianQList and lianxianAList hold the two sides,
     * lianxianList the correct answers as LianxianDaanBean, and lianxians the user's answers as
     * LianxiansBean; the bean does not require them to have equal sizes.
     */
    private List<LianxianDaanBean> lianxianList; //连线正确答案
    private List<LianxiansBean> lianxians; //用户连线答案
    private String useranswer; //用户答案
    /**
     * imageList holds the user's uploads and is separate from images, which belong to the
     * question.
     */
    private List<String> imageList; //用户上传图片
    private String lscore; //老师评分
    private String pingyu; //老师评语
    private String pingjiatime; //评价时间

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

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getHctime() {
        return hctime;
    }

    public void setHctime(String hctime) {
        this.hctime = hctime;
    }

    public String getJiangjie() {
        return jiangjie;
    }

    public void setJiangjie(String jiangjie) {
        this.jiangjie = jiangjie;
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

    public List<LianxiansBean> getLianxians() {
        return lianxians;
    }

    public void setLianxians(List<LianxiansBean> lianxians) {
        this.lianxians = lianxians;
    }

    public String getUseranswer() {
        return useranswer;
    }

    public void setUseranswer(String useranswer) {
        this.useranswer = useranswer;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getLscore() {
        return lscore;
    }

    public void setLscore(String lscore) {
        this.lscore = lscore;
    }

    public String getPingyu() {
        return pingyu;
    }

    public void setPingyu(String pingyu) {
        this.pingyu = pingyu;
    }

    public String getPingjiatime() {
        return pingjiatime;
    }

    public void setPingjiatime(String pingjiatime) {
        this.pingjiatime = pingjiatime;
    }

    /**
     * Holds one user matching answer as a string; being static, it needs no enclosing
     * TijiaoZuoyeDetailBean instance and serializes on its own.
     */
    public static class LianxiansBean implements Serializable {
        private String answer; //用户答案

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
