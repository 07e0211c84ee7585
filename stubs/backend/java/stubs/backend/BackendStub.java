/*
 * Stand-in for the app's web API. It serves the data file shipped next to it
 * (backend-data.json, loaded from the classpath) over HTTP on 127.0.0.1 only, answering
 * the request paths the app's Retrofit interface calls. Every request is worked out from
 * that data plus the in-memory state of this instance (sign-ins, follows, points).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendStub {

    private static final String OK = "0000";
    private static final String NOT_LOGGED_IN = "1002";
    private static final String AG = "/server/ag-agriculture";
    private static final String[] COURSE_FIELDS =
            {"name", "image", "times", "url", "learnNum", "price", "originalPrice", "status"};
    private static final String[] VIDEO_COURSE_FIELDS =
            {"id", "name", "image", "times", "url", "price", "originalPrice"};

    /** One endpoint: turns the request body and the caller's token into the answer. */
    private interface Route {
        JsonObject answer(JsonObject body, String token);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, Integer> points = new HashMap<String, Integer>();
    private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> scoredSections = new HashMap<String, Set<String>>();
    private final Map<String, LocalDate> lastSign = new HashMap<String, LocalDate>();
    /** The day of the daily sign-in, in GMT+8 as the app keys it. */
    private static final ZoneOffset SIGN_ZONE = ZoneOffset.ofHours(8);
    private HttpServer server;

    private BackendStub(JsonObject db) {
        this.db = db;
        for (JsonObject user : items("users")) {
            String id = str(user, "id");
            points.put(id, intOf(user, "points", 0));
            follows.put(id, new LinkedHashSet<String>(strings(user, "follows")));
            scoredSections.put(id, new HashSet<String>());
        }
        post(AG + "/api/advertising/internal/queryAdvertising", this::adverts);
        post("/api/videoSupply/queryVideoView", (b, t) -> ok(pick(page(items("videos"), b),
                "title", "descroption", "imageUrl")));
        post(AG + "/api/courceInfo/internal/listPage", this::courses);
        post(AG + "/discussionSignRest/saveSign", this::signIn);
        get(AG + "/api/app/internal/fetch/center", (b, t) -> ok(pick(items("centerIcons"),
                "imgUrl", "comment", "h5Url")));
        get(AG + "/api/app/internal/fetch/icon", (b, t) -> ok(pick(items("titleIcons"),
                "imgUrl", "comment", "h5Url", "code")));
        post(AG + "/api/courceInfo/internal/queryThridCategory", this::tabs);
        post(AG + "/api/courceInfo/listVideoPage", this::videoCourses);
        post(AG + "/api/app/internal/fetch/couple", (b, t) -> ok(pick(items("couple"),
                "imgUrl", "h5Url")));
        get(AG + "/api/app/internal/fetch/teamwork/apply", (b, t) -> ok(pick(items("teamwork"),
                "imgUrl", "comment", "h5Url")));
        post(AG + "/discussionCircleRest/getCircleListPage", this::posts);
        post(AG + "/discussionCircleRest/internal/getHostCirclePage", this::posts);
        post(AG + "/api/my/getCustomerInfo", this::teacher);
        post(AG + "/api/courceSection/live/section/teacher", this::liveSection);
        post(AG + "/api/attention/save", (b, t) -> follow(b, t, true));
        post(AG + "/api/attention/delete", (b, t) -> follow(b, t, false));
        post("/api/questionsAndAnswers/queryExpertQAList", this::answers);
        post(AG + "/score/gain/score", this::gainScore);
        post(AG + "/personalInfoApi/getPersonalInfo", this::personalInfo);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(loadData());
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        stub.server = HttpServer.create(address, 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- endpoints ----

    private JsonObject adverts(JsonObject body, String token) {
        List<JsonObject> hits = where(items("adverts"), "showLocation", str(body, "showLocation"));
        return ok(pick(hits, "imgUrl", "h5Url"));
    }

    private JsonObject courses(JsonObject body, String token) {
        String type = str(body, "type");
        List<String> categories = strings(body, "categoryList");
        boolean hotOnly = flag(body, "isHot");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject course : items("courses")) {
            boolean typeOk = type == null || type.isEmpty() || type.equals(str(course, "type"));
            boolean categoryOk = categories.isEmpty() || categories.contains(str(course, "category"));
            if (typeOk && categoryOk && (!hotOnly || flag(course, "isHot"))) {
                hits.add(course);
            }
        }
        return ok(pick(page(hits, body), COURSE_FIELDS));
    }

    private JsonObject videoCourses(JsonObject body, String token) {
        List<String> categories = strings(body, "categoryList");
        JsonObject user = user(token);
        Set<String> followed = user == null ? Collections.<String>emptySet() : follows.get(str(user, "id"));
        List<JsonObject> all = new ArrayList<JsonObject>();
        List<JsonObject> attention = new ArrayList<JsonObject>();
        List<JsonObject> recommended = new ArrayList<JsonObject>();
        List<JsonObject> hot = new ArrayList<JsonObject>();
        for (JsonObject course : where(items("courses"), "type", "1")) {
            if (!categories.isEmpty() && !categories.contains(str(course, "category"))) {
                continue;
            }
            all.add(course);
            if (followed.contains(str(course, "teacherId"))) {
                attention.add(course);
            }
            if (flag(course, "recommend")) {
                recommended.add(course);
            }
            if (flag(course, "isHot")) {
                hot.add(course);
            }
        }
        JsonObject data = new JsonObject();
        data.add("attentionVos", pick(attention, VIDEO_COURSE_FIELDS));
        data.add("recomentVos", pick(recommended, VIDEO_COURSE_FIELDS));
        data.add("hotVos", pick(hot, VIDEO_COURSE_FIELDS));
        data.add("historyVos", pick(page(all, body), VIDEO_COURSE_FIELDS));
        return ok(data);
    }

    private JsonObject tabs(JsonObject body, String token) {
        String module = str(body, "moduleCode");
        JsonElement tabs = module == null ? null : db.getAsJsonObject("tabs").get(module);
        return ok(tabs == null ? new JsonArray() : tabs.deepCopy());
    }

    private JsonObject posts(JsonObject body, String token) {
        List<JsonObject> hits = where(items("posts"), "circle", str(body, "uniqueKey"));
        return ok(pick(page(hits, body), "headUrl", "name", "content"));
    }

    private JsonObject answers(JsonObject body, String token) {
        List<JsonObject> all = items("answers");
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("rows", pick(page(all, body),
                "uniqueKey", "headUrl", "name", "descroption", "createTime", "imgList"));
        return ok(data);
    }

    private JsonObject teacher(JsonObject body, String token) {
        JsonObject teacher = byId("teachers", str(body, "customerId"));
        if (teacher == null) {
            return fail("1005", "讲师不存在");
        }
        JsonObject user = user(token);
        boolean following = user != null && follows.get(str(user, "id")).contains(str(teacher, "id"));
        JsonObject data = pick(teacher, "name", "headUrl");
        data.addProperty("attention", following ? "1" : "0");
        return ok(data);
    }

    private JsonObject liveSection(JsonObject body, String token) {
        JsonObject section = byId("sections", str(body, "sectionId"));
        if (section == null) {
            return fail("1006", "直播小节不存在");
        }
        return ok(pick(section, "title", "shareUrl"));
    }

    private JsonObject follow(JsonObject body, String token, boolean add) {
        JsonObject user = user(token);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        JsonObject teacher = byId("teachers", str(body, "attentionId"));
        if (teacher == null) {
            return fail("1005", "讲师不存在");
        }
        Set<String> followed = follows.get(str(user, "id"));
        if (add) {
            followed.add(str(teacher, "id"));
        } else {
            followed.remove(str(teacher, "id"));
        }
        return done(add ? "关注成功" : "已取消关注");
    }

    private JsonObject signIn(JsonObject body, String token) {
        JsonObject user = user(token);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        String id = str(user, "id");
        LocalDate today = LocalDate.now(SIGN_ZONE);
        if (today.equals(lastSign.get(id))) {
            return fail("1003", "今日已签到");
        }
        int gained = intOf(db, "signPoints", 0);
        lastSign.put(id, today);
        points.put(id, points.get(id) + gained);
        return done("签到成功，获得" + gained + "积分");
    }

    private JsonObject gainScore(JsonObject body, String token) {
        JsonObject user = user(token);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        JsonObject section = byId("sections", str(body, "sectionId"));
        if (section == null) {
            return fail("1006", "直播小节不存在");
        }
        String id = str(user, "id");
        if (!scoredSections.get(id).add(str(section, "id"))) {
            return fail("1004", "该小节积分已领取");
        }
        int gained = intOf(section, "points", 0);
        points.put(id, points.get(id) + gained);
        return done("获得" + gained + "积分");
    }

    private JsonObject personalInfo(JsonObject body, String token) {
        JsonObject user = user(token);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        String id = str(user, "id");
        JsonObject data = pick(user, "name", "username", "phone", "url", "unreadMessage", "fansNum",
                "introduction", "cooperationNoConfirmedNum", "cooperateFlag", "isPromoter");
        data.addProperty("customerScope", String.valueOf(points.get(id)));
        data.addProperty("followNum", String.valueOf(follows.get(id).size()));
        data.addProperty("sign", LocalDate.now(SIGN_ZONE).equals(lastSign.get(id)) ? "1" : "0");
        return ok(data);
    }

    // ---- HTTP plumbing ----

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) {
                send(exchange, 404, fail("404", "接口不存在"));
                return;
            }
            JsonObject body;
            try {
                body = readBody(exchange.getRequestBody());
            } catch (JsonParseException e) {
                send(exchange, 400, fail("1001", "请求格式错误"));
                return;
            }
            send(exchange, 200, route.answer(body, exchange.getRequestHeaders().getFirst("token")));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonObject()) {
            throw new JsonParseException("request body is not a JSON object");
        }
        return parsed.getAsJsonObject();
    }

    private void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IOException("backend-data.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("backend-data.json is not a valid JSON object", e);
        }
    }

    // ---- answers and data helpers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = done("成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject done(String msg) {
        return fail(OK, msg);
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private List<JsonObject> items(String name) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonElement array = db.get(name);
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The items whose field equals value; all of them when no value was asked for. */
    private static List<JsonObject> where(List<JsonObject> all, String field, String value) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject item : all) {
            if (value == null || value.equals(str(item, field))) {
                hits.add(item);
            }
        }
        return hits;
    }

    private JsonObject byId(String name, String id) {
        return first(name, "id", id);
    }

    /** The signed-in user the token belongs to; null when there is none. */
    private JsonObject user(String token) {
        return first("users", "token", token);
    }

    private JsonObject first(String name, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<JsonObject> hits = where(items(name), field, value);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The page asked for by pageNum (from 1) and pageSize; defaults 1 and 10. */
    private static List<JsonObject> page(List<JsonObject> all, JsonObject body) {
        int pageNum = Math.max(1, intOf(body, "pageNum", 1));
        int pageSize = intOf(body, "pageSize", 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    private static JsonArray pick(List<JsonObject> sources, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject source : sources) {
            array.add(pick(source, keys));
        }
        return array;
    }

    /** A scalar field as text, whether it arrived as a string, number or boolean; else null. */
    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) {
            return String.valueOf(p.getAsLong());
        }
        return p.getAsString();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        String text = str(object, key);
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean flag(JsonObject object, String key) {
        String text = str(object, key);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /** A list field as strings; a single scalar counts as a one-item list. */
    private static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<String>();
        JsonElement e = object.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        } else if (str(object, key) != null) {
            list.add(str(object, key));
        }
        return list;
    }
}
