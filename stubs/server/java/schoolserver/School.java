/*
 * Part of the stand-in for the school's server (see SchoolServer): the school's data and the
 * answers to the app's calls. The data is seeded from school.json and kept in memory; every write
 * changes it, so what one user sends another sees. Answers carry the keys the app's deserializers
 * (network/deserializer) read.
 */
package schoolserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import java.io.InputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

class School {
    static final ObjectMapper M = new ObjectMapper();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    /** Badge modules, in the order of their ids; the four with per-subject counts come first. */
    static final List<String> MODULES = List.of("SubjectHomework", "Documents", "Quizzes", "Assignments", "Homework",
            "Gallery", "Votes", "Notifications", "Messages", "Vacations", "Events", "Violations", "Grades", "Groups");

    final Map<String, List<ObjectNode>> db = new LinkedHashMap<>();
    final ObjectNode school;
    final Map<String, String> codes = new HashMap<>();          // login -> last one-time code
    final Map<String, ObjectNode> sessions = new HashMap<>();   // access-token -> user_id, uid, client
    final Map<String, Object[]> files = new HashMap<>();        // /uploads/... -> {content type, bytes}
    final SecureRandom random = new SecureRandom();
    final List<Route> routes = new ArrayList<>();
    long fileSeq = 1000;

    interface Handler { JsonNode run(Req r) throws Exception; }
    record Route(String method, Pattern path, List<String> vars, boolean open, Handler h) {}
    record Part(String name, String filename, String type, byte[] data) {}
    /** Who is asking: the user, the student the call is about (none for teachers), the classroom and the key of per-viewer state. */
    record Who(ObjectNode user, String role, ObjectNode student, long classroom, String key) {
        boolean teacher() { return role.equals("teacher"); }
    }

    /** An answer other than 200: {"errors": [message], ...}. */
    static final class Fail extends RuntimeException {
        final int code; final ObjectNode body;
        Fail(int code, String message) { super(message); this.code = code; body = o("errors", M.createArrayNode().add(message)); }
        Fail with(String k, Object v) { body.set(k, node(v)); return this; }
    }
    static Fail fail(int code, String message) { return new Fail(code, message); }

    /** A parsed request: query, form and multipart fields (path variables too), a JSON body, files, the user. */
    static final class Req {
        final Map<String, List<String>> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, String> out = new LinkedHashMap<>();
        JsonNode body = M.createObjectNode();
        int status = 200;
        ObjectNode user;
        String token;

        String s(String k) {
            for (String key : List.of(k, camel(k))) {
                List<String> v = p.get(key);
                if (v != null && !v.isEmpty()) return v.get(0);
                if (body.hasNonNull(key)) return body.get(key).asText();
            }
            return null;
        }
        List<String> all(String k) { return p.getOrDefault(k, List.of()); }
        long l(String k) { String v = s(k); return v == null || !v.trim().matches("\\d+") ? 0 : Long.parseLong(v.trim()); }
        int i(String k, int def) { String v = s(k); return v == null || !v.trim().matches("\\d+") ? def : Integer.parseInt(v.trim()); }
        boolean b(String k) { String v = s(k); return v != null && (v.equals("true") || v.equals("1")); }
        boolean blank(String k) { String v = s(k); return v == null || v.isBlank() || v.equals("null"); }
        List<Part> files(String name) { return files.stream().filter(f -> f.name().equals(name)).toList(); }
        static String camel(String k) { Matcher m = Pattern.compile("_(\\w)").matcher(k); return m.replaceAll(x -> x.group(1).toUpperCase()); }
    }

    School() {
        try (InputStream in = School.class.getResourceAsStream("/school.json")) {
            ObjectNode seed = (ObjectNode) dates(M.readTree(in));
            school = (ObjectNode) seed.get("school");
            seed.get("uploads").fields().forEachRemaining(e -> files.put(e.getKey(), upload(e.getValue().asText())));
            seed.fields().forEachRemaining(e -> {
                if (e.getValue().isArray()) {
                    List<ObjectNode> rows = new ArrayList<>();
                    e.getValue().forEach(n -> rows.add((ObjectNode) n));
                    db.put(e.getKey(), rows);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("school.json could not be read", e);
        }
        routes();
    }

    /** A seeded file: plain text, or a "data:type;base64,..." text for other content (images). */
    static Object[] upload(String v) {
        Matcher m = Pattern.compile("data:([^;]+);base64,(.*)").matcher(v);
        return m.matches() ? new Object[]{m.group(1), Base64.getDecoder().decode(m.group(2))} : new Object[]{"text/plain", v.getBytes()};
    }

    /** "@-3d" becomes the date three days ago, "@+2dT10:00" that day at 10:00 local time. */
    static JsonNode dates(JsonNode n) {
        if (n.isTextual()) {
            Matcher m = Pattern.compile("@([+-]?\\d+)d(?:T(\\d\\d):(\\d\\d))?").matcher(n.asText());
            if (!m.matches()) return n;
            LocalDate d = LocalDate.now(ZONE).plusDays(Long.parseLong(m.group(1)));
            return m.group(2) == null ? new TextNode(d.toString())
                    : new TextNode(iso(d.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).atZone(ZONE)));
        }
        if (n.isObject()) n.fields().forEachRemaining(e -> e.setValue(dates(e.getValue())));
        if (n.isArray()) for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, dates(n.get(i)));
        return n;
    }

    // ---------------------------------------------------------------- the paths (under /api/home/v2.2/)

    void on(String spec, Handler h) {
        boolean open = spec.startsWith("*");
        String[] mp = spec.replace("*", "").split(" ");
        List<String> vars = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(mp[1]);
        while (m.find()) vars.add(m.group(1));
        routes.add(new Route(mp[0], Pattern.compile(mp[1].replaceAll("\\{\\w+}", "([^/]+)")), vars, open, h));
    }

    void routes() {
        // accounts (* = answered without a session)
        on("*POST generate_code", this::generateCode);
        on("*POST generate_otp_by_school_code", this::generateOtpBySchoolCode);
        on("*POST validate_otp", r -> { checkCode(r.s("phone"), r.s("otp")); return o(); });
        on("*POST forgot_password", r -> { known(r.s("phone")); sendCode(r.s("phone")); return o(); });
        on("*POST sign_in", this::signIn);
        on("*PUT set_password", this::setPassword);
        on("PUT preferences", r -> { r.user.put("locale", r.s("locale")); return userJson(r.user); });
        on("PUT change_password", this::changePassword);
        on("DELETE sign_out", this::signOut);
        on("POST device_tokens", this::deviceToken);
        // settings
        on("GET children", r -> o("children", children(only(r, "parent"))));
        on("POST children", this::addChild);
        on("GET settings", r -> { long c = cls(only(r, "student")); return o("settings", settings(c), "classroom", c == 0 ? null : ref(classroom(c))); });
        on("GET classrooms", this::teacherClasses);
        // notifications and badges
        on("GET user_notifications/badges", this::badges);
        on("GET user_notifications", this::notificationList);
        on("POST user_notifications/read", this::readAck);
        // homework
        on("GET homeworks", this::homeworks);
        on("GET latest_homeworks", this::latestHomeworks);
        on("GET subject_homeworks", this::subjectHomeworks);
        on("GET latest_subject_homeworks", this::latestSubjectHomeworks);
        on("GET subject_homeworks/{id}", r -> { Who w = who(r); return o("homework", shJson(visible(w, "subject_homeworks", r.l("id")), w)); });
        on("DELETE subject_homeworks/{id}", r -> { rows("subject_homeworks").remove(own(r, byId("subject_homeworks", r.l("id")))); return o(); });
        on("POST subject_homeworks", this::saveHomework);
        on("PUT subject_homeworks/{id}", this::saveHomework);
        on("POST subject_homeworks/{id}/submit", this::submitHomework);
        on("PUT subject_homeworks/{id}/student_submission", this::checkSubmission);
        // files
        on("GET documents", this::documents);
        on("GET home_documents", r -> { Who w = who(r); return o("documents", arr(docs(w, r).sorted(desc("available_from")).limit(5).map(d -> docJson(d, w)))); });
        on("GET documents/{id}", this::document);
        on("GET documents/{id}/viewers", this::viewers);
        on("GET documents/{id}/link", this::openLink);
        on("GET categories", r -> o("categories", categories(r.l("subject_id"), batch(r.l("classroom_id")))));
        on("POST documents", this::saveDocument);
        on("PUT documents/{id}", this::saveDocument);
        on("DELETE documents/{id}", r -> { rows("documents").remove(own(r, byId("documents", r.l("id")))); return o("id", r.l("id"), "success", true); });
        on("GET library_documents", this::library);
        on("POST library_documents", this::saveLibraryDocument);
        on("PUT library_documents/{id}", this::saveLibraryDocument);
        on("DELETE library_documents/{id}", r -> { rows("library_documents").remove(own(r, byId("library_documents", r.l("id")))); return o("id", r.l("id"), "success", true); });
        // gallery
        on("GET albums", r -> { Who w = who(r); return o("albums", arr(page(all("albums").filter(a -> sees(w, a)).sorted(desc("created_at")), r).map(a -> albumJson(a, w)))); });
        on("POST albums/{id}/like", r -> like(r, true));
        on("DELETE albums/{id}/like", r -> like(r, false));
        // calendar
        on("GET events", r -> { Who w = who(r); return ranged(r, "events", all("events").filter(e -> sees(w, e) && within(r, s(e, "date"), s(e, "date"))).map(this::eventJson)); });
        on("POST events", this::createEvent);
        on("PUT events/{id}", this::updateEvent);
        on("DELETE events/{id}", this::deleteEvent);
        on("GET vacations", r -> { who(r); return ranged(r, "vacations", all("vacations").flatMap(v -> days(v).filter(d -> within(r, d, d)).map(d -> vacationJson(v).put("date", d)))); });
        on("GET meeting_link", this::meetingLink);
        on("GET upcoming_events", this::upcomingEvents);
        on("GET absences", this::absences);
        on("GET violated_students", this::violatedStudents);
        // votes
        on("GET votes", r -> { Who w = who(r); boolean old = r.b("archived"); return o("votes", arr(all("votes").filter(v -> sees(w, v) && past(s(v, "end_date")) == old).map(v -> voteJson(v, w)))); });
        on("POST votes/{id}/choose", this::vote);
        // groups
        on("GET groups", r -> groupsJson(who(r)));
        on("POST groups/{id}/reservation", r -> reserve(r, true));
        on("DELETE groups/{id}/reservation", r -> reserve(r, false));
        on("GET teacher_groups", this::teacherGroups);
        on("GET teacher_groups/{id}/students", this::groupStudents);
        // grades and goals
        on("GET grades", this::grades);
        on("GET grades/{id}", this::cycleGrades);
        on("PUT classrooms/{classroom_id}/exam_subjects/{id}/grades", this::setGrade);
        on("GET goals", this::goals);
        // assessments
        for (String kind : List.of("assessments", "quizzes", "assignments")) on("GET " + kind, r -> examList(r, kind));
        on("GET latest_assessments", r -> { Who w = who(r); return o("assessments", arr(exams(w, "assessments").filter(e -> open(e, w)).sorted(asc("available_to")).map(e -> examJson(e, w)))); });
        for (String kind : List.of("quizzes", "assignments")) {
            on("GET " + kind + "/{id}", r -> { Who w = who(r); return closedJson(exam(r, kind, w), id(w.student)); });
            on("POST " + kind + "/{id}/start", r -> start(r, kind));
            on("POST " + kind + "/{id}/answers", r -> answer(r, kind));
            on("POST " + kind + "/{id}/finish", r -> finish(r, kind));
            on("GET " + kind + "/{id}/submissions", r -> examSubmissions(exam(r, kind, who(r)), r.l("classroom_id")));
            on("GET " + kind + "/{id}/submissions/{student_id}", r -> closedJson(exam(r, kind, who(r)), r.l("student_id")));
            on("PUT " + kind + "/{id}/submissions/{student_id}", r -> gradeExam(r, kind));
        }
        // messages
        on("GET audience", this::audience);
        // The first row (id -1) stands for the whole classroom; the app names it "select all".
        on("GET students", r -> { Who w = who(r); return o("students", arr(Stream.concat(Stream.of(o("id", -1, "name", "All", "initials", null)), studentsIn(w.classroom).map(s -> o("id", id(s), "name", name(s), "initials", initials(s)))))); });
        on("GET templates", r -> o("templates", arr(all("templates").filter(t -> (!r.b("send_to_parent") || t.path("for_parent").asBoolean()) && (!r.b("send_to_student") || t.path("for_student").asBoolean())).map(t -> pick(t, "id", "title")))));
        on("GET notifications/inbox", this::inbox);
        on("GET notifications/sent", this::sent);
        on("GET notifications/{id}/thread", this::thread);
        on("POST notifications", this::sendMessage);
        on("POST notifications/{id}/reply", this::reply);
    }

    // ---------------------------------------------------------------- data helpers

    List<ObjectNode> rows(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }
    Stream<ObjectNode> all(String table) { return rows(table).stream(); }
    ObjectNode byId(String table, long id) {
        return all(table).filter(x -> id(x) == id).findFirst().orElseThrow(() -> fail(404, "Not found"));
    }
    long nextId(String table) { return all(table).mapToLong(School::id).max().orElse(0) + 1; }
    ObjectNode add(String table, ObjectNode row) { rows(table).add(row); return row; }
    static long id(JsonNode n) { return n == null ? 0 : n.path("id").asLong(); }
    static long l(JsonNode n, String f) { return n.path(f).asLong(); }
    static String s(JsonNode n, String f) { return n.hasNonNull(f) ? n.get(f).asText() : null; }

    static JsonNode node(Object v) { return v instanceof JsonNode j ? j : M.valueToTree(v); }
    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], node(kv[i + 1]));
        return n;
    }
    static ArrayNode arr(Stream<?> items) { ArrayNode a = M.createArrayNode(); items.forEach(x -> a.add(node(x))); return a; }
    static ObjectNode pick(JsonNode src, String... keys) {
        ObjectNode n = M.createObjectNode();
        for (String k : keys) n.set(k, src.hasNonNull(k) ? src.get(k).deepCopy() : null);
        return n;
    }
    static Stream<JsonNode> st(JsonNode n) { return StreamSupport.stream(n.spliterator(), false); }
    static void removeIf(ArrayNode a, Predicate<JsonNode> p) { for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i))) a.remove(i); }
    static boolean has(JsonNode array, Object v) {
        for (JsonNode x : array) if (x.asText().equals(String.valueOf(v))) return true;
        return false;
    }
    static List<Long> ids(String csv) {
        return csv == null ? List.of() : Arrays.stream(csv.split("[^0-9]+")).filter(x -> !x.isEmpty()).map(Long::valueOf).toList();
    }
    static <T> Stream<T> page(Stream<T> items, Req r) {
        int limit = r.i("limit", 20);
        return items.skip((long) (Math.max(1, r.i("page", 1)) - 1) * limit).limit(limit);
    }
    static Comparator<ObjectNode> desc(String f) { return Comparator.comparing((ObjectNode n) -> time(s(n, f)), Comparator.nullsLast(Comparator.reverseOrder())); }
    static Comparator<ObjectNode> asc(String f) { return Comparator.comparing((ObjectNode n) -> time(s(n, f)), Comparator.nullsLast(Comparator.naturalOrder())); }

    static String iso(ZonedDateTime t) { return t.format(ISO); }
    static String now() { return iso(ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS)); }
    /** Reads the app's dates: ISO with or without offset or time, or "yyyy-MM-dd". */
    static ZonedDateTime time(String v) {
        if (v == null || v.isBlank()) return null;
        try { return OffsetDateTime.parse(v).atZoneSameInstant(ZONE); } catch (Exception ignored) { }
        try { return LocalDateTime.parse(v).atZone(ZONE); } catch (Exception ignored) { }
        try { return LocalDate.parse(v.substring(0, Math.min(10, v.length()))).atStartOfDay(ZONE); } catch (Exception e) { return null; }
    }
    static String isoOr(String v, String def) { ZonedDateTime t = time(v); return t == null ? def : iso(t); }
    static boolean past(String v) { ZonedDateTime t = time(v); return t != null && t.isBefore(ZonedDateTime.now(ZONE)); }
    static String day(String v) { ZonedDateTime t = time(v); return t == null ? null : t.toLocalDate().toString(); }

    ObjectNode user(long id) { return byId("users", id); }
    static String role(JsonNode u) { return u.path("role").asText(); }
    static String name(JsonNode u) { return u == null ? "" : (s(u, "first_name") + " " + s(u, "last_name")).trim(); }
    static String initials(JsonNode u) { return (s(u, "first_name").substring(0, 1) + s(u, "last_name").substring(0, 1)).toUpperCase(); }
    static long cls(JsonNode student) { return l(student, "classroom_id"); }
    ObjectNode classroom(long id) { return byId("classrooms", id); }
    long batch(long classroom) { return classroom == 0 ? 0 : l(classroom(classroom), "batch_id"); }
    static ObjectNode ref(JsonNode n) { return o("id", id(n), "name", s(n, "name")); }
    String subjectName(long id) { return all("subjects").filter(x -> id(x) == id).map(x -> s(x, "name")).findFirst().orElse(""); }
    Stream<ObjectNode> studentsIn(long classroom) { return all("users").filter(u -> role(u).equals("student") && cls(u) == classroom); }
    Stream<ObjectNode> teaching(JsonNode teacher) { return all("teaching").filter(t -> l(t, "teacher_id") == id(teacher)); }
    /** The keys of a student's own view and of the parent's view of that child. */
    static List<String> keysOf(JsonNode student) {
        List<String> keys = new ArrayList<>(List.of("u" + id(student)));
        if (student.hasNonNull("parent_id")) keys.add("u" + l(student, "parent_id") + "s" + id(student));
        return keys;
    }
    List<String> classKeys(Collection<Long> classrooms) {
        return classrooms.stream().flatMap(this::studentsIn).flatMap(s -> keysOf(s).stream()).toList();
    }
    static List<Long> classroomsOf(JsonNode item) {
        if (item.has("classroom_ids")) { List<Long> c = new ArrayList<>(); item.get("classroom_ids").forEach(x -> c.add(x.asLong())); return c; }
        for (String f : List.of("classroom_id", "available_to_id")) if (item.hasNonNull(f)) return List.of(l(item, f));
        return List.of();
    }

    // ---------------------------------------------------------------- who is asking

    Who who(Req r) {
        ObjectNode u = r.user;
        switch (role(u)) {
            case "student": return new Who(u, "student", u, cls(u), "u" + id(u));
            case "parent": {
                long sid = r.l("student_id");
                ObjectNode child = all("users").filter(x -> id(x) == sid && l(x, "parent_id") == id(u)).findFirst()
                        .orElseThrow(() -> fail(404, "This student is not one of your children"));
                if (child.path("deactivated").asBoolean())
                    throw fail(403, name(child) + "'s account is deactivated").with("deactivated", true);
                return new Who(u, "parent", child, cls(child), "u" + id(u) + "s" + sid);
            }
            case "teacher": {
                long c = r.l("classroom_id");
                if (c != 0 && teaching(u).noneMatch(t -> l(t, "classroom_id") == c)) throw fail(403, "You do not teach this classroom");
                return new Who(u, "teacher", null, c, "u" + id(u));
            }
            default: return new Who(u, role(u), null, 0, "u" + id(u));
        }
    }
    ObjectNode only(Req r, String role) {
        if (!role(r.user).equals(role)) throw fail(403, "Not allowed for a " + role(r.user));
        return r.user;
    }
    /** A student or parent sees items of the child's classroom; a teacher those of the chosen classroom (or any he teaches). */
    boolean sees(Who w, JsonNode item) {
        List<Long> c = classroomsOf(item);
        if (c.isEmpty()) return true;
        if (w.classroom() != 0) return c.contains(w.classroom());
        return w.teacher() && teaching(w.user()).anyMatch(t -> c.contains(l(t, "classroom_id")));
    }
    ObjectNode visible(Who w, String table, long id) {
        ObjectNode n = byId(table, id);
        if (!sees(w, n)) throw fail(404, "Not found");
        return n;
    }
    ObjectNode own(Req r, ObjectNode item) {
        if (l(item, "creator_id") != id(r.user)) throw fail(403, "Only its author may change this");
        return item;
    }
    static boolean subject(Req r, JsonNode item) { return r.blank("subject_id") || r.s("subject_id").equals("all") || l(item, "subject_id") == r.l("subject_id"); }

    // ---------------------------------------------------------------- accounts

    ObjectNode login(String login) {
        return all("users").filter(u -> login != null && (login.equals(s(u, "phone")) || login.equalsIgnoreCase(s(u, "identification_code"))))
                .findFirst().orElse(null);
    }
    ObjectNode known(String login) {
        ObjectNode u = login(login);
        if (u == null) throw fail(404, "This phone number or code is not registered");
        return u;
    }
    /** Makes a one-time code and "texts" it: the code goes to the server's log. */
    void sendCode(String login) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(login, code);
        System.out.println("[school-server] text message to " + login + ": your code is " + code);
    }
    void checkCode(String login, String code) {
        if (code == null || !code.equals(codes.get(login))) throw fail(422, "The code is not correct");
    }
    JsonNode generateCode(Req r) {
        ObjectNode u = known(r.s("phone"));
        boolean setPassword = !u.hasNonNull("password");
        if (setPassword) sendCode(r.s("phone"));
        return o("set_password", setPassword);
    }
    JsonNode generateOtpBySchoolCode(Req r) {
        if (!s(school, "code").equalsIgnoreCase(String.valueOf(r.s("school_code")))) throw fail(422, "The school code is not correct");
        return o("status", "success", "subdomain_name", s(school, "subdomain"), "set_password", generateCode(r).get("set_password"));
    }
    JsonNode signIn(Req r) {
        ObjectNode u = known(r.s("phone"));
        if (!u.hasNonNull("password") || !s(u, "password").equals(r.s("password"))) throw fail(409, "Invalid login credentials");
        return session(r, u);
    }
    JsonNode setPassword(Req r) {
        String login = r.s("phone"), password = r.s("password");
        ObjectNode u = known(login);
        checkCode(login, r.s("otp"));
        if (password == null || password.length() < 6 || !password.equals(r.s("password_confirmation")))
            throw fail(422, "The password needs 6 characters or more and must match its confirmation");
        u.put("password", password);
        codes.remove(login);
        return session(r, u);
    }
    JsonNode session(Req r, ObjectNode u) {
        String token = token(), client = token(), uid = r.s("phone");
        sessions.put(token, o("user_id", id(u), "uid", uid, "client", client));
        r.out.put("access-token", token);
        r.out.put("uid", uid);
        r.out.put("client", client);
        return userJson(u);
    }
    String token() { byte[] b = new byte[16]; random.nextBytes(b); return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    JsonNode changePassword(Req r) {
        if (!String.valueOf(s(r.user, "password")).equals(r.s("current_password"))) throw fail(422, "The current password is not correct");
        String p = r.s("password");
        if (p == null || p.length() < 6 || !p.equals(r.s("password_confirmation"))) throw fail(422, "The new password needs 6 characters or more and must match its confirmation");
        r.user.put("password", p);
        return o();
    }
    JsonNode signOut(Req r) {
        sessions.remove(r.token);
        rows("device_tokens").removeIf(t -> l(t, "user_id") == id(r.user) && Objects.equals(s(t, "device_token"), r.s("device_id")));
        return o("success", true);
    }
    JsonNode deviceToken(Req r) {
        rows("device_tokens").removeIf(t -> Objects.equals(s(t, "device_token"), r.s("device_token")));
        add("device_tokens", o("user_id", id(r.user), "firebase_token", r.s("firebase_token"), "huawei_token", r.s("huawei_token"),
                "device_token", r.s("device_token"), "device_type", r.i("device_type", 0)));
        return o();
    }
    ObjectNode settings(long classroom) {
        ObjectNode st = school.get("settings").deepCopy();
        if (classroom != 0 && classroom(classroom).has("settings")) st.setAll((ObjectNode) classroom(classroom).get("settings"));
        return st;
    }
    JsonNode userJson(ObjectNode u) {
        ObjectNode base = o("id", id(u), "email", s(u, "email"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                "phone", s(u, "phone"), "sharing_enabled", u.path("sharing_enabled").asBoolean());
        switch (role(u)) {
            case "parent": return o("data", o("parent", base, "children", children(u)));
            case "teacher":
                base.put("school_id", id(school));
                base.set("classrooms", teacherClassrooms(u));
                base.set("settings", settings(0));
                break;
            default:
                base.set("settings", settings(cls(u)));
                if (cls(u) != 0) base.set("classroom", ref(classroom(cls(u))));
        }
        return o("data", base);
    }
    ArrayNode children(JsonNode parent) {
        return arr(all("users").filter(u -> role(u).equals("student") && l(u, "parent_id") == id(parent)).map(c -> {
            ObjectNode j = o("id", id(c), "name", name(c), "school_name", s(school, "name"), "initials", initials(c),
                    "subdomain_name", s(school, "subdomain"), "settings", settings(cls(c)));
            if (cls(c) != 0) j.set("classroom", ref(classroom(cls(c))));
            return j;
        }));
    }
    JsonNode addChild(Req r) {
        ObjectNode parent = only(r, "parent");
        ObjectNode child = all("users").filter(u -> role(u).equals("student") && String.valueOf(r.s("school_code")).equalsIgnoreCase(s(u, "school_code")))
                .findFirst().orElseThrow(() -> fail(404, "No student has this code"));
        if (child.hasNonNull("parent_id") && l(child, "parent_id") != id(parent)) throw fail(422, "This student is already linked to another parent");
        child.put("parent_id", id(parent));
        if (!r.blank("device_token")) deviceTokenOf(r);
        return o("children", children(parent));
    }
    void deviceTokenOf(Req r) { r.p.put("firebase_token", r.all("fcm_token")); deviceToken(r); }
    ArrayNode teacherClassrooms(JsonNode teacher) {
        return arr(teaching(teacher).map(t -> l(t, "classroom_id")).distinct().map(c -> {
            ObjectNode j = ref(classroom(c));
            j.put("batch_id", batch(c));
            j.set("subjects", arr(teaching(teacher).filter(t -> l(t, "classroom_id") == c).map(t -> o("id", l(t, "subject_id"), "name", subjectName(l(t, "subject_id"))))));
            j.set("settings", settings(c));
            return j;
        }));
    }
    JsonNode teacherClasses(Req r) {
        ObjectNode t = only(r, "teacher");
        return o("classrooms", teacherClassrooms(t), "settings", settings(0), "authenticated_gmail", t.get("authenticated_gmail"),
                "authenticated_zoom_email", t.get("authenticated_zoom_email"));
    }

    // ---------------------------------------------------------------- notifications and badges

    /** Tells each key's viewer about something new: a badge for the module and one for the notification list, and the notification. */
    void notify(Collection<String> keys, String module, long subject, long classroom, String text, JsonNode author) {
        for (String k : new LinkedHashSet<>(keys)) {
            add("unread", o("key", k, "module", module, "subject_id", subject, "classroom_id", classroom));
            add("unread", o("key", k, "module", "Notifications", "subject_id", 0, "classroom_id", classroom));
            add("notifications", o("id", nextId("notifications"), "key", k, "classroom_id", classroom, "subject_id", subject,
                    "message", text, "author", name(author), "sent_at", now(), "identifier", module));
        }
    }
    /** A teacher's badges and notifications are per chosen classroom; everyone else's per key. */
    static Predicate<ObjectNode> mine(Who w) {
        return x -> s(x, "key").equals(w.key()) && (!w.teacher() || w.classroom() == 0 || l(x, "classroom_id") == 0 || l(x, "classroom_id") == w.classroom());
    }
    long total(Who w) { return all("unread").filter(mine(w)).filter(x -> !s(x, "module").equals("Notifications")).count(); }
    JsonNode badges(Req r) {
        Who w = who(r);
        List<ObjectNode> mine = all("unread").filter(mine(w)).toList();
        ArrayNode list = arr(MODULES.stream().map(m -> {
            List<ObjectNode> of = mine.stream().filter(x -> s(x, "module").equals(m)).toList();
            ObjectNode b = o("id", MODULES.indexOf(m) + 1, "name", m, "unread_count", of.size());
            if (MODULES.indexOf(m) < 4) b.set("subjects", arr(of.stream().collect(Collectors.groupingBy(x -> l(x, "subject_id"), TreeMap::new, Collectors.counting()))
                    .entrySet().stream().map(e -> o("id", e.getKey(), "name", subjectName(e.getKey()), "unread_count", e.getValue()))));
            return b;
        }));
        return o("notifications_badges", list, "total_unread_count", total(w));
    }
    JsonNode readAck(Req r) {
        Who w = who(r);
        rows("unread").removeIf(x -> mine(w).test(x) && s(x, "module").equals(r.s("module")) && (r.blank("subject_id") || l(x, "subject_id") == r.l("subject_id")));
        return o("total_unread_count", total(w));
    }
    JsonNode notificationList(Req r) {
        Who w = who(r);
        return o("notifications", arr(page(all("notifications").filter(mine(w)).filter(n -> !w.teacher() || subject(r, n))
                .sorted(Comparator.comparingLong(School::id).reversed()), r)
                .map(n -> o("id", id(n), "message", s(n, "message"), "author", o("name", s(n, "author")), "sent_at", s(n, "sent_at"),
                        "identifier", s(n, "identifier"), "attachments", M.createArrayNode()))));
    }

    // ---------------------------------------------------------------- homework

    JsonNode homeworks(Req r) {
        Who w = who(r);
        long last = r.l("last_id");
        return o("homeworks", arr(all("homeworks").filter(h -> sees(w, h) && (last == 0 || id(h) < last))
                .sorted(Comparator.comparingLong(School::id).reversed()).limit(r.i("limit", 10)).map(h -> pick(h, "id", "date_of_homework", "attachment"))));
    }
    JsonNode latestHomeworks(Req r) {
        Who w = who(r);
        List<ObjectNode> v = all("homeworks").filter(h -> sees(w, h)).toList();
        String latest = v.stream().map(h -> day(s(h, "date_of_homework"))).max(Comparator.naturalOrder()).orElse("");
        return o("homeworks", arr(v.stream().filter(h -> latest.equals(day(s(h, "date_of_homework")))).map(h -> pick(h, "id", "date_of_homework", "attachment"))));
    }
    Stream<ObjectNode> subjectHomeworks(Who w, Req r) {
        return all("subject_homeworks").filter(h -> sees(w, h) && (w.teacher() ? subject(r, h) : !time(s(h, "available_from")).isAfter(ZonedDateTime.now(ZONE))));
    }
    ArrayNode classroomSubjects(long c) {
        return c == 0 ? M.createArrayNode() : arr(st(classroom(c).get("subject_ids")).map(x -> o("id", x.asLong(), "name", subjectName(x.asLong()))));
    }
    JsonNode subjectHomeworks(Req r) {
        Who w = who(r);
        long subject = r.l("subject_id");
        if (subject == 0 && !w.teacher() && w.classroom() != 0) subject = classroom(w.classroom()).get("subject_ids").get(0).asLong();
        long chosen = subject;
        ZonedDateTime last = time(r.s("last_date"));
        // The first page has all homework still due; pages of past homework follow, each before the last due date shown.
        List<ObjectNode> page = subjectHomeworks(w, r).filter(h -> l(h, "subject_id") == chosen).sorted(desc("due_date")).toList();
        ArrayNode due = arr(page.stream().filter(h -> last == null && !past(s(h, "due_date"))).map(h -> shJson(h, w)));
        ArrayNode earlier = arr(page.stream().filter(h -> past(s(h, "due_date")) && (last == null || time(s(h, "due_date")).isBefore(last)))
                .limit(r.i("limit", 10)).map(h -> shJson(h, w)));
        ObjectNode res = o("homeworks", o(subjectName(chosen), o("due", due, "earlier", earlier)));
        if (w.teacher()) res.set("classrooms", classroomsTeaching(w.user(), chosen));
        else res.set("subjects", classroomSubjects(w.classroom()));
        return res;
    }
    ArrayNode classroomsTeaching(JsonNode teacher, long subject) {
        return arr(teaching(teacher).filter(t -> l(t, "subject_id") == subject).map(t -> { ObjectNode c = ref(classroom(l(t, "classroom_id"))); c.put("batch_id", batch(id(c))); return c; }));
    }
    JsonNode latestSubjectHomeworks(Req r) {
        Who w = who(r);
        List<ObjectNode> v = subjectHomeworks(w, r).sorted(desc("available_from")).toList();
        Stream<ObjectNode> latest = w.teacher() ? v.stream().limit(3)
                : v.stream().collect(Collectors.groupingBy(h -> l(h, "subject_id"), LinkedHashMap::new, Collectors.toList())).values().stream().map(l -> l.get(0));
        return o("homeworks", arr(latest.map(h -> shJson(h, w))));
    }
    static ObjectNode submission(JsonNode h, long student) {
        for (JsonNode s : h.get("submissions")) if (l(s, "student_id") == student) return (ObjectNode) s;
        return null;
    }
    ObjectNode shJson(ObjectNode h, Who w) {
        ObjectNode j = pick(h, "id", "creator_id", "title", "description", "available_from", "due_date", "files", "online_submission_required", "subject_homework_grade", "subject_id");
        j.put("subject_name", subjectName(l(h, "subject_id")));
        j.set("classrooms_ids", h.get("classroom_ids"));
        j.put("available_to_id", w.classroom() != 0 ? w.classroom() : classroomsOf(h).get(0));
        j.put("due_date_passed", past(s(h, "due_date")));
        if (w.student() != null) {
            ObjectNode sub = submission(h, id(w.student()));
            j.put("submitted", sub != null);
            j.put("status", !h.path("online_submission_required").asBoolean() ? "no_submission_required" : sub != null ? "submitted" : "not_submitted");
            if (sub != null) j.setAll(pick(sub, "student_note", "student_attachments", "teacher_note", "student_grade", "submitted_at"));
            j.set("teacher_attachment", sub != null && sub.hasNonNull("teacher_attachment") ? sub.get("teacher_attachment") : o());
        } else {
            j.setAll(submissionsJson(h, w.classroom()));
            j.set("teacher_attachment", o());
        }
        return j;
    }
    ObjectNode submissionsJson(ObjectNode h, long classroom) {
        List<ObjectNode> subs = classroomsOf(h).stream().filter(c -> classroom == 0 || c == classroom).flatMap(this::studentsIn).map(st -> {
            ObjectNode sub = submission(h, id(st));
            ObjectNode j = sub == null ? o("status", "not_submitted", "student_attachments", M.createArrayNode())
                    : pick(sub, "status", "student_note", "teacher_note", "student_attachments", "submitted_at", "student_grade");
            j.setAll(o("student_id", id(st), "student_name", name(st), "student_initials", initials(st),
                    "teacher_attachment", sub != null && sub.hasNonNull("teacher_attachment") ? sub.get("teacher_attachment") : o()));
            return j;
        }).toList();
        long done = subs.stream().filter(x -> !s(x, "status").equals("not_submitted")).count();
        return o("submissions", arr(subs.stream()), "submitted_count", done, "not_submitted_count", subs.size() - done);
    }
    /** Keeps an uploaded file, served at the returned "attachment" path. */
    ObjectNode stored(Part p) {
        String name = p.filename() == null ? "file" : java.net.URLDecoder.decode(p.filename(), java.nio.charset.StandardCharsets.UTF_8);
        String url = "/uploads/" + (++fileSeq) + "/" + name.replaceAll("[^\\w.-]", "_");
        files.put(url, new Object[]{p.type(), p.data()});
        return o("id", fileSeq, "file_name", name, "attachment", url, "attachment_type", p.type());
    }
    static ObjectNode attachment(ObjectNode f) {
        return o("attachment", f.get("attachment"), "attachment_id", f.get("id"), "attachment_type", f.get("attachment_type"), "file_name", f.get("file_name"));
    }
    JsonNode saveHomework(Req r) {
        Who w = who(r);
        only(r, "teacher");
        boolean edit = r.l("id") != 0;
        ObjectNode h = edit ? own(r, byId("subject_homeworks", r.l("id")))
                : o("id", nextId("subject_homeworks"), "creator_id", id(r.user), "files", M.createArrayNode(), "submissions", M.createArrayNode());
        List<Long> classes = ids(r.s("available_to_id"));
        h.put("subject_id", r.l("subject_id"));
        h.set("classroom_ids", node(classes.isEmpty() ? List.of(r.l("classroom_id")) : classes));
        h.put("title", r.s("title"));
        h.put("description", r.s("description"));
        h.put("available_from", isoOr(r.s("available_from"), now()));
        h.put("due_date", isoOr(r.s("due_date"), now()));
        h.put("online_submission_required", r.b("online_submission_required"));
        if (!r.blank("grade")) h.put("subject_homework_grade", Double.parseDouble(r.s("grade")));
        List<Long> deleted = r.all("deleted_attachment_ids[]").stream().map(Long::valueOf).toList();
        removeIf((ArrayNode) h.get("files"), f -> deleted.contains(id(f)));
        r.files("attachments[]").forEach(f -> ((ArrayNode) h.get("files")).add(stored(f)));
        if (!edit) {
            add("subject_homeworks", h);
            notify(classKeys(classroomsOf(h)), "SubjectHomework", l(h, "subject_id"), 0, "New homework: " + s(h, "title"), r.user);
        }
        return o("homework", M.createArrayNode().add(shJson(h, w)));
    }
    JsonNode submitHomework(Req r) {
        Who w = who(r);
        ObjectNode h = visible(w, "subject_homeworks", r.l("id"));
        if (w.student() == null) throw fail(403, "Only a student hands in homework");
        ObjectNode sub = submission(h, id(w.student()));
        if (sub == null) sub = ((ArrayNode) h.get("submissions")).addObject().put("student_id", id(w.student())).putNull("teacher_note").putNull("student_grade");
        sub.put("student_note", r.s("student_note"));
        ArrayNode atts = sub.has("student_attachments") ? (ArrayNode) sub.get("student_attachments") : sub.putArray("student_attachments");
        r.files("attachments[]").forEach(f -> atts.add(stored(f)));
        sub.put("submitted_at", now());
        sub.put("status", "not_checked");
        notify(List.of("u" + l(h, "creator_id")), "SubjectHomework", l(h, "subject_id"), w.classroom(), name(w.student()) + " handed in " + s(h, "title"), w.student());
        return o("homework", shJson(h, w));
    }
    JsonNode checkSubmission(Req r) {
        Who w = who(r);
        ObjectNode h = own(r, byId("subject_homeworks", r.l("id")));
        ObjectNode st = user(r.l("student_id"));
        ObjectNode sub = submission(h, id(st));
        if (sub == null) sub = ((ArrayNode) h.get("submissions")).addObject().put("student_id", id(st)).putNull("student_note").putNull("submitted_at");
        sub.put("teacher_note", r.s("teacher_note"));
        sub.put("status", r.b("checked") ? "checked" : "not_checked");
        if (!r.blank("grade")) sub.put("student_grade", Double.parseDouble(r.s("grade")));
        List<Part> att = r.files("teacher_attachment");
        // Not ignoring the attachment and sending none (a deleted comment) removes the one kept.
        if (!r.b("ignore_attachment")) sub.set("teacher_attachment", att.isEmpty() ? null : stored(att.get(0)));
        notify(keysOf(st), "SubjectHomework", l(h, "subject_id"), cls(st), "Your teacher reviewed " + s(h, "title"), r.user);
        return submissionsJson(h, w.classroom());
    }

    // ---------------------------------------------------------------- files

    Stream<ObjectNode> docs(Who w, Req r) {
        return all("documents").filter(d -> sees(w, d) && subject(r, d) && (w.teacher()
                || s(d, "status").equals("approved") && !time(s(d, "available_from")).isAfter(ZonedDateTime.now(ZONE))));
    }
    ObjectNode docJson(ObjectNode d, Who w) {
        ObjectNode j = pick(d, "id", "available_to_id", "creator_id", "subject_id", "available_from", "title", "status", "link",
                "attachment", "attachment_id", "attachment_type", "file_name", "category_id", "pinned");
        if (!d.hasNonNull("attachment")) j.remove(List.of("attachment", "attachment_id", "attachment_type", "file_name"));
        j.put("creator_name", name(user(l(d, "creator_id"))));
        j.put("subject_name", subjectName(l(d, "subject_id")));
        // The app opens a link through the server (its path, with the session in the query) and shows the address itself as link_text.
        j.put("link_text", d.hasNonNull("link") ? s(d, "link") : "");
        if (d.hasNonNull("link")) j.put("link", "/api/home/v2.2/documents/" + id(d) + "/link");
        j.put("category_name", all("categories").filter(c -> l(c, "category_id") == l(d, "category_id") && d.hasNonNull("category_id")).map(c -> s(c, "category_name")).findFirst().orElse(null));
        j.put("viewed", w != null && has(d.path("viewed_by"), w.key()));
        return j;
    }
    ArrayNode categories(long subject, long batch) {
        ArrayNode a = arr(all("categories").filter(c -> l(c, "subject_id") == subject && (batch == 0 || l(c, "batch_id") == batch)).map(c -> pick(c, "category_id", "category_name")));
        a.insert(0, o("category_id", "all", "category_name", "All"));
        return a;
    }
    JsonNode documents(Req r) {
        Who w = who(r);
        Predicate<ObjectNode> category = d -> r.blank("category_id") || r.s("category_id").equals("all") || r.s("category_id").equals(s(d, "category_id"));
        // Without a subject a student or parent gets the classroom's first subject, the one the answer's subject list starts with.
        if (!w.teacher() && r.blank("subject_id") && w.classroom() != 0) r.p.put("subject_id", List.of(classroom(w.classroom()).get("subject_ids").get(0).asText()));
        Comparator<ObjectNode> order = Comparator.comparing((ObjectNode d) -> !d.path("pinned").asBoolean()).thenComparing(Comparator.comparingLong(School::id).reversed());
        List<ObjectNode> v = docs(w, r).filter(category).sorted(order).toList();
        Stream<ObjectNode> shown;
        if (w.teacher()) {   // paged by the last id; pinned files come first and are sent once
            long last = r.l("last_id");
            List<Long> sent = ids(r.s("library_ids"));
            shown = Stream.concat(v.stream().filter(d -> last == 0 && d.path("pinned").asBoolean() && !sent.contains(id(d))),
                    v.stream().filter(d -> !d.path("pinned").asBoolean() && (last == 0 || id(d) < last)).limit(r.i("limit", 20)));
        } else shown = page(v.stream(), r);
        ObjectNode res = o("documents", arr(shown.map(d -> docJson(d, w))));
        if (w.teacher()) {
            res.set("categories", categories(r.l("subject_id"), batch(w.classroom())));
            res.set("classrooms", classroomsTeaching(w.user(), r.l("subject_id")));
        } else res.set("subjects", arr(st(classroomSubjects(w.classroom())).map(sj -> { ((ObjectNode) sj).set("categories", categories(id(sj), batch(w.classroom()))); return sj; })));
        return res;
    }
    JsonNode document(Req r) {
        Who w = who(r);
        ObjectNode d = visible(w, "documents", r.l("id"));
        ArrayNode seen = d.has("viewed_by") ? (ArrayNode) d.get("viewed_by") : d.putArray("viewed_by");
        if (!w.teacher() && !has(seen, w.key())) seen.add(w.key());
        return o("document", docJson(d, w));
    }
    /** A file's link opened from the app (the session comes in the query) counts as viewed; answers with a redirect. */
    JsonNode openLink(Req r) {
        ObjectNode d = role(r.user).equals("student") ? visible(who(r), "documents", r.l("id")) : byId("documents", r.l("id"));
        viewed(d, r.user);
        r.status = 302;
        r.out.put("Location", s(d, "link"));
        return o();
    }
    /** A file downloaded with a session, as the app sends it, counts as viewed on the documents carrying it. */
    void downloaded(String file, ObjectNode user) {
        all("documents").filter(d -> file.equals(s(d, "attachment"))).forEach(d -> viewed(d, user));
    }
    /** A document opened outside the app is viewed by the student, or in the parent's view of each child it is for. */
    void viewed(ObjectNode d, ObjectNode user) {
        ArrayNode seen = d.has("viewed_by") ? (ArrayNode) d.get("viewed_by") : d.putArray("viewed_by");
        studentsIn(l(d, "available_to_id")).filter(st -> id(st) == id(user) || role(user).equals("parent") && l(st, "parent_id") == id(user))
                .map(st -> id(st) == id(user) ? "u" + id(st) : "u" + id(user) + "s" + id(st)).filter(k -> !has(seen, k)).forEach(seen::add);
    }
    JsonNode viewers(Req r) {
        Who w = who(r);
        ObjectNode d = visible(w, "documents", r.l("id"));
        return o("students", arr(studentsIn(l(d, "available_to_id")).map(st -> {
            List<String> by = new ArrayList<>();
            if (has(d.path("viewed_by"), "u" + id(st))) by.add("Student");
            if (keysOf(st).size() > 1 && has(d.path("viewed_by"), keysOf(st).get(1))) by.add("Parent");
            return o("student_id", id(st), "student_name", name(st), "student_initials", initials(st), "viewed", !by.isEmpty(), "viewers", String.join(", ", by));
        })));
    }
    /** The category id sent, or a category made from the new name sent. */
    Long category(Req r, long subject, long batch) {
        if (!r.blank("category_id") && !r.s("category_id").equals("all")) return r.l("category_id");
        String name = r.s("new_category_name");
        if (name == null || name.isBlank()) return null;
        return all("categories").filter(c -> name.equalsIgnoreCase(s(c, "category_name")) && l(c, "subject_id") == subject && l(c, "batch_id") == batch)
                .findFirst().orElseGet(() -> add("categories", o("category_id", all("categories").mapToLong(c -> l(c, "category_id")).max().orElse(0) + 1,
                        "category_name", name, "subject_id", subject, "batch_id", batch))).get("category_id").asLong();
    }
    JsonNode saveDocument(Req r) {
        only(r, "teacher");
        List<Part> file = r.files("attachment");
        List<ObjectNode> made = new ArrayList<>();
        long subject;
        if (r.l("id") != 0) {   // an edit keeps the file, its classroom and subject
            ObjectNode d = own(r, byId("documents", r.l("id")));
            subject = l(d, "subject_id");
            if (!r.blank("title")) d.put("title", r.s("title"));
            if (!r.blank("category_id") || !r.blank("new_category_name")) d.put("category_id", category(r, subject, batch(l(d, "available_to_id"))));
            d.put("available_from", isoOr(r.s("available_from"), r.b("available_now") ? now() : s(d, "available_from")));
            made.add(d);
        } else {
            subject = r.l("subject_id");
            r.status = 201;
            boolean approval = school.at("/settings/teacher_files_needs_approval").asBoolean();
            List<ObjectNode> library = ids(r.s("library_ids")).stream().map(i -> byId("library_documents", i)).toList();
            for (long c : ids(r.s("available_to_id"))) {
                if (teaching(r.user).noneMatch(t -> l(t, "classroom_id") == c && l(t, "subject_id") == subject)) throw fail(403, "You do not teach this subject in this classroom");
                Long cat = category(r, subject, batch(c));
                List<ObjectNode> sources = library.isEmpty() ? List.of(o("title", r.s("title"), "link", r.blank("link") ? null : r.s("link"))) : library;
                for (ObjectNode src : sources) {
                    ObjectNode d = add("documents", o("id", nextId("documents"), "available_to_id", c, "subject_id", subject, "creator_id", id(r.user),
                            "title", library.size() == 1 && !r.blank("title") ? r.s("title") : s(src, "title"), "available_from", isoOr(r.s("available_from"), now()), "status", approval ? "pending" : "approved",
                            "link", src.get("link"), "category_id", cat, "pinned", false, "viewed_by", M.createArrayNode()));
                    if (!library.isEmpty()) d.setAll(o("library_id", id(src), "attachment", src.get("attachment"), "attachment_id", src.get("attachment_id"),
                            "attachment_type", src.get("attachment_type"), "file_name", src.get("file_name")));
                    else if (!file.isEmpty()) d.setAll(attachment(stored(file.get(0))));
                    if (!d.hasNonNull("title")) d.put("title", s(d, "file_name"));
                    made.add(d);
                }
                if (!approval) notify(classKeys(List.of(c)), "Documents", subject, 0, "New file: " + s(made.get(made.size() - 1), "title"), r.user);
            }
        }
        long batch = made.isEmpty() ? 0 : batch(l(made.get(0), "available_to_id"));
        return o("documents", arr(made.stream().map(d -> docJson(d, null))), "categories", categories(subject, batch));
    }
    ObjectNode libJson(ObjectNode d) {
        ObjectNode j = pick(d, "id", "creator_id", "subject_id", "batch_id", "title", "link", "attachment", "attachment_id", "attachment_type", "file_name", "category_id", "created_at");
        if (!d.hasNonNull("attachment")) j.remove(List.of("attachment", "attachment_id", "attachment_type", "file_name"));
        j.put("creator_name", name(user(l(d, "creator_id"))));
        j.put("subject_name", subjectName(l(d, "subject_id")));
        j.put("link_text", d.hasNonNull("link") ? s(d, "link") : "");   // the address, as for documents
        j.put("category_name", all("categories").filter(c -> l(c, "category_id") == l(d, "category_id")).map(c -> s(c, "category_name")).findFirst().orElse(null));
        j.put("available_to_name", s(byId("batches", l(d, "batch_id")), "name") + " - " + subjectName(l(d, "subject_id")));
        j.set("classrooms_names", arr(all("documents").filter(x -> l(x, "library_id") == id(d)).map(x -> s(classroom(l(x, "available_to_id")), "name")).distinct()));
        return j;
    }
    ArrayNode batchSubjects(JsonNode teacher) {
        ArrayNode a = arr(teaching(teacher).map(t -> batch(l(t, "classroom_id")) + "-" + l(t, "subject_id")).distinct().map(k -> {
            long b = Long.parseLong(k.split("-")[0]), sj = Long.parseLong(k.split("-")[1]);
            return o("batch_id", b, "subject_id", sj, "available_to_name", s(byId("batches", b), "name") + " - " + subjectName(sj), "categories", categories(sj, b));
        }));
        a.insert(0, o("batch_id", "all", "subject_id", "all", "available_to_name", "All"));
        return a;
    }
    JsonNode library(Req r) {
        ObjectNode t = only(r, "teacher");
        long last = r.l("last_id");
        return o("library_documents", arr(all("library_documents").filter(d -> l(d, "creator_id") == id(t) && subject(r, d)
                        && (r.l("batch_id") == 0 || l(d, "batch_id") == r.l("batch_id")) && (last == 0 || id(d) < last))
                        .sorted(Comparator.comparingLong(School::id).reversed()).limit(r.i("limit", 10)).map(this::libJson)),
                "batch_subjects", batchSubjects(t));
    }
    JsonNode saveLibraryDocument(Req r) {
        ObjectNode t = only(r, "teacher");
        ObjectNode d = r.l("id") != 0 ? own(r, byId("library_documents", r.l("id")))
                : add("library_documents", o("id", nextId("library_documents"), "creator_id", id(t), "created_at", now(), "link", r.blank("link") ? null : r.s("link")));
        if (r.l("id") == 0) r.status = 201;
        if (!r.blank("subject_id")) d.put("subject_id", r.l("subject_id"));
        if (!r.blank("batch_id")) d.put("batch_id", r.l("batch_id"));
        if (!r.blank("title")) d.put("title", r.s("title"));
        if (!r.blank("category_id") || !r.blank("new_category_name")) d.put("category_id", category(r, l(d, "subject_id"), l(d, "batch_id")));
        List<Part> file = r.files("attachment");
        if (!file.isEmpty()) d.setAll(attachment(stored(file.get(0))));
        if (!d.hasNonNull("title")) d.put("title", s(d, "file_name"));
        return o("library_documents", M.createArrayNode().add(libJson(d)), "batch_subjects", batchSubjects(t));
    }

    // ---------------------------------------------------------------- gallery and votes

    ObjectNode albumJson(ObjectNode a, Who w) {
        ObjectNode j = pick(a, "id", "title", "created_at", "description", "author_name", "photos");
        j.put("likes", a.get("liked_by").size());
        j.put("is_liked", has(a.get("liked_by"), w.key()));
        return j;
    }
    JsonNode like(Req r, boolean like) {
        Who w = who(r);
        ArrayNode by = (ArrayNode) visible(w, "albums", r.l("id")).get("liked_by");
        removeIf(by, x -> x.asText().equals(w.key()));
        if (like) by.add(w.key());
        return o("likes", by.size());
    }
    ObjectNode voteJson(ObjectNode v, Who w) {
        JsonNode answers = v.get("answers");
        return o("id", id(v), "title", s(v, "title"), "end_date", s(v, "end_date"), "choices", arr(st(v.get("choices")).map(choice -> {
            long n = st(answers).filter(x -> l(x, "choice_id") == id(choice)).count();
            boolean mine = st(answers).anyMatch(x -> s(x, "key").equals(w.key()) && l(x, "choice_id") == id(choice));
            return o("id", id(choice), "title", s(choice, "title"), "is_selected", mine, "total_votes", answers.isEmpty() ? 0.0 : (double) n / answers.size());
        })));
    }
    JsonNode vote(Req r) {
        Who w = who(r);
        ObjectNode v = visible(w, "votes", r.l("id"));
        if (past(s(v, "end_date")) || st(v.get("choices")).noneMatch(c -> id(c) == r.l("choice_id")))
            throw fail(404, "This vote is closed");
        ArrayNode answers = (ArrayNode) v.get("answers");
        removeIf(answers, x -> s(x, "key").equals(w.key()));
        answers.add(o("key", w.key(), "choice_id", r.l("choice_id")));
        return o("vote", voteJson(v, w));
    }

    // ---------------------------------------------------------------- calendar

    JsonNode ranged(Req r, String key, Stream<ObjectNode> items) {
        return o(key, arr(items), "range", o("start_date", r.s("start_date"), "end_date", r.s("end_date")));
    }
    static boolean within(Req r, String from, String to) {
        ZonedDateTime start = time(r.s("start_date")), end = time(r.s("end_date"));
        return (start == null || !time(to).isBefore(start)) && (end == null || !time(from).isAfter(end));
    }
    ObjectNode eventJson(ObjectNode e) {
        ObjectNode j = pick(e, "id", "creator_id", "title", "description", "date", "start_time", "end_time", "repetition", "link",
                "expiration_date", "meeting_type", "meeting_id", "meeting_password");
        j.setAll(o("type", "event", "subject_name", subjectName(l(e, "subject_id")), "start_date", s(e, "date"), "end_date", s(e, "date"),
                "is_zoom_event", "zoom".equals(s(e, "meeting_type"))));
        // The app opens a link on this server with the session appended ("&access-token=..."); it leads on to the event's own.
        if (e.hasNonNull("link") && !s(e, "link").isEmpty()) j.put("link", "/api/home/v2.2/meeting_link?event_id=" + id(e));
        return j;
    }
    JsonNode meetingLink(Req r) {
        ObjectNode e = byId("events", r.l("event_id"));
        r.status = 302;
        r.out.put("Location", s(e, "link"));
        return o();
    }
    /** The days of a vacation, each its own entry on the calendar. */
    static Stream<String> days(ObjectNode v) {
        LocalDate end = LocalDate.parse(day(s(v, "end_date")));
        return Stream.iterate(LocalDate.parse(day(s(v, "start_date"))), d -> !d.isAfter(end), d -> d.plusDays(1)).map(LocalDate::toString);
    }
    ObjectNode vacationJson(ObjectNode v) {
        ObjectNode j = pick(v, "id", "title", "description", "start_date", "end_date");
        j.setAll(o("type", "vacation", "date", s(v, "start_date"), "creator_id", 0, "subject_name", "", "is_zoom_event", false,
                "meeting_id", null, "meeting_password", null, "meeting_type", "normal"));
        return j;
    }
    JsonNode createEvent(Req r) {
        Who w = who(r);
        only(r, "teacher");
        long series = nextId("events");
        List<ObjectNode> made = new ArrayList<>();
        for (String d : occurrences(r)) {
            ObjectNode e = add("events", o("id", nextId("events"), "series_id", series, "creator_id", id(r.user), "classroom_id", w.classroom(),
                    "subject_id", r.l("subject_id"), "date", d));
            eventFields(e, r);
            made.add(e);
        }
        notify(classKeys(List.of(w.classroom())), "Events", r.l("subject_id"), w.classroom(), "New event: " + r.s("title"), r.user);
        return o("events", arr(made.stream().map(this::eventJson)));
    }
    /** The days of a series from the request: its first day, then daily or weekly up to its last day. */
    static List<String> occurrences(Req r) {
        LocalDate first = LocalDate.parse(r.s("start_date")), until = r.blank("expiration_date") ? first : LocalDate.parse(r.s("expiration_date"));
        int step = switch (String.valueOf(r.s("repetition"))) { case "daily" -> 1; case "weekly" -> 7; default -> 0; };
        List<String> days = new ArrayList<>();
        for (LocalDate d = first; !d.isAfter(until) && days.size() < 200; d = d.plusDays(Math.max(step, 1))) {
            days.add(d.toString());
            if (step == 0) break;
        }
        return days;
    }
    void eventFields(ObjectNode e, Req r) {
        for (String f : List.of("title", "description", "start_time", "end_time", "repetition", "link", "meeting_type")) e.put(f, r.s(f));
        e.put("expiration_date", r.blank("expiration_date") ? null : r.s("expiration_date"));
        if (!e.has("meeting_id")) e.putNull("meeting_id").putNull("meeting_password");
    }
    List<ObjectNode> series(Req r, boolean all) {
        ObjectNode e = own(r, byId("events", r.l("id")));
        return all && e.hasNonNull("series_id") ? all("events").filter(x -> l(x, "series_id") == l(e, "series_id")).toList() : List.of(e);
    }
    JsonNode updateEvent(Req r) {
        List<ObjectNode> events = series(r, r.i("update_all", 0) == 1);
        for (ObjectNode e : events) {
            eventFields(e, r);
            if (!r.blank("subject_id")) e.put("subject_id", r.l("subject_id"));
        }
        if (events.size() == 1 && !r.blank("start_date")) events.get(0).put("date", r.s("start_date"));
        if (r.i("update_all", 0) == 1 && !r.blank("start_date")) {   // all of them: the series' days again from the request, as for a new one
            List<String> days = occurrences(r);
            long series = events.get(0).hasNonNull("series_id") ? l(events.get(0), "series_id") : id(events.get(0));
            List<ObjectNode> kept = new ArrayList<>(events);
            while (kept.size() < days.size()) kept.add(add("events", events.get(0).deepCopy().put("id", nextId("events"))));
            rows("events").removeAll(kept.subList(days.size(), kept.size()));
            events = kept.subList(0, days.size());
            for (int i = 0; i < days.size(); i++) events.get(i).put("series_id", series).put("date", days.get(i));
        }
        return o("events", arr(events.stream().map(this::eventJson)));
    }
    JsonNode deleteEvent(Req r) {
        List<ObjectNode> events = series(r, r.i("delete_all", 0) == 1);
        rows("events").removeAll(events);
        return o("events", arr(events.stream().map(this::eventJson)));
    }
    JsonNode upcomingEvents(Req r) {
        Who w = who(r);
        String today = LocalDate.now(ZONE).toString();
        return o("events", arr(Stream.concat(all("events").filter(e -> sees(w, e) && day(s(e, "date")).compareTo(today) >= 0).map(this::eventJson),
                all("vacations").filter(v -> day(s(v, "end_date")).compareTo(today) >= 0).map(this::vacationJson))
                .sorted(Comparator.comparing(e -> day(s(e, "start_date")))).limit(5)));
    }
    JsonNode absences(Req r) {
        Who w = who(r);
        ObjectNode res = o("range", school.get("year"));
        List<ObjectNode> of = all("absences").filter(a -> w.student() != null ? l(a, "student_id") == id(w.student())
                : studentsIn(w.classroom()).anyMatch(s -> id(s) == l(a, "student_id"))).toList();
        for (String[] k : new String[][]{{"absence", "absences", "absences_statistics"}, {"delay", "delays", "retards_statistics"}}) {
            List<ObjectNode> kind = of.stream().filter(a -> s(a, "kind").equals(k[0])).toList();
            res.set(k[1], arr(kind.stream().map(a -> s(a, "date")).distinct().sorted()));
            if (w.teacher()) res.set(k[2], M.valueToTree(kind.stream().collect(Collectors.groupingBy(a -> s(a, "date"), TreeMap::new, Collectors.counting()))));
        }
        return res;
    }
    JsonNode violatedStudents(Req r) {
        Who w = who(r);
        String date = day(r.s("date"));
        Function<String, ArrayNode> names = kind -> arr(all("absences").filter(a -> s(a, "kind").equals(kind) && s(a, "date").equals(date))
                .map(a -> user(l(a, "student_id"))).filter(s -> cls(s) == w.classroom()).map(School::name));
        return o("absences", names.apply("absence"), "retards", names.apply("delay"));
    }

    // ---------------------------------------------------------------- groups

    JsonNode groupsJson(Who w) {
        if (w.student() == null) throw fail(403, "Groups are booked for a student");
        ObjectNode res = M.createObjectNode();
        all("groups").filter(g -> l(g, "batch_id") == batch(w.classroom())).forEach(g -> {
            String subject = subjectName(l(g, "subject_id"));
            if (!res.has(subject)) res.set(subject, o("reserved", M.createArrayNode(), "not_reserved", M.createArrayNode()));
            ObjectNode teacher = user(l(g, "teacher_id"));
            ObjectNode j = o("id", id(g), "name", s(g, "name"), "group_day", s(g, "group_day"), "group_time", s(g, "group_time"),
                    "first_name", s(teacher, "first_name"), "last_name", s(teacher, "last_name"));
            JsonNode mine = st(g.get("reservations")).filter(x -> l(x, "student_id") == id(w.student())).findFirst().orElse(null);
            if (mine != null) j.put("status", l(mine, "status"));
            ((ArrayNode) res.get(subject).get(mine != null ? "reserved" : "not_reserved")).add(j);
        });
        return o("groups", res);
    }
    JsonNode reserve(Req r, boolean book) {
        Who w = who(r);
        ObjectNode g = byId("groups", r.l("id"));
        if (w.student() == null || l(g, "batch_id") != batch(w.classroom())) throw fail(404, "Not found");
        boolean booked = all("groups").anyMatch(x -> l(x, "subject_id") == l(g, "subject_id") && st(x.get("reservations")).anyMatch(y -> l(y, "student_id") == id(w.student())));
        if (book && booked) throw fail(422, "A group of this subject is already booked");
        if (book && g.has("capacity") && g.get("reservations").size() >= l(g, "capacity")) throw fail(422, "This group is full");
        removeIf((ArrayNode) g.get("reservations"), x -> l(x, "student_id") == id(w.student()));
        if (book) ((ArrayNode) g.get("reservations")).add(o("student_id", id(w.student()), "status", 0));
        return groupsJson(w);
    }
    JsonNode teacherGroups(Req r) {
        Who w = who(r);
        return o("groups", arr(all("groups").filter(g -> l(g, "teacher_id") == id(w.user()) && subject(r, g) && (w.classroom() == 0 || l(g, "batch_id") == batch(w.classroom())))
                .map(g -> o("id", id(g), "name", s(g, "name"), "batch_name", s(byId("batches", l(g, "batch_id")), "name"), "group_day", s(g, "group_day"), "group_time", s(g, "group_time")))));
    }
    JsonNode groupStudents(Req r) {
        ObjectNode g = byId("groups", r.l("id"));
        if (l(g, "teacher_id") != id(only(r, "teacher"))) throw fail(403, "Not your group");
        return o("students", arr(st(g.get("reservations")).map(x -> {
            ObjectNode st = user(l(x, "student_id"));
            return o("id", id(st), "name", name(st), "classroom_name", s(classroom(cls(st)), "name"), "confirmed", l(x, "status") == 1);
        })));
    }

    // ---------------------------------------------------------------- grades and goals

    JsonNode grades(Req r) {
        Who w = who(r);
        return arr(all("exam_cycles").filter(c -> l(c, "batch_id") == batch(w.classroom()) && (w.teacher() || c.hasNonNull("published_at")))
                .map(c -> pick(c, "id", "education_year_id", "batch_id", "available_at", "published_at", "title", "grades_submission_deadline")));
    }
    ObjectNode marks(ObjectNode es, long student) {
        return st(es.get("marks")).filter(m -> l(m, "student_id") == student).map(m -> (ObjectNode) m).findFirst().orElse(null);
    }
    ArrayNode structure(ObjectNode es, ObjectNode m) {
        return arr(st(es.get("structure")).map(c -> o("id", id(c), "title", s(c, "title"), "total_mark", l(c, "total_mark"),
                "student_mark", m == null ? "" : st(m.get("grades")).filter(g -> id(g) == id(c)).map(g -> s(g, "mark")).filter(Objects::nonNull).findFirst().orElse(""))));
    }
    ObjectNode teacherGrade(ObjectNode es, ObjectNode st) {
        ObjectNode m = marks(es, id(st));
        List<Double> ranks = st(es.get("marks")).filter(x -> x.hasNonNull("mark") && !s(x, "mark").isEmpty()).map(x -> Double.parseDouble(s(x, "mark"))).sorted(Comparator.reverseOrder()).toList();
        boolean marked = m != null && m.hasNonNull("mark") && !s(m, "mark").isEmpty();
        ArrayNode structure = structure(es, m);
        boolean complete = marked && st(structure).noneMatch(c -> s(c, "student_mark").isEmpty());
        return o("id", id(st), "name", name(st), "total_mark", l(es, "total_mark"), "mark", marked ? s(m, "mark") : "", "structure", structure,
                "position", marked ? ranks.indexOf(Double.parseDouble(s(m, "mark"))) + 1 : 0, "status", complete ? "complete" : "incomplete");
    }
    JsonNode cycleGrades(Req r) {
        Who w = who(r);
        Stream<ObjectNode> subjects = all("exam_subjects").filter(es -> l(es, "exam_cycle_id") == r.l("id"));
        if (w.teacher()) {
            ObjectNode es = subjects.filter(x -> l(x, "subject_id") == r.l("subject_id")).findFirst().orElse(null);
            return o("exam_subject_id", id(es), "students", arr(es == null ? Stream.empty() : studentsIn(w.classroom()).map(st -> teacherGrade(es, st))));
        }
        ObjectNode bySubject = M.createObjectNode();
        subjects.forEach(es -> {
            ObjectNode m = marks(es, id(w.student()));
            if (m != null) bySubject.set(subjectName(l(es, "subject_id")), o("total_mark", l(es, "total_mark"), "mark", s(m, "mark"), "structure", structure(es, m)));
        });
        return o("subjects", arr(M.convertValue(bySubject, Map.class).keySet().stream()), "exam_subjects", bySubject);
    }
    JsonNode setGrade(Req r) {
        Who w = who(r);
        ObjectNode es = byId("exam_subjects", r.l("id"));
        ObjectNode st = user(r.l("student_id"));
        if (cls(st) != w.classroom()) throw fail(404, "This student is not in the classroom");
        if (byId("exam_cycles", l(es, "exam_cycle_id")).hasNonNull("published_at")) throw fail(403, "The grades of this cycle are published");
        ObjectNode m = marks(es, id(st));
        if (m == null) m = ((ArrayNode) es.get("marks")).addObject().put("student_id", id(st)).set("grades", M.createArrayNode());
        if (r.body.has("mark")) m.set("mark", r.body.get("mark"));
        for (JsonNode g : r.body.path("grades")) {
            removeIf((ArrayNode) m.get("grades"), x -> id(x) == id(g));
            ((ArrayNode) m.get("grades")).add(o("id", id(g), "mark", g.get("mark")));
        }
        notify(keysOf(st), "Grades", l(es, "subject_id"), cls(st), "New mark in " + subjectName(l(es, "subject_id")), r.user);
        return teacherGrade(es, st);
    }
    JsonNode goals(Req r) {
        Who w = who(r);
        if (w.student() == null) throw fail(403, "Goals are kept for a student");
        long subject = r.l("subject_id") != 0 ? r.l("subject_id") : st(classroomSubjects(w.classroom())).map(School::id).findFirst().orElse(0L);
        return o("goals", o(subjectName(subject), arr(all("goals").filter(g -> l(g, "student_id") == id(w.student()) && l(g, "subject_id") == subject)
                .map(g -> pick(g, "id", "subject_id", "title", "goal_points")))), "subjects", classroomSubjects(w.classroom()));
    }

    // ---------------------------------------------------------------- assessments

    static String kindOf(JsonNode e) { return s(e, "type").equals("quiz") ? "quizzes" : "assignments"; }
    Stream<ObjectNode> exams(Who w, String kind) {
        return all("exams").filter(e -> sees(w, e) && (kind.equals("assessments") || kindOf(e).equals(kind))
                && (w.teacher() || !time(s(e, "available_from")).isAfter(ZonedDateTime.now(ZONE))));
    }
    ObjectNode exam(Req r, String kind, Who w) {
        ObjectNode e = all("exams").filter(x -> id(x) == r.l("id")).findFirst().orElseThrow(() -> fail(404, "This assessment was removed").with("deleted_object", "assessment"));
        if (!sees(w, e) || !kindOf(e).equals(kind)) throw fail(404, "Not found");
        return e;
    }
    static ObjectNode sub(ObjectNode e, long student) {
        ObjectNode sub = st(e.get("submissions")).filter(x -> l(x, "student_id") == student).map(x -> (ObjectNode) x).findFirst().orElse(null);
        if (sub != null && !sub.hasNonNull("finished_at") && timeUp(e, sub)) handIn(e, sub, iso(time(s(sub, "started_at")).plusSeconds(l(e, "duration"))));
        return sub;
    }
    boolean open(ObjectNode e, Who w) {
        ObjectNode sub = w.student() == null ? null : sub(e, id(w.student()));
        return !past(s(e, "available_to")) && (sub == null || !sub.hasNonNull("finished_at") && !timeUp(e, sub));
    }
    /** A quiz with a duration ends that long after its start; then it counts as handed in with the answers saved (see sub). */
    static boolean timeUp(ObjectNode e, ObjectNode sub) {
        return l(e, "duration") > 0 && time(s(sub, "started_at")).plusSeconds(l(e, "duration")).isBefore(ZonedDateTime.now(ZONE));
    }
    static double total(ObjectNode e) { return st(e.get("questions")).mapToDouble(q -> q.path("mark").asDouble()).sum(); }
    static JsonNode answerOf(ObjectNode sub, JsonNode q) {
        return sub == null ? null : st(sub.get("answers")).filter(a -> l(a, "question_id") == id(q)).findFirst().orElse(null);
    }
    Double studentTotal(ObjectNode e, ObjectNode sub) {
        if (sub == null || !sub.hasNonNull("finished_at")) return null;
        double t = 0;
        for (JsonNode q : e.get("questions")) {
            JsonNode a = answerOf(sub, q);
            if (a != null && !a.hasNonNull("mark")) return null;
            t += a == null ? 0 : a.get("mark").asDouble();
        }
        return t;
    }
    ObjectNode examJson(ObjectNode e, Who w) {
        ObjectNode sub = sub(e, id(w.student()));
        return o("id", id(e), "title", s(e, "title"), "type", s(e, "type"), "available_to", s(e, "available_to"), "subject_name", subjectName(l(e, "subject_id")),
                "duration", l(e, "duration"), "creator_name", name(user(l(e, "creator_id"))), "started", sub != null,
                "mark", total(e), "student_total_mark", studentTotal(e, sub), "grade_final", sub != null && sub.path("grade_final").asBoolean());
    }
    ObjectNode teacherExamJson(ObjectNode e) {
        ObjectNode j = pick(e, "id", "title", "available_from", "available_to", "creator_id", "subject_id", "position", "created_at", "updated_at", "instructions", "education_year_id", "type");
        j.setAll(o("creator_type", "Teacher", "batch_id", batch(classroomsOf(e).get(0)), "creator_name", name(user(l(e, "creator_id"))),
                "subject_name", subjectName(l(e, "subject_id")), "number_of_questions", e.get("questions").size(), "mark", total(e)));
        return j;
    }
    JsonNode examList(Req r, String kind) {
        Who w = who(r);
        List<ObjectNode> v = exams(w, kind).filter(e -> subject(r, e)).sorted(asc("available_to")).toList();
        if (w.teacher()) return o(kind.equals("assessments") ? "assignments_quizzes" : kind, arr(v.stream().map(this::teacherExamJson)));
        long subject = !r.blank("subject_id") ? r.l("subject_id") : v.isEmpty() ? 0 : l(v.get(0), "subject_id");
        List<ObjectNode> of = v.stream().filter(e -> l(e, "subject_id") == subject).toList();
        ObjectNode lists = o("open", arr(of.stream().filter(e -> open(e, w)).map(e -> examJson(e, w))),
                "closed", arr(of.stream().filter(e -> !open(e, w)).map(e -> examJson(e, w))));
        return o(kind.equals("assessments") ? "assignments_quizzes" : kind, o(subjectName(subject), lists), "subjects", classroomSubjects(w.classroom()));
    }
    /** The questions with the student's answers; marks and right answers only once the assessment is closed. */
    ArrayNode questions(ObjectNode e, ObjectNode sub, boolean closed) {
        return arr(st(e.get("questions")).map(q -> {
            JsonNode a = answerOf(sub, q);
            ObjectNode j = pick(q, "id", "question_type", "title", "mark", "maximum_allowed_choices", "attachment");
            j.set("choices", arr(st(q.get("choices")).map(c -> o("id", c.get("id").asInt(), "title", s(c, "title"),
                    "model_answer", closed && c.path("model_answer").asBoolean(), "attachment", c.get("attachment")))));
            ArrayNode chosen = M.createArrayNode();
            if (a != null) a.get("choices").forEach(x -> chosen.add(x.asInt()));
            j.set("submitted_choices", chosen);
            j.setAll(o("submitted_free_text_answer", a == null ? null : a.get("free_text"), "submitted_attachment", a == null ? null : a.get("attachment"),
                    "submitted_file_name", a == null ? null : a.get("file_name"), "submitted_attachment_type", a == null ? null : a.get("attachment_type"),
                    "submission_id", id(q), "comment", a == null || !closed ? "" : s(a, "comment"),
                    "student_mark", a == null || !closed ? null : a.get("mark"), "answer_state", a == null || !closed ? "none" : s(a, "answer_state")));
            return j;
        }));
    }
    JsonNode closedJson(ObjectNode e, long student) {
        ObjectNode sub = sub(e, student);
        return o("id", id(e), "title", s(e, "title"), "available_to", s(e, "available_to"), "duration", l(e, "duration"), "instructions", e.get("instructions"),
                "mark", total(e), "student_total_mark", studentTotal(e, sub), "grade_final", sub != null && sub.path("grade_final").asBoolean(),
                "questions", questions(e, sub, true));
    }
    JsonNode start(Req r, String kind) {
        Who w = who(r);
        ObjectNode e = exam(r, kind, w);
        if (w.student() == null || !open(e, w)) throw fail(422, "This assessment is closed");
        ObjectNode sub = sub(e, id(w.student()));
        if (sub == null) sub = ((ArrayNode) e.get("submissions")).addObject().put("student_id", id(w.student())).put("started_at", now()).set("answers", M.createArrayNode());
        long left = ChronoUnit.SECONDS.between(ZonedDateTime.now(ZONE), time(s(e, "available_to")));
        if (l(e, "duration") > 0) left = Math.min(left, l(e, "duration") - ChronoUnit.SECONDS.between(time(s(sub, "started_at")), ZonedDateTime.now(ZONE)));
        return o("id", id(e), "title", s(e, "title"), "available_to", s(e, "available_to"), "duration", l(e, "duration"), "remaining_duration", Math.max(0, left),
                "instructions", e.get("instructions"), "mark", total(e), "questions", questions(e, sub, false));
    }
    ObjectNode openSubmission(Req r, String kind, Who w) {
        ObjectNode e = exam(r, kind, w);
        ObjectNode sub = w.student() == null ? null : sub(e, id(w.student()));
        if (sub == null || sub.hasNonNull("finished_at") || past(s(e, "available_to"))) throw fail(404, "This assessment has ended").with("deleted_object", "time");
        return sub;
    }
    JsonNode answer(Req r, String kind) {
        Who w = who(r);
        ObjectNode e = exam(r, kind, w);
        ObjectNode sub = openSubmission(r, kind, w);
        JsonNode q = st(e.get("questions")).filter(x -> id(x) == r.l("question_id")).findFirst()
                .orElseThrow(() -> fail(404, "This question was removed").with("deleted_object", "question"));
        ObjectNode old = (ObjectNode) answerOf(sub, q);
        ObjectNode a = o("question_id", id(q), "choices", arr(r.all("choice_ids[]").stream().map(Integer::valueOf)), "free_text", r.s("free_text_answer"),
                "mark", null, "comment", "", "answer_state", "not_reviewed");
        List<Part> file = r.files("attachment");
        if (!file.isEmpty()) a.setAll(attachment(stored(file.get(0))));
        else if (old != null && (r.b("ignore_attachment") || !r.b("with_attachment"))) a.setAll(pick(old, "attachment", "file_name", "attachment_type"));
        removeIf((ArrayNode) sub.get("answers"), x -> l(x, "question_id") == id(q));
        ((ArrayNode) sub.get("answers")).add(a);
        return o("success", true);
    }
    JsonNode finish(Req r, String kind) {
        Who w = who(r);
        ObjectNode e = exam(r, kind, w);
        ObjectNode sub = w.student() == null ? null : sub(e, id(w.student()));
        if (sub != null && sub.hasNonNull("finished_at")) throw fail(403, "This assessment was already handed in");
        if (sub == null) throw fail(404, "This assessment was not started").with("deleted_object", "time");
        handIn(e, sub, now());
        notify(List.of("u" + l(e, "creator_id")), s(e, "type").equals("quiz") ? "Quizzes" : "Assignments", l(e, "subject_id"), w.classroom(),
                name(w.student()) + " handed in " + s(e, "title"), w.student());
        return o("success", true);
    }
    static void handIn(ObjectNode e, ObjectNode sub, String at) {
        sub.put("finished_at", at);
        boolean allMarked = true;
        for (JsonNode q : e.get("questions")) {   // choice questions mark themselves; free text waits for the teacher
            ObjectNode a = (ObjectNode) answerOf(sub, q);
            if (a == null) { a = ((ArrayNode) sub.get("answers")).addObject().put("question_id", id(q)); a.putArray("choices"); a.put("comment", ""); }
            if (s(q, "question_type").equals("free_text")) {
                if (!a.hasNonNull("mark")) { a.putNull("mark"); a.put("answer_state", "not_reviewed"); allMarked = false; }
                continue;
            }
            Set<Integer> right = new HashSet<>(), chosen = new HashSet<>();
            q.get("choices").forEach(c -> { if (c.path("model_answer").asBoolean()) right.add(c.get("id").asInt()); });
            a.get("choices").forEach(c -> chosen.add(c.asInt()));
            a.put("mark", right.equals(chosen) ? q.path("mark").asDouble() : 0);
            a.put("answer_state", right.equals(chosen) ? "correct" : "incorrect");
        }
        sub.put("grade_final", allMarked);
    }
    JsonNode examSubmissions(ObjectNode e, long classroom) {
        boolean quiz = s(e, "type").equals("quiz");
        List<ObjectNode> list = classroomsOf(e).stream().filter(c -> classroom == 0 || c == classroom).flatMap(this::studentsIn).map(st -> {
            ObjectNode sub = sub(e, id(st));
            boolean done = sub != null && sub.hasNonNull("finished_at");
            boolean reviewed = done && st(sub.get("answers")).allMatch(a -> quiz ? a.hasNonNull("mark") : !"not_reviewed".equals(s(a, "answer_state")));
            Double mark = studentTotal(e, sub);
            return o("student_id", id(st), "student_name", name(st), "student_initials", initials(st), "mark", mark == null ? 0 : mark,
                    "status", !done ? "not_submitted" : quiz ? (reviewed ? "graded" : "not_graded") : (reviewed ? "reviewed" : "not_reviewed"),
                    "submission_date", done ? s(sub, "finished_at") : null);
        }).toList();
        long handedIn = list.stream().filter(x -> !s(x, "status").equals("not_submitted")).count();
        return o("submitted_count", handedIn, "not_submitted_count", list.size() - handedIn, "students", arr(list.stream()));
    }
    JsonNode gradeExam(Req r, String kind) {
        Who w = who(r);
        ObjectNode e = exam(r, kind, w);
        if (l(e, "creator_id") != id(r.user)) throw fail(403, "Only its author grades this assessment");
        ObjectNode st = user(r.l("student_id"));
        ObjectNode sub = sub(e, id(st));
        if (sub == null || !sub.hasNonNull("finished_at")) throw fail(422, "Nothing was handed in");
        for (JsonNode g : r.body.path("grades")) {
            JsonNode q = st(e.get("questions")).filter(x -> id(x) == id(g)).findFirst().orElseThrow(() -> fail(404, "No such question"));
            ObjectNode a = (ObjectNode) answerOf(sub, q);
            a.put("comment", s(g, "comment"));
            double mark = g.path("mark").asDouble();   // the full mark is correct, 0 incorrect, a mark between them needs improvement
            if (g.hasNonNull("mark")) { a.set("mark", g.get("mark")); a.put("answer_state", mark <= 0 ? "incorrect" : mark >= q.path("mark").asDouble() ? "correct" : "needs_improvement"); }
            if (g.has("status")) { a.put("answer_state", s(g, "status")); a.put("mark", 0); }
        }
        sub.put("grade_final", true);
        notify(keysOf(st), kind.equals("quizzes") ? "Quizzes" : "Assignments", l(e, "subject_id"), cls(st), "Your teacher graded " + s(e, "title"), r.user);
        return examSubmissions(e, w.classroom());
    }

    // ---------------------------------------------------------------- messages ("notifications" on the server)

    ObjectNode sender(ObjectNode m) { return user(Long.parseLong(s(m, "sender_key").replaceAll("^u(\\d+).*", "$1"))); }
    ArrayNode attachments(JsonNode m) {
        return arr(st(m.get("attachments")).map(a -> o("id", id(a), "file_name", s(a, "file_name"), "file_url", s(a, "attachment"), "content_type", s(a, "attachment_type"))));
    }
    Stream<ObjectNode> threadOf(ObjectNode root) { return all("messages").filter(m -> id(m) == id(root) || l(m, "thread_id") == id(root)); }
    boolean inThread(ObjectNode root, String key) { return threadOf(root).anyMatch(m -> s(m, "sender_key").equals(key) || has(m.get("recipients"), key)); }
    /** Newest first; sent_at is stamped to the second, so within one the later id goes first, as a real server's finer times would. */
    static final Comparator<ObjectNode> NEWEST_SENT = desc("sent_at").thenComparing(School::id, Comparator.reverseOrder());
    JsonNode inbox(Req r) {
        Who w = who(r);
        boolean announcements = r.b("announcements");
        Stream<ObjectNode> mine = all("messages").filter(m -> !m.hasNonNull("thread_id") && m.path("announcement").asBoolean() == announcements
                && (has(m.get("recipients"), w.key()) || s(m, "sender_key").equals(w.key()) && threadOf(m).anyMatch(x -> !s(x, "sender_key").equals(w.key()))));
        return o("messages", arr(page(mine.sorted(NEWEST_SENT), r).map(m -> {
            ObjectNode author = sender(m);
            long unread = threadOf(m).filter(x -> has(x.get("recipients"), w.key()) && !has(x.get("read_by"), w.key())).count();
            return o("id", id(m), "message", s(m, "message"), "unread_count", unread,
                    "author", o("type", role(author).equals("admin") ? "admin" : "normal_user", "name", name(author), "initials", initials(author)),
                    "has_replies", threadOf(m).count() > 1, "receiver_can_reply", m.path("receiver_can_reply").asBoolean(), "topic", s(m, "topic"),
                    "sent_at", s(m, "sent_at"), "link", m.get("link"), "attachments", attachments(m));
        })));
    }
    JsonNode sent(Req r) {
        Who w = who(r);
        return o("messages", arr(page(all("messages").filter(m -> !m.hasNonNull("thread_id") && s(m, "sender_key").equals(w.key())).sorted(NEWEST_SENT), r)
                .map(m -> o("id", id(m), "sent_to", s(m, "sent_to"), "message", s(m, "message"), "topic", s(m, "topic"),
                        "receiver_can_reply", m.path("receiver_can_reply").asBoolean(), "sent_by_initials", initials(sender(m)), "sent_at", s(m, "sent_at"),
                        "sent_to_type", s(m, "sent_to_type"), "status", s(m, "status"), "link", m.get("link"), "attachments", attachments(m)))));
    }
    JsonNode thread(Req r) {
        Who w = who(r);
        ObjectNode root = byId("messages", r.l("id"));
        if (root.hasNonNull("thread_id")) root = byId("messages", l(root, "thread_id"));
        if (!inThread(root, w.key())) throw fail(404, "Not found");
        return o("thread", arr(threadOf(root).sorted(asc("sent_at")).map(m -> {
            if (has(m.get("recipients"), w.key()) && !has(m.get("read_by"), w.key())) ((ArrayNode) m.get("read_by")).add(w.key());
            ObjectNode by = sender(m);
            return o("id", id(m), "message", s(m, "message"), "sent_by_name", name(by), "sent_by_initials", initials(by), "topic", s(m, "topic"),
                    "sent_by_me", s(m, "sender_key").equals(w.key()), "sent_at", s(m, "sent_at"), "link", m.get("link"), "attachments", attachments(m));
        })));
    }
    JsonNode audience(Req r) {
        Who w = who(r);
        ObjectNode settings = settings(w.classroom());
        String who = w.role().equals("parent") ? "parent" : "student";
        List<ObjectNode> list = new ArrayList<>();
        if (settings.path(who + "_send_message_to_teacher").asBoolean())
            all("teaching").filter(t -> l(t, "classroom_id") == w.classroom()).collect(Collectors.groupingBy(t -> l(t, "teacher_id"), TreeMap::new, Collectors.toList()))
                    .forEach((t, rows) -> list.add(o("send_to_id", String.valueOf(t), "send_to_type", "Teacher", "send_to_name", name(user(t)), "send_to_initials", initials(user(t)),
                            "subjects_name", rows.stream().map(x -> subjectName(l(x, "subject_id"))).collect(Collectors.joining(", ")))));
        if (settings.path(who + "_send_message_to_admin").asBoolean())
            all("users").filter(u -> role(u).equals("admin")).forEach(a -> list.add(o("send_to_id", "0", "send_to_type", "Admin",
                    "send_to_name", name(a), "send_to_initials", initials(a), "subjects_name", null)));
        return o("audience", arr(list.stream()));
    }
    ObjectNode message(Req r, Who w, List<String> to, Long thread) {
        ObjectNode m = add("messages", o("id", nextId("messages"), "thread_id", thread, "sender_key", w.key(), "recipients", to, "read_by", M.createArrayNode(),
                "announcement", false, "message", r.s("message"), "link", r.blank("link") ? null : r.s("link"), "sent_at", now(), "status", "approved",
                "attachments", arr(r.files("attachments[]").stream().map(this::stored))));
        notify(to, "Messages", 0, w.classroom(), name(w.user()) + ": " + r.s("message"), w.user());
        return m;
    }
    JsonNode sendMessage(Req r) {
        Who w = who(r);
        List<String> to = new ArrayList<>();
        ObjectNode m;
        if (w.teacher()) {
            List<Long> chosen = r.all("student_ids[]").stream().map(Long::valueOf).toList();
            List<ObjectNode> students = studentsIn(w.classroom()).filter(s -> chosen.contains(-1L) || chosen.contains(id(s))).toList();
            for (ObjectNode st : students) {
                List<String> keys = keysOf(st);
                if (r.b("send_to_student")) to.add(keys.get(0));
                if (r.b("send_to_parent") && keys.size() > 1) to.add(keys.get(1));
            }
            if (to.isEmpty()) throw fail(422, "Choose at least one receiver");
            if (r.blank("message") && !r.blank("template_id")) r.p.put("message", List.of(s(byId("templates", r.l("template_id")), "title")));
            m = message(r, w, to, null);
            boolean whole = students.size() == studentsIn(w.classroom()).count();
            m.setAll(o("topic", r.s("topic"), "receiver_can_reply", r.b("receiver_can_reply"), "sent_to_type", whole ? "Classroom" : "HomeUser",
                    "sent_to", whole ? s(classroom(w.classroom()), "name") : students.stream().map(School::name).collect(Collectors.joining(", "))));
        } else {
            ObjectNode receiver = r.b("send_to_admin") ? all("users").filter(u -> role(u).equals("admin")).findFirst().orElseThrow() : user(r.l("send_to_id"));
            if (!role(receiver).equals("teacher") && !role(receiver).equals("admin")) throw fail(422, "Messages go to a teacher or the school office");
            m = message(r, w, List.of("u" + id(receiver)), null);
            m.setAll(o("topic", r.s("topic"), "receiver_can_reply", true, "sent_to_type", "HomeUser", "sent_to", name(receiver)));
        }
        return o("success", true, "id", id(m));
    }
    JsonNode reply(Req r) {
        Who w = who(r);
        ObjectNode root = byId("messages", r.l("id"));
        if (root.hasNonNull("thread_id")) root = byId("messages", l(root, "thread_id"));
        boolean author = s(root, "sender_key").equals(w.key());
        if (!inThread(root, w.key()) || !author && !root.path("receiver_can_reply").asBoolean()) throw fail(403, "Replies are closed for this message");
        List<String> to = author ? M.convertValue(root.get("recipients"), List.class) : List.of(s(root, "sender_key"));
        ObjectNode m = message(r, w, to, id(root));
        m.setAll(o("topic", s(root, "topic"), "receiver_can_reply", true, "sent_to_type", "HomeUser", "sent_to", author ? s(root, "sent_to") : name(sender(root))));
        return o("success", true, "id", id(m));
    }
}
