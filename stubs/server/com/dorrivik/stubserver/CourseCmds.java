// Stand-in for the app's HTTP server (NOT the real server): the cmds of courses: detail, teachers, reservation, placement test, sign-up orders, payment.
// Tables (seeded, operator content): banji {id, banjiname, typename, riqi, time, starttime, endtime, address, price,
// laoshiids (comma-separated laoshiid), capacity, jieshao (intro), cepingnum (placement pass mark), ...};
// laoshi {laoshiid, name, icon, school, chengguo, jingyan, tedian, shipin, nianjiids (comma-separated nianji ids)};
// ceping {id, banjiid, type, url, time, choose[], question1[], question, tigan, answer, lianxiantype, lianxianQList[],
// lianxianAList[], lianxianList[]}: the placement questions of a class, in order (paths starting with "/" are served
// here and handed out as absolute URLs). Written here: courseOrders {id = orderid, orderid, ordernum, uid, banjiid,
// number, price, status "1" 待支付 / "2" 已支付 / "3" 退款审核中 / "4" 已退款 / "5" 拒绝退款 / "6" 已取消, paytype, paytime,
// addtime "yyyy年MM月dd日 HH:mm"}; reservations {id, uid, banjiid, name, phone, time}; signups (offline) {id, uid,
// banjiid, name, phone, number, time}. No payment reaches this server (the app pays through BeeCloud): an order leaves
// status "1" only by operator action or the order cmds of the "my" screens.
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CourseCmds {

    /** Order statuses that hold a seat: paid, refund pending, refund refused. */
    static final List<String> SEATED = Arrays.asList("2", "3", "5");

    static void register(StubServer server) {
        server.register("getBanJiById", CourseCmds::getBanJiById);
        server.register("getLaoShi", CourseCmds::getLaoShi);
        server.register("yuYueBanJi", CourseCmds::yuYueBanJi);
        server.register("xianXiaBaoMing", CourseCmds::xianXiaBaoMing);
        server.register("getBanJiCePing", CourseCmds::getBanJiCePing);
        server.register("xianShangBaoMing", CourseCmds::xianShangBaoMing);
        server.register("payOrder", CourseCmds::payOrder);
    }

    // ---- cmds ----

    /** {id (class id)} → KechengDetailBean: class card, laoshiList, jieshao, quota (seats left). */
    static JsonObject getBanJiById(JsonObject req, Store store) {
        JsonObject banji = store.find("banji", "id", Store.s(req, "id"));
        if (banji == null) {
            return Store.fail("班级不存在");
        }
        JsonObject o = card(banji, store);
        o.addProperty("jieshao", Store.s(banji, "jieshao"));
        o.addProperty("quota", String.valueOf(quota(banji, store)));
        return o;
    }

    /** {laoshid} → LaoshiDetailBean. */
    static JsonObject getLaoShi(JsonObject req, Store store) {
        JsonObject laoshi = store.find("laoshi", "laoshiid", Store.s(req, "laoshid"));
        if (laoshi == null) {
            return Store.fail("老师不存在");
        }
        JsonObject o = Store.ok();
        o.addProperty("icon", store.link(Store.s(laoshi, "icon")));
        for (String k : new String[]{"name", "school", "chengguo", "jingyan", "tedian"}) {
            o.addProperty(k, Store.s(laoshi, k));
        }
        o.addProperty("shipin", store.link(Store.s(laoshi, "shipin")));
        JsonArray nianList = new JsonArray();
        for (String nianjiid : ids(Store.s(laoshi, "nianjiids"))) {
            JsonObject nianji = store.find("nianji", "id", nianjiid);
            if (nianji != null) {
                nianList.add(Store.obj("nianji", Store.s(nianji, "name")));
            }
        }
        o.add("nianList", nianList);
        return o;
    }

    /** {uid, banjiid[, name, phone]} → a reservation, one per user and class. */
    static JsonObject yuYueBanJi(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        String banjiid = Store.s(req, "banjiid");
        JsonObject err = checkUserAndClass(uid, banjiid, store);
        if (err != null) {
            return err;
        }
        if (find(store, "reservations", uid, banjiid) != null) {
            return Store.fail("您已预约过该班级");
        }
        store.insert("reservations", Store.obj("uid", uid, "banjiid", banjiid, "name", Store.s(req, "name"),
                "phone", Store.s(req, "phone"), "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "预约成功");
        return o;
    }

    /** {uid, banjiid[, name, phone, number]} → an offline sign-up (paid at the campus), one per user and class. */
    static JsonObject xianXiaBaoMing(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        String banjiid = Store.s(req, "banjiid");
        JsonObject err = checkUserAndClass(uid, banjiid, store);
        if (err != null) {
            return err;
        }
        if (find(store, "signups", uid, banjiid) != null) {
            return Store.fail("您已报名过该班级");
        }
        store.insert("signups", Store.obj("uid", uid, "banjiid", banjiid, "name", Store.s(req, "name"),
                "phone", Store.s(req, "phone"), "number", Store.s(req, "number").isEmpty() ? "1" : Store.s(req, "number"),
                "time", now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "报名成功，请到校区缴费");
        return o;
    }

    /** {uid, banjiid} → the class's placement questions (answers included: the app grades) + number (pass mark). */
    static JsonObject getBanJiCePing(JsonObject req, Store store) {
        JsonObject banji = store.find("banji", "id", Store.s(req, "banjiid"));
        if (banji == null) {
            return Store.fail("班级不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : store.where("ceping", "banjiid", Store.s(banji, "id"))) {
            JsonObject q = Store.copy(row);
            q.remove("banjiid");
            if (q.has("url")) {
                q.addProperty("url", store.link(Store.s(q, "url")));
            }
            if (Store.s(q, "type").equals("7") && q.has("choose")) {
                JsonArray choose = new JsonArray(); // 听音选图：选项是图片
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
        if (items.isEmpty()) {
            return Store.fail("该班级暂无测评");
        }
        JsonObject o = Store.list(items);
        String number = Store.s(banji, "cepingnum");
        o.addProperty("number", number.isEmpty() ? String.valueOf(items.size()) : number);
        return o;
    }

    /**
     * {uid, banjiid, ordermoney, number} → a course order (status "1") at the class's price (ordermoney is not
     * trusted): orderid, ordernum. An unpaid order of the user for the class is handed back instead of a new one;
     * refused when the user already holds a seat or the class is full.
     */
    static JsonObject xianShangBaoMing(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        String banjiid = Store.s(req, "banjiid");
        JsonObject err = checkUserAndClass(uid, banjiid, store);
        if (err != null) {
            return err;
        }
        JsonObject banji = store.find("banji", "id", banjiid);
        JsonObject unpaid = null;
        for (JsonObject order : store.where("courseOrders", "uid", uid)) {
            if (Store.s(order, "banjiid").equals(banjiid)) {
                if (SEATED.contains(Store.s(order, "status"))) {
                    return Store.fail("您已报名该班级");
                }
                if (Store.s(order, "status").equals("1")) {
                    unpaid = order;
                }
            }
        }
        if (unpaid == null) {
            if (quota(banji, store) <= 0) {
                return Store.fail("该班级名额已满");
            }
            String orderid = store.nextId();
            String number = Store.s(req, "number").isEmpty() ? "1" : Store.s(req, "number");
            unpaid = store.insert("courseOrders", Store.obj("id", orderid, "orderid", orderid,
                    "ordernum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderid,
                    "uid", uid, "banjiid", banjiid, "number", number, "price", Store.s(banji, "price"),
                    "status", "1", "paytype", "", "paytime", "", "addtime", now()));
        }
        JsonObject o = Store.ok();
        o.addProperty("orderid", Store.s(unpaid, "orderid"));
        o.addProperty("ordernum", Store.s(unpaid, "ordernum"));
        return o;
    }

    /** {orderid} → DingdanDetailBean: the order's class card and price (read only; no payment happens here). */
    static JsonObject payOrder(JsonObject req, Store store) {
        JsonObject order = store.find("courseOrders", "orderid", Store.s(req, "orderid"));
        if (order == null) {
            return Store.fail("订单不存在");
        }
        JsonObject banji = store.find("banji", "id", Store.s(order, "banjiid"));
        if (banji == null) {
            return Store.fail("班级不存在");
        }
        JsonObject o = card(banji, store);
        o.addProperty("price", Store.s(order, "price"));
        return o;
    }

    // ---- helpers ----

    /** ok() + the class card (HomeCmds.card) of a banji row. */
    static JsonObject card(JsonObject banji, Store store) {
        JsonObject o = HomeCmds.card(store, banji);
        for (Map.Entry<String, JsonElement> e : Store.ok().entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Seats left: capacity minus the orders holding a seat. */
    static int quota(JsonObject banji, Store store) {
        int taken = 0;
        for (JsonObject order : store.where("courseOrders", "banjiid", Store.s(banji, "id"))) {
            if (SEATED.contains(Store.s(order, "status"))) {
                taken++;
            }
        }
        int capacity;
        try {
            capacity = Integer.parseInt(Store.s(banji, "capacity"));
        } catch (NumberFormatException e) {
            capacity = 0;
        }
        return Math.max(capacity - taken, 0);
    }

    static JsonObject checkUserAndClass(String uid, String banjiid, Store store) {
        if (uid.isEmpty() || store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        if (store.find("banji", "id", banjiid) == null) {
            return Store.fail("班级不存在");
        }
        return null;
    }

    static JsonObject find(Store store, String table, String uid, String banjiid) {
        for (JsonObject row : store.where(table, "uid", uid)) {
            if (Store.s(row, "banjiid").equals(banjiid)) {
                return row;
            }
        }
        return null;
    }

    static List<String> ids(String commaSeparated) {
        List<String> out = new ArrayList<>();
        for (String id : commaSeparated.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date());
    }
}
