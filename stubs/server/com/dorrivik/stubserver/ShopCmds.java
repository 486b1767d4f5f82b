// Stand-in for the app's HTTP server (NOT the real server): the cmds of the shop, goods orders, course orders, class
// transfer and the school map. Tables (seeded, operator content): goodsType {id, name}; goods {id, typeid, name, type
// "1" points / "2" cash, score, price, store (stock), image, desc, url, images[]} (paths starting with "/" are served
// here and handed out as absolute URLs); xiaoqu {id, name, sheng, shi, qu, address, phone, lat, lon} (campuses, see ClassroomCmds).
// Written here: goodsOrders {id = orderid, orderid, ordernum, uid, goodsid, xiaoquid, number, flag (goods type),
// orderscore, ordermoney, pickUpTime, paid "0"/"1", status "2" 未领取 / "1" 已领取, hexiaoma (pick-up code, given on
// payment), duihuantime, time}; tiaobanRecords {id, uid, oldbanjiid, newbanjiid, status "1" 审核中 / "2" 已通过 /
// "3" 未通过, time}; courseOrders (see CourseCmds) change status here (cancel, refund) and class on a transfer.
// A user's classes are the classes of their seated course orders and their enrollments rows (if any).
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ShopCmds {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.register("getGoodsTypeList", (req, store) -> HomeCmds.dict(store, "goodsType"));
        server.register("getGoodsList", ShopCmds::getGoodsList);
        server.register("getGoodsListByName", ShopCmds::getGoodsListByName);
        server.register("getGoodsById", ShopCmds::getGoodsById);
        server.register("getShengList", ShopCmds::getShengList);
        server.register("getXiaoQuLists", ShopCmds::getXiaoQuLists);
        server.register("saveOrder", ShopCmds::saveOrder);
        server.register("payScoreOrder", ShopCmds::payScoreOrder);
        server.register("getOrderList", ShopCmds::getOrderList);
        server.register("getOrderDetail", ShopCmds::getOrderDetail);
        server.register("getkeChengOrderList", ShopCmds::getkeChengOrderList);
        server.register("getUserOrder", ShopCmds::getUserOrder);
        server.register("cancelOrder", ShopCmds::cancelOrder);
        server.register("refundOrder", ShopCmds::refundOrder);
        server.register("getUserBanJiList", ShopCmds::getUserBanJiList);
        server.register("getSameUserBanList", ShopCmds::getSameUserBanList);
        server.register("tiaoban", ShopCmds::tiaoban);
        server.register("getUserTiaoBanList", ShopCmds::getUserTiaoBanList);
    }

    // ---- goods ----

    /** {typeid ("" = all), nowPage, pageCount} → a page of goods cards. */
    static JsonObject getGoodsList(JsonObject req, Store store) {
        String typeid = Store.s(req, "typeid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.table("goods")) {
            if (typeid.isEmpty() || Store.s(g, "typeid").equals(typeid)) {
                rows.add(goodsCard(g, store));
            }
        }
        return Store.page(rows, req);
    }

    /** {name, nowPage, pageCount} → a page of the goods whose name contains name. */
    static JsonObject getGoodsListByName(JsonObject req, Store store) {
        String name = Store.s(req, "name").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.table("goods")) {
            if (!name.isEmpty() && Store.s(g, "name").toLowerCase().contains(name)) {
                rows.add(goodsCard(g, store));
            }
        }
        return Store.page(rows, req);
    }

    /** {id} → GoodsDetailBean: card + store, desc, url, imageList. */
    static JsonObject getGoodsById(JsonObject req, Store store) {
        JsonObject g = store.find("goods", "id", Store.s(req, "id"));
        if (g == null) {
            return Store.fail("商品不存在");
        }
        JsonObject o = Store.ok();
        for (Map.Entry<String, JsonElement> e : goodsCard(g, store).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("store", Store.s(g, "store"));
        o.addProperty("desc", Store.s(g, "desc"));
        o.addProperty("url", store.link(Store.s(g, "url")));
        JsonArray images = new JsonArray();
        if (g.has("images")) {
            for (JsonElement i : g.getAsJsonArray("images")) {
                images.add(store.link(i.getAsString()));
            }
        }
        if (images.size() == 0) {
            images.add(store.link(Store.s(g, "image")));
        }
        o.add("imageList", images);
        return o;
    }

    static JsonObject goodsCard(JsonObject g, Store store) {
        return Store.obj("id", Store.s(g, "id"), "name", Store.s(g, "name"), "type", Store.s(g, "type"),
                "score", Store.s(g, "score"), "price", Store.s(g, "price"), "image", store.link(Store.s(g, "image")));
    }

    // ---- campuses ----

    /** {} → the province / city / district tree of the campuses: [{sheng: {sheng, shi: [{shi, qu: [...]}]}}]. */
    static JsonObject getShengList(JsonObject req, Store store) {
        Map<String, Map<String, List<String>>> tree = new LinkedHashMap<>();
        for (JsonObject x : store.table("xiaoqu")) {
            List<String> qus = tree.computeIfAbsent(Store.s(x, "sheng"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(Store.s(x, "shi"), k -> new ArrayList<>());
            if (!qus.contains(Store.s(x, "qu"))) {
                qus.add(Store.s(x, "qu"));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> p : tree.entrySet()) {
            JsonArray shis = new JsonArray();
            for (Map.Entry<String, List<String>> c : p.getValue().entrySet()) {
                JsonObject shi = Store.obj("shi", c.getKey());
                JsonArray qus = new JsonArray();
                c.getValue().forEach(qus::add);
                shi.add("qu", qus);
                shis.add(shi);
            }
            JsonObject sheng = Store.obj("sheng", p.getKey());
            sheng.add("shi", shis);
            JsonObject row = new JsonObject();
            row.add("sheng", sheng);
            rows.add(row);
        }
        return Store.list(rows);
    }

    /** {sheng, shi, qu} ("" = any) → the campuses there, with address, phone and coordinates. */
    static JsonObject getXiaoQuLists(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : store.table("xiaoqu")) {
            boolean match = true;
            for (String k : new String[]{"sheng", "shi", "qu"}) {
                String want = Store.s(req, k);
                match &= want.isEmpty() || want.equals(Store.s(x, k));
            }
            if (match) {
                rows.add(Store.copy(x));
            }
        }
        return Store.list(rows);
    }

    // ---- goods orders ----

    /**
     * {uid, goodsid, xiaoquid, type, number, pickUpTime, orderscore, ordermoney} → an unpaid goods order (orderid,
     * ordernum). The amount is the goods' score or price times number (the sent totals are not trusted); refused when
     * the stock is short.
     */
    static JsonObject saveOrder(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty() || store.find("users", "id", uid) == null) {
            return Store.fail("请先登录");
        }
        JsonObject g = store.find("goods", "id", Store.s(req, "goodsid"));
        if (g == null) {
            return Store.fail("商品不存在");
        }
        if (store.find("xiaoqu", "id", Store.s(req, "xiaoquid")) == null) {
            return Store.fail("请选择领取校区");
        }
        if (Store.s(req, "pickUpTime").isEmpty()) {
            return Store.fail("请选择领取时间");
        }
        int number = intOf(Store.s(req, "number"));
        if (number < 1) {
            return Store.fail("数量不正确");
        }
        if (number > intOf(Store.s(g, "store"))) {
            return Store.fail("库存不足");
        }
        boolean points = Store.s(g, "type").equals("1");
        String orderid = store.nextId();
        store.insert("goodsOrders", Store.obj("id", orderid, "orderid", orderid,
                "ordernum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderid, "uid", uid,
                "goodsid", Store.s(g, "id"), "xiaoquid", Store.s(req, "xiaoquid"), "number", String.valueOf(number),
                "flag", Store.s(g, "type"),
                "orderscore", points ? String.valueOf(intOf(Store.s(g, "score")) * number) : "",
                "ordermoney", points ? "" : new BigDecimal(Store.s(g, "price")).multiply(BigDecimal.valueOf(number))
                        .setScale(2).toPlainString(),
                "pickUpTime", Store.s(req, "pickUpTime"), "paid", "0", "status", "2", "hexiaoma", "",
                "duihuantime", "", "time", CourseCmds.now()));
        JsonObject o = Store.ok();
        o.addProperty("orderid", orderid);
        o.addProperty("ordernum", Store.s(store.find("goodsOrders", "orderid", orderid), "ordernum"));
        return o;
    }

    /** {orderid, uid, score} → pays a points order from the user's score: takes the points and the stock, gives the pick-up code. */
    static JsonObject payScoreOrder(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        JsonObject order = store.find("goodsOrders", "orderid", Store.s(req, "orderid"));
        if (order == null || !Store.s(order, "uid").equals(uid)) {
            return Store.fail("订单不存在");
        }
        if (!Store.s(order, "flag").equals("1")) {
            return Store.fail("该订单不是积分订单");
        }
        if (Store.s(order, "paid").equals("1")) {
            return Store.fail("该订单已支付");
        }
        JsonObject user = store.find("users", "id", uid);
        JsonObject g = store.find("goods", "id", Store.s(order, "goodsid"));
        int cost = intOf(Store.s(order, "orderscore"));
        int score = intOf(Store.s(user, "score"));
        if (score < cost) {
            return Store.fail("积分不足");
        }
        int number = intOf(Store.s(order, "number"));
        if (g == null || intOf(Store.s(g, "store")) < number) {
            return Store.fail("库存不足");
        }
        UserCmds.addScore(store, user, "1", -cost, Store.s(order, "ordernum"));
        g.addProperty("store", String.valueOf(intOf(Store.s(g, "store")) - number));
        order.addProperty("paid", "1");
        order.addProperty("hexiaoma", String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "支付成功");
        return o;
    }

    /** {uid, type "2" 未领取 / "1" 已领取, nowPage, pageCount} → the user's paid goods orders, newest first. */
    static JsonObject getOrderList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("goodsOrders", "uid", Store.s(req, "uid"))) {
            if (Store.s(order, "paid").equals("1") && Store.s(order, "status").equals(Store.s(req, "type"))) {
                JsonObject g = store.find("goods", "id", Store.s(order, "goodsid"));
                rows.add(Store.obj("orderid", Store.s(order, "orderid"), "name", Store.s(g, "name"),
                        "image", store.link(Store.s(g, "image")), "number", Store.s(order, "number"),
                        "time", Store.s(order, "time"), "type", Store.s(order, "flag"),
                        "score", Store.s(order, "orderscore"), "price", Store.s(order, "ordermoney")));
            }
        }
        Collections.reverse(rows);
        return Store.page(rows, req);
    }

    /** {uid, orderid} → GoodsOrderDetailBean: the order with its goods, pick-up campus and pick-up code. */
    static JsonObject getOrderDetail(JsonObject req, Store store) {
        JsonObject order = store.find("goodsOrders", "orderid", Store.s(req, "orderid"));
        if (order == null || !Store.s(order, "uid").equals(Store.s(req, "uid"))) {
            return Store.fail("订单不存在");
        }
        JsonObject g = store.find("goods", "id", Store.s(order, "goodsid"));
        JsonObject x = store.find("xiaoqu", "id", Store.s(order, "xiaoquid"));
        JsonObject o = Store.ok();
        for (String k : new String[]{"time", "ordernum", "hexiaoma", "number", "duihuantime", "flag"}) {
            o.addProperty(k, Store.s(order, k));
        }
        o.addProperty("score", Store.s(order, "orderscore"));
        o.addProperty("price", Store.s(order, "ordermoney"));
        o.addProperty("name", Store.s(g, "name"));
        o.addProperty("image", store.link(Store.s(g, "image")));
        o.addProperty("xiaoquname", Store.s(x, "name"));
        o.addProperty("address", Store.s(x, "address"));
        return o;
    }

    // ---- course orders ----

    /** {uid, type} → the user's course orders of the tab: "1" 待支付, "2" 已支付, "3" 退款 (3/4/5), "4" 已取消. */
    static JsonObject getkeChengOrderList(JsonObject req, Store store) {
        String type = Store.s(req, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("courseOrders", "uid", Store.s(req, "uid"))) {
            expire(order);
            String status = Store.s(order, "status");
            String tab = status.equals("6") ? "4" : "345".contains(status) ? "3" : status;
            JsonObject banji = store.find("banji", "id", Store.s(order, "banjiid"));
            if (tab.equals(type) && banji != null) {
                rows.add(orderCard(order, banji, store));
            }
        }
        Collections.reverse(rows);
        return Store.list(rows);
    }

    /** {uid, orderid} → KechengDingdanDetailBean: the order's class card, teachers, status, payment and addtime. */
    static JsonObject getUserOrder(JsonObject req, Store store) {
        JsonObject order = userOrder(req, store);
        JsonObject banji = order == null ? null : store.find("banji", "id", Store.s(order, "banjiid"));
        if (banji == null) {
            return Store.fail("订单不存在");
        }
        expire(order);
        JsonObject o = CourseCmds.card(banji, store);
        for (Map.Entry<String, JsonElement> e : orderCard(order, banji, store).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"status", "paytype", "paytime", "addtime"}) {
            o.addProperty(k, Store.s(order, k));
        }
        return o;
    }

    /** {uid, orderid} → an unpaid order becomes cancelled ("6"). */
    static JsonObject cancelOrder(JsonObject req, Store store) {
        JsonObject order = userOrder(req, store);
        if (order == null) {
            return Store.fail("订单不存在");
        }
        if (!Store.s(order, "status").equals("1")) {
            return Store.fail("该订单不能取消");
        }
        order.addProperty("status", "6");
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "订单已取消");
        return o;
    }

    /** {uid, orderid} → a paid order goes to refund review ("3", 退款审核中). */
    static JsonObject refundOrder(JsonObject req, Store store) {
        JsonObject order = userOrder(req, store);
        if (order == null) {
            return Store.fail("订单不存在");
        }
        if (!Store.s(order, "status").equals("2")) {
            return Store.fail("该订单不能申请退款");
        }
        order.addProperty("status", "3");
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "退款申请已提交，请等待审核");
        return o;
    }

    static JsonObject userOrder(JsonObject req, Store store) {
        JsonObject order = store.find("courseOrders", "orderid", Store.s(req, "orderid"));
        return order != null && Store.s(order, "uid").equals(Store.s(req, "uid")) ? order : null;
    }

    static JsonObject orderCard(JsonObject order, JsonObject banji, Store store) {
        JsonObject o = HomeCmds.card(store, banji);
        o.addProperty("orderid", Store.s(order, "orderid"));
        o.addProperty("ordernum", Store.s(order, "ordernum"));
        o.addProperty("price", Store.s(order, "price"));
        return o;
    }

    /** An unpaid order not paid within 24 hours of its addtime is cancelled. */
    static void expire(JsonObject order) {
        if (!Store.s(order, "status").equals("1")) {
            return;
        }
        try {
            Date added = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(Store.s(order, "addtime"));
            if (added.getTime() + 24L * 60 * 60 * 1000 < System.currentTimeMillis()) {
                order.addProperty("status", "6");
            }
        } catch (ParseException e) {
            // no addtime: left as it is
        }
    }

    // ---- class transfer ----

    /** {uid} → the user's classes as course cards. */
    static JsonObject getUserBanJiList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (String banjiid : userClasses(Store.s(req, "uid"), store)) {
            rows.add(HomeCmds.card(store, store.find("banji", "id", banjiid)));
        }
        return Store.list(rows);
    }

    /** {uid, banjiid} → the classes the user may move to: same grade and subject, not the user's, seats left. */
    static JsonObject getSameUserBanList(JsonObject req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : sameClasses(Store.s(req, "uid"), Store.s(req, "banjiid"), store)) {
            rows.add(HomeCmds.card(store, b));
        }
        return Store.list(rows);
    }

    /** {uid, oldbanjiid, newbanjiid} → moves the user's seat (and enrollment) to the new class and records it. */
    static JsonObject tiaoban(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        String oldId = Store.s(req, "oldbanjiid");
        String newId = Store.s(req, "newbanjiid");
        if (!userClasses(uid, store).contains(oldId)) {
            return Store.fail("您不在该班级");
        }
        boolean allowed = false;
        for (JsonObject b : sameClasses(uid, oldId, store)) {
            allowed |= Store.s(b, "id").equals(newId);
        }
        if (!allowed) {
            return Store.fail("不能调入该班级");
        }
        for (JsonObject order : store.where("courseOrders", "uid", uid)) {
            if (Store.s(order, "banjiid").equals(oldId) && CourseCmds.SEATED.contains(Store.s(order, "status"))) {
                order.addProperty("banjiid", newId);
            }
        }
        for (JsonObject e : store.where("enrollments", "uid", uid)) {
            if (Store.s(e, "banjiid").equals(oldId)) {
                e.addProperty("banjiid", newId);
            }
        }
        store.insert("tiaobanRecords", Store.obj("uid", uid, "oldbanjiid", oldId, "newbanjiid", newId,
                "status", "2", "time", CourseCmds.now()));
        JsonObject o = Store.ok();
        o.addProperty("resultNote", "调班成功");
        return o;
    }

    /** {uid, type "1" 审核中 / "2" 已通过 / "3" 未通过} → the user's transfers, newest first. */
    static JsonObject getUserTiaoBanList(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        JsonObject user = store.find("users", "id", uid);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("tiaobanRecords", "uid", uid)) {
            if (Store.s(r, "status").equals(Store.s(req, "type"))) {
                rows.add(Store.obj("oldbanjiname", Store.s(store.find("banji", "id", Store.s(r, "oldbanjiid")), "banjiname"),
                        "newbanjiname", Store.s(store.find("banji", "id", Store.s(r, "newbanjiid")), "banjiname"),
                        "username", Store.s(user, "name"), "time", Store.s(r, "time")));
            }
        }
        Collections.reverse(rows);
        return Store.list(rows);
    }

    /** The ids of the user's classes: seated course orders, then enrollments, without repeats. */
    static List<String> userClasses(String uid, Store store) {
        List<String> ids = new ArrayList<>();
        for (JsonObject order : store.where("courseOrders", "uid", uid)) {
            if (CourseCmds.SEATED.contains(Store.s(order, "status")) && !ids.contains(Store.s(order, "banjiid"))) {
                ids.add(Store.s(order, "banjiid"));
            }
        }
        for (JsonObject e : store.where("enrollments", "uid", uid)) {
            if (!ids.contains(Store.s(e, "banjiid"))) {
                ids.add(Store.s(e, "banjiid"));
            }
        }
        ids.removeIf(id -> store.find("banji", "id", id) == null);
        return ids;
    }

    static List<JsonObject> sameClasses(String uid, String banjiid, Store store) {
        JsonObject old = store.find("banji", "id", banjiid);
        List<String> mine = userClasses(uid, store);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.table("banji")) {
            if (old != null && !mine.contains(Store.s(b, "id"))
                    && Store.s(b, "nianjiid").equals(Store.s(old, "nianjiid"))
                    && Store.s(b, "kemuid").equals(Store.s(old, "kemuid"))
                    && CourseCmds.quota(b, store) > 0) {
                out.add(b);
            }
        }
        return out;
    }

    static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
