// Stand-in for the app's backend, written for tests and local runs: one decoded request (query
// names and values percent-decoded, repeated names kept, body read as UTF-8 text).
package stubs.server;

import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Req {
    final String method;
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Headers headers;
    final String body;
    private final String origin;
    /** Set when a route matched the path but not the method (then the answer is 405). */
    boolean pathMatched;

    Req(String method, String path, String rawQuery, Headers headers, String body, String origin) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.origin = origin;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "bad percent-encoding: " + s);
        }
    }

    /** "http://host:port" as the client addressed this server, for absolute URLs in answers. */
    String origin() { return origin; }

    /** First value of a query parameter, or null. */
    String first(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** All non-blank values of a (repeated) query parameter, trimmed. */
    Set<String> values(String name) {
        Set<String> out = new LinkedHashSet<>();
        for (String v : query.getOrDefault(name, List.of())) if (!v.isBlank()) out.add(v.trim());
        return out;
    }

    String header(String name) { return headers.getFirst(name); }

    /** The body as a JSON object; anything else is a bad request. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        Object o;
        try {
            o = Json.parse(body == null ? "" : body);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, e.getMessage());
        }
        if (!(o instanceof Map)) throw new HttpError(400, "expected a JSON object");
        return (Map<String, Object>) o;
    }

    /**
     * Matches "/a/{}/b"-style patterns ({} is one path segment); returns the captured segments, or
     * null. A path match with another method is remembered for a 405.
     */
    String[] match(String wantedMethod, String pattern) {
        String[] want = pattern.split("/", -1);
        String[] have = path.split("/", -1);
        if (want.length != have.length) return null;
        List<String> caps = new ArrayList<>();
        for (int k = 0; k < want.length; k++) {
            if (want[k].equals("{}")) {
                if (have[k].isEmpty()) return null;
                caps.add(have[k]);
            } else if (!want[k].equals(have[k])) {
                return null;
            }
        }
        if (!method.equals(wantedMethod)) {
            pathMatched = true;
            return null;
        }
        return caps.toArray(new String[0]);
    }

    /** A string field of a JSON body, or the first element's key of a Drupal-style [{key: v}] list. */
    static String field(Map<String, Object> body, String name) {
        Object v = body.get(name);
        return v == null ? null : String.valueOf(v instanceof Number n && n.doubleValue() == n.longValue() ? n.longValue() : v);
    }

    @SuppressWarnings("unchecked")
    static Object listField(Map<String, Object> body, String name, String key) {
        Object v = body.get(name);
        if (v instanceof List<?> l && !l.isEmpty() && l.get(0) instanceof Map<?, ?> m) return ((Map<String, Object>) m).get(key);
        return null;
    }
}
