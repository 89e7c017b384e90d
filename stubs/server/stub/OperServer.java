/*
 * STAND-IN for the app's HTTPS JSON server: the API that every class in
 * com.mivizo.oper.service calls at https://203.0.113.10:8443, which cannot be had.
 *
 * A small working replacement on 127.0.0.1 (a free port). It keeps users and their Basic
 * credentials, the SMS codes it issues, keywords, collections and profiles in memory, and
 * computes every answer from the request and that state. Opportunities, labels, time ranges,
 * the notice, the terms and the hot keywords come from stubs/server/data.json; its key pair is
 * stubs/server/oper.p12, whose certificate the app carries as res/raw/oper_key. Paths are read
 * relative to the working directory (the project root).
 *
 * Bodies are single-line UTF-8 JSON. 204 answers the calls whose callers expect 204; 401 answers a
 * signed-in path without valid "Basic base64(login:password)" credentials.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.mivizo.oper.entity.jsonentity.AddKeywordMessage;
import com.mivizo.oper.entity.jsonentity.CollectionMessage;
import com.mivizo.oper.entity.jsonentity.ConfigMessage;
import com.mivizo.oper.entity.jsonentity.DynamicField;
import com.mivizo.oper.entity.jsonentity.FeedbackMessage;
import com.mivizo.oper.entity.jsonentity.FindPasswordMessage;
import com.mivizo.oper.entity.jsonentity.HotKeywordMessage;
import com.mivizo.oper.entity.jsonentity.KeywordMessage;
import com.mivizo.oper.entity.jsonentity.MsgMessage;
import com.mivizo.oper.entity.jsonentity.OpportunityMessage;
import com.mivizo.oper.entity.jsonentity.OpportunitySearchMessage;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.entity.jsonentity.ProfileUpdateMessage;
import com.mivizo.oper.entity.jsonentity.RangeTimesMessage;
import com.mivizo.oper.entity.jsonentity.RegisterOtherMessage;
import com.mivizo.oper.entity.jsonentity.TermMessage;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.entity.jsonentity.VerifyCodeMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class OperServer {

    private static final String DATA_FILE = "stubs/server/data.json";
    private static final String KEY_STORE = "stubs/server/oper.p12";
    private static final char[] KEY_STORE_PASSWORD = "operstub".toCharArray();
    /** The system property through which the app's OperApiClient finds this server. */
    private static final String API_PROPERTY = "oper.api";
    private static final String HIGHLIGHT_OPEN = "<span style='color: #179cfb'>";
    private static final String HIGHLIGHT_CLOSE = "</span>";
    private static final int PAGE_SIZE = 20;

    private static OperServer instance;

    private final String url;

    // State, guarded by this.
    private Data data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Starts the server once and points the app at it (system property "oper.api" =
     * "https://127.0.0.1:port"). Later calls return the running server.
     */
    public static synchronized OperServer start() {
        if (instance == null) {
            instance = new OperServer();
        }
        System.setProperty(API_PROPERTY, instance.url);
        return instance;
    }

    /** The last SMS code issued to this phone number and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Adds (or replaces) a user who signs in with this phone number and password. */
    public synchronized void addUser(String phone, String password, boolean hasKeywords, List<String> keywords) {
        Account account = newAccount(phone, password);
        account.phoneNumber = phone;
        account.hasKeywords = hasKeywords;
        if (keywords != null) {
            account.keywords.addAll(keywords);
        }
    }

    /** Forgets all users, codes, collections and profiles, and reloads the data file. */
    public synchronized void reset() {
        accounts.clear();
        smsCodes.clear();
        data = loadData();
    }

    private OperServer() {
        data = loadData();
        try {
            url = "https://127.0.0.1:" + createServer().getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the server stand-in", e);
        }
    }

    private HttpsServer createServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "OperServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    // ---------------------------------------------------------------- HTTP

    /** An answer: a status and a JSON body (null for none). */
    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A request that cannot be served, answered with its status and a msg body. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Reply UNAUTHORIZED = new Reply(401, null);
    private static final Reply NO_CONTENT = new Reply(204, null);

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (Refusal refusal) {
            reply = new Reply(refusal.status, msg(refusal.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, msg(String.valueOf(e)));
        }
        try {
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(reply.status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static final Pattern CANCEL_PATH = Pattern.compile("/opportunities/collections/([^/]+)/([^/]+)");

    private Reply route(String method, String path, String authorization, String body) {
        switch (method + " " + path) {
            // Open paths.
            case "PUT /accounts/register/other":
                return registerOther(body);
            case "PUT /sendSMS":
                return sendSms(body, true);
            case "PUT /sendSMS/password":
                return sendSms(body, false);
            case "PUT /accounts/validate":
                return validate(body);
            case "PUT /accounts/register":
                return register(body);
            case "PUT /accounts/password":
                return resetPassword(body);
            case "GET /term":
                return term();
            default:
                break;
        }
        String route = method + " " + path;
        if (!SIGNED_IN_ROUTES.contains(route) && !("GET".equals(method) && CANCEL_PATH.matcher(path).matches())) {
            throw new Refusal(404, "对不起，暂无数据");
        }
        Account account = authenticate(authorization);
        if (account == null) {
            return UNAUTHORIZED;
        }
        switch (route) {
            case "GET /users/login":
                return new Reply(200, userJson(account));
            case "GET /keywords":
                return keywords(account);
            case "PUT /keywords":
                return setKeywords(account, body);
            case "GET /hotKeywords":
                return hotKeywords();
            case "GET /configs/android":
                return config();
            case "POST /opportunities/filter":
                return filter(account, body);
            case "GET /opportunities/push":
                return push(account);
            case "GET /opportunities/collections":
                return collections(account);
            case "PUT /opportunities/collections":
                return collect(account, parse(body, CollectionMessage.class).getOpportunityId());
            case "PUT /opportunities/collections/delete":
                return uncollect(account, parse(body, CollectionMessage.class).getOpportunityId());
            case "PUT /accounts/users":
                return updateProfile(account, body);
            case "PUT /feedback":
                return addFeedback(account, body);
            default:
                // GET /opportunities/collections/{opportunityId}/{collectionId}
                Matcher matcher = CANCEL_PATH.matcher(path);
                matcher.matches();
                return uncollect(account, matcher.group(1));
        }
    }

    private static final java.util.Set<String> SIGNED_IN_ROUTES = new java.util.HashSet<>(List.of(
            "GET /users/login", "GET /keywords", "PUT /keywords", "GET /hotKeywords",
            "GET /configs/android", "POST /opportunities/filter", "GET /opportunities/push",
            "GET /opportunities/collections", "PUT /opportunities/collections",
            "PUT /opportunities/collections/delete", "PUT /accounts/users", "PUT /feedback"));

    private static <T> T parse(String body, Class<T> type) {
        try {
            T value = JSON.parseObject(body, type);
            if (value == null) {
                throw new Refusal(400, "请求内容为空");
            }
            return value;
        } catch (JSONException e) {
            throw new Refusal(400, "请求内容格式错误");
        }
    }

    private static String msg(String text) {
        MsgMessage message = new MsgMessage();
        message.setMsg(text);
        return JSON.toJSONString(message);
    }

    private static Reply ok(String text) {
        return new Reply(200, msg(text));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- accounts

    private static final class Account {
        final String uuid = UUID.randomUUID().toString();
        String password;
        String phoneNumber;
        String name;
        String organizationName;
        boolean hasKeywords;
        final List<String> keywords = new ArrayList<>();
        /** Collected opportunity uuids, most recent first. */
        final LinkedList<String> collections = new LinkedList<>();
    }

    private Account newAccount(String login, String password) {
        Account account = new Account();
        account.password = password;
        accounts.put(login, account);
        return account;
    }

    /** The account named by "Basic base64(login:password)", or null. */
    private Account authenticate(String authorization) {
        if (authorization == null) {
            return null;
        }
        String value = authorization.trim();
        if (!value.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(value.substring(6).trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        Account account = accounts.get(decoded.substring(0, colon));
        if (account == null || !account.password.equals(decoded.substring(colon + 1))) {
            return null;
        }
        return account;
    }

    private static String userJson(Account account) {
        UserMessage user = new UserMessage();
        user.setUuid(account.uuid);
        user.setName(account.name);
        user.setOrganizationName(account.organizationName);
        user.setHasKeywords(account.hasKeywords);
        return JSON.toJSONString(user);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    private Account byPhone(String phone) {
        Account account = accounts.get(phone);
        return account != null && phone.equals(account.phoneNumber) ? account : null;
    }

    private boolean codeMatches(String phone, String code) {
        String issued = smsCodes.get(phone);
        return issued != null && code != null && issued.equals(code.trim());
    }

    /** PUT /sendSMS (registration: the phone must be new) and /sendSMS/password (it must exist). */
    private Reply sendSms(String body, boolean forRegistration) {
        String phone = parse(body, VerifyCodeMessage.class).getPhoneNumber();
        if (!validPhone(phone)) {
            return ok("手机号码格式不正确");
        }
        if (forRegistration && byPhone(phone) != null) {
            return ok("该手机号码已注册");
        }
        if (!forRegistration && byPhone(phone) == null) {
            return ok("该手机号码未注册");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("ok");
    }

    /** The reason a registration cannot go ahead, or null. */
    private String registrationProblem(JSONObject request) {
        String phone = request.getString("phoneNumber");
        if (blank(request.getString("organizationName"))) {
            return "公司名称不能为空";
        }
        if (!validPhone(phone)) {
            return "手机号码格式不正确";
        }
        if (byPhone(phone) != null) {
            return "该手机号码已注册";
        }
        if (!codeMatches(phone, request.getString("verifyCode"))) {
            return "验证码错误";
        }
        if (blank(request.getString("password"))) {
            return "密码不能为空";
        }
        return null;
    }

    /** PUT /accounts/validate: msg "ok" or the reason. */
    private Reply validate(String body) {
        String problem = registrationProblem(parse(body, JSONObject.class));
        return ok(problem == null ? "ok" : problem);
    }

    /** PUT /accounts/register: creates the user and answers the user JSON. */
    private Reply register(String body) {
        JSONObject request = parse(body, JSONObject.class);
        String problem = registrationProblem(request);
        if (problem != null) {
            throw new Refusal(400, problem);
        }
        String phone = request.getString("phoneNumber");
        Account account = newAccount(phone, request.getString("password"));
        account.phoneNumber = phone;
        account.organizationName = request.getString("organizationName");
        smsCodes.remove(phone);
        return new Reply(200, userJson(account));
    }

    /** PUT /accounts/password: msg "ok" once the code matches, else the reason. */
    private Reply resetPassword(String body) {
        FindPasswordMessage request = parse(body, FindPasswordMessage.class);
        String phone = request.getPhoneNumber();
        if (!validPhone(phone)) {
            return ok("手机号码格式不正确");
        }
        Account account = byPhone(phone);
        if (account == null) {
            return ok("该手机号码未注册");
        }
        if (!codeMatches(phone, request.getVerifyCode())) {
            return ok("验证码错误");
        }
        if (blank(request.getNewPassword())) {
            return ok("新密码不能为空");
        }
        account.password = request.getNewPassword();
        smsCodes.remove(phone);
        return ok("ok");
    }

    /** PUT /accounts/register/other: the QQ or Weibo user, created on first sign-in. */
    private Reply registerOther(String body) {
        RegisterOtherMessage request = parse(body, RegisterOtherMessage.class);
        String openId = request.getOpenId();
        if (blank(openId)) {
            throw new Refusal(400, "openId不能为空");
        }
        Account account = accounts.get(openId);
        if (account == null) {
            account = newAccount(openId, "");
        }
        return new Reply(200, userJson(account));
    }

    /** PUT /accounts/users: new company and name. */
    private Reply updateProfile(Account account, String body) {
        ProfileUpdateMessage request = parse(body, ProfileUpdateMessage.class);
        if (request.getOrganizationName() != null) {
            account.organizationName = request.getOrganizationName();
        }
        if (request.getUserName() != null) {
            account.name = request.getUserName();
        }
        return ok("ok");
    }

    /** PUT /feedback. */
    private Reply addFeedback(Account account, String body) {
        String content = parse(body, FeedbackMessage.class).getContent();
        if (blank(content)) {
            throw new Refusal(400, "反馈内容不能为空");
        }
        return NO_CONTENT;
    }

    // ---------------------------------------------------------------- keywords, config, terms

    private Reply keywords(Account account) {
        KeywordMessage message = new KeywordMessage();
        message.getKeywords().addAll(account.keywords);
        message.getHotKeywords().addAll(data.hotKeywords);
        return new Reply(200, JSON.toJSONString(message));
    }

    /** PUT /keywords: replaces the user's keywords. */
    private Reply setKeywords(Account account, String body) {
        AddKeywordMessage request = parse(body, AddKeywordMessage.class);
        LinkedHashSet<String> names = new LinkedHashSet<>();
        if (request.getNames() != null) {
            for (String name : request.getNames()) {
                if (!blank(name)) {
                    names.add(name.trim());
                }
            }
        }
        account.keywords.clear();
        account.keywords.addAll(names);
        account.hasKeywords = !names.isEmpty();
        return NO_CONTENT;
    }

    private Reply hotKeywords() {
        List<HotKeywordMessage> list = new ArrayList<>();
        for (String name : data.hotKeywords) {
            HotKeywordMessage message = new HotKeywordMessage();
            message.setName(name);
            list.add(message);
        }
        return new Reply(200, JSON.toJSONString(list));
    }

    private Reply config() {
        ConfigMessage message = new ConfigMessage();
        message.setNotice(data.notice);
        message.getLabels().addAll(data.labels);
        for (TimeRange range : data.times) {
            RangeTimesMessage time = new RangeTimesMessage();
            time.setKey(range.key);
            time.setDescription(range.description);
            message.getTimes().add(time);
        }
        return new Reply(200, JSON.toJSONString(message));
    }

    private Reply term() {
        TermMessage message = new TermMessage();
        message.setTermContent(data.term);
        return new Reply(200, JSON.toJSONString(message));
    }

    // ---------------------------------------------------------------- opportunities

    /** POST /opportunities/filter: keywords (title contains any), labels, province, time range. */
    private Reply filter(Account account, String body) {
        OpportunitySearchMessage request = parse(body, OpportunitySearchMessage.class);
        List<String> keywords = nonBlank(request.getKeywords());
        if (keywords.isEmpty()) {
            keywords = nonBlank(account.keywords);
        }
        Pattern keywordPattern = keywordPattern(keywords);
        List<String> labels = nonBlank(request.getLabels());
        String location = blank(request.getLocation()) ? null : request.getLocation().trim();
        Integer maxDays = null;
        if (request.getRangeTime() != null) {
            for (TimeRange range : data.times) {
                if (range.key.equals(request.getRangeTime()) && range.days > 0) {
                    maxDays = range.days;
                }
            }
        }
        List<Opportunity> found = new ArrayList<>();
        for (Opportunity o : newestFirst()) {
            if (keywordPattern != null && !keywordPattern.matcher(o.title).find()) {
                continue;
            }
            if (!labels.isEmpty() && !labels.contains(o.type)) {
                continue;
            }
            if (location != null && !(location.startsWith(o.province) || o.province.startsWith(location))) {
                continue;
            }
            if (maxDays != null && o.daysAgo >= maxDays) {
                continue;
            }
            found.add(o);
        }
        int start = request.getStart() == null ? 0 : Math.max(0, request.getStart());
        int size = request.getSize() == null || request.getSize() <= 0 ? PAGE_SIZE : request.getSize();
        return page(account, found, start, size, keywordPattern);
    }

    /** GET /opportunities/push: today's opportunities that match the user's keywords. */
    private Reply push(Account account) {
        Pattern keywordPattern = keywordPattern(nonBlank(account.keywords));
        List<Opportunity> found = new ArrayList<>();
        for (Opportunity o : newestFirst()) {
            if (o.daysAgo == 0 && (keywordPattern == null || keywordPattern.matcher(o.title).find())) {
                found.add(o);
            }
        }
        return page(account, found, 0, found.size(), keywordPattern);
    }

    /** GET /opportunities/collections: the user's collections, latest first. */
    private Reply collections(Account account) {
        List<Opportunity> found = new ArrayList<>();
        for (String uuid : account.collections) {
            Opportunity o = opportunity(uuid);
            if (o != null) {
                found.add(o);
            }
        }
        return page(account, found, 0, found.size(), null);
    }

    private Reply collect(Account account, String opportunityId) {
        if (opportunity(opportunityId) == null) {
            throw new Refusal(404, "对不起，暂无数据");
        }
        if (!account.collections.contains(opportunityId)) {
            account.collections.addFirst(opportunityId);
        }
        return NO_CONTENT;
    }

    private Reply uncollect(Account account, String opportunityId) {
        if (opportunity(opportunityId) == null) {
            throw new Refusal(404, "对不起，暂无数据");
        }
        account.collections.remove(opportunityId);
        return NO_CONTENT;
    }

    private static List<String> nonBlank(List<String> values) {
        List<String> result = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                if (!blank(value)) {
                    result.add(value.trim());
                }
            }
        }
        return result;
    }

    /** One pattern matching any keyword (longest first, ignoring case), or null for none. */
    private static Pattern keywordPattern(List<String> keywords) {
        if (keywords.isEmpty()) {
            return null;
        }
        List<String> sorted = new ArrayList<>(keywords);
        sorted.sort(Comparator.comparingInt(String::length).reversed());
        StringBuilder regex = new StringBuilder();
        for (String keyword : sorted) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            regex.append(Pattern.quote(keyword));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    private List<Opportunity> newestFirst() {
        List<Opportunity> list = new ArrayList<>(data.opportunities);
        list.sort(Comparator.comparingInt(o -> o.daysAgo)); // stable: file order within a day
        return list;
    }

    private Opportunity opportunity(String uuid) {
        for (Opportunity o : data.opportunities) {
            if (o.uuid.equals(uuid)) {
                return o;
            }
        }
        return null;
    }

    private Reply page(Account account, List<Opportunity> found, int start, int size, Pattern highlight) {
        PaginationMessage page = new PaginationMessage();
        page.setTotalCount(found.size());
        LocalDate today = LocalDate.now();
        for (int i = start; i < found.size() && i < start + size; i++) {
            Opportunity o = found.get(i);
            OpportunityMessage message = new OpportunityMessage();
            message.setUuid(o.uuid);
            message.setTitle(highlight == null ? o.title : highlight.matcher(o.title).replaceAll(
                    m -> Matcher.quoteReplacement(HIGHLIGHT_OPEN + m.group() + HIGHLIGHT_CLOSE)));
            message.setType(o.type);
            message.setPublishDate(today.minusDays(o.daysAgo).toString());
            message.setDateText(o.daysAgo == 0 ? "今天" : o.daysAgo == 1 ? "昨天" : o.daysAgo + "天前");
            message.setLink(o.link);
            message.setShortUrl(o.shortUrl);
            message.setDynamicFields(o.dynamicFields);
            UserOpportunityMessage item = new UserOpportunityMessage();
            item.setOpportunityViewModel(message);
            item.setCollected(account.collections.contains(o.uuid));
            page.getOpportunities().add(item);
        }
        return new Reply(200, JSON.toJSONString(page));
    }

    // ---------------------------------------------------------------- data file

    /** The content of stubs/server/data.json. */
    public static class Data {
        public String notice;
        public List<String> labels = new ArrayList<>();
        public List<TimeRange> times = new ArrayList<>();
        public String term;
        public List<String> hotKeywords = new ArrayList<>();
        public List<Opportunity> opportunities = new ArrayList<>();
    }

    /** A time range of the filter; days 0 means no limit ("daysAgo" below days passes). */
    public static class TimeRange {
        public String key;
        public String description;
        public int days;
    }

    /** An opportunity published daysAgo days before today. */
    public static class Opportunity {
        public String uuid;
        public String title;
        public String type;
        public String province;
        public int daysAgo;
        public String link;
        public String shortUrl;
        public List<DynamicField> dynamicFields = new ArrayList<>();
    }

    private static Data loadData() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            return JSON.parseObject(text, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE + " (run from the project root)", e);
        }
    }
}
