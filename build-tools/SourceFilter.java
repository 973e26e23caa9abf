import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the project's sources into the build's source root, leaving out the files and folders named
 * in the excluded list (one path a line, relative to the source folder; a folder ends with '/';
 * '#' starts a comment). Usage: java SourceFilter.java SRC_DIR EXCLUDED_LIST OUT_DIR
 */
public class SourceFilter {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[2]);
        List<String> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String l = line.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) excluded.add(l);
        }
        Set<String> kept = new HashSet<>();
        int copied = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                boolean skip = false;
                for (String e : excluded)
                    if (e.endsWith("/") ? rel.startsWith(e) : rel.equals(e)) { skip = true; break; }
                if (skip) continue;
                kept.add(rel);
                Path to = out.resolve(rel);
                if (Files.exists(to) && Arrays.equals(Files.readAllBytes(to), Files.readAllBytes(f))) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                copied++;
            }
        }
        int removed = 0;
        if (Files.isDirectory(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!kept.contains(out.relativize(f).toString().replace('\\', '/'))) { Files.delete(f); removed++; }
            }
        }
        System.out.println("[source-filter] " + kept.size() + " files in the build, " + copied + " copied, "
                + removed + " removed, " + excluded.size() + " entries left out");
    }
}
