/*
 * Stand-in for the app's catalogue server, for local runs and tests only (not the real service).
 * Answers are computed from the request and the data set in stubs/catalogue-server/data: catalogue lists,
 * search, suggestions, home pages, keywords, the splash config JSON, WAV tones generated from each ringtone's
 * tone column, subscription endpoints (users in memory, no purchase is ever valid: a purchase to register is refused
 * with 516, as the store here issues none); posts and download pings
 * are recorded in memory (GET /_recorded). Listens on 127.0.0.1 only, never connects out. JDK 17 only.
 * Run from the project root: java stubs/catalogue-server/src/com/welmevan/funny/collections/stub/CatalogueServer.java [port]
 * Tests: CatalogueServer s = CatalogueServer.start(0); s.baseUrl(); s.stop(). Data: -Dcatalogue.data=DIR.
 */
package com.welmevan.funny.collections.stub;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.Normalizer;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

public final class CatalogueServer {
    private static final Set<String> ENDPOINTS = Set.of("statistic", "categories", "collection", "ringtones",
            "ringtrends", "ringtopdown", "ringtopnew", "suggestion", "defaultrings", "download", "feedback",
            "requirering", "getoriginstorage", "country", "users", "signin", "purchaseinfo", "getsubcription",
            "cancelsubcription", "purchase", "_recorded");
    private static final Pattern AUDIO = Pattern.compile("(.+)\\.(wav|mp3)"),
            NOTE = Pattern.compile("([A-G])([#b]?)(\\d)"), RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final int RATE = 22050, HOME_PAGE = 10, DEFAULT_LIMIT = 40;

    /** One row of ringtones.tsv. */
    private record Ring(String id, String name, List<String> cats, List<String> tags, int durMs, long created,
                        boolean vip, String tone, int noteMs) {}

    /** One HTTP answer. */
    private record Reply(int code, String type, byte[] body, Map<String, String> headers) {}

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Ring> rings = new ArrayList<>();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final List<Map<String, String>> collections, config;
    private final Map<String, Integer> keywords = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> wavs = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> recorded = new CopyOnWriteArrayList<>();
    private volatile boolean log;

    private CatalogueServer(int port, Path data) throws IOException {
        for (Map<String, String> r : tsv(data.resolve("ringtones.tsv"))) {
            rings.add(new Ring(r.get("id"), r.get("name"), list(r.get("categories")), list(r.get("hashtags")),
                    num(r.get("durationMs"), 3000), LocalDate.parse(r.get("created")).atStartOfDay()
                    .toInstant(ZoneOffset.UTC).toEpochMilli(), "1".equals(r.get("vip")), r.get("tone"),
                    num(r.get("noteMs"), 250)));
            downloads.put(r.get("id"), num(r.get("downloads"), 0));
        }
        for (Map<String, String> r : tsv(data.resolve("categories.tsv"))) categories.put(r.get("id"), r.get("name"));
        for (Map<String, String> r : tsv(data.resolve("keywords.tsv"))) keywords.put(r.get("keyword"), num(r.get("count"), 0));
        collections = tsv(data.resolve("collections.tsv"));
        config = tsv(data.resolve("config.tsv"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "catalogue-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the default data folder. */
    public static CatalogueServer start(int port) throws IOException {
        return start(port, dataDir());
    }

    public static CatalogueServer start(int port, Path dataDir) throws IOException {
        return new CatalogueServer(port, dataDir);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        CatalogueServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.log = true;
        System.out.println("catalogue-server listening on " + s.baseUrl());
    }

    private static Path dataDir() {
        String p = System.getProperty("catalogue.data", System.getenv().getOrDefault("CATALOGUE_DATA", ""));
        if (!p.isEmpty()) return Path.of(p);
        for (String c : new String[] {"stubs/catalogue-server/data", "data", "../data"})
            if (Files.isRegularFile(Path.of(c, "ringtones.tsv"))) return Path.of(c);
        throw new IllegalStateException("catalogue data folder not found: run from the project root or set -Dcatalogue.data");
    }

    // --- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try { r = route(ex); } catch (RuntimeException e) { r = json(500, m("message", "stand-in error: " + e, "status", "500")); }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", r.type());
        r.headers().forEach(h::set);
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(r.body().length));
            ex.sendResponseHeaders(r.code(), -1);
        } else {
            ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            try (OutputStream o = ex.getResponseBody()) { o.write(r.body()); }
        }
        ex.close();
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code());
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Headers in = ex.getRequestHeaders();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String base = "http://" + Optional.ofNullable(in.getFirst("Host")).orElse("127.0.0.1:" + port()) + "/";
        List<String> segs = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toList();
        String last = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
        Matcher am = AUDIO.matcher(last);
        if (am.matches()) return audio(am.group(1), in.getFirst("Range"));
        if (last.endsWith("gz_data.json")) return ok(configJson(base));
        if (segs.isEmpty()) return ok(m("message", "catalogue-server stand-in", "status", "200", "endpoints", new TreeSet<>(ENDPOINTS)));
        int i = 0;
        while (i < segs.size() && !ENDPOINTS.contains(segs.get(i))) i++;
        if (i == segs.size()) return json(404, m("message", "no such path", "status", "404"));
        List<String> rest = segs.subList(i + 1, segs.size());
        String text = searchText(q);
        switch (segs.get(i)) {
            case "categories": {
                List<Object> data = new ArrayList<>();
                categories.forEach((id, name) -> data.add(m("id", id, "name", name, "url", null)));
                return ok(m("data", data, "message", "ok", "status", "200", "statusCode", "200"));
            }
            case "ringtones": {
                String cat = q.getOrDefault("cat", "");
                if (!cat.isEmpty() && !categories.containsKey(cat)) return ok(notFound("category " + cat));
                List<Ring> l = rings.stream().filter(r -> (cat.isEmpty() || r.cats().contains(cat)) && matches(r, text))
                        .sorted(order(q.get("order"), text)).toList();
                countSearch(text, l);
                return ok(page(l, q, "none"));
            }
            case "ringtrends": return ok(page(sorted(trend()), q, "trends"));
            case "ringtopdown": return ok(page(sorted(byDownloads().reversed()), q, "topdown"));
            case "ringtopnew": return ok(page(sorted(byCreated().reversed()), q, "new"));
            case "collection": {
                String tag = q.getOrDefault("tag", text).replace("#", "").trim();
                if (!tag.isEmpty()) {
                    List<Ring> l = collectionRings(tag);
                    return ok(l == null ? notFound("collection " + tag) : page(l, q, "none"));
                }
                String type = q.getOrDefault("type", "");
                List<Object> data = collections.stream().filter(c -> type.isEmpty() || list(c.get("types")).contains(type))
                        .map(c -> m("id", c.get("id"), "name", c.get("name"), "ntfTitle", c.get("ntfTitle"),
                                "hashtag", c.get("hashtag"), "url", null, "collType", num(c.get("collType"), 0)))
                        .collect(Collectors.toList());
                return ok(m("data", data, "message", "ok", "status", "200"));
            }
            case "suggestion": {
                String cat = q.getOrDefault("cat", "");
                if (!cat.isEmpty()) {  // the RingtoneResponse-shaped variant (q + cat + page)
                    List<Ring> l = rings.stream().filter(r -> r.cats().contains(cat) && matches(r, text))
                            .sorted(order(null, text)).toList();
                    return ok(page(l, q, "none"));
                }
                return ok(suggestions(text, q));
            }
            case "statistic": {
                String type = q.getOrDefault("type", "keyword");
                List<String> words;
                if (type.equals("hashtag") || type.equals("collection")) {
                    words = collections.stream().map(c -> c.get("hashtag")).toList();
                } else synchronized (keywords) {
                    words = keywords.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                            .map(Map.Entry::getKey).limit("true".equalsIgnoreCase(q.get("topkey")) ? 10 : 25).toList();
                }
                return ok(m("data", List.of(m("id", type, "keyword", String.join(",", words))), "message", "ok", "status", "200"));
            }
            case "defaultrings": {  // home list: page N of HOME_PAGE ringtones (or offset/limit), pageId = next page, 0 after the last
                int size = Math.max(1, num(q.get("limit"), HOME_PAGE)), pg = Math.max(0, num(q.get("page"), 0));
                int off = q.containsKey("offset") ? Math.max(0, num(q.get("offset"), 0)) : pg * size;
                List<Object> data = new ArrayList<>();
                for (int k = off; k < Math.min(rings.size(), off + size); k++) data.add(ringMap(rings.get(k), k, "none"));
                boolean more = off + size < rings.size();
                return ok(m("data", data, "message", data.isEmpty() ? "no more ringtones" : "ok",
                        "pageId", String.valueOf(more ? pg + 1 : 0), "status", "200", "hasnext", more));
            }
            case "download": {  // download-done ping: download/<id>?type=down[&datatype=..]
                String id = rest.isEmpty() ? q.getOrDefault("id", "") : rest.get(0);
                if (ring(id) == null) return ok(notFound("ringtone " + id));
                int n = downloads.merge(id, 1, Integer::sum);
                record("download", method, q, body);
                return ok(m("message", "ok", "status", "200", "id", id, "type", q.getOrDefault("type", "down"), "downloads", n));
            }
            case "feedback":
            case "requirering": {
                if (!method.equals("POST")) return json(405, m("message", "POST only", "status", "405"));
                int n = record(segs.get(i), method, q, body);
                return ok(m("message", "received", "status", "200", "id", n));
            }
            case "getoriginstorage": {
                String c = q.getOrDefault("country", "OT").toUpperCase(Locale.ROOT);
                return ok(m("lang", "en_" + c, "folderSupport", "", "storageOrigin", base, "storageNCVN", base));
            }
            case "country": return new Reply(200, "text/plain; charset=utf-8", country(q, in).getBytes(StandardCharsets.UTF_8), Map.of());
            case "_recorded": {
                List<Map<String, Object>> snap = new ArrayList<>(recorded);
                if ("true".equals(q.get("clear"))) recorded.removeAll(snap);
                return ok(m("message", "ok", "status", "200", "downloads", new TreeMap<>(downloads),
                        "users", new ArrayList<>(users.values()), "data", snap));
            }
            default: return subscription(segs.get(i), method, in, q, body);
        }
    }

    // --- catalogue

    private Ring ring(String id) {
        return rings.stream().filter(r -> r.id().equals(id)).findFirst().orElse(null);
    }

    private List<Ring> sorted(Comparator<Ring> c) { return rings.stream().sorted(c).toList(); }

    private Comparator<Ring> byDownloads() { return Comparator.comparingInt(r -> downloads.getOrDefault(r.id(), 0)); }

    private static Comparator<Ring> byCreated() { return Comparator.comparingLong(Ring::created); }

    /** Trending: downloads per day of age, counted from the newest ringtone of the data set. */
    private Comparator<Ring> trend() {
        long newest = rings.stream().mapToLong(Ring::created).max().orElse(0);
        return Comparator.comparingDouble(r -> -downloads.getOrDefault(r.id(), 0) / (7.0 + (newest - r.created()) / 86_400_000.0));
    }

    /** order = field_dir as the app sends it (downDate_desc); without it: relevance to the text, then downloads. */
    private Comparator<Ring> order(String o, String text) {
        String f = o == null ? "" : o.toLowerCase(Locale.ROOT);
        Comparator<Ring> c = f.startsWith("down") ? byDownloads() : f.startsWith("name") ? Comparator.comparing(Ring::name)
                : f.contains("date") || f.startsWith("new") ? byCreated() : null;
        if (c != null) return f.endsWith("_asc") ? c : c.reversed();
        String t = norm(text);
        return Comparator.<Ring>comparingInt(r -> norm(r.name()).startsWith(t) ? 0 : norm(r.name()).contains(t) ? 1 : 2)
                .thenComparing(byDownloads().reversed());
    }

    /** Every word of the text must occur in the name, a category name or a hashtag. */
    private boolean matches(Ring r, String text) {
        String hay = norm(r.name() + " " + r.cats().stream().map(c -> categories.getOrDefault(c, "")).collect(Collectors.joining(" "))
                + " " + String.join(" ", r.tags()) + (r.vip() ? " premiumringtones vip" : ""));
        return Arrays.stream(norm(text).split("\\s+")).allMatch(hay::contains);
    }

    private void countSearch(String text, List<Ring> found) {
        String t = norm(text).trim();
        if (t.length() >= 2 && !found.isEmpty()) keywords.merge(t, 1, Integer::sum);
    }

    /** Ringtones of a collection hashtag (or id, or a top-list tag); null when unknown. */
    private List<Ring> collectionRings(String tag) {
        switch (tag.toLowerCase(Locale.ROOT)) {
            case "trending": return sorted(trend());
            case "topnew": case "newringtone": return sorted(byCreated().reversed());
            case "topdown": case "downworldwide": return sorted(byDownloads().reversed());
            default:
        }
        Map<String, String> c = collections.stream().filter(x -> x.get("hashtag").equalsIgnoreCase(tag) || x.get("id").equals(tag))
                .findFirst().orElse(null);
        if (c == null) return null;
        String h = c.get("hashtag");
        return rings.stream().filter(r -> r.tags().contains(h) || (h.equals("premiumringtones") && r.vip()))
                .sorted(byDownloads().reversed()).toList();
    }

    private Map<String, Object> suggestions(String text, Map<String, String> q) {
        String t = norm(text).trim();
        List<Object[]> found = new ArrayList<>();  // {name, searchkey, type, id, time}
        if (!t.isEmpty()) {
            for (Map<String, String> c : collections)
                if (norm(c.get("name")).contains(t) || c.get("hashtag").contains(t.replace(" ", "")))
                    found.add(new Object[] {c.get("name"), c.get("hashtag"), "collection", c.get("id"), 0L});
            categories.forEach((id, name) -> { if (norm(name).contains(t)) found.add(new Object[] {name, id, "category", id, 0L}); });
            for (Ring r : rings)
                if (norm(r.name()).contains(t)) found.add(new Object[] {r.name(), r.name(), "keyword", r.id(), r.created()});
            synchronized (keywords) {
                for (String k : keywords.keySet()) if (norm(k).contains(t)) found.add(new Object[] {k, k, "keyword", null, 0L});
            }
        }
        found.sort(Comparator.comparingInt(o -> norm((String) o[0]).startsWith(t) ? 0 : 1));
        Set<String> seen = new HashSet<>();
        List<Object[]> uniq = found.stream().filter(o -> seen.add(norm((String) o[0]))).toList();
        int off = Math.max(0, num(q.get("offset"), 0)), lim = Math.max(1, num(q.get("limit"), 10));
        List<Object> data = new ArrayList<>();
        for (int k = off; k < Math.min(uniq.size(), off + lim); k++) {
            Object[] o = uniq.get(k);
            data.add(m("index", k, "id", o[3], "name", o[0], "searchkey", o[1], "type", o[2], "time", o[4]));
        }
        return m("data", data, "message", "ok", "status", "200");
    }

    /** RingtoneResponse / CategoryJson envelope of one offset/limit page. */
    private Map<String, Object> page(List<Ring> all, Map<String, String> q, String hometype) {
        int off = Math.max(0, num(q.get("offset"), 0)), lim = Math.max(1, Math.min(200, num(q.get("limit"), DEFAULT_LIMIT)));
        List<Object> data = new ArrayList<>();
        for (int k = off; k < Math.min(all.size(), off + lim); k++) data.add(ringMap(all.get(k), k, hometype));
        return m("message", "ok", "status", "200", "statusCode", "200", "type", hometype, "hasnext", off + data.size() < all.size(),
                "nextoffset", off + data.size(), "total", all.size(), "data", data);
    }

    /** The app's list envelope for an unknown id: HTTP 200 (the app retries other hosts on non-2xx), status 404, no data. */
    private static Map<String, Object> notFound(String what) {
        return m("message", "not found: " + what, "status", "404", "statusCode", "404", "hasnext", false, "nextoffset", 0,
                "data", List.of());
    }

    private Map<String, Object> ringMap(Ring r, int index, String hometype) {
        String audio = "audio/" + r.id() + ".wav";  // relative: the app prefixes its storage URL
        return m("id", r.id(), "name", r.name(), "url", audio, "path", audio, "onlineRing", 1, "isOnline", 1, "index", index,
                "favorite", 0, "duration", r.durMs(), "createdDate", r.created(), "hometype", hometype,
                "isVip", r.vip() ? 1 : 0, "categories", String.join(",", r.cats()));
    }

    /** Splash config: commonInfo from config.tsv ({base} = this server) + ServerInfo (default list per country). */
    private Map<String, Object> configJson(String base) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (Map<String, String> row : config) {
            String v = row.get("value").replace("{base}", base);
            info.put(row.get("key"), v.matches("true|false") ? (Object) Boolean.valueOf(v) : v.matches("-?\\d+") ? (Object) Long.valueOf(v)
                    : v.startsWith("[") ? list(v.substring(1, v.length() - 1)) : v);
        }
        List<Object> top = sorted(byDownloads().reversed()).stream().limit(HOME_PAGE)
                .map(r -> m("id", r.id(), "name", r.name(), "path", "audio/" + r.id() + ".wav", "hometype", "none"))
                .collect(Collectors.toList());
        List<Object> server = List.of(m("country", "OT", "pageId", "0", "ringtones", top));
        return m("commonInfo", info, "ServerInfo", server, "serverInfo", server);
    }

    /** ?country=, else the region of Accept-Language (fr-FR), else US. */
    private static String country(Map<String, String> q, Headers in) {
        String al = Optional.ofNullable(in.getFirst("Accept-Language")).orElse("");
        return q.getOrDefault("country", al.matches("[a-zA-Z]{2}[-_][a-zA-Z]{2}.*") ? al.substring(3, 5) : "US").toUpperCase(Locale.ROOT);
    }

    // --- subscription server (no purchase is valid)

    private Reply subscription(String ep, String method, Headers in, Map<String, String> q, String body) {
        String email = Optional.ofNullable(in.getFirst("email")).orElse(field(body, "email"));
        String mobile = Optional.ofNullable(in.getFirst("mobileid")).orElse(field(body, "mobileId"));
        String key = email.isEmpty() ? mobile : email;
        Map<String, Object> inactive = m("sku", field(body, "sku"), "purchaseToken", field(body, "purchaseToken"),
                "isEntitlementActive", false, "willRenew", false, "activeUntilMillisec", 0, "paymentState", 0,
                "autoResumeTimeMillis", 0, "cancelReason", "", "orderId", "", "startTimeMillis", 0);
        switch (ep) {
            case "users":
                if (method.equals("DELETE")) {
                    boolean gone = !key.isEmpty() && users.remove(key) != null;
                    return ok(m("message", gone ? "user deleted" : "user not found", "status", gone ? 200 : 404));
                }
                boolean known = users.containsKey(key);
                return ok(m("message", known ? "user exists" : "user not found", "status", known ? 200 : 404));
            case "signin":
                users.put(key, m("email", email, "mobileId", mobile, "packageName", field(body, "packageName"), "since", System.currentTimeMillis()));
                return ok(m("message", "signed in, no active subscription", "status", 200, "data", inactive));
            case "purchaseinfo":
                return ok(m("message", "no active subscription", "status", 404,
                        "data", users.containsKey(key) ? inactive : null));
            case "purchase":  // the store here issues no purchase, so every token is unknown: refused with 516
                record(ep, method, q, body);
                return json(516, m("message", "no such purchase at the store", "status", 516));
            default:  // getsubcription, cancelsubcription
                record(ep, method, q, body);
                return ok(m("message", "purchase not valid on the stand-in", "status", 404, "data", inactive));
        }
    }

    private int record(String kind, String method, Map<String, String> q, String body) {
        recorded.add(m("kind", kind, "method", method, "query", new TreeMap<>(q), "body", body, "time", System.currentTimeMillis()));
        return recorded.size();
    }

    // --- audio

    private Reply audio(String id, String range) {
        Ring r = ring(id);
        if (r == null) return new Reply(404, "text/plain; charset=utf-8", ("no audio " + id).getBytes(StandardCharsets.UTF_8), Map.of());
        byte[] b = wavs.computeIfAbsent(id, k -> wav(r));
        Matcher mm = RANGE.matcher(range == null ? "" : range);
        if (mm.matches()) {
            int from = Integer.parseInt(mm.group(1)), to = Math.min(b.length - 1, num(mm.group(2), b.length - 1));
            if (from >= b.length || from > to)
                return new Reply(416, "text/plain", new byte[0], Map.of("Content-Range", "bytes */" + b.length));
            return new Reply(206, "audio/x-wav", Arrays.copyOfRange(b, from, to + 1),
                    Map.of("Accept-Ranges", "bytes", "Content-Range", "bytes " + from + "-" + to + "/" + b.length));
        }
        return new Reply(200, "audio/x-wav", b, Map.of("Accept-Ranges", "bytes"));
    }

    /** 16-bit mono PCM WAV: the ringtone's notes (chords averaged) looped over durationMs, with 10 ms fades. */
    private static byte[] wav(Ring r) {
        int n = (int) ((long) RATE * r.durMs() / 1000), note = Math.max(1, RATE * r.noteMs() / 1000), fade = RATE / 100;
        double[][] steps = Arrays.stream(r.tone().split("-"))
                .map(s -> Arrays.stream(s.split("\\+")).mapToDouble(CatalogueServer::freq).toArray()).toArray(double[][]::new);
        ByteBuffer bb = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            double[] f = steps[(i / note) % steps.length];
            int p = i % note;
            double env = Math.min(1.0, Math.min(p, Math.min(note - p, n - i)) / (double) fade), s = 0;
            for (double x : f) if (x > 0) s += Math.sin(2 * Math.PI * x * i / RATE);
            bb.putShort((short) Math.round(s / f.length * env * 0.6 * 32767));
        }
        return bb.array();
    }

    /** "A4", "F#3", "Bb5", a number in Hz, or "R" (rest = 0). */
    private static double freq(String s) {
        s = s.trim();
        if (s.isEmpty() || s.equalsIgnoreCase("R")) return 0;
        if (Character.isDigit(s.charAt(0))) return Double.parseDouble(s);
        Matcher mm = NOTE.matcher(s);
        if (!mm.matches()) throw new IllegalArgumentException("bad note " + s);
        int semi = "C D EF G A B".indexOf(mm.group(1)) + (mm.group(2).equals("#") ? 1 : mm.group(2).equals("b") ? -1 : 0);
        return 440 * Math.pow(2, (12 * (Integer.parseInt(mm.group(3)) + 1) + semi - 69) / 12.0);
    }

    // --- small helpers: TSV, query, JSON

    private static List<Map<String, String>> tsv(Path p) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] c = line.split("\t", -1);
            if (head == null) { head = c; continue; }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i].trim(), i < c.length ? c[i].trim() : "");
            rows.add(row);
        }
        return rows;
    }

    private static List<String> list(String s) {
        return s == null ? List.of() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    private static int num(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return d; }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) q.putIfAbsent(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** q as typed; the suggestion call URL-encodes it once more before Retrofit does, so undo that too. */
    private static String searchText(Map<String, String> q) {
        String t = q.getOrDefault("q", "");
        return (t.contains("+") || t.matches(".*%[0-9A-Fa-f]{2}.*") ? dec(t) : t).replace("#", "").trim();
    }

    /** Lower case without accents, for matching. */
    private static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** A flat string member of a JSON body ("" when absent), JSON escapes undone. */
    private static String field(String json, String key) {
        Matcher mm = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!mm.find()) return "";
        return Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(mm.group(1)).replaceAll(e -> Matcher.quoteReplacement(
                e.group(1).length() == 5 ? String.valueOf((char) Integer.parseInt(e.group(1).substring(1), 16))
                        : e.group(1).equals("n") ? "\n" : e.group(1).equals("t") ? "\t" : e.group(1)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Reply ok(Object v) { return json(200, v); }

    private static Reply json(int code, Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return new Reply(code, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) sb.append("null");
        else if (v instanceof Number || v instanceof Boolean) sb.append(v);
        else if (v instanceof Map<?, ?> map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sb.append(sep);
                sep = ",";
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object o : c) { sb.append(sep); sep = ","; write(sb, o); }
            sb.append(']');
        } else quote(sb, v.toString());
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
