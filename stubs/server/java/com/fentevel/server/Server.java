// Replacement for the app's own server and the outside web APIs, for tests and the start command; not the real server.
package com.fentevel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's own server and the outside web APIs, for tests and the start command;
 * not the real server.
 *
 * <p>Listens on 127.0.0.1 (port 0 = a free port) and keeps all state in memory. It answers the
 * relative {@code six-map/...} paths of net/ApiService with the Gson envelopes of the app's beans
 * ({status, des, data}), and, under their own paths on this server, the outside APIs that the app
 * calls by absolute URL (Net_Retrofit sends them here, keeping path and query, once a server URL is
 * set): Mapbox geocoding v6 ({@code search/geocode/v6/forward}), Mapbox terrain tilequery
 * ({@code v4/mapbox.mapbox-terrain-v2/tilequery/{lon},{lat}.json}), the freemaptools elevation
 * service ({@code ajax/elevation-service.php}) and the Esri Wayback tilemap. Map tiles are plain
 * generated PNGs ({@code tiles/<layer>/{z}/{x}/{y}.png}); the map list's URL templates point here.
 *
 * <p>Elevation, wherever asked, is the deterministic formula
 * {@code round(50 + 2950 * (sin(3*lat) * cos(2*lng) + 1) / 2)} metres (lat, lng in radians), so
 * 50..3000 m.
 *
 * <p>Payments stay unpaid: orders are created unpaid and only {@link #markOrderPaid(String)}, a
 * call a test makes on this object, pays one; a paid VIP order makes its user VIP. SMS codes are
 * made here, printed, and readable with {@link #lastSmsCode(String)}.
 *
 * <p>Use from a test: {@code Server s = Server.start(); Net_Retrofit.setServerUrl(s.baseUrl()); ...
 * s.stop();}. From the command line: {@code java com.fentevel.server.Server [port]}.
 */
public class Server {
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    /** Config keys: value and information text. */
    final Map<String, String[]> config = new LinkedHashMap<>();
    final Accounts accounts;
    final Content content;
    final Outside outside;
    int latestVersionCode;
    String latestVersionName;
    int latestVersionHot;
    String latestVersionText = "";
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    private Server() {
        accounts = new Accounts(this);
        content = new Content(this);
        outside = new Outside(this);
        accounts.register(routes);
        content.register(routes, prefixRoutes);
        outside.register(routes, prefixRoutes);
        routes.put("six-map/config/isOpen", this::isOpen);
        routes.put("six-map/config/getValueBykey", this::getValueByKey);
        routes.put("six-map/version/getVersion", this::getVersion);
        // Feature switches: 1 = on. The notice stays off unless a test turns it on.
        setSwitch("vipOpen", 1);
        setSwitch("streetviewOpen", 1);
        setSwitch("airpanoOpen", 1);
        setSwitch("3dcontrol", 1);
        setSwitch("addTileOpen", 1);
        setSwitch("panoramicChinaSwitch", 1);
        setSwitch("worldCamsOpen", 1);
        setSwitch("rewardOpen", 1);
        setSwitch("vivoHuaweiExamine6", 0);
        setNotice(0, "欢迎使用（本地测试服务器）");
        setConfig("aMapKey", "local-amap-key");
        setConfig("mapboxKey", "local-mapbox-token");
        // Contour tiles are signed with this key (tile/SignedStyleTileSource); an empty key hides the contour button.
        setConfig("mapboxDgxAuthenticationKey", "local-contour-key");
        setConfig("qqGroupKey", "local-qq-group");
        // The newest version defaults to the app's own (3.3.4, code 66): no update offered.
        setLatestVersion(66, "3.3.4", false, "");
    }

    /** Starts on a free port of 127.0.0.1. */
    public static Server start() throws IOException {
        return start(0);
    }

    public static Server start(int port) throws IOException {
        Server server = new Server();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fentevel-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        // Settings that name this server's own URLs.
        server.setConfig("gisHistroicalValueUrl", server.baseUrl + "history/codes");
        server.setConfig("mapboxDgxTileUrl", server.baseUrl + "contour/styles/v1/fentevel/contour/tiles/{z}/{x}/{y}");
        return server;
    }

    /** "http://127.0.0.1:port/", with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- calls for tests -------------------------------------------------------------------

    /** The last SMS code issued for the phone number, or null. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Pays the order (VIP or reward) with this trade number; a VIP order makes its user VIP. */
    public synchronized boolean markOrderPaid(String tradeNo) {
        return accounts.markPaid(tradeNo);
    }

    /** 0 unpaid, 1 paid, -1 no such order. */
    public synchronized int orderStatus(String tradeNo) {
        return accounts.orderStatus(tradeNo);
    }

    /** The trade numbers of the user's orders, oldest first. */
    public synchronized List<String> tradeNos(int userId) {
        return accounts.tradeNos(userId);
    }

    /** The user id of the account with this phone / login, or 0. */
    public synchronized int userId(String login) {
        return accounts.userIdOf(login);
    }

    /**
     * An account with a login name and no phone (as made before sign-up by phone); id 0 takes the
     * next free id. Returns the id.
     */
    public synchronized int addAccount(int id, String login, String password) {
        return accounts.addAccount(id, login, password);
    }

    /** Sets the member type (isvip: 0 none, 2 quarterly, 3 yearly, 4 permanent) of a user. */
    public synchronized void setVip(int userId, int isvip) {
        accounts.setVip(userId, isvip);
    }

    /** Sets the user type (3 = administrator). */
    public synchronized void setUserType(int userId, int userType) {
        accounts.setUserType(userId, userType);
    }

    /** Gives the user a promoter discount code (discount: price factor, e.g. 0.8). */
    public synchronized void addDiscountCode(int userId, String code, double discount) {
        accounts.addDiscountCode(userId, code, discount);
    }

    /** A manual VIP application waiting for an administrator (admin list). */
    public synchronized void addHandOrder(int userId, int productId) {
        accounts.addHandOrder(userId, productId);
    }

    /** A switch read by config/isOpen (1 = on). */
    public synchronized void setSwitch(String key, int value) {
        String[] old = config.get(key);
        config.put(key, new String[]{String.valueOf(value), old == null ? "" : old[1]});
    }

    /** The start notice (config key noticeInfomationOpen). */
    public synchronized void setNotice(int open, String text) {
        config.put("noticeInfomationOpen", new String[]{String.valueOf(open), text});
    }

    /** A value read by config/getValueBykey. */
    public synchronized void setConfig(String key, String value) {
        String[] old = config.get(key);
        config.put(key, new String[]{value, old == null ? "" : old[1]});
    }

    public synchronized void setLatestVersion(int code, String name, boolean forced, String description) {
        latestVersionCode = code;
        latestVersionName = name;
        latestVersionHot = forced ? 1 : 0;
        latestVersionText = description;
    }

    // ---- config and version --------------------------------------------------------------

    private Object isOpen(Req req) {
        String key = req.str("configKey");
        String[] entry = key == null ? null : config.get(key);
        if (entry == null) {
            return fail("没有该配置: " + key);
        }
        JsonObject data = new JsonObject();
        int value;
        try {
            value = Integer.parseInt(entry[0]);
        } catch (NumberFormatException e) {
            value = entry[0].isEmpty() ? 0 : 1;
        }
        data.addProperty("value", value);
        data.addProperty("information", entry[1]);
        return ok(data);
    }

    private Object getValueByKey(Req req) {
        String key = req.str("configKey");
        String[] entry = key == null ? null : config.get(key);
        if (entry == null) {
            return fail("没有该配置: " + key);
        }
        JsonObject data = new JsonObject();
        data.addProperty("value", entry[0]);
        return ok(data);
    }

    private Object getVersion(Req req) {
        JsonObject version = new JsonObject();
        version.addProperty("version", latestVersionName);
        version.addProperty("versionCode", latestVersionCode);
        version.addProperty("isHot", latestVersionHot);
        version.addProperty("updateLink", baseUrl + "download/fentevel-" + latestVersionName + ".apk");
        version.addProperty("descript", latestVersionText);
        JsonObject data = new JsonObject();
        data.add("version", version);
        return ok(data);
    }

    // ---- envelopes -------------------------------------------------------------------------

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("des", "成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String des) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("des", des);
        return o;
    }

    static JsonObject fail(String des) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("des", des);
        return o;
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Req req = new Req(exchange);
            Handler handler = routes.get(req.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                JsonObject o = fail("no such endpoint: " + req.path);
                answer = new Raw(404, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    answer = handler.handle(req);
                }
            }
        } catch (Exception e) {
            JsonObject o = fail("server error: " + e);
            answer = new Raw(500, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json;charset=UTF-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Server server = start(port);
        System.out.println("Fentevel replacement server (not the real server) at " + server.baseUrl());
        System.out.println("Point the app at it: -Dfentevel.server.url=" + server.baseUrl());
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
