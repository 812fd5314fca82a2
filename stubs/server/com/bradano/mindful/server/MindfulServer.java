/*
 * Stand-in for the app's server, which can't be had here: the REST API the app calls under
 * <host>/api/v1/ (webservices/apis/*), its footer pages and its media files. It keeps its users,
 * tokens, favourites and session reports in memory and builds every answer from them and from the
 * catalog the app ships itself (src/main/res/raw/sync.json). Media URLs written there under the
 * app's default host are given out on this server, which serves them as placeholders (Media).
 *
 * Alone: java -cp <classes>:<gson> com.bradano.mindful.server.MindfulServer [port] (0 = a free
 * one; -Dmindful.sync=<path> picks another sync.json). In a test: MindfulServer.start(0), then
 * baseUrl() and stop().
 */
package com.bradano.mindful.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

public class MindfulServer {

    public static final String DEFAULT_SYNC = "src/main/res/raw/sync.json";

    /**
     * The host the catalog's media URLs are written under; replaced by this server's own.
     */
    private static final String APP_HOST = "https://api.service.example/";
    private static final String API = "/api/v1/";
    private static final long TOKEN_TTL = 30L * 24 * 3600 * 1000;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

    /**
     * Fields counted by the completion, and the ask key of each one the app can ask for, in the
     * order the prompts come.
     */
    private static final String[] PROFILE_FIELDS = {"first_name", "name", "gender", "birth_year", "zip_code",
            "country", "profession", "business_sector", "objective", "frequency"};
    private static final String[][] ASK = {{"gender", "gender"}, {"objective", "objective"}, {"frequency", "frequency"},
            {"profession", "profession"}, {"business_sector", "sector"}, {"birth_year", "dob"}, {"zip_code", "zip"},
            {"country", "country"}};
    private static final Map<String, String> LISTS = Map.of("gender", "genders", "country", "countries",
            "profession", "professions", "business_sector", "business_sectors", "objective", "objectives",
            "frequency", "frequencies");
    private static final Set<String> TEXTS = Set.of("first_name", "name", "birth_year", "zip_code");
    private static final String[][] PAGES = {{"about", "about"}, {"terms", "terms"}, {"contact", "contact"},
            {"faq", "faq"}, {"legal", "legal"}, {"corporate_url", "corporate"}, {"fundation_url", "foundation"}};

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "mindful-server");
        thread.setDaemon(true);
        return thread;
    });
    private final String host;
    private final Media media;
    private final SecureRandom random = new SecureRandom();

    private final JsonObject catalog;
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> networkUsers = new HashMap<>();
    private final Map<String, Auth> tokens = new HashMap<>();
    private long lastExpiry;

    private static class User {
        String email;
        String salt;
        String hash;
        JsonObject fields = new JsonObject();
        final List<Event> events = new ArrayList<>();
        final Set<String> favorites = new LinkedHashSet<>();
    }

    /**
     * A start or an end of a catalog session, or the end of a free session (uuid null).
     */
    private record Event(String uuid, boolean end, Instant at, float mental, float physical, float emotional, float minutes) {
    }

    private record Auth(String token, String client, User user, long expiry) {
    }

    /**
     * status, a JSON body or null for none, and the credentials to send back or null.
     */
    private record Reply(int status, JsonElement body, Auth auth) {
    }

    public MindfulServer(int port, Path syncPath) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.catalog = localize(JsonParser.parseString(Files.readString(syncPath, StandardCharsets.UTF_8))).getAsJsonObject();
        this.media = new Media(syncPath.toAbsolutePath().getParent());
        index(programs, "programs");
        index(topics, "topics");
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    public static MindfulServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("mindful.sync", DEFAULT_SYNC)));
    }

    public static MindfulServer start(int port, Path syncPath) throws IOException {
        MindfulServer server = new MindfulServer(port, syncPath);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MindfulServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MindfulServer listening on port " + server.port() + ", API at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The API base the app takes as its base URL, ending with a slash.
     */
    public String baseUrl() {
        return host + API.substring(1);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // CATALOG

    private void index(Map<String, JsonObject> groups, String key) {
        for (JsonElement element : array(catalog, key)) {
            JsonObject group = element.getAsJsonObject();
            groups.put(group.get("uuid").getAsString(), group);
            for (JsonElement session : array(group, "sessions")) {
                sessions.putIfAbsent(session.getAsJsonObject().get("uuid").getAsString(), session.getAsJsonObject());
            }
        }
    }

    /**
     * Moves every URL under the app's default host onto this server.
     */
    private JsonElement localize(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith(APP_HOST)) {
            return new JsonPrimitive(host + element.getAsString().substring(APP_HOST.length()));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, localize(array.get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(localize(entry.getValue()));
            }
        }
        return element;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static float number(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsFloat() : 0;
    }

    private static JsonObject object(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            boolean read = method.equals("GET") || method.equals("HEAD");
            if (path.startsWith(API)) {
                Reply reply;
                try {
                    String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                    synchronized (this) {
                        reply = api(method, path.substring(API.length()), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                                exchange.getRequestHeaders());
                    }
                } catch (JsonParseException e) {
                    reply = errors(400, "malformed JSON");
                }
                send(exchange, reply);
            } else if (path.startsWith("/media/") && read) {
                media.serve(exchange, path);
            } else if (path.startsWith("/pages/") && method.equals("GET") && List.of(PAGES).stream().anyMatch(p -> path.equals("/pages/" + p[1]))) {
                byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(7)
                        + "</title></head><body><h1>" + path.substring(7) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
            } else {
                send(exchange, errors(404, "not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, errors(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        if (reply.auth() != null) {
            headers.set("X-Auth-Token", reply.auth().token());
            headers.set("X-Auth-Email", reply.auth().user().email);
            headers.set("X-Auth-Client", reply.auth().client());
            headers.set("X-Auth-Expiry", String.valueOf(reply.auth().expiry()));
        }
        if (reply.body() == null || reply.status() == 204) {
            exchange.sendResponseHeaders(reply.status(), -1);
            return;
        }
        byte[] bytes = reply.body().toString().getBytes(StandardCharsets.UTF_8);
        headers.set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body, null);
    }

    /**
     * {"errors":["message"]}, the shape Home, Library and Assessments read.
     */
    private static Reply errors(int status, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return new Reply(status, wrap("errors", list), null);
    }

    /**
     * {"errors":{"field":["message"], …}}, the shape of Profile.errors.
     */
    private static Reply fieldErrors(int status, Map<String, String> messages) {
        JsonObject fields = new JsonObject();
        messages.forEach((field, message) -> {
            JsonArray list = new JsonArray();
            list.add(message);
            fields.add(field, list);
        });
        return new Reply(status, wrap("errors", fields), null);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    // ROUTES

    private Reply api(String method, String route, JsonObject body, Headers headers) {
        String[] parts = route.split("/");
        User user = caller(headers);
        boolean needsUser = parts[0].equals("my") && !route.equals("my/homepage") || route.equals("sign_out")
                || route.endsWith("/end");
        if (needsUser && user == null) {
            return route.equals("my/profile") ? fieldErrors(401, Map.of("email", "is not signed in")) : errors(401, "not signed in");
        }
        switch (method + " " + route) {
            case "POST sign_in":
                return signIn(object(body, "user"));
            case "POST users":
                return signUp(object(body, "user"));
            case "POST users/facebook":
            case "POST users/linkedin":
                return signInWithNetwork(parts[1], body);
            case "POST reset_password":
                return users.containsKey(lower(string(body, "email"))) ? ok(new JsonObject())
                        : fieldErrors(404, Map.of("email", "is unknown"));
            case "GET sign_out":
                tokens.remove(headers.getFirst("x-auth-token"));
                return new Reply(204, null, null);
            case "GET my/profile":
                return ok(profile(user));
            case "PATCH my/profile":
                return patchProfile(user, object(body, "user"));
            case "GET my/homepage":
                return ok(home(user));
            case "GET my/library":
                JsonObject library = new JsonObject();
                library.add("history", history(user));
                library.add("favorites", favorites(user));
                return ok(library);
            case "POST my/favorites":
                String uuid = string(object(body, "session"), "uuid");
                if (!sessions.containsKey(uuid)) {
                    return errors(404, "unknown session");
                }
                user.favorites.add(uuid);
                return new Reply(201, null, null);
            case "GET my/assessments":
                return ok(wrap("assessments", assessments(user)));
            case "GET programs":
                return ok(wrap("programs", groups(programs, user)));
            case "GET sessions":
                return ok(wrap("topics", groups(topics, user)));
            case "GET footer_links":
                JsonObject links = new JsonObject();
                for (String[] page : PAGES) {
                    links.addProperty(page[0], host + "pages/" + page[1]);
                }
                return ok(wrap("footer_links", links));
            case "POST sessions/free_session/end":
                float minutes = number(object(body, "session"), "duration");
                user.events.add(new Event(null, true, Instant.now(), 0, 0, 0, minutes));
                return new Reply(204, null, null);
            default:
                break;
        }
        if (method.equals("DELETE") && parts.length == 3 && route.startsWith("my/favorites/")) {
            user.favorites.remove(parts[2]);
            return new Reply(204, null, null);
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("programs")) {
            return programs.containsKey(parts[1]) ? ok(group(programs.get(parts[1]), user)) : errors(404, "unknown program");
        }
        if (method.equals("POST") && parts[0].equals("sessions") && (parts.length == 2 || parts.length == 3)) {
            JsonObject session = sessions.get(parts[1]);
            if (session == null) {
                return errors(404, "unknown session");
            } else if (parts.length == 2) {
                return ok(session(session, user));
            } else if (parts[2].equals("start") || parts[2].equals("end")) {
                // A start sent while signed out is not anyone's.
                if (user != null) {
                    JsonObject report = object(body, "session");
                    boolean end = parts[2].equals("end");
                    user.events.add(new Event(parts[1], end, time(report), number(report, "mental"), number(report, "physical"),
                            number(report, "emotional"), end ? number(session, "duration") : 0));
                }
                return new Reply(204, null, null);
            }
        }
        return errors(404, "no route for " + method + " " + route);
    }

    // AUTHENTICATION

    /**
     * The user whose live credentials the request carries, or null.
     */
    private User caller(Headers headers) {
        Auth auth = tokens.get(String.valueOf(headers.getFirst("x-auth-token")));
        String email = headers.getFirst("x-auth-email");
        if (auth == null || email == null || !auth.client().equals(headers.getFirst("x-auth-client"))) {
            return null;
        }
        // The app sends the e-mail's UTF-8 bytes one per character.
        email = new String(email.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        if (!auth.user().email.equalsIgnoreCase(email) || auth.expiry() <= System.currentTimeMillis()) {
            return null;
        }
        return auth.user();
    }

    /**
     * A new token and client for the user, with an expiry above every one given before.
     */
    private Reply signedIn(int status, User user) {
        lastExpiry = Math.max(System.currentTimeMillis() + TOKEN_TTL, lastExpiry + 1);
        Auth auth = new Auth(randomId(24), randomId(12), user, lastExpiry);
        tokens.put(auth.token(), auth);
        return new Reply(status, profile(user), auth);
    }

    private Reply signIn(JsonObject credentials) {
        User user = users.get(lower(string(credentials, "email")));
        if (user == null || user.hash == null) {
            return fieldErrors(401, Map.of("email", "is unknown"));
        }
        if (!user.hash.equals(hash(user.salt, string(credentials, "password")))) {
            return fieldErrors(401, Map.of("password", "is incorrect"));
        }
        return signedIn(200, user);
    }

    private Reply signUp(JsonObject form) {
        String email = string(form, "email");
        String password = string(form, "password");
        Map<String, String> problems = new LinkedHashMap<>();
        if (email == null || email.isBlank()) {
            problems.put("email", "can't be blank");
        } else if (!email.matches("[\\x21-\\x7e&&[^@]]+@[\\x21-\\x7e&&[^@]]+\\.[A-Za-z]{2,}")) {
            // Non-ASCII addresses are refused too: the app could not send them back in a header.
            problems.put("email", "is invalid");
        } else if (users.containsKey(lower(email))) {
            problems.put("email", "has already been taken");
        }
        if (password == null || password.length() < 6) {
            problems.put("password", "is too short (minimum is 6 characters)");
        }
        if (!problems.isEmpty()) {
            return fieldErrors(422, problems);
        }
        User user = new User();
        user.email = email.trim();
        user.salt = randomId(12);
        user.hash = hash(user.salt, password);
        for (String field : new String[]{"first_name", "name"}) {
            String value = string(form, field);
            if (value != null && !value.isBlank()) {
                user.fields.addProperty(field, value.trim());
            }
        }
        user.fields.addProperty("opt_in", form.has("opt_in") && form.get("opt_in").getAsBoolean());
        users.put(lower(email), user);
        return signedIn(201, user);
    }

    /**
     * The access token is taken as the user's identity on that network; no provider is asked.
     */
    private Reply signInWithNetwork(String network, JsonObject body) {
        String token = string(body, "oauth_access_token");
        if (token == null || token.isBlank()) {
            return fieldErrors(401, Map.of("email", "has no access token"));
        }
        User user = networkUsers.get(network + ":" + token);
        if (user == null) {
            user = new User();
            user.email = network + "-" + hash("", token).substring(0, 12) + "@users.invalid";
            user.fields.addProperty("opt_in", body.has("opt_in") && body.get("opt_in").getAsBoolean());
            networkUsers.put(network + ":" + token, user);
            users.put(lower(user.email), user);
            return signedIn(201, user);
        }
        return signedIn(200, user);
    }

    private String randomId(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lower(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    // PROFILE

    private JsonObject profile(User user) {
        JsonObject profile = user.fields.deepCopy();
        profile.addProperty("email", user.email);
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            filled += isFilled(profile, field) ? 1 : 0;
        }
        profile.addProperty("completion", filled / (float) PROFILE_FIELDS.length);
        JsonArray ask = new JsonArray();
        for (String[] item : ASK) {
            if (!isFilled(profile, item[0])) {
                ask.add(item[1]);
            }
        }
        profile.add("ask", ask);
        int count = 0;
        float time = 0;
        for (Event event : user.events) {
            if (event.end()) {
                count++;
                time += event.minutes();
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("total_count", count);
        stats.addProperty("total_time", time);
        stats.addProperty("average_time", count == 0 ? 0 : time / count);
        profile.add("stats", stats);
        return profile;
    }

    private static boolean isFilled(JsonObject profile, String field) {
        JsonElement value = profile.get(field);
        return value != null && !value.isJsonNull() && !(value.isJsonPrimitive() && value.getAsString().isBlank());
    }

    /**
     * Text fields are stored as sent; a list field takes the catalog entry of the given name.
     */
    private Reply patchProfile(User user, JsonObject changes) {
        JsonObject fields = user.fields.deepCopy();
        for (Map.Entry<String, JsonElement> change : (changes == null ? new JsonObject() : changes).entrySet()) {
            String field = change.getKey();
            JsonElement value = change.getValue();
            if (value.isJsonNull()) {
                fields.remove(field);
            } else if (TEXTS.contains(field)) {
                fields.addProperty(field, value.getAsString().trim());
            } else if (field.equals("opt_in")) {
                fields.addProperty(field, value.getAsBoolean());
            } else if (LISTS.containsKey(field)) {
                JsonObject entry = null;
                for (JsonElement item : array(catalog, LISTS.get(field))) {
                    if (value.getAsString().equals(string(item.getAsJsonObject(), "name"))) {
                        entry = new JsonObject();
                        entry.addProperty("name", string(item.getAsJsonObject(), "name"));
                        entry.addProperty("title", string(item.getAsJsonObject(), "title"));
                    }
                }
                if (entry == null) {
                    return fieldErrors(422, Map.of(field, "is not included in the list"));
                }
                fields.add(field, entry);
            }
        }
        user.fields = fields;
        return ok(profile(user));
    }

    // SESSIONS

    /**
     * A catalog session as the caller sees it: favourite count, own favourite and progress flags.
     */
    private JsonObject session(JsonObject session, User user) {
        JsonObject result = session.deepCopy();
        String uuid = string(session, "uuid");
        result.addProperty("favorites", users.values().stream().filter(u -> u.favorites.contains(uuid)).count());
        result.addProperty("is_favorite", user != null && user.favorites.contains(uuid));
        Instant started = null;
        Instant ended = null;
        for (Event event : user == null ? List.<Event>of() : user.events) {
            if (uuid.equals(event.uuid())) {
                if (event.end() && (ended == null || event.at().isAfter(ended))) {
                    ended = event.at();
                } else if (!event.end() && (started == null || event.at().isAfter(started))) {
                    started = event.at();
                }
            }
        }
        result.addProperty("is_finished", ended != null);
        result.addProperty("is_active", started != null && (ended == null || started.isAfter(ended)));
        return result;
    }

    /**
     * A topic or program with its sessions as the caller sees them.
     */
    private JsonObject group(JsonObject group, User user) {
        JsonObject result = group.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement session : array(group, "sessions")) {
            list.add(session(session.getAsJsonObject(), user));
        }
        result.add("sessions", list);
        result.addProperty("sessions_count", list.size());
        return result;
    }

    private JsonArray groups(Map<String, JsonObject> groups, User user) {
        JsonArray list = new JsonArray();
        groups.values().forEach(group -> list.add(group(group, user)));
        return list;
    }

    /**
     * The sessions the user started or ended, each once, the latest first.
     */
    private JsonArray history(User user) {
        List<Event> events = new ArrayList<>(user.events);
        Collections.reverse(events);
        events.sort(Comparator.comparing(Event::at).reversed());
        Set<String> seen = new HashSet<>();
        JsonArray list = new JsonArray();
        for (Event event : events) {
            if (event.uuid() != null && seen.add(event.uuid())) {
                list.add(session(sessions.get(event.uuid()), user));
            }
        }
        return list;
    }

    /**
     * The user's favourites, the latest added first.
     */
    private JsonArray favorites(User user) {
        List<String> uuids = new ArrayList<>(user.favorites);
        Collections.reverse(uuids);
        JsonArray list = new JsonArray();
        uuids.forEach(uuid -> list.add(session(sessions.get(uuid), user)));
        return list;
    }

    // HOMEPAGE

    private JsonObject home(User user) {
        JsonObject home = new JsonObject();
        home.addProperty("connected", tokens.values().stream().filter(a -> a.expiry() > System.currentTimeMillis())
                .map(Auth::user).distinct().count());
        JsonArray suggest = new JsonArray();
        sessions.values().stream()
                .filter(s -> !(s.has("archived") && s.get("archived").getAsBoolean()))
                .map(s -> session(s, user))
                .filter(s -> !s.get("is_finished").getAsBoolean())
                .sorted(Comparator.comparing(s -> user == null && "private".equals(string(s, "access_level"))))
                .limit(10)
                .forEach(suggest::add);
        home.add("cards", cards(suggest));
        home.add("suggest", suggest);
        JsonArray list = groups(topics, user);
        list.addAll(groups(programs, user));
        home.add("topics", list);
        home.add("favorites", user == null ? new JsonArray() : favorites(user));
        home.add("history", user == null ? new JsonArray() : history(user));
        return home;
    }

    /**
     * One card of each kind, built from the catalog and the caller's suggestions.
     */
    private JsonArray cards(JsonArray suggest) {
        JsonArray cards = new JsonArray();
        if (!suggest.isEmpty()) {
            JsonObject session = suggest.get(0).getAsJsonObject();
            JsonObject card = card("session", string(session, "title"), string(session, "image"));
            for (String field : new String[]{"uuid", "duration", "environment", "access_level", "url"}) {
                card.add(field, session.get(field));
            }
            cards.add(card);
        }
        for (String kind : new String[]{"program", "topic"}) {
            for (JsonObject group : (kind.equals("program") ? programs : topics).values()) {
                JsonObject card = card(kind, string(group, "title"), string(group, "icon"));
                card.addProperty("uuid", string(group, "uuid"));
                card.addProperty("cta", string(group, "subtitle"));
                cards.add(card);
            }
        }
        JsonObject program = programs.values().stream().findFirst().orElse(null);
        if (program != null) {
            // The tutorial is the first session of the first program.
            JsonObject first = array(program, "sessions").isEmpty() ? null : array(program, "sessions").get(0).getAsJsonObject();
            if (first != null) {
                JsonObject audio = card("audio", string(first, "title"), string(first, "image"));
                audio.addProperty("url", string(first, "url"));
                audio.addProperty("duration", (int) number(first, "duration"));
                cards.add(audio);
            }
            JsonObject coach = object(program, "coach");
            if (coach != null) {
                cards.add(card("quote", string(coach, "text"), string(coach, "image")));
                JsonObject link = card("link", string(coach, "name"), string(coach, "image"));
                link.addProperty("url", string(coach, "url") != null ? string(coach, "url") : host + "pages/about");
                link.addProperty("cta", string(program, "title"));
                cards.add(link);
            }
            JsonObject video = card("video", string(program, "title"), string(program, "icon"));
            video.addProperty("url", host + "media/programs/" + string(program, "uuid") + "/video.mp4");
            cards.add(video);
        }
        return cards;
    }

    private static JsonObject card(String kind, String title, String image) {
        JsonObject card = new JsonObject();
        card.addProperty("kind", kind);
        card.addProperty("title", title);
        card.addProperty("image", image);
        return card;
    }

    // ASSESSMENTS

    /**
     * Mean scores per UTC day of the last week, per ISO week (Monday) of the last five and per
     * month of the last twelve, each dated at the start of its period, ascending.
     */
    private JsonObject assessments(User user) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonObject group = new JsonObject();
        group.add("weekly", points(user, day -> day, today.minusDays(6)));
        group.add("monthly", points(user, day -> day.with(DayOfWeek.MONDAY), today.with(DayOfWeek.MONDAY).minusWeeks(4)));
        group.add("yearly", points(user, day -> day.withDayOfMonth(1), today.withDayOfMonth(1).minusMonths(11)));
        return group;
    }

    private static JsonArray points(User user, UnaryOperator<LocalDate> period, LocalDate from) {
        TreeMap<LocalDate, float[]> sums = new TreeMap<>();
        for (Event event : user.events) {
            LocalDate start = period.apply(event.at().atZone(ZoneOffset.UTC).toLocalDate());
            if (event.end() && event.uuid() != null && !start.isBefore(from)) {
                float[] sum = sums.computeIfAbsent(start, key -> new float[4]);
                sum[0] += event.mental();
                sum[1] += event.physical();
                sum[2] += event.emotional();
                sum[3]++;
            }
        }
        JsonArray points = new JsonArray();
        sums.forEach((start, sum) -> {
            JsonObject point = new JsonObject();
            point.addProperty("date", start.atStartOfDay(ZoneOffset.UTC).toInstant().toString());
            point.addProperty("mental", Math.round(sum[0] / sum[3] * 100) / 100f);
            point.addProperty("physical", Math.round(sum[1] / sum[3] * 100) / 100f);
            point.addProperty("emotional", Math.round(sum[2] / sum[3] * 100) / 100f);
            points.add(point);
        });
        return points;
    }

    /**
     * The report's timestamp ("yyyy-MM-dd'T'HH:mm:ss+0000"), or now when it has none.
     */
    private static Instant time(JsonObject report) {
        String stamp = string(report, "timestamp");
        try {
            return stamp == null ? Instant.now() : OffsetDateTime.parse(stamp, STAMP).toInstant();
        } catch (DateTimeParseException e) {
            return Instant.now();
        }
    }
}
