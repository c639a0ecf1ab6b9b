// Replacement server for the app (not the real server): map list, tiles, icons, label folders, tracks, collections, luopan images, areas, WMS and explore lists.
package com.fentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static com.fentevel.server.Server.fail;
import static com.fentevel.server.Server.ok;

/**
 * Everything but accounts and the outside APIs. Per-user data (label folders, tracks,
 * collections, uploaded luopan images) is kept by user id; uploaded pictures are served back
 * under files/{id}.
 */
class Content {
    /**
     * The map list and the world-cam lists travel encrypted, as the app decrypts them
     * (util.CipherUtils → utils.DESUtils2): 3DES/CBC/PKCS5 with the key and IV written in
     * DESUtils2, Base64 text.
     */
    private static final String DES_KEY = "REPLACE_WITH_24BYTE_KEY_";
    private static final String DES_IV = "01234567";

    private final Server srv;
    private final Map<Integer, JsonObject> folders = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> tracks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> luopans = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextId = 1;

    Content(Server srv) {
        this.srv = srv;
        for (int i = 0; i < Data.LUOPAN.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("user_id", 999999);
            o.addProperty("vipCount", Integer.parseInt(Data.LUOPAN[i][1]));
            o.addProperty("img_url", "img/luopan-" + i + ".png");
            luopans.put(o.get("id").getAsInt(), o);
        }
    }

    void register(Map<String, Server.Handler> r, Map<String, Server.Handler> prefix) {
        r.put("six-map/map/getAllMapNewestList", this::allMaps);
        r.put("six-map/map/getDefaultMap", this::defaultMap);
        r.put("six-map/config/getOssAll", this::labelIcons);
        r.put("six-map/collection/icon/list", this::collectionIcons);
        r.put("six-map/folder/getFolders", this::getFolders);
        r.put("six-map/folder/syncFoldersAndUpdate", this::syncFolders);
        r.put("six-map/folder/delFolders", this::deleteFolder);
        r.put("six-map/tracker/addTracker", this::addTrack);
        r.put("six-map/tracker/getTracker", this::getTracks);
        r.put("six-map/tracker/deleteTracker", this::deleteTrack);
        r.put("six-map/collection/addCollectionNew", this::addCollection);
        r.put("six-map/collection/getCollectionsNewest", req -> collectionList(req, null));
        r.put("six-map/collection/getSearch", req -> collectionList(req, req.any("keyword", "title", "key", "name", "content")));
        r.put("six-map/collection/getAllCount", this::collectionCount);
        r.put("six-map/collection/delete", this::deleteCollection);
        r.put("six-map/collection/newDiscovery", this::discovery);
        r.put("six-map/user/compass/getNewList", this::luopanList);
        r.put("six-map/user/compass/upload", this::luopanUpload);
        r.put("six-map/user/compass/delete", this::luopanDelete);
        r.put("six-map/app/area/list", this::areaList);
        r.put("six-map/app/area/cacheInfo", this::areaOutline);
        r.put("six-map/WMSMap/list", this::wmsList);
        r.put("six-map/explore/getWorldCamsRecommand", req -> cams(null));
        r.put("six-map/explore/getWorldCamsByKey", req -> cams(req.str("type")));
        r.put("map/explore/getHandWorldCamsUrl", this::camPage);
        r.put("six-map/explore/getStreetRecommend", this::streets);
        r.put("six-map/explore/getAllScenes", this::scenes);
        r.put("six-map/map/getPictureWorld", this::pictures);
        r.put("six-map/explore/getGeographys", this::geography);
        r.put("six-map/explore/get720FlyPicture", this::fishSpots);
        r.put("six-map/explore/getNewEarthExplore", this::earthExplore);
        r.put("history/codes", this::historyCodes);
        prefix.put("arcgis/rest/services/World_Imagery/MapServer/tilemap/", this::historyTilemap);
        prefix.put("tiles/", this::tile);
        prefix.put("wms/", this::tile);
        prefix.put("contour/", this::contourTile);
        prefix.put("history/tiles/", this::tile);
        prefix.put("img/", req -> png(req.path, 64));
        prefix.put("icons/", req -> png(req.path, 32));
        prefix.put("files/", this::file);
        prefix.put("page/", this::page);
        prefix.put("download/", req -> new Server.Raw(200, "application/vnd.android.package-archive",
                ("placeholder for " + req.path).getBytes(StandardCharsets.UTF_8)));
    }

    /** Forgets the data of a removed account. */
    void dropUser(int userId) {
        folders.remove(userId);
        tracks.remove(userId);
        Iterator<JsonObject> it = collections.values().iterator();
        while (it.hasNext()) {
            if (it.next().get("userId").getAsInt() == userId) {
                it.remove();
            }
        }
        Iterator<JsonObject> l = luopans.values().iterator();
        while (l.hasNext()) {
            if (l.next().get("user_id").getAsInt() == userId) {
                l.remove();
            }
        }
    }

    private String url(String path) {
        return srv.baseUrl() + path;
    }

    static String encrypt(String text) {
        try {
            DESedeKeySpec spec = new DESedeKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                    new IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject stringData(String plain) {
        JsonObject data = new JsonObject();
        data.addProperty("string", encrypt(plain));
        return ok(data);
    }

    private static JsonObject listData(String key, JsonElement list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return ok(data);
    }

    // ---- maps and tiles ----------------------------------------------------------------------

    private JsonObject mapDetail(String[] m) {
        JsonObject d = new JsonObject();
        int id = Integer.parseInt(m[1]);
        d.addProperty("id", id);
        d.addProperty("name", m[2]);
        d.addProperty("title", m[2]);
        d.addProperty("type", m[9]);
        d.addProperty("minzoom", Integer.parseInt(m[4]));
        d.addProperty("maxzoom", Integer.parseInt(m[5]));
        d.addProperty("vipCount", Integer.parseInt(m[6]));
        d.addProperty("isDefault", Integer.parseInt(m[7]));
        d.addProperty("sort", id);
        d.addProperty("status", 1);
        boolean history = "7".equals(m[9]);
        // "xyz" is no provider the tile sources know, so they only fill {z}/{x}/{y}.
        d.addProperty("maptype", history ? "historical_image_arcgis" : "xyz");
        d.addProperty("projection", "EPSG:3857");
        d.addProperty("attribution", "fentevel local tiles");
        d.addProperty("urltemplate", url(history ? "history/tiles/" : "tiles/" + m[3] + "/{z}/{x}/{y}.png"));
        d.addProperty("subdomains", "");
        if ("1".equals(m[8])) {
            d.addProperty("urltemplateRoad", url("tiles/" + m[3] + "-road/{z}/{x}/{y}.png"));
            d.addProperty("subdomainsRoad", "");
        }
        d.addProperty("cdnStatus", 0);
        d.addProperty("cdnKey", "");
        d.addProperty("imgUrl", url("img/map-" + m[3] + ".png"));
        return d;
    }

    /** The map groups (MapsResp JSON), encrypted into data.string. */
    private Object allMaps(Req req) {
        JsonArray groups = new JsonArray();
        Map<String, JsonArray> byGroup = new LinkedHashMap<>();
        for (String[] m : Data.MAPS) {
            JsonArray list = byGroup.get(m[0]);
            if (list == null) {
                list = new JsonArray();
                byGroup.put(m[0], list);
                JsonObject group = new JsonObject();
                group.addProperty("text", m[0]);
                group.add("list", list);
                groups.add(group);
            }
            list.add(mapDetail(m));
        }
        JsonObject map = new JsonObject();
        map.add("map", groups);
        JsonObject plain = new JsonObject();
        plain.addProperty("status", true);
        plain.add("data", map);
        return stringData(plain.toString());
    }

    private Object defaultMap(Req req) {
        for (String[] m : Data.MAPS) {
            if ("1".equals(m[7])) {
                JsonObject plain = new JsonObject();
                plain.add("data", mapDetail(m));
                return stringData(plain.toString());
            }
        }
        return fail("没有默认地图");
    }

    /** Any path ending in z/x/y(.png): a placeholder tile named after the rest of the path. */
    private Object tile(Req req) {
        String[] parts = req.path.replace(".png", "").split("/");
        if (parts.length < 4) {
            return notFound(req);
        }
        try {
            int z = Integer.parseInt(parts[parts.length - 3]);
            int x = Integer.parseInt(parts[parts.length - 2]);
            int y = Integer.parseInt(parts[parts.length - 1]);
            int max = 1 << Math.min(z, 30);
            if (z < 0 || z > 24 || x < 0 || y < 0 || x >= max || y >= max) {
                return notFound(req);
            }
            String layer = String.join("/", java.util.Arrays.copyOfRange(parts, 0, parts.length - 3));
            return new Server.Raw(200, "image/png", Png.tile(layer, z, x, y, 256));
        } catch (NumberFormatException e) {
            return notFound(req);
        }
    }

    /**
     * Contour tiles, signed as tile/SignedStyleTileSource signs them when the config key
     * mapboxDgxAuthenticationKey is set: contour/{md5}/{hexSeconds}/styles/v1/..., md5 of
     * key + "/" + path from styles/v1 + hexSeconds. Unsigned requests pass while the key is empty.
     */
    private Object contourTile(Req req) {
        String key = srv.config.get("mapboxDgxAuthenticationKey")[0];
        String rest = req.path.substring("contour/".length());
        int styles = rest.indexOf("styles/v1");
        if (styles < 0) {
            return notFound(req);
        }
        if (!key.isEmpty()) {
            String[] sig = rest.substring(0, styles).split("/");
            String ext = rest.substring(styles);
            if (sig.length != 2 || !sig[0].equalsIgnoreCase(Accounts.md5(key + "/" + ext + sig[1]))) {
                return new Server.Raw(403, "application/json", fail("bad signature").toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return tile(req);
    }

    private static Server.Raw png(String name, int size) {
        return new Server.Raw(200, "image/png", Png.picture(name, size));
    }

    private static Server.Raw notFound(Req req) {
        return new Server.Raw(404, "application/json;charset=UTF-8",
                fail("not found: " + req.path).toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object file(Req req) {
        byte[] data = files.get(req.path.substring("files/".length()));
        return data == null ? notFound(req) : new Server.Raw(200, "image/png", data);
    }

    private Object page(Req req) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + req.path + "</title></head><body><h1>"
                + req.path.substring("page/".length()) + "</h1><p>fentevel local page</p></body></html>";
        return new Server.Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- icons -------------------------------------------------------------------------------

    private Object labelIcons(Req req) {
        JsonObject list = new JsonObject();
        for (String kind : Data.ICON_KINDS) {
            JsonArray urls = new JsonArray();
            for (int i = 1; i <= 8; i++) {
                urls.add(url("icons/" + kind + "/" + i + ".png"));
            }
            list.add(kind + "List", urls);
        }
        return listData("list", list);
    }

    private Object collectionIcons(Req req) {
        JsonArray groups = new JsonArray();
        int id = 1;
        for (String[] g : Data.COLLECTION_ICONS) {
            JsonArray icons = new JsonArray();
            for (int i = 1; i < g.length; i++) {
                JsonObject icon = new JsonObject();
                icon.addProperty("id", id);
                icon.addProperty("iconName", g[i]);
                icon.addProperty("iconUrl", url("icons/collect/" + id + ".png"));
                icons.add(icon);
                id++;
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", g[0]);
            group.add("list", icons);
            groups.add(group);
        }
        return listData("lists", groups);
    }

    // ---- label folders -----------------------------------------------------------------------

    private Object getFolders(Req req) {
        JsonArray list = new JsonArray();
        JsonObject root = folders.get((int) req.num("userId", -1));
        if (root != null) {
            list.add(root.deepCopy());
        }
        return listData("folders", list);
    }

    /** Merges the posted tree into the stored one: nodes with the same folderId are updated, new ones added. */
    private Object syncFolders(Req req) {
        int userId = (int) req.num("userId", -1);
        if (srv.accounts.userById(userId) == null) {
            return fail("请先登录");
        }
        JsonObject root = folders.get(userId);
        if (root == null) {
            root = new JsonObject();
            root.addProperty("userId", "" + userId);
            root.addProperty("folderId", req.str("folderId"));
            root.add("children", new JsonArray());
            folders.put(userId, root);
        }
        int[] count = new int[1];
        merge(children(root), req.json.getAsJsonArray("children"), count, req.str("folderId"));
        return ok("同步成功，共" + count[0] + "项");
    }

    private static JsonArray children(JsonObject node) {
        JsonElement c = node.get("children");
        if (c == null || !c.isJsonArray()) {
            JsonArray a = new JsonArray();
            node.add("children", a);
            return a;
        }
        return c.getAsJsonArray();
    }

    /** Each node keeps its parent's folderId as folderParentId, which the app reads on download. */
    private static void merge(JsonArray stored, JsonArray incoming, int[] count, String parentId) {
        if (incoming == null) {
            return;
        }
        for (JsonElement e : incoming) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject in = e.getAsJsonObject();
            count[0]++;
            JsonObject match = null;
            for (JsonElement s : stored) {
                if (s.isJsonObject() && in.has("folderId") && in.get("folderId").equals(s.getAsJsonObject().get("folderId"))) {
                    match = s.getAsJsonObject();
                }
            }
            if (match == null) {
                match = new JsonObject();
                stored.add(match);
            }
            for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                if (!"children".equals(field.getKey())) {
                    match.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            match.addProperty("folderParentId", parentId);
            JsonElement kids = in.get("children");
            if (kids != null && kids.isJsonArray()) {
                merge(children(match), kids.getAsJsonArray(), count, in.has("folderId") ? in.get("folderId").getAsString() : null);
            }
        }
    }

    private Object deleteFolder(Req req) {
        JsonObject root = folders.get((int) req.num("userId", -1));
        String folderId = req.str("folderId");
        if (root != null && folderId != null && removeNode(children(root), folderId)) {
            return ok("删除成功");
        }
        return ok("云端没有该项");
    }

    private static boolean removeNode(JsonArray list, String folderId) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject node = list.get(i).getAsJsonObject();
            JsonElement id = node.get("folderId");
            if (id != null && !id.isJsonNull() && folderId.equals(id.getAsString())) {
                list.remove(i);
                return true;
            }
            if (removeNode(children(node), folderId)) {
                return true;
            }
        }
        return false;
    }

    // ---- tracks ------------------------------------------------------------------------------

    /** Body: a track (bean Tracker or DB_Tracker shape); point lists given as JSON text are unpacked. */
    private Object addTrack(Req req) {
        int userId = (int) req.num("userId", -1);
        if (srv.accounts.userById(userId) == null) {
            return fail("请先登录");
        }
        JsonObject t = req.json.deepCopy();
        for (String key : new String[]{"points", "startPoint", "endPoint"}) {
            JsonElement v = t.get(key);
            if (v != null && v.isJsonPrimitive()) {
                try {
                    JsonElement parsed = JsonParser.parseString(v.getAsString());
                    if ("points".equals(key) && parsed.isJsonObject()) {
                        parsed = parsed.getAsJsonObject().get("points");
                    }
                    t.add(key, parsed);
                } catch (RuntimeException e) {
                    t.remove(key);
                }
            }
        }
        long id = req.num("trackerId", req.num("id", 0));
        if (id == 0) {
            id = System.currentTimeMillis() * 10 + nextId++ % 10;
        }
        t.addProperty("id", id);
        t.addProperty("userId", userId);
        t.addProperty("sysnchorService", true);
        List<JsonObject> list = tracks.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            tracks.put(userId, list);
        }
        list.removeIf(o -> o.get("id").getAsLong() == t.get("id").getAsLong());
        list.add(t);
        return ok("轨迹已上传");
    }

    private Object getTracks(Req req) {
        JsonArray list = new JsonArray();
        List<JsonObject> stored = tracks.get((int) req.num("userId", -1));
        if (stored != null) {
            for (JsonObject t : stored) {
                list.add(t.deepCopy());
            }
        }
        return listData("list", list);
    }

    private Object deleteTrack(Req req) {
        long id = req.num("trackerId", req.num("id", -1));
        for (List<JsonObject> list : tracks.values()) {
            if (list.removeIf(o -> o.get("id").getAsLong() == id)) {
                return ok("删除成功");
            }
        }
        return fail("轨迹不存在");
    }

    // ---- collections -------------------------------------------------------------------------

    /** Multipart: jsonStr (the collection) and picFile parts. An empty or 0 id adds, another id edits. */
    private Object addCollection(Req req) {
        int userId = (int) req.num("userId", -1);
        if (srv.accounts.userById(userId) == null) {
            return fail("请先登录");
        }
        if (req.str("title") == null || req.str("title").trim().isEmpty()) {
            return fail("请输入标题");
        }
        int id = (int) req.num("id", 0);
        JsonObject c = collections.get(id);
        if (c != null && c.get("userId").getAsInt() != userId) {
            return fail("收藏不存在");
        }
        if (c == null) {
            c = new JsonObject();
            id = nextId++;
            c.addProperty("id", id);
            c.addProperty("userId", userId);
            // Epoch seconds as text: the app appends "000" and formats it (adapter/CollectionAdapter).
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            collections.put(id, c);
        }
        c.addProperty("title", req.str("title"));
        c.addProperty("description", req.str("description"));
        c.addProperty("lat", req.dbl("lat", 0));
        c.addProperty("lng", req.dbl("lng", 0));
        c.addProperty("zoom", req.str("zoom"));
        c.addProperty("mapId", req.num("mapId", 0));
        c.addProperty("isShow", req.str("isShow") == null ? "1" : req.str("isShow"));
        c.addProperty("type", req.str("type"));
        if (req.str("collectTypeId") != null) {
            c.addProperty("collectTypeId", req.num("collectTypeId", 0));
            c.addProperty("iconUrl", req.str("iconUrl"));
        }
        JsonArray images = new JsonArray();
        for (Req.Part part : req.files) {
            if ("picFile".equals(part.name)) {
                String name = (nextId++) + "-" + part.fileName;
                files.put(name, part.data);
                images.add(url("files/" + name));
            }
        }
        c.add("imageList", images);
        JsonObject data = new JsonObject();
        data.add("list", c.deepCopy());
        return ok(data);
    }

    /** The user's collections, newest first, paged; with a keyword only those whose title or text holds it. */
    private Object collectionList(Req req, String keyword) {
        int userId = (int) req.num("userId", -1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : collections.values()) {
            if (c.get("userId").getAsInt() != userId) {
                continue;
            }
            String text = c.get("title").getAsString() + " " + (c.get("description").isJsonNull() ? "" : c.get("description").getAsString());
            if (keyword == null || text.contains(keyword)) {
                mine.add(0, c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Accounts.page(mine, req)) {
            list.add(c.deepCopy());
        }
        return listData("lists", list);
    }

    private Object collectionCount(Req req) {
        int userId = (int) req.num("userId", -1);
        int count = 0;
        for (JsonObject c : collections.values()) {
            if (c.get("userId").getAsInt() == userId) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ok(data);
    }

    private Object deleteCollection(Req req) {
        JsonObject c = collections.get((int) req.num("id", -1));
        if (c == null || c.get("userId").getAsInt() != (int) req.num("userId", -1)) {
            return fail("收藏不存在");
        }
        collections.remove(c.get("id").getAsInt());
        return ok("删除成功");
    }

    private Object discovery(Req req) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.DISCOVERY.length; i++) {
            String[] d = Data.DISCOVERY[i];
            JsonObject o = new JsonObject();
            o.addProperty("description", d[0]);
            o.addProperty("lat", d[1]);
            o.addProperty("lng", d[2]);
            o.addProperty("zoom", d[3]);
            o.addProperty("vip_count", Integer.parseInt(d[4]));
            o.addProperty("img_url", url("img/discovery-" + i + ".png"));
            list.add(o);
        }
        return listData("list", list);
    }

    // ---- luopan images -----------------------------------------------------------------------

    /** The shared images (user_id 999999) and the user's own uploads. */
    private Object luopanList(Req req) {
        int userId = (int) req.num("userId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject o : luopans.values()) {
            int owner = o.get("user_id").getAsInt();
            if (owner == 999999 || owner == userId) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("img_url", url(o.get("img_url").getAsString()));
                list.add(copy);
            }
        }
        return listData("lists", list);
    }

    private Object luopanUpload(Req req) {
        int userId = (int) req.num("userId", -1);
        if (srv.accounts.userById(userId) == null) {
            return fail("请先登录");
        }
        for (Req.Part part : req.files) {
            if ("picFile".equals(part.name)) {
                int id = nextId++;
                files.put("luopan-" + id, part.data);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("user_id", userId);
                o.addProperty("vipCount", 0);
                o.addProperty("img_url", "files/luopan-" + id);
                luopans.put(id, o);
                return ok("上传成功");
            }
        }
        return fail("没有图片");
    }

    private Object luopanDelete(Req req) {
        JsonObject o = luopans.get((int) req.num("id", -1));
        if (o == null || o.get("user_id").getAsInt() != (int) req.num("userId", -1)) {
            return fail("不能删除");
        }
        luopans.remove(o.get("id").getAsInt());
        return ok("删除成功");
    }

    // ---- areas and overlays ------------------------------------------------------------------

    private Object areaList(Req req) {
        String parent = req.str("parentId") == null ? "0" : req.str("parentId");
        JsonArray list = new JsonArray();
        for (String[] a : Data.AREAS) {
            if (a[1].equals(parent)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(a[0]));
                o.addProperty("name", a[2]);
                o.addProperty("parent_id", Integer.parseInt(a[1]));
                list.add(o);
            }
        }
        JsonObject resp = ok((JsonElement) null);
        resp.add("data", list);
        return resp;
    }

    /**
     * A closed ring of 24 points around the area's centre, its radius (km) bent by
     * 1 + 0.15 * sin(3θ + id) so that each area has its own outline.
     */
    private Object areaOutline(Req req) {
        String id = String.valueOf(req.num("id", -1));
        for (String[] a : Data.AREAS) {
            if (a[0].equals(id)) {
                double lat = Double.parseDouble(a[3]);
                double lng = Double.parseDouble(a[4]);
                double km = Double.parseDouble(a[5]);
                JsonArray ring = new JsonArray();
                for (int i = 0; i <= 24; i++) {
                    double t = 2 * Math.PI * (i % 24) / 24;
                    double r = km * (1 + 0.15 * Math.sin(3 * t + Integer.parseInt(a[0])));
                    JsonObject p = new JsonObject();
                    p.addProperty("lat", String.format("%.6f", lat + r / 111.0 * Math.sin(t)));
                    p.addProperty("lng", String.format("%.6f", lng + r / (111.0 * Math.cos(Math.toRadians(lat))) * Math.cos(t)));
                    ring.add(p);
                }
                JsonArray rings = new JsonArray();
                rings.add(ring);
                JsonObject rows = new JsonObject();
                rows.add("coordinatesList", rings);
                JsonObject resp = new JsonObject();
                resp.addProperty("status", true);
                resp.add("rows", rows);
                return resp;
            }
        }
        return fail("区域不存在");
    }

    private Object wmsList(Req req) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String[] w : Data.WMS) {
            JsonArray list = groups.get(w[0]);
            if (list == null) {
                list = new JsonArray();
                groups.put(w[0], list);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(w[1]));
            o.addProperty("name", w[2]);
            o.addProperty("title", w[3]);
            o.addProperty("layers", w[4]);
            o.addProperty("vipCount", Integer.parseInt(w[5]));
            o.addProperty("url", url("wms"));
            o.addProperty("service", "tms");
            o.addProperty("version", "1.0.0");
            o.addProperty("workSpace", "fentevel");
            o.addProperty("srs", "EPSG:900913");
            o.addProperty("format", "image/png");
            o.addProperty("request", "GetMap");
            o.addProperty("style", "");
            o.addProperty("transparent", 1);
            o.addProperty("width", 256);
            o.addProperty("height", 256);
            o.addProperty("minzoom", 0);
            o.addProperty("maxzoom", 21);
            o.addProperty("status", 1);
            o.addProperty("excursion", false);
            o.addProperty("imgUrl", url("img/wms-" + w[2] + ".png"));
            list.add(o);
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("text", g.getKey());
            o.add("list", g.getValue());
            info.add(o);
        }
        return listData("wMMInfo", info);
    }

    // ---- explore -----------------------------------------------------------------------------

    /** World cams (CamsBeanResp JSON, encrypted); "最受欢迎" or no type = all, else one category. */
    private Object cams(String type) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.CAMS.length; i++) {
            String[] c = Data.CAMS[i];
            if (type != null && !"最受欢迎".equals(type) && !type.equals(c[2])) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", c[0]);
            o.addProperty("country", c[1]);
            o.addProperty("needVip", "1".equals(c[3]));
            o.addProperty("url", url("page/cam/" + i));
            o.addProperty("imgUrl", url("img/cam-" + i + ".png"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject plain = new JsonObject();
        plain.addProperty("status", true);
        plain.add("data", data);
        return stringData(plain.toString());
    }

    /** A page that frames the cam's URL. */
    private Object camPage(Req req) {
        String camUrl = req.str("url");
        if (camUrl == null || camUrl.isEmpty()) {
            return fail("缺少url");
        }
        JsonArray list = new JsonArray();
        list.add("<html><head><meta charset=\"utf-8\"></head><body style=\"margin:0\"><iframe src=\""
                + camUrl.replace("\"", "&quot;") + "\" style=\"border:0;width:100%;height:100%\"></iframe></body></html>");
        return listData("list", list);
    }

    private Object streets(Req req) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.STREETS.length; i++) {
            String[] s = Data.STREETS[i];
            JsonObject o = new JsonObject();
            o.addProperty("title", s[0]);
            o.addProperty("lat", s[1]);
            o.addProperty("lng", s[2]);
            o.addProperty("needVip", "1".equals(s[3]));
            o.addProperty("imageUrl", url("img/street-" + i + ".png"));
            list.add(o);
        }
        return listData("list", list);
    }

    /** Scenes grouped by city, in rows of two. */
    private Object scenes(Req req) {
        Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
        for (String[] s : Data.SCENES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(s[0]));
            o.addProperty("city", s[1]);
            o.addProperty("title", s[2]);
            o.addProperty("titlePicUrl", url("img/scene-" + s[0] + ".png"));
            o.addProperty("url", url("page/scene/" + s[0]));
            if (!byCity.containsKey(s[1])) {
                byCity.put(s[1], new ArrayList<JsonObject>());
            }
            byCity.get(s[1]).add(o);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCity.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("city", e.getKey());
            g.add("lists", rows(e.getValue()));
            groups.add(g);
        }
        return listData("dataBeanX", groups);
    }

    private static JsonArray rows(List<JsonObject> items) {
        JsonArray rows = new JsonArray();
        JsonArray row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % 2 == 0) {
                row = new JsonArray();
                rows.add(row);
            }
            row.add(items.get(i));
        }
        return rows;
    }

    private Object pictures(Req req) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.PICTURES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("title", Data.PICTURES[i]);
            o.addProperty("pic_url", url("img/picture-" + i + ".png"));
            o.addProperty("content_url", url("page/picture/" + i));
            list.add(o);
        }
        return listData("list", list);
    }

    private Object geography(Req req) {
        String type = req.str("type");
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.GEOGRAPHY.length; i++) {
            String[] g = Data.GEOGRAPHY[i];
            if (type != null && !type.equals(g[1])) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", g[0]);
            o.addProperty("type", g[1]);
            o.addProperty("imgUrl", url("img/geography-" + i + ".png"));
            list.add(o);
        }
        return listData("list", list);
    }

    /** Fishing spots whose city or address holds the given name (all without a name). */
    private Object fishSpots(Req req) {
        String city = req.str("city");
        JsonArray list = new JsonArray();
        for (int i = 0; i < Data.FISH.length; i++) {
            String[] f = Data.FISH[i];
            if (city != null && !city.isEmpty() && !f[1].contains(city) && !city.contains(f[1]) && !f[5].contains(city)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", f[0]);
            o.addProperty("fishType", f[2]);
            o.addProperty("descrption", f[3]);
            o.addProperty("chargeType", f[4]);
            o.addProperty("address", f[5]);
            o.addProperty("latitude", Double.parseDouble(f[6]));
            o.addProperty("longitude", Double.parseDouble(f[7]));
            o.addProperty("imgurl", url("img/fish-" + i + ".png"));
            list.add(o);
        }
        return listData("lists", list);
    }

    private Object earthExplore(Req req) {
        Map<String, List<JsonObject>> byTitle = new LinkedHashMap<>();
        for (int i = 0; i < Data.EXPLORE.length; i++) {
            String[] e = Data.EXPLORE[i];
            JsonObject o = new JsonObject();
            o.addProperty("name", e[1]);
            o.addProperty("lat", e[2]);
            o.addProperty("lng", e[3]);
            o.addProperty("level", Integer.parseInt(e[4]));
            o.addProperty("image", url("img/explore-" + i + ".png"));
            if (!byTitle.containsKey(e[0])) {
                byTitle.put(e[0], new ArrayList<JsonObject>());
            }
            byTitle.get(e[0]).add(o);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byTitle.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("title", e.getKey());
            g.add("lists", rows(e.getValue()));
            groups.add(g);
        }
        return listData("dataBeanX", groups);
    }

    // ---- historical imagery ------------------------------------------------------------------

    /** Releases keyed by code, in the Wayback config layout util.HistoryMapParser reads. */
    private Object historyCodes(Req req) {
        String[] dates = {"2019-06-26", "2020-09-23", "2021-11-03", "2022-12-14", "2023-10-11"};
        JsonObject all = new JsonObject();
        for (int i = 0; i < dates.length; i++) {
            String code = String.valueOf(10 + i);
            JsonObject o = new JsonObject();
            o.addProperty("itemID", "release-" + code);
            o.addProperty("itemTitle", "World Imagery (Wayback " + dates[i] + ")");
            o.addProperty("itemURL", url("history/tiles/" + code + "/{level}/{row}/{col}"));
            o.addProperty("metadataLayerItemID", "metadata-" + code);
            o.addProperty("metadataLayerUrl", url("history/metadata/" + code));
            all.add(code, o);
        }
        return all;
    }

    /** tilemap/{code}/...: each release has its own imagery, so the release asked for is the one selected. */
    private Object historyTilemap(Req req) {
        String rest = req.path.substring("arcgis/rest/services/World_Imagery/MapServer/tilemap/".length());
        String code = rest.split("/")[0];
        JsonObject o = new JsonObject();
        JsonArray select = new JsonArray();
        select.add(code);
        o.add("select", select);
        o.addProperty("valid", true);
        return o;
    }
}
