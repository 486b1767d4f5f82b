// Stand-in for the app's HTTP server (NOT the real server): the cmds of key practice (重点练习): the practice sets of a
// class, their questions and the graded answers.
// Tables (seeded, operator content): zhongdian {id, banjiid, name}: a class's practice sets; zhongdianTi {id,
// zhongdianid, type, url, time, question, tigan, question1[], choose[], answer, jiangjie, jiangjieurl, lianxiantype,
// lianxianQList[{lianxianid, wenti, time}], lianxianAList[{lianxianid, daan}], lianxianList[{daan}]}: a set's questions
// in order; a matching pair is right when both sides carry the same lianxianid (paths starting with "/" are served here
// and handed out as absolute URLs). Written here: xueshengZhongdian {id = xueshengzhongdianid, uid, zhongdianid}, made
// for a user the first time the sets are listed; zhongdianDaan {id, xueshengzhongdianid, tiid, uid, daan, type "1"
// right / "2" wrong}: the user's latest answer to each question.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ZhongdianCmds {

    static void register(StubServer server) {
        server.register("getZhongDianList", ZhongdianCmds::getZhongDianList);
        server.register("getZhongDianTiList", ZhongdianCmds::getZhongDianTiList);
        server.register("saveZhongDianTi", ZhongdianCmds::saveZhongDianTi);
    }

    // ---- cmds ----

    /** {uid, banjiid} → the class's sets as the user's: {xueshengzhongdianid, name, count (questions)}. */
    static JsonObject getZhongDianList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject set : store.where("zhongdian", "banjiid", Store.s(req, "banjiid"))) {
            String zhongdianid = Store.s(set, "id");
            JsonObject mine = null;
            for (JsonObject x : store.where("xueshengZhongdian", "uid", uid)) {
                if (Store.s(x, "zhongdianid").equals(zhongdianid)) {
                    mine = x;
                }
            }
            if (mine == null) {
                mine = store.insert("xueshengZhongdian", Store.obj("uid", uid, "zhongdianid", zhongdianid));
            }
            rows.add(Store.obj("xueshengzhongdianid", Store.s(mine, "id"), "name", Store.s(set, "name"),
                    "count", String.valueOf(store.where("zhongdianTi", "zhongdianid", zhongdianid).size())));
        }
        return Store.list(rows);
    }

    /** {id = xueshengzhongdianid} → the set's questions (ZuoyeTixingBean) + number (their count). */
    static JsonObject getZhongDianTiList(JsonObject req, Store store) {
        JsonObject mine = store.find("xueshengZhongdian", "id", Store.s(req, "id"));
        if (mine == null) {
            return Store.fail("重点练习不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : store.where("zhongdianTi", "zhongdianid", Store.s(mine, "zhongdianid"))) {
            JsonObject q = Store.copy(row);
            q.remove("zhongdianid");
            q.remove("jiangjie"); // handed out with the graded answer
            for (String key : new String[]{"url", "answer", "jiangjieurl"}) {
                if (q.has(key)) {
                    q.addProperty(key, store.link(Store.s(q, key)));
                }
            }
            if (q.has("choose")) {
                JsonArray choose = new JsonArray(); // 听音选图、看图选图：选项是图片
                for (JsonElement c : q.getAsJsonArray("choose")) {
                    choose.add(store.link(c.getAsString()));
                }
                q.add("choose", choose);
            }
            if (q.has("lianxianQList")) {
                for (JsonElement e : q.getAsJsonArray("lianxianQList")) {
                    JsonObject lq = e.getAsJsonObject();
                    lq.addProperty("wenti", store.link(Store.s(lq, "wenti")));
                }
            }
            items.add(q);
        }
        JsonObject o = Store.list(items);
        o.addProperty("number", String.valueOf(items.size()));
        return o;
    }

    /**
     * {uid, id (question), banjiid, type, daan, lianxianList[{questionid, answerid}]} → graded against the question's
     * answer in the form the practice screen sends it: type "1" right / "2" wrong, answer (image URL for 7 and 19),
     * jiangjie, jiangjieurl. The answer is kept as the user's latest for that question.
     */
    static JsonObject saveZhongDianTi(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        JsonObject ti = store.find("zhongdianTi", "id", Store.s(req, "id"));
        if (ti == null) {
            return Store.fail("题目不存在");
        }
        JsonObject mine = null;
        for (JsonObject x : store.where("xueshengZhongdian", "uid", uid)) {
            if (Store.s(x, "zhongdianid").equals(Store.s(ti, "zhongdianid"))) {
                mine = x;
            }
        }
        if (mine == null) {
            return Store.fail("重点练习不存在");
        }
        String daan = Store.s(req, "daan");
        String type = right(ti, daan, req.has("lianxianList") && req.get("lianxianList").isJsonArray()
                ? req.getAsJsonArray("lianxianList") : new JsonArray()) ? "1" : "2";

        String tiid = Store.s(ti, "id");
        for (JsonObject d : store.where("zhongdianDaan", "xueshengzhongdianid", Store.s(mine, "id"))) {
            if (Store.s(d, "tiid").equals(tiid)) {
                store.table("zhongdianDaan").remove(d);
            }
        }
        store.insert("zhongdianDaan", Store.obj("xueshengzhongdianid", Store.s(mine, "id"), "tiid", tiid,
                "uid", uid, "daan", daan, "type", type));
        if (type.equals("2")) {
            JsonObject set = store.find("zhongdian", "id", Store.s(ti, "zhongdianid"));
            CuotiCmds.record(store, uid, Store.s(set, "banjiid"), "3", "重点练习 " + Store.s(set, "name"),
                    store.where("zhongdianTi", "zhongdianid", Store.s(set, "id")).indexOf(ti) + 1, ti, daan);
        }

        JsonObject o = Store.ok();
        o.addProperty("type", type);
        o.addProperty("answer", store.link(Store.s(ti, "answer")));
        o.addProperty("jiangjie", Store.s(ti, "jiangjie"));
        o.addProperty("jiangjieurl", store.link(Store.s(ti, "jiangjieurl")));
        return o;
    }

    // ---- grading ----

    /**
     * The answer as the practice screen builds it: fill-ins (3-6, 8-12) all cells run together; sorting (16) every
     * word followed by one space; picture choices (7, 19) the chosen image's URL; matching (15) every question item
     * paired with the answer item of the same lianxianid; the others the chosen option's text.
     */
    static boolean right(JsonObject ti, String daan, JsonArray pairs) {
        String answer = Store.s(ti, "answer");
        switch (Store.s(ti, "type")) {
            case "3": case "4": case "5": case "6": case "8": case "9": case "10": case "11": case "12":
                return daan.equals(answer.replace(" ", ""));
            case "16":
                StringBuilder words = new StringBuilder();
                for (String w : answer.trim().split("\\s+")) {
                    words.append(w).append(' ');
                }
                return daan.equals(words.toString());
            case "7": case "19":
                return !answer.isEmpty()
                        && daan.substring(daan.lastIndexOf('/') + 1).equals(answer.substring(answer.lastIndexOf('/') + 1));
            case "15":
                Set<String> questions = new HashSet<>();
                if (ti.has("lianxianQList")) {
                    for (JsonElement q : ti.getAsJsonArray("lianxianQList")) {
                        questions.add(Store.s(q.getAsJsonObject(), "lianxianid"));
                    }
                }
                Set<String> paired = new HashSet<>();
                for (JsonElement p : pairs) {
                    JsonObject pair = p.getAsJsonObject();
                    if (!Store.s(pair, "questionid").equals(Store.s(pair, "answerid"))) {
                        return false;
                    }
                    paired.add(Store.s(pair, "questionid"));
                }
                return pairs.size() == questions.size() && paired.equals(questions);
            default:
                return daan.equals(answer);
        }
    }
}
