// Stand-in server (stubs/server): stands in for the outside hosts the app talks to (YouTube's web
// pages and InnerTube endpoints, YouTube Charts, Google's search suggestions, the app's own "pro"
// API hosts, the Play Store page, the config storage, image and stream hosts), which cannot be
// reached here. Every answer is computed from the catalog (catalog.json beside it in
// stubs/server/data). JDK only.
//
// The app reaches it through its one network setting, the system property app.server (the base
// URL of this server): the app's OkHttp clients then send every request here and name the host
// they meant in the X-Original-Host header. Requests without that header are told apart by their
// Host header, and /gs/<bucket>/<path> (the Firebase Storage stand-in's fetch) by its path.
//
// Start: java -cp target/test-classes standin.server.StandInServer [port]   (default 8080)
// In a test: StandInServer server = StandInServer.start(0); ... server.baseUrl() ... server.stop();
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {

    /** The header the app's network setting adds: the host the request was meant for. */
    public static final String ORIGINAL_HOST = "X-Original-Host";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalog catalog;
    private final YouTube youTube;
    private final ProApi pro;

    private StandInServer(HttpServer http, ExecutorService pool, Catalog catalog) {
        this.http = http;
        this.pool = pool;
        this.catalog = catalog;
        byte[] b = new byte[12];
        new SecureRandom().nextBytes(b);
        StringBuilder key = new StringBuilder("AIzaStandIn");
        for (byte x : b) key.append(String.format("%02x", x));
        this.youTube = new YouTube(catalog, key.toString());
        this.pro = new ProApi(catalog);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer server = new StandInServer(http, pool, Catalog.load());
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's setting app.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The InnerTube key the results page shows and the InnerTube POSTs must carry. */
    public String innerTubeKey() {
        return youTube.key;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            answer = route(new Req(ex));
        } catch (Exception e) {
            answer = Answer.json(500, Json.obj("error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        for (Map.Entry<String, String> h : answer.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(answer.code, head ? -1 : answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(answer.body);
        }
    }

    private Answer route(Req r) {
        if (r.path.startsWith("/gs/")) return storage(r.path.substring(4));
        String host = r.host;
        switch (host) {
            case "charts.youtube.com":
                return youTube.charts(r);
            case "www.youtube.com":
            case "youtube.com":
            case "m.youtube.com":
                return youTube.web(r);
            case "suggestqueries.google.com":
                return suggestions(r);
            case "play.google.com":
                return storePage(r);
            case "www.api-host.example":
            case "www.service.example":
            case "api.example":
            case "www.charts-api.example":
            case "www.video-api.example":
                return pro.answer(r);
            case "i.ytimg.com":
            case "yt3.ggpht.com":
                // Every path here gets the same kind of 16x16 PNG, even hqdefault.jpg, which
                // i.ytimg.com serves as a larger JPEG.
                return Answer.bytes(200, "image/png", png(r.path.hashCode()));
            default:
                if (host.endsWith(".googlevideo.com")) return youTube.streamBytes(r);
                // Any other host: an image path (a radio logo or cover) gets a generated image,
                // anything else is a radio station's stream, a short generated tone.
                if ("GET".equals(r.method) || "HEAD".equals(r.method)) {
                    String path = r.path.toLowerCase(Locale.ROOT);
                    if (path.endsWith(".png") || path.endsWith(".jpg")) {
                        return Answer.bytes(200, "image/png", png((host + r.path).hashCode()));
                    }
                    // A radio station sends an ongoing audio stream; here every such path gets a
                    // fixed four-second WAV tone.
                    return Answer.bytes(200, "audio/wav", wav(host + r.path));
                }
                return Answer.notFound();
        }
    }

    /** Google's suggestions: catalog titles, names and words that start with the typed text. */
    private Answer suggestions(Req r) {
        String q = r.query("q");
        String callback = r.query("jsonp");
        if (q == null || !"/complete/search".equals(r.path)) return Answer.notFound();
        List<Object> items = Json.arr();
        for (String s : catalog.suggestions(q)) items.add(Json.arr(s, 0L, Json.arr(512L)));
        String json = Json.write(Json.arr(q, items, Json.obj("k", 1L, "q", "standin")));
        String body = callback == null ? json : callback + "(" + json + ")";
        return Answer.text(200, "text/javascript; charset=UTF-8", body);
    }

    /** The app's store page; the version sits where the app's version check looks for it. */
    private Answer storePage(Req r) {
        String version = catalog.storeVersion(r.query("id"));
        if (!"/store/apps/details".equals(r.path) || version == null) return Answer.notFound();
        String html = "<!doctype html><html><head><title>" + r.query("id") + "</title></head><body>"
                + "<script>AF_initDataCallback({key: 'ds:5', data:[[[\"" + version + "\"]],[[[33]],[[[23,\"6.0\"]]]]]});</script>"
                + "</body></html>";
        return Answer.text(200, "text/html; charset=utf-8", html);
    }

    /** The Firebase Storage stand-in's objects: gs://<bucket>/<path> is GET /gs/<bucket>/<path>. */
    private Answer storage(String bucketAndPath) {
        Object file = catalog.storageFile(bucketAndPath);
        if (file == null) return Answer.notFound();
        return Answer.json(200, file);
    }

    /** A 16x16 PNG of one colour picked by the seed: the art of every thumbnail. */
    static byte[] png(int seed) {
        try {
            int w = 16;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(seed >> 16);
                    raw.write(seed >> 8);
                    raw.write(seed);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Four seconds of a sine tone (8 kHz, 16-bit mono WAV) whose pitch comes from the name. */
    static byte[] wav(String name) {
        int rate = 8000, samples = rate * 4;
        double freq = 220 + Math.floorMod(name.hashCode(), 440);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int k = 0; k < samples; k++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * freq * k / rate)));
        return b.array();
    }

    /** One request, with its original host, decoded query and body. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        final String body;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst(ORIGINAL_HOST);
            if (h == null) h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) h = "";
            int colon = h.lastIndexOf(':');
            host = (colon > 0 && !h.endsWith("]") ? h.substring(0, colon) : h).toLowerCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            query = decodeForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        Map<String, String> form() {
            return decodeForm(body);
        }

        static Map<String, String> decodeForm(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return m;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }
    }

    /** One response. */
    static final class Answer {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Answer json(int code, Object value) {
            return text(code, "application/json; charset=UTF-8", Json.write(value));
        }

        static Answer text(int code, String type, String text) {
            return new Answer(code, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Answer bytes(int code, String type, byte[] body) {
            return new Answer(code, type, body);
        }

        static Answer notFound() {
            return json(404, Json.obj("error", Json.obj("code", 404L, "message", "Requested entity was not found.")));
        }

        static Answer error(int code, String message) {
            return json(code, Json.obj("error", Json.obj("code", (long) code, "message", message)));
        }
    }
}
