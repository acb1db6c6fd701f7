// Stand-in for the app's backend, written for tests and local runs: user accounts, sign-in
// sessions (cookie + CSRF token + logout token), bookmarks per user and comments per article.
// Accounts, bookmarks and comments start from the data directory; changes live in memory.
package stubs.server;

import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Accounts {
    /** Drupal-style session cookie name ("SESS" + 32 hex digits), fixed for this stand-in. */
    static final String COOKIE_NAME = "SESS5f3c0d1e9a7b46c2a8e1f0b3d4c5e6f7";
    static final Set<String> SUBSCRIBER_ROLES =
            Set.of("administrator", "magazine_subscriber", "audio_magazine_subscriber", "digital_archives_subscriber");
    private static final DateTimeFormatter COMMENT_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        final String uid;
        final String name;
        final String pass;
        final String email;
        final List<String> roles;
        /** nid -> flagging (id, created), in flagging order. */
        final Map<Integer, String[]> bookmarks = new LinkedHashMap<>();

        Account(String uid, String name, String pass, String email, List<String> roles) {
            this.uid = uid;
            this.name = name;
            this.pass = pass;
            this.email = email;
            this.roles = new ArrayList<>(roles);
        }

        boolean subscriber() { return roles.stream().anyMatch(SUBSCRIBER_ROLES::contains); }
    }

    record Session(Account account, String csrf, String logout) {}

    record Comment(int cid, int nid, String uid, String name, String created, String body) {}

    private final Content content;
    final List<Account> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private int nextCid = 1;
    private int nextFlagId = 1;

    @SuppressWarnings("unchecked")
    Accounts(Path dataDir, Content content) throws IOException {
        this.content = content;
        for (Map<String, Object> a : (List<Map<String, Object>>) Content.read(dataDir.resolve("accounts.json"))) {
            Account acc = new Account((String) a.get("uid"), (String) a.get("name"), (String) a.get("pass"),
                    (String) a.get("email"), (List<String>) a.get("roles"));
            for (Object nid : (List<Object>) a.getOrDefault("bookmarks", List.of())) {
                acc.bookmarks.put(Content.num(nid), new String[] {String.valueOf(nextFlagId++), "2024-05-01T00:00:00+0000"});
            }
            accounts.add(acc);
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) Content.read(dataDir.resolve("comments.json"))) {
            Comment cm = new Comment(Content.num(c.get("cid")), Content.num(c.get("nid")), (String) c.get("uid"),
                    (String) c.get("name"), (String) c.get("created"), (String) c.get("body"));
            comments.add(cm);
            nextCid = Math.max(nextCid, cm.cid() + 1);
        }
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Account byEmail(String email) {
        return accounts.stream().filter(a -> a.email != null && a.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    Account byUid(String uid) {
        return accounts.stream().filter(a -> a.uid.equals(uid)).findFirst().orElse(null);
    }

    Account byName(String name) {
        return accounts.stream().filter(a -> a.name.equalsIgnoreCase(name.trim())).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- sessions

    /** The session named by the request's Cookie header, or null. */
    Session session(Req r) {
        String cookie = r.header("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(COOKIE_NAME)) {
                Session s = sessions.get(part.substring(eq + 1).trim());
                if (s != null) return s;
            }
        }
        return null;
    }

    Session requireSession(Req r) {
        Session s = session(r);
        if (s == null) throw new HttpError(403, "not signed in");
        return s;
    }

    /** For changes: a valid session and its X-CSRF-Token. */
    Session requireCsrf(Req r) {
        Session s = requireSession(r);
        if (!s.csrf().equals(r.header("X-CSRF-Token"))) throw new HttpError(403, "X-CSRF-Token request header is missing or invalid");
        return s;
    }

    /** POST /user/login?_format=json {name, pass}. */
    Res login(Req r) {
        Map<String, Object> body = r.json();
        String name = Req.field(body, "name");
        String pass = Req.field(body, "pass");
        if (name == null || pass == null || name.isBlank()) throw new HttpError(400, "Missing credentials.");
        Account a = byName(name);
        // Unlike Drupal, which checks hashed passwords and turns away repeated failed logins
        // through flood control, this stub compares the password as plain text and allows any
        // number of attempts.
        if (a == null || a.pass == null || !a.pass.equals(pass)) throw new HttpError(400, "Sorry, unrecognized username or password.");
        String id = token(32);
        Session s = new Session(a, token(32), token(32));
        sessions.put(id, s);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", a.uid);
        user.put("roles", a.roles);
        user.put("name", a.name);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("current_user", user);
        out.put("csrf_token", s.csrf());
        out.put("logout_token", s.logout());
        return Res.json(200, out).with("Set-Cookie", COOKIE_NAME + "=" + id + "; path=/; HttpOnly");
    }

    /** GET /session/token: the session's CSRF token, or a throwaway one without a session. */
    String sessionToken(Req r) {
        Session s = session(r);
        return s != null ? s.csrf() : token(32);
    }

    /** POST user/logout?token=<logout_token>: ends the session holding that token. */
    Res logout(Req r) {
        String t = r.first("token");
        if (t == null || t.isBlank()) throw new HttpError(403, "'csrf_token' URL query argument is missing");
        boolean removed = sessions.values().removeIf(s -> s.logout().equals(t.trim()));
        if (!removed) throw new HttpError(403, "'csrf_token' URL query argument is invalid");
        return Res.empty(204);
    }

    /** GET /mobile/user/current: [{"roles": "a,b"}]. */
    List<Object> currentRoles(Req r) {
        Session s = requireSession(r);
        return List.of(Map.of("roles", String.join(",", s.account().roles)));
    }

    // ---------------------------------------------------------------- bookmarks

    /** POST /mobile/flag and /mobile/unflag {flag_id, entity_type, entity_id}. */
    List<Object> flag(Req r, boolean on) {
        Account a = requireCsrf(r).account();
        Map<String, Object> body = r.json();
        String flagId = Req.field(body, "flag_id");
        String type = Req.field(body, "entity_type");
        String id = Req.field(body, "entity_id");
        if (!"bookmark".equals(flagId)) throw new HttpError(400, "unknown flag: " + flagId);
        if (!"node".equals(type)) throw new HttpError(400, "unknown entity type: " + type);
        if (id == null || content.article(id) == null) throw new HttpError(404, "no such article: " + id);
        int nid = Content.num(id);
        if (on) {
            a.bookmarks.computeIfAbsent(nid, k -> new String[] {String.valueOf(nextFlagId++), COMMENT_DATE.format(Instant.now())});
        } else {
            a.bookmarks.remove(nid);
        }
        return new ArrayList<>();
    }

    /** GET /mobile/saved-articles/{uid}: the signed-in user's own bookmarks, newest first. */
    List<Object> saved(Req r, String uid, String origin) {
        Account a = requireSession(r).account();
        if (!a.uid.equals(uid) && !a.roles.contains("administrator")) throw new HttpError(403, "not your list");
        Account owner = a.uid.equals(uid) ? a : byUid(uid);
        if (owner == null) throw new HttpError(404, "no such user: " + uid);
        List<Object> out = new ArrayList<>();
        List<Map.Entry<Integer, String[]>> entries = new ArrayList<>(owner.bookmarks.entrySet());
        for (int k = entries.size() - 1; k >= 0; k--) {
            Map<String, Object> art = content.articles.get(entries.get(k).getKey());
            if (art == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("flag_id", entries.get(k).getValue()[0]);
            m.put("nid", Content.num(art.get("nid")));
            m.put("article_title", art.get("title"));
            m.put("content_type", art.get("type"));
            m.put("field_subtitle", art.get("subtitle"));
            m.put("field_magazine_section", art.get("section"));
            m.put("body", art.get("body") == null ? "" : art.get("body"));
            m.put("field_image", art.get("image") == null ? "" : origin + art.get("image"));
            m.put("field_regions", content.regionNames(art));
            m.put("field_author_name", art.get("author_name"));
            String issue = content.issueName(art);
            m.put("field_magazine_issue", issue == null ? "" : issue);
            m.put("created", entries.get(k).getValue()[1]);
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- comments

    private static Map<String, Object> commentRow(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cid", List.of(Map.of("value", c.cid())));
        m.put("uid", List.of(Map.of("target_id", c.uid())));
        m.put("entity_id", List.of(Map.of("target_id", c.nid())));
        m.put("created", List.of(Map.of("value", c.created())));
        m.put("field_name", List.of(Map.of("value", c.name())));
        m.put("comment_body", List.of(Map.of("value", c.body())));
        return m;
    }

    private static List<Object> rows(List<Comment> list, int page) {
        List<Comment> sorted = list.stream()
                .sorted(Comparator.comparing(Comment::created).thenComparing(Comment::cid).reversed())
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Comment c : Content.slice(sorted, page)) out.add(commentRow(c));
        return out;
    }

    /** GET /mobile/comments/{nid}?page=: newest first. */
    List<Object> comments(String nid, int page) {
        Map<String, Object> a = content.article(nid);
        if (a == null) return new ArrayList<>();
        int id = Content.num(a.get("nid"));
        return rows(comments.stream().filter(c -> c.nid() == id).collect(Collectors.toList()), page);
    }

    /** GET /mobile/comments/my: the signed-in user's comments on any article. */
    List<Object> myComments(Req r) {
        Account a = requireSession(r).account();
        return rows(comments.stream().filter(c -> c.uid().equals(a.uid)).collect(Collectors.toList()), Content.page(r.first("page")));
    }

    /** POST /comment?_format=json in Drupal's entity form. */
    Res postComment(Req r) {
        Account a = requireCsrf(r).account();
        Map<String, Object> body = r.json();
        Object type = Req.listField(body, "entity_type", "value");
        if (type != null && !"node".equals(type)) throw new HttpError(422, "comments are on nodes only");
        Object commentType = Req.listField(body, "comment_type", "target_id");
        if (commentType != null && !"comment".equals(commentType)) throw new HttpError(422, "unknown comment type: " + commentType);
        Object target = Req.listField(body, "entity_id", "target_id");
        if (target == null) throw new HttpError(422, "entity_id: this value should not be null");
        Map<String, Object> art = content.article(String.valueOf(target instanceof Number n ? n.longValue() : target));
        if (art == null) throw new HttpError(422, "entity_id: no such article " + target);
        Object text = Req.listField(body, "comment_body", "value");
        if (text == null || text.toString().isBlank()) throw new HttpError(422, "comment_body: this value should not be empty");
        Object name = Req.listField(body, "field_name", "value");
        String shown = name == null || name.toString().isBlank() ? a.name : name.toString().trim();
        Comment c = new Comment(nextCid++, Content.num(art.get("nid")), a.uid, shown, COMMENT_DATE.format(Instant.now()), text.toString());
        comments.add(c);
        return Res.json(201, commentRow(c));
    }

    /** DELETE /comment/{cid}: only the author (or an administrator) may delete. */
    Res deleteComment(Req r, String cid) {
        Account a = requireCsrf(r).account();
        Comment c = comments.stream().filter(x -> String.valueOf(x.cid()).equals(cid)).findFirst().orElse(null);
        if (c == null) throw new HttpError(404, "no such comment: " + cid);
        if (!c.uid().equals(a.uid) && !a.roles.contains("administrator")) throw new HttpError(403, "not your comment");
        comments.remove(c);
        return Res.empty(204);
    }

    // ---------------------------------------------------------------- accounts made by purchases

    Account create(String email) {
        String base = email != null && email.contains("@")
                ? email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "")
                : "member";
        if (base.isEmpty()) base = "member";
        String name = base;
        for (int n = 2; byName(name) != null; n++) name = base + n;
        int uid = accounts.stream().mapToInt(x -> Content.num(x.uid)).max().orElse(1) + 1;
        Account a = new Account(String.valueOf(uid), name, token(12), email, List.of("authenticated"));
        accounts.add(a);
        return a;
    }
}
