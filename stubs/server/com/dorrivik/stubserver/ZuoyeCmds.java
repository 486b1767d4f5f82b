// Stand-in for the app's HTTP server (NOT the real server): the cmds of class homework (作业): the lists by status,
// an open homework's questions, saving each answer, the review of a submitted / evaluated homework, the leaderboard.
// Tables (seeded, operator content): zuoye {id (zuoyeid), banjiid, name, time, tiids ("31,32": zuoyeTi ids in order)};
// zuoyeTi {id, type, question, tigan, question1[], choose[], url, time, score, answer, jiangjie, jiangjieurl,
// lianxiantype, lianxianQList[], lianxianAList[], lianxianList[{daan}] (the right answer text per question item);
// type 17: bgurl, time1, time2, images[]} (paths starting with "/" are served here and handed out as absolute URLs).
// Written here: xueshengZuoye {id (xueshengzuoyeid), zuoyeid, uid, status "1" 未提交 / "2" 已提交 / "3" 已评价, score
// (sum of the right answers' scores, then the teacher's), pingjiatime}; zuoyeDaan {id, xueshengzuoyeid, tiid, useranswer
// (type 17: the voice URL), lianxians[{answer}], imageList[], hctime, correct "1"/"0"/"" (17: teacher-graded), pingyu,
// lscore}. The teacher's grading (status "3", pingyu, lscore) is operator work: it is seeded, no cmd writes it.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ZuoyeCmds {

    static void register(StubServer server) {
        server.register("getZuoYeList", ZuoyeCmds::getZuoYeList);
        server.register("getZuoYe", ZuoyeCmds::getZuoYe);
        server.register("saveUserTiku", ZuoyeCmds::saveUserTiku);
        server.register("getUserZuoYe", ZuoyeCmds::getUserZuoYe);
        server.register("getZuoYePingFenList", ZuoyeCmds::getZuoYePingFenList);
    }

    // ---- cmds ----

    /** {uid, banjiid, type (status), nowPage, pageCount} → the user's homework of the class in that status: id, name, time. */
    static JsonObject getZuoYeList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject xz : store.where("xueshengZuoye", "uid", uid)) {
            JsonObject zuoye = store.find("zuoye", "id", Store.s(xz, "zuoyeid"));
            if (zuoye != null && Store.s(zuoye, "banjiid").equals(Store.s(req, "banjiid"))
                    && Store.s(xz, "status").equals(Store.s(req, "type"))) {
                rows.add(Store.obj("id", Store.s(xz, "id"), "name", Store.s(zuoye, "name"), "time", Store.s(zuoye, "time")));
            }
        }
        return Store.page(rows, req);
    }

    /** {uid, xueshengzuoyeid} → an open homework's questions (without their answers). */
    static JsonObject getZuoYe(JsonObject req, Store store) {
        JsonObject xz = own(req, store);
        if (xz == null) {
            return Store.fail("作业不存在");
        }
        if (!Store.s(xz, "status").equals("1")) {
            return Store.fail("作业已提交");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ti : questions(xz, store)) {
            JsonObject q = question(ti, store);
            for (String k : new String[]{"answer", "jiangjie", "jiangjieurl", "lianxianList"}) {
                q.remove(k);
            }
            items.add(q);
        }
        return Store.list(items);
    }

    /**
     * {uid, xueshengzuoyeid, id (question), type, answer, lianxianList[{questionid, answerid}]; type 17: voice, imagelist,
     * hctime} → stores (replaces) the answer, graded against the question; after the homework's last question is answered
     * it is submitted (status "2").
     */
    static JsonObject saveUserTiku(JsonObject req, Store store) {
        JsonObject xz = own(req, store);
        if (xz == null) {
            return Store.fail("作业不存在");
        }
        if (!Store.s(xz, "status").equals("1")) {
            return Store.fail("作业已提交");
        }
        JsonObject ti = null;
        for (JsonObject q : questions(xz, store)) {
            if (Store.s(q, "id").equals(Store.s(req, "id"))) {
                ti = q;
            }
        }
        if (ti == null) {
            return Store.fail("题目不存在");
        }
        String type = Store.s(ti, "type");
        JsonObject daan = Store.obj("xueshengzuoyeid", Store.s(xz, "id"), "tiid", Store.s(ti, "id"));
        JsonArray lianxians = new JsonArray();
        String correct;
        if (type.equals("17")) {
            daan.addProperty("useranswer", Store.s(req, "voice"));
            daan.add("imageList", req.has("imagelist") && req.get("imagelist").isJsonArray()
                    ? req.getAsJsonArray("imagelist") : new JsonArray());
            daan.addProperty("hctime", Store.s(req, "hctime"));
            correct = "";
        } else if (type.equals("15")) {
            correct = pairs(req, ti, lianxians) ? "1" : "0";
            daan.addProperty("useranswer", "");
        } else {
            String answer = Store.s(req, "answer");
            daan.addProperty("useranswer", answer);
            correct = grade(type, answer, Store.s(ti, "answer")) ? "1" : "0";
        }
        daan.add("lianxians", lianxians);
        daan.addProperty("correct", correct);
        String xid = Store.s(xz, "id");
        store.table("zuoyeDaan").removeIf(d -> Store.s(d, "xueshengzuoyeid").equals(xid)
                && Store.s(d, "tiid").equals(Store.s(daan, "tiid")));
        store.insert("zuoyeDaan", daan);
        if (correct.equals("0")) {
            JsonObject zuoye = store.find("zuoye", "id", Store.s(xz, "zuoyeid"));
            CuotiCmds.record(store, Store.s(xz, "uid"), Store.s(zuoye, "banjiid"), "2", "作业 " + Store.s(zuoye, "name"),
                    questions(xz, store).indexOf(ti) + 1, ti, Store.s(daan, "useranswer"));
        }
        int answered = 0;
        int score = 0;
        for (JsonObject q : questions(xz, store)) {
            JsonObject d = answerOf(xid, Store.s(q, "id"), store);
            if (d != null) {
                answered++;
                if (Store.s(d, "correct").equals("1")) {
                    score += number(Store.s(q, "score"));
                }
            }
        }
        if (answered == questions(xz, store).size()) {
            xz.addProperty("status", "2");
            xz.addProperty("score", String.valueOf(score));
        }
        return Store.ok();
    }

    /**
     * {uid, xueshengzuoyeid} → a submitted / evaluated homework's questions with the right answer, the explanation, the
     * user's answer (useranswer, lianxians, imageList, hctime) and, once evaluated, the teacher's pingyu / lscore /
     * pingjiatime.
     */
    static JsonObject getUserZuoYe(JsonObject req, Store store) {
        JsonObject xz = own(req, store);
        if (xz == null) {
            return Store.fail("作业不存在");
        }
        if (Store.s(xz, "status").equals("1")) {
            return Store.fail("作业未提交");
        }
        boolean evaluated = Store.s(xz, "status").equals("3");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ti : questions(xz, store)) {
            JsonObject q = question(ti, store);
            JsonObject d = answerOf(Store.s(xz, "id"), Store.s(ti, "id"), store);
            q.addProperty("useranswer", d == null ? "" : store.link(Store.s(d, "useranswer")));
            q.add("lianxians", d != null && d.has("lianxians") ? d.get("lianxians") : new JsonArray());
            JsonArray imageList = new JsonArray();
            if (d != null && d.has("imageList")) {
                for (JsonElement e : d.getAsJsonArray("imageList")) {
                    imageList.add(store.link(e.getAsString()));
                }
            }
            q.add("imageList", imageList);
            q.addProperty("hctime", d == null ? "" : Store.s(d, "hctime"));
            if (evaluated) {
                q.addProperty("pingyu", d == null ? "" : Store.s(d, "pingyu"));
                q.addProperty("lscore", d == null ? "" : Store.s(d, "lscore"));
                q.addProperty("pingjiatime", Store.s(xz, "pingjiatime"));
            }
            items.add(q);
        }
        return items.isEmpty() ? Store.fail("作业没有题目") : Store.list(items);
    }

    /**
     * {zuoyeid} → the evaluated homework's scores, best first: username, score, icon. The evaluated screen sends its
     * xueshengzuoyeid here, so that is taken to mean its homework.
     */
    static JsonObject getZuoYePingFenList(JsonObject req, Store store) {
        String zuoyeid = Store.s(req, "zuoyeid");
        JsonObject xz = store.find("xueshengZuoye", "id", zuoyeid);
        if (store.find("zuoye", "id", zuoyeid) == null && xz != null) {
            zuoyeid = Store.s(xz, "zuoyeid");
        }
        if (store.find("zuoye", "id", zuoyeid) == null) {
            return Store.fail("作业不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("xueshengZuoye", "zuoyeid", zuoyeid)) {
            if (Store.s(s, "status").equals("3")) {
                JsonObject user = store.find("users", "id", Store.s(s, "uid"));
                String name = Store.s(user, "nickname").isEmpty() ? Store.s(user, "name") : Store.s(user, "nickname");
                rows.add(Store.obj("username", name, "score", Store.s(s, "score"), "icon", store.link(Store.s(user, "icon"))));
            }
        }
        rows.sort((a, b) -> number(Store.s(b, "score")) - number(Store.s(a, "score")));
        return Store.list(rows);
    }

    // ---- helpers ----

    /** The student homework named by xueshengzuoyeid if it is the requesting user's, else null. */
    static JsonObject own(JsonObject req, Store store) {
        JsonObject xz = store.find("xueshengZuoye", "id", Store.s(req, "xueshengzuoyeid"));
        return xz != null && Store.s(xz, "uid").equals(Store.s(req, "uid")) ? xz : null;
    }

    static List<JsonObject> questions(JsonObject xz, Store store) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject zuoye = store.find("zuoye", "id", Store.s(xz, "zuoyeid"));
        for (String tiid : CourseCmds.ids(Store.s(zuoye, "tiids"))) {
            JsonObject ti = store.find("zuoyeTi", "id", tiid);
            if (ti != null) {
                out.add(ti);
            }
        }
        return out;
    }

    static JsonObject answerOf(String xueshengzuoyeid, String tiid, Store store) {
        for (JsonObject d : store.where("zuoyeDaan", "xueshengzuoyeid", xueshengzuoyeid)) {
            if (Store.s(d, "tiid").equals(tiid)) {
                return d;
            }
        }
        return null;
    }

    /**
     * A copy of the question with its served paths as absolute URLs. The audio length goes as "time" (the answering
     * screen) and as "time1" (the review screens read it there for every type).
     */
    static JsonObject question(JsonObject ti, Store store) {
        JsonObject q = Store.copy(ti);
        if (!q.has("time1") && q.has("time")) {
            q.addProperty("time1", Store.s(q, "time"));
        }
        if (!q.has("time") && q.has("time1")) {
            q.addProperty("time", Store.s(q, "time1"));
        }
        for (String k : new String[]{"url", "bgurl", "jiangjieurl"}) {
            if (q.has(k)) {
                q.addProperty(k, store.link(Store.s(q, k)));
            }
        }
        if (Store.s(q, "type").equals("7") || Store.s(q, "type").equals("19")) {
            q.add("choose", links(q.getAsJsonArray("choose"), store));
            q.addProperty("answer", store.link(Store.s(q, "answer")));
        }
        if (q.has("images")) {
            q.add("images", links(q.getAsJsonArray("images"), store));
        }
        if (q.has("lianxianQList") && (Store.s(q, "lianxiantype").equals("1") || Store.s(q, "lianxiantype").equals("3")
                || Store.s(q, "lianxiantype").equals("2") || Store.s(q, "lianxiantype").equals("4"))) {
            for (JsonElement e : q.getAsJsonArray("lianxianQList")) {
                JsonObject lq = e.getAsJsonObject();
                lq.addProperty("wenti", store.link(Store.s(lq, "wenti")));
            }
        }
        return q;
    }

    static JsonArray links(JsonArray values, Store store) {
        JsonArray out = new JsonArray();
        if (values != null) {
            for (JsonElement e : values) {
                out.add(store.link(e.getAsString()));
            }
        }
        return out;
    }

    /** Spaces removed on both sides; pictures (7, 19) compared by file name. */
    static boolean grade(String type, String answer, String right) {
        if (type.equals("7") || type.equals("19")) {
            return !answer.isEmpty() && answer.substring(answer.lastIndexOf('/') + 1)
                    .equals(right.substring(right.lastIndexOf('/') + 1));
        }
        return !answer.isEmpty() && answer.replace(" ", "").equals(right.replace(" ", ""));
    }

    /**
     * Matching: right iff every question item k is paired with an answer item whose text is lianxianList[k].daan.
     * Fills lianxians with the chosen answer texts in question order.
     */
    static boolean pairs(JsonObject req, JsonObject ti, JsonArray lianxians) {
        JsonArray sent = req.has("lianxianList") && req.get("lianxianList").isJsonArray()
                ? req.getAsJsonArray("lianxianList") : new JsonArray();
        JsonArray qs = ti.getAsJsonArray("lianxianQList");
        JsonArray as = ti.getAsJsonArray("lianxianAList");
        JsonArray right = ti.getAsJsonArray("lianxianList");
        boolean ok = qs != null && sent.size() == qs.size();
        for (int k = 0; qs != null && k < qs.size(); k++) {
            String qid = Store.s(qs.get(k).getAsJsonObject(), "lianxianid");
            String text = "";
            for (JsonElement e : sent) {
                if (Store.s(e.getAsJsonObject(), "questionid").equals(qid)) {
                    String aid = Store.s(e.getAsJsonObject(), "answerid");
                    for (JsonElement a : as) {
                        if (Store.s(a.getAsJsonObject(), "lianxianid").equals(aid)) {
                            text = Store.s(a.getAsJsonObject(), "daan");
                        }
                    }
                }
            }
            lianxians.add(Store.obj("answer", text));
            ok &= right != null && k < right.size() && text.equals(Store.s(right.get(k).getAsJsonObject(), "daan"));
        }
        return ok;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
