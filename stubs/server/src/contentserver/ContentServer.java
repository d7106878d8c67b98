/*
 * Stand-in for the app's outside servers (not part of the app): the content API (request/ColorApi),
 * the user store (request/AuthApi), the banner server (BannersRemoteSource), the country-config
 * server (ColorApiServiceProvider), the developer event-report host (ReportEventApi) and the CDN of previews, content zips and music. One loopback
 * HTTP server on the JDK's com.sun.net.httpserver; every answer is computed from the request and
 * the data folder (catalog.json, pictures/, music/) plus the state folder (uploads, user store).
 *
 * Paths are the code's own URLs with the host as first segment: the app's setting rewrites
 * "https://api.service.example/v1/..." to "http://127.0.0.1:8765/api.service.example/v1/...".
 * Start: stubs/server/run.sh [port]  (see README, "Content server stand-in").
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ContentServer {
    public static final String CDN_HOST = "cdn.artassets.example";

    private final HttpServer http;
    private final Catalog catalog;
    private final File stateDir;
    /** user -> key -> stored value (user store of AuthApi) */
    private final Map<String, Map<String, byte[]>> userStore = new LinkedHashMap<>();
    /** uploaded UGC entries, newest last */
    private final List<Map<String, Object>> uploads = new ArrayList<>();
    private final Map<String, Set<String>> likedBy = new LinkedHashMap<>();
    private final Map<String, Set<String>> reportedBy = new LinkedHashMap<>();
    private final Set<String> deleted = new HashSet<>();
    private final Map<String, Long> eventCounts = new LinkedHashMap<>();
    private final Set<String> users = new HashSet<>();
    private int uploadSeq;

    private ContentServer(int port, File dataDir, File stateDir) throws IOException {
        this.catalog = new Catalog(dataDir);
        this.stateDir = stateDir;
        new File(stateDir, "ugc").mkdirs();
        loadState();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ContentServer start(int port, File dataDir, File stateDir) throws IOException {
        return new ContentServer(port, dataDir, stateDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value of the app's setting that points it at this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        File state = new File(args.length > 2 ? args[2] : "stubs/server/target/state");
        ContentServer s = start(port, data, state);
        System.out.println("content server on " + s.baseUrl() + " (data " + data + ", state " + state + ")");
        System.out.println("point the app at it: -Dcontent.server=" + s.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String> seg = new ArrayList<>();
            for (String p : path.split("/")) {
                if (!p.isEmpty()) {
                    seg.add(URLDecoder.decode(p, "UTF-8"));
                }
            }
            // drop the code's host name, then the API version
            if (!seg.isEmpty() && seg.get(0).contains(".")) {
                seg.remove(0);
            }
            if (!seg.isEmpty() && seg.get(0).equals("v1")) {
                seg.remove(0);
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            noteUser(ex);
            if (seg.size() == 2 && seg.get(0).equals("coloring")) {
                coloring(ex, seg.get(1), q);
            } else if (seg.size() == 3 && seg.get(0).equals("api") && seg.get(1).equals("store")) {
                store(ex, seg.get(2), q);
            } else if (seg.size() == 1 && seg.get(0).equals("countryConfig")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("show_splash_store", catalog.list(catalog.root, "show_splash_store"));
                sendJson(ex, 200, m);
            } else if (seg.size() == 1 && seg.get(0).equals("event")) {
                // the developer event-report host (ReportEventApi): counts each event name it receives
                String name = catalog.str(jsonBody(ex), "n");
                if (name.isEmpty()) {
                    throw new IllegalArgumentException("missing event name n");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                synchronized (this) {
                    m.put(name, eventCounts.merge("event." + name, 1L, Long::sum));
                }
                sendJson(ex, 200, m);
            } else if (seg.size() >= 2 && (seg.get(0).equals("pictures") || seg.get(0).equals("music") || seg.get(0).equals("ugc"))) {
                cdn(ex, seg);
            } else {
                sendJson(ex, 404, error(404, "unknown path " + path));
            }
        } catch (IllegalArgumentException e) {
            sendJson(ex, 400, error(400, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void coloring(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        int pageNum = intParam(q, "pageNum", 1);
        int pageSize = intParam(q, "pageSize", 20);
        String base = cdnBase(ex);
        switch (name) {
            case "getResourceListByCateKey": {
                String key = required(q, "cateKey");
                List<String> ids = catalog.category(key);
                if (ids == null) {
                    sendJson(ex, 404, error(404, "unknown cateKey " + key));
                    return;
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("color_list", briefs(base, page(ids, pageNum, pageSize)));
                d.put("ori_layout", catalog.categoryLayout(key));
                ok(ex, d);
                return;
            }
            case "getDailyVersion2List": {
                String before = q.getOrDefault("beforeDay", "9999-12-31");
                List<Map<String, Object>> days = new ArrayList<>();
                for (Map<String, Object> day : catalog.maps(catalog.root, "daily")) {
                    if (catalog.str(day, "date").compareTo(before) <= 0) {
                        days.add(day);
                    }
                }
                days.sort(Comparator.comparing((Map<String, Object> d) -> catalog.str(d, "date")).reversed());
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> day : page(days, pageNum, pageSize)) {
                    Map<String, Object> it = new LinkedHashMap<>();
                    for (String k : new String[]{"key", "tag", "brief", "description", "layout", "date"}) {
                        it.put(k, day.get(k));
                    }
                    List<String> ids = catalog.strings(day, "ids");
                    it.put("item_total", ids.size());
                    it.put("color_list", briefs(base, ids));
                    items.add(it);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("daily_list", items);
                ok(ex, d);
                return;
            }
            case "getResourceListByDailyCateKey": {
                String key = required(q, "cateKey");
                Map<String, Object> day = catalog.find(catalog.maps(catalog.root, "daily"), "key", key);
                if (day == null) {
                    sendJson(ex, 404, error(404, "unknown daily cateKey " + key));
                    return;
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("color_list", briefs(base, catalog.strings(day, "ids")));
                d.put("ori_layout", 0);
                ok(ex, d);
                return;
            }
            case "getModules": {
                String layout = required(q, "layoutKey");
                List<String> keys = catalog.strings(catalog.map(catalog.root, "layouts"), layout);
                if (keys.isEmpty()) {
                    sendJson(ex, 404, error(404, "unknown layoutKey " + layout));
                    return;
                }
                List<Object> mods = new ArrayList<>();
                for (String k : keys) {
                    Map<String, Object> m = new LinkedHashMap<>(catalog.find(catalog.maps(catalog.root, "modules"), "id", k));
                    List<String> ids = catalog.strings(m, "ids");
                    m.remove("ids");
                    m.put("module_image", ids.isEmpty() ? "" : preview(base, ids.get(0)));
                    m.put("item_total", ids.size());
                    mods.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("module_list", mods);
                ok(ex, d);
                return;
            }
            case "getModuleItems": {
                // a module's cells, or the pictures of a theme (a cell of a theme module)
                String key = required(q, "moduleKey");
                List<String> ids = catalog.moduleItems(key);
                if (ids == null) {
                    sendJson(ex, 404, error(404, "unknown moduleKey " + key));
                    return;
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("color_list", briefs(base, page(ids, pageNum, pageSize)));
                ok(ex, d);
                return;
            }
            case "getGroupResourceListByThemeKey": {
                String key = required(q, "themeKey");
                Map<String, Object> theme = catalog.map(catalog.map(catalog.root, "themes"), key);
                if (theme.isEmpty()) {
                    sendJson(ex, 404, error(404, "unknown themeKey " + key));
                    return;
                }
                List<Object> groups = new ArrayList<>();
                for (Map<String, Object> g : catalog.maps(theme, "groups")) {
                    Map<String, Object> og = new LinkedHashMap<>();
                    og.put("name", g.get("name"));
                    og.put("reward", g.get("reward"));
                    og.put("coloring_list", briefs(base, catalog.strings(g, "ids")));
                    groups.add(og);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("key", key);
                d.put("title", theme.get("title"));
                d.put("group_list", groups);
                ok(ex, d);
                return;
            }
            case "getUserNum": {
                Map<String, Object> d = new LinkedHashMap<>();
                synchronized (this) {
                    d.put("num", users.size());
                }
                ok(ex, d);
                return;
            }
            case "getFBEventList": {
                List<Object> events = new ArrayList<>();
                for (Map<String, Object> e : catalog.maps(catalog.root, "events")) {
                    Map<String, Object> o = new LinkedHashMap<>(e);
                    Object pic = o.remove("picture");
                    o.put("img", base + "pictures/" + pic + "/preview.png");
                    events.add(o);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("event_list", events);
                ok(ex, d);
                return;
            }
            case "getHotTags": {
                List<Object> tags = new ArrayList<>();
                for (Object tag : catalog.list(catalog.root, "hot_tags")) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("text", String.valueOf(tag).substring(0, 1).toUpperCase(Locale.US) + String.valueOf(tag).substring(1));
                    t.put("query", tag);
                    tags.add(t);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("hot_tags", tags);
                ok(ex, d);
                return;
            }
            case "searchResource": {
                Map<String, Object> body = jsonBody(ex);
                String keyword = catalog.str(body, "keyword").trim().toLowerCase(Locale.US);
                if (keyword.isEmpty()) {
                    throw new IllegalArgumentException("missing keyword");
                }
                int p = body.get("pageNum") instanceof Number ? ((Number) body.get("pageNum")).intValue() : 1;
                int size = body.get("pageSize") instanceof Number ? ((Number) body.get("pageSize")).intValue() : 20;
                List<String> found = new ArrayList<>();
                List<String> others = new ArrayList<>();
                for (Map<String, Object> pic : catalog.maps(catalog.root, "pictures")) {
                    (catalog.matches(pic, keyword) ? found : others).add(catalog.str(pic, "id"));
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("keywords", keyword);
                d.put("search_list", briefs(base, page(found, p, size)));
                d.put("rec_list", found.isEmpty() ? briefs(base, others.subList(0, Math.min(4, others.size()))) : new ArrayList<>());
                ok(ex, d);
                return;
            }
            case "getRecResourcesByRes": {
                String res = required(q, "resKey");
                Map<String, Object> pic = catalog.picture(res);
                if (pic == null) {
                    sendJson(ex, 404, error(404, "unknown resKey " + res));
                    return;
                }
                boolean vip = intParam(q, "vip", 0) == 1;
                List<String> rec = new ArrayList<>();
                for (Map<String, Object> other : catalog.maps(catalog.root, "pictures")) {
                    String id = catalog.str(other, "id");
                    if (id.equals(res) || (!vip && catalog.num(other, "category_sub") == 6)) {
                        continue;
                    }
                    for (String tag : catalog.strings(pic, "tags")) {
                        if (catalog.strings(other, "tags").contains(tag)) {
                            rec.add(id);
                            break;
                        }
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("rec_list", briefs(base, rec));
                d.put("ori_layout", 0);
                ok(ex, d);
                return;
            }
            case "getDelResource": {
                Map<String, Object> d = new LinkedHashMap<>();
                List<Object> ids = new ArrayList<>(catalog.list(catalog.root, "blocked"));
                synchronized (this) {
                    ids.addAll(deleted);
                }
                d.put("color_list", ids);
                ok(ex, d);
                return;
            }
            case "eventReport": {
                Map<String, Object> body = jsonBody(ex);
                int received = 0;
                Map<String, Object> totals = new LinkedHashMap<>();
                synchronized (this) {
                    // events: task id -> counters (view, click, show, finish, share)
                    for (Map.Entry<String, Object> task : catalog.map(body, "events").entrySet()) {
                        Map<String, Object> counters = catalog.map(catalog.map(body, "events"), task.getKey());
                        for (Map.Entry<String, Object> c : counters.entrySet()) {
                            long n = catalog.num(counters, c.getKey());
                            if (n > 0) {
                                eventCounts.merge(task.getKey() + "." + c.getKey(), n, Long::sum);
                                received += n;
                            }
                        }
                    }
                    totals.putAll(eventCounts);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("errorCode", 0);
                d.put("errorMsg", "received " + received);
                d.put("received", received);
                d.put("counts", totals);
                sendJson(ex, 200, d);
                return;
            }
            case "ugcUpload": {
                ugcUpload(ex, base);
                return;
            }
            case "getUgcList":
            case "getPopularUgcList":
            case "getMyUgcList": {
                String me = user(ex);
                List<Map<String, Object>> all = ugcEntries(me);
                if (name.equals("getMyUgcList")) {
                    all.removeIf(e -> !me.equals(catalog.str(catalog.map(e, "owner"), "id")));
                }
                Comparator<Map<String, Object>> order = name.equals("getPopularUgcList")
                        ? Comparator.comparing((Map<String, Object> e) -> catalog.num(e, "likes")).reversed()
                        : Comparator.comparing((Map<String, Object> e) -> catalog.num(e, "created_at")).reversed();
                all.sort(order);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : page(all, pageNum, pageSize)) {
                    list.add(ugcBrief(base, e));
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("color_list", list);
                d.put("ori_layout", 0);
                ok(ex, d);
                return;
            }
            case "like": {
                String id = required(q, "id");
                int type = intParam(q, "type", 1);
                String me = user(ex);
                if (ugcEntry(id) == null) {
                    sendJson(ex, 404, error(404, "unknown ugc id " + id));
                    return;
                }
                int likes;
                synchronized (this) {
                    Set<String> who = likedBy.computeIfAbsent(id, k -> new HashSet<>());
                    if (type == 1) {
                        who.add(me);
                    } else {
                        who.remove(me);
                    }
                    saveState();
                    likes = (int) catalog.num(ugcEntry(id), "likes");
                }
                okString(ex, String.valueOf(likes));
                return;
            }
            case "ugcDel": {
                String me = user(ex);
                int n = 0;
                synchronized (this) {
                    for (String id : required(q, "ids").split(",")) {
                        Map<String, Object> e = ugcEntry(id.trim());
                        if (e != null && me.equals(catalog.str(catalog.map(e, "owner"), "id"))) {
                            deleted.add(id.trim());
                            n++;
                        }
                    }
                    saveState();
                }
                if (n == 0) {
                    sendJson(ex, 404, error(404, "nothing of yours to delete"));
                    return;
                }
                okString(ex, String.valueOf(n));
                return;
            }
            case "report": {
                String id = required(q, "id");
                if (ugcEntry(id) == null) {
                    sendJson(ex, 404, error(404, "unknown ugc id " + id));
                    return;
                }
                synchronized (this) {
                    reportedBy.computeIfAbsent(id, k -> new HashSet<>()).add(user(ex));
                    saveState();
                }
                okString(ex, id);
                return;
            }
            case "getColoringBannersByCateKey": {
                String key = required(q, "cateKey");
                List<Map<String, Object>> banners = catalog.maps(catalog.map(catalog.root, "banners"), key);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> b : banners) {
                    Map<String, Object> o = new LinkedHashMap<>(b);
                    Object pic = o.remove("picture");
                    o.put("banner_img", base + "pictures/" + pic + "/finished");
                    list.add(o);
                }
                list.sort(Comparator.comparing((Map<String, Object> o) -> catalog.num(o, "priority")).reversed());
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("banner_list", list);
                ok(ex, d);
                return;
            }
            default:
                sendJson(ex, 404, error(404, "unknown endpoint coloring/" + name));
        }
    }

    // ---------------------------------------------------------------- briefs

    private List<Object> briefs(String base, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> pic = catalog.picture(id);
            if (pic != null) {
                out.add(brief(base, pic));
            } else if (catalog.theme(id) != null) {
                out.add(themeBrief(base, id));
            }
        }
        return out;
    }

    /** A picture as PaintingTaskBrief$$JsonObjectMapper reads it. */
    private Map<String, Object> brief(String base, Map<String, Object> pic) {
        String id = catalog.str(pic, "id");
        String dir = base + "pictures/" + id + "/";
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", id);
        b.put("title", pic.get("title"));
        b.put("description", String.join(", ", catalog.strings(pic, "tags")));
        b.put("preview", dir + "preview.png");
        b.put("preview_finish", dir + "thumbs.jpg");
        b.put("finish", dir + "finished");
        b.put("url", dir + "content.zip");
        b.put("category_sub", catalog.num(pic, "category_sub"));
        b.put("date", pic.getOrDefault("date", ""));
        b.put("resource_total", 1);
        b.put("ori_layout", catalog.num(pic, "ori_layout"));
        b.put("unit_price", catalog.num(pic, "unit_price"));
        b.put("download_num", catalog.num(pic, "download_num"));
        b.put("created_at", catalog.num(pic, "created_at"));
        if (pic.get("music") != null) {
            b.put("music", base + "music/" + pic.get("music"));
        }
        return b;
    }

    /** A theme as a module cell: its key as id, shown by its first picture. */
    private Map<String, Object> themeBrief(String base, String key) {
        Map<String, Object> theme = catalog.theme(key);
        List<String> ids = catalog.moduleItems(key);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", key);
        b.put("title", theme.get("title"));
        b.put("description", catalog.str(theme, "description"));
        b.put("preview", ids.isEmpty() ? "" : preview(base, ids.get(0)));
        b.put("resource_total", ids.size());
        return b;
    }

    /** The list card of a picture, or of a theme's first picture. */
    private String preview(String base, String id) {
        List<String> ids = catalog.picture(id) == null ? catalog.moduleItems(id) : null;
        return base + "pictures/" + (ids == null || ids.isEmpty() ? id : ids.get(0)) + "/preview.png";
    }

    private Map<String, Object> ugcBrief(String base, Map<String, Object> e) {
        String id = catalog.str(e, "id");
        Map<String, Object> b;
        if (e.get("picture") != null) {
            b = brief(base, catalog.picture(catalog.str(e, "picture")));
        } else {
            b = new LinkedHashMap<>();
            String file = base + "ugc/" + catalog.str(e, "file");
            b.put("preview", file);
            b.put("preview_finish", file);
            b.put("finish", file);
        }
        b.put("id", id);
        b.put("title", e.get("title"));
        b.put("created_at", e.get("created_at"));
        b.put("likes", e.get("likes"));
        b.put("owner", e.get("owner"));
        return b;
    }

    /** Seed and uploaded UGC that are not deleted nor reported by the caller, likes counted. */
    private synchronized List<Map<String, Object>> ugcEntries(String me) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> src = new ArrayList<>(catalog.maps(catalog.root, "ugc"));
        src.addAll(uploads);
        for (Map<String, Object> e : src) {
            String id = catalog.str(e, "id");
            if (deleted.contains(id) || reportedBy.getOrDefault(id, Collections.emptySet()).contains(me)) {
                continue;
            }
            Map<String, Object> c = new LinkedHashMap<>(e);
            c.put("likes", catalog.num(e, "likes") + likedBy.getOrDefault(id, Collections.emptySet()).size());
            all.add(c);
        }
        return all;
    }

    private synchronized Map<String, Object> ugcEntry(String id) {
        for (Map<String, Object> e : ugcEntries("")) {
            if (id.equals(catalog.str(e, "id"))) {
                return e;
            }
        }
        return null;
    }

    private void ugcUpload(HttpExchange ex, String base) throws IOException {
        Multipart.Part part = Multipart.first(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
        if (part == null || part.data.length == 0) {
            sendJson(ex, 400, error(400, "no file part"));
            return;
        }
        String me = user(ex);
        Map<String, Object> e = new LinkedHashMap<>();
        synchronized (this) {
            String id = "ugc_" + System.currentTimeMillis() + "_" + (++uploadSeq);
            String name = part.filename == null ? "" : part.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            Files.write(new File(new File(stateDir, "ugc"), id + ext).toPath(), part.data);
            e.put("id", id);
            e.put("title", name.isEmpty() ? id : name);
            e.put("file", id + ext);
            e.put("created_at", System.currentTimeMillis() / 1000);
            e.put("likes", 0);
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("id", me);
            owner.put("name", me);
            owner.put("avatar", "");
            e.put("owner", owner);
            uploads.add(e);
            saveState();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", e.get("id"));
        d.put("finish", base + "ugc/" + e.get("file"));
        d.put("preview_finish", base + "ugc/" + e.get("file"));
        d.put("created_at", e.get("created_at"));
        ok(ex, d);
    }

    // ---------------------------------------------------------------- user store (AuthApi)

    private void store(HttpExchange ex, String op, Map<String, String> q) throws IOException {
        String key = required(q, "key");
        String me = user(ex);
        if (op.equals("get")) {
            byte[] v;
            synchronized (this) {
                v = userStore.getOrDefault(me, Collections.emptyMap()).get(key);
            }
            if (v == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errCode", 404);
                m.put("errMsg", "no value for " + key);
                sendJson(ex, 404, m);
                return;
            }
            if (v.length > 1 && v[0] == 'P' && v[1] == 'K') {
                // a zip put by putZip is read back as the document it holds
                send(ex, 200, "application/json", unzipFirst(v));
                return;
            }
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("value", new String(v, StandardCharsets.UTF_8));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("errCode", 0);
            m.put("errMsg", "");
            m.put("data", value);
            sendJson(ex, 200, m);
            return;
        }
        byte[] value;
        if (op.equals("put")) {
            String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String v = query(form).get("value");
            if (v == null) {
                throw new IllegalArgumentException("missing value");
            }
            value = v.getBytes(StandardCharsets.UTF_8);
        } else if (op.equals("putZip")) {
            Multipart.Part part = Multipart.first(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (part == null) {
                throw new IllegalArgumentException("missing part");
            }
            value = part.data;
        } else {
            sendJson(ex, 404, error(404, "unknown store op " + op));
            return;
        }
        synchronized (this) {
            userStore.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(key, value);
            saveState();
        }
        sendJson(ex, 200, error(0, "stored " + value.length + " bytes under " + key));
    }

    private static byte[] unzipFirst(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            return in.getNextEntry() == null ? new byte[0] : readAll(in);
        }
    }

    // ---------------------------------------------------------------- CDN

    private void cdn(HttpExchange ex, List<String> seg) throws IOException {
        File root = seg.get(0).equals("ugc") ? new File(stateDir, "ugc") : new File(catalog.dir, seg.get(0));
        for (String s : seg.subList(1, seg.size())) {
            if (s.equals("..")) {
                throw new IllegalArgumentException("bad path");
            }
        }
        if (seg.get(0).equals("pictures") && seg.size() == 3 && seg.get(2).equals("content.zip")) {
            File dir = new File(root, seg.get(1));
            if (!new File(dir, "config").isFile()) {
                sendJson(ex, 404, error(404, "unknown picture " + seg.get(1)));
                return;
            }
            send(ex, 200, "application/zip", contentZip(dir));
            return;
        }
        File f = new File(root, String.join(File.separator, seg.subList(1, seg.size())));
        if (!f.isFile()) {
            sendJson(ex, 404, error(404, "no file " + String.join("/", seg)));
            return;
        }
        String n = f.getName();
        String type = n.endsWith(".png") || n.equals("finished") || n.equals("contour") ? "image/png"
                : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** The content zip of a picture: its folder's files at the zip's root. */
    static byte[] contentZip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[] names = dir.list();
            java.util.Arrays.sort(names);
            for (String n : names) {
                if (n.equals("preview.png")) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(n));
                zip.write(Files.readAllBytes(new File(dir, n).toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static String cdnBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + host + "/" + CDN_HOST + "/";
    }

    /** The caller: its sign-in token, else its device id, else its Vuid. */
    private static String user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) {
            return auth.substring(7);
        }
        for (String h : new String[]{"X-DEVICE-ID", "Vuid"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "anonymous";
    }

    private synchronized void noteUser(HttpExchange ex) {
        users.add(user(ex));
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) {
            throw new IllegalArgumentException("pageNum and pageSize start at 1");
        }
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                m.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static String required(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return v;
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number: " + v);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Object v = Json.parse(text.isEmpty() ? "{}" : text);
        if (!(v instanceof Map)) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        return (Map<String, Object>) v;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorMsg", msg);
        return m;
    }

    private static void ok(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> m = error(0, "");
        m.put("data", data);
        sendJson(ex, 200, m);
    }

    private static void okString(HttpExchange ex, String data) throws IOException {
        ok(ex, data);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- state folder

    @SuppressWarnings("unchecked")
    private void loadState() throws IOException {
        File f = new File(stateDir, "state.json");
        if (!f.isFile()) {
            return;
        }
        Map<String, Object> s = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        uploads.addAll(catalog.maps(s, "uploads"));
        uploadSeq = uploads.size();
        for (Object id : catalog.list(s, "deleted")) {
            deleted.add(String.valueOf(id));
        }
        for (Map.Entry<String, Object> e : catalog.map(s, "liked").entrySet()) {
            likedBy.put(e.getKey(), new HashSet<>(catalog.strings(catalog.map(s, "liked"), e.getKey())));
        }
        for (Map.Entry<String, Object> e : catalog.map(s, "reported").entrySet()) {
            reportedBy.put(e.getKey(), new HashSet<>(catalog.strings(catalog.map(s, "reported"), e.getKey())));
        }
        for (Map.Entry<String, Object> u : catalog.map(s, "store").entrySet()) {
            Map<String, byte[]> values = new LinkedHashMap<>();
            for (Map.Entry<String, Object> kv : ((Map<String, Object>) u.getValue()).entrySet()) {
                values.put(kv.getKey(), java.util.Base64.getDecoder().decode(String.valueOf(kv.getValue())));
            }
            userStore.put(u.getKey(), values);
        }
    }

    private void saveState() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("uploads", uploads);
        s.put("deleted", new ArrayList<>(deleted));
        s.put("liked", likedBy);
        s.put("reported", reportedBy);
        Map<String, Object> store = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, byte[]>> u : userStore.entrySet()) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> kv : u.getValue().entrySet()) {
                values.put(kv.getKey(), java.util.Base64.getEncoder().encodeToString(kv.getValue()));
            }
            store.put(u.getKey(), values);
        }
        s.put("store", store);
        try {
            Files.write(new File(stateDir, "state.json").toPath(), Json.write(s).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
