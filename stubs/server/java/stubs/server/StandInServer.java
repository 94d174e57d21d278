// Stands in for the app's REST server, which cannot be had: the HTTP side (routes under /api/, the
// reply envelope, the app-version check and the bearer token) and the main that starts it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start: main(port), or new StandInServer(0).start() in a test and read port() / baseUrl(). Every
 * call is handled on the server's one dispatcher thread, so the state needs no locks.
 */
public final class StandInServer {

    /** A request as the handlers see it: query, JSON body, the caller (for authorized routes). */
    record Call(Map<String, String> query, JsonObject body, Store.Account user, int utcOffset) {
        String s(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() ? e.getAsString() : query.get(key);
        }

        int i(String key, int otherwise) {
            String v = s(key);
            return v == null || v.isBlank() ? otherwise : (int) Double.parseDouble(v);
        }

        boolean has(String key) { return s(key) != null; }
    }

    /** Ends a call with these "code : message" entries (HTTP 200). */
    static final class Fail extends RuntimeException {
        final String[] codes;

        Fail(String... codes) {
            super(codes[0]);
            this.codes = codes;
        }
    }

    interface Handler { Map<String, Object> handle(Call call) throws Exception; }

    private record Route(boolean authorized, Handler handler) {}

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile int minMajorVersion = 100;

    public StandInServer(int port) throws IOException {
        this(port, Path.of(System.getProperty("standin.lots", "stubs/server/lots.json")));
    }

    public StandInServer(int port, Path lotsFile) throws IOException {
        store = new Store(lotsFile);
        AccountCalls account = new AccountCalls(store);
        ParkingCalls parking = new ParkingCalls(store);
        HostedPaymentPage page = new HostedPaymentPage(store);
        open("POST Account/SignUp", account::signUp);
        open("POST Account/VerifyPhone", account::verifyPhone);
        open("POST Account/ResendVerifyPhone", account::resendVerifyPhone);
        open("POST Account/Login", account::login);
        open("PUT Account/ChangePhone", account::changePhone);
        open("GET Account/PasswordResetCode", account::passwordResetCode);
        open("PUT Account/PasswordReset", account::passwordReset);
        authorized("GET Account", account::account);
        authorized("PUT Account/Vehicle", account::vehicle);
        authorized("PUT Account/CreditCard", account::creditCard);
        authorized("PUT Account/ChangeEmail", account::changeEmail);
        authorized("GET Account/Hash", page::hash);
        authorized("GET Lots/GetLot", parking::getLot);
        authorized("GET Lots/GetMapLots", parking::getMapLots);
        authorized("POST Parking/Quote", parking::quote);
        authorized("POST Parking/Purchase", parking::purchase);
        authorized("PUT Parking/SetPurchaseVehicle", parking::setPurchaseVehicle);
        authorized("GET Parking/PurchaseHistory", parking::purchaseHistory);
        authorized("POST Parking/PurchaseHistoryReport", parking::purchaseHistoryReport);
        authorized("GET Parking/Permissions", parking::permissions);
        authorized("GET Parking/eStaffParking", parking::eStaffParking);
        authorized("POST Gate/CanOpen", c -> parking.gate(c, false));
        authorized("POST Gate/Open", c -> parking.gate(c, true));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/HostedPayment", page);
        http.createContext("/db/", this::database);
    }

    /**
     * The lot-name search data as a Realtime Database serves it over REST (GET /db/<path>.json,
     * the system property firebase.database.url being <root>/db): node "lotnames", one child per
     * lot number with its names, city and ez code; the search name is the upper-case lot name.
     */
    private void database(HttpExchange x) throws IOException {
        Map<String, Object> lotnames = new LinkedHashMap<>();
        for (Store.LotEntry e : store.lots) {
            Map<String, Object> lot = new LinkedHashMap<>();
            lot.put("hangTagName", e.Lot.getDisplayName());
            lot.put("normalizedHangTagName", e.Lot.getDisplayName().toUpperCase(java.util.Locale.US));
            lot.put("ezCode", e.Lot.getEzCode());
            lot.put("city", e.Lot.getCityName());
            lot.put("fullName", e.Lot.getFullName());
            lotnames.put(e.Lot.getLotId(), lot);
        }
        Object node = Map.of("lotnames", lotnames);
        // Only the path chooses the node in this stub; the query string is never read, so Realtime
        // Database REST parameters such as orderBy, equalTo, limitToFirst, shallow or auth, which
        // the real service uses to filter, trim or authorize the reply, have no effect. The HTTP
        // method is ignored too, so a PUT, PATCH or DELETE just reads here, where the real
        // database would write or remove data.
        for (String key : x.getRequestURI().getPath().substring("/db/".length()).replaceAll("\\.json$", "").split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        send(x, 200, "application/json", gson.toJson(node));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("HangTag stand-in server: " + server.baseUrl()
                + "  (hosted card page: " + server.root() + "/HostedPayment)");
        Thread.currentThread().join();
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public String root() { return "http://127.0.0.1:" + port(); }

    /** The base URL for the app's Retrofit (system property hangtag.api.url). */
    public String baseUrl() { return root() + "/api/"; }

    /** Calls from an app whose major version is below this answer 012. */
    public void setMinMajorVersion(int version) { minMajorVersion = version; }

    /** The last phone-verification or password-reset code sent to this email (the server logs it too). */
    public String lastCode(String email) {
        return store.lastCodes.get(Store.key(email));
    }

    static Map<String, Object> reply(String... codes) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ResponseCode", new ArrayList<>(Arrays.asList(codes)));
        r.put("Warnings", new ArrayList<String>()); // the app reads Warnings without a null check
        return r;
    }

    static Map<String, Object> ok() { return reply("000 : OK"); }

    @SuppressWarnings("unchecked")
    static void warn(Map<String, Object> reply, String warning) { ((List<String>) reply.get("Warnings")).add(warning); }

    private void open(String route, Handler h) { routes.put(route, new Route(false, h)); }

    private void authorized(String route, Handler h) { routes.put(route, new Route(true, h)); }

    private void api(HttpExchange x) throws IOException {
        int status = 200;
        Map<String, Object> reply;
        try {
            Map<String, String> query = form(x.getRequestURI().getRawQuery());
            String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Route route = routes.get(x.getRequestMethod() + " " + x.getRequestURI().getPath().substring("/api/".length()));
            JsonObject version = body.has("AppVersion") ? body.getAsJsonObject("AppVersion") : new JsonObject();
            String major = version.has("AppMajorVersion") ? version.get("AppMajorVersion").getAsString() : query.get("appMajorVersion");
            String offset = version.has("AppUTCOffSet") ? version.get("AppUTCOffSet").getAsString()
                    : query.getOrDefault("appUTCOffSet", query.getOrDefault("appUTCOffset", "0"));
            Store.Account user = route != null && route.authorized ? bearer(x) : null;
            if (route == null) {
                status = 404;
                reply = reply("501 : No such service");
            } else if (major != null && Integer.parseInt(major) < minMajorVersion) {
                reply = reply("012 : App version " + major + " is no longer supported; please update the app");
            } else if (route.authorized && user == null) {
                status = 401;
                reply = reply("401 : Unauthorized");
            } else {
                reply = route.handler.handle(new Call(query, body, user, Integer.parseInt(offset)));
            }
        } catch (Fail f) {
            reply = reply(f.codes);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            status = 400;
            reply = reply("400 : Bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = reply("500 : " + e);
        }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI().getPath() + " -> " + status + " " + reply.get("ResponseCode"));
        send(x, status, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private Store.Account bearer(HttpExchange x) {
        String h = x.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? store.tokens.get(h.substring(7).trim()) : null;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
