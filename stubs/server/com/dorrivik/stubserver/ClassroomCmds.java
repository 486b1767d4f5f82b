// Stand-in for the app's HTTP server (NOT the real server): the cmds of the class screens: timetable and rescheduling,
// attendance, handouts and their comments, online textbook videos.
// Tables (seeded, operator content): xiaoqu {id, name, sheng, shi, qu, address, phone, lat, lon} (campuses);
// lesson {id (= kechengbiaoid), banjiid, kechengid (the same lesson taught in several classes), name, time
// "yyyy-MM-dd HH:mm"}: a lesson is taken ("1") once its time has passed, else to come ("2"); kaoqin {id, uid, banjiid,
// kechengbiaoid, type "1" 正常 / "2" 迟到 / "3" 请假 / "4" 缺课} (attendance, recorded outside the app); jiangyi {id,
// banjiid, laoshiid, name, content, imageList[] (paths), addtime}; jiaocaiType {id, name, banjiid ("" = every class)};
// jiaocai {id, typeid, name, url (path), image (path)}: a type's videos in order. Written here: tiaoke {id, uid,
// kechengbiaoid, oldbanjiid, newbanjiid, time} (addTiaoKe); jiangyiPinglun {id, jiangyiid, uid, content, time}
// (evaluateJiangYi); jiaocaiUnlock {id, uid, jiaocaiid} (editJiaoCai). Reads banji, laoshi (course area), users.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassroomCmds {

    static void register(StubServer server) {
        server.register("getBanJiKeChengBiao", ClassroomCmds::getBanJiKeChengBiao);
        server.register("getTiaoKeList", ClassroomCmds::getTiaoKeList);
        server.register("getSameBanList", ClassroomCmds::getSameBanList);
        server.register("addTiaoKe", ClassroomCmds::addTiaoKe);
        server.register("getXiaoQuList", ClassroomCmds::getXiaoQuList);
        server.register("getKaoQin", ClassroomCmds::getKaoQin);
        server.register("getJiangYiList", ClassroomCmds::getJiangYiList);
        server.register("getJiangYi", ClassroomCmds::getJiangYi);
        server.register("evaluateJiangYi", ClassroomCmds::evaluateJiangYi);
        server.register("getJiaoCaiTypeList", ClassroomCmds::getJiaoCaiTypeList);
        server.register("getJiaoCaiList", ClassroomCmds::getJiaoCaiList);
        server.register("getJiaoCai", ClassroomCmds::getJiaoCai);
        server.register("editJiaoCai", ClassroomCmds::editJiaoCai);
    }

    // ---- timetable and rescheduling ----

    /** {banjiid} → the class's lessons in order: {id, name, time, type "1" taken / "2" to come}. */
    static JsonObject getBanJiKeChengBiao(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : store.where("lesson", "banjiid", Store.s(req, "banjiid"))) {
            rows.add(Store.obj("id", Store.s(l, "id"), "name", Store.s(l, "name"), "time", Store.s(l, "time"),
                    "type", taken(l) ? "1" : "2"));
        }
        return Store.list(rows);
    }

    /** {uid, banjiid, nowPage, pageCount} → the user's lessons of the class moved to other classes, newest first, paged; id = the new class. */
    static JsonObject getTiaoKeList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.where("tiaoke", "uid", Store.s(req, "uid"))) {
            if (!Store.s(t, "oldbanjiid").equals(Store.s(req, "banjiid"))) {
                continue;
            }
            JsonObject lesson = store.find("lesson", "id", Store.s(t, "kechengbiaoid"));
            JsonObject banji = store.find("banji", "id", Store.s(t, "newbanjiid"));
            JsonObject o = HomeCmds.card(store, banji);
            o.addProperty("kechengname", Store.s(lesson, "name"));
            o.addProperty("shangketime", Store.s(sameLesson(store, lesson, Store.s(banji, "id")), "time"));
            o.addProperty("addtime", Store.s(t, "time"));
            rows.add(o);
        }
        Collections.reverse(rows); // moves of the same minute: the later one first (the sort is stable)
        Collections.sort(rows, (a, b) -> Store.s(b, "addtime").compareTo(Store.s(a, "addtime")));
        return Store.page(rows, req);
    }

    /** {uid, banjiid, xiaoquid ("" = any), kechengbiaoid, nowPage, pageCount} → the other classes where that lesson is still to come, paged. */
    static JsonObject getSameBanList(JsonObject req, Store store) {
        JsonObject lesson = ownLesson(store, Store.s(req, "kechengbiaoid"), Store.s(req, "banjiid"));
        if (lesson == null) {
            return Store.fail("课次不存在");
        }
        String xiaoquid = Store.s(req, "xiaoquid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.table("banji")) {
            if (target(store, lesson, b) != null && (xiaoquid.isEmpty() || Store.s(b, "xiaoquid").equals(xiaoquid))) {
                rows.add(HomeCmds.card(store, b));
            }
        }
        return Store.page(rows, req);
    }

    /** {uid, kechengbiaoid, oldbanjiid, newbanjiid} → the lesson is taken in the new class. */
    static JsonObject addTiaoKe(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty() || store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        JsonObject lesson = ownLesson(store, Store.s(req, "kechengbiaoid"), Store.s(req, "oldbanjiid"));
        if (lesson == null) {
            return Store.fail("课次不存在");
        }
        if (taken(lesson)) {
            return Store.fail("你已经上过该课程了，不能调课了");
        }
        JsonObject banji = store.find("banji", "id", Store.s(req, "newbanjiid"));
        if (banji == null || target(store, lesson, banji) == null) {
            return Store.fail("该班级不能调入");
        }
        for (JsonObject t : store.where("tiaoke", "uid", uid)) {
            if (Store.s(t, "kechengbiaoid").equals(Store.s(lesson, "id"))) {
                return Store.fail("该课次已调过课");
            }
        }
        store.insert("tiaoke", Store.obj("uid", uid, "kechengbiaoid", Store.s(lesson, "id"),
                "oldbanjiid", Store.s(lesson, "banjiid"), "newbanjiid", Store.s(banji, "id"), "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "调课成功");
        return o;
    }

    /** {city} → the city's campuses by district: {qu, list [{id, name}]}. */
    static JsonObject getXiaoQuList(JsonObject req, Store store) {
        Map<String, JsonArray> byQu = new LinkedHashMap<>();
        for (JsonObject x : store.where("xiaoqu", "shi", Store.s(req, "city").trim())) {
            byQu.computeIfAbsent(Store.s(x, "qu"), k -> new JsonArray())
                    .add(Store.obj("id", Store.s(x, "id"), "name", Store.s(x, "name")));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : byQu.entrySet()) {
            JsonObject o = Store.obj("qu", e.getKey());
            o.add("list", e.getValue());
            rows.add(o);
        }
        return Store.list(rows);
    }

    // ---- attendance ----

    /** {uid, banjiid} → name, rate (attended of recorded), late / leave / absent counts, one row per lesson. */
    static JsonObject getKaoQin(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        JsonObject user = store.find("users", "id", uid);
        if (uid.isEmpty() || user == null) {
            return Store.fail("请先登录");
        }
        int[] counts = new int[5];
        JsonArray list = new JsonArray();
        for (JsonObject l : store.where("lesson", "banjiid", Store.s(req, "banjiid"))) {
            String type = "0";
            for (JsonObject k : store.where("kaoqin", "kechengbiaoid", Store.s(l, "id"))) {
                if (Store.s(k, "uid").equals(uid)) {
                    type = Store.s(k, "type");
                }
            }
            counts[Integer.parseInt(type)]++;
            list.add(Store.obj("time", Store.s(l, "time"), "type", type));
        }
        int recorded = counts[1] + counts[2] + counts[3] + counts[4];
        JsonObject o = Store.ok();
        o.addProperty("name", Store.s(user, "name"));
        o.addProperty("rate", (recorded == 0 ? 0 : Math.round((counts[1] + counts[2]) * 100f / recorded)) + "%");
        o.addProperty("late", String.valueOf(counts[2]));
        o.addProperty("qingjia", String.valueOf(counts[3]));
        o.addProperty("queke", String.valueOf(counts[4]));
        o.add("dataList", list);
        return o;
    }

    // ---- handouts ----

    /** {banjiid, nowPage, pageCount} → the class's handouts, newest first, paged: {id, name}. */
    static JsonObject getJiangYiList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : store.where("jiangyi", "banjiid", Store.s(req, "banjiid"))) {
            rows.add(Store.obj("id", Store.s(j, "id"), "name", Store.s(j, "name"), "addtime", Store.s(j, "addtime")));
        }
        Collections.sort(rows, (a, b) -> Store.s(b, "addtime").compareTo(Store.s(a, "addtime")));
        return Store.page(rows, req);
    }

    /** {id, nowPage, pageCount} → the handout (name, content, laoshiicon, imageList) and a page of its comments, newest first. */
    static JsonObject getJiangYi(JsonObject req, Store store) {
        JsonObject j = store.find("jiangyi", "id", Store.s(req, "id"));
        if (j == null) {
            return Store.fail("讲义不存在");
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject p : store.where("jiangyiPinglun", "jiangyiid", Store.s(j, "id"))) {
            JsonObject user = store.find("users", "id", Store.s(p, "uid"));
            String nickname = Store.s(user, "nickname").isEmpty() ? Store.s(user, "name") : Store.s(user, "nickname");
            comments.add(Store.obj("id", Store.s(p, "id"), "nickname", nickname,
                    "icon", store.link(Store.s(user, "icon")), "content", Store.s(p, "content"), "time", Store.s(p, "time")));
        }
        Collections.reverse(comments); // comments of the same minute: the later one first (the sort is stable)
        Collections.sort(comments, (a, b) -> Store.s(b, "time").compareTo(Store.s(a, "time")));
        JsonObject o = Store.page(comments, req);
        o.addProperty("name", Store.s(j, "name"));
        o.addProperty("content", Store.s(j, "content"));
        o.addProperty("laoshiicon", store.link(Store.s(store.find("laoshi", "laoshiid", Store.s(j, "laoshiid")), "icon")));
        JsonArray images = new JsonArray();
        if (j.has("imageList")) {
            for (int i = 0; i < j.getAsJsonArray("imageList").size(); i++) {
                images.add(store.link(j.getAsJsonArray("imageList").get(i).getAsString()));
            }
        }
        o.add("imageList", images);
        return o;
    }

    /** {uid, id (handout), content} → the comment is added. */
    static JsonObject evaluateJiangYi(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty() || store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        if (store.find("jiangyi", "id", Store.s(req, "id")) == null) {
            return Store.fail("讲义不存在");
        }
        if (Store.s(req, "content").trim().isEmpty()) {
            return Store.fail("请填写内容");
        }
        store.insert("jiangyiPinglun", Store.obj("jiangyiid", Store.s(req, "id"), "uid", uid,
                "content", Store.s(req, "content"), "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "评论成功");
        return o;
    }

    // ---- textbook videos ----

    /** {uid, type, banjiid} → the textbook types of the class: {id, name}. */
    static JsonObject getJiaoCaiTypeList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("jiaocaiType")) {
            String banjiid = Store.s(t, "banjiid");
            if (banjiid.isEmpty() || banjiid.equals(Store.s(req, "banjiid"))) {
                rows.add(Store.obj("id", Store.s(t, "id"), "name", Store.s(t, "name")));
            }
        }
        return Store.list(rows);
    }

    /** {uid, banjiid, typeid} → the type's videos in order: {id, name, type "1" open / "2" locked}. */
    static JsonObject getJiaoCaiList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.where("jiaocai", "typeid", Store.s(req, "typeid"))) {
            rows.add(Store.obj("id", Store.s(v, "id"), "name", Store.s(v, "name"),
                    "type", open(store, Store.s(req, "uid"), v) ? "1" : "2"));
        }
        return Store.list(rows);
    }

    /** {uid, id} → the video: {name, url, image}; a locked one is refused. */
    static JsonObject getJiaoCai(JsonObject req, Store store) {
        JsonObject v = store.find("jiaocai", "id", Store.s(req, "id"));
        if (v == null) {
            return Store.fail("视频不存在");
        }
        if (!open(store, Store.s(req, "uid"), v)) {
            return Store.fail("尚未解锁，请观看上一个视频！");
        }
        JsonObject o = Store.ok();
        o.addProperty("name", Store.s(v, "name"));
        o.addProperty("url", store.link(Store.s(v, "url")));
        o.addProperty("image", store.link(Store.s(v, "image")));
        return o;
    }

    /** {uid, id (watched), xid (next, "" for the last), typeid, banjiid} → the next video is unlocked for the user. */
    static JsonObject editJiaoCai(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty() || store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        JsonObject watched = store.find("jiaocai", "id", Store.s(req, "id"));
        if (watched == null || !open(store, uid, watched)) {
            return Store.fail("尚未解锁，请观看上一个视频！");
        }
        JsonObject next = store.find("jiaocai", "id", Store.s(req, "xid"));
        if (next != null && !open(store, uid, next)) {
            store.insert("jiaocaiUnlock", Store.obj("uid", uid, "jiaocaiid", Store.s(next, "id")));
        }
        return Store.ok();
    }

    // ---- helpers ----

    /** The first video of its type is open; any other once unlocked for the user. */
    static boolean open(Store store, String uid, JsonObject video) {
        List<JsonObject> ofType = store.where("jiaocai", "typeid", Store.s(video, "typeid"));
        if (!ofType.isEmpty() && ofType.get(0) == video) {
            return true;
        }
        for (JsonObject u : store.where("jiaocaiUnlock", "uid", uid)) {
            if (Store.s(u, "jiaocaiid").equals(Store.s(video, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The lesson if it belongs to the class, else null. */
    static JsonObject ownLesson(Store store, String id, String banjiid) {
        JsonObject l = store.find("lesson", "id", id);
        return l != null && Store.s(l, "banjiid").equals(banjiid) ? l : null;
    }

    /** The same lesson in another class, if still to come there and the class has seats; else null. */
    static JsonObject target(Store store, JsonObject lesson, JsonObject banji) {
        if (Store.s(banji, "id").equals(Store.s(lesson, "banjiid")) || CourseCmds.quota(banji, store) <= 0) {
            return null;
        }
        JsonObject l = sameLesson(store, lesson, Store.s(banji, "id"));
        return l != null && !taken(l) ? l : null;
    }

    static JsonObject sameLesson(Store store, JsonObject lesson, String banjiid) {
        for (JsonObject l : store.where("lesson", "banjiid", banjiid)) {
            if (Store.s(l, "kechengid").equals(Store.s(lesson, "kechengid"))) {
                return l;
            }
        }
        return null;
    }

    static boolean taken(JsonObject lesson) {
        return Store.s(lesson, "time").compareTo(now()) < 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
