package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/*
 * Stands in for the app's servers (wrapper, starplucker, biz, abyss and ad hosts all point here through the
 * system property alnenor.server, read by app.common.UrlConfig). Loopback only. Routes by method and path; state
 * (users, sessions, favourites, subscriptions, orders, chats, uploads, posted reports) is kept in memory and
 * saved to DATA/server-state.json after each change. Start: ReplacementServer.start(dataDir).baseUrl(), stop().
 *
 * Data folder DATA, filled by the caller (a missing file answers 404 {"status":"failed","error":..,"error_code":404}):
 *   weather/LNG,LAT.json     body of GET /v2.x/{token}/{LNG,LAT}/weather|realtime|minutely|hourly|daily, nearest
 *                            file; a folder named after the kind (realtime/, minutely/...) is tried first
 *   NAME.json                any other endpoint: NAME = path without the leading "/", "/" turned into "_"
 *                            (v3_alert_nearby.json, api_v1_coupons.json, v2_product.json = product list,
 *                            p_v1_trial_card_info.json = trial-card offer, v3_config.json ...); a folder NAME/
 *                            of LNG,LAT.json files answers by the place the query names; a query type_id or
 *                            product picks NAME_VALUE.json first (v1_activity_A06.json)
 *   ai_answers.json          assistant: {"keyword": "text" | {"answer": .., "suggestions": [..]}, "*": fallback};
 *                            "{question}" and "{location}" in a text are filled in
 *   files/PATH               served as is at /__files/PATH
 *   uploads/                 written: files the app uploads
 * Other POST/PUT/DELETE paths and the GET weather report /v1/user_get.py are recorded (posts(path)) and answered
 * {"status":"ok"} unless NAME.json exists.
 * Test hooks: POST /__test/vip {"user": id or phone, "vip_expires": s, "svip_expires": s, "auto_renewal": bool},
 * GET /__test/sms?phone=,
 * GET /__test/posts?path=, GET /__test/state; or the methods setVip, smsCode, oneKeyPhone, posts.
 */
public final class ReplacementServer {
    interface Handler { Object handle(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    /** A response with its own status; body is a JsonElement, String (JSON text) or byte[]. */
    static final class Resp {
        final int status; final Object body; final String type;
        Resp(int status, Object body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    /** Server-sent events, written after the state lock is released. */
    static final class Sse { final List<String[]> events = new ArrayList<>(); }

    static final class Req {
        String method, path, body = ""; byte[] raw; Map<String, String> q = new LinkedHashMap<>(); Matcher m; HttpExchange ex;
        String q(String k) { return q.get(k); }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        String token() {
            String a = header("Authorization");
            if (a != null && a.startsWith("Bearer ")) return a.substring(7).trim();
            String c = header("Cy-User-Id");
            return c == null || c.isEmpty() ? null : c;
        }
        JsonObject json() {
            String b = body.trim();
            if (b.startsWith("{")) return JsonParser.parseString(b).getAsJsonObject();
            JsonObject o = new JsonObject();
            if (b.contains("=")) parseQuery(b, o);
            return o;
        }
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final File dataDir;
    final State st;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final File stateFile;

    private ReplacementServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        stateFile = new File(dataDir, "server-state.json");
        st = stateFile.isFile() ? gson.fromJson(Files.readString(stateFile.toPath()), State.class) : new State();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "replacement-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Accounts(this).register();
        new UserData(this).register();
        new Assistant(this).register();
        on("GET", "/v2\\.\\d+/[^/]+/([^/]+)/(weather|realtime|minutely|hourly|daily)", r ->
            data(lonLat(URLDecoder.decode(r.m.group(1), StandardCharsets.UTF_8)), r.m.group(2), "weather"));
        on("GET", "/v1/user_get\\.py", r -> { record(r); return ok(); }); // a weather report, sent as GET
        on("GET", "/__files/(.+)", r -> file(new File(dataDir, "files/" + r.m.group(1))));
        on("POST", "/__test/vip", r -> {
            JsonObject b = r.json();
            setVip(str(b, "user"), b.has("vip_expires") ? b.get("vip_expires").getAsLong() : 0,
                b.has("svip_expires") ? b.get("svip_expires").getAsLong() : 0, b.has("auto_renewal") && b.get("auto_renewal").getAsBoolean());
            return ok();
        });
        on("GET", "/__test/sms", r -> st.sms.get(State.phoneKey(r.q("phone"))));
        on("GET", "/__test/posts", r -> posts(r.q("path")));
        on("GET", "/__test/state", r -> gson.toJsonTree(st));
    }

    public static ReplacementServer start(File dataDir) throws IOException { return start(dataDir, 0); }

    public static ReplacementServer start(File dataDir, int port) throws IOException {
        ReplacementServer s = new ReplacementServer(dataDir, port);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args: [port (default 8631)] [data dir (default ./server-data)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8631;
        ReplacementServer s = start(new File(args.length > 1 ? args[1] : "server-data"), port);
        System.setProperty("alnenor.server", s.baseUrl());
        System.out.println("replacement server at " + s.baseUrl() + " data " + s.dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Sets a user's VIP and SVIP expiry (epoch seconds, 0 = none); user is an id or a phone number. */
    public void setVip(String userOrPhone, long vipExpiresSec, long svipExpiresSec) { setVip(userOrPhone, vipExpiresSec, svipExpiresSec, false); }

    /** As setVip, with autoRenewal: the terms renew at their expiry (listed as upcoming renewals until cancelled). */
    public void setVip(String userOrPhone, long vipExpiresSec, long svipExpiresSec, boolean autoRenewal) {
        synchronized (st) {
            State.User u = st.users.get(userOrPhone);
            if (u == null) u = st.byPhone(userOrPhone);
            if (u == null) throw new IllegalArgumentException("no user " + userOrPhone);
            u.vipExpires = vipExpiresSec;
            u.svipExpires = svipExpiresSec;
            u.autoRenewal = autoRenewal;
            save();
        }
    }

    /** The last SMS code sent to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (st) {
            JsonObject o = st.sms.get(State.phoneKey(phone));
            return o == null ? null : str(o, "code");
        }
    }

    /** Lets a one-key (carrier) login token stand for a phone number at /api/v1/mobile/login. */
    public void oneKeyPhone(String token, String phone) {
        synchronized (st) { st.oneKeyPhones.put(token, phone); }
    }

    /** Bodies posted to a path that no handler owns (reports, feedback, visits...). */
    public List<JsonObject> posts(String path) {
        synchronized (st) { return new ArrayList<>(st.posts.getOrDefault(path, List.of())); }
    }

    void on(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), h)); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        Req r = new Req();
        try {
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                JsonObject o = new JsonObject();
                parseQuery(rq, o);
                o.entrySet().forEach(e -> r.q.put(e.getKey(), e.getValue().getAsString()));
            }
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            r.raw = in.readAllBytes();
            r.body = new String(r.raw, StandardCharsets.UTF_8);
            synchronized (st) {
                out = dispatch(r);
                if (!"GET".equals(r.method)) save();
            }
        } catch (Fail f) {
            out = error(f.status, f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = error(500, 500, String.valueOf(e));
        }
        try {
            if (out instanceof Sse sse) writeSse(ex, sse);
            else {
                Resp resp = out instanceof Resp rr ? rr : new Resp(200, out, "application/json; charset=utf-8");
                byte[] b = resp.body instanceof byte[] bb ? bb
                    : (resp.body instanceof String s ? s : gson.toJson(resp.body instanceof JsonElement je ? je : gson.toJsonTree(resp.body)))
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", resp.type);
                ex.sendResponseHeaders(resp.status, b.length == 0 ? -1 : b.length);
                if (b.length > 0) ex.getResponseBody().write(b);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        for (Route rt : routes) {
            if (!rt.method.equals("*") && !rt.method.contains(r.method)) continue;
            Matcher m = rt.pattern.matcher(r.path);
            if (m.matches()) {
                r.m = m;
                return rt.handler.handle(r);
            }
        }
        String name = dataName(r.path);
        List<String> names = new ArrayList<>();
        for (String k : new String[]{"type_id", "product"}) if (r.q(k) != null && !r.q(k).isEmpty()) names.add(name + "_" + dataName(r.q(k)));
        names.add(name);
        String[] all = names.toArray(new String[0]);
        if ("GET".equals(r.method) || names.stream().anyMatch(n -> findData(n, lonLat(r)) != null)) return data(lonLat(r), all);
        record(r);
        return ok();
    }

    /** Keeps a request for posts(path). */
    private void record(Req r) {
        JsonObject rec = new JsonObject();
        rec.addProperty("method", r.method);
        rec.add("query", gson.toJsonTree(r.q));
        try { rec.add("body", JsonParser.parseString(r.body.isEmpty() ? "null" : r.body)); }
        catch (Exception e) { rec.addProperty("body", r.body); }
        rec.addProperty("time", System.currentTimeMillis());
        st.posts.computeIfAbsent(r.path, k -> new ArrayList<>()).add(rec);
    }

    private void writeSse(HttpExchange ex, Sse sse) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream os = ex.getResponseBody();
        for (String[] e : sse.events) {
            os.write(("id: " + e[0] + "\nevent: " + e[1] + "\ndata: " + e[2] + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
        }
        os.close();
    }

    private void save() {
        try { Files.writeString(stateFile.toPath(), gson.toJson(st)); } catch (IOException e) { e.printStackTrace(); }
    }

    // ---- who is asking ----

    State.Session session(Req r) {
        String t = r.token();
        return t == null ? null : st.sessions.get(t);
    }

    State.User user(Req r) {
        State.Session s = session(r);
        return s == null || s.visitor ? null : st.users.get(s.userId);
    }

    /** The logged-in user, or 401 with the error codes TokenInterceptor reads (10402 expired, 10403 invalid). */
    State.User need(Req r) {
        State.Session s = session(r);
        if (s != null && s.expiresAt < System.currentTimeMillis() / 1000) throw new Fail(401, 10402, "token expired");
        State.User u = user(r);
        if (u == null) throw new Fail(401, 10403, "token invalid");
        return u;
    }

    // ---- data folder ----

    static String dataName(String path) {
        return path.replaceFirst("^/+", "").replaceFirst("/+$", "").replace('/', '_').replaceAll("[^A-Za-z0-9._,-]", "_");
    }

    /** Longitude and latitude named by the request (lon/lng/longitude + lat/latitude, or a "lng,lat" value). */
    static double[] lonLat(Req r) {
        String lon = first(r.q, "lon", "lng", "longitude"), lat = first(r.q, "lat", "latitude");
        if (lon != null && lat != null) return lonLat(lon + "," + lat);
        return lonLat(first(r.q, "location", "latlng", "lonlat", "lnglat"));
    }

    static double[] lonLat(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try { return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null; }
        catch (NumberFormatException e) { return null; }
    }

    private static String first(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.get(k) != null && !q.get(k).isEmpty()) return q.get(k);
        return null;
    }

    /** dataDir/NAME/ nearest "lng,lat.json" to loc, else dataDir/NAME.json; null when neither. */
    File findData(String name, double[] loc) {
        File dir = new File(dataDir, name);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (loc != null && files != null) {
            File best = null;
            double bestD = Double.MAX_VALUE;
            for (File f : files) {
                double[] p = lonLat(f.getName().substring(0, f.getName().length() - 5));
                if (p == null) continue;
                double d = Math.pow(p[0] - loc[0], 2) + Math.pow(p[1] - loc[1], 2);
                if (d < bestD) { bestD = d; best = f; }
            }
            if (best != null) return best;
        }
        File f = new File(dataDir, name + ".json");
        return f.isFile() ? f : null;
    }

    /** The first data file found under the names, or a 404 error. */
    Object data(double[] loc, String... names) throws IOException {
        for (String n : names) {
            File f = findData(n, loc);
            if (f != null) return new Resp(200, Files.readAllBytes(f.toPath()), "application/json; charset=utf-8");
        }
        throw new Fail(404, 404, "no data: " + String.join(" or ", names));
    }

    Object data(Req r, String name) throws IOException { return data(lonLat(r), name); }

    JsonElement dataJson(String name) throws IOException {
        File f = findData(name, null);
        return f == null ? null : JsonParser.parseString(Files.readString(f.toPath()));
    }

    static Object file(File f) throws IOException {
        if (!f.isFile()) throw new Fail(404, 404, "no file " + f.getName());
        String type = Files.probeContentType(f.toPath());
        return new Resp(200, Files.readAllBytes(f.toPath()), type == null ? "application/octet-stream" : type);
    }

    // ---- JSON helpers ----

    static JsonObject ok() { return obj("status", "ok"); }

    static Resp error(int status, int code, String msg) {
        return new Resp(status, obj("status", "failed", "error", msg, "error_code", code), "application/json; charset=utf-8");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static final Gson TREE = new Gson();

    static JsonElement tree(Object v) { return v instanceof JsonElement e ? e : TREE.toJsonTree(v); }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void parseQuery(String q, JsonObject into) {
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
