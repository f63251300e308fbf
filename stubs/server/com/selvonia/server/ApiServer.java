/*
 * Stand-in for the app's API server, which can't be had. It answers the endpoints of
 * com.selvonia.retrofit.ApiService from its own data file, stubs/server/data.json (read relative
 * to the working directory), and from what the app sends: logins, tokens, submitted orders,
 * cancels and ratings live in memory until reset(). Nothing is canned. Every reply is HTTP 200
 * with {"ret", "msg", "data"}, ret 200 meaning success; /img/... answers HTTP 404.
 * Run: java -cp gson-2.8.9.jar:<classes> com.selvonia.server.ApiServer [port, default 8360]
 */
package com.selvonia.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

public class ApiServer {
    static final String DATA_FILE = "stubs/server/data.json";
    static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    static final String[] MEALS = {"早餐", "午餐", "晚餐"};
    static final String[] PERIODS = {"上午 08:00-12:00", "下午 13:00-17:00", "全天 08:00-17:00"};
    static final List<String> IMAGE_KEYS = Arrays.asList("headimg", "small_img", "big_img");
    static final String ROUTES = " P:user/login G:service/info G:service/time G:cleaner/list G:cleaner/profile"
            + " G:merchandise/detail P:order/submit G:order/list G:order/detail P:order/cancel P:order/evaluate ";
    // Output shapes: a key ending in '#' is a number defaulting to 0, any other a string defaulting to "".
    static final String CLEANER_KEYS = "id name headimg old# place times#";
    static final String PROFILE_KEYS = "id name headimg level# type birthday identitycard marriage# culture# phone"
            + " address language speciality company identity_auth# skill_auth# health_auth#";
    static final String MERCH_KEYS = "id name price# spec quality_time url small_img big_img detail";
    static final String ORDER_KEYS = "id ordernum service_type_id# service_type timestamp# status# payed# payment#"
            + " price# mtotal# pricetotal# gold_num# evaluate# contacts contact_phone contact_address serviceShow"
            + " detail progress";

    /** A refusal, answered as {"ret": ret, "msg": message, "data": null}. */
    static class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private JsonObject data;
    /** Orders in the MyOrder shape plus the kept-back user_id, cleaner, time_start, time_finish. */
    private final List<JsonObject> orders = new ArrayList<>();
    /** token → user id; a user may hold several. */
    private final Map<String, String> tokens = new HashMap<>();
    private int nextId;

    private ApiServer(int port) throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reloads the data file, forgetting tokens, submitted orders and changes. */
    public void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("ApiServer listening on http://localhost:" + s.port() + "/");
        Thread.currentThread().join();
    }

    private synchronized void load() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        tokens.clear();
        orders.clear();
        nextId = 1;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            // Data orders read like the submit params, with relative times: "at" "day offset/hour"
            // of the start and "dur" its hours, "from"/"to" day offsets of day_start/day_finish,
            // "ago" hours since the order was made.
            JsonObject d = e.getAsJsonObject();
            Map<String, String> q = new HashMap<>();
            for (Map.Entry<String, JsonElement> m : d.entrySet()) {
                if (m.getValue().isJsonPrimitive()) q.put(m.getKey(), m.getValue().getAsString());
            }
            if (d.has("at")) {
                String[] a = s(d, "at").split("/");
                long ts = at(Integer.parseInt(a[0]), Double.parseDouble(a[1]));
                q.put("time_start", ts + "");
                q.put("time_finish", ts + (long) (num(q, "dur", 1) * 3600) + "");
            }
            if (d.has("from")) q.put("day_start", at((int) n(d, "from"), 0) + "");
            if (d.has("to")) q.put("day_finish", at((int) n(d, "to"), 0) + "");
            long ts = now() - (long) (num(q, "ago", 0) * 3600);
            JsonObject o = newOrder(s(d, "id"), s(d, "user_id"), q, d.has("detail") ? d.getAsJsonArray("detail") : new JsonArray(), ts);
            for (String k : new String[] {"status", "payed", "evaluate"}) {
                if (d.has(k)) o.add(k, d.get(k));
            }
            // progress: 0..status, or 0 then 5 when cancelled, a few hours apart
            int status = (int) n(o, "status");
            List<Integer> steps = new ArrayList<>();
            for (int i = 0; i <= status; i++) steps.add(i);
            if (status == 5) steps = Arrays.asList(0, 5);
            long step = Math.min(3 * 3600, (now() - ts) / (steps.size() + 1));
            JsonArray progress = new JsonArray();
            for (int i = 0; i < steps.size(); i++) progress.add(obj("status", steps.get(i), "timestamp", ts + i * step));
            o.add("progress", progress);
        }
    }

    /** Makes and keeps an order of status 0 from submit-like params. */
    private JsonObject newOrder(String id, String uid, Map<String, String> q, JsonArray detail, long ts) {
        JsonObject user = find("users", uid);
        int type = (int) num(q, "service_type_id", 0);
        double price = num(q, "price", -1), m = 0;
        for (JsonElement e : detail) m += e.getAsJsonObject().get("price").getAsDouble() * n(e.getAsJsonObject(), "quantity");
        JsonArray progress = new JsonArray();
        progress.add(obj("status", 0, "timestamp", ts));
        JsonObject o = obj("id", id, "ordernum", fmt(ts, "yyyyMMddHHmm") + String.format("%04d", Integer.parseInt(id)),
                "service_type_id", type, "service_type", or(str(q, "service_type"), s(service(type), "name")), "timestamp", ts,
                "status", 0, "payed", 0, "payment", (int) num(q, "payment", 1), "price", price, "mtotal", round(m),
                "pricetotal", round(Math.max(price, 0) + m), "gold_num", user.get("gold"), "evaluate", 0,
                "contacts", or(str(q, "contacts"), s(user, "name")), "contact_phone", or(str(q, "contact_phone"), s(user, "phone")),
                "contact_address", or(str(q, "contact_address"), s(user, "address")),
                "serviceShow", obj("time", show(type, q, ts)), "detail", detail, "progress", progress, "user_id", uid,
                "cleaner", or(str(q, "cleaner_id"), "0"), "remark", str(q, "remark"),
                "time_start", (long) num(q, "time_start", -1), "time_finish", (long) num(q, "time_finish", -1));
        orders.add(o);
        nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        return o;
    }

    /** The readable service time, parts joined by "|". */
    static String show(int type, Map<String, String> q, long now) {
        long ts = (long) num(q, "time_start", -1), tf = (long) num(q, "time_finish", -1);
        long ds = (long) num(q, "day_start", 0), df = (long) num(q, "day_finish", 0);
        if (type <= 8) return fmt(ts, "yyyy-MM-dd HH:mm") + "-" + fmt(tf, "HH:mm");
        String from = fmt(ds > 0 ? ds : now, "yyyy-MM-dd"), period = str(q, "period");
        if (type >= 12) {
            return from + "起" + (period.isEmpty() || period.equals("-1") ? "" : " " + period + (type <= 13 ? "月" : "天"));
        }
        return from + (df > 0 ? "至" + fmt(df, "yyyy-MM-dd") : "起") + " 每周" + names(str(q, "day_fre"), WEEK) + "|"
                + (type == 9 ? (ts > 0 ? fmt(ts, "HH:mm") + "-" + fmt(tf, "HH:mm") : "")
                : names(str(q, "service_time"), type == 10 ? MEALS : PERIODS));
    }

    /** "1|3|" → "一,三" with WEEK; indexes out of range are left out. */
    static String names(String bars, String[] names) {
        TreeSet<Integer> set = new TreeSet<>();
        try {
            for (String s : bars.split("\\|")) {
                if (!s.trim().isEmpty()) set.add(Integer.parseInt(s.trim()));
            }
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + bars);
        }
        StringJoiner j = new StringJoiner(",");
        for (int i : set) {
            if (i >= 0 && i < names.length) j.add(names[i]);
        }
        return j.toString();
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject service(int type) {
        return data.getAsJsonObject("services").getAsJsonObject(type + "");
    }

    /** Copies the given keys, filling in "" or 0 for those missing. */
    static JsonObject pick(JsonObject src, String keys) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(" ")) {
            boolean num = k.endsWith("#");
            k = num ? k.substring(0, k.length() - 1) : k;
            JsonElement v = src == null ? null : src.get(k);
            o.add(k, v != null && !v.isJsonNull() ? v.deepCopy() : (num ? new JsonPrimitive(0) : new JsonPrimitive("")));
        }
        return o;
    }

    static JsonObject cleanerItem(JsonObject c) {
        JsonObject o = pick(c, CLEANER_KEYS);
        if (c != null && c.has("birthday")) o.addProperty("old", Period.between(LocalDate.parse(s(c, "birthday")), LocalDate.now()).getYears());
        return o;
    }

    private JsonObject render(JsonObject order) {
        JsonObject r = pick(order, ORDER_KEYS);
        r.add("cleanerInfo", cleanerItem(find("cleaners", s(order, "cleaner"))));
        return r;
    }

    /** Service types map to cleaner categories: 5-8 → 1, 9-11 → 2, 12-13 → 3, 14-15 → 4. */
    static boolean can(JsonObject cleaner, int type) {
        String cat = type <= 8 ? "1" : type <= 11 ? "2" : type <= 13 ? "3" : "4";
        return Arrays.asList(s(cleaner, "type").split("\\|")).contains(cat);
    }

    /** Whether an order of status 0..2 holds the cleaner somewhere in [start, finish). */
    private boolean busy(String cleaner, long start, long finish) {
        for (JsonObject o : orders) {
            long ts = n(o, "time_start"), tf = n(o, "time_finish");
            if (s(o, "cleaner").equals(cleaner) && n(o, "status") <= 2 && ts > 0 && ts < finish && start < tf) return true;
        }
        return false;
    }

    /** Full when every cleaner able to do the type is busy. */
    private boolean full(int type, long start, long finish) {
        for (JsonElement e : data.getAsJsonArray("cleaners")) {
            JsonObject c = e.getAsJsonObject();
            if (can(c, type) && !busy(s(c, "id"), start, finish)) return false;
        }
        return true;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String or(String s, String def) {
        return s.isEmpty() ? def : s;
    }

    static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    static long n(JsonObject o, String k) {
        return o.get(k).getAsLong();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Unix seconds of today + days at the given hour, in the server's time zone. */
    static long at(int days, double hours) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + (long) (hours * 3600);
    }

    static String fmt(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static double num(Map<String, String> p, String k, double def) {
        try {
            return str(p, k).isEmpty() ? def : Double.parseDouble(str(p, k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + k);
        }
    }

    static int type(Map<String, String> p, String k) {
        int t = (int) num(p, k, 0);
        if (t < 5 || t > 15) throw new Fail(400, "服务类型错误");
        return t;
    }

    /** The user id when user_id and token match; "" for a guest where guests may ask. */
    private String auth(Map<String, String> p, boolean guest) {
        String uid = str(p, "user_id");
        if (uid.isEmpty() && guest) return "";
        if (uid.isEmpty()) throw new Fail(401, "请先登录");
        if (!uid.equals(tokens.get(str(p, "token")))) throw new Fail(401, "登录已失效,请重新登录");
        return uid;
    }

    private JsonObject mine(String uid, String id) {
        for (JsonObject o : orders) {
            if (s(o, "id").equals(id) && s(o, "user_id").equals(uid)) return o;
        }
        throw new Fail(404, "订单不存在");
    }

    static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        int page = Math.max(1, (int) num(p, "currentpage", 1)), size = (int) num(p, "pagesize", 10);
        size = size > 0 ? size : 10;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) a.add(items.get(i));
        return a;
    }

    private JsonElement route(String path, Map<String, String> p) {
        switch (path) {
            case "user/login":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (s(u, "phone").equals(str(p, "phone")) && s(u, "password").equals(p.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, s(u, "id"));
                        return obj("id", u.get("id"), "token", token);
                    }
                }
                throw new Fail(401, "手机号或密码错误");
            case "service/info": {
                if (find("areas", str(p, "areaid")) == null) throw new Fail(404, "该地区暂未开通服务");
                JsonObject s = service(type(p, "type")), r = new JsonObject();
                for (String k : new String[] {"price", "spPrice", "period"}) r.add(k, s.has(k) ? s.get(k) : new JsonArray());
                JsonArray m = new JsonArray();
                for (JsonElement id : s.has("merchandise") ? s.getAsJsonArray("merchandise") : new JsonArray()) {
                    m.add(pick(find("merchandise", id.getAsString()), MERCH_KEYS));
                }
                r.add("merchandise", m);
                return r;
            }
            case "service/time": {
                // seven days from tomorrow; a slot every hour from 08:00 while it ends by 20:00
                auth(p, true);
                int type = type(p, "typeid");
                long dur = (long) num(p, "time_dur", 0);
                dur = dur > 0 ? dur : 3600; // a price entry without dur sends 0: one hour then
                JsonArray days = new JsonArray();
                for (int d = 1; d <= 7; d++) {
                    JsonArray day = new JsonArray();
                    for (int h = 8; h * 3600 + dur <= 20 * 3600; h++) {
                        long s = at(d, h), f = s + dur;
                        day.add(obj("start_unix_time", s, "finish_unix_time", f,
                                "weekday", LocalDate.now().plusDays(d).getDayOfWeek().getValue() % 7,
                                "time", fmt(s, "HH:mm") + "-" + fmt(f, "HH:mm"), "full", full(type, s, f) ? 1 : 0));
                    }
                    days.add(day);
                }
                return days;
            }
            case "cleaner/list": {
                auth(p, true);
                int type = type(p, "typeid");
                long ts = (long) num(p, "time_start", -1), tf = (long) num(p, "time_finish", -1);
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("cleaners")) {
                    JsonObject c = e.getAsJsonObject();
                    if (can(c, type) && !(ts > 0 && tf > ts && busy(s(c, "id"), ts, tf))) l.add(cleanerItem(c));
                }
                return page(l, p);
            }
            case "cleaner/profile": {
                JsonObject c = find("cleaners", str(p, "cleanerid"));
                if (c == null) throw new Fail(404, "阿姨不存在");
                return pick(c, PROFILE_KEYS);
            }
            case "merchandise/detail": {
                JsonObject m = find("merchandise", str(p, "id"));
                if (m == null) throw new Fail(404, "商品不存在");
                return pick(m, MERCH_KEYS);
            }
            case "order/submit": return submit(p);
            case "order/list": return orderList(p);
            case "order/detail": return render(mine(auth(p, false), str(p, "orderid")));
            case "order/cancel": {
                JsonObject o = mine(auth(p, false), str(p, "id"));
                if (n(o, "status") > 1) throw new Fail(400, "订单当前状态不可取消");
                o.addProperty("status", 5);
                o.getAsJsonArray("progress").add(obj("status", 5, "timestamp", now()));
                o.addProperty("cancel_type", str(p, "cancel_type"));
                o.addProperty("cancel_reason", str(p, "desp"));
                return JsonNull.INSTANCE;
            }
            case "order/evaluate": {
                String uid = auth(p, false);
                double score = num(p, "eService", 0);
                if (score < 1 || score > 5 || score != Math.floor(score)) throw new Fail(400, "评分须为1到5分");
                if (str(p, "remark").isEmpty()) throw new Fail(400, "请输入评价内容");
                JsonObject o = mine(uid, str(p, "orderid"));
                if (n(o, "status") != 3) throw new Fail(400, "订单当前状态不可评价");
                o.addProperty("status", 4);
                o.addProperty("evaluate", (int) score);
                o.addProperty("evaluate_remark", str(p, "remark"));
                o.getAsJsonArray("progress").add(obj("status", 4, "timestamp", now()));
                return JsonNull.INSTANCE;
            }
            default: throw new Fail(404, "接口不存在");
        }
    }

    private JsonElement submit(Map<String, String> p) {
        String uid = auth(p, false);
        int type = type(p, "service_type_id");
        String contacts = str(p, "contacts"), phone = str(p, "contact_phone"), address = str(p, "contact_address");
        if (contacts.isEmpty() || phone.isEmpty() || address.isEmpty()) throw new Fail(400, "请填写联系人、电话和地址");
        long ts = (long) num(p, "time_start", -1), tf = (long) num(p, "time_finish", -1);
        if (type <= 8 && (ts <= 0 || tf <= ts)) throw new Fail(400, "请选择服务时间");
        if (type <= 8 && full(type, ts, tf)) throw new Fail(400, "该时段已约满");
        String fre = str(p, "day_fre");
        if (type >= 9 && type <= 11 && names(fre, WEEK).isEmpty()) throw new Fail(400, "请选择服务星期");
        String cleaner = or(str(p, "cleaner_id"), "0");
        JsonObject c = find("cleaners", cleaner);
        if (c == null && !cleaner.equals("0")) throw new Fail(404, "阿姨不存在");
        if (c != null && !can(c, type)) throw new Fail(400, "该阿姨不提供此项服务");
        if (c != null && ts > 0 && tf > ts && busy(cleaner, ts, tf)) throw new Fail(400, "该阿姨此时段已有预约");
        // merchandise: [{mid,name,price,quantity,spec,quality_time,url}]; lines of quantity 0 are dropped
        JsonArray detail = new JsonArray();
        String merch = str(p, "merchandise");
        try {
            for (JsonElement e : merch.isEmpty() || merch.equals("-1") ? new JsonArray() : JsonParser.parseString(merch).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                JsonObject known = x.has("mid") ? find("merchandise", s(x, "mid")) : null;
                int quantity = x.has("quantity") ? x.get("quantity").getAsInt() : 0;
                if (quantity > 0) {
                    detail.add(obj("name", (x.has("name") ? x : known).get("name"), "quantity", quantity,
                            "price", (x.has("price") ? x : known).get("price").getAsDouble()));
                }
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "商品参数错误");
        }
        JsonObject o = newOrder(nextId + "", uid, p, detail, now());
        JsonArray list = new JsonArray();
        list.add(obj("project", o.get("service_type"), "quantity", 1, "price", Math.max(o.get("price").getAsDouble(), 0)));
        for (JsonElement e : detail) {
            JsonObject d = e.getAsJsonObject();
            list.add(obj("project", d.get("name"), "quantity", d.get("quantity"), "price", d.get("price")));
        }
        return obj("orderId", o.get("id"), "service_type", o.get("service_type"), "timeService", s(o.getAsJsonObject("serviceShow"), "time"),
                "contacts", contacts, "contact_phone", phone, "address", address, "pricetotal", o.get("pricetotal"),
                "glod", o.get("gold_num"), "mList", list);
    }

    /** type 0 all, 1 in progress (status 0..2), 2 finished (3..5); newest first. */
    private JsonElement orderList(Map<String, String> p) {
        String uid = auth(p, false);
        int type = (int) num(p, "type", 0);
        if (type < 0 || type > 2) throw new Fail(400, "订单类型错误");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            if (s(o, "user_id").equals(uid) && (type == 0 || (type == 1) == (n(o, "status") <= 2))) l.add(o);
        }
        l.sort((a, b) -> n(a, "timestamp") != n(b, "timestamp") ? Long.compare(n(b, "timestamp"), n(a, "timestamp"))
                : Long.compare(n(b, "id"), n(a, "id")));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) r.add(render(o));
        return page(r, p);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), host = ex.getRequestHeaders().getFirst("Host");
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod()), img = path.equals("img") || path.startsWith("img/");
            String raw = post ? read(ex.getRequestBody()) : ex.getRequestURI().getRawQuery();
            JsonObject r;
            try {
                if (img) throw new Fail(404, "图片不存在");
                if (ROUTES.contains(":" + path + " ") && !ROUTES.contains((post ? " P:" : " G:") + path + " ")) {
                    throw new Fail(405, "请求方式错误");
                }
                Map<String, String> p = form(raw);
                JsonElement d;
                synchronized (this) {
                    d = route(path, p).deepCopy();
                }
                r = obj("ret", 200, "msg", "成功", "data", urls(d, "http://" + (host == null ? "localhost:" + port() : host) + "/img/"));
            } catch (Fail f) {
                r = obj("ret", f.ret, "msg", f.getMessage(), "data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = obj("ret", 500, "msg", "服务器内部错误: " + e, "data", JsonNull.INSTANCE);
            }
            byte[] b = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(r).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(img ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    /** Turns plain image names into absolute URLs under base. */
    static JsonElement urls(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) urls(c, base);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String v = m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : "";
                if (IMAGE_KEYS.contains(m.getKey()) && !v.isEmpty() && !v.startsWith("http")) {
                    m.setValue(new JsonPrimitive(base + v));
                } else {
                    urls(m.getValue(), base);
                }
            }
        }
        return e;
    }

    static String read(InputStream in) throws IOException {
        Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return sc.hasNext() ? sc.next() : "";
    }

    static Map<String, String> form(String s) {
        Map<String, String> p = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                if (!kv[0].isEmpty()) p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new Fail(400, "参数编码错误");
            }
        }
        return p;
    }
}
