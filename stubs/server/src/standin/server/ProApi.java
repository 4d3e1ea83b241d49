// Part of the stand-in server (stubs/server), which stands in for the app's outside hosts.
// The app's own "pro" API (form POSTs): the home sections by page, a module's playlists, a
// category's playlists, the top charts, and a playlist's videos, all from the catalog's "pro"
// part and its playlists.
package standin.server;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Catalog.list;
import static standin.server.Catalog.map;
import static standin.server.Catalog.num;
import static standin.server.Catalog.str;
import static standin.server.Json.obj;

final class ProApi {
    private final Catalog catalog;

    ProApi(Catalog catalog) {
        this.catalog = catalog;
    }

    Answer answer(Req r) {
        if (!"POST".equals(r.method) || !r.path.matches("/[^/]+/")) return Answer.notFound();
        String value = r.path.substring(1, r.path.length() - 1);
        Map<String, String> form = r.form();
        Map<String, Object> pro = catalog.pro();
        switch (r.host) {
            case "www.api-host.example":
                if (!value.equals(str(pro, "homePath"))) return Answer.notFound();
                List<Object> sections = new ArrayList<>();
                for (Object o : page(list(pro.get("sections")), form)) sections.add(section(map(o)));
                return ok("itemList", sections);
            case "www.service.example":
                for (Object o : list(pro.get("sections"))) {
                    Map<String, Object> s = map(o);
                    if (value.equals(str(s, "openModeValue")) && String.valueOf(form.get("modulekey")).equals(str(s, "moduleKey"))) {
                        return ok("data", obj("recommendPlaylist", page(items(s, true), form)));
                    }
                }
                return Answer.notFound();
            case "api.example":
                for (Object o : list(pro.get("categories"))) {
                    Map<String, Object> c = map(o);
                    if (value.equals(str(c, "api_value")) && String.valueOf(form.get("modulekey")).equals(str(c, "key"))) {
                        List<Object> playlists = new ArrayList<>();
                        for (Object id : list(c.get("playlists"))) playlists.add(playlist(catalog.playlist(String.valueOf(id)), true));
                        return ok("data", obj("recommendPlaylist", page(playlists, form)));
                    }
                }
                return Answer.notFound();
            case "www.charts-api.example": {
                if (!value.equals(str(pro, "chartsPath"))) return Answer.notFound();
                Map<String, Object> charts = map(pro.get("topCharts"));
                List<Object> hot = new ArrayList<>();
                for (Object id : list(charts.get("hotSongs"))) {
                    Map<String, Object> p = catalog.playlist(String.valueOf(id));
                    List<Object> songs = new ArrayList<>();
                    for (Map<String, Object> v : catalog.playlistVideos(p)) songs.add(video(v));
                    hot.add(obj("id", str(p, "id"), "name", str(p, "title"), "cover", cover(p), "songs", songs));
                }
                List<Object> global = new ArrayList<>();
                for (Object o : list(charts.get("globalCharts"))) {
                    Map<String, Object> g = map(o);
                    global.add(obj("id", num(g, "id"), "name", str(g, "name"), "cover", cover(catalog.playlist(str(g, "playlist"))),
                            "updateStr", str(g, "updateStr")));
                }
                return ok("data", obj("chartsInfo", new ArrayList<>(), "hotSongs", hot, "globalCharts", global));
            }
            case "www.video-api.example": {
                if (!value.equals(str(pro, "videoPath"))) return Answer.notFound();
                Map<String, Object> p = proPlaylist(form.get("id"));
                if (p == null) return Answer.notFound();
                List<Object> videos = new ArrayList<>();
                for (Map<String, Object> v : catalog.playlistVideos(p)) videos.add(video(v));
                return ok("rets", obj("id", str(p, "id"), "name", str(p, "title"), "videos", videos));
            }
            default:
                return Answer.notFound();
        }
    }

    /** A playlist by its catalog id, or a global chart's playlist by the chart's number. */
    private Map<String, Object> proPlaylist(String id) {
        if (id == null) return null;
        for (Object o : list(map(catalog.pro().get("topCharts")).get("globalCharts"))) {
            if (id.equals(String.valueOf(num(map(o), "id")))) return catalog.playlist(str(map(o), "playlist"));
        }
        return catalog.playlist(id);
    }

    private static Answer ok(String key, Object value) {
        return Answer.json(200, obj("status", 200L, "msg", "success", key, value));
    }

    /** The items of page "page" (from 1) of size "page_size". */
    private static List<Object> page(List<Object> all, Map<String, String> form) {
        int page = Math.max(1, parse(form.get("page"), 1));
        int size = Math.max(1, parse(form.get("page_size"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private Object section(Map<String, Object> s) {
        boolean videos = "1".equals(str(s, "dataType"));
        return obj("name", str(s, "name"), "dataType", str(s, "dataType"), "secname", str(s, "secname"),
                "openModeValue", videos ? str(s, "playlist") : str(s, "openModeValue"),
                "moduleKey", str(s, "moduleKey"), "dataList", items(s, false));
    }

    /** A section's entries: videos (dataType 1), playlists (2) or categories (3). */
    private List<Object> items(Map<String, Object> s, boolean recommend) {
        List<Object> out = new ArrayList<>();
        if (s.get("playlist") != null) {
            for (Map<String, Object> v : catalog.playlistVideos(catalog.playlist(str(s, "playlist")))) out.add(video(v));
        }
        for (Object id : list(s.get("playlists"))) out.add(playlist(catalog.playlist(String.valueOf(id)), recommend));
        for (Object key : list(s.get("categories"))) {
            for (Object o : list(catalog.pro().get("categories"))) {
                Map<String, Object> c = map(o);
                if (!key.equals(c.get("key"))) continue;
                Map<String, Object> first = catalog.playlist(String.valueOf(list(c.get("playlists")).get(0)));
                out.add(obj("id", str(c, "key"), "name", str(c, "name"), "cover", cover(first),
                        "api_value", str(c, "api_value"), "playlist_key", str(c, "key"), "module_key", str(c, "key")));
            }
        }
        return out;
    }

    private Object playlist(Map<String, Object> p, boolean recommend) {
        long plays = 0;
        for (Map<String, Object> v : catalog.playlistVideos(p)) plays += num(v, "views");
        Map<String, Object> m = obj("id", str(p, "id"), "name", str(p, "title"), "cover", cover(p),
                "createTime", str(p, "created"), "playCnts", String.valueOf(plays), "desc", str(p, "description"));
        if (recommend) {
            m.put("api_value", "");
            m.put("playlist_key", str(p, "id"));
            m.put("module_key", "");
        }
        return m;
    }

    private Object video(Map<String, Object> v) {
        String id = str(v, "id");
        return obj("id", id, "youtube_id", id, "yid", id, "name", str(v, "title"),
                "artist_name", catalog.artistName(v), "length", num(v, "seconds"), "browser_count", num(v, "views"),
                "cover", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg");
    }

    private static String cover(Map<String, Object> p) {
        List<Object> ids = list(p.get("videos"));
        return ids.isEmpty() ? null : "https://i.ytimg.com/vi/" + ids.get(0) + "/hqdefault.jpg";
    }
}
