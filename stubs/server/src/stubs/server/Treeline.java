// Stand-in for the app's backend, written for tests and local runs: the "treeline" subscription
// service (free-article claims per device, customer check by e-mail, store-order intake that
// asks the store stand-in whether the purchase is paid and hands out account credentials).
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Treeline {
    static final int FREE_ARTICLES_PER_DEVICE = 2;

    private final Content content;
    private final Accounts accounts;
    private final Map<String, Set<String>> claims = new HashMap<>();
    /** The store stand-in: purchase tokens marked paid. Every other purchase is unpaid. */
    private final Set<String> paid = new HashSet<>();
    /** purchase token -> account it was granted to. */
    private final Map<String, Accounts.Account> orders = new HashMap<>();

    Treeline(Content content, Accounts accounts) {
        this.content = content;
        this.accounts = accounts;
    }

    void markPaid(String purchaseToken) { paid.add(purchaseToken); }

    /** Routes a path below /treeline. */
    Object route(Req r, String path) {
        Req sub = new Req(r.method, path, null, r.headers, r.body, r.origin());
        sub.query.putAll(r.query);
        Object out = null;
        if (sub.match("POST", "/claimed-articles/claim") != null) out = claim(sub);
        else if (sub.match("GET", "/claimed-articles/list") != null) out = claimed(required(sub.first("deviceId"), "deviceId"));
        else if (sub.match("POST", "/subscription/customer") != null) out = customer(sub);
        else if (sub.match("POST", "/subscription/google/order") != null) out = order(sub);
        if (out == null) throw new HttpError(sub.pathMatched ? 405 : 404, "no such treeline endpoint: " + r.method + " " + path);
        return out;
    }

    private static String required(String value, String name) {
        if (value == null || value.isBlank()) throw new HttpError(400, name + " is required");
        return value.trim();
    }

    private Map<String, Object> claimed(String deviceId) {
        return Map.of("claimedArticles", new ArrayList<>(claims.getOrDefault(deviceId, Set.of())));
    }

    /** POST /claimed-articles/claim {deviceId, articleId}: at most two different articles per device. */
    private Map<String, Object> claim(Req r) {
        Map<String, Object> body = r.json();
        String device = required(Req.field(body, "deviceId"), "deviceId");
        String article = required(Req.field(body, "articleId"), "articleId");
        if (content.article(article) == null) throw new HttpError(404, "no such article: " + article);
        Set<String> mine = claims.computeIfAbsent(device, k -> new LinkedHashSet<>());
        if (!mine.contains(article)) {
            if (mine.size() >= FREE_ARTICLES_PER_DEVICE) throw new HttpError(403, "free article limit reached for this device");
            mine.add(article);
        }
        return claimed(device);
    }

    /** POST /subscription/customer {email}: whether an account has that e-mail. */
    private Map<String, Object> customer(Req r) {
        String email = required(Req.field(r.json(), "email"), "email");
        if (!email.contains("@")) throw new HttpError(400, "not an e-mail address: " + email);
        Accounts.Account a = accounts.byEmail(email);
        String status = a == null ? "not_found" : a.subscriber() ? "active" : "inactive";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("exists", a != null);
        out.put("status", status);
        return out;
    }

    /**
     * POST /subscription/google/order {userId?, email?, bundleId, orderId, purchaseToken}: refuses an
     * unpaid purchase (402); a paid one makes the given user (or the account with that e-mail, or a
     * new account) a subscriber and returns credentials that sign in.
     */
    private Map<String, Object> order(Req r) {
        Map<String, Object> body = r.json();
        required(Req.field(body, "bundleId"), "bundleId");
        required(Req.field(body, "orderId"), "orderId");
        String token = required(Req.field(body, "purchaseToken"), "purchaseToken");
        if (!paid.contains(token)) throw new HttpError(402, "the store reports this purchase as not paid");
        Accounts.Account a = orders.get(token);
        if (a == null) {
            String userId = Req.field(body, "userId");
            String email = Req.field(body, "email");
            if (userId != null) {
                a = accounts.byUid(userId);
                if (a == null) throw new HttpError(404, "no such user: " + userId);
            } else if (email != null && !email.isBlank()) {
                a = accounts.byEmail(email);
                if (a == null) a = accounts.create(email.trim());
            } else {
                a = accounts.create(null);
            }
            if (!a.roles.contains("magazine_subscriber")) a.roles.add("magazine_subscriber");
            orders.put(token, a);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("username", a.name);
        out.put("password", a.pass);
        return out;
    }
}
