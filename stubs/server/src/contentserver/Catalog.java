/*
 * Stand-in content server (not part of the app): reads the data folder's catalog.json (pictures,
 * categories, daily, modules, themes, events, hot tags, UGC seed, banners, country config).
 */
package contentserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    final File dir;
    final Map<String, Object> root;

    @SuppressWarnings("unchecked")
    Catalog(File dir) throws IOException {
        this.dir = dir;
        File f = new File(dir, "catalog.json");
        root = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    Map<String, Object> picture(String id) {
        return find(maps(root, "pictures"), "id", id);
    }

    /** The ids of a category, or null for a key the catalog does not have. */
    List<String> category(String key) {
        Map<String, Object> cats = map(root, "categories");
        if (!cats.containsKey(key)) {
            return null;
        }
        return strings(map(cats, key), "ids");
    }

    /** A theme of the catalog, or null. */
    Map<String, Object> theme(String key) {
        Map<String, Object> themes = map(root, "themes");
        return themes.containsKey(key) ? map(themes, key) : null;
    }

    /**
     * What getModuleItems lists for a key: a module's cells, or a theme's pictures (an event theme's
     * are its groups'); null for a key the catalog does not have.
     */
    List<String> moduleItems(String key) {
        Map<String, Object> module = find(maps(root, "modules"), "id", key);
        if (module != null) {
            return strings(module, "ids");
        }
        Map<String, Object> theme = theme(key);
        if (theme == null) {
            return null;
        }
        List<String> ids = strings(theme, "ids");
        for (Map<String, Object> group : maps(theme, "groups")) {
            ids.addAll(strings(group, "ids"));
        }
        return ids;
    }

    long categoryLayout(String key) {
        return num(map(map(root, "categories"), key), "ori_layout");
    }

    /** The query matched against a picture's title, tags and id. */
    boolean matches(Map<String, Object> pic, String keyword) {
        if (str(pic, "title").toLowerCase(Locale.US).contains(keyword) || str(pic, "id").toLowerCase(Locale.US).equals(keyword)) {
            return true;
        }
        for (String tag : strings(pic, "tags")) {
            if (tag.toLowerCase(Locale.US).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) {
            if (value.equals(str(m, field))) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    List<Object> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> maps(Map<String, Object> m, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(m, key)) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    List<String> strings(Map<String, Object> m, String key) {
        List<String> out = new ArrayList<>();
        for (Object o : list(m, key)) {
            out.add(String.valueOf(o));
        }
        return out;
    }

    String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    long num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}
