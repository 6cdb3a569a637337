/*
 * Stand-in for the school's server, which this project cannot have: a small working replacement
 * for tests and local runs, on the JDK's com.sun.net.httpserver and Jackson. It serves the paths
 * the app's Retrofit interfaces (quateza.app.schoolapp.network.*EndPoints) declare under
 * /api/home/v2.2/, the multipart upload paths the app's upload code posts to, and the uploaded
 * files under /uploads/. Data comes from school.json (School holds it and the answers).
 *
 * Use: String url = server.start() gives "http://127.0.0.1:<free port>"; store it as the app's
 * current URL (SharedPreferencesManager.saveCurrentUrl), from which RetrofitClient forms
 * API_HOST = url + "/api/home/v2.2/". Sign-in answers carry the session in the access-token, uid
 * and client headers; every other call needs them (401 otherwise). One-time codes are written to
 * System.out, as the text message they stand for, and lastCode(phone) returns them.
 */
package schoolserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

public final class SchoolServer extends School {
    public static final String API = "/api/home/v2.2/";
    private HttpServer http;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    /** Starts on 127.0.0.1 at a free port and returns the base URL (no trailing slash). */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The last one-time code texted to this phone number (or identification code), or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Marks a student's account as deactivated (or active again); a parent's calls about the child then answer 403. */
    public synchronized void setDeactivated(long studentId, boolean deactivated) { user(studentId).put("deactivated", deactivated); }

    /** Waits (10 s at most) until no request is in progress and none was answered for quietMillis. */
    public void awaitQuiet(long quietMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && (busy.get() > 0 || System.currentTimeMillis() - lastAnswer < quietMillis)) Thread.sleep(10);
    }

    private void exchange(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try { answerExchange(ex); } finally { lastAnswer = System.currentTimeMillis(); busy.decrementAndGet(); }
    }

    private void answerExchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/uploads/") && ex.getRequestMethod().equals("GET")) {
                Object[] f;
                synchronized (this) { f = files.get(URLDecoder.decode(path, StandardCharsets.UTF_8)); }
                if (f == null) throw fail(404, "No such file");
                type = (String) f[0];
                out = (byte[]) f[1];
            } else {
                Req r = request(ex);
                JsonNode answer;
                synchronized (this) { answer = answer(ex, path, r); }
                r.out.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                out = M.writeValueAsBytes(answer == null ? o() : answer);
            }
        } catch (Fail f) {
            code = f.code;
            out = M.writeValueAsBytes(f.body);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = M.writeValueAsBytes(o("errors", List.of(String.valueOf(e))));
        }
        System.out.println("[school-server] " + ex.getRequestMethod() + " " + path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonNode answer(HttpExchange ex, String path, Req r) throws Exception {
        if (!path.startsWith(API)) throw fail(404, "Not found");
        String rel = path.substring(API.length()).replaceAll("/$", "");
        for (Route route : routes) {
            Matcher m = route.path().matcher(rel);
            if (!route.method().equals(ex.getRequestMethod()) || !m.matches()) continue;
            for (int i = 0; i < route.vars().size(); i++) r.p.put(route.vars().get(i), List.of(URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8)));
            if (!route.open()) r.user = signedIn(r, ex);
            return route.h().run(r);
        }
        throw fail(404, "No such path: " + ex.getRequestMethod() + " " + rel);
    }

    private ObjectNode signedIn(Req r, HttpExchange ex) {
        r.token = ex.getRequestHeaders().getFirst("access-token");
        ObjectNode s = r.token == null ? null : sessions.get(r.token);
        if (s == null || !s(s, "uid").equals(ex.getRequestHeaders().getFirst("uid")) || !s(s, "client").equals(ex.getRequestHeaders().getFirst("client"))) {
            // As the real server (devise_token_auth) does, signing out without a live session answers 404, not 401.
            if (ex.getRequestURI().getPath().endsWith("/sign_out")) throw fail(404, "User was not found or was not logged in.");
            throw fail(401, "You need to sign in or sign up before continuing.");
        }
        return user(l(s, "user_id"));
    }

    /** Query, url-encoded form and multipart fields (a JSON part gives its text), a JSON body, and files. */
    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(r, new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("application/json") && body.length > 0) r.body = M.readTree(body);
        else if (type.startsWith("multipart/form-data")) multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        return r;
    }

    private static void form(Req r, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            add(r, URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void add(Req r, String k, String v) { r.p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    private static void multipart(Req r, byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes are byte offsets
        String dash = "--" + boundary;
        for (int at = all.indexOf(dash); at >= 0; ) {
            int start = at + dash.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + dash, start);
            if (next < 0) break;
            String part = all.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = field(head, "name"), filename = field(head, "filename");
            Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
            String partType = ct.find() ? ct.group(1).trim() : "text/plain";
            if (filename != null) r.files.add(new Part(name, filename, partType, data));
            else {
                String text = new String(data, StandardCharsets.UTF_8);
                add(r, name, partType.contains("json") ? M.readTree(text).asText() : text);
            }
            at = next + 2;
        }
    }

    private static String field(String head, String key) {
        Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // home
    /** Leaves a viewer (a key as in school.json's "unread", e.g. "u2s3" for parent 2's view of student 3) this many more unread items of a module. */
    public synchronized void addUnread(String key, String module, long classroomId, int count) {
        for (int i = 0; i < count; i++) add("unread", o("key", key, "module", module, "subject_id", 0, "classroom_id", classroomId));
    }

    /** Runs the stand-in by itself: prints its URL and serves until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("[school-server] serving at " + new SchoolServer().start());
    }

    // acct
    /** The push tokens (Firebase or Huawei) sent for a user's devices. */
    public synchronized List<String> pushTokens(long userId) {
        List<String> tokens = new ArrayList<>();
        all("device_tokens").filter(t -> l(t, "user_id") == userId).forEach(t -> {
            for (String f : List.of("firebase_token", "huawei_token")) if (t.hasNonNull(f) && !s(t, f).isEmpty()) tokens.add(s(t, f));
        });
        return tokens;
    }

    // settings
    /** A copy of what the server holds for this user (locale, password, parent_id, ...). */
    public synchronized JsonNode account(long id) { return user(id).deepCopy(); }

    // msgs
    /** Leaves a message from one viewer to another (keys as in school.json's "messages"), its files stored as uploads; returns its id. */
    public synchronized long addMessage(String from, String to, String topic, String text, String link, boolean canReply, String... files) {
        ArrayNode stored = M.createArrayNode();
        for (String f : files) stored.add(stored(new Part("attachments[]", f, f.endsWith(".mp4") ? "video/mp4" : "application/pdf", ("content of " + f).getBytes())));
        long id = nextId("messages");
        add("messages", o("id", id, "thread_id", null, "sender_key", from, "recipients", List.of(to), "read_by", M.createArrayNode(), "announcement", false,
                "topic", topic, "message", text, "link", link, "attachments", stored, "sent_at", now(), "receiver_can_reply", canReply, "status", "approved",
                "sent_to", name(user(Long.parseLong(to.replaceAll("^u(\\d+).*", "$1")))), "sent_to_type", "HomeUser"));
        return id;
    }

    /** A copy of the messages the server holds, oldest first. */
    public synchronized List<JsonNode> messages() { return all("messages").map(m -> (JsonNode) m.deepCopy()).toList(); }
}
