/*
 * Carries request parameters as a flat set of optional fields, each filled through its own setter.
 * Every value except lianxianList, imagelist and ids is a String, numbers such as page indexes and
 * scores included. The setters do no checks and store whatever they get, null included. Apart from
 * pickUpTime, nothing reads the fields back, so they leave the object only through reflection, as
 * a Gson converter does. With a default Gson, such as the one ApiFactory installs, fields that are
 * still null are left out of the JSON.
 */
package com.dorrivik.englishlearn.http;

import com.dorrivik.englishlearn.bean.banji.LianxianBean;

import java.util.List;

/**
 * When serialized by a default Gson, JSON keys are the field names exactly, so renaming a field
 * changes the key sent to the server.
 */
public class BaseReq {

    private String cmd;//  命令
    private String nowPage;//  当前页数
    /**
     * Kept as text; UrlConstant.pageCount supplies "10" in the same form.
     */
    private String pageCount;//  每页请求条数
    private String phone;//  手机号
    private String password;//  密码
    private String yaoqingma;//  邀请码
    private String uid;
    private String code;//  验证码
    private String token;//  token
    /**
     * Distinct from nickname below: the two differ only in case, are separate fields with separate
     * setters, and would go out as two different JSON keys.
     */
    private String nickName;//  昵称
    private String thirdUid;//  第三方登录唯一标识
    private String icon;//  头像
    private String type;//  类型
    private String id;//  id
    private String banjiid;//  班级id
    private String kemuid;//  科目id
    private String typeid;//  类型id
    private String banciid;//  班次id
    private String xueqiid;//  学期id
    private String nianjiid;//  年级id
    private String xiaoquid;//  校区id
    private String laoshid;//  老师id
    private String orderid;//  订单id
    private String image1;//  图片1
    private String image2;//  图片2
    private String image3;//  图片3
    private String image4;//  图片4
    private String image5;//  图片5
    private String title;//  标题
    private String content;//  内容
    private String newpassword;//  新密码
    private String oldbanjiid;//  原班级id
    private String newbanjiid;//  新班级id
    private String name;
    private String sheng;
    private String shi;
    private String qu;
    /**
     * See nickName above; setNickname fills this one and setNickName the other.
     */
    private String nickname;
    private String nianji;
    private String number;
    private String ordermoney;
    private String orderscore;
    private String goodsid;
    private String pickUpTime;
    private String image8;
    private String image9;
    private String xueshengchuangguanid;
    /**
     * Goes out as a JSON array of LianxianBean objects; null leaves the key out entirely, while an
     * empty list sends [].
     */
    private List<LianxianBean> lianxianList;
    private String answer;
    private String nextid;
    private String xid;
    private String daan;
    private String time;
    /**
     * A list of image strings, independent of the fixed image1 to image9 slots; setting one form
     * does not touch the other.
     */
    private List<String> imagelist;
    private String score;//  得分
    private String voice;//  语音
    private String xueshengzuoyeid;//  作业id
    private String zuoyeid;//  作业id
    private String kechengbiaoid;//  课程表id
    private String hctime;
    /**
     * Several ids as a list, separate from the single id field.
     */
    private List<String> ids;
    private String city;

    public void setHctime(String hctime) {
        this.hctime = hctime;
    }

    public void setKechengbiaoid(String kechengbiaoid) {
        this.kechengbiaoid = kechengbiaoid;
    }


    public void setZuoyeid(String zuoyeid) {
        this.zuoyeid = zuoyeid;
    }

    public void setXueshengzuoyeid(String xueshengzuoyeid) {
        this.xueshengzuoyeid = xueshengzuoyeid;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes made to that list before
     * serialization show up in the request; setLianxianList and setIds behave the same way.
     */
    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setDaan(String daan) {
        this.daan = daan;
    }

    public void setNextid(String nextid) {
        this.nextid = nextid;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setLianxianList(List<LianxianBean> lianxianList) {
        this.lianxianList = lianxianList;
    }

    public void setXueshengchuangguanid(String xueshengchuangguanid) {
        this.xueshengchuangguanid = xueshengchuangguanid;
    }



    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setOrderscore(String orderscore) {
        this.orderscore = orderscore;
    }

    public void setOrdermoney(String ordermoney) {
        this.ordermoney = ordermoney;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setOldbanjiid(String oldbanjiid) {
        this.oldbanjiid = oldbanjiid;
    }

    public void setNewbanjiid(String newbanjiid) {
        this.newbanjiid = newbanjiid;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * Assigns image6, which is declared further down with image7; Java resolves fields regardless
     * of declaration order.
     */
    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public void setImage7(String image7) {
        this.image7 = image7;
    }

    public void setImage8(String image8) {
        this.image8 = image8;
    }

    public void setImage9(String image9) {
        this.image9 = image9;
    }

    private String image6;
    private String image7;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setLaoshid(String laoshid) {
        this.laoshid = laoshid;
    }


    public void setXiaoquid(String xiaoquid) {
        this.xiaoquid = xiaoquid;
    }

    public void setNianjiid(String nianjiid) {
        this.nianjiid = nianjiid;
    }

    public void setXueqiid(String xueqiid) {
        this.xueqiid = xueqiid;
    }

    public void setBanciid(String banciid) {
        this.banciid = banciid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setKemuid(String kemuid) {
        this.kemuid = kemuid;
    }

    public void setBanjiid(String banjiid) {
        this.banjiid = banjiid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes the page number as text, e.g. setNowPage(String.valueOf(2)) stores "2".
     */
    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    /**
     * UrlConstant.pageCount already holds "10" as a String, so it can be passed directly.
     */
    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }


    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setYaoqingma(String yaoqingma) {
        this.yaoqingma = yaoqingma;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The only getter in the class, so pickUpTime is the one value callers can read back after
     * setting it.
     */
    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }
}
