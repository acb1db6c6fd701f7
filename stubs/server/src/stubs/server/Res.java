// Stand-in for the app's backend, written for tests and local runs: one answer (status, content
// type, body, extra headers).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Res {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Res json(int status, Object value) {
        return new Res(status, "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Res text(int status, String type, String text) {
        return new Res(status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static Res empty(int status) {
        return new Res(status, null, new byte[0]);
    }

    Res with(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
