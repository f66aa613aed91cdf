// Stand-in for the app's backend (Webservices) and its tracking host (TrackServices), which can't be had here.
// A small HTTP server on this machine (JDK com.sun.net.httpserver + Gson) that keeps its own state, seeded from
// stub-data.json beside this file, and serves every endpoint the app calls. Run: main([port]); tests: start(0).
package com.ellenia.direto.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    static final int PAGE_SIZE = 10;

    /** One request as the server received it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Headers headers;
        public final JsonObject body;

        Recorded(String method, String path, Headers headers, JsonObject body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private interface Route {
        JsonObject handle(Matcher path, Map<String, String> query, JsonObject body, Recorded request) throws Failure;
    }

    private final Gson gson = new Gson();
    private final Map<Pattern, Map<String, Route>> routes = new LinkedHashMap<>();
    private final JsonArray stores;
    private final JsonArray users;
    private final JsonArray orders;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> carts = new ConcurrentHashMap<>();
    private final List<String> passwordResets = new CopyOnWriteArrayList<>();
    private final List<JsonObject> pushTokens = new CopyOnWriteArrayList<>();
    private final List<Recorded> events = new CopyOnWriteArrayList<>();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("stub-data.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        stores = seed.getAsJsonArray("stores");
        users = seed.getAsJsonArray("users");
        orders = seed.getAsJsonArray("orders");

        route("POST", "brands/([^/]+)/stores/([^/]+)/push_tokens", this::registerPushToken);
        route("GET", "brands/([^/]+)/stores/([^/]+)/business_hours", this::businessHours);
        route("GET", "brands/([^/]+)/stores/([^/]+)/addresses", this::viableAddresses);
        route("GET", "brands/([^/]+)/stores/([^/]+)", this::store);
        route("PUT", "stores/([^/]+)/cart", this::syncCart);
        route("GET", "brands/([^/]+)/orders", this::orders);
        route("GET", "orders/([^/]+)", this::order);
        route("POST", "brands/([^/]+)/users", this::signUp);
        route("POST", "brands/([^/]+)/password_reset", this::resetPassword);
        route("POST", "events", this::track);
    }

    /** Starts a server on the loopback interface; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API and tracking server at " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Recorded> requests() {
        return requests;
    }

    public List<Recorded> events() {
        return events;
    }

    /** Registered push tokens: {brand, store_id, token}. */
    public List<JsonObject> pushTokens() {
        return pushTokens;
    }

    public List<String> passwordResets() {
        return passwordResets;
    }

    /** The cart items last synced by a user for a store, or null. */
    public JsonElement cart(long userId, long storeId) {
        return carts.get(userId + "/" + storeId);
    }

    /** Lets a test change the seeded state, e.g. remove a store's hours. */
    public JsonObject findStore(String encodedName) {
        for (JsonElement store : stores) {
            if (store.getAsJsonObject().get("encoded_name").getAsString().equals(encodedName)) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new session token for a seeded user, as a device that user signed up on holds it. */
    public String sessionToken(String brand, String email) {
        return session(userByEmail(brand, email)).getAsJsonObject("data").get("token").getAsString();
    }

    private void route(String method, String regex, Route route) {
        routes.computeIfAbsent(Pattern.compile("/" + regex), k -> new HashMap<>()).put(method, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = parseBody(raw, contentType);
            Headers headers = new Headers();
            headers.putAll(exchange.getRequestHeaders());
            Recorded request = new Recorded(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), headers, body);
            requests.add(request);
            answer = dispatch(request, parseForm(exchange.getRequestURI().getRawQuery()));
        } catch (Failure failure) {
            status = failure.status;
            answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", failure.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(Recorded request, Map<String, String> query) throws Failure {
        for (Map.Entry<Pattern, Map<String, Route>> entry : routes.entrySet()) {
            Matcher matcher = entry.getKey().matcher(request.path);
            if (matcher.matches()) {
                Route route = entry.getValue().get(request.method);
                if (route == null) throw new Failure(405, "method not allowed");
                return route.handle(matcher, query, request.body, request);
            }
        }
        throw new Failure(404, "no such endpoint");
    }

    private static JsonObject parseBody(String raw, String contentType) {
        if (raw.isEmpty()) return new JsonObject();
        if (contentType != null && contentType.startsWith("application/json")) {
            return JsonParser.parseString(raw).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        parseForm(raw).forEach(form::addProperty);
        return form;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    // region helpers

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String fold(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private JsonObject storeOf(String brand, String encodedName) throws Failure {
        JsonObject store = findStore(encodedName);
        if (store == null || !text(store, "brand").equals(brand)) throw new Failure(404, "unknown store");
        return store;
    }

    private JsonObject storeById(String id) throws Failure {
        for (JsonElement store : stores) {
            if (text(store.getAsJsonObject(), "id").equals(id)) return store.getAsJsonObject();
        }
        throw new Failure(404, "unknown store");
    }

    private JsonObject userOf(Recorded request) throws Failure {
        Long userId = null;
        for (String token : request.headers.getOrDefault("X-User-Token", Collections.emptyList())) {
            userId = tokens.get(token);
            if (userId != null) break;
        }
        if (userId == null) throw new Failure(401, "login required");
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("id").getAsLong() == userId) return user.getAsJsonObject();
        }
        throw new Failure(401, "login required");
    }

    private JsonObject userByEmail(String brand, String email) {
        for (JsonElement user : users) {
            JsonObject u = user.getAsJsonObject();
            if (text(u, "brand").equals(brand) && text(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The user's public fields and a new session token. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsLong());
        JsonObject publicUser = user.deepCopy();
        publicUser.remove("password");
        publicUser.remove("brand");
        publicUser.remove("addresses");
        JsonObject data = new JsonObject();
        data.add("user", publicUser);
        data.addProperty("token", token);
        return success(data);
    }

    /** The store's week with is_today / is_open_now worked out for the store's current local time. */
    private static JsonArray weekOf(JsonObject store) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(text(store, "timezone")));
        int today = now.getDayOfWeek().getValue();
        LocalTime time = now.toLocalTime();
        JsonArray week = new JsonArray();
        JsonArray hours = store.getAsJsonArray("business_hours");
        for (int i = 0; hours != null && i < hours.size(); i++) {
            JsonObject day = hours.get(i).getAsJsonObject().deepCopy();
            boolean isToday = day.get("weekday_id").getAsInt() == today;
            boolean dayOpen = false;
            JsonArray shifts = day.getAsJsonArray("shifts");
            for (int s = 0; s < shifts.size(); s++) {
                JsonObject shift = shifts.get(s).getAsJsonObject();
                LocalTime start = LocalTime.parse(text(shift, "start"));
                LocalTime end = LocalTime.parse(text(shift, "end"));
                boolean open = isToday && (end.isAfter(start)
                        ? !time.isBefore(start) && time.isBefore(end)
                        : !time.isBefore(start) || time.isBefore(end));
                dayOpen |= open;
                shift.addProperty("id", day.get("weekday_id").getAsInt() * 10 + s);
                shift.addProperty("is_open_now", open);
                shift.addProperty("start_pretty", text(shift, "start").replace(':', 'h'));
                shift.addProperty("end_pretty", text(shift, "end").replace(':', 'h'));
            }
            day.addProperty("id", day.get("weekday_id").getAsInt());
            day.addProperty("is_today", isToday);
            day.addProperty("is_open_now", dayOpen);
            day.addProperty("has_shift", shifts.size() > 0 ? "true" : "false");
            day.addProperty("has_2nd_shift", shifts.size() > 1);
            week.add(day);
        }
        return week;
    }

    /** The order with its delivery address taken from the user's address book. */
    private static JsonObject orderOf(JsonObject record, JsonObject user) {
        JsonObject order = record.getAsJsonObject("order").deepCopy();
        JsonElement addressId = order.remove("address_id");
        for (JsonElement address : user.getAsJsonArray("addresses")) {
            if (addressId != null && address.getAsJsonObject().get("id").equals(addressId)) order.add("address", address);
        }
        return order;
    }

    private static boolean delivers(JsonObject store, JsonObject address) {
        JsonObject area = store.getAsJsonObject("delivery_area");
        boolean sameCity = fold(text(store.getAsJsonObject("address"), "city")).equals(fold(text(address, "city")));
        for (JsonElement n : area.getAsJsonArray("neighborhoods")) {
            if (sameCity && fold(n.getAsString()).equals(fold(text(address, "neighborhood")))) return true;
        }
        for (JsonElement c : area.getAsJsonArray("cities")) {
            if (fold(c.getAsString()).equals(fold(text(address, "city")))) return true;
        }
        return false;
    }

    // endregion

    // region endpoints

    private JsonObject registerPushToken(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject store = storeById(path.group(2));
        if (!text(store, "brand").equals(path.group(1))) throw new Failure(404, "unknown store");
        String token = text(body, "token");
        if (token.isEmpty()) throw new Failure(422, "token missing");
        JsonObject record = new JsonObject();
        record.addProperty("brand", path.group(1));
        record.addProperty("store_id", store.get("id").getAsLong());
        record.addProperty("token", token);
        pushTokens.removeIf(t -> text(t, "token").equals(token));
        pushTokens.add(record);
        return success(null);
    }

    private JsonObject businessHours(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject data = new JsonObject();
        data.add("business_hours", weekOf(storeOf(path.group(1), path.group(2))));
        return success(data);
    }

    private JsonObject store(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject store = storeOf(path.group(1), path.group(2)).deepCopy();
        boolean open = false;
        for (JsonElement day : weekOf(store)) open |= day.getAsJsonObject().get("is_open_now").getAsBoolean();
        store.addProperty("is_open_now", open);
        store.remove("business_hours");
        store.remove("delivery_area");
        store.remove("timezone");
        store.remove("brand");
        JsonObject data = new JsonObject();
        data.add("store", store);
        return success(data);
    }

    private JsonObject viableAddresses(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject store = storeOf(path.group(1), path.group(2));
        JsonObject user = userOf(r);
        String filter = fold(query.getOrDefault("filter", ""));
        JsonArray viable = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            String haystack = fold(text(address, "street") + " " + text(address, "number") + " "
                    + text(address, "neighborhood") + " " + text(address, "city") + " " + text(address, "description"));
            if (delivers(store, address) && haystack.contains(filter)) {
                JsonObject copy = address.deepCopy();
                copy.addProperty("subtitle", text(address, "neighborhood") + ", " + text(address, "city"));
                copy.addProperty("stores_id", store.get("id").getAsLong());
                viable.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("addresses", viable);
        return success(data);
    }

    private JsonObject syncCart(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject user = userOf(r);
        JsonObject store = storeById(path.group(1));
        JsonElement items = body.get("items");
        carts.put(user.get("id").getAsLong() + "/" + store.get("id").getAsLong(), items == null ? JsonNull.INSTANCE : items);
        return success(null);
    }

    private JsonObject orders(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject user = userOf(r);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : orders) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("user_id").getAsLong() == user.get("id").getAsLong() && text(record, "brand").equals(path.group(1))) {
                mine.add(orderOf(record, user));
            }
        }
        mine.sort((a, b) -> text(b, "created").compareTo(text(a, "created")));
        JsonArray pageOrders = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) pageOrders.add(mine.get(i));
        JsonObject data = new JsonObject();
        data.add("orders", pageOrders);
        data.addProperty("has_more", from + PAGE_SIZE < mine.size());
        return success(data);
    }

    private JsonObject order(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject user = userOf(r);
        for (JsonElement element : orders) {
            JsonObject record = element.getAsJsonObject();
            if (text(record.getAsJsonObject("order"), "id").equals(path.group(1)) && record.get("user_id").getAsLong() == user.get("id").getAsLong()) {
                JsonObject order = orderOf(record, user);
                JsonObject data = new JsonObject();
                data.add("order", order);
                data.add("loyaltyprogramInfo", record.get("loyaltyprogramInfo"));
                return success(data);
            }
        }
        throw new Failure(404, "unknown order");
    }

    private JsonObject signUp(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        String brand = path.group(1);
        String name = text(body, "name").trim();
        String email = text(body, "email").trim();
        if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text(body, "password").length() < 6) {
            throw new Failure(422, "invalid fields");
        }
        if (userByEmail(brand, email) != null) throw new Failure(409, "e-mail already registered");
        long id = 1;
        for (JsonElement user : users) id = Math.max(id, user.getAsJsonObject().get("id").getAsLong() + 1);
        int space = name.indexOf(' ');
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("brand", brand);
        user.addProperty("email", email);
        user.addProperty("password", text(body, "password"));
        user.addProperty("first_name", space < 0 ? name : name.substring(0, space));
        user.addProperty("last_name", space < 0 ? "" : name.substring(space + 1).trim());
        user.addProperty("document", text(body, "document"));
        user.addProperty("telephone", text(body, "telephone"));
        user.addProperty("birthday", text(body, "birthday"));
        user.add("addresses", new JsonArray());
        users.add(user);
        return session(user);
    }

    private JsonObject resetPassword(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        JsonObject user = userByEmail(path.group(1), text(body, "email"));
        if (user == null) throw new Failure(404, "unknown e-mail");
        // a reset link would be mailed to this address
        passwordResets.add(text(user, "email"));
        return success(null);
    }

    private JsonObject track(Matcher path, Map<String, String> query, JsonObject body, Recorded r) throws Failure {
        if (text(body, "category").isEmpty() || text(body, "action").isEmpty()) throw new Failure(422, "event without category or action");
        events.add(r);
        return success(null);
    }

    // endregion
}
