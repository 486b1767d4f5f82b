// Stand-in for the app's HTTP server (NOT the real server): the cmds of the wrong-answer book (错题集): the entry lists,
// one entry with its question, removing entries.
// Table (own): cuoti {id, uid, banjiid, type ("1" 未掌握 / "2" 已掌握: the two tabs), name (list text), source ("1" 闯关,
// "2" 作业, "3" 重点练习), useranswer (the answer the user gave, in the Answer rules' format), time, question {the question
// as the app's ZuoyeTixingBean: id, type, url, time, choose[], question1[], question, tigan, answer (correct answer in the
// Answer rules' format), lianxiantype, lianxianQList[], lianxianAList[], lianxianList[], jiangjie, jiangjieurl}}.
// Rows are seeded; the answer cmds of the challenge levels, homework and key practice add theirs with record(...).
// Paths in a question ("/...") are handed out as absolute URLs of this server.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CuotiCmds {

    static void register(StubServer server) {
        server.register("getCuoTiList", CuotiCmds::getCuoTiList);
        server.register("getCuoTibyId", CuotiCmds::getCuoTibyId);
        server.register("editCuoTi", CuotiCmds::editCuoTi);
    }

    /** The kinds of question by type, as an entry's name gives them. */
    private static final List<String> KINDS = Arrays.asList("", "看图选词", "听音选词", "补全单词", "图片填空", "听音补全单词",
            "听音补全句子", "听音选图", "补全句子", "看图排词", "听句补全单词", "听句补全句子", "文章补全单词", "文章选词", "图片选词",
            "连线", "排序", "自定义题型", "", "图形选择");

    /**
     * A wrong answer to keep: a new entry (tab "1" 未掌握) of uid in the class for the question, named by where it was
     * given (set, e.g. "作业 Unit 1 课后作业"), the question's number there and its kind; or the user's entry for the same
     * question of the same source refreshed with the new answer and moved back to tab "1". For the answer cmds of other areas.
     */
    static JsonObject record(Store store, String uid, String banjiid, String source, String set, int number,
                             JsonObject question, String useranswer) {
        synchronized (store) {
            for (JsonObject row : store.where("cuoti", "uid", uid)) {
                if (Store.s(row, "banjiid").equals(banjiid) && Store.s(row, "source").equals(source)
                        && Store.s(row.getAsJsonObject("question"), "id").equals(Store.s(question, "id"))) {
                    row.addProperty("type", "1");
                    row.addProperty("useranswer", useranswer);
                    row.addProperty("time", CourseCmds.now());
                    return row;
                }
            }
            int type = Store.s(question, "type").matches("\\d+") ? Integer.parseInt(Store.s(question, "type")) : 0;
            String name = (set + " 第" + number + "题 " + (type < KINDS.size() ? KINDS.get(type) : "")).trim();
            JsonObject row = Store.obj("uid", uid, "banjiid", banjiid, "type", "1", "name", name, "source", source,
                    "useranswer", useranswer, "time", CourseCmds.now());
            row.add("question", Store.copy(question));
            return store.insert("cuoti", row);
        }
    }

    // ---- cmds ----

    /** {uid, banjiid, type (tab), nowPage, pageCount} → the user's entries of the class in that tab, newest first, paged. */
    static JsonObject getCuoTiList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("cuoti", "uid", uid)) {
            if (Store.s(row, "banjiid").equals(Store.s(req, "banjiid"))
                    && Store.s(row, "type").equals(Store.s(req, "type"))) {
                rows.add(Store.obj("id", Store.s(row, "id"), "name", Store.s(row, "name")));
            }
        }
        Collections.reverse(rows);
        return Store.page(rows, req);
    }

    /**
     * {uid, id} → CuotiDetailBean: dataList [the entry's question], answer (correct answer), useranswer (the user's
     * earlier answer), jiangjie, jiangjieurl.
     */
    static JsonObject getCuoTibyId(JsonObject req, Store store) {
        JsonObject row = store.find("cuoti", "id", Store.s(req, "id"));
        if (row == null || !Store.s(row, "uid").equals(Store.s(req, "uid"))) {
            return Store.fail("错题不存在");
        }
        JsonObject q = Store.copy(row.getAsJsonObject("question"));
        q.addProperty("url", store.link(Store.s(q, "url")));
        q.addProperty("jiangjieurl", store.link(Store.s(q, "jiangjieurl")));
        if (Store.s(q, "type").equals("7") || Store.s(q, "type").equals("19")) {
            JsonArray choose = new JsonArray(); // 选项是图片
            for (JsonElement c : q.getAsJsonArray("choose")) {
                choose.add(store.link(c.getAsString()));
            }
            q.add("choose", choose);
            q.addProperty("answer", store.link(Store.s(q, "answer")));
        }
        if (q.has("lianxianQList")) {
            for (JsonElement e : q.getAsJsonArray("lianxianQList")) {
                JsonObject lq = e.getAsJsonObject();
                lq.addProperty("wenti", store.link(Store.s(lq, "wenti")));
            }
        }
        JsonArray list = new JsonArray();
        list.add(q);
        JsonObject o = Store.ok();
        o.add("dataList", list);
        o.addProperty("answer", Store.s(q, "answer"));
        o.addProperty("useranswer", Store.s(row, "useranswer"));
        o.addProperty("jiangjie", Store.s(q, "jiangjie"));
        o.addProperty("jiangjieurl", Store.s(q, "jiangjieurl"));
        return o;
    }

    /** {uid, ids} → removes those entries of the user; nothing is removed when one of them is not the user's. */
    static JsonObject editCuoTi(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        List<String> ids = new ArrayList<>();
        if (req.has("ids") && req.get("ids").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("ids")) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            return Store.fail("请选择至少一个错题");
        }
        synchronized (store) {
            for (String id : ids) {
                JsonObject row = store.find("cuoti", "id", id);
                if (row == null || !Store.s(row, "uid").equals(uid)) {
                    return Store.fail("错题不存在");
                }
            }
            for (String id : ids) {
                store.delete("cuoti", "id", id);
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "删除成功");
        return o;
    }
}
