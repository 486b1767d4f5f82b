// Stand-in for the app's HTTP server (NOT the real server): used by tests (started in-process on
// 127.0.0.1) and on its own (main). StubServer: the HTTP side. Serves
//   POST /yingyuapp/api/service  form field "json" = the app's BaseReq; dispatched on its "cmd"
//   POST /yingyuapp/api/addimgs  multipart upload; files kept in the Store and served back by GET
//   GET  any path the Store holds a file for (seeded pages, uploads); else 404
// Cmd handlers are registered per cmd; area classes add theirs in registerAll().
package com.dorrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One cmd: gets the request JSON (the app's BaseReq) and the store, returns the response object. */
    public interface Cmd {
        JsonObject handle(JsonObject req, Store store) throws Exception;
    }

    static final String SERVICE = "/yingyuapp/api/service";
    static final String ADDIMGS = "/yingyuapp/api/addimgs";
    static final String UPLOAD_DIR = "/yingyuapp/userfiles/upload/";

    private final Map<String, Cmd> cmds = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer http;

    private StubServer(Store store) {
        this.store = store;
        registerAll();
    }

    /** Area registrars, one static method each taking this server. Add new areas here. */
    private void registerAll() {
        UserCmds.register(this);
        HomeCmds.register(this);
        CourseCmds.register(this);
        MyCmds.register(this);
        ZhongdianCmds.register(this);
        CuotiCmds.register(this);
        ChuangguanCmds.register(this);
        ClassroomCmds.register(this);
        DiscussCmds.register(this);
        ZuoyeCmds.register(this);
        ShopCmds.register(this);
    }

    /** Registers (or replaces) the handler for a cmd. */
    public void register(String cmd, Cmd handler) {
        cmds.put(cmd, handler);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh store loaded from seed.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, new Store());
    }

    public static StubServer start(int port, Store store) throws IOException {
        StubServer s = new StubServer(store);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start(); // default executor: one request at a time
        store.setBaseUrl(s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && !host.isEmpty()) {
                store.setBaseUrl("http://" + host + "/"); // hand out URLs the caller can reach
            }
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals(SERVICE)) {
                sendJson(ex, service(body));
            } else if (path.equals(ADDIMGS)) {
                sendJson(ex, addimgs(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                String query = ex.getRequestURI().getRawQuery();
                Store.StoredFile f = query != null ? store.file(path + "?" + query) : null;
                if (f == null) {
                    f = store.file(path);
                }
                if (f == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", f.contentType);
                    ex.sendResponseHeaders(200, f.data.length == 0 ? -1 : f.data.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(f.data);
                    }
                }
            }
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        byte[] bytes = stringify(o).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A copy of e with numbers/booleans turned into strings and null object members dropped. */
    static JsonElement stringify(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getValue().isJsonNull()) {
                    o.add(m.getKey(), stringify(m.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(stringify(x));
            }
            return a;
        }
        if (e.isJsonPrimitive()) {
            return new JsonPrimitive(e.getAsString());
        }
        return JsonNull.INSTANCE;
    }

    // ---- POST /yingyuapp/api/service ----

    private JsonObject service(byte[] body) {
        String json = formField(new String(body, StandardCharsets.UTF_8), "json");
        JsonObject req;
        try {
            req = new JsonParser().parse(json == null ? "" : json).getAsJsonObject();
        } catch (RuntimeException e) {
            return Store.fail("请求格式错误: 缺少 json 字段");
        }
        return dispatch(req);
    }

    /** Runs the handler for req's cmd ("" when absent); unknown cmd or exception → result "1". */
    public JsonObject dispatch(JsonObject req) {
        String cmd = Store.s(req, "cmd");
        Cmd h = cmds.get(cmd);
        if (h == null) {
            return Store.fail("未知命令: " + cmd);
        }
        try {
            JsonObject out = h.handle(req, store);
            return out != null ? out : Store.fail("无响应: " + cmd);
        } catch (Exception e) {
            return Store.fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(k, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- POST /yingyuapp/api/addimgs ----

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * PostBean: each file part is stored and served at /yingyuapp/userfiles/upload/ID/NAME; the part
     * named "voice" → "voice" (URL, "" if none), every other file part (the app sends "imagelist") →
     * "imagelist" (URLs, in part order).
     */
    private JsonObject addimgs(String contentType, byte[] body) {
        Matcher bm = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (bm == null || !bm.find()) {
            return Store.fail("请求格式错误: 不是 multipart/form-data");
        }
        byte[] delim = ("--" + bm.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray images = new JsonArray();
        String voice = "";
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int he = indexOf(body, headerEnd, start);
            if (he >= 0 && he < next) {
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2)); // drop CRLF
                Matcher nm = NAME.matcher(headers);
                Matcher fm = FILENAME.matcher(headers);
                if (fm.find()) {
                    String name = nm.find() ? nm.group(1) : "";
                    String url = storeUpload(name, fm.group(1), partType(headers), data);
                    if (name.equals("voice")) {
                        voice = url;
                    } else {
                        images.add(url);
                    }
                }
            }
            pos = next;
        }
        JsonObject o = Store.ok();
        o.add("imagelist", images);
        o.addProperty("voice", voice);
        return o;
    }

    private String storeUpload(String field, String filename, String partType, byte[] data) {
        String id = store.nextId();
        String safe = filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty()) {
            safe = "file";
        }
        String path = UPLOAD_DIR + id + "/" + safe;
        String ct = partType;
        if (ct == null || ct.startsWith("multipart/") || ct.equals("application/octet-stream")) {
            String guess = URLConnection.guessContentTypeFromName(safe);
            ct = guess != null ? guess : (ct == null || ct.startsWith("multipart/") ? "application/octet-stream" : ct);
        }
        store.putFile(path, data, ct);
        store.insert("uploads", Store.obj("id", id, "path", path, "field", field, "filename", filename,
                "contentType", ct, "size", String.valueOf(data.length)));
        return store.url(path);
    }

    private static String partType(String headers) {
        for (String line : headers.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase("Content-Type")) {
                return line.substring(c + 1).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
