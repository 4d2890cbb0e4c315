/*
 * Stand-in for the support-chat SDK's chat service (the server behind UrlUtil.d()), which this
 * machine lacks. It serves, on 127.0.0.1 at the given port, the paths that the SDK's threads call,
 * from chat-data.json (the apps, departments, operators, article categories and articles, and the
 * articles' stylesheet) and from what it is sent, kept in memory for the process's life:
 * the install gives a device its visitor id; joinchat.ls opens a chat, sendmessage.ls adds the
 * visitor's message to the visitor's open chat, close closes it (and holds the chat's end for the
 * app), mail keeps a transcript mail, messages keeps an uploaded file as a message, leavemessage
 * keeps a left message, presence says which departments have an operator online, the articles
 * paths list, count, search and give the articles, and vote counts a vote on an article.
 * What an operator does (replies, goes offline) comes through the methods a test calls, as the
 * operators' console would; the events it makes, and the operator's messages, wait for the chat's
 * screen to fetch them (GET .../conversations/{id}/events), as the app has no socket client.
 *
 * Start: java -cp <classes and jackson> chatserver.ChatServer <port> [data file]
 */
package chatserver;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatServer {
    /** A chat's state as the app stores it: open, or closed. */
    public static final int OPEN = 2;
    public static final int CLOSED = 4;

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern CONVERSATION = Pattern.compile("visitor/v2/([^/]+)/conversations/([^/]+)(?:/(close|mail|messages|events))?");
    private static final Pattern ARTICLE = Pattern.compile("visitor/v2/([^/]+)/articles/([^/]+)(/vote)?");

    private final List<Map<String, Object>> apps;
    private final List<Map<String, Object>> departments;
    private final List<Map<String, Object>> operators;
    private final List<Map<String, Object>> categories;
    private final List<Map<String, Object>> articles;
    private final String css;
    private final Map<String, Map<String, Object>> visitors = new HashMap<>();
    private final Map<String, Map<String, Object>> chats = new LinkedHashMap<>();
    private final List<Map<String, Object>> mails = new ArrayList<>();
    private final List<Map<String, Object>> uploads = new ArrayList<>();
    private final List<Map<String, Object>> leftMessages = new ArrayList<>();
    private final List<Map<String, Object>> votes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private HttpServer server;

    @SuppressWarnings("unchecked")
    public ChatServer(Map<String, Object> data) {
        apps = (List<Map<String, Object>>) data.get("apps");
        departments = (List<Map<String, Object>>) data.get("departments");
        operators = (List<Map<String, Object>>) data.get("operators");
        categories = (List<Map<String, Object>>) data.get("categories");
        articles = (List<Map<String, Object>>) data.get("articles");
        css = String.valueOf(data.get("css"));
    }

    /** The service over the data file that ships beside this class (stubs/chatserver/chat-data.json). */
    public static ChatServer fromFile(String path) throws IOException {
        return new ChatServer(JSON.readValue(Files.readAllBytes(Paths.get(path)), new TypeReference<Map<String, Object>>() { }));
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/chatserver/chat-data.json";
        int port = fromFile(file).start(Integer.parseInt(args[0]));
        System.out.println("chat service stand-in on http://127.0.0.1:" + port);
    }

    // What the operators' console does and shows.

    /** The operator goes online or offline, as on the operators' console. */
    public synchronized void setOperatorOnline(String operatorId, boolean online) {
        operator(operatorId).put("online", online);
    }

    /**
     * The operator answers the visitor in the chat: the operator takes the chat (the event the app
     * takes as "joinsupport") with the reply, which the chat keeps among its messages and gives with
     * its waiting events.
     */
    @SuppressWarnings("unchecked")
    public synchronized void operatorReply(String chatId, String operatorId, String text) {
        Map<String, Object> chat = chats.get(chatId);
        Map<String, Object> operator = operator(operatorId);
        long time = System.currentTimeMillis();
        Map<String, Object> reply = message(chat, operatorId, text, time);
        reply.put("dname", operator.get("name"));
        ((List<Map<String, Object>>) chat.get("replies")).add(reply);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("lsuid", operatorId);
        user.put("dname", operator.get("name"));
        user.put("image_fkey", "photo-" + operatorId);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msg", text);
        msg.put("time", time);
        msg.put("operation", "JOIN_SUPPORT");
        msg.put("operation_user", user);
        msg.put("opruser", user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("module", "joinsupport");
        data.put("chid", chatId);
        data.put("sender", operatorId);
        data.put("dname", operator.get("name"));
        data.put("msg", msg);
        event(chat, 114, data);
    }

    /** A copy of the chat (its visitor, state and messages), or null. */
    public synchronized Map<String, Object> chat(String chatId) {
        return chats.containsKey(chatId) ? new LinkedHashMap<>(chats.get(chatId)) : null;
    }

    /** The chats of the visitor, in the order they were opened. */
    public synchronized List<Map<String, Object>> chatsOf(String avuid) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> chat : chats.values()) {
            if (avuid.equals(chat.get("avuid"))) {
                found.add(new LinkedHashMap<>(chat));
            }
        }
        return found;
    }

    public synchronized List<Map<String, Object>> mails() {
        return new ArrayList<>(mails);
    }

    public synchronized List<Map<String, Object>> uploads() {
        return new ArrayList<>(uploads);
    }

    public synchronized List<Map<String, Object>> leftMessages() {
        return new ArrayList<>(leftMessages);
    }

    public synchronized List<Map<String, Object>> votes() {
        return new ArrayList<>(votes);
    }

    // The service's paths.

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String[] parts = path.split("/");
            Matcher conversation = CONVERSATION.matcher(path);
            Matcher article = ARTICLE.matcher(path);
            if (parts.length == 4 && path.startsWith("visitor/v2/") && parts[3].equals("install")) {
                install(exchange, parts[2], JSON.readValue(body, new TypeReference<Map<String, Object>>() { }));
            } else if (parts.length == 2 && parts[1].equals("joinchat.ls") && app("screen_name", parts[0]) != null) {
                join(exchange, form(new String(body, StandardCharsets.UTF_8)));
            } else if (parts.length == 2 && parts[1].equals("sendmessage.ls") && app("screen_name", parts[0]) != null) {
                visitorMessage(exchange, query);
            } else if (path.matches("visitor/v2/[^/]+/conversations/leavemessage") && method.equals("PUT")) {
                leaveMessage(exchange, parts[2], JSON.readValue(body, new TypeReference<Map<String, Object>>() { }));
            } else if (conversation.matches()) {
                conversation(exchange, conversation.group(2), conversation.group(3), body);
            } else if (path.matches("visitor/v2/[^/]+/apps/[^/]+/presence")) {
                presence(exchange, parts[4]);
            } else if (path.matches("visitor/v2/[^/]+/articles")) {
                reply(exchange, 200, JSON.writeValueAsString(Map.of("object", "list", "data", articlesOf(query.get("category_id")))));
            } else if (path.matches("visitor/v2/[^/]+/articles/count")) {
                reply(exchange, 200, JSON.writeValueAsString(Map.of("data", Map.of("data", categoryCounts()))));
            } else if (path.matches("visitor/v2/[^/]+/articles/search")) {
                search(exchange, String.valueOf(query.get("query")));
            } else if (article.matches()) {
                article(exchange, article.group(2), article.group(3) != null, body);
            } else if (path.matches("salesiq/[^/]+/styles/androidarticle.css")) {
                exchange.getResponseHeaders().set("Content-Type", "text/css");
                send(exchange, 200, css.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, error(404, "no such path"));
            }
        } catch (Exception e) {
            reply(exchange, 500, error(500, String.valueOf(e.getMessage())));
        }
    }

    /** A device of an app (by its app and access keys) gets its visitor id and the app's channel. */
    private void install(HttpExchange exchange, String appKey, Map<String, Object> request) throws IOException {
        Map<String, Object> app = app("app_key", appKey);
        if (app == null || !String.valueOf(app.get("access_key")).equals(request.get("access_key"))) {
            reply(exchange, 401, error(1001, "unknown app or access key"));
            return;
        }
        String avuid = request.get("avuid") != null && visitors.containsKey(request.get("avuid"))
                ? String.valueOf(request.get("avuid")) : "$v" + ids.incrementAndGet();
        Map<String, Object> visitor = new LinkedHashMap<>();
        visitor.put("app_key", appKey);
        visitor.put("sid", "s" + ids.incrementAndGet());
        visitors.put(avuid, visitor);
        @SuppressWarnings("unchecked")
        Map<String, Object> channel = new LinkedHashMap<>((Map<String, Object>) app.get("channel"));
        channel.put("departments", departments);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("screen_name", app.get("screen_name"));
        data.put("app_id", app.get("app_id"));
        data.put("avuid", avuid);
        data.put("sid", visitor.get("sid"));
        data.put("channel", channel);
        reply(exchange, 200, JSON.writeValueAsString(Map.of("data", data)));
    }

    /** The visitor joins the chat of that id, which opens it. */
    private void join(HttpExchange exchange, Map<String, String> form) throws IOException {
        String chatId = form.get("chid");
        if (chatId == null || chatId.isEmpty() || !visitors.containsKey(form.get("visitorid"))) {
            reply(exchange, 400, error(1002, "no chat or visitor"));
            return;
        }
        Map<String, Object> chat = chats.get(chatId);
        if (chat == null) {
            chat = new LinkedHashMap<>();
            chat.put("chat_id", chatId);
            chat.put("avuid", form.get("visitorid"));
            chat.put("messages", new ArrayList<Map<String, Object>>());
            chat.put("events", new ArrayList<Map<String, Object>>());
            chat.put("replies", new ArrayList<Map<String, Object>>());
            chats.put(chatId, chat);
        }
        chat.put("status", OPEN);
        reply(exchange, 200, "{}");
    }

    /** The visitor's message goes to the visitor's open chat, the latest opened. */
    private void visitorMessage(HttpExchange exchange, Map<String, String> query) throws IOException {
        Map<String, Object> open = null;
        for (Map<String, Object> chat : chats.values()) {
            if (chat.get("avuid").equals(query.get("avuid")) && chat.get("status").equals(OPEN)) {
                open = chat;
            }
        }
        if (open == null || query.get("msg") == null) {
            reply(exchange, 200, "[{\"objString\":\"no_open_chat\"}]");
            return;
        }
        long time = System.currentTimeMillis();
        Map<String, Object> message = message(open, query.get("avuid"), query.get("msg"), time);
        if (query.get("meta") != null) {
            message.put("meta", JSON.readValue(query.get("meta"), Object.class));
        }
        reply(exchange, 200, JSON.writeValueAsString(List.of(Map.of("objString", Map.of("mtime", time)))));
    }

    @SuppressWarnings("unchecked")
    private void conversation(HttpExchange exchange, String chatId, String action, byte[] body) throws Exception {
        Map<String, Object> chat = chats.get(chatId);
        if (chat == null) {
            reply(exchange, 404, error(1500, "no such conversation"));
        } else if ("close".equals(action)) {
            chat.put("status", CLOSED);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chid", chatId);
            data.put("sender", chat.get("avuid"));
            data.put("time", System.currentTimeMillis());
            data.put("msg", Map.of("mode", "END_SUPPORT", "typing_delay", 0));
            event(chat, 113, data);
            reply(exchange, 200, JSON.writeValueAsString(Map.of("data", Map.of("chat_id", chatId))));
        } else if ("mail".equals(action)) {
            Map<String, Object> mail = new LinkedHashMap<>(JSON.readValue(body, new TypeReference<Map<String, Object>>() { }));
            List<String> transcript = new ArrayList<>();
            for (Map<String, Object> message : (List<Map<String, Object>>) chat.get("messages")) {
                transcript.add(message.get("sender") + ": " + message.get("text"));
            }
            mail.put("chat_id", chatId);
            mail.put("transcript", transcript);
            mails.add(mail);
            send(exchange, 204, null);
        } else if ("messages".equals(action)) {
            Map<String, Object> upload = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            upload.put("chat_id", chatId);
            uploads.add(upload);
            message(chat, String.valueOf(upload.get("sender")), String.valueOf(upload.get("filename")), System.currentTimeMillis());
            send(exchange, 204, null);
        } else if ("events".equals(action)) {
            List<Map<String, Object>> events = (List<Map<String, Object>>) chat.get("events");
            List<Map<String, Object>> replies = (List<Map<String, Object>>) chat.get("replies");
            reply(exchange, 200, JSON.writeValueAsString(Map.of("data", new ArrayList<>(events), "messages", new ArrayList<>(replies))));
            events.clear();
            replies.clear();
        } else {
            List<Map<String, Object>> messages = (List<Map<String, Object>>) chat.get("messages");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chat_id", chatId);
            data.put("status", chat.get("status"));
            if (!messages.isEmpty()) {
                data.put("last_message", messages.get(messages.size() - 1).get("text"));
            }
            reply(exchange, 200, JSON.writeValueAsString(Map.of("data", data)));
        }
    }

    /** A message that the visitor leaves while no operator is online; it starts a chat of its own. */
    private void leaveMessage(HttpExchange exchange, String appKey, Map<String, Object> request) throws IOException {
        if (app("app_key", appKey) == null || request.get("message") == null) {
            reply(exchange, 400, error(1008, "no app or message"));
            return;
        }
        String chatId = "lm" + ids.incrementAndGet();
        Map<String, Object> left = new LinkedHashMap<>(request);
        left.put("chat_id", chatId);
        leftMessages.add(left);
        reply(exchange, 200, JSON.writeValueAsString(Map.of("data", Map.of("chat_id", chatId))));
    }

    /** Each department: available while one of its operators is online. */
    private void presence(HttpExchange exchange, String appId) throws IOException {
        if (app("app_id", appId) == null) {
            reply(exchange, 404, error(1003, "no such app"));
            return;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> department : departments) {
            boolean online = false;
            for (Map<String, Object> operator : operators) {
                online |= department.get("id").equals(operator.get("department")) && Boolean.TRUE.equals(operator.get("online"));
            }
            found.add(Map.of("id", department.get("id"), "name", department.get("name"), "status", online ? "available" : "offline"));
        }
        reply(exchange, 200, JSON.writeValueAsString(Map.of("data", Map.of("departments", found))));
    }

    /** The articles whose title holds the query (in any case), then the count of them. */
    private void search(HttpExchange exchange, String query) throws IOException {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            if (String.valueOf(article.get("title")).toLowerCase().contains(query.toLowerCase())) {
                found.add(articleJson(article));
            }
        }
        found.add(Map.of("res_count", found.size()));
        reply(exchange, 200, JSON.writeValueAsString(found));
    }

    /** An article; or a vote on it: liked, disliked or viewed, counted in its stats. */
    private void article(HttpExchange exchange, String articleId, boolean vote, byte[] body) throws IOException {
        Map<String, Object> article = null;
        for (Map<String, Object> candidate : articles) {
            if (candidate.get("id").equals(articleId)) {
                article = candidate;
            }
        }
        if (article == null) {
            reply(exchange, 404, error(17002, "no such article"));
        } else if (!vote) {
            reply(exchange, 200, JSON.writeValueAsString(Map.of("data", articleJson(article))));
        } else {
            String action = String.valueOf(JSON.readValue(body, new TypeReference<Map<String, Object>>() { }).get("action"));
            List<String> actions = List.of("viewed", "liked", "disliked");
            if (!actions.contains(action)) {
                reply(exchange, 400, error(1007, "no such vote"));
                return;
            }
            article.put(action, ((Number) article.getOrDefault(action, 0)).intValue() + 1);
            votes.add(Map.of("article_id", articleId, "action", action));
            // The vote's type: 2 viewed, 3 liked, 4 disliked.
            reply(exchange, 200, JSON.writeValueAsString(Map.of("id", "[\"" + articleId + "\"]", "type", List.of(actions.indexOf(action) + 2))));
        }
    }

    private List<Object> articlesOf(String categoryId) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(article.get("category"))) {
                found.add(articleJson(article));
            }
        }
        return found;
    }

    private List<Object> categoryCounts() {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> category : categories) {
            int count = 0;
            for (Map<String, Object> article : articles) {
                count += category.get("id").equals(article.get("category")) ? 1 : 0;
            }
            found.add(Map.of("categoryid", category.get("id"), "categoryname", category.get("name"), "count", count));
        }
        return found;
    }

    /** An article as the SDK reads it: its category and its stats nested. */
    private Map<String, Object> articleJson(Map<String, Object> article) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", article.get("id"));
        json.put("title", article.get("title"));
        json.put("content", article.get("content"));
        json.put("created_time", article.get("created_time"));
        json.put("modified_time", article.get("created_time"));
        for (Map<String, Object> category : categories) {
            if (category.get("id").equals(article.get("category"))) {
                json.put("category", Map.of("id", category.get("id"), "name", category.get("name")));
            }
        }
        json.put("stats", Map.of("viewed", article.getOrDefault("viewed", 0), "liked", article.getOrDefault("liked", 0),
                "disliked", article.getOrDefault("disliked", 0)));
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> message(Map<String, Object> chat, String sender, String text, long time) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("sender", sender);
        message.put("text", text);
        message.put("time", time);
        ((List<Map<String, Object>>) chat.get("messages")).add(message);
        return message;
    }

    @SuppressWarnings("unchecked")
    private static void event(Map<String, Object> chat, int type, Map<String, Object> data) {
        ((List<Map<String, Object>>) chat.get("events")).add(Map.of("type", type, "data", data));
    }

    private Map<String, Object> app(String key, String value) {
        for (Map<String, Object> app : apps) {
            if (String.valueOf(app.get(key)).equals(value)) {
                return app;
            }
        }
        return null;
    }

    private Map<String, Object> operator(String operatorId) {
        for (Map<String, Object> operator : operators) {
            if (operator.get("id").equals(operatorId)) {
                return operator;
            }
        }
        throw new IllegalArgumentException("no operator " + operatorId);
    }

    /** A multipart form's text fields, and its file's name ("filename") and bytes ("file"). */
    private static Map<String, Object> multipart(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                fields.put("filename", new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                fields.put("file", value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String error(int code, String message) throws IOException {
        return JSON.writeValueAsString(Map.of("error", Map.of("code", code, "message", message)));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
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
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, code, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
