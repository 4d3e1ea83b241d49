// Part of the stand-in server (stubs/server), which stands in for the app's outside hosts.
// The catalog (catalog.json on the class path, from stubs/server/data): videos, artists,
// playlists, per-country charts, the pro lists, the store version and the stored config files.
package standin.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class Catalog {
    final Map<String, Object> root;

    private Catalog(Map<String, Object> root) {
        this.root = root;
    }

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog.json")) {
            if (in == null) throw new IOException("catalog.json is not on the class path");
            return new Catalog(map(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? Collections.emptyList() : (List<Object>) o;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private Map<String, Object> byId(String section, String id) {
        for (Object o : list(root.get(section))) {
            if (String.valueOf(map(o).get("id")).equals(id)) return map(o);
        }
        return null;
    }

    Map<String, Object> video(String id) {
        return byId("videos", id);
    }

    Map<String, Object> artist(String id) {
        return byId("artists", id);
    }

    Map<String, Object> playlist(String id) {
        return byId("playlists", id);
    }

    List<Map<String, Object>> videos(List<Object> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> v = video(String.valueOf(id));
            if (v != null) out.add(v);
        }
        return out;
    }

    List<Map<String, Object>> playlistVideos(Map<String, Object> playlist) {
        return videos(list(playlist.get("videos")));
    }

    String artistName(Map<String, Object> video) {
        Map<String, Object> a = artist(str(video, "artist"));
        return a == null ? "" : str(a, "name");
    }

    /** The words of a text, lower-cased, split at every character that is not a letter or digit. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** True when every word of the query starts a word of the text. */
    static boolean matches(String text, List<String> query) {
        List<String> have = words(text);
        for (String q : query) {
            boolean found = false;
            for (String w : have) {
                if (w.startsWith(q)) { found = true; break; }
            }
            if (!found) return false;
        }
        return true;
    }

    List<Map<String, Object>> searchVideos(String q) {
        List<String> query = words(q);
        List<Map<String, Object>> out = new ArrayList<>();
        if (query.isEmpty()) return out;
        for (Object o : list(root.get("videos"))) {
            Map<String, Object> v = map(o);
            if (matches(str(v, "title") + " " + artistName(v) + " " + str(v, "description"), query)) out.add(v);
        }
        return out;
    }

    List<Map<String, Object>> searchPlaylists(String q) {
        List<String> query = words(q);
        List<Map<String, Object>> out = new ArrayList<>();
        if (query.isEmpty()) return out;
        for (Object o : list(root.get("playlists"))) {
            Map<String, Object> p = map(o);
            StringBuilder text = new StringBuilder(str(p, "title"));
            for (Map<String, Object> v : playlistVideos(p)) text.append(' ').append(str(v, "title"));
            if (matches(text.toString(), query)) out.add(p);
        }
        return out;
    }

    /** Titles, artist names and title words that start with the typed text, at most ten. */
    List<String> suggestions(String typed) {
        String t = typed.toLowerCase(Locale.ROOT).trim();
        TreeSet<String> all = new TreeSet<>();
        for (Object o : list(root.get("videos"))) {
            String title = str(map(o), "title").toLowerCase(Locale.ROOT);
            all.add(title);
            all.addAll(words(title));
        }
        for (Object o : list(root.get("artists"))) all.add(str(map(o), "name").toLowerCase(Locale.ROOT));
        List<String> out = new ArrayList<>();
        if (t.isEmpty()) return out;
        for (String s : all) {
            if (s.startsWith(t) && out.size() < 10) out.add(s);
        }
        return out;
    }

    Map<String, Object> chart(String country) {
        Object c = map(root.get("charts")).get(country.toUpperCase(Locale.ROOT));
        return c == null ? null : map(c);
    }

    String storeVersion(String appId) {
        Object v = map(root.get("store")).get(appId);
        return v == null ? null : String.valueOf(v);
    }

    Object storageFile(String bucketAndPath) {
        return map(root.get("storage")).get(bucketAndPath);
    }

    Map<String, Object> pro() {
        return map(root.get("pro"));
    }
}
