package cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.peltetro.rq.bean.Trkpt;

/**
 * The track points of the run being recorded, kept in a file so a run survives the process
 * (StartRunFragment appends, EditRecordFragment reads and clears). save() appends a copy of the
 * point, so the caller may keep reusing its object.
 */
public class StartRunRecordCache {
    private static StartRunRecordCache instance;
    private final File file;
    private final Gson gson = new Gson();
    private List<Trkpt> points;

    private StartRunRecordCache(Context context) {
        file = new File(context.getFilesDir(), "start_run_trkpt.json");
    }

    public static synchronized StartRunRecordCache getInstance(Context context) {
        if (instance == null) instance = new StartRunRecordCache(context.getApplicationContext());
        return instance;
    }

    /** The points saved since the last clear, or null when there are none. */
    public synchronized List<Trkpt> get() {
        List<Trkpt> list = load();
        return list.isEmpty() ? null : new ArrayList<>(list);
    }

    public synchronized void save(Trkpt point) {
        List<Trkpt> list = load();
        list.add(gson.fromJson(gson.toJson(point), Trkpt.class));
        try (Writer w = new FileWriter(file, StandardCharsets.UTF_8)) {
            gson.toJson(list, w);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void clear() {
        points = new ArrayList<>();
        file.delete();
    }

    private List<Trkpt> load() {
        if (points != null) return points;
        points = new ArrayList<>();
        if (file.exists()) {
            try {
                List<Trkpt> read = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<List<Trkpt>>() {}.getType());
                if (read != null) points.addAll(read);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return points;
    }
}
