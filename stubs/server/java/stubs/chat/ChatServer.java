// Stands in for the messenger server that the chat SDK's transport talks to, which cannot be had:
// each deployment's configuration, the users' sessions (per deployment id; messages kept in order,
// history pages, typing, events long-polled by the client) and an agent side, for tests (reply,
// offer, typing, end, messages) and for a person at the console (main). The protocol is the one
// the transport stand-in (stubs/java/.../messenger/transport/core/MessengerTransportSDK.kt) speaks.
package stubs.chat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Start: main(port), or new ChatServer(0).start() in a test and give the app's MessengerAccount the
 * domain(). The agent methods act on the deployment's latest session. All state is guarded by this
 * object's monitor, on which the long polls wait.
 */
public final class ChatServer {

    /** A message of a conversation: Inbound from the agent, Outbound from the user; type Event marks the agent ending it. */
    public static final class Message {
        public String id;
        public String direction;
        public String type = "Text";
        public String text;
        public long timeStamp = System.currentTimeMillis();
        public List<Map<String, String>> quickReplies = new ArrayList<>();
        /** the payload of the quick reply the user chose (user messages) */
        public String payload;
    }

    private static final class Event {
        long seq;
        String type;
        Message message;
        long durationMs;
    }

    private static final class Session {
        final String token = UUID.randomUUID().toString();
        final String deploymentId;
        final List<Message> messages = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        final Map<String, String> customAttributes = new HashMap<>();
        boolean ended;

        Session(String deploymentId) { this.deploymentId = deploymentId; }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Session> sessions = new HashMap<>();
    /** deployment id -> its sessions, oldest first */
    private final Map<String, List<Session>> deployments = new HashMap<>();

    public ChatServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chat-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    public ChatServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() { return http.getAddress().getPort(); }

    /** What MessengerAccount takes as its domain. */
    public String domain() { return "127.0.0.1:" + port(); }

    // ---- agent side

    /** The agent says text. */
    public void reply(String deploymentId, String text) {
        offer(deploymentId, text);
    }

    /** The agent says text and offers the options as quick replies (payload = the option). */
    public synchronized void offer(String deploymentId, String text, String... options) {
        Session session = latest(deploymentId);
        Message m = message("Inbound", text);
        for (String option : options) m.quickReplies.add(Map.of("text", option, "payload", option));
        session.messages.add(m);
        event(session, "message", m, 0);
    }

    /** The agent is typing, shown for durationMs. */
    public synchronized void typing(String deploymentId, long durationMs) {
        event(latest(deploymentId), "typing", null, durationMs);
    }

    /** The agent ends the conversation: the user can only start a new one. */
    public synchronized void end(String deploymentId) {
        Session session = latest(deploymentId);
        Message m = message("Inbound", "ConversationDisconnect");
        m.type = "Event";
        session.messages.add(m);
        session.ended = true;
        event(session, "disconnect", null, 0);
    }

    /** The messages of the deployment's latest session, in order (a copy). */
    public synchronized List<Message> messages(String deploymentId) {
        return new ArrayList<>(latest(deploymentId).messages);
    }

    private Session latest(String deploymentId) {
        List<Session> list = deployments.get(deploymentId);
        if (list == null) throw new IllegalStateException("no session for deployment " + deploymentId);
        return list.get(list.size() - 1);
    }

    private static Message message(String direction, String text) {
        Message m = new Message();
        m.id = UUID.randomUUID().toString();
        m.direction = direction;
        m.text = text;
        return m;
    }

    private void event(Session session, String type, Message message, long durationMs) {
        Event e = new Event();
        e.seq = session.events.size() + 1;
        e.type = type;
        e.message = message;
        e.durationMs = durationMs;
        session.events.add(e);
        notifyAll();
    }

    // ---- the client side (HTTP)

    private void handle(HttpExchange x) throws IOException {
        try {
            String[] path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Map<String, String> query = query(x.getRequestURI().getRawQuery());
            String route = x.getRequestMethod() + " " + (path.length > 0 ? path[0] : "") + (path.length > 2 ? "/" + path[2] : "");
            Object reply;
            try {
                synchronized (this) {
                    reply = switch (route) {
                        case "GET deployments/config" -> config(path[1]);
                        case "POST deployments/sessions" -> open(path[1], body(x));
                        case "GET sessions/events" -> events(session(path[1]), query);
                        case "POST sessions/messages" -> post(session(path[1]), body(x));
                        case "POST sessions/typing" -> typing(session(path[1]));
                        case "GET sessions/messages" -> page(session(path[1]), query);
                        default -> throw new Failure(404, "no route " + route);
                    };
                }
            } catch (Failure f) {
                send(x, f.status, Map.of("error", f.getMessage()));
                return;
            } catch (InterruptedException e) {
                send(x, 503, Map.of("error", "stopping"));
                return;
            }
            send(x, 200, reply);
        } finally {
            x.close();
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Map<String, Object> config(String deploymentId) {
        String base = "http://" + domain() + "/";
        Map<String, Object> conversations = new LinkedHashMap<>();
        conversations.put("messagingEndpoint", base + "sessions");
        conversations.put("showAgentTypingIndicator", true);
        conversations.put("showUserTypingIndicator", true);
        conversations.put("autoStart", Map.of("enabled", false));
        Map<String, Object> messenger = new LinkedHashMap<>();
        messenger.put("enabled", true);
        messenger.put("apps", Map.of("conversations", conversations));
        messenger.put("styles", Map.of("primaryColor", "#1565c0"));
        messenger.put("launcherButton", Map.of("visibility", "On"));
        messenger.put("fileUpload", Map.of("enableAttachments", false, "allowedMediaTypes", List.of()));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("id", deploymentId);
        config.put("version", "1");
        config.put("languages", List.of("en-us"));
        config.put("defaultLanguage", "en-us");
        config.put("apiEndpoint", base);
        config.put("messenger", messenger);
        config.put("journeyEvents", Map.of("enabled", false));
        config.put("status", "Active");
        config.put("auth", Map.of("enabled", false));
        return config;
    }

    /** The session of the token if it is one of this deployment's, not ended, and no new one is asked for; else a new one. */
    private Map<String, Object> open(String deploymentId, JsonObject body) {
        String token = string(body, "token");
        boolean wantsNew = body.has("newSession") && body.get("newSession").getAsBoolean();
        Session session = token == null ? null : sessions.get(token);
        boolean isNew = wantsNew || session == null || session.ended || !session.deploymentId.equals(deploymentId);
        if (isNew) {
            session = new Session(deploymentId);
            sessions.put(session.token, session);
            deployments.computeIfAbsent(deploymentId, k -> new ArrayList<>()).add(session);
            System.out.println("[" + deploymentId + "] new session " + session.token);
        }
        return Map.of("token", session.token, "newSession", isNew, "lastSeq", session.events.size());
    }

    private Map<String, Object> events(Session session, Map<String, String> query) throws InterruptedException {
        long after = Long.parseLong(query.getOrDefault("after", "0"));
        long until = System.currentTimeMillis() + 1000 * Long.parseLong(query.getOrDefault("wait", "20"));
        for (long left; session.events.size() <= after && (left = until - System.currentTimeMillis()) > 0; ) {
            wait(left);
        }
        List<Event> news = session.events.subList((int) Math.min(after, session.events.size()), session.events.size());
        return Map.of("events", new ArrayList<>(news));
    }

    private Message post(Session session, JsonObject body) {
        String id = string(body, "id");
        for (Message m : session.messages) if (m.id.equals(id)) return m;
        if (session.ended) throw new Failure(409, "the conversation has ended");
        String text = string(body, "text");
        if (id == null || text == null || text.isBlank()) throw new Failure(400, "a message needs an id and a text");
        Message m = message("Outbound", text);
        m.id = id;
        m.payload = string(body, "payload");
        JsonElement attributes = body.get("customAttributes");
        if (attributes != null && attributes.isJsonObject()) {
            attributes.getAsJsonObject().entrySet().forEach(e -> session.customAttributes.put(e.getKey(), e.getValue().getAsString()));
        }
        session.messages.add(m);
        event(session, "message", m, 0);
        System.out.println("[" + session.deploymentId + "] user: " + text + (m.payload != null ? "  (chose " + m.payload + ")" : ""));
        return m;
    }

    private Map<String, Object> typing(Session session) {
        System.out.println("[" + session.deploymentId + "] user is typing...");
        return Map.of();
    }

    private Map<String, Object> page(Session session, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("size", "25"));
        int end = Math.min(session.messages.size(), Integer.parseInt(query.getOrDefault("before", "" + session.messages.size())));
        int first = Math.max(0, end - size);
        return Map.of("messages", new ArrayList<>(session.messages.subList(first, end)), "first", first);
    }

    private Session session(String token) {
        Session session = sessions.get(token);
        if (session == null) throw new Failure(404, "no session " + token);
        return session;
    }

    private static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject body(HttpExchange x) throws IOException {
        JsonObject body = gson.fromJson(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        return body != null ? body : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void send(HttpExchange x, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the console

    private static final String HELP = String.join("\n",
            "agent commands (each for the deployment's latest session):",
            "  say <deployment> <text>",
            "  options <deployment> <text> | <option> | <option> ...",
            "  typing <deployment> [milliseconds]",
            "  end <deployment>",
            "  show <deployment>",
            "  quit");

    public static void main(String[] args) throws IOException {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start();
        System.out.println("chat stand-in at http://" + server.domain() + "/ (MessengerAccount domain " + server.domain() + ")");
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "say" -> server.reply(words[1], words[2]);
                    case "options" -> {
                        String[] parts = words[2].split("\\s*\\|\\s*");
                        server.offer(words[1], parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                    }
                    case "typing" -> server.typing(words[1], words.length > 2 ? Long.parseLong(words[2]) : 5000);
                    case "end" -> server.end(words[1]);
                    case "show" -> server.messages(words[1]).forEach(m -> System.out.println(
                            "  " + m.direction + " " + m.type + ": " + m.text + (m.quickReplies.isEmpty() ? "" : " " + m.quickReplies)));
                    case "quit" -> {
                        server.stop();
                        return;
                    }
                    case "" -> { }
                    default -> System.out.println(HELP);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
        // no console (stdin closed): keep serving until the process is stopped
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
