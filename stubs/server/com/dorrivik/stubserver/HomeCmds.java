// Stand-in for the app's HTTP server (NOT the real server): the cmds of the Home tab: banners, course list, readings, class notices, cities.
// Tables (own): banner {id, slot ("1" 选课, "2" 读物, "3" 讨论), city ("" = every city), adimage (path), type ("1" link, "2" class),
// url (path or ""), banjiid}; kemu {id, name}; duwuType {id, name}; duwu {id, name, image (path), status ("1" video, "2" audio,
// "3" picture book), url (path or ""), time (ms), typeid, kemuid}; huiben {id, duwuid, huibenname, image (path), voice (path),
// time1 (ms)}: the pages of a picture book in table order; banjiMessage {id, uid, banjiid, title, message, closed "0"/"1", time}.
// Reads (owned by the course area): banji {id, banjiname, typename, riqi, time, starttime, endtime, address, price, shi,
// laoshiids ("1,2"), kemuid, nianjiid, xiaoquid, tuijian ("1" recommended), ...}; laoshi {laoshiid, name, icon}.
// Paths in the tables are handed out as absolute URLs of this server (store.url).
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HomeCmds {

    static void register(StubServer server) {
        server.register("getAdList", HomeCmds::getAdList);
        server.register("getBanJiList", HomeCmds::getBanJiList);
        server.register("getKeChengList", HomeCmds::getKeChengList);
        server.register("getKeMuList", HomeCmds::getKeMuList);
        server.register("getDuWuTypeList", HomeCmds::getDuWuTypeList);
        server.register("getDuWuList", HomeCmds::getDuWuList);
        server.register("getDuWuDetail", HomeCmds::getDuWuDetail);
        server.register("getBanJiMessage", HomeCmds::getBanJiMessage);
        server.register("closeBanJiMessage", HomeCmds::closeBanJiMessage);
        server.register("getCityByBanJi", HomeCmds::getCityByBanJi);
    }

    // ---- cmds ----

    /** {type (slot), city, uid} → the slot's banners for the city plus the city-less ones. */
    static JsonObject getAdList(JsonObject req, Store store) {
        String city = Store.s(req, "city").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.where("banner", "slot", Store.s(req, "type"))) {
            String c = Store.s(b, "city");
            if (c.isEmpty() || c.equals(city)) {
                rows.add(Store.obj("adimage", store.link(Store.s(b, "adimage")), "type", Store.s(b, "type"),
                        "url", store.link(Store.s(b, "url")), "banjiid", Store.s(b, "banjiid")));
            }
        }
        return Store.list(rows);
    }

    /** {city, nowPage, pageCount} → recommended classes of the city, paged. */
    static JsonObject getBanJiList(JsonObject req, Store store) {
        String city = Store.s(req, "city").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.table("banji")) {
            if (Store.s(b, "tuijian").equals("1") && Store.s(b, "shi").equals(city)) {
                rows.add(card(store, b));
            }
        }
        return Store.page(rows, req);
    }

    /** {city, nianjiid, typeid, xueqiid, banciid, kemuid, xiaoquid (each "" = any), nowPage, pageCount} → classes, paged. */
    static JsonObject getKeChengList(JsonObject req, Store store) {
        String[] filters = {"nianjiid", "typeid", "xueqiid", "banciid", "kemuid", "xiaoquid"};
        String city = Store.s(req, "city").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.table("banji")) {
            boolean match = city.isEmpty() || Store.s(b, "shi").equals(city);
            for (String f : filters) {
                String want = Store.s(req, f);
                if (!want.isEmpty() && !Store.s(b, f).equals(want)) {
                    match = false;
                }
            }
            if (match) {
                rows.add(card(store, b));
            }
        }
        return Store.page(rows, req);
    }

    /** {} → subjects {id, name}. */
    static JsonObject getKeMuList(JsonObject req, Store store) {
        return dict(store, "kemu");
    }

    /** {} → reading categories {id, name}. */
    static JsonObject getDuWuTypeList(JsonObject req, Store store) {
        return dict(store, "duwuType");
    }

    /** {typeid, kemuid ("" = all), nowPage, pageCount} → readings, paged. */
    static JsonObject getDuWuList(JsonObject req, Store store) {
        String typeid = Store.s(req, "typeid");
        String kemuid = Store.s(req, "kemuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.table("duwu")) {
            if ((typeid.isEmpty() || Store.s(d, "typeid").equals(typeid))
                    && (kemuid.isEmpty() || Store.s(d, "kemuid").equals(kemuid))) {
                rows.add(Store.obj("id", Store.s(d, "id"), "name", Store.s(d, "name"),
                        "image", store.link(Store.s(d, "image")), "status", Store.s(d, "status"),
                        "url", store.link(Store.s(d, "url")), "time", Store.s(d, "time")));
            }
        }
        return Store.page(rows, req);
    }

    /** {id (reading)} → its pages as dataList {huibenid, huibenname, image, voice, time1}. */
    static JsonObject getDuWuDetail(JsonObject req, Store store) {
        String id = Store.s(req, "id");
        if (store.find("duwu", "id", id) == null) {
            return Store.fail("读物不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.where("huiben", "duwuid", id)) {
            rows.add(Store.obj("huibenid", Store.s(p, "id"), "huibenname", Store.s(p, "huibenname"),
                    "image", store.link(Store.s(p, "image")), "voice", store.link(Store.s(p, "voice")),
                    "time1", Store.s(p, "time1")));
        }
        return Store.list(rows);
    }

    /** {uid} → the user's notices not yet closed, newest first: {id, name (class name), title, message}. */
    static JsonObject getBanJiMessage(JsonObject req, Store store) {
        String uid = Store.s(req, "uid");
        if (uid.isEmpty()) {
            return Store.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.where("banjiMessage", "uid", uid)) {
            if (!Store.s(m, "closed").equals("1")) {
                JsonObject banji = store.find("banji", "id", Store.s(m, "banjiid"));
                rows.add(Store.obj("id", Store.s(m, "id"), "name", Store.s(banji, "banjiname"),
                        "title", Store.s(m, "title"), "message", Store.s(m, "message"), "time", Store.s(m, "time")));
            }
        }
        Collections.sort(rows, (a, b) -> Store.s(b, "time").compareTo(Store.s(a, "time")));
        return Store.list(rows);
    }

    /** {uid, id} → the notice is closed for good. */
    static JsonObject closeBanJiMessage(JsonObject req, Store store) {
        JsonObject m = store.find("banjiMessage", "id", Store.s(req, "id"));
        if (m == null || !Store.s(m, "uid").equals(Store.s(req, "uid"))) {
            return Store.fail("通知不存在");
        }
        m.addProperty("closed", "1");
        return Store.ok();
    }

    /** {} → the distinct cities that have classes, in table order: {shi}. */
    static JsonObject getCityByBanJi(JsonObject req, Store store) {
        List<String> seen = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.table("banji")) {
            String shi = Store.s(b, "shi");
            if (!shi.isEmpty() && !seen.contains(shi)) {
                seen.add(shi);
                rows.add(Store.obj("shi", shi));
            }
        }
        return Store.list(rows);
    }

    // ---- helpers ----

    /** A class card (KechengBean) with its teachers (laoshiids → laoshi rows). */
    static JsonObject card(Store store, JsonObject b) {
        JsonObject o = Store.obj("id", Store.s(b, "id"), "banjiname", Store.s(b, "banjiname"),
                "typename", Store.s(b, "typename"), "riqi", Store.s(b, "riqi"), "time", Store.s(b, "time"),
                "starttime", Store.s(b, "starttime"), "endtime", Store.s(b, "endtime"),
                "address", Store.s(b, "address"), "price", Store.s(b, "price"));
        JsonArray teachers = new JsonArray();
        for (String lid : CourseCmds.ids(Store.s(b, "laoshiids"))) {
            JsonObject l = store.find("laoshi", "laoshiid", lid);
            if (l != null) {
                teachers.add(Store.obj("laoshiid", Store.s(l, "laoshiid"), "name", Store.s(l, "name"),
                        "icon", store.link(Store.s(l, "icon"))));
            }
        }
        o.add("laoshiList", teachers);
        return o;
    }

    /** {id, name} rows of a dictionary table. */
    static JsonObject dict(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.table(table)) {
            rows.add(Store.obj("id", Store.s(r, "id"), "name", Store.s(r, "name")));
        }
        return Store.list(rows);
    }
}
