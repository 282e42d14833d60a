// The backend stand-in (stubs/server): plays the programs' backends on this machine; see StubServer.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The backend stand-in: one small HTTP server on this machine that plays every backend the three
 * programs call, from the data in seed.json, with the state kept in memory
 * per instance. Paths:
 * <ul>
 * <li>/marketGateway/... TX's MainApi and MR's gateway calls (Gateway, Social), plus MR's css/js
 * placeholders and /marketGateway/upload/h5js/player_p.js;</li>
 * <li>/onehour_gateway/..., /app/..., /main-api/... TX's ParentApi, PhoneLoginApi and WeidianApi (Courses);</li>
 * <li>/knowresource/... MR's resource cloud (Social);</li>
 * <li>/files/... the new app version's file, generated pictures (/files/img/NAME.png) and pages
 * (/files/html/ID.html for a resource's content, /files/h5/ID.zip for an H5 document's).</li>
 * <li>/mz/shopingLogin.jsp TX's shop page (the shop is a billing site: one page for its WebView and bridge).</li>
 * </ul>
 * Start: {@code mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args=PORT}, or
 * {@link #start(int)} in a test. Every path takes GET query parameters, a POST form or a JSON body alike.
 * <p>
 * The phone that confirms a QR login (no program of this tree plays it) is the call
 * {@code POST /phone/qrLogin?dianShiId=ID&caoZuo=scan|agree|refuse&yongHuMing=ACCOUNT&miMa=TEXT},
 * or {@link #phoneScan}/{@link #phoneConfirm} in a test: the TV's polls then move from waiting to scanned
 * to agreed. miMa and extra are handed to the TV as the phone sent them.
 * <p>
 * Payments: a balance payment needs the balance, and demo users start with none. A QR payment stays
 * unpaid unless a test changes its row through {@link #rows(String)}; no HTTP call can do that.
 */
public final class StubServer {

    /** One endpoint: returns a JSONObject/JSONArray (sent as JSON), a String (HTML) or a byte[]. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A request: its parameters from the query, a form or a JSON body; '*' path parts in order. */
    static final class Req {
        String path;
        final Map<String, List<String>> p = new HashMap<>();
        JSONObject json;
        final Map<String, String> headers = new HashMap<>();
        final List<String> parts = new ArrayList<>();
        long delay;

        String param(String k) {
            List<String> v = p.get(k);
            String x = v != null && !v.isEmpty() ? v.get(0) : json != null ? json.getString(k) : null;
            return x == null || x.isEmpty() || "null".equals(x) ? null : x;
        }

        /** All values of a repeated or comma-joined parameter. */
        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            List<String> v = p.get(k);
            if (v == null && param(k) != null) v = Collections.singletonList(param(k));
            if (v != null) for (String x : v) for (String y : x.split(",")) if (!y.trim().isEmpty()) out.add(y.trim());
            return out;
        }

        Integer intParam(String k) {
            Double d = doubleParam(k);
            return d == null ? null : d.intValue();
        }

        int intParam(String k, int def) {
            Integer v = intParam(k);
            return v == null ? def : v;
        }

        Double doubleParam(String k) {
            try {
                return param(k) == null ? null : Double.valueOf(param(k));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;
    final JSONObject db;
    private int seq = 100;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        db = load(baseUrl);
        Gateway.register(this);
        Social.register(this);
        Courses.register(this);
        on("/phone/qrLogin", r -> phone(r.param("dianShiId"), r.param("caoZuo"), r.param("shouJiId"), r.param("yongHuMing"),
                r.param("miMa"), r.param("extra"), r.param("shouJiXiTong")));
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0: any free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving " + s.getBaseUrl());
    }

    // ---- what tests may do that no program call may ----

    /**
     * The live rows of a table of the state (users, qrPayments, orders, myResources, ...). No HTTP call sets a
     * payment paid or gives a user money: a test that needs that changes these rows itself, in the test sources.
     */
    public JSONArray rows(String name) {
        return liveTable(name);
    }

    /** The phone scans the QR code the TV shows (dianShiId is the TV's id). */
    public synchronized void phoneScan(String dianShiId) {
        phone(dianShiId, "scan", null, null, null, null, null);
    }

    /** The phone confirms the QR login for the account; the TV gets yongHuMing and miMa as given. */
    public synchronized void phoneConfirm(String dianShiId, String account, String miMa) {
        phone(dianShiId, "agree", null, account, miMa, null, null);
    }

    /** A copy of a table of the state (users, myResources, orders, reads, comments, ...). */
    public synchronized JSONArray table(String name) {
        return (JSONArray) JSON.parse(JSON.toJSONString(liveTable(name), SerializerFeature.DisableCircularReferenceDetect));
    }

    private JSONObject phone(String dianShiId, String caoZuo, String shouJiId, String account, String miMa,
                             String extra, String xiTong) {
        JSONObject q = find("qrLogins", "dianShiId", dianShiId);
        if (q == null) return res(-3, "二维码不存在");
        JSONObject u = account == null ? null : account(account);
        if (!"scan".equals(caoZuo) && !"refuse".equals(caoZuo) && u == null) return res(-1, "用户不存在");
        q.put("shouJiId", shouJiId != null ? shouJiId : "phone-" + dianShiId);
        q.put("zhuangTai", "scan".equals(caoZuo) ? 1 : "refuse".equals(caoZuo) ? 3 : 2);
        if (u != null) {
            q.put("yongHuMing", u.getString("yongHuMing"));
            q.put("miMa", miMa);
            q.put("extra", extra);
            q.put("shouJiXiTong", xiTong != null ? xiTong : "android");
        }
        return res(1, "成功");
    }

    // ---- routing ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    Handler handler(String path) {
        return routes.get(path);
    }

    /** The text fields of a multipart/form-data body. */
    private static void multipart(Map<String, List<String>> p, String body, String boundary) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int cut = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (cut > 0 && m.find() && m.start() < cut)
                p.computeIfAbsent(m.group(1), x -> new ArrayList<>()).add(part.substring(cut + 4).replaceAll("\r\n$", ""));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object out;
        int status = 200;
        try {
            String raw = ex.getRequestURI().getRawPath();
            r.path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").replaceAll("/+", "/");
            params(r.p, ex.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String type = r.headers.getOrDefault("content-type", "");
            if (body.startsWith("{")) r.json = JSON.parseObject(body);
            else if (type.startsWith("multipart/form-data")) multipart(r.p, body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else if (!body.isEmpty()) params(r.p, body);
            Handler h = route(r);
            if (h != null) {
                synchronized (this) {
                    out = h.handle(r);
                }
            } else {
                out = file(r.path);
            }
            if (out == null) {
                status = 404;
                out = res(404, "not found: " + r.path);
            }
        } catch (Exception e) {
            status = 500;
            out = res(500, String.valueOf(e));
        }
        if (r.delay > 0) {
            try {
                Thread.sleep(r.delay);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = type(r.path);
        } else if (out instanceof String) {
            bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler route(Req r) {
        Handler h = routes.get(r.path);
        if (h != null) return h;
        String[] segs = r.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] t = e.getKey().split("/");
            if (t.length != segs.length || !e.getKey().contains("*")) continue;
            List<String> parts = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < t.length && ok; i++) {
                if (t[i].equals("*")) parts.add(segs[i]);
                else ok = t[i].equals(segs[i]);
            }
            if (ok) {
                r.parts.addAll(parts);
                return e.getValue();
            }
        }
        return null;
    }

    private static void params(Map<String, List<String>> p, String q) throws IOException {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8").replaceAll("\\[.*]$", "");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Static files: the resources under static/, generated pictures, resource pages and H5 documents. */
    private Object file(String path) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/static" + path);
        if (in != null) {
            try (InputStream s = in) {
                return readAll(s);
            }
        }
        if (path.startsWith("/files/img/") && path.endsWith(".png")) return png(path);
        if (path.startsWith("/files/html/") && path.endsWith(".html")) {
            synchronized (this) {
                return Gateway.html(this, path.substring(12, path.length() - 5));
            }
        }
        if (path.startsWith("/files/h5/") && path.endsWith(".zip")) {
            synchronized (this) {
                return h5(Gateway.html(this, path.substring(10, path.length() - 4)));
            }
        }
        return null;
    }

    /** An H5 document: a zip whose doc/index.html is the page, loading the document player from its data folder. */
    private static byte[] h5(String page) throws IOException {
        if (page == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(os)) {
            zip.putNextEntry(new ZipEntry("doc/index.html"));
            zip.write(page.replace("</head>", "<script src=\"data/player.js\"></script></head>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return os.toByteArray();
    }

    /** A plain solid picture whose colour comes from its name. */
    private synchronized byte[] png(String path) throws IOException {
        byte[] b = pngs.get(path);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ImageIO.write(img, "png", os);
            pngs.put(path, b = os.toByteArray());
        }
        return b;
    }

    private static String type(String path) {
        String[][] types = {{".png", "image/png"}, {".css", "text/css"}, {".js", "application/javascript"},
                {".apk", "application/vnd.android.package-archive"}, {".html", "text/html; charset=utf-8"}};
        for (String[] t : types) if (path.endsWith(t[0])) return t[1];
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        return os.toByteArray();
    }

    /** The seed with {base} filled in, and each live course's dayOffset turned into its dates. */
    private static JSONObject load(String base) throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
        }
        JSONObject db = JSON.parseObject(text);
        for (JSONObject c : rows(db.getJSONArray("liveCourses"))) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, c.getIntValue("dayOffset"));
            String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            c.put("date", date);
            c.put("startTime", time(date + " " + c.getString("startTimeStr")));
            c.put("endTime", time(date + " " + c.getString("endTimeStr")));
            JSONObject lt = pick(c, "startTimeStr", "endTimeStr", "zhiBoZhuangTai");
            lt.put("time", date);
            lt.put("startTime", date + " " + c.getString("startTimeStr"));
            c.put("timeList", Collections.singletonList(lt));
        }
        return db;
    }

    private static long time(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(dateTime, e);
        }
    }

    // ---- shared helpers for the handlers ----

    JSONArray liveTable(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    static List<JSONObject> rows(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows(liveTable(table))) if (value != null && value.toString().equals(o.getString(key))) out.add(o);
        return out;
    }

    JSONObject find(String table, String key, Object value) {
        List<JSONObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject user(String yongHuId) {
        return find("users", "yongHuId", yongHuId);
    }

    /** A user by account name, phone, user name, yongHuId or lanvovex id. */
    JSONObject account(String name) {
        if (name == null) return null;
        for (String k : Arrays.asList("yongHuMing", "phone", "userName", "yongHuId", "lanvovexUserId")) {
            JSONObject u = find("users", k, name);
            if (u != null) return u;
        }
        return null;
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    /** {code, message, msg}: the wrappers read message or msg. */
    static JSONObject res(Object code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("msg", message);
        return o;
    }

    static JSONObject ok(Object code) {
        return res(code, "成功");
    }

    /** Puts one page of the list into out.list, with the totals the list screens read. */
    static JSONObject page(JSONObject out, List<?> all, Integer pageNo, Integer size) {
        int n = size == null || size <= 0 ? all.size() : size;
        int p = pageNo == null || pageNo < 1 ? 1 : pageNo;
        int from = Math.min(all.size(), (p - 1) * Math.max(n, 1));
        out.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
        int pages = n == 0 ? 0 : (all.size() + n - 1) / n;
        out.put("ziYuanZongShu", all.size());
        out.put("ziYuanCount", all.size());
        out.put("ziYuanYeShu", pages);
        return out;
    }

    /** A filter value passes when unset or 0 ("all"), else it must equal the field. */
    static boolean eq(Integer filter, JSONObject o, String key) {
        return filter == null || filter == 0 || filter.equals(o.getInteger(key));
    }

    /** Text search: a part of any field, ignoring case (titles and title initials). */
    static boolean match(String q, JSONObject o, String... keys) {
        if (q == null) return true;
        for (String k : keys) {
            String v = o.getString(k);
            if (v != null && v.toLowerCase().contains(q.trim().toLowerCase())) return true;
        }
        return false;
    }

    static void sort(List<JSONObject> l, final String key, final boolean desc) {
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String x = a.getString(key), y = b.getString(key);
                int c;
                try {
                    c = Double.compare(Double.parseDouble(x == null ? "0" : x), Double.parseDouble(y == null ? "0" : y));
                } catch (NumberFormatException e) {
                    c = String.valueOf(x).compareTo(String.valueOf(y));
                }
                return desc ? -c : c;
            }
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A shallow copy limited to the keys, for the beans that read only a few fields. */
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject(true);
        if (o != null) for (String k : keys) if (o.containsKey(k)) out.put(k, o.get(k));
        return out;
    }
}
