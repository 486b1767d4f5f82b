// Stand-in for the app's HTTP server (NOT the real server): the cmds of the "my" screens: profile, points history,
// customer service, FAQ, feedback, change phone / password, app versions.
// Tables: users (see UserCmds; also qu); jifen {id, uid, type "1".."6", score (signed text), ordernum, time}, newest
// last; kefu {phone} (operator config, first row); faq {id, question, answer}: each question's page is rendered from
// its answer and served at /yingyuapp/a/question/disPlayDetail?id=ID; advise {id, uid, type, content, time};
// banben {type ("1" Android), version (int code), versionnum (name), url (apk path)}.
package com.dorrivik.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class MyCmds {

    static final String FAQ_PAGE = "/yingyuapp/a/question/disPlayDetail?id=";
    static final String SHARE_PAGE = "/yingyuapp/a/yaoqing/disPlayDetail?yaoqingma=";
    static final String HTML = "text/html; charset=utf-8";

    static void register(StubServer server) {
        server.register("getUserInfo", MyCmds::getUserInfo);
        server.register("editUserInfo", MyCmds::editUserInfo);
        server.register("getRecharegeList", MyCmds::getRecharegeList);
        server.register("getCustomer", MyCmds::getCustomer);
        server.register("getQuestionList", MyCmds::getQuestionList);
        server.register("getQuestion", MyCmds::getQuestion);
        server.register("addAdvise", MyCmds::addAdvise);
        server.register("editUserPhone", MyCmds::editUserPhone);
        server.register("editUserPassword", MyCmds::editUserPassword);
        server.register("getVersionList", MyCmds::getVersionList);
    }

    // ---- profile ----

    /** {uid} → UserMessageBean: the profile, the points balance, the invite code and its share page. */
    static JsonObject getUserInfo(JsonObject req, Store store) {
        JsonObject user = store.find("users", "id", Store.s(req, "uid"));
        if (user == null) {
            return Store.fail("用户不存在，请重新登录");
        }
        String code = Store.s(user, "yaoqingma");
        String share = SHARE_PAGE + code;
        store.putFile(share, page("邀请好友", "注册时填写邀请码 " + code + "，一起学英语。"), HTML);
        JsonObject o = Store.ok();
        for (String key : new String[]{"name", "nickname", "score", "yaoqingma", "sheng", "shi", "qu", "nianjiid"}) {
            o.addProperty(key, Store.s(user, key));
        }
        o.addProperty("icon", store.link(Store.s(user, "icon")));
        o.addProperty("nianji", Store.s(store.find("nianji", "id", Store.s(user, "nianjiid")), "name"));
        o.addProperty("shareurl", store.url(share));
        return o;
    }

    /** {uid, icon, nickname, name, sheng, shi, qu, nianjiid | nianji (name)}: the fields sent are changed. */
    static JsonObject editUserInfo(JsonObject req, Store store) {
        JsonObject user = store.find("users", "id", Store.s(req, "uid"));
        if (user == null) {
            return Store.fail("用户不存在，请重新登录");
        }
        if (req.has("name") && Store.s(req, "name").trim().isEmpty()) {
            return Store.fail("姓名不能为空");
        }
        JsonObject grade = null;
        if (!Store.s(req, "nianjiid").isEmpty()) {
            grade = store.find("nianji", "id", Store.s(req, "nianjiid"));
        } else if (!Store.s(req, "nianji").isEmpty()) {
            grade = store.find("nianji", "name", Store.s(req, "nianji"));
        }
        if (grade == null && (req.has("nianjiid") || req.has("nianji"))) {
            return Store.fail("年级不存在");
        }
        for (String key : new String[]{"icon", "nickname", "name", "sheng", "shi", "qu"}) {
            if (req.has(key)) {
                user.addProperty(key, Store.s(req, key).trim());
            }
        }
        if (grade != null) {
            user.addProperty("nianjiid", Store.s(grade, "id"));
        }
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "修改成功");
        return o;
    }

    // ---- points ----

    /** {uid, nowPage, pageCount} → the user's points records, newest first, paged. */
    static JsonObject getRecharegeList(JsonObject req, Store store) {
        if (store.find("users", "id", Store.s(req, "uid")) == null) {
            return Store.fail("用户不存在，请重新登录");
        }
        List<JsonObject> rows = new ArrayList<>(store.where("jifen", "uid", Store.s(req, "uid")));
        Collections.reverse(rows);
        return Store.page(rows, req);
    }

    // ---- customer service ----

    /** {} → the service phone. */
    static JsonObject getCustomer(JsonObject req, Store store) {
        List<JsonObject> rows = store.table("kefu");
        if (rows.isEmpty()) {
            return Store.fail("暂无客服电话");
        }
        JsonObject o = Store.ok();
        o.addProperty("phone", Store.s(rows.get(0), "phone"));
        return o;
    }

    /** {} → the FAQ: question and the url of its page. */
    static JsonObject getQuestionList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject faq : store.table("faq")) {
            String path = FAQ_PAGE + Store.s(faq, "id");
            store.putFile(path, page(Store.s(faq, "question"), Store.s(faq, "answer")), HTML);
            rows.add(Store.obj("id", Store.s(faq, "id"), "question", Store.s(faq, "question"),
                    "url", store.url(path)));
        }
        return Store.list(rows);
    }

    /** {id} → one FAQ: question and answer. */
    static JsonObject getQuestion(JsonObject req, Store store) {
        JsonObject faq = store.find("faq", "id", Store.s(req, "id"));
        if (faq == null) {
            return Store.fail("问题不存在");
        }
        JsonObject o = Store.ok();
        o.addProperty("question", Store.s(faq, "question"));
        o.addProperty("answer", Store.s(faq, "answer"));
        return o;
    }

    /** {type, uid, content} → stored feedback. */
    static JsonObject addAdvise(JsonObject req, Store store) {
        String content = Store.s(req, "content").trim();
        if (content.isEmpty()) {
            return Store.fail("请填写内容");
        }
        store.insert("advise", Store.obj("uid", Store.s(req, "uid"), "type", Store.s(req, "type"),
                "content", content, "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "提交成功，感谢您的反馈");
        return o;
    }

    // ---- account settings ----

    /** {uid, phone (new), code (sent to the new phone by sendSms)} → the account logs in with the new phone. */
    static JsonObject editUserPhone(JsonObject req, Store store) {
        JsonObject user = store.find("users", "id", Store.s(req, "uid"));
        String phone = Store.s(req, "phone").trim();
        if (user == null) {
            return Store.fail("用户不存在，请重新登录");
        }
        JsonObject sms = UserCmds.validCode(store, phone, Store.s(req, "code"));
        if (sms == null) {
            return Store.fail("验证码错误或已过期");
        }
        JsonObject other = store.find("users", "phone", phone);
        if (other != null && other != user) {
            return Store.fail("该手机号已被其他账号使用");
        }
        sms.addProperty("used", "1");
        user.addProperty("phone", phone);
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "手机号修改成功");
        return o;
    }

    /** {uid, password (MD5 of the old one), newpassword (MD5)} → the account logs in with the new password. */
    static JsonObject editUserPassword(JsonObject req, Store store) {
        JsonObject user = store.find("users", "id", Store.s(req, "uid"));
        if (user == null) {
            return Store.fail("用户不存在，请重新登录");
        }
        if (!Store.s(user, "password").equals(Store.s(req, "password"))) {
            return Store.fail("原密码错误");
        }
        if (Store.s(req, "newpassword").isEmpty()) {
            return Store.fail("新密码不能为空");
        }
        user.addProperty("password", Store.s(req, "newpassword"));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "密码修改成功");
        return o;
    }

    /** {type} → the versions published for that platform, newest (highest version) first. */
    static JsonObject getVersionList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.where("banben", "type", Store.s(req, "type"))) {
            rows.add(Store.obj("version", Store.s(v, "version"), "versionnum", Store.s(v, "versionnum"),
                    "url", store.link(Store.s(v, "url"))));
        }
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(Store.s(b, "version")),
                Integer.parseInt(Store.s(a, "version"))));
        return Store.list(rows);
    }

    // ---- helpers ----

    private static byte[] page(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
