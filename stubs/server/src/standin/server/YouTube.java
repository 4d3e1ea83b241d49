// Part of the stand-in server (stubs/server), which stands in for the app's outside hosts.
// YouTube's hosts: the results pages (with the InnerTube key the app scrapes), playlist pages,
// InnerTube continuations (search and browse, which need that key), watch pages with their
// stream URLs, the stream bytes, and YouTube Charts' browse endpoint. Lists page by
// continuation tokens that carry what to list and where the next page starts.
package standin.server;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static standin.server.Catalog.list;
import static standin.server.Catalog.map;
import static standin.server.Catalog.num;
import static standin.server.Catalog.str;
import static standin.server.Json.arr;
import static standin.server.Json.obj;

/**
 * Answers YouTube's web, InnerTube and Charts requests from the Catalog's videos, playlists,
 * artists and charts. Search pages hold five videos or two playlists, and playlist pages hold ten
 * entries. A page with more behind it ends in a continuation item whose token carries the kind,
 * the query or playlist id and the next offset, and the search and browse endpoints decode that
 * token to resume the list. Watch pages list five formats whose URLs streamBytes answers, and it
 * regenerates the same bytes for the same id and itag.
 */
final class YouTube {
    static final int VIDEO_PAGE = 5;
    static final int PLAYLIST_SEARCH_PAGE = 2;
    static final int PLAYLIST_PAGE = 10;

    /** itag, mime type, bitrate, quality label (null for audio), in a muxed format or not. */
    private static final Object[][] FORMATS = {
            {18L, "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"", 500000L, "360p", true},
            {136L, "video/mp4; codecs=\"avc1.4d401f\"", 1500000L, "720p", false},
            {134L, "video/mp4; codecs=\"avc1.4d401e\"", 600000L, "360p", false},
            {140L, "audio/mp4; codecs=\"mp4a.40.2\"", 128000L, null, false},
            {251L, "audio/webm; codecs=\"opus\"", 160000L, null, false},
    };

    private final Catalog catalog;
    final String key;

    YouTube(Catalog catalog, String key) {
        this.catalog = catalog;
        this.key = key;
    }

    Answer web(Req r) {
        switch (r.method + " " + r.path) {
            case "GET /results":
                if (!"1".equals(r.query("pbj"))) return Answer.text(200, "text/html; charset=utf-8", resultsHtml(r.query("search_query")));
                if (r.header("X-YouTube-Client-Name") == null) return Answer.error(400, "X-YouTube-Client-Name is missing");
                String sp = r.query("sp");
                boolean playlists = sp != null && sp.startsWith("EgIQAw");
                return Answer.json(200, pbj("search", obj("contents", obj("twoColumnSearchResultsRenderer",
                        obj("primaryContents", obj("sectionListRenderer", obj("contents",
                                searchPage(playlists ? "p" : "v", r.query("search_query"), 0))))))));
            case "GET /playlist": {
                if (r.header("X-YouTube-Client-Name") == null || !"1".equals(r.query("pbj"))) {
                    return Answer.error(400, "X-YouTube-Client-Name is missing");
                }
                Map<String, Object> p = catalog.playlist(r.query("list"));
                if (p == null) return Answer.notFound();
                Object list = obj("playlistVideoListRenderer", obj("contents", playlistPage(p, 0), "playlistId", str(p, "id")));
                Object tab = obj("tabRenderer", obj("selected", true, "content", obj("sectionListRenderer", obj("contents",
                        arr(obj("itemSectionRenderer", obj("contents", arr(list))))))));
                return Answer.json(200, pbj("browse", obj(
                        "contents", obj("twoColumnBrowseResultsRenderer", obj("tabs", arr(tab))),
                        "header", obj("playlistHeaderRenderer", obj("playlistId", str(p, "id"),
                                "title", obj("simpleText", str(p, "title")),
                                "numVideosText", obj("runs", arr(obj("text", list(p.get("videos")).size() + " videos"))))))));
            }
            case "GET /watch":
                return Answer.text(200, "text/html; charset=utf-8", watchHtml(r.query("v")));
            case "POST /youtubei/v1/search":
            case "POST /youtubei/v1/browse": {
                if (!key.equals(r.query("key"))) return Answer.error(403, "API key not valid. Please pass a valid API key.");
                String[] token = decode(str(map(Json.parse(r.body)), "continuation"));
                if (token == null) return Answer.error(400, "Request contains an invalid argument.");
                int offset = Integer.parseInt(token[2]);
                if (r.path.endsWith("/search") && !"l".equals(token[0])) {
                    return Answer.json(200, obj("onResponseReceivedCommands", arr(obj("appendContinuationItemsAction",
                            obj("continuationItems", searchPage(token[0], token[1], offset))))));
                }
                Map<String, Object> p = catalog.playlist(token[1]);
                if (r.path.endsWith("/browse") && "l".equals(token[0]) && p != null) {
                    return Answer.json(200, obj("onResponseReceivedActions", arr(obj("appendContinuationItemsAction",
                            obj("continuationItems", playlistPage(p, offset))))));
                }
                return Answer.error(400, "Request contains an invalid argument.");
            }
            default:
                return Answer.notFound();
        }
    }

    private static Object pbj(String page, Object response) {
        return arr(obj("page", page, "rootVe", 1L), obj("page", page, "response", response));
    }

    /** The results page without pbj: the page's config names the InnerTube key. */
    private String resultsHtml(String query) {
        String config = Json.write(obj("INNERTUBE_API_KEY", key, "INNERTUBE_API_VERSION", "v1",
                "INNERTUBE_CLIENT_NAME", "WEB", "INNERTUBE_CLIENT_VERSION", "2.20200214.04.00",
                "INNERTUBE_CONTEXT_CLIENT_NAME", 1L, "HL", "en", "GL", "US", "VISITOR_DATA", "standin"));
        return "<!DOCTYPE html><html><head><title>" + (query == null ? "" : query.replace("<", "")) + " - YouTube</title>"
                + "<script>ytcfg.set(" + config + ");</script></head><body></body></html>";
    }

    /** Items of one search page, then a continuation when more remain. */
    private List<Object> searchPage(String kind, String query, int offset) {
        List<Object> items = new ArrayList<>();
        boolean playlists = "p".equals(kind);
        List<Map<String, Object>> found = query == null ? new ArrayList<>()
                : playlists ? catalog.searchPlaylists(query) : catalog.searchVideos(query);
        int size = playlists ? PLAYLIST_SEARCH_PAGE : VIDEO_PAGE;
        int end = Math.min(found.size(), offset + size);
        for (int k = offset; k < end; k++) items.add(playlists ? playlistRenderer(found.get(k)) : videoRenderer(found.get(k)));
        List<Object> out = arr(obj("itemSectionRenderer", obj("contents", items)));
        if (end < found.size()) out.add(continuation(kind, query, end));
        return out;
    }

    private List<Object> playlistPage(Map<String, Object> p, int offset) {
        List<Map<String, Object>> videos = catalog.playlistVideos(p);
        List<Object> out = new ArrayList<>();
        int end = Math.min(videos.size(), offset + PLAYLIST_PAGE);
        for (int k = offset; k < end; k++) {
            Map<String, Object> v = videos.get(k);
            out.add(obj("playlistVideoRenderer", obj(
                    "videoId", str(v, "id"),
                    "thumbnail", thumbnails(str(v, "id")),
                    "title", obj("runs", arr(obj("text", str(v, "title")))),
                    "index", obj("simpleText", String.valueOf(k + 1)),
                    "shortBylineText", obj("runs", arr(obj("text", catalog.artistName(v)))),
                    "viewCountText", obj("simpleText", views(v)),
                    "lengthText", obj("simpleText", length(num(v, "seconds"))),
                    "lengthSeconds", String.valueOf(num(v, "seconds")))));
        }
        if (end < videos.size()) out.add(continuation("l", str(p, "id"), end));
        return out;
    }

    private Object videoRenderer(Map<String, Object> v) {
        String id = str(v, "id");
        return obj("videoRenderer", obj(
                "videoId", id,
                "thumbnail", thumbnails(id),
                "title", obj("runs", arr(obj("text", str(v, "title")))),
                "ownerText", obj("runs", arr(obj("text", catalog.artistName(v)))),
                "viewCountText", obj("simpleText", views(v)),
                "lengthText", obj("simpleText", length(num(v, "seconds"))),
                "detailedMetadataSnippets", arr(obj("snippetText", obj("runs", arr(obj("text", str(v, "description"))))))));
    }

    private Object playlistRenderer(Map<String, Object> p) {
        List<Map<String, Object>> videos = catalog.playlistVideos(p);
        List<Object> children = new ArrayList<>();
        for (int k = 0; k < Math.min(2, videos.size()); k++) {
            children.add(obj("childVideoRenderer", obj("title", obj("simpleText", str(videos.get(k), "title")),
                    "videoId", str(videos.get(k), "id"),
                    "lengthText", obj("simpleText", length(num(videos.get(k), "seconds"))))));
        }
        return obj("playlistRenderer", obj(
                "playlistId", str(p, "id"),
                "title", obj("simpleText", str(p, "title")),
                "thumbnails", arr(thumbnails(videos.isEmpty() ? str(p, "id") : str(videos.get(0), "id"))),
                "videoCount", String.valueOf(videos.size()),
                "shortBylineText", obj("runs", arr(obj("text", "Stand-in"))),
                "videos", children));
    }

    private static Object continuation(String kind, String ref, int offset) {
        return obj("continuationItemRenderer", obj("trigger", "CONTINUATION_TRIGGER_ON_ITEM_SHOWN",
                "continuationEndpoint", obj("continuationCommand", obj("token", encode(kind, ref, offset), "request",
                        "l".equals(kind) ? "CONTINUATION_REQUEST_TYPE_BROWSE" : "CONTINUATION_REQUEST_TYPE_SEARCH"))));
    }

    static String encode(String kind, String ref, int offset) {
        String raw = kind + "\n" + ref + "\n" + offset;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    static String[] decode(String token) {
        try {
            String[] parts = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", -1);
            Integer.parseInt(parts[2]);
            return parts.length == 3 ? parts : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Object thumbnails(String id) {
        return obj("thumbnails", arr(
                obj("url", "https://i.ytimg.com/vi/" + id + "/default.jpg", "width", 120L, "height", 90L),
                obj("url", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg?sqp=-oaymwE&rs=standin", "width", 480L, "height", 360L)));
    }

    static String views(Map<String, Object> v) {
        return String.format(Locale.US, "%,d views", num(v, "views"));
    }

    static String length(long seconds) {
        if (seconds >= 3600) return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The watch page: its player response lists the video's streams (url, mime type, bitrate...). */
    private String watchHtml(String id) {
        Map<String, Object> v = id == null ? null : catalog.video(id);
        Object player;
        if (v == null) {
            player = obj("playabilityStatus", obj("status", "ERROR", "reason", "Video unavailable"));
        } else {
            List<Object> formats = new ArrayList<>();
            List<Object> adaptive = new ArrayList<>();
            for (Object[] f : FORMATS) {
                long itag = (Long) f[0];
                long bitrate = (Long) f[2];
                long length = contentLength(v, bitrate);
                Map<String, Object> format = obj("itag", itag,
                        "url", "https://rr1---sn-standin.googlevideo.com/videoplayback?id=" + id + "&itag=" + itag + "&clen=" + length,
                        "mimeType", f[1], "bitrate", bitrate, "contentLength", String.valueOf(length),
                        "approxDurationMs", String.valueOf(num(v, "seconds") * 1000));
                if (f[3] != null) {
                    format.put("qualityLabel", f[3]);
                    format.put("quality", "720p".equals(f[3]) ? "hd720" : "medium");
                } else {
                    format.put("audioQuality", "AUDIO_QUALITY_MEDIUM");
                    format.put("audioSampleRate", "44100");
                }
                ((Boolean) f[4] ? formats : adaptive).add(format);
            }
            player = obj("playabilityStatus", obj("status", "OK"),
                    "videoDetails", obj("videoId", id, "title", str(v, "title"), "lengthSeconds", String.valueOf(num(v, "seconds")),
                            "author", catalog.artistName(v), "channelId", str(v, "artist"), "shortDescription", str(v, "description"),
                            "viewCount", String.valueOf(num(v, "views")), "thumbnail", thumbnails(id)),
                    "streamingData", obj("expiresInSeconds", "21540", "formats", formats, "adaptiveFormats", adaptive));
        }
        return "<!DOCTYPE html><html><head><title>YouTube</title></head><body><script>var ytInitialPlayerResponse = "
                + Json.write(player) + ";</script></body></html>";
    }

    /** A small length that still grows with the duration and bitrate. */
    private static long contentLength(Map<String, Object> v, long bitrate) {
        // Streams are made much shorter than real ones, which run about duration times bitrate
        // over eight bytes. For example, 200 seconds at 128000 bits per second gives 200 × 128000
        // / 8 / 256 = 12500 bytes, where a real stream would be about 3.2 MB.
        return num(v, "seconds") * bitrate / 8 / 256;
    }

    /** A stream's bytes, generated from the video id and format, honouring a Range header. */
    Answer streamBytes(Req r) {
        Map<String, Object> v = r.query("id") == null ? null : catalog.video(r.query("id"));
        Object[] format = null;
        for (Object[] f : FORMATS) if (String.valueOf(f[0]).equals(r.query("itag"))) format = f;
        if (v == null || format == null || !"/videoplayback".equals(r.path)) return Answer.notFound();
        int length = (int) contentLength(v, (Long) format[2]);
        byte[] all = new byte[length];
        // The bytes are pseudo-random and seeded by "id:itag", so repeated and ranged requests see
        // the same content. They are not decodable media, unlike real streams, which hold MP4 or
        // WebM data matching the mime type.
        new Random((r.query("id") + ":" + r.query("itag")).hashCode()).nextBytes(all);
        String type = ((String) format[1]).split(";")[0];
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ab[0]);
            int to = ab[1].isEmpty() ? length - 1 : Math.min(length - 1, Integer.parseInt(ab[1]));
            if (from >= length) return Answer.error(416, "Range Not Satisfiable");
            byte[] part = new byte[to - from + 1];
            System.arraycopy(all, from, part, 0, part.length);
            Answer a = Answer.bytes(206, type, part);
            a.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + length);
            a.headers.put("Accept-Ranges", "bytes");
            return a;
        }
        Answer a = Answer.bytes(200, type, all);
        a.headers.put("Accept-Ranges", "bytes");
        return a;
    }

    /** YouTube Charts' browse endpoint: the weekly charts of a country, or an artist's page. */
    Answer charts(Req r) {
        String k = r.query("key");
        if (!"POST".equals(r.method) || !"/youtubei/v1/browse".equals(r.path)) return Answer.notFound();
        if (k == null || k.isEmpty()) return Answer.error(403, "The request is missing a valid API key.");
        Map<String, Object> body = map(Json.parse(r.body));
        Map<String, String> query = Req.decodeForm(str(body, "query"));
        String browseId = str(body, "browseId");
        Object content;
        if ("FEmusic_analytics_charts_home".equals(browseId)) {
            String params = query.getOrDefault("chart_params_id", "");
            Map<String, Object> chart = catalog.chart(params.substring(params.lastIndexOf(':') + 1));
            if (chart == null) return Answer.notFound();
            content = homeCharts(chart);
        } else if ("FEmusic_analytics_insights_artist".equals(browseId)) {
            Map<String, Object> artist = catalog.artist(query.get("entity_params_id"));
            // An artist the catalog does not know has a page without content.
            content = artist == null ? null : artistPage(artist);
        } else {
            return Answer.error(400, "Request contains an invalid argument.");
        }
        Map<String, Object> section = content == null ? obj() : obj("musicAnalyticsSectionRenderer", obj("content", content));
        return Answer.json(200, obj("contents", obj("sectionListRenderer", obj("contents", arr(section)))));
    }

    private Object homeCharts(Map<String, Object> chart) {
        Map<String, Object> previous = chart.get("previous") == null ? obj() : map(chart.get("previous"));
        List<Object> songs = list(chart.get("songs"));
        List<Object> trackViews = new ArrayList<>();
        for (Map<String, Object> v : catalog.videos(songs)) trackViews.add(trackView(v, position(songs, v), position(list(previous.get("songs")), v)));
        List<Object> videoLists = new ArrayList<>();
        for (String[] kind : new String[][]{{"mvs", "TOP_VIEWS_CHART"}, {"trending", "TRENDING_CHART"}}) {
            List<Object> ids = list(chart.get(kind[0]));
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> v : catalog.videos(ids)) {
                views.add(obj("id", str(v, "id"), "title", str(v, "title"), "viewCount", String.valueOf(num(v, "views")),
                        "videoDuration", num(v, "seconds"), "thumbnail", thumbnails(str(v, "id")), "artists", artists(v),
                        "chartEntryMetadata", entry(position(ids, v), position(list(previous.get(kind[0])), v))));
            }
            videoLists.add(obj("listType", kind[1], "heroMetadata", hero(ids), "videoViews", views));
        }
        List<Object> artistIds = list(chart.get("artists"));
        List<Object> artistViews = new ArrayList<>();
        for (Object id : artistIds) {
            Map<String, Object> a = catalog.artist(String.valueOf(id));
            if (a == null) continue;
            artistViews.add(obj("name", str(a, "name"), "id", str(a, "id"), "viewCount", String.valueOf(num(a, "views")),
                    "thumbnail", obj("thumbnails", arr(obj("url", artistImage(a, "s176")))),
                    "chartEntryMetadata", entry(artistIds.indexOf(id) + 1, list(previous.get("artists")).indexOf(id) + 1)));
        }
        return obj(
                "perspectiveMetadata", obj("entityId", str(chart, "week")),
                "trackTypes", arr(obj("listType", "TOP_VIEWS_CHART", "heroMetadata", hero(songs), "trackViews", trackViews)),
                "videos", videoLists,
                "artists", arr(obj("listType", "TOP_VIEWS_CHART", "artistViews", artistViews)));
    }

    /** An artist's page: the banner and the artist's songs, most viewed first. */
    private Object artistPage(Map<String, Object> artist) {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (Object o : list(catalog.root.get("videos"))) {
            if (str(artist, "id").equals(str(map(o), "artist"))) songs.add(map(o));
        }
        songs.sort((a, b) -> Long.compare(num(b, "views"), num(a, "views")));
        List<Object> trackViews = new ArrayList<>();
        for (int k = 0; k < songs.size(); k++) trackViews.add(trackView(songs.get(k), k + 1, 0));
        return obj(
                "perspectiveMetadata", obj("entityId", str(artist, "id"), "heroMetadata", obj("heroBannerImageUrl", artistImage(artist, "w1440"))),
                "trackTypes", arr(obj("listType", "TOP_VIEWS", "trackViews", trackViews)));
    }

    private Object trackView(Map<String, Object> v, int position, int previous) {
        return obj("encryptedVideoId", str(v, "id"), "name", str(v, "title"), "viewCount", String.valueOf(num(v, "views")),
                "thumbnail", thumbnails(str(v, "id")), "artists", artists(v), "chartEntryMetadata", entry(position, previous));
    }

    private Object artists(Map<String, Object> v) {
        return arr(obj("name", catalog.artistName(v), "kgMid", str(v, "artist")));
    }

    private static int position(List<Object> ids, Map<String, Object> v) {
        return ids.indexOf(str(v, "id")) + 1;
    }

    /** Positions count from 1; a previous position of 0 marks a new entry. */
    private static Object entry(int current, int previous) {
        return obj("currentPosition", (long) current, "previousPosition", (long) previous);
    }

    private static Object hero(List<Object> ids) {
        return ids.isEmpty() ? null : obj("heroBannerImageUrl", "https://i.ytimg.com/vi/" + ids.get(0) + "/maxresdefault.jpg?s=w1280");
    }

    private static String artistImage(Map<String, Object> artist, String size) {
        return "https://yt3.ggpht.com/" + str(artist, "id").replace("/", "") + "=" + size;
    }
}
