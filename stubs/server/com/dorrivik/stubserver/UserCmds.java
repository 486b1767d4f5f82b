// Stand-in for the app's HTTP server (NOT the real server): the cmds of accounts: SMS codes, register, log in (phone, SMS, WeChat), reset password.
// Tables: users {id (= uid), phone, password (MD5 hex as sent, opaque), name, nickname, icon, nianjiid, sheng, shi,
// yaoqingma (own invite code), inviter (uid), thirdUid, token, rongyuntoken, score}; smsCodes {id, phone, code,
// time (ms issued), used "0"/"1"}: no SMS gateway, an issued code is read from this table (as a user reads the text).
// Seeded user: phone 13800000001, password md5("123456") = e10adc3949ba59abbe56e057f20f883e.
// Also keeps jifen {id, uid, type "1".."6", score (signed), ordernum, time}: addScore is every change of a user's points.
package com.dorrivik.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class UserCmds {

    static final long SMS_INTERVAL_MS = 60 * 1000L;       // an unused code blocks a new one for a minute (the app's countdown)
    static final long SMS_VALID_MS = 10 * 60 * 1000L;     // a code is good for ten minutes
    static final int INVITE_SCORE = 10;                   // points for the inviter of a new user

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.register("sendSms", UserCmds::sendSms);
        server.register("checkSms", UserCmds::checkSms);
        server.register("userRegister", UserCmds::userRegister);
        server.register("userLogin", UserCmds::userLogin);
        server.register("thirdLogin", UserCmds::thirdLogin);
        server.register("findUserPassword", UserCmds::findUserPassword);
        server.register("getNianJiList", UserCmds::getNianJiList);
    }

    // ---- cmds ----

    /** {phone} → a fresh 6-digit code in smsCodes (the phone need not be registered). */
    static JsonObject sendSms(JsonObject req, Store store) {
        String phone = Store.s(req, "phone").trim();
        if (phone.isEmpty()) {
            return Store.fail("手机号不能为空");
        }
        long now = System.currentTimeMillis();
        JsonObject last = latestCode(store, phone);
        if (last != null && Store.s(last, "used").equals("0")
                && now - Long.parseLong(Store.s(last, "time")) < SMS_INTERVAL_MS) {
            return Store.fail("验证码发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("smsCodes", Store.obj("phone", phone, "code", code, "time", String.valueOf(now), "used", "0"));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "验证码已发送");
        return o;
    }

    /** {phone, code} → type "1" registered / "2" new phone. Does not use the code up. */
    static JsonObject checkSms(JsonObject req, Store store) {
        String phone = Store.s(req, "phone").trim();
        if (validCode(store, phone, Store.s(req, "code")) == null) {
            return Store.fail("验证码错误或已过期");
        }
        JsonObject o = Store.ok();
        o.addProperty("type", store.find("users", "phone", phone) != null ? "1" : "2");
        return o;
    }

    /** {phone, code, password, yaoqingma, nianjiid, sheng, shi, name, token[, thirdUid]} → a new user, logged in. */
    static JsonObject userRegister(JsonObject req, Store store) {
        String phone = Store.s(req, "phone").trim();
        String thirdUid = Store.s(req, "thirdUid");
        JsonObject sms = validCode(store, phone, Store.s(req, "code"));
        if (sms == null) {
            return Store.fail("验证码错误或已过期");
        }
        if (store.find("users", "phone", phone) != null) {
            return Store.fail("该手机号已经注册过了");
        }
        if (Store.s(req, "password").isEmpty()) {
            return Store.fail("密码不能为空");
        }
        if (!thirdUid.isEmpty() && store.find("users", "thirdUid", thirdUid) != null) {
            return Store.fail("该微信已绑定其他账号");
        }
        JsonObject inviter = null;
        String invite = Store.s(req, "yaoqingma").trim();
        if (!invite.isEmpty()) {
            inviter = store.find("users", "yaoqingma", invite); // unknown code: registered without inviter
        }
        sms.addProperty("used", "1");

        String uid = store.nextId();
        JsonObject user = Store.obj("id", uid, "phone", phone, "password", Store.s(req, "password"),
                "name", Store.s(req, "name"), "nickname", "", "icon", "",
                "nianjiid", Store.s(req, "nianjiid"), "sheng", Store.s(req, "sheng"), "shi", Store.s(req, "shi"),
                "yaoqingma", "EL" + uid, "inviter", inviter == null ? "" : Store.s(inviter, "id"),
                "thirdUid", thirdUid, "token", Store.s(req, "token"), "rongyuntoken", "rytoken-" + uid,
                "score", "0");
        store.insert("users", user);
        if (inviter != null) {
            addScore(store, inviter, "6", INVITE_SCORE, "");
        }
        JsonObject o = loggedIn(user);
        o.addProperty("resultNote", "注册成功");
        return o;
    }

    /** type "1": {phone, password (MD5), token}; type "2": {phone, password = SMS code, token, thirdUid} binds thirdUid. */
    static JsonObject userLogin(JsonObject req, Store store) {
        String phone = Store.s(req, "phone").trim();
        String type = Store.s(req, "type");
        JsonObject user = store.find("users", "phone", phone);
        if (type.equals("1")) {
            if (user == null || !Store.s(user, "password").equals(Store.s(req, "password"))) {
                return Store.fail("账号或密码错误");
            }
        } else if (type.equals("2")) {
            JsonObject sms = validCode(store, phone, Store.s(req, "password"));
            if (sms == null) {
                return Store.fail("验证码错误或已过期");
            }
            if (user == null) {
                return Store.fail("该手机号未注册");
            }
            String thirdUid = Store.s(req, "thirdUid");
            if (thirdUid.isEmpty()) {
                return Store.fail("缺少要绑定的三方账号");
            }
            JsonObject bound = store.find("users", "thirdUid", thirdUid);
            if (bound != null && bound != user) {
                return Store.fail("该微信已绑定其他账号");
            }
            sms.addProperty("used", "1");
            user.addProperty("thirdUid", thirdUid);
        } else {
            return Store.fail("登录类型错误");
        }
        user.addProperty("token", Store.s(req, "token"));
        JsonObject o = loggedIn(user);
        o.addProperty("resultNote", "登录成功");
        return o;
    }

    /** {thirdUid, nickName, icon, token} → type "1" (bound: logged in) or "2" (must bind a phone). */
    static JsonObject thirdLogin(JsonObject req, Store store) {
        String thirdUid = Store.s(req, "thirdUid");
        if (thirdUid.isEmpty()) {
            return Store.fail("缺少三方账号");
        }
        JsonObject user = store.find("users", "thirdUid", thirdUid);
        if (user == null) {
            JsonObject o = Store.ok();
            o.addProperty("type", "2");
            return o;
        }
        user.addProperty("token", Store.s(req, "token"));
        JsonObject o = loggedIn(user);
        o.addProperty("type", "1");
        o.addProperty("resultNote", "登录成功");
        return o;
    }

    /** {phone, code, password (MD5 of the new one)} → the user's password replaced. */
    static JsonObject findUserPassword(JsonObject req, Store store) {
        String phone = Store.s(req, "phone").trim();
        JsonObject sms = validCode(store, phone, Store.s(req, "code"));
        if (sms == null) {
            return Store.fail("验证码错误或已过期");
        }
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            return Store.fail("该手机号未注册");
        }
        if (Store.s(req, "password").isEmpty()) {
            return Store.fail("密码不能为空");
        }
        sms.addProperty("used", "1");
        user.addProperty("password", Store.s(req, "password"));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "密码修改成功");
        return o;
    }

    /** Grades (nianji rows {id, name}), sent by the app through getKeMuList. */
    static JsonObject getNianJiList(JsonObject req, Store store) {
        return Store.list(store.table("nianji"));
    }

    // ---- helpers (also for other areas' cmds that take an SMS code, e.g. editUserPhone) ----

    /** The latest code issued to phone, or null. */
    static JsonObject latestCode(Store store, String phone) {
        List<JsonObject> codes = store.where("smsCodes", "phone", phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** The phone's latest code if it equals code, is unused and unexpired; else null. The caller marks it used. */
    static JsonObject validCode(Store store, String phone, String code) {
        JsonObject last = latestCode(store, phone);
        if (last == null || code.isEmpty() || !Store.s(last, "code").equals(code.trim())
                || Store.s(last, "used").equals("1")
                || System.currentTimeMillis() - Long.parseLong(Store.s(last, "time")) > SMS_VALID_MS) {
            return null;
        }
        return last;
    }

    /** Changes user's score by score (negative when spent) with its points record: type, and ordernum for an order. */
    static void addScore(Store store, JsonObject user, String type, int score, String ordernum) {
        store.insert("jifen", Store.obj("uid", Store.s(user, "id"), "type", type, "score", (score < 0 ? "" : "+") + score,
                "ordernum", ordernum, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        int old = Store.s(user, "score").isEmpty() ? 0 : Integer.parseInt(Store.s(user, "score"));
        user.addProperty("score", String.valueOf(old + score));
    }

    /** ok() + the fields the app stores after a log in: uid, shi (city), rongyuntoken. */
    private static JsonObject loggedIn(JsonObject user) {
        JsonObject o = Store.ok();
        o.addProperty("uid", Store.s(user, "id"));
        o.addProperty("shi", Store.s(user, "shi"));
        o.addProperty("rongyuntoken", Store.s(user, "rongyuntoken"));
        return o;
    }
}
