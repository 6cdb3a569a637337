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
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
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
                String file = URLDecoder.decode(path, StandardCharsets.UTF_8);
                synchronized (this) {
                    f = files.get(file);
                    try { if (f != null) downloaded(file, signedIn(new Req(), ex)); } catch (Fail noSession) { /* served without a session too */ }
                }
                if (f == null) throw fail(404, "No such file");
                type = (String) f[0];
                out = (byte[]) f[1];
            } else {
                Req r = request(ex);
                JsonNode answer;
                synchronized (this) { answer = answer(ex, path, r); }
                r.out.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                code = r.status;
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

    /** The session's headers; a link the app opens in a browser carries them in its query instead. */
    private ObjectNode signedIn(Req r, HttpExchange ex) {
        Function<String, String> h = k -> ex.getRequestHeaders().containsKey(k) ? ex.getRequestHeaders().getFirst(k) : r.s(k);
        r.token = h.apply("access-token");
        ObjectNode s = r.token == null ? null : sessions.get(r.token);
        if (s == null || !s(s, "uid").equals(h.apply("uid")) || !s(s, "client").equals(h.apply("client"))) {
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
                JsonNode json = partType.contains("json") ? M.readTree(text) : null;   // a JSON array part gives each element
                if (json != null && json.isArray()) json.forEach(x -> add(r, name, x.asText()));
                else add(r, name, json != null ? json.asText() : text);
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

    // calendar
    /** The school records a student's absence or delay ("absence" or "delay") on a day (yyyy-MM-dd). */
    public synchronized void addAbsence(long studentId, String date, String kind) { add("absences", o("student_id", studentId, "date", date, "kind", kind)); }
    /** A teacher's event in a classroom on a day, then weekly (weeks in all, one series), as the app's POST events makes it. */
    public synchronized void addEvent(long creatorId, long classroomId, String title, String date, String link, int weeks) {
        long series = nextId("events"), subject = teaching(user(creatorId)).filter(t -> l(t, "classroom_id") == classroomId).mapToLong(t -> l(t, "subject_id")).findFirst().orElse(0);
        for (int i = 0; i < weeks; i++)
            add("events", o("id", nextId("events"), "series_id", series, "creator_id", creatorId, "classroom_id", classroomId, "subject_id", subject,
                    "title", title, "description", "", "date", java.time.LocalDate.parse(date).plusWeeks(i).toString(), "start_time", "09:00 AM", "end_time", "10:00 AM",
                    "repetition", weeks > 1 ? "weekly" : "never", "expiration_date", weeks > 1 ? java.time.LocalDate.parse(date).plusWeeks(weeks - 1).toString() : null,
                    "link", link, "meeting_type", "normal", "meeting_id", null, "meeting_password", null));
    }

    /** The school's vacation from one day to another (yyyy-MM-dd). */
    public synchronized void addVacation(String title, String start, String end) { add("vacations", o("id", nextId("vacations"), "title", title, "description", "", "start_date", start, "end_date", end)); }

    /** A copy of a table's rows (e.g. "events"). */
    public synchronized List<JsonNode> table(String name) { return rows(name).stream().map(n -> (JsonNode) n.deepCopy()).toList(); }

    // files
    /** Adds this many approved files ("title 1", "title 2", ...) of a teacher for a classroom subject, as uploads would. */
    public synchronized void addDocuments(long classroom, long subject, long creator, String title, int count) {
        for (int i = 1; i <= count; i++) add("documents", o("id", nextId("documents"), "available_to_id", classroom, "subject_id", subject, "creator_id", creator,
                "title", title + " " + i, "available_from", now(), "status", "approved", "link", null, "attachment", "/uploads/seed/times.txt",
                "attachment_id", 900 + i, "attachment_type", "text/plain", "file_name", "times.txt", "category_id", null, "pinned", false, "viewed_by", M.createArrayNode()));
    }

    // exams
    /** Gives a copy of an assessment, under another title and duration (seconds), to its classrooms. */
    public synchronized void copyExam(long examId, String title, long duration) {
        ObjectNode e = byId("exams", examId).deepCopy();
        e.put("id", nextId("exams")).put("title", title).put("duration", duration).putArray("submissions");
        add("exams", e);
    }

    /** A copy of a student's answers to an assessment (question_id, choices, free_text, file_name, mark, comment, ...), or null. */
    public synchronized JsonNode answers(long examId, long studentId) {
        ObjectNode sub = sub(byId("exams", examId), studentId);
        return sub == null ? null : sub.deepCopy();
    }

    // grades
    /** Changes a school-wide setting (e.g. "grading_by_colors"), as the school's admin would. */
    public synchronized void setSchoolSetting(String key, boolean value) { ((ObjectNode) school.get("settings")).put(key, value); }

    /** Publishes an exam cycle's grades now, as the school's admin would. */
    public synchronized void publishGrades(long cycleId) { byId("exam_cycles", cycleId).put("published_at", now()); }

    // homework
    /** A homework image for a classroom, dated this many days ago. */
    public synchronized void addImageHomework(long classroomId, int daysAgo) {
        add("homeworks", o("id", nextId("homeworks"), "classroom_id", classroomId,
                "date_of_homework", iso(ZonedDateTime.now(ZONE).minusDays(daysAgo)), "attachment", "/uploads/seed/homework-6b.txt"));
    }

    /** A homework of a subject for a classroom by a teacher, due this many days from now (open since a day ago, or two days before a past due date), with these files ({name, type}). */
    public synchronized long addSubjectHomework(long teacherId, long subjectId, long classroomId, String title, int dueInDays, String... files) {
        long id = nextId("subject_homeworks");
        ArrayNode fs = M.createArrayNode();
        for (int i = 0; i + 1 < files.length; i += 2) {
            String url = "/uploads/" + (++fileSeq) + "/" + files[i];
            this.files.put(url, new Object[]{files[i + 1], (title + " " + files[i]).getBytes(StandardCharsets.UTF_8)});
            fs.add(o("id", fileSeq, "file_name", files[i], "attachment", url, "attachment_type", files[i + 1]));
        }
        ZonedDateTime due = ZonedDateTime.now(ZONE).plusDays(dueInDays);
        add("subject_homeworks", o("id", id, "creator_id", teacherId, "subject_id", subjectId, "classroom_ids", List.of(classroomId),
                "title", title, "description", title + ".", "available_from", iso(ZonedDateTime.now(ZONE).minusDays(Math.max(1, 2 - dueInDays))), "due_date", iso(due),
                "online_submission_required", true, "subject_homework_grade", 10, "files", fs, "submissions", M.createArrayNode()));
        return id;
    }

    /** A copy of what the server holds for a subject homework (its files and submissions), or null once it is deleted. */
    public synchronized JsonNode subjectHomework(long id) {
        return all("subject_homeworks").filter(h -> id(h) == id).findFirst().map(h -> (JsonNode) h.deepCopy()).orElse(null);
    }

    /** A student's hand-in of a subject homework, with its status (not_checked or checked). */
    public synchronized void addSubmission(long homeworkId, long studentId, String note, String status) {
        ((ArrayNode) byId("subject_homeworks", homeworkId).get("submissions")).add(o("student_id", studentId, "student_note", note,
                "student_attachments", M.createArrayNode(), "teacher_note", null, "teacher_attachment", null, "submitted_at", now(), "status", status, "student_grade", null));
    }

    /** The id of the subject homework with this title. */
    public synchronized long subjectHomeworkId(String title) {
        return all("subject_homeworks").filter(h -> title.equals(s(h, "title"))).mapToLong(School::id).findFirst().orElse(0);
    }

    /** Sets one of a classroom's own settings (e.g. its homework_type). */
    public synchronized void setClassroomSetting(long classroomId, String key, String value) {
        ObjectNode c = classroom(classroomId);
        (c.has("settings") ? (ObjectNode) c.get("settings") : c.putObject("settings")).put(key, value);
    }

    /** The bytes of an uploaded file served at this path, or null. */
    public synchronized byte[] file(String path) { Object[] f = files.get(path); return f == null ? null : (byte[]) f[1]; }

    /** Adds a teacher's approved video file for a classroom subject. */
    public synchronized void addVideo(long classroom, long subject, long creator, String title) {
        add("documents", o("id", nextId("documents"), "available_to_id", classroom, "subject_id", subject, "creator_id", creator, "title", title,
                "available_from", now(), "status", "approved", "link", null, "attachment", "/uploads/seed/fair.mp4", "attachment_id", 950,
                "attachment_type", "video/mp4", "file_name", "fair.mp4", "category_id", null, "pinned", false, "viewed_by", M.createArrayNode()));
    }

    // gallery
    /** Adds this many albums ("title 1", ...) of one photo for a classroom, made now; removes an album. */
    public synchronized void addAlbums(long classroom, String title, int count) {
        for (int i = 1; i <= count; i++) add("albums", o("id", nextId("albums"), "classroom_ids", List.of(classroom), "title", title + " " + i, "description", "",
                "author_name", "School Office", "created_at", now(), "photos", List.of(o("file_url", "/uploads/seed/sports-1.jpg", "content_type", "image/jpeg")), "liked_by", M.createArrayNode()));
    }
    public synchronized void removeAlbum(long id) { rows("albums").remove(byId("albums", id)); }

    // messages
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

    /** A copy of the polls the server holds, with their answers. */
    public synchronized List<JsonNode> votes() { return all("votes").map(v -> (JsonNode) v.deepCopy()).toList(); }

    /** How many documents have a title beginning with this text, in any case. */
    public synchronized long documentsTitled(String start) { return all("documents").filter(d -> String.valueOf(s(d, "title")).toLowerCase().startsWith(start.toLowerCase())).count(); }

    /** The teacher teaches the subject in one more classroom. */
    public synchronized void addTeaching(long teacher, long classroom, long subject) { add("teaching", o("teacher_id", teacher, "classroom_id", classroom, "subject_id", subject)); }
}
