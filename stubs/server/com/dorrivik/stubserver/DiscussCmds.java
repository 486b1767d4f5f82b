// Stand-in for the app's HTTP server (NOT the real server): the cmds of the Forum and Messages tabs: notices, post types,
// posts (write, list, read, reply, delete), the user's classes (= chat groups), their members, system notices.
// Tables (seeded, operator content): gonggao {id, title, content}; forumType {id, name}; tongzhi {id, uid ("" = every
// user), title, content, type ("4" a class notice: banjiid), banjiid, time}; enrollments {id, uid, banjiid}: the
// students of each class (the Messages tab's groups and their members, with the class's teachers). Written here:
// forum {id, uid, typeid, title, content, images (paths or URLs, comma-separated), addtime}; forumReply {id, forumid,
// uid, content, time}. Newest rows come first (highest id); authors' nickname (else name) and icon come from users.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class DiscussCmds {

    static void register(StubServer server) {
        server.register("getGongGao", DiscussCmds::getGongGao);
        server.register("getForumTypeList", DiscussCmds::getForumTypeList);
        server.register("getForumList", DiscussCmds::getForumList);
        server.register("getUserForumList", DiscussCmds::getUserForumList);
        server.register("addForum", DiscussCmds::addForum);
        server.register("getForum", DiscussCmds::getForum);
        server.register("evaluateForum", DiscussCmds::evaluateForum);
        server.register("deleteForum", DiscussCmds::deleteForum);
        server.register("getUserBanJi", DiscussCmds::getUserBanJi);
        server.register("getGroupNum", DiscussCmds::getGroupNum);
        server.register("getTongZhiList", DiscussCmds::getTongZhiList);
    }

    // ---- forum ----

    /** {} → notices, newest first: {title, content}. */
    static JsonObject getGongGao(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : newestFirst(store.table("gonggao"))) {
            rows.add(Store.obj("title", Store.s(g, "title"), "content", Store.s(g, "content")));
        }
        return Store.list(rows);
    }

    /** {} → post types {id, name}. */
    static JsonObject getForumTypeList(JsonObject req, Store store) {
        return HomeCmds.dict(store, "forumType");
    }

    /** {typeid, nowPage, pageCount} → the type's posts, newest first, paged. */
    static JsonObject getForumList(JsonObject req, Store store) {
        return Store.page(posts(store, store.where("forum", "typeid", Store.s(req, "typeid"))), req);
    }

    /** {uid, nowPage, pageCount} → the user's posts, newest first, paged. */
    static JsonObject getUserForumList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        return Store.page(posts(store, store.where("forum", "uid", uid)), req);
    }

    /** {uid, typeid, title, content, imagelist (uploaded image URLs)} → a new post. */
    static JsonObject addForum(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        if (store.find("forumType", "id", Store.s(req, "typeid")) == null) {
            return Store.fail("请选择分类");
        }
        if (Store.s(req, "title").trim().isEmpty() || Store.s(req, "content").trim().isEmpty()) {
            return Store.fail("请填写内容");
        }
        List<String> images = new ArrayList<>();
        JsonElement list = req.get("imagelist");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String url = e.getAsString();
                // keep uploads as server paths, so they are handed out at whatever address the app uses
                images.add(url.startsWith(store.baseUrl()) ? url.substring(store.baseUrl().length() - 1) : url);
            }
        }
        store.insert("forum", Store.obj("uid", uid, "typeid", Store.s(req, "typeid"), "title", Store.s(req, "title"),
                "content", Store.s(req, "content"), "images", String.join(",", images), "addtime", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "发布成功");
        return o;
    }

    /** {id, nowPage, pageCount} → the post (TieZiDetailBean) with its images and a page of its replies, newest first. */
    static JsonObject getForum(JsonObject req, Store store) {
        JsonObject post = store.find("forum", "id", Store.s(req, "id"));
        if (post == null) {
            return Store.fail("帖子不存在");
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : newestFirst(store.where("forumReply", "forumid", Store.s(post, "id")))) {
            JsonObject user = store.find("users", "id", Store.s(r, "uid"));
            replies.add(Store.obj("id", Store.s(r, "id"), "nickname", nickname(user), "icon", store.link(Store.s(user, "icon")),
                    "content", Store.s(r, "content"), "time", Store.s(r, "time")));
        }
        JsonObject o = Store.page(replies, req);
        JsonObject user = store.find("users", "id", Store.s(post, "uid"));
        o.addProperty("title", Store.s(post, "title"));
        o.addProperty("nickname", nickname(user));
        o.addProperty("icon", store.link(Store.s(user, "icon")));
        o.addProperty("addtime", Store.s(post, "addtime"));
        o.addProperty("content", Store.s(post, "content"));
        JsonArray images = new JsonArray();
        for (String image : Store.s(post, "images").split(",")) {
            if (!image.isEmpty()) {
                images.add(store.link(image));
            }
        }
        o.add("imageList", images);
        return o;
    }

    /** {uid, id, content} → a reply to the post. */
    static JsonObject evaluateForum(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        if (store.find("forum", "id", Store.s(req, "id")) == null) {
            return Store.fail("帖子不存在");
        }
        if (Store.s(req, "content").trim().isEmpty()) {
            return Store.fail("请填写内容");
        }
        store.insert("forumReply", Store.obj("forumid", Store.s(req, "id"), "uid", uid,
                "content", Store.s(req, "content"), "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "回复成功");
        return o;
    }

    /** {uid, ids} → the user's listed posts and their replies are deleted; any other id fails the whole call. */
    static JsonObject deleteForum(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        List<String> ids = new ArrayList<>();
        JsonElement list = req.get("ids");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            return Store.fail("请选择帖子");
        }
        for (String id : ids) {
            JsonObject post = store.find("forum", "id", id);
            if (post == null || !Store.s(post, "uid").equals(uid)) {
                return Store.fail("帖子不存在");
            }
        }
        for (String id : ids) {
            store.delete("forum", "id", id);
            store.delete("forumReply", "forumid", id);
        }
        return Store.ok();
    }

    // ---- messages ----

    /** {uid} → the classes the user is enrolled in (their chat groups): {id, banjiname}. */
    static JsonObject getUserBanJi(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.where("enrollments", "uid", uid)) {
            JsonObject banji = store.find("banji", "id", Store.s(e, "banjiid"));
            if (banji != null) {
                rows.add(Store.obj("id", Store.s(banji, "id"), "banjiname", Store.s(banji, "banjiname")));
            }
        }
        return Store.list(rows);
    }

    /** {banjiid} → the class group's members: its teachers, then its students: {id, name, icon}. */
    static JsonObject getGroupNum(JsonObject req, Store store) {
        JsonObject banji = store.find("banji", "id", Store.s(req, "banjiid"));
        if (banji == null) {
            return Store.fail("班级不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String lid : CourseCmds.ids(Store.s(banji, "laoshiids"))) {
            JsonObject l = store.find("laoshi", "laoshiid", lid);
            if (l != null) {
                rows.add(Store.obj("id", Store.s(l, "laoshiid"), "name", Store.s(l, "name"), "icon", store.link(Store.s(l, "icon"))));
            }
        }
        for (JsonObject e : store.where("enrollments", "banjiid", Store.s(banji, "id"))) {
            JsonObject user = store.find("users", "id", Store.s(e, "uid"));
            if (user != null) {
                rows.add(Store.obj("id", Store.s(user, "id"), "name", nickname(user), "icon", store.link(Store.s(user, "icon"))));
            }
        }
        return Store.list(rows);
    }

    /** {uid} → the user's system notices and those for everyone, newest first: {title, content, type, banjiid}. */
    static JsonObject getTongZhiList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : newestFirst(store.table("tongzhi"))) {
            String to = Store.s(t, "uid");
            if (to.isEmpty() || to.equals(uid)) {
                rows.add(Store.obj("title", Store.s(t, "title"), "content", Store.s(t, "content"),
                        "type", Store.s(t, "type"), "banjiid", Store.s(t, "banjiid")));
            }
        }
        return Store.list(rows);
    }

    // ---- helpers ----

    /** Post rows (TieziBean) newest first: {id, title, nickname, icon, time}. */
    private static List<JsonObject> posts(Store store, List<JsonObject> forum) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newestFirst(forum)) {
            JsonObject user = store.find("users", "id", Store.s(p, "uid"));
            rows.add(Store.obj("id", Store.s(p, "id"), "title", Store.s(p, "title"), "nickname", nickname(user),
                    "icon", store.link(Store.s(user, "icon")), "time", Store.s(p, "addtime")));
        }
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, (a, b) -> Long.compare(id(b), id(a)));
        return out;
    }

    private static long id(JsonObject row) {
        try {
            return Long.parseLong(Store.s(row, "id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nickname(JsonObject user) {
        String nickname = Store.s(user, "nickname");
        return nickname.isEmpty() ? Store.s(user, "name") : nickname;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
