// Stand-in back-end: the made-up catalogue read from stubs/server/data, with the lookups, paging and time helpers the handlers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class Catalog {
    /** The service's own zone: EPG and football day windows are days here. */
    static final ZoneId ZONE = ZoneId.of("Asia/Bangkok");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** Zone-less local times are read by the app in the device zone, which is this JVM's. */
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    final File dir;
    final JsonObject channels;
    final JsonObject programmes;
    final JsonObject movies;
    final JsonObject shelves;
    final JsonObject football;
    final JsonObject packages;
    final JsonObject tvs;
    final JsonObject users;
    final JsonObject rtdb;
    final JsonObject fingerprint;
    final JsonObject service;
    final JsonObject firebaseTree;
    private final Map<String, JsonObject> contents = new LinkedHashMap<>();

    Catalog(File dir) throws IOException {
        this.dir = dir;
        channels = read("channels.json");
        programmes = read("programmes.json");
        movies = read("movies.json");
        shelves = read("shelves.json");
        football = read("football.json");
        packages = read("packages.json");
        tvs = read("tvs.json");
        users = read("users.json");
        rtdb = read("rtdb-rest.json");
        fingerprint = read("fingerprint.json");
        service = read("service.json");
        File tree = new File(System.getProperty("firebase.database.file", "stubs/firebase-database.json"));
        firebaseTree = tree.isFile() ? JsonParser.parseString(text(tree)).getAsJsonObject() : new JsonObject();
        for (JsonObject o : list(channels, "channels")) {
            contents.put(str(o, "id"), o);
            contents.putIfAbsent(str(o, "channel_code"), o);
        }
        for (String key : new String[]{"movies", "episodes", "clips", "persons"}) {
            for (JsonObject o : list(movies, key)) contents.put(str(o, "id"), o);
        }
        for (JsonObject o : list(football, "clips")) contents.put(str(o, "id"), o);
    }

    JsonObject read(String name) throws IOException {
        return JsonParser.parseString(text(new File(dir, name))).getAsJsonObject();
    }

    String readText(String name) throws IOException {
        return text(new File(dir, name));
    }

    private static String text(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // --- lookups ---

    JsonObject content(String id) {
        return id == null ? null : contents.get(id);
    }

    List<JsonObject> allContents() {
        return new ArrayList<>(contents.values());
    }

    JsonObject channel(String idOrCode) {
        for (JsonObject c : list(channels, "channels")) {
            if (idOrCode != null && (idOrCode.equals(str(c, "id")) || idOrCode.equals(str(c, "channel_code")))) return c;
        }
        return null;
    }

    /** A shelf by its id, or by the shelf_code of its setting. */
    JsonObject shelf(String id) {
        if (id == null) return null;
        if (shelves.has(id)) return shelves.getAsJsonObject(id);
        for (Map.Entry<String, JsonElement> e : shelves.entrySet()) {
            JsonObject setting = e.getValue().getAsJsonObject().getAsJsonObject("setting");
            if (setting != null && id.equals(str(setting, "shelf_code"))) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    String shelfId(JsonObject shelf) {
        for (Map.Entry<String, JsonElement> e : shelves.entrySet()) if (e.getValue() == shelf) return e.getKey();
        return null;
    }

    JsonObject user(String ssoId) {
        for (JsonObject u : list(users, "users")) if (str(u, "sub").equals(ssoId)) return u;
        return null;
    }

    JsonObject userByName(String username) {
        for (JsonObject u : list(users, "users")) if (str(u, "username").equalsIgnoreCase(username)) return u;
        return null;
    }

    JsonObject packageInfo(String code) {
        JsonObject all = packages.getAsJsonObject("packages");
        return code != null && all.has(code) ? all.getAsJsonObject(code) : null;
    }

    /** The node at a slash-separated path of the RTDB REST files, then of the Realtime Database tree. */
    JsonElement rtdbNode(String path) {
        JsonElement node = walk(rtdb, path);
        return node != null ? node : walk(firebaseTree, path);
    }

    private static JsonElement walk(JsonElement node, String path) {
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (node instanceof JsonObject && ((JsonObject) node).has(part)) {
                node = ((JsonObject) node).get(part);
            } else if (node instanceof JsonArray && part.matches("\\d+") && Integer.parseInt(part) < ((JsonArray) node).size()) {
                node = ((JsonArray) node).get(Integer.parseInt(part));
            } else {
                return null;
            }
        }
        return node;
    }

    // --- JSON helpers ---

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) if (!e.isJsonNull()) out.add(e.getAsString());
        }
        return out;
    }

    static JsonArray array(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonArray objects(Iterable<JsonObject> values) {
        JsonArray a = new JsonArray();
        for (JsonObject v : values) a.add(v);
        return a;
    }

    static boolean containsIgnoreCase(String haystack, String needle) {
        return haystack != null && needle != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static boolean intersects(List<String> a, List<String> b) {
        for (String x : a) for (String y : b) if (x.trim().equalsIgnoreCase(y.trim())) return true;
        return false;
    }

    /** A deep copy without the keys that start with "_" (the catalogue's own bookkeeping). */
    static JsonObject publicCopy(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement v = e.getValue();
            out.add(e.getKey(), v.isJsonObject() ? publicCopy(v.getAsJsonObject()) : v.deepCopy());
        }
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
            else if (v instanceof Boolean) o.add(k, new JsonPrimitive((Boolean) v));
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    // --- paging and filtering ---

    static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    /** 1-based pages; a page past the end is empty. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) return new ArrayList<>(all);
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static int pageCount(int total, int limit) {
        return limit <= 0 ? 1 : Math.max(1, (total + limit - 1) / limit);
    }

    /** Adds page, limit, total, total_page and nextPage ("" on the last page) to a paged answer. */
    static JsonObject paged(JsonObject answer, int total, int page, int limit) {
        int pages = pageCount(total, limit);
        int current = Math.max(page, 1);
        answer.addProperty("page", current);
        answer.addProperty("limit", limit);
        answer.addProperty("total", total);
        answer.addProperty("total_page", pages);
        answer.addProperty("nextPage", current < pages ? String.valueOf(current + 1) : "");
        return answer;
    }

    static int toInt(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String iso(Instant t) {
        return ISO.format(t);
    }

    static String local(Instant t) {
        return LOCAL.format(t);
    }
}
