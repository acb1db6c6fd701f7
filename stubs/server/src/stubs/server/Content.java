// Stand-in for the app's backend, written for tests and local runs: the read-only catalogue
// (articles, issues, daily quotes, tag vocabularies) loaded from the data directory, and the
// content queries computed over it (filters, search, sort, paging).
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Content {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter FILTER_DATE =
            DateTimeFormatter.ofPattern("M/d/uuuu").withResolverStyle(ResolverStyle.STRICT);

    /** Articles by nid, in data-file order. */
    final Map<Integer, Map<String, Object>> articles = new LinkedHashMap<>();
    private final List<Map<String, Object>> issues;
    private final List<Map<String, Object>> quotes;
    private final Map<String, Object> tags;
    /** tid -> {en, es} names of every issue term (print issues and special ones). */
    private final Map<Integer, Map<String, Object>> issueNames = new TreeMap<>();
    private final Map<Integer, Map<String, Object>> terms = new TreeMap<>();

    @SuppressWarnings("unchecked")
    Content(Path dataDir) throws IOException {
        for (Object o : (List<Object>) read(dataDir.resolve("articles.json"))) {
            Map<String, Object> a = (Map<String, Object>) o;
            articles.put(num(a.get("nid")), a);
        }
        issues = new ArrayList<>((List<Map<String, Object>>) read(dataDir.resolve("issues.json")));
        issues.sort(Comparator.comparing((Map<String, Object> i) -> (String) i.get("date")).reversed());
        quotes = (List<Map<String, Object>>) read(dataDir.resolve("quotes.json"));
        tags = (Map<String, Object>) read(dataDir.resolve("tags.json"));
        for (Map<String, Object> i : issues) {
            issueNames.put(num(i.get("tid")), Map.of("en", i.get("month_year"), "es", i.get("month_year_es")));
        }
        for (Map<String, Object> i : (List<Map<String, Object>>) tags.get("special_issues")) {
            issueNames.put(num(i.get("tid")), i);
        }
        for (Map<String, Object> v : (List<Map<String, Object>>) tags.get("vocabularies")) {
            for (Map<String, Object> t : (List<Map<String, Object>>) v.get("terms")) terms.put(num(t.get("tid")), t);
        }
    }

    static Object read(Path file) throws IOException {
        return Json.parse(Files.readString(file, StandardCharsets.UTF_8));
    }

    static int num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "not a number: " + o);
        }
    }

    /** page query value: absent means 0; anything but a non-negative integer is a bad request. */
    static int page(String value) {
        if (value == null || value.isBlank()) return 0;
        try {
            int p = Integer.parseInt(value.trim());
            if (p >= 0) return p;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new HttpError(400, "bad page: " + value);
    }

    static <T> List<T> slice(List<T> all, int page) {
        long from = (long) page * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + PAGE_SIZE)));
    }

    Map<String, Object> article(String nid) {
        try {
            return articles.get(Integer.parseInt(nid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- /mobile/content

    /** GET /mobile/content: filters are ANDed across fields, values of one field are ORed. */
    List<Object> search(Req r) {
        List<Predicate<Map<String, Object>>> tests = new ArrayList<>();
        // Rows come in the site's default language (en) unless a language is asked for; the
        // Spanish issue key implies Spanish.
        Set<String> langs = r.values("search_api_language[]");
        if (langs.isEmpty()) langs = Set.of(r.first("field_magazine_issue_es") != null ? "es" : "en");
        Set<String> langSet = langs;
        tests.add(a -> langSet.contains(String.valueOf(a.get("langcode"))));
        Set<String> types = r.values("type[]");
        if (!types.isEmpty()) tests.add(a -> types.contains(String.valueOf(a.get("type"))));
        addTermTest(tests, r.values("field_topics_1[]"), "topics");
        addTermTest(tests, r.values("field_steps_traditions_concepts[]"), "steps");
        addTermTest(tests, r.values("field_regions[]"), "regions");
        Set<String> issueIds = r.values("field_magazine_issue[]");
        if (!issueIds.isEmpty()) tests.add(a -> issueIds.contains(String.valueOf(a.get("issue"))));
        String esIssue = r.first("field_magazine_issue_es");
        if (esIssue != null) tests.add(a -> esIssue.trim().equals(String.valueOf(a.get("issue"))));
        String audio = r.first("field_audio_file_op");
        if (audio != null) {
            switch (audio.trim()) {
                case "empty" -> tests.add(a -> a.get("audio") == null);
                case "not empty" -> tests.add(a -> a.get("audio") != null);
                default -> throw new HttpError(400, "field_audio_file_op must be 'empty' or 'not empty'");
            }
        }
        LocalDate min = filterDate(r.first("field_publication_date[min]"));
        LocalDate max = filterDate(r.first("field_publication_date[max]"));
        if (min != null) tests.add(a -> !date(a).isBefore(min));
        if (max != null) tests.add(a -> !date(a).isAfter(max));
        String search = r.first("search");
        if (search != null && !search.isBlank()) {
            String needle = search.trim().toLowerCase(Locale.ROOT);
            tests.add(a -> (a.get("title") + " " + text((String) a.get("body"))).toLowerCase(Locale.ROOT).contains(needle));
        }

        Comparator<Map<String, Object>> order;
        String sortBy = r.first("sort_by");
        if (sortBy == null || sortBy.isBlank() || sortBy.equals("field_publication_date") || sortBy.equals("changed")) {
            order = Comparator.comparing(Content::date);
        } else if (sortBy.equals("title")) {
            order = Comparator.comparing(a -> String.valueOf(a.get("title")).toLowerCase(Locale.ROOT));
        } else if (sortBy.equals("nid")) {
            order = Comparator.comparing(a -> num(a.get("nid")));
        } else {
            throw new HttpError(400, "unknown sort_by: " + sortBy);
        }
        order = order.thenComparing(a -> num(a.get("nid")));
        String sortOrder = r.first("sort_order");
        if (sortOrder == null || sortOrder.isBlank() || sortOrder.equalsIgnoreCase("DESC")) {
            order = order.reversed();
        } else if (!sortOrder.equalsIgnoreCase("ASC")) {
            throw new HttpError(400, "sort_order must be ASC or DESC");
        }
        int page = page(r.first("page"));
        Predicate<Map<String, Object>> all = tests.stream().reduce(a -> true, Predicate::and);
        List<Map<String, Object>> hits = articles.values().stream().filter(all).sorted(order).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : slice(hits, page)) out.add(row(a, "body_1", r.origin()));
        return out;
    }

    private static void addTermTest(List<Predicate<Map<String, Object>>> tests, Set<String> ids, String field) {
        if (ids.isEmpty()) return;
        tests.add(a -> ((List<?>) a.get(field)).stream().anyMatch(t -> ids.contains(String.valueOf(t))));
    }

    private static LocalDate filterDate(String value) {
        if (value == null || value.isBlank()) return null;
        try {
            return LocalDate.parse(value.trim(), FILTER_DATE);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "date must be MM/dd/yyyy: " + value);
        }
    }

    private static LocalDate date(Map<String, Object> a) {
        return LocalDate.parse((String) a.get("publication_date"));
    }

    static String text(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ");
    }

    private static String abs(String origin, Object path) {
        return path == null ? null : origin + path;
    }

    String issueName(Map<String, Object> a) {
        Map<String, Object> names = issueNames.get(num(a.get("issue")));
        if (names == null) return null;
        Object name = names.get(a.get("langcode"));
        return String.valueOf(name != null ? name : names.get("en"));
    }

    /** One row of the content views; the body goes under bodyKey (body_1 in lists, body for one article). */
    Map<String, Object> row(Map<String, Object> a, String bodyKey, String origin) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", num(a.get("nid")));
        m.put("title", a.get("title"));
        m.put("field_subtitle", a.get("subtitle"));
        m.put("field_author_country", a.get("author_country"));
        m.put("field_author_name", a.get("author_name"));
        m.put("field_author_state", a.get("author_state"));
        m.put("field_author_city", a.get("author_city"));
        m.put("uid", "1");
        m.put(bodyKey, a.get("body"));
        m.put("changed", changed(a));
        m.put("type", a.get("type"));
        m.put("field_demographics", a.get("demographics"));
        m.put("field_event_directions", null);
        m.put("field_event_image", null);
        m.put("field_flashline", a.get("flashline"));
        m.put("field_hero_image", abs(origin, a.get("hero_image")));
        m.put("field_image", abs(origin, a.get("image")));
        m.put("field_in_every_issue", a.get("in_every_issue"));
        m.put("langcode", a.get("langcode"));
        m.put("field_event_location", null);
        m.put("field_magazine_issue", issueName(a));
        m.put("field_magazine_section", a.get("section"));
        m.put("field_origination", a.get("origination"));
        m.put("field_publication_date", a.get("publication_date"));
        m.put("field_audio", abs(origin, a.get("audio")));
        return m;
    }

    private static String changed(Map<String, Object> a) {
        return a.get("publication_date") + "T09:00:00+00:00";
    }

    /** GET /mobile/article/{id}: a list of one, or empty when there is no such article. */
    List<Object> single(String id, String origin) {
        Map<String, Object> a = article(id);
        List<Object> out = new ArrayList<>();
        if (a != null) out.add(row(a, "body", origin));
        return out;
    }

    // ---------------------------------------------------------------- node/{nid}

    /** GET node/{nid}?_format=json: entity form, every field a list. */
    Map<String, Object> node(String nid, String origin) {
        Map<String, Object> a = article(nid);
        if (a == null) throw new HttpError(404, "no such node: " + nid);
        int id = num(a.get("nid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", values(id));
        m.put("uuid", values(uuid("node", id)));
        m.put("langcode", values(a.get("langcode")));
        m.put("title", values(a.get("title")));
        m.put("field_subtitle", values(a.get("subtitle")));
        m.put("field_author_country", values(a.get("author_country")));
        m.put("field_author_name", values(a.get("author_name")));
        m.put("field_author_state", values(a.get("author_state")));
        m.put("field_author_city", values(a.get("author_city")));
        String body = (String) a.get("body");
        m.put("body", body == null ? List.of() : List.of(Map.of("value", body, "format", "basic_html",
                "processed", body.replace("src=\"/", "src=\"" + origin + "/"), "summary", "")));
        m.put("changed", values(changed(a)));
        m.put("field_publication_date", values(a.get("publication_date")));
        m.put("field_image", file(id * 10 + 1, a.get("image"), origin));
        m.put("field_audio_file", file(id * 10 + 2, a.get("audio"), origin));
        m.put("field_topics", termRefs(a.get("topics"), origin));
        m.put("field_steps_traditions_concepts", termRefs(a.get("steps"), origin));
        m.put("field_regions", termRefs(a.get("regions"), origin));
        m.put("field_magazine_issue", termRefs(List.of(a.get("issue")), origin));
        return m;
    }

    private static List<Object> values(Object v) {
        return v == null ? List.of() : List.of(Map.of("value", v));
    }

    private static String uuid(String kind, int id) {
        return UUID.nameUUIDFromBytes((kind + ":" + id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static List<Object> file(int fid, Object path, String origin) {
        if (path == null) return List.of();
        return List.of(Map.of("target_id", fid, "target_type", "file", "target_uuid", uuid("file", fid), "url", origin + path));
    }

    private static List<Object> termRefs(Object ids, String origin) {
        List<Object> out = new ArrayList<>();
        for (Object t : (List<?>) ids) {
            int tid = num(t);
            out.add(Map.of("target_id", tid, "target_type", "taxonomy_term", "target_uuid", uuid("term", tid),
                    "url", origin + "/taxonomy/term/" + tid));
        }
        return out;
    }

    /** GET /node/{nid} without _format: the page a shared link opens. */
    String nodePage(String nid) {
        Map<String, Object> a = article(nid);
        if (a == null) return null;
        return "<!DOCTYPE html>\n<!-- Stand-in article page (stubs/server). -->\n<html lang=\"" + a.get("langcode")
                + "\"><head><meta charset=\"utf-8\"><title>" + esc(a.get("title")) + "</title></head><body>\n<h1>"
                + esc(a.get("title")) + "</h1>\n<h2>" + esc(a.get("subtitle")) + "</h2>\n<p>" + esc(a.get("author_name"))
                + " &middot; " + a.get("publication_date") + "</p>\n" + a.get("body") + "\n</body></html>\n";
    }

    static String esc(Object o) {
        return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- issues, quotes, tags

    private Map<String, Object> issueRow(Map<String, Object> i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tid", num(i.get("tid")));
        m.put("title", i.get("title"));
        m.put("month_year", i.get("month_year"));
        m.put("subtitle", i.get("subtitle"));
        m.put("hero_thumbnail", i.get("hero"));
        m.put("hero_original", i.get("hero"));
        m.put("cover_thumbnail", i.get("cover"));
        m.put("cover_original", i.get("cover"));
        return m;
    }

    /** GET /mobile/issues?page=: newest first. */
    List<Object> issues(int page) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : slice(issues, page)) out.add(issueRow(i));
        return out;
    }

    /** GET mobile/issues/current: the newest issue, as a list of one. */
    List<Object> currentIssue() {
        return issues.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(issueRow(issues.get(0))));
    }

    private static Map<String, Object> quoteRow(Map<String, Object> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("nid", "title", "field_date", "body", "field_attribution", "field_links")) {
            m.put(k, q.get(k) == null ? "" : String.valueOf(q.get(k)));
        }
        return m;
    }

    /** GET /mobile/quotes?langcode=&page=: newest first. */
    List<Object> quotes(String langcode, int page) {
        String lang = langcode == null || langcode.isBlank() ? "en" : langcode.trim();
        List<Map<String, Object>> hits = quotes.stream()
                .filter(q -> lang.equals(q.get("langcode")))
                .sorted(Comparator.comparing((Map<String, Object> q) -> (String) q.get("field_date")).reversed())
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : slice(hits, page)) out.add(quoteRow(q));
        return out;
    }

    /** GET /mobile/quote/{id}: a list of one, or empty. */
    List<Object> quote(String id) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : quotes) if (id.equals(q.get("nid"))) out.add(quoteRow(q));
        return out;
    }

    /** GET /mobile/tags/{lang}: the four vocabularies, names in that language. */
    @SuppressWarnings("unchecked")
    List<Object> tags(String lang) {
        if (!lang.equals("en") && !lang.equals("es")) throw new HttpError(404, "no tags for language " + lang);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) tags.get("vocabularies")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) v.get("terms")) {
                list.add(Map.of("tid", String.valueOf(num(t.get("tid"))), "name", t.get(lang)));
            }
            out.add(Map.of("vocabulary", v.get("vocabulary"), "terms", list));
        }
        List<Object> issueTerms = new ArrayList<>();
        for (Map<String, Object> i : issues) {
            issueTerms.add(Map.of("tid", String.valueOf(num(i.get("tid"))), "name", i.get(lang.equals("es") ? "month_year_es" : "month_year")));
        }
        out.add(Map.of("vocabulary", "Magazine issue", "terms", issueTerms));
        return out;
    }

    /** Term names of an article's regions, comma-joined, in its language. */
    String regionNames(Map<String, Object> a) {
        List<String> names = new ArrayList<>();
        for (Object t : (List<?>) a.get("regions")) {
            Map<String, Object> term = terms.get(num(t));
            if (term != null) names.add(String.valueOf(term.get(a.get("langcode"))));
        }
        return String.join(", ", names);
    }
}
