// Stand-in for the app's backend, written for this project: notifications, messages, events, workouts and discover content.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.Api.Refused;
import stubserver.StubServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Handlers whose content is shared between users or comes from the seed, growing with what the app posts. */
final class Social {
    private final Store db;
    private final Records rec;

    Social(Store db, Records rec) {
        this.db = db;
        this.rec = rec;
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

    private JsonObject viewer(Req r) {
        try {
            return user(r);
        } catch (Refused e) {
            if (e.code == 401 && r.str("token") != null) throw e;
            return null;
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int uid(JsonObject u) {
        return u == null ? 0 : id(u);
    }

    private static JsonArray page(List<JsonObject> rows, int offset, int count) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < rows.size() && a.size() < count; i++) a.add(rows.get(i));
        return a;
    }

    private JsonObject author(int userId) {
        JsonObject u = db.find("users", userId);
        JsonObject o = new JsonObject();
        o.addProperty("name", u == null ? null : Api.str(u, "full_name"));
        o.add("img_url", u == null ? JsonNull.INSTANCE : u.get("photo_url"));
        o.add("avatar_frame_id", u == null ? JsonNull.INSTANCE : u.get("avatar_frame_id"));
        return o;
    }

    void notify(int userId, String title, int type, Integer recordId) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", userId);
        n.addProperty("title", title);
        n.addProperty("type", type);
        n.addProperty("status", 0);
        n.addProperty("is_record", recordId != null);
        n.addProperty("is_url", false);
        if (recordId != null) n.addProperty("to_record_id", recordId);
        n.addProperty("created_at", Api.now());
        n.addProperty("created_at_ts", Instant.now().getEpochSecond());
        db.insert("notifications", n);
    }

    // ---- notifications ----

    JsonElement notifications(Req r) {
        JsonObject u = user(r);
        int after = r.num(0, "afterId");
        List<JsonObject> l = db.where("notifications", n -> n.get("user_id").getAsInt() == id(u) && (after == 0 || id(n) < after));
        l.sort(Comparator.comparingInt(Social::id).reversed());
        JsonArray a = new JsonArray();
        // the notices answered are read from now on (the app calls no read endpoint)
        for (JsonObject n : l.subList(0, Math.min(l.size(), (int) Api.dbl(db.settings, "pageSize", 20)))) {
            JsonObject o = n.deepCopy();
            o.remove("user_id");
            a.add(o);
            n.addProperty("status", 1);
        }
        return a;
    }

    JsonElement notificationCount(Req r) {
        JsonObject u = user(r);
        JsonObject o = new JsonObject();
        o.addProperty("unread", db.where("notifications", n -> n.get("user_id").getAsInt() == id(u) && n.get("status").getAsInt() == 0).size());
        o.add("unreadCnt", o.get("unread")); // the legacy MainActivity's name for it
        return o;
    }

    // ---- record comments (messages) ----

    private JsonObject visibleRecord(Req r, JsonObject u) {
        JsonObject x = db.find("records", r.num(0, "recordId"));
        if (x == null) throw new Refused(404, "record not found");
        int owner = x.get("user_id").getAsInt();
        if (owner != id(u) && x.get("privacy").getAsInt() == 0 && !rec.coaches(id(u), owner)) throw new Refused(403, "private record");
        return x;
    }

    JsonElement messages(Req r) {
        JsonObject u = user(r);
        JsonObject x = visibleRecord(r, u);
        JsonArray a = new JsonArray();
        for (JsonObject m : db.where("messages", m -> m.get("record_id").getAsInt() == id(x))) {
            JsonObject o = new JsonObject();
            Api.copy(m, o, "id", "msg", "sender_id", "sent_at");
            a.add(o);
        }
        return a;
    }

    JsonElement postMessage(Req r) {
        JsonObject u = user(r);
        JsonObject x = visibleRecord(r, u);
        String msg = r.str("message", "msg", "content");
        if (msg == null || msg.isBlank()) throw new Refused(400, "empty message");
        JsonObject m = new JsonObject();
        m.addProperty("record_id", id(x));
        m.addProperty("sender_id", id(u));
        m.addProperty("receiver_id", x.get("user_id").getAsInt());
        m.addProperty("msg", msg);
        m.addProperty("sent_at", Api.now());
        db.insert("messages", m);
        if (x.get("user_id").getAsInt() != id(u)) notify(x.get("user_id").getAsInt(), Api.str(u, "full_name") + ": " + msg, 2, id(x));
        return m;
    }

    // ---- race events and countdowns ----

    private JsonObject eventView(JsonObject e) {
        JsonObject o = new JsonObject();
        Api.copy(e, o, "id", "name", "hold_date", "event_type_id", "grade", "medal_photo_url", "record_id", "type");
        o.addProperty("countdown_day", Api.daysBetween(LocalDate.now(ZoneOffset.UTC), LocalDate.parse(e.get("hold_date").getAsString().substring(0, 10))));
        JsonObject d = new JsonObject();
        Api.copy(e, d, "description", "grade", "medal_photo_url", "meter", "photo1_url", "photo2_url", "photo3_url");
        // a photo slot with no photo is an empty path, which the app's loaders skip
        if (!o.has("medal_photo_url")) o.addProperty("medal_photo_url", "");
        for (String k : new String[] {"medal_photo_url", "photo1_url", "photo2_url", "photo3_url"}) if (!d.has(k)) d.addProperty(k, "");
        o.add("detail", d);
        return o;
    }

    private List<JsonObject> eventsOf(int userId) {
        List<JsonObject> l = db.where("events", e -> e.get("user_id").getAsInt() == userId);
        l.sort(Comparator.comparing(e -> e.get("hold_date").getAsString()));
        return l;
    }

    JsonElement findEvents(Req r) {
        JsonObject u = user(r);
        List<JsonObject> l = eventsOf(id(u));
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        int half = 0, full = 0;
        JsonObject next = null;
        Map<Integer, JsonArray> byYear = new TreeMap<>(Comparator.reverseOrder());
        JsonObject kinds = db.setting("eventMeters");
        for (JsonObject e : l) {
            int type = e.has("event_type_id") ? e.get("event_type_id").getAsInt() : 1, m = e.has("meter") ? e.get("meter").getAsInt() : 0;
            if (type == 2 || type == 1 && Math.abs(m - kinds.get("half").getAsInt()) < 200) half++;
            if (type == 3 || type == 1 && Math.abs(m - kinds.get("marathon").getAsInt()) < 400) full++;
            if (next == null && e.get("hold_date").getAsString().compareTo(today) >= 0) next = e;
            byYear.computeIfAbsent(Integer.parseInt(e.get("hold_date").getAsString().substring(0, 4)), k -> new JsonArray()).add(eventView(e));
        }
        JsonObject o = new JsonObject();
        o.add("summary", Api.GSON.toJsonTree(Map.of("half", half, "marathon", full)));
        o.add("countdown", next == null ? JsonNull.INSTANCE : eventView(next));
        JsonArray years = new JsonArray();
        for (Map.Entry<Integer, JsonArray> y : byYear.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("year", y.getKey());
            g.addProperty("count", y.getValue().size());
            g.add("data", y.getValue());
            years.add(g);
        }
        o.add("events", years);
        return o;
    }

    JsonElement countdowns(Req r) {
        JsonObject u = user(r);
        int type = r.num(-1, "createType");
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : eventsOf(id(u))) {
            if (type >= 0 && e.has("type") && e.get("type").getAsInt() != type) continue;
            if (e.get("hold_date").getAsString().compareTo(today) >= 0) l.add(eventView(e));
        }
        return page(l, r.num(0, "offset"), r.num(20, "count"));
    }

    private JsonObject ownEvent(Req r, JsonObject u) {
        JsonObject e = db.find("events", r.num(0, "eventId", "id"));
        if (e == null || e.get("user_id").getAsInt() != id(u)) throw new Refused(404, "event not found");
        return e;
    }

    JsonElement event(Req r) {
        return eventView(ownEvent(r, user(r)));
    }

    /** Creates (no eventId) or changes an event; form names may be camelCase or as the model reads them. */
    JsonElement eventSave(Req r) {
        JsonObject u = user(r);
        boolean create = r.num(0, "eventId", "id") == 0;
        JsonObject e = create ? new JsonObject() : ownEvent(r, u);
        String[][] names = {{"name", "name"}, {"holdDate", "hold_date"}, {"hold_date", "hold_date"}, {"eventType", "event_type_id"},
                {"event_type_id", "event_type_id"}, {"grade", "grade"}, {"meter", "meter"}, {"description", "description"},
                {"recordId", "record_id"}, {"record_id", "record_id"}, {"createType", "type"}, {"type", "type"}};
        for (String[] n : names) if (r.has(n[0])) e.add(n[1], Api.value(r.str(n[0])));
        if (create) {
            if (!e.has("name") || !e.has("hold_date")) throw new Refused(400, "an event needs name and holdDate");
            e.addProperty("user_id", id(u));
            db.insert("events", e);
            // PUT (sent with createType) reads the new id; POST reads the event.
            return r.has("createType") ? new JsonPrimitive(id(e)) : eventView(e);
        }
        return r.has("createType") ? new JsonPrimitive(id(e)) : eventView(e);
    }

    JsonElement eventDelete(Req r) {
        db.delete("events", id(ownEvent(r, user(r))));
        return JsonNull.INSTANCE;
    }

    JsonElement eventPhoto(Req r) {
        JsonObject u = user(r);
        JsonObject e = ownEvent(r, u);
        int type = r.num(0, "photoType");
        String url = rec.saveUpload(r, "event");
        e.addProperty(type >= 1 && type <= 3 ? "photo" + type + "_url" : "medal_photo_url", url);
        return Api.GSON.toJsonTree(Map.of("url", url));
    }

    // ---- workouts (seed plans, copied per user) ----

    private List<JsonObject> workoutsOf(int userId, Integer groupId) {
        return db.where("workouts", w -> (w.has("user_id") ? w.get("user_id").getAsInt() == userId : groupId != null)
                && (groupId == null || (w.has("group_id") && w.get("group_id").getAsInt() == groupId)));
    }

    JsonElement workouts(Req r) {
        JsonObject u = user(r);
        String from = r.str("startdate", "startDate"), to = r.str("enddate", "endDate");
        Integer gid = r.has("groupId") && r.num(0, "groupId") != 0 ? r.num(0, "groupId") : null;
        Map<String, JsonArray> byDay = new TreeMap<>();
        for (JsonObject w : workoutsOf(id(u), gid)) {
            String d = w.get("hold_date").getAsString();
            if ((from != null && d.compareTo(from) < 0) || (to != null && d.compareTo(to) > 0)) continue;
            byDay.computeIfAbsent(d, k -> new JsonArray()).add(workoutRow(w));
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) a.add(Api.GSON.toJsonTree(Map.of("date", e.getKey(), "workouts", e.getValue())));
        return a;
    }

    /** A workout as the day lists and the Me tab's todayWorkouts read it. */
    static JsonObject workoutRow(JsonObject w) {
        JsonObject o = new JsonObject();
        Api.copy(w, o, "id", "name", "point", "sec", "distance", "from", "sport_id");
        // The list reads is_video / is_desc as booleans.
        o.addProperty("is_video", Api.dbl(w, "is_video", 0) != 0);
        o.addProperty("is_desc", Api.dbl(w, "is_desc", 0) != 0);
        return o;
    }

    private JsonObject visibleWorkout(Req r, JsonObject u) {
        JsonObject w = db.find("workouts", r.num(0, "workoutId", "id"));
        if (w == null || (w.has("user_id") && w.get("user_id").getAsInt() != id(u))) throw new Refused(404, "workout not found");
        return w;
    }

    JsonElement workout(Req r) {
        JsonObject w = visibleWorkout(r, user(r)).deepCopy();
        w.remove("user_id");
        return w;
    }

    JsonElement workoutDelete(Req r) {
        JsonObject u = user(r);
        JsonObject w = visibleWorkout(r, u);
        if (!w.has("user_id")) throw new Refused(403, "group workouts cannot be deleted");
        db.delete("workouts", id(w));
        return new JsonPrimitive(id(w));
    }

    JsonElement workoutCopy(Req r) {
        JsonObject u = user(r);
        JsonObject w = visibleWorkout(r, u).deepCopy();
        w.remove("id");
        w.addProperty("user_id", id(u));
        if (r.has("date")) w.addProperty("hold_date", r.str("date"));
        db.insert("workouts", w);
        return Api.GSON.toJsonTree(Map.of("title", w.get("name").getAsString(), "wid", id(w)));
    }

    JsonElement workoutExport(Req r) {
        JsonObject u = user(r);
        JsonObject w = visibleWorkout(r, u);
        List<String> devices = new ArrayList<>();
        for (JsonObject l : db.where("user_auth", l -> l.get("user_id").getAsInt() == id(u))) devices.add(l.get("provider").getAsString());
        if (devices.isEmpty()) throw new Refused(409, "no connected device");
        w.addProperty("is_export_device", true);
        return Api.GSON.toJsonTree(devices);
    }

    // ---- news and videos ----

    JsonElement findNews(Req r) {
        JsonObject o = new JsonObject();
        for (String section : new String[]{"regCourses", "trainingCourses", "vodCourses", "articles", "banners", "hotArticles", "offlineCourses", "onlineCourses", "videos"}) {
            JsonArray a = new JsonArray();
            for (JsonObject n : db.where("news", x -> section.equals(Api.str(x, "section")))) {
                JsonObject c = n.deepCopy();
                c.remove("section");
                c.remove("type");
                tagList(c);
                videoItemId(c);
                a.add(c);
            }
            if (section.equals("trainingCourses") || section.equals("vodCourses")) {
                a = new JsonArray();
                for (JsonObject g : db.where("groups", x -> section.equals(Api.str(x, "section")))) a.add(groupView(g, viewer(r)));
            }
            o.add(section, a);
        }
        return o;
    }

    /** The app reads a news item's tags as a list; the seed keeps them comma-separated. */
    private static void tagList(JsonObject c) {
        if (!c.has("tags") || !c.get("tags").isJsonPrimitive()) return;
        JsonArray t = new JsonArray();
        for (String x : c.get("tags").getAsString().split(",")) if (!x.isBlank()) t.add(x.trim());
        c.add("tags", t);
    }

    JsonElement news(Req r) {
        int type = r.num(0, "type");
        List<JsonObject> l = db.where("news", x -> x.has("type") && x.get("type").getAsInt() == type);
        JsonArray a = page(l, r.num(0, "offset"), (int) Api.dbl(db.settings, "pageSize", 20));
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("section");
            c.remove("type");
            tagList(c);
            videoItemId(c);
            out.add(c);
        }
        return out;
    }

    JsonElement video(Req r) {
        JsonObject v = db.find("videos", r.num(0, "id"));
        if (v == null) throw new Refused(404, "video not found");
        v.addProperty("view_count", (v.has("view_count") ? v.get("view_count").getAsInt() : 0) + 1);
        JsonObject o = v.deepCopy();
        if (v.has("author_user_id")) {
            JsonObject a = author(v.get("author_user_id").getAsInt());
            JsonObject au = new JsonObject();
            au.add("name", a.get("name"));
            au.add("photo_url", a.get("img_url"));
            au.add("avatar_frame_id", a.get("avatar_frame_id"));
            au.addProperty("is_vip", false);
            o.add("author", au);
        }
        hostedFiles(r, o);
        return o;
    }

    /** A news item of a video opens the video detail with the video's id, which the app reads as the item's id. */
    private static void videoItemId(JsonObject c) {
        if (c.has("video_id")) c.add("id", c.remove("video_id"));
    }

    /** A 1x1 PNG: the cover the stand-in serves for a video (the detail's download takes it as the thumbnail). */
    private static final byte[] COVER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * The cover and, for a hosted video (ref_type 1), the video file are served by this stand-in at
     * /files/NAME on the host the request came to; the app downloads and plays ref_data as a URL.
     */
    private void hostedFiles(Req r, JsonObject o) {
        String base = r.origin() + "/files/";
        String img = Api.str(o, "img_url");
        if (img != null && img.startsWith("http://127.0.0.1/files/")) {
            String name = img.substring("http://127.0.0.1/files/".length());
            synchronized (db) { db.files.putIfAbsent(name, COVER_PNG); }
            o.addProperty("img_url", base + name);
        }
        // The author's avatar, a default one where the user has none: the app keeps a downloaded
        // video's author (and shows the offline player row) only once the avatar has loaded.
        if (o.has("author") && o.get("author").isJsonObject()) {
            JsonObject au = o.getAsJsonObject("author");
            if (Api.str(au, "photo_url") == null) {
                String name = "avatar-" + Api.str(o, "author_user_id") + ".png";
                synchronized (db) { db.files.putIfAbsent(name, COVER_PNG); }
                au.addProperty("photo_url", base + name);
            }
        }
        String ref = Api.str(o, "ref_data");
        if (Api.dbl(o, "ref_type", 0) == 1 && ref != null && !ref.startsWith("http")) {
            byte[] video = ("stand-in video file " + ref + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            synchronized (db) { db.files.putIfAbsent(ref, video); }
            o.addProperty("ref_data", base + ref);
        }
    }

    JsonElement groupVideos(Req r) {
        int gid = r.num(0, "groupId");
        String cat = r.str("catName");
        List<JsonObject> all = db.where("videos", v -> v.has("group_id") && v.get("group_id").getAsInt() == gid);
        List<String> cats = new ArrayList<>();
        for (JsonObject v : all) if (v.has("cat_name") && !cats.contains(v.get("cat_name").getAsString())) cats.add(v.get("cat_name").getAsString());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : all) {
            if (cat != null && !cat.isEmpty() && !cat.equals(Api.str(v, "cat_name"))) continue;
            JsonObject o = new JsonObject();
            Api.copy(v, o, "id", "title", "sub_title", "img_url", "authority");
            l.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("catNames", Api.GSON.toJsonTree(cats));
        o.add("videos", page(l, r.num(0, "offset"), (int) Api.dbl(db.settings, "pageSize", 20)));
        return o;
    }

    // ---- leaderboards: ranked from stored records of users who take part ----

    JsonElement leaderboard(Req r) {
        JsonObject me = viewer(r);
        List<JsonObject> boards = db.table("leaderboards");
        if (boards.isEmpty()) throw new Refused(404, "no leaderboards");
        JsonObject board = r.num(0, "id") == 0 ? boards.get(0) : db.find("leaderboards", r.num(0, "id"));
        if (board == null) throw new Refused(404, "leaderboard not found");
        int gender = r.num(0, "genderId");
        String metric = board.get("metric").getAsString();
        LocalDate since = LocalDate.now(ZoneOffset.UTC).minusDays(board.has("days") ? board.get("days").getAsInt() : 30);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : db.table("users")) {
            if (!u.has("is_ranking") || u.get("is_ranking").getAsInt() != 1) continue;
            if (gender != 0 && sexId(u) != gender) continue;
            double v = 0;
            for (JsonObject x : rec.between(id(u), since, LocalDate.now(ZoneOffset.UTC).plusDays(1))) {
                if (metric.equals("distance")) v += x.get("distance").getAsInt() / 1000.0;
                else if (metric.equals("runlevel")) v = Math.max(v, Api.dbl(x, "runlevel", 0));
                else if (metric.equals("point")) v += Api.dbl(x, "total_point", 0);
                else v += 1;
            }
            if (v <= 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("_uid", id(u));
            row.add("avatar_frame_id", u.get("avatar_frame_id"));
            row.addProperty("name", Api.str(u, "full_name"));
            row.add("photo_url", u.get("photo_url"));
            row.add("is_vip", u.get("isVip"));
            row.addProperty("ref_value", Records.round2(v));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject x) -> x.get("ref_value").getAsDouble()).reversed());
        JsonArray ranking = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            row.addProperty("rank", i + 1);
            if (me != null && row.get("_uid").getAsInt() == id(me)) mine = row.deepCopy();
            row.remove("_uid");
        }
        JsonArray page = page(rows, r.num(0, "offset"), r.num(100, "limit"));
        for (JsonElement e : page) ranking.add(e);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject b : boards) {
            JsonObject x = new JsonObject();
            Api.copy(b, x, "id", "isVip", "name");
            list.add(x);
        }
        o.add("leaderboardList", list);
        o.addProperty("modifiedAt", Api.now());
        JsonObject info = new JsonObject();
        Api.copy(board, info, "id", "name", "description", "isVip", "joinRequirements", "valueName");
        o.add("thisLeaderboard", info);
        o.add("ranking", ranking);
        JsonObject my = new JsonObject();
        // the viewer's own sex (1 men, 2 women), none while it is unset
        int sex = me == null ? 0 : sexId(me);
        if (sex != 0) my.addProperty("genderId", sex); else my.add("genderId", JsonNull.INSTANCE);
        my.addProperty("isRanking", me != null && me.get("is_ranking").getAsInt() == 1);
        my.addProperty("isVip", me != null && me.get("isVip").getAsBoolean());
        my.add("noRankingStr", mine == null ? db.settings.get("noRankingText") : JsonNull.INSTANCE);
        if (mine != null) mine.remove("_uid");
        my.add("rankingLog", mine == null ? JsonNull.INSTANCE : mine);
        o.add("myRankData", my);
        return o;
    }

    /** A runner's sex as the leaderboard's genderId: 1 men, 2 women, 0 unset (the app sends "M"/"F"). */
    static int sexId(JsonObject u) {
        String sex = Api.str(u.getAsJsonObject("profile"), "sex");
        if ("M".equals(sex)) return 1;
        if ("F".equals(sex)) return 2;
        return (int) Api.dbl(u.getAsJsonObject("profile"), "sex", 0);
    }

    // ---- groups ----

    private JsonObject membership(int groupId, int userId) {
        for (JsonObject m : db.table("members")) if (m.get("group_id").getAsInt() == groupId && m.get("user_id").getAsInt() == userId) return m;
        return null;
    }

    JsonObject groupView(JsonObject g, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : g.entrySet()) if (!e.getKey().equals("section") && !e.getKey().equals("creator_id")) o.add(e.getKey(), e.getValue());
        if (g.has("plugins")) {
            // the app reads each plugin switch as 0/1
            JsonObject p = new JsonObject();
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("plugins").entrySet())
                p.addProperty(e.getKey(), e.getValue().getAsBoolean() ? 1 : 0);
            o.add("plugins", p);
        }
        int gid = id(g);
        o.addProperty("member_cnt", db.where("members", m -> m.get("group_id").getAsInt() == gid && m.get("join_status").getAsInt() == 1).size());
        JsonObject m = viewer == null ? null : membership(gid, id(viewer));
        o.addProperty("join_status", m == null ? 0 : m.get("join_status").getAsInt());
        o.addProperty("is_top", m != null && m.has("is_top") && m.get("is_top").getAsBoolean());
        return o;
    }

    private List<JsonObject> myGroups(JsonObject u) {
        return db.where("groups", g -> { JsonObject m = membership(id(g), id(u)); return m != null && m.get("join_status").getAsInt() == 1; });
    }

    JsonElement allGroups(Req r) {
        JsonObject u = user(r);
        JsonArray top = new JsonArray(), my = new JsonArray(), pub = new JsonArray(), sub = new JsonArray();
        for (JsonObject g : db.table("groups")) {
            JsonObject v = groupView(g, u);
            if (v.get("join_status").getAsInt() == 1) { my.add(v); if (v.get("is_top").getAsBoolean()) top.add(v); }
            else if (g.has("is_subscription") && g.get("is_subscription").getAsBoolean()) sub.add(v);
            else pub.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("top", top);
        o.add("my", my);
        o.add("public", pub);
        o.add("subscribe", sub);
        return o;
    }

    /** type: 0 joined, 1 subscription, 2 public, 4 pinned (the app's group type numbers). */
    JsonElement groups(Req r) {
        JsonObject u = user(r);
        int type = r.num(2, "type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : db.table("groups")) {
            JsonObject v = groupView(g, u);
            boolean joined = v.get("join_status").getAsInt() == 1, subs = g.has("is_subscription") && g.get("is_subscription").getAsBoolean();
            if ((type == 0 && joined) || (type == 4 && joined && v.get("is_top").getAsBoolean()) || (type == 1 && subs) || (type == 2 && !subs)) l.add(v);
        }
        return page(l, r.num(0, "offset"), (int) Api.dbl(db.settings, "pageSize", 20));
    }

    private JsonObject group(Req r) {
        JsonObject g = db.find("groups", r.num(0, "groupId", "id"));
        if (g == null) throw new Refused(404, "group not found");
        return g;
    }

    JsonElement groupGet(Req r) {
        JsonObject g = group(r), viewer = viewer(r);
        JsonObject o = groupView(g, viewer);
        // the group's creator sees it as its owner (the app's join status 3), which opens its settings
        if (viewer != null && o.get("join_status").getAsInt() == 1 && g.has("creator_id") && g.get("creator_id").getAsInt() == id(viewer))
            o.addProperty("join_status", 3);
        return o;
    }

    JsonElement groupCreate(Req r) {
        JsonObject u = user(r);
        int gid = r.num(0, "groupId");
        JsonObject g;
        if (gid == 0) {
            if (r.str("name") == null || r.str("name").isBlank()) throw new Refused(400, "a group needs a name");
            g = new JsonObject();
            g.addProperty("creator_id", id(u));
            g.addProperty("is_subscription", false);
            db.insert("groups", g);
            JsonObject m = new JsonObject();
            m.addProperty("group_id", id(g));
            m.addProperty("user_id", id(u));
            m.addProperty("join_status", 1);
            db.insert("members", m);
        } else {
            g = group(r);
            if (!g.has("creator_id") || g.get("creator_id").getAsInt() != id(u)) throw new Refused(403, "only the creator edits a group");
        }
        String[][] names = {{"name", "name"}, {"sportId", "sport_id"}, {"type", "type"}, {"joinType", "join_type"}, {"introduction", "introduction"}};
        // an edit may not blank the name; the app sends an unset field as the text "null"
        if (gid != 0 && r.has("name") && r.str("name").isBlank()) throw new Refused(400, "a group needs a name");
        for (String[] n : names) if (r.has(n[0]) && !"null".equals(r.str(n[0]))) g.add(n[1], Api.value(r.str(n[0])));
        if (!r.files.isEmpty()) g.addProperty("cover_url", rec.saveUpload(r, "group"));
        return groupView(g, u);
    }

    /** Join (join_type 0: at once, else a request that waits) or cancel; answers the new joinStatus. */
    JsonElement join(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r);
        if (g.has("is_subscription") && g.get("is_subscription").getAsBoolean()) throw new Refused(402, "subscription groups need a paid plan");
        JsonObject m = membership(id(g), id(u));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("group_id", id(g));
            m.addProperty("user_id", id(u));
            db.insert("members", m);
        }
        int status = g.has("join_type") && g.get("join_type").getAsInt() != 0 ? 4 : 1; // 4: the app's "in review"
        if (r.has("answer")) m.addProperty("answer", r.str("answer"));
        m.addProperty("join_status", status);
        return Api.GSON.toJsonTree(Map.of("joinStatus", status));
    }

    JsonElement leave(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r);
        JsonObject m = membership(id(g), id(u));
        if (m == null) throw new Refused(404, "not a member");
        db.delete("members", id(m));
        return new JsonPrimitive(true);
    }

    JsonElement top(Req r) {
        JsonObject u = user(r);
        JsonObject m = membership(id(group(r)), id(u));
        if (m == null || m.get("join_status").getAsInt() != 1) throw new Refused(404, "not a member");
        boolean top = "1".equals(r.str("isTop")) || "true".equals(r.str("isTop"));
        m.addProperty("is_top", top);
        return Api.GSON.toJsonTree(Map.of("isTop", top));
    }

    JsonElement groupActivity(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r);
        String before = r.str("lastTrainingAt");
        List<JsonObject> recs = new ArrayList<>();
        JsonArray users = new JsonArray();
        for (JsonObject m : db.where("members", m -> m.get("group_id").getAsInt() == id(g) && m.get("join_status").getAsInt() == 1)) {
            JsonObject mu = db.find("users", m.get("user_id").getAsInt());
            if (mu == null) continue;
            JsonObject x = new JsonObject();
            x.add("id", mu.get("id"));
            x.addProperty("name", Api.str(mu, "full_name"));
            x.add("photo_url", mu.get("photo_url"));
            x.add("is_vip", mu.get("isVip"));
            x.add("avatar_frame_id", mu.get("avatar_frame_id"));
            users.add(x);
            for (JsonObject rr : rec.recordsOf(id(mu))) if (rr.get("privacy").getAsInt() != 0 || id(mu) == id(u)) recs.add(rr);
        }
        recs.sort(Comparator.comparing((JsonObject x) -> x.get("training_at").getAsString()).reversed());
        JsonArray out = new JsonArray();
        int size = (int) Api.dbl(db.settings, "pageSize", 20);
        boolean more = false;
        for (JsonObject x : recs) {
            if (before != null && !before.isEmpty() && x.get("training_at").getAsString().compareTo(before) >= 0) continue;
            if (out.size() >= size) { more = true; break; }
            out.add(rec.view(x, id(u)));
        }
        JsonObject o = new JsonObject();
        o.add("records", out);
        o.add("users", users);
        o.addProperty("hasMoreRecords", more);
        return o;
    }

    // ---- forum ----

    private JsonObject topicView(JsonObject t) {
        JsonObject o = new JsonObject();
        Api.copy(t, o, "id", "title", "cat_name", "post_at", "img_url", "sub_title", "tags", "isTop");
        JsonObject a = author(t.get("user_id").getAsInt());
        o.add("name", a.get("name"));
        o.add("avatar_frame_id", a.get("avatar_frame_id"));
        if (!o.has("img_url")) o.add("img_url", a.get("img_url"));
        o.addProperty("comment_cnt", db.where("replies", x -> x.get("topic_id").getAsInt() == id(t)).size());
        return o;
    }

    JsonElement topics(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r);
        String key = r.str("skey");
        List<JsonObject> pinned = new ArrayList<>(), rest = new ArrayList<>();
        List<JsonObject> l = db.where("topics", t -> t.get("group_id").getAsInt() == id(g));
        l.sort(Comparator.comparing((JsonObject t) -> t.get("post_at").getAsString()).reversed());
        for (JsonObject t : l) {
            if (key != null && !key.isEmpty() && !(Api.str(t, "title") + " " + Api.str(t, "content")).contains(key)) continue;
            (t.has("isTop") && t.get("isTop").getAsBoolean() ? pinned : rest).add(topicView(t));
        }
        int off = r.num(0, "offset"), size = (int) Api.dbl(db.settings, "pageSize", 20);
        JsonObject o = new JsonObject();
        o.add("pinnedTopics", Api.GSON.toJsonTree(off == 0 ? pinned : List.of()));
        o.add("topics", page(rest, off, size));
        o.addProperty("hasMoreTopics", rest.size() > off + size);
        o.add("categorys", Api.GSON.toJsonTree(db.where("categories", c -> !c.has("group_id") || c.get("group_id").getAsInt() == id(g))));
        JsonObject m = membership(id(g), id(u));
        o.addProperty("isPostNew", m != null && m.get("join_status").getAsInt() == 1);
        if (key != null) o.addProperty("skey", key);
        return o;
    }

    JsonElement topic(Req r) {
        user(r);
        JsonObject t = db.find("topics", r.num(0, "id", "tid"));
        if (t == null) throw new Refused(404, "topic not found");
        JsonObject o = topicView(t);
        Api.copy(t, o, "group_id", "content", "attached_img_url", "cid");
        JsonArray cs = new JsonArray();
        for (JsonObject c : db.where("replies", x -> x.get("topic_id").getAsInt() == id(t))) {
            JsonObject a = author(c.get("user_id").getAsInt());
            JsonObject x = new JsonObject();
            Api.copy(c, x, "id", "content", "post_at", "attached_img_url");
            x.add("name", a.get("name"));
            x.add("img_url", a.get("img_url"));
            x.add("avatar_frame_id", a.get("avatar_frame_id"));
            cs.add(x);
        }
        o.add("comments", cs);
        return o;
    }

    private void mustBeMember(JsonObject g, JsonObject u) {
        JsonObject m = membership(id(g), id(u));
        if (m == null || m.get("join_status").getAsInt() != 1) throw new Refused(403, "join the group first");
    }

    JsonElement topicPost(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r);
        mustBeMember(g, u);
        String title = r.str("title"), content = r.str("content");
        if (title == null || title.isBlank() || content == null) throw new Refused(400, "a topic needs title and content");
        JsonObject t = new JsonObject();
        t.addProperty("group_id", id(g));
        t.addProperty("user_id", id(u));
        t.addProperty("title", title);
        t.addProperty("content", content);
        int cid = r.num(0, "cid", "catId", "categoryId");
        JsonObject cat = db.find("categories", cid);
        t.addProperty("cid", cid);
        if (cat != null) t.add("cat_name", cat.get("title"));
        t.addProperty("post_at", Api.now());
        db.insert("topics", t);
        db.table("drafts").removeIf(d -> d.get("user_id").getAsInt() == id(u) && d.get("group_id").getAsInt() == id(g));
        return new JsonPrimitive(id(t));
    }

    JsonElement reply(Req r) {
        JsonObject u = user(r);
        JsonObject t = db.find("topics", r.num(0, "tid", "topicId", "id"));
        if (t == null) throw new Refused(404, "topic not found");
        mustBeMember(db.find("groups", t.get("group_id").getAsInt()), u);
        String content = r.str("content");
        if (content == null || content.isBlank()) throw new Refused(400, "empty reply");
        JsonObject c = new JsonObject();
        c.addProperty("topic_id", id(t));
        c.addProperty("user_id", id(u));
        c.addProperty("content", content);
        c.addProperty("post_at", Api.now());
        db.insert("replies", c);
        if (t.get("user_id").getAsInt() != id(u)) notify(t.get("user_id").getAsInt(), Api.str(u, "full_name") + ": " + content, 3, null);
        return new JsonPrimitive(id(c));
    }

    JsonElement drafts(Req r) {
        JsonObject u = user(r);
        int gid = r.num(0, "groupId");
        return Api.GSON.toJsonTree(db.where("drafts", d -> d.get("user_id").getAsInt() == id(u) && (gid == 0 || d.get("group_id").getAsInt() == gid)));
    }

    JsonElement draftSave(Req r) {
        JsonObject u = user(r);
        int did = r.num(0, "draftId", "id");
        JsonObject d = did == 0 ? new JsonObject() : db.find("drafts", did);
        if (d == null || (did != 0 && d.get("user_id").getAsInt() != id(u))) throw new Refused(404, "draft not found");
        d.addProperty("user_id", id(u));
        d.addProperty("group_id", r.num(0, "groupId"));
        if (r.has("title")) d.addProperty("title", r.str("title"));
        if (r.has("content")) d.addProperty("content", r.str("content"));
        d.addProperty("saved_at", Api.now());
        if (did == 0) db.insert("drafts", d);
        return new JsonPrimitive(id(d));
    }

    JsonElement draftDelete(Req r) {
        JsonObject u = user(r);
        JsonObject d = db.find("drafts", r.num(0, "draftId", "id"));
        if (d == null || d.get("user_id").getAsInt() != id(u)) throw new Refused(404, "draft not found");
        db.delete("drafts", id(d));
        return JsonNull.INSTANCE;
    }

    // ---- legacy EventApi: watermark photos and a coach's students ----

    JsonElement watermarkPhotos(Req r) {
        JsonObject u = user(r);
        JsonArray a = new JsonArray();
        for (JsonObject p : db.where("watermark_photos", p -> p.get("user_id").getAsInt() == id(u))) {
            JsonObject o = new JsonObject();
            Api.copy(p, o, "id", "photo_url");
            a.add(o);
        }
        return a;
    }

    JsonElement watermarkPhotoAdd(Req r) {
        JsonObject u = user(r);
        JsonObject p = new JsonObject();
        p.addProperty("user_id", id(u));
        p.addProperty("photo_url", rec.saveUpload(r, "watermark"));
        db.insert("watermark_photos", p);
        return Api.GSON.toJsonTree(Map.of("id", id(p), "url", p.get("photo_url").getAsString()));
    }

    JsonElement watermarkPhotoDelete(Req r) {
        JsonObject u = user(r);
        JsonObject p = db.find("watermark_photos", r.num(0, "photoId", "id"));
        if (p == null || p.get("user_id").getAsInt() != id(u)) throw new Refused(404, "photo not found");
        db.delete("watermark_photos", id(p));
        return new JsonPrimitive("deleted");
    }

    /** Rows of "students" (coach_id, user_id, type_name) grouped by type_name, each student as id, full_name, email. */
    JsonElement studentGroups(Req r) {
        JsonObject u = user(r);
        Map<String, JsonArray> byType = new TreeMap<>();
        for (JsonObject s : db.where("students", s -> s.get("coach_id").getAsInt() == id(u))) {
            JsonObject student = db.find("users", s.get("user_id").getAsInt());
            if (student == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id(student));
            o.addProperty("full_name", Api.str(student, "full_name"));
            o.addProperty("email", Api.str(student, "email"));
            byType.computeIfAbsent(Api.str(s, "type_name"), k -> new JsonArray()).add(o);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("type_name", e.getKey());
            g.add("list", e.getValue());
            a.add(g);
        }
        return a;
    }
}
