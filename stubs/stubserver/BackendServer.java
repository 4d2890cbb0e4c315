/*
 * Stand-in for the app's backend server (the mobile-backend platform that the client SDK under
 * com.jalvalia talks to). It serves, on 127.0.0.1 at the given port, the SDK's verify and token
 * calls, the object-type list, and functions/{name} for every server function the app calls,
 * with the data of backend-data.json (users, tables, and what each function reads or saves).
 * Saves are kept in memory for the process's life and seen by later downloads. The data's
 * addresses on "http://127.0.0.1/" stand for this server: its replies give them with its port, and
 * it serves them from the files folder beside the data file (the instruction, help and
 * support pages and the PDF), and it keeps the logs that the app uploads to its "logs" address.
 *
 * Start: java -cp <classes and jackson> stubserver.BackendServer <port> [data file]
 */
package stubserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** Error codes of the SDK's error replies (as Common.handleError reads them). */
    static final int AUTHENTICATION_FAILURE = 13;
    static final int INVALID_AUTH_TOKEN = 28;
    static final int SIGNATURE_CHECK_ERROR = 7;
    static final int MISSING_INPUT = 3;

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, Object> app;
    private final List<Map<String, Object>> users;
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> functions;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final long tokenSeconds;
    private HttpServer server;
    private Path files;
    private String base = "http://127.0.0.1/";

    private static final class Token {
        final Map<String, Object> user;
        final long expiresAt;

        Token(Map<String, Object> user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    @SuppressWarnings("unchecked")
    public BackendServer(Map<String, Object> data) {
        app = (Map<String, Object>) data.get("app");
        users = (List<Map<String, Object>>) data.get("users");
        functions = (Map<String, Map<String, Object>>) data.get("functions");
        Map<String, List<Map<String, Object>>> given = (Map<String, List<Map<String, Object>>>) data.get("tables");
        for (Map.Entry<String, List<Map<String, Object>>> table : given.entrySet()) {
            tables.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        tokenSeconds = ((Number) app.getOrDefault("token_seconds", 86400)).longValue();
    }

    /** The server over the data file that ships beside this class (stubs/stubserver/backend-data.json). */
    public static BackendServer fromFile(String path) throws IOException {
        BackendServer backend = new BackendServer(JSON.readValue(Files.readAllBytes(Paths.get(path)), new TypeReference<Map<String, Object>>() { }));
        backend.files = Paths.get(path).toAbsolutePath().resolveSibling("files");
        return backend;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of a table's rows, as the portal lists them. */
    public List<Map<String, Object>> table(String table) {
        List<Map<String, Object>> rows = tables.getOrDefault(table, new ArrayList<>());
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    /** A row that the server's data gains, as an administrator adding it on the portal does. */
    public void addRow(String table, Map<String, Object> row) {
        List<Map<String, Object>> rows = tables.computeIfAbsent(table, key -> new ArrayList<>());
        synchronized (rows) {
            rows.add(row);
        }
    }

    /** Takes a function off the server, as one that no longer offers it answers; returns it for {@link #restore}. */
    public Map<String, Object> withdraw(String name) {
        return functions.remove(name);
    }

    public void restore(String name, Map<String, Object> spec) {
        functions.put(name, spec);
    }

    /** How many logins (tokens) the server has granted, as its sign-in log counts them. */
    public int tokensIssued() {
        return tokens.size();
    }

    /** Ends every issued token's life now, as time running out would. */
    public void expireTokens() {
        tokens.replaceAll((key, token) -> new Token(token.user, 0));
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/stubserver/backend-data.json";
        int port = fromFile(file).start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("verify")) {
                verify(exchange, form(body));
            } else if (path.equals("token")) {
                token(exchange, form(body));
            } else if (path.startsWith("functions/")) {
                function(exchange, path.substring("functions/".length()), body);
            } else if (path.equals("logs")) {
                // The app's log upload: one JSON object (logdata, filename, username, deviceid) kept as a row.
                addRow("UploadedLogs", JSON.readValue(body, new TypeReference<Map<String, Object>>() { }));
                reply(exchange, 200, "{\"Status\":\"Success\"}");
            } else if (path.equals("objects")) {
                if (user(exchange) != null) {
                    reply(exchange, 200, "[]");
                }
            } else if (files != null && !path.contains("..") && Files.isRegularFile(files.resolve(path))) {
                byte[] bytes = Files.readAllBytes(files.resolve(path));
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                reply(exchange, 404, "{\"code\":1}");
            }
        } catch (Exception e) {
            reply(exchange, 500, JSON.writeValueAsString(error(MISSING_INPUT, String.valueOf(e.getMessage()))));
        }
    }

    private void verify(HttpExchange exchange, Map<String, String> form) throws Exception {
        String time = form.get("time");
        if (!String.valueOf(app.get("key")).equals(form.get("app_key")) || time == null
                || !signature(time, String.valueOf(app.get("secret"))).equals(form.get("signature"))) {
            reply(exchange, 403, JSON.writeValueAsString(error(SIGNATURE_CHECK_ERROR, "app verification failed")));
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", app.get("session_key"));
        out.put("registration_mode", app.get("registration_mode"));
        out.put("authentication_provider", app.get("authentication_provider"));
        out.put("require_passcode", false);
        out.put("allow_rooted_device", true);
        out.put("allow_save_credentials", app.get("allow_save_credentials"));
        out.put("session_length", app.get("session_length"));
        out.put("name", app.get("name"));
        reply(exchange, 200, JSON.writeValueAsString(out));
    }

    static String signature(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws Exception {
        Map<String, Object> found = null;
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get("username")).equalsIgnoreCase(form.get("username"))
                    && String.valueOf(user.get("password")).equals(form.get("password"))) {
                found = user;
            }
        }
        if (found == null) {
            reply(exchange, 400, JSON.writeValueAsString(error(AUTHENTICATION_FAILURE, "wrong user name or password")));
            return;
        }
        String access = UUID.randomUUID().toString();
        tokens.put(access, new Token(found, System.currentTimeMillis() + tokenSeconds * 1000));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access);
        out.put("refresh_token", UUID.randomUUID().toString());
        out.put("expires_in", tokenSeconds);
        for (String key : new String[]{"roles", "first_name", "last_name", "email", "username", "phone_number", "user_id"}) {
            out.put(key, found.get(key));
        }
        reply(exchange, 200, JSON.writeValueAsString(out));
    }

    /** The user of a live bearer token; else replies 401 and gives null. */
    private Map<String, Object> user(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Token token = header == null ? null : tokens.get(header.replaceFirst("(?i)^bearer ", ""));
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            reply(exchange, 401, JSON.writeValueAsString(error(INVALID_AUTH_TOKEN, "invalid or expired token")));
            return null;
        }
        return token.user;
    }

    @SuppressWarnings("unchecked")
    private void function(HttpExchange exchange, String name, byte[] body) throws Exception {
        if (user(exchange) == null) {
            return;
        }
        Map<String, Object> spec = functions.get(name);
        if (spec == null) {
            reply(exchange, 404, JSON.writeValueAsString(error(1, "no function " + name)));
            return;
        }
        Map<String, Object> params = body.length == 0 ? new HashMap<>() : JSON.readValue(body, new TypeReference<Map<String, Object>>() { });
        Object result;
        if (spec.containsKey("save")) {
            result = rows(save(spec, params));
        } else if (spec.containsKey("pin")) {
            result = rows(List.of(pin(String.valueOf(spec.get("pin")), params)));
        } else {
            List<Map<String, Object>> found = find(String.valueOf(spec.get("table")), (Map<String, String>) spec.get("match"), params);
            String shape = String.valueOf(spec.getOrDefault("shape", "rows"));
            result = shape.equals("array") ? found : shape.equals("object") ? (found.isEmpty() ? new HashMap<>() : found.get(0)) : rows(found);
        }
        reply(exchange, 200, JSON.writeValueAsString(result).replace("http://127.0.0.1/", base));
    }

    private static Map<String, Object> rows(List<Map<String, Object>> rows) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("#update-count-1", rows.size());
        out.put("#result-set-1", rows);
        return out;
    }

    /**
     * The rows of a table whose columns equal the call's parameters, as the match lists them. A
     * parameter that is absent, empty or 0 does not narrow: the app sends no location and language 0
     * until the settings set them. A value that the app sends URL-encoded (the instruction calls'
     * user name) is compared decoded.
     */
    private List<Map<String, Object>> find(String table, Map<String, String> match, Map<String, Object> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : tables.getOrDefault(table, List.of())) {
            boolean keep = true;
            for (Map.Entry<String, String> pair : match.entrySet()) {
                Object wanted = params.get(pair.getKey()) == null ? null : URLDecoder.decode(String.valueOf(params.get(pair.getKey())), StandardCharsets.UTF_8);
                if (wanted != null && !String.valueOf(wanted).isEmpty() && !"0".equals(String.valueOf(wanted)) && !String.valueOf(wanted).equalsIgnoreCase(String.valueOf(row.get(pair.getValue())))) {
                    keep = false;
                }
            }
            if (keep) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Stores the rows that a save call carries (a JSON parameter, a list inside it, or the call's
     * own parameters), each under the column names that "columns" maps its fields to, with the
     * columns that "set" names taken from the parameters, and
     * gives the reply rows of the spec, where "$id" is a new id.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> save(Map<String, Object> spec, Map<String, Object> params) throws IOException {
        List<Map<String, Object>> incoming = new ArrayList<>();
        Object json = spec.containsKey("json") ? params.get(String.valueOf(spec.get("json"))) : null;
        if (json == null) {
            incoming.add(new LinkedHashMap<>(params));
        } else {
            Object parsed = JSON.readValue(String.valueOf(json), Object.class);
            if (spec.containsKey("list") && parsed instanceof Map) {
                parsed = ((Map<String, Object>) parsed).get(String.valueOf(spec.get("list")));
            }
            if (parsed instanceof Map) {
                incoming.add((Map<String, Object>) parsed);
            } else if (parsed instanceof List) {
                incoming.addAll((List<Map<String, Object>>) parsed);
            }
        }
        String id = String.valueOf(ids.incrementAndGet());
        List<Map<String, Object>> table = tables.computeIfAbsent(String.valueOf(spec.get("save")), key -> new ArrayList<>());
        Map<String, String> set = (Map<String, String>) spec.getOrDefault("set", Map.of());
        Map<String, String> columns = (Map<String, String>) spec.getOrDefault("columns", Map.of());
        synchronized (table) {
            for (Map<String, Object> row : incoming) {
                Map<String, Object> stored = new LinkedHashMap<>();
                for (Map.Entry<String, Object> field : row.entrySet()) {
                    // The server keeps an upload under its own column names, as its downloads give them.
                    stored.put(columns.getOrDefault(field.getKey(), field.getKey()), field.getValue());
                }
                for (Map.Entry<String, String> column : set.entrySet()) {
                    stored.put(column.getKey(), params.get(column.getValue()));
                }
                table.add(stored);
            }
        }
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> template : (List<Map<String, Object>>) spec.getOrDefault("reply", List.of())) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> value : template.entrySet()) {
                row.put(value.getKey(), "$id".equals(value.getValue()) ? id : value.getValue());
            }
            reply.add(row);
        }
        return reply;
    }

    /**
     * PIN transfer: "upload" takes a PIN for the user when no other user holds it (IS_UNIQUE true);
     * "download" says whether the user holds that PIN (ISValidPIN true).
     */
    private Map<String, Object> pin(String kind, Map<String, Object> params) {
        String user = String.valueOf(params.get("UserName"));
        String pin = String.valueOf(params.get("UserPin"));
        List<Map<String, Object>> pins = tables.computeIfAbsent("Pins", key -> new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (pins) {
            boolean mine = false;
            boolean others = false;
            for (Map<String, Object> row : pins) {
                if (pin.equals(String.valueOf(row.get("UserPin")))) {
                    if (user.equalsIgnoreCase(String.valueOf(row.get("UserName")))) {
                        mine = true;
                    } else {
                        others = true;
                    }
                }
            }
            if (kind.equals("upload")) {
                if (!others && !mine) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("UserName", user);
                    row.put("UserPin", pin);
                    row.put("DeviceId", params.get("DeviceId"));
                    pins.add(row);
                }
                out.put("IS_UNIQUE", !others);
            } else {
                out.put("ISValidPIN", mine);
            }
        }
        return out;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        return out;
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
