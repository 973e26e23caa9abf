// Stand-in for the app's backend, written for this project: runs, their analysis, shoes and the "me" page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubserver.Api.Refused;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Runs uploaded as run.rq files: parsed into track points, from which distance, time, laps,
 * heart-rate zones, runlevel and load are computed. Every figure here follows from stored data.
 */
final class Records {
    private final Store db;

    Records(Store db) {
        this.db = db;
    }

    private Api.Refused notFound(String what) {
        return new Refused(404, what + " not found");
    }

    private JsonObject user(Req r) {
        String token = r.str("token");
        int uid = r.num(0, "userId", "user_id");
        if (token != null && !token.isEmpty()) {
            Integer owner = db.userOfToken(token);
            if (owner == null) throw new Refused(401, "unknown token");
            if (uid != 0 && uid != owner) throw new Refused(401, "token does not belong to this user");
            uid = owner;
        }
        JsonObject u = db.find("users", uid);
        if (u == null) throw new Refused(uid == 0 ? 401 : 404, uid == 0 ? "not logged in" : "unknown user " + uid);
        return u;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    List<JsonObject> recordsOf(int uid) {
        List<JsonObject> l = db.where("records", o -> o.get("user_id").getAsInt() == uid);
        l.sort(Comparator.comparing((JsonObject o) -> o.get("training_at").getAsString()).reversed());
        return l;
    }

    /** A record the asking user may see: their own, a student's, or another's that is not private (privacy 0; 1 public, 2 public without map). */
    private JsonObject record(Req r, JsonObject u, boolean write) {
        JsonObject rec = db.find("records", r.num(0, "recordId", "id", "refId"));
        if (rec == null) throw notFound("record");
        int owner = rec.get("user_id").getAsInt();
        if (owner != id(u) && (write || rec.get("privacy").getAsInt() == 0 && !coaches(id(u), owner))) throw new Refused(403, "not your record");
        return rec;
    }

    /** Whether coachId coaches userId (the rows of "students" that GET /v1/students serves). */
    boolean coaches(int coachId, int userId) {
        return !db.where("students", s -> s.get("coach_id").getAsInt() == coachId && s.get("user_id").getAsInt() == userId).isEmpty();
    }

    // ---- upload and parsing ----

    JsonElement upload(Req r) {
        JsonObject u = user(r);
        byte[] file = r.files.containsKey("file") ? r.files.get("file") : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (file == null) throw new Refused(400, "no run.rq file in request");
        JsonObject meta = new JsonObject();
        JsonArray pts = parseRun(new String(file, StandardCharsets.UTF_8), meta);
        if (pts.size() < 2) throw new Refused(400, "run file has fewer than two track points");
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", id(u));
        rec.addProperty("name", meta.has("name") ? meta.get("name").getAsString() : null);
        rec.addProperty("type", meta.has("type") ? meta.get("type").getAsInt() : 0);
        rec.addProperty("sport_id", meta.has("sport_id") ? meta.get("sport_id").getAsInt() : 1);
        rec.addProperty("source_id", r.num(0, "sourceId", "source_id", "extension", "formatType"));
        rec.addProperty("privacy", u.get("record_privacy").getAsInt());
        rec.addProperty("description", meta.has("description") ? meta.get("description").getAsString() : "");
        rec.addProperty("feedback", 0);
        rec.add("_points", pts);
        analyse(rec, u);
        db.insert("records", rec);
        JsonObject o = new JsonObject();
        o.addProperty("recordId", id(rec));
        return o;
    }

    /** run.rq: a JSON object {name, sport_id, points:[...]}, a JSON array of points, or CSV with a header row. */
    static JsonArray parseRun(String text, JsonObject meta) {
        String t = text.trim();
        JsonArray raw = new JsonArray();
        if (t.startsWith("{")) {
            JsonObject o = JsonParser.parseString(t).getAsJsonObject();
            for (String k : new String[]{"points", "trkpt", "trkpts", "trackpoints", "track"}) {
                if (o.has(k)) raw = o.getAsJsonArray(k);
            }
            for (String k : new String[]{"name", "sport_id", "type", "description", "tz_offset_m"}) if (o.has(k)) meta.add(k, o.get(k));
        } else if (t.startsWith("[")) {
            raw = JsonParser.parseString(t).getAsJsonArray();
        } else {
            String[] lines = t.split("\\r?\\n");
            String[] head = lines[0].split(",");
            for (int i = 1; i < lines.length; i++) {
                String[] cells = lines[i].split(",");
                JsonObject p = new JsonObject();
                for (int c = 0; c < head.length && c < cells.length; c++) p.add(head[c].trim(), Api.value(cells[c].trim()));
                raw.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : raw) {
            JsonObject p = e.getAsJsonObject();
            JsonObject q = new JsonObject();
            double ts = Api.dbl(p, "timestamp", Api.dbl(p, "time", Double.NaN));
            if (ts > 1e12) ts = ts / 1000.0;
            if (!Double.isNaN(ts)) q.addProperty("timestamp", ts);
            alias(p, q, "position_lat", "lat", "latitude");
            alias(p, q, "position_long", "lng", "lon", "longitude");
            alias(p, q, "altitude", "alt", "ele");
            alias(p, q, "heart_rate", "hr");
            alias(p, q, "cadence");
            alias(p, q, "power");
            alias(p, q, "distance");
            alias(p, q, "speed");
            alias(p, q, "sec");
            alias(p, q, "stance_time");
            alias(p, q, "vertical_oscillation");
            alias(p, q, "is_pause");
            out.add(q);
        }
        return out;
    }

    private static void alias(JsonObject from, JsonObject to, String name, String... others) {
        if (from.has(name)) {
            to.add(name, from.get(name));
            return;
        }
        for (String o : others) if (from.has(o)) to.add(name, from.get(o));
    }

    /** Fills every derived figure of a record from its points and the owner's profile. */
    void analyse(JsonObject rec, JsonObject u) {
        JsonArray pts = rec.getAsJsonArray("_points");
        JsonObject p0 = pts.get(0).getAsJsonObject();
        double t0 = Api.dbl(p0, "timestamp", Double.NaN);
        boolean hasTs = !Double.isNaN(t0);
        if (!hasTs) t0 = Instant.now().getEpochSecond() - Api.dbl(pts.get(pts.size() - 1).getAsJsonObject(), "sec", 0);
        double dist = 0, gain = 0, loss = 0, hrSum = 0, cadSum = 0, maxSpeed = 0;
        int hrN = 0, cadN = 0;
        JsonObject prev = null;
        for (JsonElement e : pts) {
            JsonObject p = e.getAsJsonObject();
            double sec = hasTs ? Api.dbl(p, "timestamp", t0) - t0 : Api.dbl(p, "sec", 0);
            p.addProperty("sec", (int) Math.round(sec));
            if (!hasTs) p.addProperty("timestamp", t0 + sec);
            if (prev != null) {
                double d;
                if (p.has("distance") && prev.has("distance")) d = Api.dbl(p, "distance", 0) - Api.dbl(prev, "distance", 0);
                else d = haversine(prev, p);
                dist += Math.max(0, d);
                double dt = sec - prev.get("sec").getAsInt();
                if (!p.has("speed") && dt > 0) p.addProperty("speed", kmh(d, dt));
                double dAlt = Api.dbl(p, "altitude", 0) - Api.dbl(prev, "altitude", 0);
                if (dAlt > 0) gain += dAlt; else loss -= dAlt;
            }
            p.addProperty("distance", Math.round(dist * 10) / 10.0);
            maxSpeed = Math.max(maxSpeed, Api.dbl(p, "speed", 0));
            double hr = Api.dbl(p, "heart_rate", 0);
            if (hr > 0) { hrSum += hr; hrN++; }
            double cad = Api.dbl(p, "cadence", 0);
            if (cad > 0) { cadSum += cad; cadN++; }
            prev = p;
        }
        int total = prev.get("sec").getAsInt();
        int tz = u.has("tz_offset_m") ? u.get("tz_offset_m").getAsInt() : 0;
        rec.addProperty("ts_training_at", t0 == Math.floor(t0) ? (Number) (long) t0 : (Number) t0);
        rec.addProperty("tz_offset_m", tz);
        rec.addProperty("training_at", LocalDateTime.ofEpochSecond((long) t0 + tz * 60L, 0, ZoneOffset.UTC).format(Api.TS));
        rec.addProperty("distance", (int) Math.round(dist));
        rec.addProperty("total_time", total);
        rec.addProperty("avg_speed", kmh(dist, total));
        rec.addProperty("max_speed", round2(maxSpeed));
        if (hrN > 0) rec.addProperty("avg_hr", Math.round(hrSum / hrN * 10) / 10.0); else rec.add("avg_hr", JsonNull.INSTANCE);
        if (cadN > 0) rec.addProperty("avg_cadence", Math.round(cadSum / cadN * 10) / 10.0);
        rec.addProperty("elev_gain", (int) Math.round(gain));
        rec.addProperty("elev_loss", (int) Math.round(loss));
        JsonObject prof = u.getAsJsonObject("profile");
        double weight = Api.dbl(prof, "weight", Api.dbl(db.settings, "defaultWeightKg", 60));
        rec.addProperty("calorie", (int) Math.round(weight * dist / 1000.0 * Api.dbl(db.settings, "kcalPerKgKm", 1)));
        boolean run = Api.dbl(rec, "sport_id", 1) == 1;
        Double vdot = run ? vdot(dist, total) : null;
        if (vdot == null) {
            rec.add("runlevel", JsonNull.INSTANCE);
            rec.addProperty("no_rl_reason", run ? 1 : 0);
        } else {
            rec.addProperty("runlevel", round2(vdot));
            rec.addProperty("no_rl_reason", 0);
        }
        rec.add("realtime_runlevel", rec.get("runlevel"));
        rec.addProperty("total_point", round2(load(rec, prof)));
        rec.add("laps", laps(pts, 1000));
        rec.add("hr_zone", hrZones(pts, prof));
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A speed as the app reads every speed: km/h (metres over seconds). */
    static double kmh(double meters, double seconds) {
        return seconds > 0 ? round2(meters / seconds * 3.6) : 0;
    }

    static double haversine(JsonObject a, JsonObject b) {
        if (!a.has("position_lat") || !b.has("position_lat")) return 0;
        double la1 = Math.toRadians(a.get("position_lat").getAsDouble()), la2 = Math.toRadians(b.get("position_lat").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(b.get("position_long").getAsDouble() - a.get("position_long").getAsDouble());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Running fitness index from one effort (oxygen cost of the speed over the share sustainable for its duration). */
    static Double vdot(double meters, int seconds) {
        return meters < 1000 || seconds < 240 ? null : index(meters, seconds);
    }

    private static double index(double meters, int seconds) {
        double min = seconds / 60.0, v = meters / min;
        double vo2 = -4.6 + 0.182258 * v + 0.000104 * v * v;
        double pct = 0.8 + 0.1894393 * Math.exp(-0.012778 * min) + 0.2989558 * Math.exp(-0.1932605 * min);
        return vo2 / pct;
    }

    /** Seconds that a runner of the given index needs for a distance (inverse of vdot, by bisection). */
    static int predict(double index, double meters) {
        int lo = 60, hi = 60 * 60 * 12;
        for (int i = 0; i < 40; i++) {
            int mid = (lo + hi) / 2;
            if (index(meters, mid) > index) lo = mid; else hi = mid;
        }
        return hi;
    }

    static String hms(int s) {
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Training load: minutes weighted by heart-rate reserve (or by pace against the owner's best index). */
    private double load(JsonObject rec, JsonObject prof) {
        double min = rec.get("total_time").getAsInt() / 60.0;
        double max = Api.dbl(prof, "run_max_hr", 0), rest = Api.dbl(prof, "run_rest_hr", 0);
        double hr = Api.dbl(rec, "avg_hr", 0);
        double intensity;
        if (hr > 0 && max > rest) intensity = Math.max(0, (hr - rest) / (max - rest));
        else intensity = Math.min(1.2, Api.dbl(rec, "runlevel", 0) / Math.max(1, Api.dbl(prof, "vdot", Api.dbl(rec, "runlevel", 1))) * 0.7);
        return min * intensity * intensity * Api.dbl(db.settings, "pointPerMinute", 1);
    }

    static JsonArray laps(JsonArray pts, double lapMeters) {
        JsonArray out = new JsonArray();
        int startIdx = 0;
        double nextMark = lapMeters;
        for (int i = 1; i < pts.size(); i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            boolean last = i == pts.size() - 1;
            if (Api.dbl(p, "distance", 0) >= nextMark || last) {
                out.add(lap(pts, startIdx, i));
                startIdx = i;
                nextMark += lapMeters;
            }
        }
        return out;
    }

    private static JsonObject lap(JsonArray pts, int from, int to) {
        JsonObject a = pts.get(from).getAsJsonObject(), b = pts.get(to).getAsJsonObject();
        double d = Api.dbl(b, "distance", 0) - Api.dbl(a, "distance", 0);
        int t = b.get("sec").getAsInt() - a.get("sec").getAsInt();
        double hrSum = 0, hrMax = 0, cadSum = 0, cadMax = 0, maxSp = 0, up = 0, down = 0;
        int hrN = 0, cadN = 0;
        for (int i = from + 1; i <= to; i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            double hr = Api.dbl(p, "heart_rate", 0), cad = Api.dbl(p, "cadence", 0);
            if (hr > 0) { hrSum += hr; hrN++; hrMax = Math.max(hrMax, hr); }
            if (cad > 0) { cadSum += cad; cadN++; cadMax = Math.max(cadMax, cad); }
            maxSp = Math.max(maxSp, Api.dbl(p, "speed", 0));
            double dAlt = Api.dbl(p, "altitude", 0) - Api.dbl(pts.get(i - 1).getAsJsonObject(), "altitude", 0);
            if (dAlt > 0) up += dAlt; else down -= dAlt;
        }
        JsonObject o = new JsonObject();
        o.addProperty("lap_total_distance", round2(d));
        o.addProperty("lap_total_timer_time", t);
        o.addProperty("lap_avg_speed", kmh(d, t));
        o.addProperty("lap_max_speed", round2(maxSp));
        if (hrN > 0) { o.addProperty("lap_avg_heart_rate", Math.round(hrSum / hrN)); o.addProperty("lap_max_heart_rate", Math.round(hrMax)); }
        if (cadN > 0) { o.addProperty("lap_avg_cadence", Math.round(cadSum / cadN)); o.addProperty("lap_max_cadence", Math.round(cadMax)); }
        o.addProperty("lap_total_ascent", Math.round(up));
        o.addProperty("lap_total_descent", Math.round(down));
        o.addProperty("cumulativeDuration", b.get("sec").getAsInt());
        o.addProperty("cumulativeDistance", round2(Api.dbl(b, "distance", 0)));
        o.addProperty("isSelected", false);
        return o;
    }

    static final String[] ZONE_KEYS = {"e", "m", "t", "a", "i"};

    /** Zone floors (bpm): the profile's *_min_ratio (a fraction) of heart-rate reserve above resting. */
    private static double[] hrLower(JsonObject prof) {
        double max = Api.dbl(prof, "run_max_hr", 0), rest = Api.dbl(prof, "run_rest_hr", 0);
        double[] lower = new double[max > rest ? 5 : 0];
        for (int z = 0; z < lower.length; z++) lower[z] = (int) Math.round(rest + (max - rest) * Api.dbl(prof, ZONE_KEYS[z] + "_min_ratio", 0));
        return lower;
    }

    /** Seconds in each heart-rate zone; zone floors are the profile's *_min_ratio of heart-rate reserve. */
    private JsonArray hrZones(JsonArray pts, JsonObject prof) {
        double max = Api.dbl(prof, "run_max_hr", 0), rest = Api.dbl(prof, "run_rest_hr", 0);
        JsonArray out = new JsonArray();
        if (max <= rest) return out;
        double[] lower = hrLower(prof);
        int[] secs = new int[5];
        for (int i = 1; i < pts.size(); i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            double hr = Api.dbl(p, "heart_rate", 0);
            int dt = p.get("sec").getAsInt() - pts.get(i - 1).getAsJsonObject().get("sec").getAsInt();
            for (int z = 4; z >= 0; z--) if (hr >= lower[z] && hr > 0) { secs[z] += dt; break; }
        }
        JsonArray labels = db.settingArray("zoneLabels");
        for (int z = 0; z < 5; z++) {
            JsonObject o = new JsonObject();
            o.addProperty("key", ZONE_KEYS[z]);
            o.addProperty("label", z < labels.size() ? labels.get(z).getAsString() : ZONE_KEYS[z].toUpperCase());
            o.addProperty("lower", (int) lower[z]);
            o.addProperty("upper", z < 4 ? (int) lower[z + 1] - 1 : (int) max);
            o.addProperty("value", secs[z]);
            out.add(o);
        }
        return out;
    }

    // ---- reading records ----

    /** The record as the app reads it (RecordV2Model) for a viewer: stored fields without the points, plus owner, shoes, zones and the last comment. */
    JsonObject view(JsonObject rec, int viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
        JsonObject owner = db.find("users", rec.get("user_id").getAsInt());
        if (owner != null) {
            o.addProperty("full_name", Api.str(owner, "full_name"));
            o.add("photo_url", owner.get("photo_url"));
            o.add("avatar_frame_id", owner.get("avatar_frame_id"));
            o.add("isVip", owner.get("isVip"));
        }
        int ownerId = rec.get("user_id").getAsInt();
        o.addProperty("isCoach", coaches(viewer, ownerId));
        o.remove("shoes_id");
        JsonObject shoes = rec.has("shoes_id") ? db.find("shoes", rec.get("shoes_id").getAsInt()) : null;
        o.add("shoes", shoes == null ? JsonNull.INSTANCE : shoesView(shoes));
        o.add("sLaps", rec.get("laps"));
        if (rec.has("_points") && owner != null) o.add("zone", zoneChart(rec, owner));
        JsonArray comments = new JsonArray();
        List<JsonObject> msgs = db.where("messages", m -> m.get("record_id").getAsInt() == id(rec));
        if (!msgs.isEmpty()) {
            // LastComment: the owner as athlete, the other party as coach (one who wrote, else the owner's coach, else the owner)
            JsonObject coach = owner;
            List<JsonObject> theirs = db.where("students", s -> s.get("user_id").getAsInt() == ownerId);
            if (!theirs.isEmpty()) coach = db.find("users", theirs.get(0).get("coach_id").getAsInt());
            for (JsonObject m : msgs) if (m.get("sender_id").getAsInt() != ownerId) coach = db.find("users", m.get("sender_id").getAsInt());
            JsonObject last = new JsonObject();
            last.add("athlete", person(owner));
            last.add("coach", person(coach));
            JsonObject x = new JsonObject();
            Api.copy(msgs.get(msgs.size() - 1), x, "id", "msg", "sender_id", "sent_at");
            last.add("msgs", x);
            comments.add(last);
        }
        o.add("comments", comments);
        fatFlag(rec, o);
        return o;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.addProperty("name", String.valueOf(Api.str(u, "full_name")));
        String photo = Api.str(u, "photo_url");
        o.addProperty("photoUrl", photo == null ? "" : photo);
        return o;
    }

    /**
     * The detail's duration chart: seconds per pace zone (0 slower than easy, then e, m, t, a, i, r
     * from the runlevel of the run's day) and per heart-rate zone (0 below easy, then e..i), each
     * with its lower bound (km/h, bpm).
     */
    private JsonArray zoneChart(JsonObject rec, JsonObject owner) {
        double index = bestIndex(id(owner), Api.day(rec.get("training_at").getAsString()));
        double[] pace = index > 0 ? paces(index) : new double[0];
        double[] hr = hrLower(owner.getAsJsonObject("profile"));
        int[] paceSecs = new int[pace.length + 1], hrSecs = new int[hr.length + 1];
        JsonArray pts = rec.getAsJsonArray("_points");
        for (int i = 1; i < pts.size(); i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            int dt = p.get("sec").getAsInt() - pts.get(i - 1).getAsJsonObject().get("sec").getAsInt();
            double v = Api.dbl(p, "speed", 0), h = Api.dbl(p, "heart_rate", 0);
            if (v > 0 && pace.length > 0) paceSecs[bucket(v, pace)] += dt;
            if (h > 0) hrSecs[bucket(h, hr)] += dt;
        }
        JsonArray out = new JsonArray();
        out.add(zoneSeries("pace", pace, paceSecs));
        out.add(zoneSeries("hr", hr, hrSecs));
        return out;
    }

    private static int bucket(double x, double[] lowers) {
        int z = 0;
        while (z < lowers.length && x >= lowers[z]) z++;
        return z;
    }

    private static JsonObject zoneSeries(String key, double[] lowers, int[] secs) {
        JsonArray values = new JsonArray();
        for (int z = 0; z < secs.length && lowers.length > 0; z++) {
            JsonObject v = new JsonObject();
            if (z > 0) v.addProperty("lower", lowers[z - 1]); else v.add("lower", JsonNull.INSTANCE);
            v.addProperty("value", secs[z]);
            values.add(v);
        }
        return Api.GSON.toJsonTree(Map.of("key", key, "values", values)).getAsJsonObject();
    }

    /** Record detail: whether /v2/act-fat has figures for this run (time in heart-rate zones), and why not. */
    private void fatFlag(JsonObject rec, JsonObject o) {
        boolean any = false;
        if (rec.has("hr_zone")) for (JsonElement z : rec.getAsJsonArray("hr_zone")) any |= z.getAsJsonObject().get("value").getAsDouble() > 0;
        o.addProperty("isFat", any);
        if (!any) o.addProperty("noFatReason", "no heart rate in this record");
    }

    JsonElement detail(Req r) {
        JsonObject u = user(r);
        return view(record(r, u, false), id(u));
    }

    JsonElement trackPoints(Req r) {
        JsonObject rec = record(r, user(r), false);
        return rec.has("_points") ? rec.getAsJsonArray("_points").deepCopy() : new JsonArray();
    }

    JsonElement laps(Req r) {
        JsonObject rec = record(r, user(r), false);
        return rec.has("laps") ? rec.get("laps").deepCopy() : new JsonArray();
    }

    /** RecordOfListModel rows, newest first, paged by lastTrainingAt and limit, optionally one day (date=yyyy-MM-dd) or month (yyyy-MM). */
    JsonElement list(Req r) {
        JsonObject u = user(r);
        String before = r.str("lastTrainingAt");
        String date = r.str("date");
        int limit = r.num(50, "limit");
        JsonArray a = new JsonArray();
        for (JsonObject rec : recordsOf(id(u))) {
            String at = rec.get("training_at").getAsString();
            if (before != null && !before.isEmpty() && at.compareTo(before) >= 0) continue;
            if (date != null && !date.isEmpty() && !at.startsWith(date.length() > 10 ? date.substring(0, 10) : date)) continue;
            if (a.size() >= limit) break;
            a.add(listItem(rec));
        }
        return a;
    }

    JsonObject listItem(JsonObject rec) {
        JsonObject o = new JsonObject();
        Api.copy(rec, o, "id", "ts_training_at", "tz_offset_m", "distance", "name", "realtime_runlevel", "sport_id", "total_time", "training_at");
        return o;
    }

    JsonElement edit(Req r) {
        JsonObject u = user(r);
        JsonObject rec = record(r, u, true);
        for (Map.Entry<String, String> e : r.f.entrySet()) {
            String k = e.getKey();
            if (List.of("userId", "token", "recordId", "id", "user_id", "total_time", "runlevel", "total_point").contains(k)) continue;
            rec.add(k, Api.value(e.getValue()));
        }
        if (r.has("distance")) rec.addProperty("avg_speed", kmh(Api.dbl(rec, "distance", 0), rec.get("total_time").getAsInt()));
        rec.addProperty("is_manual_updated", 1);
        return Api.GSON.toJsonTree(Map.of("recordId", id(rec)));
    }

    JsonElement delete(Req r) {
        JsonObject rec = record(r, user(r), true);
        db.delete("records", id(rec));
        db.table("messages").removeIf(m -> m.get("record_id").getAsInt() == id(rec));
        // remote.RecordApi.deleteRecord treats a missing data as a failure
        return Api.GSON.toJsonTree(Map.of("recordId", id(rec)));
    }

    JsonElement reanalyze(Req r) {
        JsonObject u = user(r);
        JsonObject rec = record(r, u, true);
        if (rec.has("_points")) analyse(rec, u);
        return JsonNull.INSTANCE;
    }

    JsonElement photo(Req r) {
        JsonObject u = user(r);
        JsonObject rec = record(r, u, true);
        String url = saveUpload(r, "record");
        rec.addProperty("uploaded_photo_url", url);
        return Api.GSON.toJsonTree(Map.of("url", url));
    }

    String saveUpload(Req r, String prefix) {
        if (r.files.isEmpty()) throw new Refused(400, "no file in request");
        String part = r.files.containsKey("photo") ? "photo" : r.files.keySet().iterator().next();
        String name = db.storeFile(prefix, r.files.get(part), r.fileNames.get(part));
        return r.origin() + "/files/" + name;
    }

    JsonElement fat(Req r) {
        return fatOf(record(r, user(r), false));
    }

    /** Fat/carbohydrate split from the time spent per heart-rate zone (shares per zone come from the seed). */
    JsonObject fatOf(JsonObject rec) {
        JsonArray zones = rec.has("hr_zone") ? rec.getAsJsonArray("hr_zone") : new JsonArray();
        JsonArray share = db.settingArray("fatShareByZone");
        double fatShare = 0, secs = 0;
        for (int z = 0; z < zones.size() && z < share.size(); z++) {
            double s = zones.get(z).getAsJsonObject().get("value").getAsDouble();
            fatShare += s * share.get(z).getAsDouble();
            secs += s;
        }
        JsonObject o = new JsonObject();
        if (secs == 0) {
            o.addProperty("isFat", false);
            o.addProperty("noFatReason", "no heart rate in this record");
            return o;
        }
        double ratio = fatShare / secs, kcal = rec.get("calorie").getAsDouble();
        o.addProperty("isFat", true);
        o.addProperty("fat_energy_ratio", round2(ratio * 100));
        o.addProperty("carbohydrate_energy_ratio", round2((1 - ratio) * 100));
        o.addProperty("fat", round2(kcal * ratio / 9.0));
        o.addProperty("carbohydrate", round2(kcal * (1 - ratio) / 4.0));
        return o;
    }

    static final String[][] PB = {{"n_1mile", "1609"}, {"n_3km", "3000"}, {"n_5km", "5000"}, {"n_10km", "10000"}, {"half", "21097"}, {"marathon", "42195"}};

    /** Best time per race distance (the record's time scaled to the distance), and the farthest run. */
    JsonElement personalBests(Req r) {
        JsonObject u = user(r);
        JsonObject o = new JsonObject();
        List<JsonObject> recs = recordsOf(id(u));
        for (String[] pb : PB) {
            double m = Double.parseDouble(pb[1]);
            JsonObject best = null;
            int bestSec = Integer.MAX_VALUE;
            for (JsonObject rec : recs) {
                double d = rec.get("distance").getAsDouble();
                if (d < m * 0.99) continue;
                int s = (int) Math.round(rec.get("total_time").getAsInt() * m / d);
                if (s < bestSec) { bestSec = s; best = rec; }
            }
            o.add(pb[0], best == null ? JsonNull.INSTANCE : grade(best, bestSec));
        }
        JsonObject far = recs.stream().max(Comparator.comparingInt(x -> x.get("distance").getAsInt())).orElse(null);
        o.add("farthest", far == null ? JsonNull.INSTANCE : grade(far, far.get("distance").getAsInt()));
        return o;
    }

    private JsonObject grade(JsonObject rec, int value) {
        JsonObject g = new JsonObject();
        g.add("name", rec.get("name"));
        g.addProperty("record_id", id(rec));
        g.addProperty("training_at", rec.get("training_at").getAsString().replace('-', '/')); // the app parses yyyy/MM/dd HH:mm:ss
        g.addProperty("value", value);
        return g;
    }

    // ---- summaries and analysis ----

    /** Records of a user between two days (inclusive). */
    List<JsonObject> between(int uid, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recordsOf(uid)) {
            LocalDate d = Api.day(rec.get("training_at").getAsString());
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(rec);
        }
        return out;
    }

    static LocalDate parseDay(String s, LocalDate dflt) {
        if (s == null || s.isBlank()) return dflt;
        String t = s.trim();
        if (t.length() == 7) t += "-01";
        if (t.length() == 4) t += "-01-01";
        return LocalDate.parse(t.substring(0, 10));
    }

    /** StatisticModel for the week, month or year (type) around date; anything else means all time. */
    JsonElement summary(Req r) {
        JsonObject u = user(r);
        LocalDate d = parseDay(r.str("date"), LocalDate.now(ZoneOffset.UTC));
        String type = r.str("type", "finished");
        type = type == null ? "" : type.toLowerCase();
        LocalDate from, to;
        if (type.startsWith("w") || type.equals("1")) { from = d.minusDays(d.getDayOfWeek().getValue() - 1); to = from.plusDays(6); }
        else if (type.startsWith("m") || type.equals("2")) { from = d.withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); }
        else if (type.startsWith("y") || type.equals("3")) { from = d.withDayOfYear(1); to = from.plusYears(1).minusDays(1); }
        else { from = LocalDate.of(1970, 1, 1); to = LocalDate.of(9999, 12, 31); }
        List<JsonObject> recs = between(id(u), from, to);
        int meters = 0, secs = 0, ascent = 0;
        double point = 0, maxRl = 0;
        Map<String, List<Integer>> dates = new TreeMap<>(); // day -> its sport types
        for (JsonObject rec : recs) {
            meters += rec.get("distance").getAsInt();
            secs += rec.get("total_time").getAsInt();
            ascent += rec.has("elev_gain") ? rec.get("elev_gain").getAsInt() : 0;
            point += Api.dbl(rec, "total_point", 0);
            maxRl = Math.max(maxRl, Api.dbl(rec, "runlevel", 0));
            List<Integer> types = dates.computeIfAbsent(rec.get("training_at").getAsString().substring(0, 10), k -> new ArrayList<>());
            int sport = (int) Api.dbl(rec, "sport_id", 1);
            if (!types.contains(sport)) types.add(sport);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cnt", recs.size());
        o.addProperty("meters", meters);
        o.addProperty("secs", secs);
        o.addProperty("ascent", ascent);
        o.addProperty("avgSpeed", kmh(meters, secs));
        o.addProperty("point", round2(point));
        o.addProperty("maxRunlevel", round2(maxRl));
        o.addProperty("maxRlBadgeLv", badge(maxRl));
        o.add("durationOfZones", zoneSeconds(recs, u));
        o.add("datesWithEvent", Api.GSON.toJsonTree(dates));
        return o;
    }

    /** Seconds in each pace zone (7, zone 0 slower than easy, as the detail's chart) and heart-rate zone (6) over the records. */
    private JsonObject zoneSeconds(List<JsonObject> recs, JsonObject u) {
        int[] hrSecs = new int[6], paceSecs = new int[7];
        for (JsonObject rec : recs) {
            JsonArray chart = rec.has("_points") ? zoneChart(rec, u) : new JsonArray();
            for (int s = 0; s < chart.size(); s++) {
                JsonArray v = chart.get(s).getAsJsonObject().getAsJsonArray("values");
                int[] sum = s == 0 ? paceSecs : hrSecs;
                for (int i = 0; i < v.size() && i < sum.length; i++) sum[i] += v.get(i).getAsJsonObject().get("value").getAsInt();
            }
        }
        JsonObject zones = new JsonObject();
        zones.add("heartRate", Api.GSON.toJsonTree(hrSecs));
        zones.add("pace", Api.GSON.toJsonTree(paceSecs));
        return zones;
    }

    /** Training speeds (km/h) for e, m, t, a, i, r from a runlevel: the shares of its speed come from the seed. */
    double[] paces(double index) {
        JsonArray share = db.settingArray("paceShareOfIndexSpeed");
        double v5k = kmh(5000, predict(index, 5000));
        double[] out = new double[6];
        for (int i = 0; i < 6 && i < share.size(); i++) out[i] = round2(v5k * share.get(i).getAsDouble());
        return out;
    }

    int badge(double runlevel) {
        JsonArray steps = db.settingArray("badgeSteps");
        int lv = 0;
        for (int i = 0; i < steps.size(); i++) if (runlevel >= steps.get(i).getAsDouble()) lv = i + 1;
        return lv;
    }

    /** Current runlevel: the best record index within the seed's window of days. */
    double bestIndex(int uid) {
        return bestIndex(uid, LocalDate.now(ZoneOffset.UTC));
    }

    /** The runlevel on a day: the best record index within the window of days up to it. */
    double bestIndex(int uid, LocalDate day) {
        int window = (int) Api.dbl(db.settings, "runlevelWindowDays", 90);
        double best = 0;
        for (JsonObject rec : between(uid, day.minusDays(window), day.plusDays(1))) best = Math.max(best, Api.dbl(rec, "runlevel", 0));
        return round2(best);
    }

    JsonElement runlevel(Req r) {
        JsonObject u = user(r);
        double crl = bestIndex(id(u));
        JsonObject o = new JsonObject();
        o.add("isVip", u.get("isVip"));
        o.addProperty("crl", crl);
        // The app reads "runlevel" as the detail (training speeds, predictions) of the current runlevel.
        o.add("runlevel", crl > 0 ? detailOf(crl) : JsonNull.INSTANCE);
        o.addProperty("rlBadgeLv", badge(crl));
        JsonArray steps = db.settingArray("badgeSteps");
        int b = badge(crl);
        double lo = b == 0 ? 0 : steps.get(b - 1).getAsDouble(), hi = b < steps.size() ? steps.get(b).getAsDouble() : lo + 1;
        o.addProperty("ratio", round2(Math.min(1, (crl - lo) / (hi - lo))));
        o.add("rlArr", history(id(u), parseDay(r.str("startDate", "startdate"), LocalDate.of(1970, 1, 1)), parseDay(r.str("endDate", "enddate"), LocalDate.of(9999, 1, 1))));
        JsonObject race = new JsonObject();
        for (String[] pb : PB) {
            JsonObject d = new JsonObject();
            d.addProperty("grade", crl > 0 ? hms(predict(crl, Double.parseDouble(pb[1]))) : null);
            d.addProperty("lv", crl);
            race.add(pb[0], d);
        }
        o.add("rrlArr", race);
        o.add("rrlType", Api.GSON.toJsonTree(Map.of("type", 0))); // the app reads {type}
        return o;
    }

    private JsonArray history(int uid, LocalDate from, LocalDate to) {
        JsonArray a = new JsonArray();
        List<JsonObject> recs = between(uid, from, to);
        recs.sort(Comparator.comparing(x -> x.get("training_at").getAsString()));
        double best = 0;
        for (JsonObject rec : recs) {
            if (!rec.has("runlevel") || rec.get("runlevel").isJsonNull()) continue;
            best = Math.max(best, rec.get("runlevel").getAsDouble());
            JsonObject h = new JsonObject();
            h.addProperty("crl", best);
            h.add("rl", rec.get("runlevel"));
            h.add("ts", rec.get("ts_training_at"));
            a.add(h);
        }
        return a;
    }

    JsonElement runlevelHistory(Req r) {
        JsonObject u = user(r);
        JsonObject o = new JsonObject();
        o.add("rlArr", history(id(u), parseDay(r.str("startDate", "startdate"), LocalDate.of(1970, 1, 1)), parseDay(r.str("endDate", "enddate"), LocalDate.of(9999, 1, 1))));
        return o;
    }

    /** Training speeds and race predictions for a runlevel (value, or the user's current one). */
    JsonElement runlevelDetail(Req r) {
        JsonObject u = user(r);
        String v = r.str("value", "runlevel");
        double index = v != null && !v.isBlank() ? Double.parseDouble(v) : bestIndex(id(u));
        if (index <= 0) throw new Refused(404, "no runlevel yet: upload a run first");
        return detailOf(index);
    }

    private JsonObject detailOf(double index) {
        double[] p = paces(index);
        String[] keys = {"e_speed", "m_speed", "t_speed", "a_speed", "i_speed", "r_speed"};
        JsonObject o = new JsonObject();
        for (int i = 0; i < 6; i++) o.addProperty(keys[i], p[i]);
        for (String[] pb : PB) o.addProperty(pb[0], hms(predict(index, Double.parseDouble(pb[1]))));
        return o;
    }

    /** Daily load with fitness (long average), fatigue (short average) and condition (their difference). */
    JsonElement fitness(Req r) {
        JsonObject u = user(r);
        LocalDate to = parseDay(r.str("endDate", "enddate"), LocalDate.now(ZoneOffset.UTC));
        LocalDate from = parseDay(r.str("startDate", "startdate"), to.minusDays(27));
        List<JsonObject> recs = between(id(u), from, to);
        int cnt = recs.size(), secs = 0, meters = 0;
        double point = 0;
        for (JsonObject rec : recs) { secs += rec.get("total_time").getAsInt(); meters += rec.get("distance").getAsInt(); point += Api.dbl(rec, "total_point", 0); }
        JsonObject o = new JsonObject();
        JsonObject sum = new JsonObject();
        sum.addProperty("cnt", cnt);
        sum.addProperty("secs", secs);
        sum.addProperty("meters", meters);
        sum.addProperty("point", round2(point));
        sum.addProperty("avgSpeed", kmh(meters, secs));
        o.add("textsumArr", sum);
        o.add("isVip", u.get("isVip"));
        o.add("duration", zoneSeconds(recs, u));
        double ctlDays = Api.dbl(db.settings, "fitnessDays", 42), atlDays = Api.dbl(db.settings, "fatigueDays", 7);
        Map<LocalDate, Double> daily = dailyLoad(id(u), from.minusDays((long) ctlDays * 2), to);
        double ctl = 0, atl = 0;
        JsonArray cond = new JsonArray(), points = new JsonArray(), fitX = new JsonArray(), fatX = new JsonArray(), condX = new JsonArray();
        for (LocalDate d = from.minusDays((long) ctlDays * 2); !d.isAfter(to); d = d.plusDays(1)) {
            double l = daily.getOrDefault(d, 0.0);
            ctl += (l - ctl) / ctlDays;
            atl += (l - atl) / atlDays;
            if (d.isBefore(from)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("date", d.toString());
            c.addProperty("fitness", round2(ctl));
            c.addProperty("fatigue", round2(atl));
            c.addProperty("condition", round2(ctl - atl));
            cond.add(c);
            JsonObject p = new JsonObject();
            p.addProperty("label", d.toString());
            p.addProperty("value", round2(l));
            points.add(p);
            // The app's history chart reads x as the day's epoch seconds.
            long x = d.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
            fitX.add(Api.GSON.toJsonTree(Map.of("x", x, "y", round2(ctl))));
            fatX.add(Api.GSON.toJsonTree(Map.of("x", x, "y", round2(atl))));
            condX.add(Api.GSON.toJsonTree(Map.of("x", x, "y", round2(ctl - atl))));
        }
        o.add("condition", cond);
        o.add("pointArr", points);
        JsonArray chart = new JsonArray();
        // Series keys as the app's history chart matches them: condition, fitness, fatigue.
        chart.add(Api.GSON.toJsonTree(Map.of("key", "\u72c0\u6cc1", "values", condX)));
        chart.add(Api.GSON.toJsonTree(Map.of("key", "\u9ad4\u80fd", "values", fitX)));
        chart.add(Api.GSON.toJsonTree(Map.of("key", "\u75b2\u52de", "values", fatX)));
        o.add("conditionChart", chart);
        o.addProperty("conditionIndex", conditionIndex(ctl - atl));
        return o;
    }

    int conditionIndex(double condition) {
        JsonArray steps = db.settingArray("conditionSteps");
        int i = 0;
        while (i < steps.size() && condition >= steps.get(i).getAsDouble()) i++;
        return i;
    }

    Map<LocalDate, Double> dailyLoad(int uid, LocalDate from, LocalDate to) {
        Map<LocalDate, Double> m = new TreeMap<>();
        for (JsonObject rec : between(uid, from, to)) m.merge(Api.day(rec.get("training_at").getAsString()), Api.dbl(rec, "total_point", 0), Double::sum);
        return m;
    }

    /**
     * The training detail chart: per day, week (from Monday) or month (period 0, 1, 2; the page's default is week), each
     * at its first day, the sum of km, points, seconds, or fat or carbohydrate grams as /v2/act-fat splits them (type 0-4;
     * default km).
     */
    JsonElement fitnessDetail(Req r) {
        JsonObject u = user(r);
        LocalDate to = parseDay(r.str("endDate", "enddate"), LocalDate.now(ZoneOffset.UTC));
        LocalDate from = parseDay(r.str("startDate", "startdate"), to.minusDays(27));
        int period = r.num(1, "period"), type = r.num(0, "type");
        Map<LocalDate, Double> sums = new TreeMap<>();
        for (JsonObject rec : between(id(u), from, to)) {
            LocalDate d = Api.day(rec.get("training_at").getAsString());
            LocalDate key = period == 0 ? d : period == 2 ? d.withDayOfMonth(1) : d.minusDays(d.getDayOfWeek().getValue() - 1);
            double v = type == 0 ? rec.get("distance").getAsInt() / 1000.0 : type == 2 ? rec.get("total_time").getAsInt()
                    : type == 1 ? Api.dbl(rec, "total_point", 0) : Api.dbl(fatOf(rec), type == 3 ? "fat" : "carbohydrate", 0);
            sums.merge(key, v, Double::sum);
        }
        JsonArray ts = new JsonArray(), vals = new JsonArray();
        for (Map.Entry<LocalDate, Double> e : sums.entrySet()) {
            ts.add(e.getKey().atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            vals.add(round2(e.getValue()));
        }
        JsonObject o = new JsonObject();
        o.add("timestamp", ts);
        o.add("value", vals);
        return o;
    }

    /** Running form per pace zone for a month (period1) against the month before (period2). */
    JsonElement skillCompare(Req r) {
        // the app sends dates, or nothing for its default periods
        if (isDay(r.str("month")) || !r.has("month") && !r.has("year")) return skillComparePeriods(r);
        JsonObject u = user(r);
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        int year = r.num(now.getYear(), "year"), month = r.num(now.getMonthValue(), "month");
        LocalDate m1 = LocalDate.of(year, Math.max(1, Math.min(12, month)), 1);
        LocalDate m0 = m1.minusMonths(1);
        double index = bestIndex(id(u));
        JsonObject all = new JsonObject();
        for (String metric : new String[]{"cadence", "stance", "vo", "stride"}) {
            JsonObject pair = new JsonObject();
            pair.add("period1", form(id(u), m1, m1.plusMonths(1).minusDays(1), index, metric));
            pair.add("period2", form(id(u), m0, m1.minusDays(1), index, metric));
            all.add(metric, pair);
        }
        JsonObject o = new JsonObject();
        o.add("compareArr", all);
        return o;
    }

    // ---- skill page: the app sends two periods as four dates (month, year = period 1
    // start and end; gender, age = period 2), and asks for the per-zone table of one range ----

    private static boolean isDay(String s) {
        return s != null && s.trim().length() >= 10 && s.trim().charAt(4) == '-';
    }

    /** Running form per pace zone for period 1 and period 2, as the app's date rows give them. */
    JsonElement skillComparePeriods(Req r) {
        JsonObject u = user(r);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate from1 = parseDay(r.str("month"), today.minusMonths(2)), to1 = parseDay(r.str("year"), today.minusMonths(1));
        LocalDate from2 = parseDay(r.str("gender"), today.minusMonths(1)), to2 = parseDay(r.str("age"), today);
        double index = bestIndex(id(u));
        JsonObject all = new JsonObject();
        for (String metric : new String[]{"cadence", "stance", "vo", "stride"}) {
            JsonObject pair = new JsonObject();
            pair.add("period1", form(id(u), from1, to1, index, metric));
            pair.add("period2", form(id(u), from2, to2, index, metric));
            all.add(metric, pair);
        }
        JsonObject o = new JsonObject();
        o.add("compareArr", all);
        return o;
    }

    /** Running form per pace zone over startDate..endDate (default: the last month). */
    JsonElement skillTable(Req r) {
        JsonObject u = user(r);
        LocalDate to = parseDay(r.str("endDate"), LocalDate.now(ZoneOffset.UTC));
        LocalDate from = parseDay(r.str("startDate"), to.minusMonths(1));
        double index = bestIndex(id(u));
        JsonObject all = new JsonObject();
        for (String metric : new String[]{"cadence", "stance", "vo", "stride"}) all.add(metric, form(id(u), from, to, index, metric));
        JsonObject o = new JsonObject();
        o.add("drillArr", all);
        return o;
    }

    private JsonObject form(int uid, LocalDate from, LocalDate to, double index, String metric) {
        double[] p = index > 0 ? paces(index) : new double[6];
        double[] sum = new double[6];
        int[] n = new int[6];
        for (JsonObject rec : between(uid, from, to)) {
            if (!rec.has("_points")) continue;
            for (JsonElement e : rec.getAsJsonArray("_points")) {
                JsonObject q = e.getAsJsonObject();
                double v = Api.dbl(q, "speed", 0), cad = Api.dbl(q, "cadence", 0);
                double x = switch (metric) {
                    case "cadence" -> cad;
                    case "stance" -> Api.dbl(q, "stance_time", 0);
                    case "vo" -> Api.dbl(q, "vertical_oscillation", 0);
                    default -> cad > 0 ? v / 3.6 * 60 / cad * 100 : 0;
                };
                if (x <= 0 || v <= 0) continue;
                int z = 0;
                for (int k = 5; k >= 0; k--) if (v >= p[k] * 0.97 && p[k] > 0) { z = k; break; }
                sum[z] += x;
                n[z]++;
            }
        }
        JsonObject o = new JsonObject();
        String[] keys = {"e", "m", "t", "a", "i", "r"};
        for (int i = 0; i < 6; i++) {
            if (n[i] > 0) o.addProperty(keys[i], round2(sum[i] / n[i]));
            else o.addProperty(keys[i], 0); // the app reads each zone as a number
        }
        return o;
    }

    // ---- "me" page ----

    JsonElement me(JsonObject u) {
        int uid = id(u);
        List<JsonObject> recs = recordsOf(uid);
        double crl = bestIndex(uid);
        JsonObject o = new JsonObject();
        o.addProperty("full_name", Api.str(u, "full_name"));
        o.add("photo_url", u.get("photo_url"));
        o.add("avatarFrameId", u.get("avatar_frame_id"));
        o.add("isVip", u.get("isVip"));
        o.addProperty("is7yearDiscount", false);
        o.add("runlevel", crl > 0 ? new JsonPrimitive(crl) : JsonNull.INSTANCE); // null until a run gives one, as /v2/runlevel
        o.addProperty("badgeLv", badge(crl));
        JsonArray acts = new JsonArray();
        for (JsonObject rec : recs.subList(0, Math.min(recs.size(), (int) Api.dbl(db.settings, "meRecentRecords", 5)))) {
            JsonObject a = listItem(rec);
            Api.copy(rec, a, "avg_speed", "total_point", "uploaded_photo_url");
            if (Api.dbl(rec, "avg_hr", 0) > 0) a.addProperty("avg_hr", Math.round(Api.dbl(rec, "avg_hr", 0))); // MeRecordModel reads an Int
            acts.add(a);
        }
        o.add("activities", acts);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray todays = new JsonArray();
        for (JsonObject w : db.where("workouts", w -> w.has("user_id") && w.get("user_id").getAsInt() == uid && today.toString().equals(Api.str(w, "hold_date")))) todays.add(Social.workoutRow(w));
        o.add("todayWorkouts", todays);
        Map<LocalDate, Double> daily = dailyLoad(uid, today.minusDays(120), today);
        double ctl = 0, atl = 0, ctlDays = Api.dbl(db.settings, "fitnessDays", 42), atlDays = Api.dbl(db.settings, "fatigueDays", 7);
        for (LocalDate d = today.minusDays(120); !d.isAfter(today); d = d.plusDays(1)) {
            double l = daily.getOrDefault(d, 0.0);
            ctl += (l - ctl) / ctlDays;
            atl += (l - atl) / atlDays;
        }
        JsonObject c = new JsonObject();
        c.addProperty("date", today.toString());
        c.addProperty("fitness", round2(ctl));
        c.addProperty("fatigue", round2(atl));
        c.addProperty("condition", round2(ctl - atl));
        o.add("condition", c);
        o.addProperty("conditionIndex", conditionIndex(ctl - atl));
        // a device is a linked watch or training service, not a sign-in provider
        Set<String> devices = Set.of("garminconnect", "coros", "coros2", "underarmour", "strava", "gctraining");
        o.addProperty("isConnectDevice", !db.where("user_auth", l -> l.get("user_id").getAsInt() == uid
                && devices.contains(Api.str(l, "provider"))).isEmpty());
        o.addProperty("isLogin", true);
        o.addProperty("isNew", recs.isEmpty());
        o.addProperty("notificationCnt", db.where("notifications", n -> n.get("user_id").getAsInt() == uid && n.get("status").getAsInt() == 0).size());
        List<JsonObject> sentences = db.table("sentences");
        o.add("sentence", sentences.isEmpty() ? JsonNull.INSTANCE : sentences.get((int) (today.toEpochDay() % sentences.size())));
        return o;
    }

    // ---- shoes ----

    JsonObject shoesView(JsonObject s) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) if (!e.getKey().startsWith("_") && !e.getKey().equals("user_id")) o.add(e.getKey(), e.getValue());
        int sid = id(s);
        List<JsonObject> recs = db.where("records", r -> r.has("shoes_id") && r.get("shoes_id").getAsInt() == sid);
        int meters = 0, secs = 0;
        for (JsonObject r : recs) { meters += r.get("distance").getAsInt(); secs += r.get("total_time").getAsInt(); }
        o.addProperty("total_distance", meters);
        o.addProperty("total_sec", secs);
        o.addProperty("total_count", recs.size());
        o.addProperty("avg_speed", kmh(meters, secs));
        o.addProperty("days", Api.daysBetween(Api.day(s.get("gmt_create").getAsString()), LocalDate.now(ZoneOffset.UTC)));
        return o;
    }

    private JsonObject ownShoes(Req r, JsonObject u) {
        JsonObject s = db.find("shoes", r.num(0, "shoesId", "id"));
        if (s == null || s.get("user_id").getAsInt() != id(u)) throw notFound("shoes");
        return s;
    }

    static boolean retired(JsonObject s) {
        return s.has("is_retired") && Api.value(s.get("is_retired").getAsString()).getAsString().matches("1|true");
    }

    JsonElement shoesList(Req r) {
        JsonObject u = user(r);
        boolean showRetired = "true".equals(r.str("isShowRetired")) || "1".equals(r.str("isShowRetired"));
        JsonArray active = new JsonArray(), old = new JsonArray();
        for (JsonObject s : db.where("shoes", x -> x.get("user_id").getAsInt() == id(u))) {
            if (retired(s)) { if (showRetired) old.add(shoesView(s)); } else active.add(shoesView(s));
        }
        JsonObject o = new JsonObject();
        o.add("active", active);
        o.add("retired", old);
        return o;
    }

    JsonElement shoesOne(Req r) {
        return shoesView(ownShoes(r, user(r)));
    }

    private void setShoesFields(JsonObject s, Req r) {
        for (Map.Entry<String, String> e : r.f.entrySet()) {
            String k = e.getKey();
            if (List.of("userId", "token", "shoesId", "id", "user_id", "total_distance", "total_sec", "total_count", "days", "avg_speed").contains(k)) continue;
            if (k.equals("isRetired") || k.equals("retired")) k = "is_retired";
            s.add(k, Api.value(e.getValue()));
        }
    }

    JsonElement shoesAdd(Req r) {
        JsonObject u = user(r);
        if (r.str("name") == null && r.str("brand") == null) throw new Refused(400, "shoes need a name or a brand");
        // Non-VIP users may keep maxFreeShoes pairs; past it the app reads HTTP 406 with the limit in data.
        int max = db.settings.has("maxFreeShoes") ? db.settings.get("maxFreeShoes").getAsInt() : 3;
        if (!u.get("isVip").getAsBoolean() && db.where("shoes", x -> x.get("user_id").getAsInt() == id(u)).size() >= max) {
            throw new Refused(406, "You can add up to " + max + " pairs of shoes", new com.google.gson.JsonPrimitive(max));
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", id(u));
        s.addProperty("gmt_create", Api.now());
        setShoesFields(s, r);
        db.insert("shoes", s);
        return new com.google.gson.JsonPrimitive(id(s));
    }

    JsonElement shoesUpdate(Req r) {
        JsonObject s = ownShoes(r, user(r));
        setShoesFields(s, r);
        return shoesView(s);
    }

    JsonElement shoesDelete(Req r) {
        JsonObject s = ownShoes(r, user(r));
        db.delete("shoes", id(s));
        for (JsonObject rec : db.where("records", x -> x.has("shoes_id") && x.get("shoes_id").getAsInt() == id(s))) rec.remove("shoes_id");
        return JsonNull.INSTANCE;
    }

    JsonElement shoesPhoto(Req r) {
        JsonObject s = ownShoes(r, user(r));
        s.addProperty("img_url", saveUpload(r, "shoes"));
        return shoesView(s);
    }

    JsonElement shoesLink(Req r) {
        JsonObject u = user(r);
        JsonObject rec = record(r, u, true);
        String sid = r.str("shoesId");
        if (sid == null || sid.isBlank() || sid.equals("0")) rec.remove("shoes_id");
        else rec.addProperty("shoes_id", id(ownShoes(r, u)));
        return JsonNull.INSTANCE;
    }
}
