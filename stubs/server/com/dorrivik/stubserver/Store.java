// Stand-in for the app's HTTP server (NOT the real server): used by tests and for manual runs.
// Store: the stand-in's in-memory data. Tables by name, each a list of JsonObject rows, loaded at
// start from seed.json (operator content) and changed by cmd handlers; served files (seeded pages,
// uploads) by path; plus the static response helpers the cmd handlers use (ok, fail, page, list, s).
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    static final String SEED_RESOURCE = "/com/dorrivik/stubserver/seed.json";
    static final String SEED_FILE = "stubs/server/com/dorrivik/stubserver/seed.json";

    /** A file the server answers GETs with: seeded page or uploaded part. */
    public static final class StoredFile {
        public final byte[] data;
        public final String contentType;

        public StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private long lastId = 10000;
    private volatile String baseUrl = "http://127.0.0.1/";

    /** A store loaded from seed.json (classpath resource, else the file under the working directory). */
    public Store() {
        this(loadSeed());
    }

    /**
     * A store loaded from the given seed: {"tableName": [rows...], ...} (non-array members ignored). Rows of table "files"
     * ({path, contentType, body | base64}) are also served by GET at their path (path may carry "?query").
     */
    public Store(JsonObject seed) {
        load(seed);
    }

    /** Back to the seed (each test class starts from it). */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        lastId = 10000;
        load(loadSeed());
    }

    private void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue; // e.g. "_comment"
            }
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject row = r.getAsJsonObject();
                rows.add(row);
                try {
                    lastId = Math.max(lastId, Long.parseLong(s(row, "id")));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids are fine
                }
            }
        }
        for (JsonObject f : table("files")) {
            byte[] data = f.has("base64") ? Base64.getDecoder().decode(s(f, "base64"))
                    : s(f, "body").getBytes(StandardCharsets.UTF_8);
            String ct = s(f, "contentType").isEmpty() ? "text/html; charset=utf-8" : s(f, "contentType");
            files.put(s(f, "path"), new StoredFile(data, ct));
        }
    }

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Path p = Paths.get(SEED_FILE);
        if (!Files.exists(p)) {
            throw new IllegalStateException("seed.json not found: neither classpath " + SEED_RESOURCE
                    + " nor " + p.toAbsolutePath());
        }
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return parse(r);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject parse(Reader r) {
        return new JsonParser().parse(r).getAsJsonObject();
    }

    // ---- tables ----

    /** The live rows of a table (created empty if unknown). Callers may add/modify rows directly. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row of the table whose string field key equals value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** All rows of the table whose string field key equals value, in table order (a new list). */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (s(row, key).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Appends row to the table, first giving it a fresh string "id" if it has none; returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (s(row, "id").isEmpty()) {
            row.addProperty("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose string field key equals value; returns how many. */
    public synchronized int delete(String table, String key, String value) {
        int n = 0;
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            if (s(it.next(), key).equals(value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A fresh id, unique in this store (numeric text above every numeric seed id). */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- served files ----

    public synchronized void putFile(String path, byte[] data, String contentType) {
        files.put(path, new StoredFile(data, contentType));
    }

    /** The file at path (exact, including "?query" if given), or null. */
    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /** Base URL (ending in "/") the app reaches this server at; used to hand out absolute URLs. */
    public String baseUrl() {
        return baseUrl;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Absolute URL for a server path ("/x/y" or "x/y"). */
    public String url(String path) {
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A stored value as handed out: a server path ("/...") as an absolute URL; anything else ("", a URL) as is. */
    public String link(String value) {
        return value.startsWith("/") ? url(value) : value;
    }

    // ---- response / request helpers ----

    /** {"result":"0","resultNote":"操作成功"} */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("resultNote", "操作成功");
        return o;
    }

    /** {"result":"1","resultNote":note} */
    public static JsonObject fail(String note) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("resultNote", note);
        return o;
    }

    /**
     * ok() + "totalPage" + "dataList" holding page nowPage (1-based, default 1) of pageCount rows
     * (default 10) from rows. totalPage = ceil(total / pageCount), "0" when empty; past the end
     * dataList is [].
     */
    public static JsonObject page(List<JsonObject> rows, JsonObject req) {
        int nowPage = positive(s(req, "nowPage"), 1);
        int pageCount = positive(s(req, "pageCount"), 10);
        int total = rows.size();
        int totalPage = (total + pageCount - 1) / pageCount;
        JsonArray list = new JsonArray();
        long from = (long) (nowPage - 1) * pageCount;
        for (long i = from; i < total && i < from + pageCount; i++) {
            list.add(rows.get((int) i));
        }
        JsonObject o = ok();
        o.addProperty("totalPage", String.valueOf(totalPage));
        o.add("dataList", list);
        return o;
    }

    /** Unpaged list: ok() + all rows as "dataList", "totalPage" "1" ("0" when empty). */
    public static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            list.add(r);
        }
        JsonObject o = ok();
        o.addProperty("totalPage", rows.isEmpty() ? "0" : "1");
        o.add("dataList", list);
        return o;
    }

    private static int positive(String text, int dflt) {
        try {
            int n = Integer.parseInt(text.trim());
            return n >= 1 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The field as a string ("" when absent, null or not a scalar). */
    public static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** A JsonObject of string fields: obj("id", "1", "name", "x"). */
    public static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** A deep copy (to shape a response row without changing the stored one). */
    public static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}
