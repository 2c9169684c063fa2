/*
 * Stand-in for the app's backend hosts, which cannot be reached here: the content API
 * (get.tvapp.example, put.tvapp.example), the banner carousel (banner-api.example), the ad service
 * (ads.example, ads.adnetwork.example, ads.oneaxcess.com), the configuration host
 * (streamco-config.example: RabbitMQ settings and remote-config values), the country look-up
 * (ip-api.com) and the public-IP answer (bot.whatismyipaddress.com). stubs/hosts points those
 * names at this machine. Data comes from stubs/data.json.
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80, one handler for both, routed by path (and by
 * the Host header for "/"). Favourites, watch later and like/dislike state are kept per user in
 * memory while it runs; reset() reloads the data file and forgets them.
 */
public class ReplacementServer {

    private static final Gson GSON = new Gson();
    private static ReplacementServer running;

    private final List<String> hits = new ArrayList<>();
    private JsonObject data;
    /** user -> entries {uid, content, title, description}, for "favourite" and "watchlater". */
    private final Map<String, Map<String, List<JsonObject>>> lists = new HashMap<>();
    /** user + "|" + content -> {likes, dislikes}. */
    private final Map<String, JsonObject> stats = new HashMap<>();
    private int nextEntry;
    /** Requests whose hit contains this text get no answer, as a network failure (null = none). */
    private String failing;
    /** Requests whose hit contains this text are answered with an empty list (null = none). */
    private String emptying;

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized ReplacementServer start() throws Exception {
        if (running == null) {
            ReplacementServer server = new ReplacementServer();
            server.reset();
            server.listen();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Replacement server on 127.0.0.1:443 (https) and :80 (http)");
        Thread.currentThread().join();
    }

    private void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("stubs.keystorePassword", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stubs/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        for (HttpServer server : Arrays.asList(https, http)) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
    }

    // ---- state for tests ----

    /** Every request so far, as host + path + "?" + raw query (e.g. "ads.example/impression?ad=ad-1"). */
    public synchronized List<String> hits() {
        return new ArrayList<>(hits);
    }

    /** Content ids in the user's favourites, in the order they were added. */
    public synchronized List<String> favourites(String user) {
        return contentIds(entries("favourite", user));
    }

    /** Content ids in the user's watch later list, in the order they were added. */
    public synchronized List<String> watchLater(String user) {
        return contentIds(entries("watchlater", user));
    }

    /** Sets what getuserstatsinfobyuserandcontent answers for this user and content (null = not voted). */
    public synchronized void setStats(String user, String content, Integer likes, Integer dislikes) {
        JsonObject o = new JsonObject();
        o.addProperty("likes", likes);
        o.addProperty("dislikes", dislikes);
        stats.put(user + "|" + content, o);
    }

    /** From now on, requests whose hit contains part are dropped unanswered; null answers all again. */
    public synchronized void failRequests(String part) {
        failing = part;
    }

    /** From now on, requests whose hit contains part are answered with an empty list; null answers all again. */
    public synchronized void answerEmpty(String part) {
        emptying = part;
    }

    /** The remote-config values that /remoteconfig.json answers; tests may change them. */
    public synchronized JsonObject remoteConfig() {
        return data.getAsJsonObject("remoteconfig");
    }

    /** The broker settings that /RabiitMq/mqHostConn.json answers; tests may change them. */
    public synchronized JsonObject mq() {
        return data.getAsJsonObject("mq");
    }

    /** Reloads the data file and forgets hits, failing and emptied requests, favourites, watch later and likes. */
    public synchronized void reset() throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("stubs.data", "stubs/data.json")), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, JsonObject.class);
        }
        hits.clear();
        failing = null;
        emptying = null;
        lists.clear();
        stats.clear();
        nextEntry = 0;
        for (String list : Arrays.asList("favourite", "watchlater")) {
            JsonObject seed = data.getAsJsonObject(list.equals("favourite") ? "favourites" : "watchlater");
            for (String user : seed.keySet()) {
                for (JsonElement content : seed.getAsJsonArray(user)) {
                    addEntry(list, user, content.getAsString(), null, null);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("userstats")) {
            JsonObject s = e.getAsJsonObject();
            setStats(s.get("user").getAsString(), s.get("content").getAsString(), s.get("likes").getAsInt(), s.get("dislikes").getAsInt());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) {
        try (HttpExchange ex = exchange) {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Object answer;
            try {
                synchronized (this) {
                    String hit = host + path + (rawQuery == null ? "" : "?" + rawQuery);
                    hits.add(hit);
                    if (failing != null && hit.contains(failing)) {
                        return;
                    }
                    answer = emptying != null && hit.contains(emptying) ? new JsonArray()
                            : answer(ex.getRequestMethod(), host, path, query(rawQuery), new String(body, StandardCharsets.UTF_8),
                            ex.getRemoteAddress().getAddress().getHostAddress());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
                return;
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String text = answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : answer.toString();
            String type = answer instanceof JsonElement ? "application/json" : text.startsWith("<") ? "application/xml" : "text/plain";
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return q;
    }

    private static String p(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null ? null : values.get(0);
    }

    private Object answer(String method, String host, String path, Map<String, List<String>> q, String body, String caller) {
        switch (path) {
            // hosts of their own
            case "/":
                return host.equals("bot.whatismyipaddress.com") ? caller : null;
            case "/json": {
                JsonObject country = data.getAsJsonObject("countries").getAsJsonObject(caller);
                // A caller address not listed under countries gets an empty object here, unlike
                // ip-api.com, whose answers carry a status field and report a failure for reserved
                // addresses such as loopback.
                return country == null ? new JsonObject() : country.deepCopy();
            }
            case "/prod/":
                return data.get("carousel");
            case "/banner":
                return adXml(host);
            case "/impression":
            case "/clicktracking":
                return new JsonObject();
            case "/RabiitMq/mqHostConn.json":
                return data.get("mq");
            case "/remoteconfig.json":
                return data.get("remoteconfig");
            case "/getmobileBanner":
                return data.get("promobanner");

            // users, favourites, watch later, likes
            case "/userloginapp":
                return login(p(query(body), "email"), p(query(body), "password"));
            case "/forgotpassword": {
                return userByEmail(p(q, "email")) != null ? result("yes", null) : result("", "404");
            }
            case "/getfavoritebyuser":
                return page(entries("favourite", p(q, "user")).stream().map(this::entryOut), q);
            case "/getwatchlaterbyuser":
                return page(entries("watchlater", p(q, "user")).stream().map(this::entryOut), q);
            case "/favourite":
            case "/watchlater":
                return changeList(method, path.substring(1), body);
            case "/getuserstatsinfobyuserandcontent": {
                JsonObject s = stats.get(p(q, "user") + "|" + p(q, "content"));
                return list(s == null ? Stream.empty() : Stream.of(s.deepCopy()));
            }

            // channels
            case "/getchannel":
                return page(channels(q).sorted(Comparator.comparing((JsonObject c) -> s(c, "date")).reversed()).map(this::channelOut), q);
            case "/gettopchannel":
                return page(channels(q).sorted(Comparator.comparingInt((JsonObject c) -> -channelViews(c))).map(this::channelOut), q);
            case "/getchannelbyasc":
                return page(channels(q).sorted(BY_TITLE).map(this::channelOut), q);
            case "/getchannelbydesc":
                return page(channels(q).sorted(BY_TITLE.reversed()).map(this::channelOut), q);
            case "/getfeaturedchannel":
                return list(channels(q).filter(c -> c.get("featured").getAsBoolean()).map(this::channelOut));
            case "/searchchannel":
                return page(channels(q).filter(c -> matches(p(q, "words"), c)).sorted(BY_TITLE).map(this::channelOut), q);
            case "/getchannelsocialbychannel":
                return list(objects("social").filter(o -> s(o, "channel").equals(p(q, "channel"))).map(o -> {
                    JsonObject link = new JsonObject();
                    link.addProperty("socialtype", s(o, "socialtype"));
                    link.addProperty("url", s(o, "url"));
                    return link;
                }));
            case "/getplaylistbychannel":
                return page(objects("playlists").filter(o -> s(o, "channel").equals(p(q, "channel"))).map(o -> {
                    JsonObject pl = new JsonObject();
                    for (String key : Arrays.asList("uid", "title", "description")) pl.addProperty(key, s(o, key));
                    pl.addProperty("count", o.getAsJsonArray("content").size());
                    return pl;
                }), q);

            // content
            case "/getcontentbyid":
                return list(objects("content").filter(c -> s(c, "uid").equals(p(q, "content"))).map(this::contentOut));
            case "/getcontentlatest":
                return page(content(q, "type").sorted(LATEST).map(this::contentOut), q);
            case "/getcontentbyasc":
                return page(content(q, "type").sorted(BY_TITLE).map(this::contentOut), q);
            case "/getcontentbydesc":
                return page(content(q, "type").sorted(BY_TITLE.reversed()).map(this::contentOut), q);
            case "/gettrendsbycontenttype":
                return page(content(q, "contenttype").sorted(TRENDING).map(this::contentOut), q);
            case "/getcontentbychannels": {
                Set<String> wanted = new HashSet<>(q.getOrDefault("channel", new ArrayList<>()));
                return page(content(q, "conttype").filter(c -> wanted.contains(s(c, "channel"))).sorted(LATEST).map(this::contentOut), q);
            }
            case "/getcontentbychannel":
                return page(content(q, "type").filter(c -> s(c, "channel").equals(p(q, "channel"))).sorted(LATEST).map(this::contentOut), q);
            case "/getchannelcontent":
                return page(content(q, null).filter(c -> s(c, "channel").equals(p(q, "channel")) && !s(c, "type").equals("Live"))
                        .sorted(LATEST).map(this::contentOut), q);
            case "/searchwithtypenew":
                return page(content(q, "type").filter(c -> matches(p(q, "words"), c)).sorted(LATEST).map(this::contentOut), q);
            case "/search":
                return page(content(q, null).filter(c -> s(c, "type").equals("Videos") && matches(p(q, "words"), c)).sorted(LATEST).map(this::contentOut), q);
            case "/searchmvwithtype":
                return page(content(q, "type").filter(c -> matches(p(q, "words"), c)).sorted(TRENDING).map(this::contentOut), q);
            case "/getplaylistcontent": {
                JsonObject pl = objects("playlists").filter(o -> s(o, "uid").equals(p(q, "playlist"))).findFirst().orElse(null);
                List<String> ids = pl == null ? new ArrayList<>() : contentIds(pl.getAsJsonArray("content"));
                return page(ids.stream().map(this::contentById).filter(c -> c != null && adultOk(c, q)).map(this::contentOut), q);
            }
            case "/gettagbytype":
                return list(objects("categories").filter(o -> typeIs(s(o, "type"), p(q, "type"))).map(o -> {
                    JsonObject cat = new JsonObject();
                    cat.addProperty("uid", s(o, "uid"));
                    cat.addProperty("name", s(o, "name"));
                    return cat;
                }));
            case "/getsearchtags":
                return page(objects("searchtags"), q);
            case "/getpromotionalbannerbytypeandslugwithstatus":
                return page(objects("promotions").filter(o -> s(o, "slug").equals(p(q, "slug")) && s(o, "type").equals(p(q, "type"))
                        && s(o, "status").equals(p(q, "status"))).map(o -> {
                    JsonObject c = contentById(s(o, "uid"));
                    JsonObject f = new JsonObject();
                    f.addProperty("uid", s(o, "uid"));
                    f.addProperty("title", c == null ? null : s(c, "title"));
                    return f;
                }), q);
            default:
                return null;
        }
    }

    // ---- content and channels ----

    private static final Comparator<JsonObject> BY_TITLE = Comparator.comparing((JsonObject o) -> s(o, "title").toLowerCase());
    private static final Comparator<JsonObject> LATEST = Comparator.comparing((JsonObject o) -> s(o, "date")).reversed();
    private static final Comparator<JsonObject> TRENDING = Comparator.comparingInt((JsonObject o) -> -o.get("views").getAsInt());

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Stream<JsonObject> objects(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out.stream();
    }

    /** "0" hides 18+ items; "1" or no value shows all. */
    private static boolean adultOk(JsonObject o, Map<String, List<String>> q) {
        return !"0".equals(p(q, "is18plus")) || o.get("is18plus").getAsInt() == 0;
    }

    /** A type as the data names it ("Live") against a requested type id or name; an empty request or a "YOUR_..." placeholder matches all. */
    private boolean typeIs(String name, String wanted) {
        if (wanted == null || wanted.isEmpty() || wanted.startsWith("YOUR_")) return true;
        JsonElement id = data.getAsJsonObject("types").get(name);
        return name.equalsIgnoreCase(wanted) || (id != null && id.getAsString().equals(wanted));
    }

    private Stream<JsonObject> content(Map<String, List<String>> q, String typeParam) {
        String type = typeParam == null ? null : p(q, typeParam);
        return objects("content").filter(c -> adultOk(c, q) && typeIs(s(c, "type"), type));
    }

    private JsonObject contentById(String uid) {
        return objects("content").filter(c -> s(c, "uid").equals(uid)).findFirst().orElse(null);
    }

    private Stream<JsonObject> channels(Map<String, List<String>> q) {
        return objects("channels").filter(c -> adultOk(c, q));
    }

    private int channelViews(JsonObject channel) {
        return objects("content").filter(c -> s(c, "channel").equals(s(channel, "uid"))).mapToInt(c -> c.get("views").getAsInt()).sum();
    }

    /** Any typed word (case-insensitive) equal to, or the start of, a word of the title, keywords or tags. */
    private static boolean matches(String words, JsonObject o) {
        List<String> typed = tokens(words);
        if (typed.isEmpty()) return true;
        StringBuilder text = new StringBuilder(s(o, "title"));
        for (String key : Arrays.asList("keywords", "tags")) {
            if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) text.append(' ').append(e.getAsString());
        }
        List<String> own = tokens(text.toString());
        Predicate<String> hit = w -> own.stream().anyMatch(t -> t.equals(w) || (w.length() >= 3 && t.startsWith(w)));
        return typed.stream().anyMatch(hit);
    }

    private static List<String> tokens(String text) {
        if (text == null) return new ArrayList<>();
        return Arrays.stream(text.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    /** A content item as HomeContentModel reads it: type as its id, the channel's name, content = uid. */
    private JsonObject contentOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("type", data.getAsJsonObject("types").get(s(c, "type")).getAsString());
        o.addProperty("content", s(c, "uid"));
        objects("channels").filter(ch -> s(ch, "uid").equals(s(c, "channel"))).findFirst()
                .ifPresent(ch -> o.addProperty("channelname", s(ch, "title")));
        return o;
    }

    /** A channel as ChannelsModel reads it: lives = 1 when it has live content, videos = its other items. */
    private JsonObject channelOut(JsonObject ch) {
        JsonObject o = ch.deepCopy();
        List<JsonObject> own = objects("content").filter(c -> s(c, "channel").equals(s(ch, "uid"))).collect(Collectors.toList());
        o.addProperty("lives", own.stream().anyMatch(c -> s(c, "type").equals("Live")) ? 1 : 0);
        o.addProperty("videos", (int) own.stream().filter(c -> !s(c, "type").equals("Live")).count());
        return o;
    }

    /** One page (from, size; defaults 0, 10); an empty page is a list of one object with no title. */
    private static JsonArray page(Stream<JsonObject> items, Map<String, List<String>> q) {
        int from = number(p(q, "from"), 0);
        int size = number(p(q, "size"), 10);
        return list(items.skip(from).limit(size));
    }

    private static int number(String value, int otherwise) {
        return value == null || !value.matches("\\d+") ? otherwise : Integer.parseInt(value);
    }

    private static JsonArray list(Stream<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        if (out.size() == 0) out.add(new JsonObject());
        return out;
    }

    // ---- users and their lists ----

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String key : Arrays.asList("uid", "username", "email", "picurl")) o.addProperty(key, s(u, key));
        return o;
    }

    private JsonObject userByEmail(String email) {
        return objects("users").filter(u -> s(u, "email").equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
    }

    private JsonObject login(String email, String password) {
        JsonObject user = userByEmail(email);
        if (user != null && s(user, "password").equals(password)) return publicUser(user);
        JsonObject o = new JsonObject();
        o.addProperty("error", user == null ? "Email is not registered" : "Wrong password");
        return o;
    }

    private static JsonArray result(String success, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (error != null) o.addProperty("error", error);
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    private List<JsonObject> entries(String list, String user) {
        return lists.computeIfAbsent(list, k -> new LinkedHashMap<>()).computeIfAbsent(String.valueOf(user), k -> new ArrayList<>());
    }

    private static List<String> contentIds(Iterable<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(item instanceof JsonObject ? s((JsonObject) item, "content") : ((JsonElement) item).getAsString());
        }
        return ids;
    }

    private void addEntry(String list, String user, String content, String title, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", list + "-" + (++nextEntry));
        entry.addProperty("content", content);
        entry.addProperty("title", title);
        entry.addProperty("description", description);
        entries(list, user).add(entry);
    }

    /** The content item with uid = the entry's id (what the delete sends back) and content = the content id. */
    private JsonObject entryOut(JsonObject entry) {
        JsonObject c = contentById(s(entry, "content"));
        JsonObject o = c == null ? entry.deepCopy() : contentOut(c);
        o.addProperty("uid", s(entry, "uid"));
        return o;
    }

    /** POST adds [{content, user, title, description, ...}]; DELETE removes [{uid}] (the entry's id). */
    private JsonArray changeList(String method, String list, String body) {
        JsonArray items = GSON.fromJson(body, JsonArray.class);
        JsonObject item = items == null || items.size() == 0 ? new JsonObject() : items.get(0).getAsJsonObject();
        if (method.equals("DELETE")) {
            for (List<JsonObject> entries : lists.getOrDefault(list, new HashMap<>()).values()) {
                if (entries.removeIf(e -> s(e, "uid").equals(s(item, "uid")))) return result("yes", null);
            }
            return result("", "304");
        }
        String user = s(item, "user");
        String content = s(item, "content");
        if (user.isEmpty() || content.isEmpty()) return result("", "304");
        if (entries(list, user).stream().anyMatch(e -> s(e, "content").equals(content))) return result("", "302");
        addEntry(list, user, content, s(item, "title"), s(item, "description"));
        return result("yes", null);
    }

    // ---- ads ----

    /** The ad banner XML (BannerXmlParser / BannerXmlModel); its tracking URLs point back at the host asked. */
    private String adXml(String host) {
        StringBuilder xml = new StringBuilder("<Banner>");
        objects("ads").forEach(ad -> xml.append("<Ad>")
                .append(element("Type", s(ad, "type")))
                .append(element("src_image", s(ad, "image")))
                .append(element("Position", s(ad, "position")))
                .append(element("Impression", "https://" + host + "/impression?ad=" + s(ad, "id")))
                .append(element("ClickTracking", "https://" + host + "/clicktracking?ad=" + s(ad, "id")))
                .append(element("ClickThrough", s(ad, "clickthrough")))
                .append("</Ad>"));
        return xml.append("</Banner>").toString();
    }

    private static String element(String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }
}
