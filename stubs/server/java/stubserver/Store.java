// Stand-in for the app's backend, written for this project: its in-memory store.
package stubserver;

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
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the stand-in knows: tables of JSON objects (users, records, shoes, events, groups,
 * topics, news ...), the tokens handed out and the uploaded files. The seed file fills the tables
 * at start; what the app sends is added to them.
 */
final class Store {
    /** table name -> rows; every row has an integer "id". */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** stored uploads: name -> bytes. */
    final Map<String, byte[]> files = new HashMap<>();
    /** seed settings that are not rows (defaults, zone ratios, texts). */
    JsonObject settings = new JsonObject();
    private final Map<String, Integer> lastId = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the seed from -Dstub.data, stubs/server/data/seed.json, data/seed.json or the classpath. */
    void loadSeed() throws IOException {
        String prop = System.getProperty("stub.data");
        List<Path> candidates = new ArrayList<>();
        if (prop != null) candidates.add(Path.of(prop));
        candidates.add(Path.of("stubs/server/data/seed.json"));
        candidates.add(Path.of("data/seed.json"));
        candidates.add(Path.of("seed.json"));
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    load(JsonParser.parseReader(r).getAsJsonObject());
                    return;
                }
            }
        }
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("seed.json not found (set -Dstub.data=PATH)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            load(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    synchronized void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    if (e.getKey().equals("users") && o.has("password")) {
                        o.addProperty("pw", hash(o.get("password").getAsString()));
                        o.remove("password");
                    }
                    insert(e.getKey(), o);
                }
            }
        }
    }

    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row; gives it the next id unless it has one. */
    synchronized JsonObject insert(String table, JsonObject row) {
        int id;
        if (row.has("id") && !row.get("id").isJsonNull()) {
            id = row.get("id").getAsInt();
        } else {
            id = lastId.getOrDefault(table, 0) + 1;
            row.addProperty("id", id);
        }
        lastId.merge(table, id, Math::max);
        table(table).add(row);
        return row;
    }

    synchronized JsonObject find(String table, int id) {
        for (JsonObject o : table(table)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    synchronized boolean delete(String table, int id) {
        return table(table).removeIf(o -> o.get("id").getAsInt() == id);
    }

    synchronized JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : table("users")) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    synchronized String newToken(int userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, userId);
        return t;
    }

    synchronized Integer userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    String storeFile(String prefix, byte[] bytes, String fileName) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".bin";
        String name;
        synchronized (this) {
            name = prefix + "-" + (files.size() + 1) + ext;
            files.put(name, bytes);
        }
        return name;
    }

    static String hash(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest(("stub:" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seed setting as an object, or an empty one. */
    JsonObject setting(String key) {
        JsonElement e = settings.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray settingArray(String key) {
        JsonElement e = settings.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
