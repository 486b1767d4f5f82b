// Stand-in for the app's HTTP server (NOT the real server): the cmds of the challenge levels (闯关): the level map, a
// level's questions, saving and grading answers, the level result with its reward, the class ranking.
// Tables (seeded, operator content): chuangguan {id, banjiid, guanqia (level no.), status ("2" published, "1" draft),
// number (right answers needed to pass), score (reward points for the first pass), type ("1" the level ends a stage:
// the app shows the reward screen), tiku (question ids, comma-separated, in order)}; chuangguanTi {id, type ("1".."16"),
// url (path), time (ms), choose[], question1[] ("_" = blank), question, tigan, score, lianxiantype, lianxianQList[],
// lianxianAList[], answer (in the app's format: option text / slots joined / image path / words each + " "),
// duiying [{questionid, answerid}] (type 15's right pairs)}; cgStudents {uid, banjiid, score}: the class's students on
// the ranking (named and pictured as users has them) and their points. Written here: xueshengChuangguan
// {id = xueshengchuangguanid, uid, banjiid, chuangguanid, type ("1" open, "2" locked), passed ("1"/"0")}, made lazily
// (level "1" open);
// chuangguanDati {id, uid, xueshengchuangguanid, tiid, answer, right "1"/"0"}: one row per question of the latest
// attempt at a level (a new attempt replaces them); users.score (with its jifen row) and cgStudents.score get the
// first-pass reward.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChuangguanCmds {

    static void register(StubServer server) {
        server.register("getUserChuangguanList", ChuangguanCmds::getUserChuangguanList);
        server.register("getCGList", ChuangguanCmds::getCGList);
        server.register("saveUserCGTiku", ChuangguanCmds::saveUserCGTiku);
        server.register("getUserCGResult", ChuangguanCmds::getUserCGResult);
        server.register("getCGPaiMing", ChuangguanCmds::getCGPaiMing);
    }

    // ---- cmds ----

    /** {uid, banjiid} → the class's levels in order with the user's state: xueshengchuangguanid, type, guanqia, status. */
    static JsonObject getUserChuangguanList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        JsonObject err = CourseCmds.checkUserAndClass(uid, Store.s(req, "banjiid"), store);
        if (err != null) {
            return err;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject level : levels(store, Store.s(req, "banjiid"))) {
            JsonObject mine = studentLevel(store, uid, level);
            rows.add(Store.obj("xueshengchuangguanid", Store.s(mine, "id"), "type", Store.s(mine, "type"),
                    "guanqia", Store.s(level, "guanqia"), "status", Store.s(level, "status")));
        }
        return Store.list(rows);
    }

    /** {uid, banjiid, xueshengchuangguanid} → an open level's questions (a new attempt) + number (pass mark). */
    static JsonObject getCGList(JsonObject req, Store store) {
        JsonObject mine = ownLevel(store, req);
        if (mine == null) {
            return Store.fail("关卡不存在");
        }
        JsonObject level = store.find("chuangguan", "id", Store.s(mine, "chuangguanid"));
        if (!Store.s(mine, "type").equals("1")) {
            return Store.fail("请完成上一关！");
        }
        store.delete("chuangguanDati", "xueshengchuangguanid", Store.s(mine, "id"));
        List<JsonObject> items = new ArrayList<>();
        for (String tiid : CourseCmds.ids(Store.s(level, "tiku"))) {
            JsonObject ti = store.find("chuangguanTi", "id", tiid);
            if (ti == null) {
                continue;
            }
            store.insert("chuangguanDati", Store.obj("uid", Store.s(mine, "uid"),
                    "xueshengchuangguanid", Store.s(mine, "id"), "tiid", tiid, "answer", "", "right", "0"));
            items.add(shown(store, ti));
        }
        JsonObject o = Store.list(items);
        o.addProperty("number", Store.s(level, "number"));
        return o;
    }

    /** {uid, id (question), type, answer, lianxianList} → graded and kept in the user's latest attempt holding it. */
    static JsonObject saveUserCGTiku(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        JsonObject slot = null;
        for (JsonObject row : store.where("chuangguanDati", "uid", uid)) {
            if (Store.s(row, "tiid").equals(Store.s(req, "id"))) {
                slot = row; // the latest attempt's row comes last
            }
        }
        JsonObject ti = store.find("chuangguanTi", "id", Store.s(req, "id"));
        if (slot == null || ti == null) {
            return Store.fail("题目不存在");
        }
        JsonArray pairs = req.has("lianxianList") && req.get("lianxianList").isJsonArray()
                ? req.getAsJsonArray("lianxianList") : new JsonArray();
        slot.addProperty("answer", Store.s(req, "answer"));
        slot.add("lianxianList", pairs);
        slot.addProperty("right", right(store, ti, Store.s(req, "answer"), pairs) ? "1" : "0");
        if (Store.s(slot, "right").equals("0")) {
            JsonObject mine = store.find("xueshengChuangguan", "id", Store.s(slot, "xueshengchuangguanid"));
            JsonObject level = store.find("chuangguan", "id", Store.s(mine, "chuangguanid"));
            CuotiCmds.record(store, uid, Store.s(level, "banjiid"), "1", "闯关 第" + Store.s(level, "guanqia") + "关",
                    CourseCmds.ids(Store.s(level, "tiku")).indexOf(Store.s(ti, "id")) + 1, ti, Store.s(req, "answer"));
        }
        return Store.ok();
    }

    /**
     * {uid, banjiid, xueshengchuangguanid, nextid} → right, zong, number, score, type of the latest attempt. Passing
     * (right ≥ number) marks the level passed, opens nextid (when it is the user's) and, the first time, pays the
     * level's reward (score; type = the level's type, "1" = reward screen).
     */
    static JsonObject getUserCGResult(JsonObject req, Store store) {
        JsonObject mine = ownLevel(store, req);
        if (mine == null) {
            return Store.fail("关卡不存在");
        }
        JsonObject level = store.find("chuangguan", "id", Store.s(mine, "chuangguanid"));
        List<JsonObject> slots = store.where("chuangguanDati", "xueshengchuangguanid", Store.s(mine, "id"));
        int right = 0;
        for (JsonObject slot : slots) {
            if (Store.s(slot, "right").equals("1")) {
                right++;
            }
        }
        int number = Integer.parseInt(Store.s(level, "number"));
        String score = "0";
        String type = "0";
        if (!slots.isEmpty() && right >= number) {
            if (!Store.s(mine, "passed").equals("1")) {
                mine.addProperty("passed", "1");
                score = Store.s(level, "score").isEmpty() ? "0" : Store.s(level, "score");
                type = Store.s(level, "type");
                addScore(store, Store.s(mine, "uid"), Store.s(level, "banjiid"), Integer.parseInt(score));
            }
            JsonObject next = store.find("xueshengChuangguan", "id", Store.s(req, "nextid"));
            if (next != null && Store.s(next, "uid").equals(Store.s(mine, "uid"))) {
                next.addProperty("type", "1");
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("right", String.valueOf(right));
        o.addProperty("zong", String.valueOf(slots.size()));
        o.addProperty("number", String.valueOf(number));
        o.addProperty("score", score);
        o.addProperty("type", type);
        return o;
    }

    /** {name, banjiid, type} → the class's students ranked by levels passed ("1", count) or points ("2", score). */
    static JsonObject getCGPaiMing(JsonObject req, Store store) {
        String banjiid = Store.s(req, "banjiid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : store.where("cgStudents", "banjiid", banjiid)) {
            int count = 0;
            for (JsonObject mine : store.where("xueshengChuangguan", "uid", Store.s(st, "uid"))) {
                if (Store.s(mine, "banjiid").equals(banjiid) && Store.s(mine, "passed").equals("1")) {
                    count++;
                }
            }
            JsonObject user = store.find("users", "id", Store.s(st, "uid"));
            rows.add(Store.obj("name", Store.s(user, "name"), "icon", store.link(Store.s(user, "icon")),
                    "count", String.valueOf(count), "score", Store.s(st, "score")));
        }
        String key = Store.s(req, "type").equals("2") ? "score" : "count";
        rows.sort(Comparator.comparingInt((JsonObject r) -> number(Store.s(r, key))).reversed());
        String name = Store.s(req, "name").trim();
        rows.removeIf(r -> !Store.s(r, "name").contains(name));
        return Store.list(rows);
    }

    // ---- helpers ----

    /** The class's levels, in level order. */
    private static List<JsonObject> levels(Store store, String banjiid) {
        List<JsonObject> levels = store.where("chuangguan", "banjiid", banjiid);
        levels.sort(Comparator.comparingInt((JsonObject l) -> number(Store.s(l, "guanqia"))));
        return levels;
    }

    /** The user's row for the level, made on first sight: level "1" open, the others locked. */
    private static JsonObject studentLevel(Store store, String uid, JsonObject level) {
        for (JsonObject row : store.where("xueshengChuangguan", "uid", uid)) {
            if (Store.s(row, "chuangguanid").equals(Store.s(level, "id"))) {
                return row;
            }
        }
        return store.insert("xueshengChuangguan", Store.obj("uid", uid, "banjiid", Store.s(level, "banjiid"),
                "chuangguanid", Store.s(level, "id"), "type", Store.s(level, "guanqia").equals("1") ? "1" : "2",
                "passed", "0"));
    }

    /** The request's xueshengchuangguanid when it is the uid's, else null. */
    private static JsonObject ownLevel(Store store, JsonObject req) {
        JsonObject mine = store.find("xueshengChuangguan", "id", Store.s(req, "xueshengchuangguanid"));
        return mine != null && Store.s(mine, "uid").equals(Store.s(req, "uid")) ? mine : null;
    }

    /** A question as handed out: paths as URLs, the right answer left out. */
    private static JsonObject shown(Store store, JsonObject ti) {
        JsonObject q = Store.copy(ti);
        q.remove("answer");
        q.remove("duiying");
        q.addProperty("url", store.link(Store.s(q, "url")));
        if (Store.s(q, "type").equals("7") && q.has("choose")) {
            JsonArray choose = new JsonArray(); // 图片选择：选项是图片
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
        return q;
    }

    /** Type 15: every question paired with its right answer; type 7: the right image; others: equal to answer. */
    private static boolean right(Store store, JsonObject ti, String answer, JsonArray pairs) {
        switch (Store.s(ti, "type")) {
            case "15":
                JsonArray want = ti.getAsJsonArray("duiying");
                if (want == null || pairs.size() != want.size()) {
                    return false;
                }
                for (JsonElement w : want) {
                    boolean found = false;
                    for (JsonElement p : pairs) {
                        JsonObject po = p.getAsJsonObject();
                        JsonObject wo = w.getAsJsonObject();
                        found |= Store.s(po, "questionid").equals(Store.s(wo, "questionid"))
                                && Store.s(po, "answerid").equals(Store.s(wo, "answerid"));
                    }
                    if (!found) {
                        return false;
                    }
                }
                return true;
            case "7":
                return answer.equals(store.link(Store.s(ti, "answer")));
            default:
                return answer.equals(Store.s(ti, "answer"));
        }
    }

    private static void addScore(Store store, String uid, String banjiid, int score) {
        JsonObject user = store.find("users", "id", uid);
        if (user != null) {
            UserCmds.addScore(store, user, "3", score, "");
        }
        for (JsonObject st : store.where("cgStudents", "uid", uid)) {
            if (Store.s(st, "banjiid").equals(banjiid)) {
                st.addProperty("score", String.valueOf(number(Store.s(st, "score")) + score));
            }
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
