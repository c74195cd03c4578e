/*
 * Stand-in for the app's backend (ApiUrls.HOST and PsApiUrls, paths under "curriculum/"): a small HTTP
 * server on the JDK's com.sun.net.httpserver that keeps users, captcha codes, tokens, time tables,
 * courses, lessons, badges, third-party bindings, messages and shares in memory and answers every
 * endpoint the app calls with the flat JSON envelope it reads ({"code":"200",...} or {"code":"<n>","msg":..}).
 * SMS and e-mail can't be sent here: each issued captcha code is printed and kept for lastCode(...).
 * It also gives minimal answers for the WeChat/Weibo sign-in and share calls (outside(...)) when the app's
 * schedule.weixin.host / schedule.weibo.host point here; shares() lists what share/notify received.
 * Uses only the JDK and gson, so it also runs under plain java:  java StubServer [port]
 */
package com.belderix.schedule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    static final String API = "/curriculum/api/v1/";
    static final String PS_INDEX = "/curriculum/ps/v1/c/index";
    static final String[] THIRD = {"qq", "wechat", "sina"};
    static final String[] USER_FIELDS = {"nickName", "realName", "gender", "birthday", "area", "sign"};
    static final String[] COURSE_FIELDS = {"courseName", "address", "subject", "courseTimes", "remark", "source",
            "color", "courseStartTime", "courseEndTime", "schoolName", "teacherNames", "schedules"};
    static final String[] LESSON_FIELDS = {"color", "lessonStartTime", "lessonEndTime", "lessonName",
            "lessonContent", "address", "summary", "teacherName", "action", "state", "localLessonId"};
    /** Badge catalogue: {id, type, name, what it counts}; levels 1..3 need BADGE_NEEDS[type-1][level-1]. */
    static final Object[][] BADGES = {{1, 1, "课程收集者", "门课程"}, {2, 2, "勤学之星", "节课"},
            {3, 3, "分享达人", "次分享"}, {4, 4, "课表规划师", "张课表"}};
    static final int[][] BADGE_NEEDS = {{1, 5, 20}, {1, 10, 50}, {1, 5, 20}, {1, 3, 5}};
    static final String[] LEVEL_NAMES = {"铜", "银", "金"};

    /** Latest captcha code per phone number or e-mail address, across all running servers. */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    /** Access-token lifetime in seconds (the "expire" the app stores). */
    public static volatile long tokenSeconds = 7200;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001, nextId = 1;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();       // by access token
    private final Map<String, Object[]> codes = new HashMap<>();     // "type:addr" -> {code, expiry}
    private final Map<String, Long> verified = new HashMap<>();      // "type:mobile" -> expiry
    private final Map<Long, Table> tables = new LinkedHashMap<>();
    private final Map<Long, Course> courses = new LinkedHashMap<>();
    private final List<String[]> messages = new ArrayList<>();        // {from, message, time}
    private final List<String[]> shares = new ArrayList<>();          // {type, resourceId, shareResult}
    private Object[] release;                                           // {build, version, desc, apk}

    static class User {
        long id;
        String mobile = "", email = "", password = "", logo = "", cdate;
        byte[] logoBytes;
        final Map<String, String> info = new HashMap<>();
        final Map<String, String> third = new HashMap<>();    // platform -> open_id
        final Map<Integer, Integer> badgeLevels = new HashMap<>();
        int shares;
    }

    static class Token {
        long userId, end;
        String access, refresh;
    }

    static class Table {
        long id, userId;
        String name = "", themeName = "", localId = "";
    }

    static class Course {
        long id, tableId;
        final Map<String, String> f = new HashMap<>();
        final List<JsonObject> lessons = new ArrayList<>();
    }

    /** A business error: answered as HTTP 200 {"code":code,"msg":msg}. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One parsed request: query, form, multipart and JSON params alike. */
    static class Req {
        String method, base;
        String[] seg;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        HttpExchange ex;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** e.g. "http://127.0.0.1:8080/"; the value for the system property schedule.api.host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last captcha code issued for this phone number or e-mail address, or null. */
    public static String lastCode(String phoneOrMail) {
        return LAST_CODES.get(phoneOrMail);
    }

    /** Makes sys/app/update offer this build to clients whose clientVersion differs from version. */
    public synchronized void publishUpdate(int build, String version, String desc, byte[] apk) {
        release = new Object[]{build, version, desc, apk};
    }

    /** What was posted to message/board, oldest first: {sender, message, time}. */
    public synchronized List<String[]> messages() {
        return new ArrayList<>(messages);
    }

    /** What was posted to share/notify, oldest first: {type, resourceId, shareResult}. */
    public synchronized List<String[]> shares() {
        return new ArrayList<>(shares);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server: " + s.baseUrl() + "  (run the app with -Dschedule.api.host=" + s.baseUrl() + ")");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            String path = ex.getRequestURI().getPath();
            Object out;
            int status = 200;
            synchronized (this) {
                if (path.equals(PS_INDEX) || path.equals(PS_INDEX + "/")) {
                    out = indexPage(r);
                } else if (path.startsWith(API)) {
                    String rest = path.substring(API.length());
                    r.seg = rest.isEmpty() ? new String[0] : rest.split("/");
                    try {
                        out = route(r);
                    } catch (Fail f) {
                        out = err(f.code, f.getMessage());
                    }
                } else if (path.startsWith("/sns/") || path.startsWith("/2/") || path.startsWith("/oauth2/")) {
                    out = outside(r, path);
                } else {
                    out = err("404", "接口不存在");
                    status = 404;
                }
            }
            if (out instanceof JsonObject) {
                JsonObject o = (JsonObject) out;
                System.out.println("[stub-server] " + r.method + " " + path + " -> " + o.get("code"));
                send(ex, status, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof String) {
                send(ex, 200, "text/html;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                Object[] file = (Object[]) out;    // {content type, bytes}
                send(ex, 200, (String) file[0], (byte[]) file[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8", err("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length == 0) {
            return r;
        }
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.toLowerCase().contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    r.p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: parts with a filename go to r.files, the others to r.p. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;                     // skip CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);   // drop CRLF before delim
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                r.files.put(name, data);
                r.p.put(name + ".filename", filename);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject ok() {
        return err("200", "成功");
    }

    static JsonObject err(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static String now(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The app sends "yyyy-MM-dd HH:mm" and reads "yyyy-MM-dd HH:mm:ss". */
    static String fullTime(String s) {
        return s != null && s.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? s + ":00" : s;
    }

    static String need(Req r, String key, String code, String msg) throws Fail {
        String v = r.p(key);
        if (v.isEmpty()) {
            throw new Fail(code, msg);
        }
        return v;
    }

    static long num(String s, String what) throws Fail {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("20400", what + "无效: " + s);
        }
    }

    // ------------------------------------------------------------------ routing

    private Object route(Req r) throws Fail {
        String[] s = r.seg;
        String a = s.length > 0 ? s[0] : "", b = s.length > 1 ? s[1] : "", c = s.length > 2 ? s[2] : "";
        switch (a) {
            case "captcha":
                if (b.equals("get")) return issueMobileCode(r, c);
                if (b.equals("verification")) return verifyMobileCode(r, c);
                if (b.equals("email")) return issueMailCode(r);
                break;
            case "auth":
                if (b.equals("login")) return passwordLogin(r);
                if (b.equals("captcha")) return captchaLogin(r);
                break;
            case "token":
                if (b.equals("refreshToken")) return refreshToken(r);
                break;
            case "user":
                return user(r, b, c);
            case "synthird":
                return b.equals("unbundling") ? unbind(r) : thirdLogin(r, b);
            case "timeTable":
                return timeTable(r, b);
            case "course":
                if (b.equals("detail")) return courseDetail(c);
                if (b.isEmpty()) return saveCourse(r, null);
                Course course = ownCourse(auth(r), b, c);
                if (r.method.equals("DELETE")) {
                    courses.remove(course.id);
                    return ok();
                }
                return saveCourse(r, course);
            case "lesson":
                return lesson(r, b, c);
            case "badge":
                return badge(r, b, c, s.length > 3 ? s[3] : "");
            case "share":
                if (b.equals("notify")) return shareNotify(r);
                break;
            case "message":
                if (b.equals("board")) return messageBoard(r);
                break;
            case "sys":
                if (b.equals("app") && c.equals("update")) return appUpdate(r);
                if (b.equals("app") && c.equals("file") && release != null) {
                    return new Object[]{"application/vnd.android.package-archive", release[3]};
                }
                break;
            case "push":
                if (b.equals("token")) return pushToken(r);
                break;
        }
        throw new Fail("20404", "接口不存在: " + String.join("/", s));
    }

    // ------------------------------------------------------------------ users, codes, tokens

    private User byLogin(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.mobile) || name.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.cdate = now(System.currentTimeMillis());
        users.put(u.id, u);
        return u;
    }

    /** The caller: from "Authorization: Basic b64(userId:accessToken)", else from the userId param. */
    private User auth(Req r) throws Fail {
        User u = authOrNull(r);
        if (u == null) {    // no header and no userId: not 401xx, which would send the app to its login screen
            throw new Fail("20120", "请先登录");
        }
        return u;
    }

    private User authOrNull(Req r) throws Fail {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.startsWith("Basic ")) {
            String[] pair = new String(Base64.getMimeDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            Token t = pair.length == 2 ? tokens.get(pair[1]) : null;
            if (t == null || !String.valueOf(t.userId).equals(pair[0])) {
                throw new Fail("40101", "登录信息无效，请重新登录");
            }
            if (t.end < System.currentTimeMillis()) {
                throw new Fail("40102", "登录已过期，请重新登录");
            }
            return users.get(t.userId);
        }
        String id = r.p("userId");
        return id.matches("\\d+") ? users.get(Long.parseLong(id)) : null;
    }

    private JsonObject loginReply(User u) {
        JsonObject o = ok();
        o.addProperty("userId", u.id);
        o.add("tokenInfo", newToken(u.id));
        // what the account still lacks: the app then opens its phone-binding or set-password screen
        if (u.mobile.isEmpty() || u.password.isEmpty()) {
            o.addProperty("detail", u.mobile.isEmpty() ? "20032" : "20033");
        }
        return o;
    }

    private JsonObject newToken(long userId) {
        Token t = new Token();
        t.userId = userId;
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.end = System.currentTimeMillis() + tokenSeconds * 1000;
        tokens.put(t.access, t);
        JsonObject info = new JsonObject();
        info.addProperty("expire", tokenSeconds);
        info.addProperty("accessToken", t.access);
        info.addProperty("accessTokenEndDate", now(t.end));
        info.addProperty("refreshToken", t.refresh);
        return info;
    }

    private static String mobile(Req r) throws Fail {
        String m = need(r, "mobile", "20020", "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw new Fail("20020", "手机号格式不正确");
        }
        return m;
    }

    private void issue(String type, String addr) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + addr, new Object[]{code, System.currentTimeMillis() + 10 * 60 * 1000});
        LAST_CODES.put(addr, code);
        System.out.println("[stub-server] captcha (type " + type + ") for " + addr + ": " + code);
    }

    /** Checks and uses up a code issued for this type and address. */
    private void checkCode(String type, String addr, String code) throws Fail {
        Object[] c = codes.get(type + ":" + addr);
        if (c == null || !c[0].equals(code) || (Long) c[1] < System.currentTimeMillis()) {
            throw new Fail("20003", "验证码错误或已过期");
        }
        codes.remove(type + ":" + addr);
    }

    /** type 1 register, 2 login, 3 find password, 5 change phone. */
    private JsonObject issueMobileCode(Req r, String type) throws Fail {
        String m = mobile(r);
        User u = byLogin(m);
        if (type.equals("1") && u != null) throw new Fail("20001", "该手机号已注册");
        if (type.equals("3") && u == null) throw new Fail("20002", "该手机号未注册");
        if (type.equals("5") && u != null) throw new Fail("20030", "该手机号已被绑定");
        if (!type.matches("[1235]")) throw new Fail("20400", "验证码类型无效");
        issue(type, m);
        return ok();
    }

    private JsonObject verifyMobileCode(Req r, String type) throws Fail {
        String m = mobile(r);
        checkCode(type, m, r.p("code"));
        verified.put(type + ":" + m, System.currentTimeMillis() + 30 * 60 * 1000);
        return ok();
    }

    private void useVerified(String type, String mobile) throws Fail {
        Long until = verified.remove(type + ":" + mobile);
        if (until == null || until < System.currentTimeMillis()) {
            throw new Fail("20005", "请先验证手机号");
        }
    }

    private JsonObject issueMailCode(Req r) throws Fail {
        String mail = need(r, "email", "20021", "请输入邮箱");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("20021", "邮箱格式不正确");
        User owner = byLogin(mail);
        User me = authOrNull(r);
        if (owner != null && owner != me) throw new Fail("20031", "该邮箱已被绑定");
        issue(r.p("type").isEmpty() ? "4" : r.p("type"), mail);
        return ok();
    }

    private JsonObject passwordLogin(Req r) throws Fail {
        User u = byLogin(need(r, "loginName", "20002", "请输入账号"));
        if (u == null) throw new Fail("20002", "账号不存在");
        if (u.password.isEmpty() || !u.password.equals(r.p("password"))) throw new Fail("20004", "账号或密码错误");
        return loginReply(u);
    }

    /** A number without an account gets one on its first captcha login (it can set a password later). */
    private JsonObject captchaLogin(Req r) throws Fail {
        String name = need(r, "loginName", "20020", "请输入手机号");
        checkCode(r.p("type").isEmpty() ? "2" : r.p("type"), name, r.p("code"));
        User u = byLogin(name);
        return loginReply(u != null ? u : newUser(name));
    }

    private JsonObject refreshToken(Req r) throws Fail {
        String refresh = r.p("refreshToken");
        for (Iterator<Token> it = tokens.values().iterator(); it.hasNext(); ) {
            Token t = it.next();
            if (!refresh.isEmpty() && t.refresh.equals(refresh) && String.valueOf(t.userId).equals(r.p("userId"))) {
                t.refresh = "";    // used up; its access token stays valid until its own end (requests in flight)
                JsonObject o = ok();
                o.add("tokenInfo", newToken(t.userId));
                return o;
            }
        }
        throw new Fail("40103", "刷新令牌无效，请重新登录");
    }

    private Object user(Req r, String b, String c) throws Fail {
        switch (b) {
            case "": {                                            // register
                String m = mobile(r);
                if (byLogin(m) != null) throw new Fail("20001", "该手机号已注册");
                String pw = need(r, "password", "20006", "请输入密码");
                useVerified("1", m);
                User u = newUser(m);
                u.password = pw;
                return loginReply(u);
            }
            case "resetPassword": {
                String m = mobile(r);
                User u = byLogin(m);
                if (u == null) throw new Fail("20002", "该手机号未注册");
                String pw = need(r, "password", "20006", "请输入密码");
                useVerified("3", m);
                u.password = pw;
                return ok();
            }
            case "setPassword": {
                User u = auth(r);
                u.password = need(r, "password", "20006", "请输入密码");
                return ok();
            }
            case "updatePassword": {
                User u = auth(r);
                if (!u.password.isEmpty() && !u.password.equals(r.p("oldPassword"))) throw new Fail("20004", "原密码错误");
                u.password = need(r, "newPassword", "20006", "请输入新密码");
                return ok();
            }
            case "updatePhone": {
                User u = auth(r);
                String m = mobile(r);
                User owner = byLogin(m);
                if (owner != null && owner != u) throw new Fail("20030", "该手机号已被绑定");
                checkCode(r.p("type").isEmpty() ? "5" : r.p("type"), m, r.p("code"));
                u.mobile = m;
                return ok();
            }
            case "updateEmail": {
                User u = auth(r);
                String mail = need(r, "email", "20021", "请输入邮箱");
                User owner = byLogin(mail);
                if (owner != null && owner != u) throw new Fail("20031", "该邮箱已被绑定");
                checkCode(r.p("type").isEmpty() ? "4" : r.p("type"), mail, r.p("code"));
                u.email = mail;
                return ok();
            }
            case "update": {                                      // update/userInfo: fields or a "file" part
                User u = auth(r);
                boolean changed = false;
                for (String f : USER_FIELDS) {
                    if (r.p.containsKey(f)) {
                        u.info.put(f, r.p(f));
                        changed = true;
                    }
                }
                if (r.files.containsKey("file")) {
                    u.logoBytes = r.files.get("file");
                    String name = r.p("filename").isEmpty() ? r.p("file.filename") : r.p("filename");
                    u.info.put("logoType", name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
                    u.logo = r.base + API.substring(1) + "user/" + u.id + "/logo?v=" + (nextId++);
                    changed = true;
                }
                if (!changed) throw new Fail("20400", "没有要修改的资料");
                JsonObject o = ok();
                o.add("userInfo", userInfo(u));
                return o;
            }
            default: {                                            // {id} and {id}/logo
                User me = authOrNull(r);
                User u = users.get(num(b, "用户id"));
                if (u == null) throw new Fail("20002", "用户不存在");
                if (c.equals("logo") && u.logoBytes != null) return new Object[]{u.info.get("logoType"), u.logoBytes};
                if (me == null) throw new Fail("20120", "请先登录");
                JsonObject o = ok();
                o.add("userInfo", userInfo(u));
                o.addProperty("emailState", u.email.isEmpty() ? "notBind" : "bind");
                o.addProperty("weChatState", bindState(u, "wechat"));
                o.addProperty("qqState", bindState(u, "qq"));
                o.addProperty("sinaState", bindState(u, "sina"));
                o.addProperty("courseTimes", userCourses(u.id).size());
                o.addProperty("lessonTime", lessonHours(u.id));
                o.add("capacity", capacity(u.id));
                return o;
            }
        }
    }

    private static String bindState(User u, String platform) {
        return u.third.containsKey(platform) ? "bind" : "notBind";
    }

    private static JsonObject userInfo(User u) {
        JsonObject i = new JsonObject();
        for (String f : USER_FIELDS) {
            String v = u.info.get(f);
            i.addProperty(f, v == null ? "" : v);
        }
        i.addProperty("cdate", u.cdate);
        i.addProperty("phone", u.mobile);
        i.addProperty("email", u.email);
        i.addProperty("logo", u.logo);
        return i;
    }

    /** Study time in whole hours: the sum of the user's lesson spans. */
    private int lessonHours(long userId) {
        long minutes = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Course c : userCourses(userId)) {
            for (JsonObject l : c.lessons) {
                try {
                    minutes += (f.parse(fullTime(str(l, "lessonEndTime"))).getTime()
                            - f.parse(fullTime(str(l, "lessonStartTime"))).getTime()) / 60000;
                } catch (Exception ignored) {
                    // a lesson without both times adds nothing
                }
            }
        }
        return (int) (minutes / 60);
    }

    /** The five ability axes, each the share, in percent, of the user's courses whose subject names it. */
    private JsonArray capacity(long userId) {
        List<Course> list = userCourses(userId);
        JsonArray a = new JsonArray();
        for (String axis : new String[]{"艺术", "科学创意", "思维", "运动", "语言文学"}) {
            int count = 0;
            for (Course c : list) {
                if (c.f.containsKey("subject") && c.f.get("subject").contains(axis)) count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", axis);
            o.addProperty("name", axis);
            o.addProperty("value", String.valueOf(list.isEmpty() ? 0 : count * 100 / list.size()));
            a.add(o);
        }
        return a;
    }

    /** synthird/{qq,wechat,sina}: logs in the account bound to open_id; binds it to the caller or a new account first. */
    private JsonObject thirdLogin(Req r, String platform) throws Fail {
        if (!java.util.Arrays.asList(THIRD).contains(platform)) throw new Fail("20404", "不支持的平台");
        String openId = need(r, "open_id", "20400", "缺少open_id");
        for (User u : users.values()) {
            if (openId.equals(u.third.get(platform))) {
                return loginReply(u);
            }
        }
        User u = authOrNull(r);
        if (u != null && u.third.containsKey(platform)) throw new Fail("20040", "已绑定其他" + platform + "账号");
        if (u == null) {
            u = newUser("");
            u.info.put("nickName", r.p("nick_name"));
            u.info.put("gender", r.p("gender"));
            u.logo = r.p("figure_url");
        }
        u.third.put(platform, openId);
        return loginReply(u);
    }

    private JsonObject unbind(Req r) throws Fail {
        User u = auth(r);
        String type = r.p("type");
        if (!u.third.containsKey(type)) throw new Fail("20041", "未绑定该账号");
        if (u.mobile.isEmpty() && u.third.size() == 1) throw new Fail("20042", "请先绑定手机号，否则解绑后将无法登录");
        u.third.remove(type);
        return ok();
    }

    // ------------------------------------------------------------------ time tables, courses, lessons

    private List<Course> userCourses(long userId) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) {
            if (tables.get(c.tableId).userId == userId) {
                list.add(c);
            }
        }
        return list;
    }

    private Table ownTable(User u, String id) throws Fail {
        Table t = tables.get(num(id, "课表id"));
        if (t == null || t.userId != u.id) throw new Fail("20404", "课表不存在");
        return t;
    }

    /** course/{timeTableId}/{courseId}; also found when the first segment is the course id. */
    private Course ownCourse(User u, String a, String b) throws Fail {
        Course c = b.isEmpty() ? null : courses.get(num(b, "课程id"));
        if (c == null || (!a.equals(String.valueOf(c.tableId)))) {
            Course byFirst = courses.get(num(a, "课程id"));
            c = byFirst != null ? byFirst : c;
        }
        if (c == null || tables.get(c.tableId).userId != u.id) throw new Fail("20404", "课程不存在");
        return c;
    }

    private JsonObject timeTable(Req r, String id) throws Fail {
        User u = auth(r);
        if (!id.isEmpty()) {
            if (r.method.equals("DELETE")) {                       // timeTable/{tableId}
                Table t = ownTable(u, id);
                tables.remove(t.id);
                courses.values().removeIf(c -> c.tableId == t.id);
                return ok();
            }
            if (num(id, "用户id") != u.id) throw new Fail("20403", "无权查看该用户的课表");   // timeTable/{userId}
            JsonArray list = new JsonArray();
            for (Table t : tables.values()) {
                if (t.userId == u.id) {
                    list.add(tableJson(t));
                }
            }
            JsonObject o = ok();
            o.add("timeTable", list);
            return o;
        }
        Table t;
        if (!r.p("timeTableId").isEmpty()) {                       // update
            t = ownTable(u, r.p("timeTableId"));
        } else {                                                  // create (a repeated localTableId gives the same table)
            t = null;
            for (Table x : tables.values()) {
                if (x.userId == u.id && !r.p("localTableId").isEmpty() && x.localId.equals(r.p("localTableId"))) {
                    t = x;
                }
            }
            if (t == null) {
                t = new Table();
                t.id = nextId++;
                t.userId = u.id;
                t.localId = r.p("localTableId");
                tables.put(t.id, t);
            }
        }
        if (r.p.containsKey("timeTableName")) t.name = r.p("timeTableName");
        if (r.p.containsKey("themeName")) t.themeName = r.p("themeName");
        JsonObject o = ok();
        o.addProperty("tableId", t.id);
        return o;
    }

    private JsonObject tableJson(Table t) {
        JsonObject o = new JsonObject();
        o.addProperty("timeTableId", t.id);
        o.addProperty("timeTableName", t.name);
        o.addProperty("themeId", t.themeName.matches("-?\\d+") ? Integer.parseInt(t.themeName) : 0);
        o.addProperty("createUser", t.userId);
        o.add("subscribeUser", new JsonArray());
        JsonArray list = new JsonArray();
        for (Course c : courses.values()) {
            if (c.tableId == t.id) {
                list.add(courseJson(c));
            }
        }
        o.add("course", list);
        return o;
    }

    private static JsonObject courseJson(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", c.id);
        o.addProperty("timeTableId", c.tableId);
        for (String f : COURSE_FIELDS) {
            String v = c.f.containsKey(f) ? c.f.get(f) : "";
            if (f.equals("teacherNames")) {
                o.add(f, teachers(v));
            } else {
                o.addProperty(f, f.endsWith("Time") ? fullTime(v) : v);
            }
        }
        return o;
    }

    /** teacherNames arrives as a JSON array string; anything else is taken as comma-separated names. */
    private static JsonArray teachers(String v) {
        try {
            JsonElement e = JsonParser.parseString(v);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (Exception ignored) {
            // not JSON: split below
        }
        JsonArray a = new JsonArray();
        for (String name : v.split(",")) {
            if (!name.trim().isEmpty()) {
                a.add(name.trim());
            }
        }
        return a;
    }

    private JsonObject saveCourse(Req r, Course c) throws Fail {
        User u = auth(r);
        if (c == null) {                                          // create
            Table t = ownTable(u, need(r, "timeTableId", "20404", "课表不存在"));
            for (Course x : courses.values()) {
                if (x.tableId == t.id && !r.p("localCourseId").isEmpty() && r.p("localCourseId").equals(x.f.get("localCourseId"))) {
                    c = x;
                }
            }
            if (c == null) {
                c = new Course();
                c.id = nextId++;
                c.tableId = t.id;
                c.f.put("localCourseId", r.p("localCourseId"));
                courses.put(c.id, c);
            }
        }
        for (String f : COURSE_FIELDS) {
            if (r.p.containsKey(f)) {
                c.f.put(f, r.p.get(f));
            }
        }
        JsonObject o = ok();
        o.addProperty("courseId", c.id);
        return o;
    }

    private JsonObject courseDetail(String id) throws Fail {
        Course c = courses.get(num(id, "课程id"));
        if (c == null) throw new Fail("20404", "课程不存在");
        JsonObject course = courseJson(c);
        JsonArray lessons = new JsonArray();
        StringBuilder teacherNames = new StringBuilder();
        for (JsonElement t : teachers(c.f.containsKey("teacherNames") ? c.f.get("teacherNames") : "")) {
            if (!t.isJsonNull()) {
                teacherNames.append(teacherNames.length() > 0 ? "," : "").append(t.getAsString());
            }
        }
        for (JsonObject l : c.lessons) {
            JsonObject o = new JsonObject();
            o.addProperty("lessonId", l.get("lessonId").getAsLong());
            for (String f : LESSON_FIELDS) {
                String v = str(l, f);
                if (f.equals("state")) {
                    o.addProperty(f, v.matches("-?\\d+") ? Integer.parseInt(v) : 0);
                } else if (!f.equals("localLessonId")) {
                    o.addProperty(f, f.equals("teacherName") && v.isEmpty() ? teacherNames.toString() : fullTime(v));
                }
            }
            lessons.add(o);
        }
        course.add("lesson", lessons);
        JsonObject o = ok();
        o.add("course", course);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** lesson/{timeTableId}/{courseId}: POST adds, PUT (or any method with an id) updates, DELETE removes "id". */
    private JsonObject lesson(Req r, String a, String b) throws Fail {
        Course c = ownCourse(auth(r), a, b);
        JsonObject sent = new JsonObject();
        if (!r.p("lesson").isEmpty()) {
            try {
                sent = JsonParser.parseString(r.p("lesson")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("20400", "lesson格式不正确");
            }
        } else {
            for (String f : LESSON_FIELDS) {
                if (r.p.containsKey(f)) sent.addProperty(f, r.p.get(f));
            }
        }
        String id = !r.p("id").isEmpty() ? r.p("id") : !r.p("lessonId").isEmpty() ? r.p("lessonId")
                : sent.has("lessonId") ? str(sent, "lessonId") : str(sent, "id");
        JsonObject l = null;
        for (JsonObject x : c.lessons) {
            boolean sameLocal = !str(sent, "localLessonId").isEmpty() && str(sent, "localLessonId").equals(str(x, "localLessonId"));
            if (str(x, "lessonId").equals(id) || (id.isEmpty() && sameLocal)) {
                l = x;
            }
        }
        if (r.method.equals("DELETE")) {
            if (l == null) throw new Fail("20404", "课节不存在");
            c.lessons.remove(l);
            return ok();
        }
        if (l == null) {
            if (!id.isEmpty() || r.method.equals("PUT") || r.method.equals("PATCH")) throw new Fail("20404", "课节不存在");
            l = new JsonObject();
            l.addProperty("lessonId", nextId++);
            c.lessons.add(l);
        }
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals("lessonId") && !e.getKey().equals("id")) {
                l.add(e.getKey(), e.getValue());
            }
        }
        JsonObject o = ok();
        o.addProperty("lessonId", l.get("lessonId").getAsLong());
        return o;
    }

    // ------------------------------------------------------------------ badges, shares, messages, update, push

    /** What a badge counts for this user: type 1 courses, 2 lessons, 3 shares, 4 time tables. */
    private int badgeValue(User u, int type) {
        if (type == 1) return userCourses(u.id).size();
        if (type == 3) return u.shares;
        int n = 0;
        if (type == 2) {
            for (Course c : userCourses(u.id)) n += c.lessons.size();
            return n;
        }
        for (Table t : tables.values()) if (t.userId == u.id) n++;
        return n;
    }

    /** The highest level this user's value reaches for a badge. */
    private int reachable(User u, Object[] badge) {
        int type = (Integer) badge[1], value = badgeValue(u, type), level = 0;
        for (int need : BADGE_NEEDS[type - 1]) if (value >= need) level++;
        return level;
    }

    private Object badge(Req r, String id, String what, String level) throws Fail {
        if (what.equals("img")) return badgeImage(id, level);
        User u = auth(r);
        if (id.equals("all")) {
            JsonArray list = new JsonArray(), canGet = new JsonArray();
            for (Object[] b : BADGES) {
                list.add(badgeJson(r, u, b));
                if (reachable(u, b) > got(u, b)) canGet.add((Integer) b[0]);
            }
            JsonObject o = ok();
            o.add("badges", list);
            o.add("canGetBadgeIds", canGet);
            return o;
        }
        Object[] b = null;
        for (Object[] x : BADGES) if (String.valueOf(x[0]).equals(id)) b = x;
        if (b == null) throw new Fail("20404", "徽章不存在");
        if (what.equals("gain")) {
            if (reachable(u, b) <= got(u, b)) throw new Fail("20050", "还未达到获得该徽章的条件");
            u.badgeLevels.put((Integer) b[0], reachable(u, b));
            return ok();
        }
        JsonObject o = badgeJson(r, u, b);
        int type = (Integer) b[1], holders = 0;
        for (User x : users.values()) if (got(x, b) > 0) holders++;
        o.addProperty("code", "200");
        o.addProperty("currentValue", badgeValue(u, type));
        o.addProperty("shareMsg", got(u, b) > 0 ? "我已有" + badgeValue(u, type) + b[3] + "，获得了「" + o.get("name").getAsString() + "」徽章！" : "");
        o.addProperty("shareResult", "已有" + holders + "位用户获得该徽章");
        JsonArray levels = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("id", (Integer) b[0] * 10 + i + 1);
            l.addProperty("type", type);
            l.addProperty("level", i + 1);
            l.addProperty("name", LEVEL_NAMES[i] + "·" + b[2]);
            l.addProperty("needValue", BADGE_NEEDS[type - 1][i]);
            l.addProperty("url", r.base + API.substring(1) + "badge/" + b[0] + "/img/" + (i + 1));
            levels.add(l);
        }
        o.add("levels", levels);
        return o;
    }

    private static int got(User u, Object[] b) {
        Integer level = u.badgeLevels.get((Integer) b[0]);
        return level == null ? 0 : level;
    }

    private static JsonObject badgeJson(Req r, User u, Object[] b) {
        int level = got(u, b);
        JsonObject o = new JsonObject();
        o.addProperty("id", (Integer) b[0]);
        o.addProperty("type", (Integer) b[1]);
        o.addProperty("name", (level > 0 ? LEVEL_NAMES[level - 1] + "·" : "") + b[2]);
        o.addProperty("level", level);
        o.addProperty("isLight", level > 0);
        o.addProperty("url", r.base + API.substring(1) + "badge/" + b[0] + "/img/" + Math.max(level, 1));
        return o;
    }

    /** A plain round PNG per badge and level (badge id picks the hue, level the brightness). */
    private static Object[] badgeImage(String id, String level) throws Fail {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(num(id, "徽章id") * 0.23f, 0.7f, 0.5f + 0.15f * Math.min(3, num(level, "等级"))));
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail("500", e.toString());
        }
        return new Object[]{"image/png", out.toByteArray()};
    }

    private JsonObject shareNotify(Req r) throws Fail {
        shares.add(new String[]{r.p("type"), r.p("resourceId"), r.p("shareResult")});
        User u = authOrNull(r);
        if (u != null && "1".equals(r.p("shareResult"))) {
            u.shares++;
        }
        System.out.println("[stub-server] share " + r.p("type") + " " + r.p("resourceId") + " result " + r.p("shareResult"));
        return ok();
    }

    private JsonObject messageBoard(Req r) throws Fail {
        String text = need(r, "message", "20400", "留言内容不能为空");
        User u = authOrNull(r);
        String from = u != null ? String.valueOf(u.id) : "visitor " + r.p("visitorId");
        messages.add(new String[]{from, text, now(System.currentTimeMillis())});
        System.out.println("[stub-server] message from " + from + ": " + text);
        return ok();
    }

    private JsonObject appUpdate(Req r) throws Fail {
        JsonObject o = ok();
        if (release == null || release[1].equals(r.p("clientVersion"))) {
            o.addProperty("flag", 0);
            o.addProperty("msg", "已是最新版本");
            return o;
        }
        byte[] apk = (byte[]) release[3];
        JsonObject patch = new JsonObject();
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", x));
            patch.addProperty("md5", md5.toString());
        } catch (Exception e) {
            throw new Fail("500", e.toString());
        }
        patch.addProperty("url", r.base + API.substring(1) + "sys/app/file/" + release[0] + ".apk");
        patch.addProperty("cmd", "install");
        patch.addProperty("desc", (String) release[2]);
        patch.addProperty("size", String.valueOf(apk.length));
        patch.addProperty("build", (Integer) release[0]);
        patch.addProperty("patchVersion", (String) release[1]);
        o.addProperty("flag", 1);
        o.addProperty("msg", "发现新版本 " + release[1]);
        o.add("patch", patch);
        return o;
    }

    /** The push account for this device: the user id when logged in, else the visitor id. */
    private JsonObject pushToken(Req r) throws Fail {
        String channel = need(r, "pushChannel", "20400", "缺少pushChannel");
        User u = authOrNull(r);
        String account = u != null ? String.valueOf(u.id) : need(r, "visitorId", "20400", "缺少visitorId");
        System.out.println("[stub-server] push account for " + channel + ": " + account);
        JsonObject o = ok();
        o.addProperty("token", account);
        return o;
    }

    // ------------------------------------------------------------------ index page

    private String indexPage(Req r) {
        User u;
        try {
            u = authOrNull(r);
        } catch (Fail f) {
            u = null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>课程</title></head><body>"
                + "<script>function addSchedule(){var a={action:'add_schedule'};"
                + "if(window.iydbridge){iydbridge.getjscall(JSON.stringify(a));}"
                + "else{location.href='belderixschedule://open?action=add_schedule';}}</script>"
                + "<p><a href=\"javascript:addSchedule()\" id=\"add\">+ 添加课程</a></p>");
        if (u == null) {
            html.append("<p>登录后可在这里查看已同步的课表。</p>");
        } else {
            for (Table t : tables.values()) {
                if (t.userId != u.id) continue;
                html.append("<h3>").append(esc(t.name)).append("</h3><ul>");
                for (Course c : courses.values()) {
                    if (c.tableId != t.id) continue;
                    html.append("<li>").append(esc(c.f.get("courseName"))).append(" ").append(esc(c.f.get("address")))
                            .append(" (").append(c.lessons.size()).append("节)</li>");
                }
                html.append("</ul>");
            }
        }
        return html.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ WeChat and Weibo sign-in/share services

    /**
     * Minimal answers of the outside services the app calls by their own hosts (the tests point
     * schedule.weixin.host / schedule.weibo.host here): WeChat's sns/oauth2/access_token and sns/userinfo,
     * Weibo's 2/users/show.json, the status posts and oauth2/revokeoauth2.
     */
    private JsonObject outside(Req r, String path) {
        JsonObject o = new JsonObject();
        // Any code, even an empty one, gets a token here, and no appid or secret is checked.
        // WeChat instead answers an invalid code with an errcode object and no token.
        if (path.equals("/sns/oauth2/access_token")) {
            o.addProperty("access_token", "wx-token-" + r.p("code"));
            // Here expires_in goes out as the string "7200" and no scope field is sent. WeChat
            // returns expires_in as a number and includes scope.
            o.addProperty("expires_in", "7200");
            o.addProperty("refresh_token", "wx-refresh-" + r.p("code"));
            // Here the openid is built from the code, so two codes for the same user give two
            // openids. WeChat gives one openid per user and app, whatever code was used.
            o.addProperty("openid", "wx-" + r.p("code"));
        } else if (path.equals("/sns/userinfo")) {
            for (String k : new String[]{"sex", "province", "city", "country", "headimgurl"}) {
                // Here sex is an empty string and no privilege array is sent. WeChat sends sex as
                // a number and includes privilege.
                o.addProperty(k, "");
            }
            o.addProperty("openid", r.p("openid"));
            o.addProperty("nickname", "wx-user");
            o.addProperty("unionid", "union-" + r.p("openid"));
        } else if (path.equals("/2/users/show.json")) {
            o.addProperty("id", r.p("uid"));
            o.addProperty("name", "weibo-user");
            for (String k : new String[]{"profile_image_url", "location", "created_at"}) {
                o.addProperty(k, "");
            }
        } else if (path.startsWith("/2/statuses/")) {
            o.addProperty("id", nextId++);
            o.addProperty("text", r.p("status"));
        } else {
            // Every other path under /sns/, /2/ or /oauth2/ gets the {"result":"true"} answer of
            // Weibo's oauth2/revokeoauth2. WeChat's other calls, such as refreshing a token,
            // return their own fields.
            o.addProperty("result", "true");
        }
        return o;
    }
}
