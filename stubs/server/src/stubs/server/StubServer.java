// Stand-in for the app's backend, written for tests and local runs: one JDK HttpServer answering
// the content server (Drupal-like), the treeline subscription service (under /treeline), the
// podcast feed, and the images, audio and web pages the app opens. JDK only.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (port 0 picks a free port); point the app's content base URL at
 * {@link #baseUrl()} and its treeline base URL at {@link #treelineBaseUrl()}.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8089;
    /** Data directory used when none is given, resolved from the working directory (the project root). */
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");

    private final Path dataDir;
    private final String apiKey;
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Content content;
    private volatile Accounts accounts;
    private volatile Treeline treeline;

    private StubServer(int port, Path dataDir, String apiKey) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.apiKey = apiKey != null ? apiKey : settings(this.dataDir).getProperty("apiKey");
        if (this.apiKey == null || this.apiKey.isBlank()) throw new IllegalStateException("no apiKey in " + this.dataDir.resolve("server.properties"));
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on 127.0.0.1:port with the default data directory and the key from its server.properties. */
    public static StubServer start(int port) {
        return start(port, Paths.get(DEFAULT_DATA_DIR), null);
    }

    /** Starts on 127.0.0.1:port (0 = any free port); a null apiKey means the one in dataDir/server.properties. */
    public static StubServer start(int port, Path dataDir, String apiKey) {
        try {
            return new StubServer(port, dataDir, apiKey);
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** Content server base URL: "http://127.0.0.1:PORT" (no trailing slash). */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** Treeline base URL: baseUrl() + "/treeline". */
    public String treelineBaseUrl() { return baseUrl() + "/treeline"; }

    /** The podcast RSS feed. */
    public String podcastFeedUrl() { return baseUrl() + "/podcast/feed.xml"; }

    /** The key expected in "Authorization: Basic <key>". */
    public String apiKey() { return apiKey; }

    /** Tells the store stand-in that this purchase is paid, so the treeline order call accepts it. */
    public synchronized void markPurchasePaid(String purchaseToken) { treeline.markPaid(purchaseToken); }

    /** Drops all sessions, bookmarks, comments, claims, purchases and created accounts; reloads the data. */
    public synchronized void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() throws IOException {
        content = new Content(dataDir);
        accounts = new Accounts(dataDir, content);
        treeline = new Treeline(content, accounts);
    }

    private static Properties settings(Path dataDir) throws IOException {
        Properties p = new Properties();
        Path file = dataDir.resolve("server.properties");
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                p.load(in);
            }
        }
        return p;
    }

    /** Usage: StubServer [port] [dataDir] — defaults 8089 and stubs/server/data. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        StubServer s = start(port, data, null);
        System.out.println("stand-in server on " + s.baseUrl() + " (treeline " + s.treelineBaseUrl()
                + ", feed " + s.podcastFeedUrl() + "), data " + s.dataDir + ", key " + s.apiKey);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) {
        try (ex) {
            Res res;
            try {
                String host = ex.getRequestHeaders().getFirst("Host");
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders(), body, host != null && !host.isBlank() ? "http://" + host : baseUrl());
                res = publicFile(r);
                if (res == null) {
                    checkKey(r);
                    synchronized (this) {
                        res = api(r);
                    }
                }
            } catch (HttpError e) {
                res = Res.json(e.status, Map.of("message", String.valueOf(e.getMessage())));
                if (e.status == 401) res.with("WWW-Authenticate", "Basic realm=\"stand-in\"");
            } catch (RuntimeException | IOException e) {
                res = Res.json(500, Map.of("message", String.valueOf(e)));
            }
            send(ex, res);
        } catch (IOException ignored) {
            // client went away
        }
    }

    private static void send(HttpExchange ex, Res res) throws IOException {
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        boolean noBody = res.body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
    }

    private void checkKey(Req r) {
        List<String> auth = r.headers.get("Authorization");
        if (auth == null || !auth.contains("Basic " + apiKey)) throw new HttpError(401, "missing or wrong Authorization: Basic <key>");
    }

    /** Routes of the content server and treeline (all behind the API key). */
    private Object apiObject(Req r) {
        String[] m;
        if (r.path.startsWith("/treeline/")) return treeline.route(r, r.path.substring("/treeline".length()));
        // content
        if (r.match("GET", "/mobile/content") != null) return content.search(r);
        if ((m = r.match("GET", "/mobile/article/{}")) != null) return content.single(m[0], r.origin());
        if ((m = r.match("GET", "/node/{}")) != null) {
            String format = r.first("_format");
            if (!"json".equals(format)) throw new HttpError(406, "unsupported _format: " + format);
            return content.node(m[0], r.origin());
        }
        if (r.match("GET", "/mobile/issues") != null) return content.issues(Content.page(r.first("page")));
        if (r.match("GET", "/mobile/issues/current") != null) return content.currentIssue();
        if (r.match("GET", "/mobile/quotes") != null) return content.quotes(r.first("langcode"), Content.page(r.first("page")));
        if ((m = r.match("GET", "/mobile/quote/{}")) != null) return content.quote(m[0]);
        if ((m = r.match("GET", "/mobile/tags/{}")) != null) return content.tags(m[0]);
        // accounts
        if (r.match("POST", "/user/login") != null) return accounts.login(r);
        if (r.match("GET", "/session/token") != null) return Res.text(200, "text/plain; charset=UTF-8", accounts.sessionToken(r));
        if (r.match("GET", "/user/login_status") != null) return Res.text(200, "application/json", accounts.session(r) != null ? "1" : "0");
        if (r.match("GET", "/mobile/user/current") != null) return accounts.currentRoles(r);
        if (r.match("POST", "/user/logout") != null) return accounts.logout(r);
        if ((m = r.match("GET", "/mobile/saved-articles/{}")) != null) return accounts.saved(r, m[0], r.origin());
        if (r.match("POST", "/mobile/flag") != null) return accounts.flag(r, true);
        if (r.match("POST", "/mobile/unflag") != null) return accounts.flag(r, false);
        // comments
        if (r.match("GET", "/mobile/comments/my") != null) return accounts.myComments(r);
        if ((m = r.match("GET", "/mobile/comments/{}")) != null) return accounts.comments(m[0], Content.page(r.first("page")));
        if (r.match("POST", "/comment") != null) return accounts.postComment(r);
        if ((m = r.match("DELETE", "/comment/{}")) != null) return accounts.deleteComment(r, m[0]);
        throw new HttpError(r.pathMatched ? 405 : 404, "no such endpoint: " + r.method + " " + r.path);
    }

    private Res api(Req r) {
        Object out = apiObject(r);
        return out instanceof Res res ? res : Res.json(200, out);
    }

    // ---------------------------------------------------------------- public files (no API key)

    /**
     * Images, audio, web pages, the podcast feed and the article page a shared link opens: fetched
     * by image loaders, players, web views and browsers, which send no API key. Null for other paths.
     */
    private Res publicFile(Req r) throws IOException {
        String[] m;
        boolean get = r.method.equals("GET") || r.method.equals("HEAD");
        if (r.path.equals("/podcast/feed.xml")) {
            if (!get) throw new HttpError(405, "GET only");
            String xml = Files.readString(dataDir.resolve("podcast/feed.xml"), StandardCharsets.UTF_8);
            return Res.text(200, "application/rss+xml; charset=UTF-8", xml.replace("{{BASE}}", r.origin()));
        }
        if (get && (m = r.match(r.method, "/node/{}")) != null && r.first("_format") == null) {
            String page = content.nodePage(m[0]);
            if (page == null) throw new HttpError(404, "no such node: " + m[0]);
            return Res.text(200, "text/html; charset=UTF-8", page);
        }
        for (String dir : List.of("images", "audio", "pages")) {
            if ((m = r.match(r.method, "/" + dir + "/{}")) == null) continue;
            if (!get) throw new HttpError(405, "GET only");
            if (!SAFE_NAME.matcher(m[0]).matches()) throw new HttpError(404, "no such file");
            Path file = dataDir.resolve(dir).resolve(m[0]);
            if (Files.isRegularFile(file)) return fileRes(r, file);
            if (dir.equals("pages") && m[0].endsWith(".html")) {
                // Any other page name gets a plain generated page, so every web link the app opens works.
                String title = Content.esc(m[0].substring(0, m[0].length() - 5).replace('_', ' '));
                return Res.text(200, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<!-- Stand-in page (stubs/server). -->\n"
                        + "<html lang=\"en\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>Stand-in page.</p><p><a href=\"/pages/default.html\">Home</a></p></body></html>\n");
            }
            throw new HttpError(404, "no such file: " + r.path);
        }
        return null;
    }

    /** A data file, honouring a single "Range: bytes=a-b" (players ask for parts of audio). */
    private static Res fileRes(Req r, Path file) throws IOException {
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".html") ? "text/html; charset=UTF-8"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        byte[] all;
        try (InputStream in = Files.newInputStream(file)) {
            all = in.readAllBytes();
        }
        String range = r.header("Range");
        Matcher rm = range == null ? null : RANGE.matcher(range.trim());
        if (rm != null && rm.matches() && !(rm.group(1).isEmpty() && rm.group(2).isEmpty())) {
            long start;
            long end;
            if (rm.group(1).isEmpty()) {
                start = Math.max(0, all.length - Long.parseLong(rm.group(2)));
                end = all.length - 1;
            } else {
                start = Long.parseLong(rm.group(1));
                end = rm.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Long.parseLong(rm.group(2)));
            }
            if (start >= all.length || start > end) {
                return Res.empty(416).with("Content-Range", "bytes */" + all.length);
            }
            byte[] part = java.util.Arrays.copyOfRange(all, (int) start, (int) end + 1);
            return new Res(206, type, part).with("Content-Range", "bytes " + start + "-" + end + "/" + all.length)
                    .with("Accept-Ranges", "bytes");
        }
        return new Res(200, type, all).with("Accept-Ranges", "bytes");
    }
}
