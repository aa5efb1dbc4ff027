/*
 * Stand-in replacement for the app's REST backend, which can't be had. A small working server on
 * the JDK's HttpServer and Gson: state lives in memory and starts from the seed data (seed.json on
 * the class path, stubs/data/seed.json in the repository). It serves every BackEndApi call under
 * /api/ and the payment gateway's checkout-id call (HyperPayBackEndApi) under /gateway/, computing
 * each answer from the request and the stored state. Not part of the app.
 */
package com.solvatec.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Start with {@link #start(int)} (0 = a free port), point the app's "solvatec.api.url" at
 * {@link #apiUrl()} and "solvatec.payment.url" at {@link #paymentUrl()}. Codes sent "by SMS" are
 * printed and can be read with {@link #codeFor(String)}.
 */
public class BackendServer {

    /**
     * Answers the JSON API and the checkout-id call from memory. routes maps "METHOD /path" keys
     * to handlers. serve parses query and form parameters into a Req, runs the handler under the
     * server's lock, and writes the result as JSON, or writes a Fail's status and plain message.
     * Users start from the seed and grow with sign-ups, while orders, codes and checkout amounts
     * live only as long as the process. Getters such as tokenFor and signatureOf let tests read
     * that state.
     */
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String[] PAYMENT_CODES = {"", "visa", "paypal", "cash"}; // index = the app's payment_type

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> checkoutAmounts = new HashMap<>();
    private int nextUserId = 1, nextCarId = 1, nextOrderId = 1;

    // ---------------------------------------------------------------- life cycle

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, loadSeed());
    }

    private BackendServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) seedUser(e.getAsJsonObject());
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", ex -> serve(ex, "/api/"));
        http.createContext("/gateway/", ex -> serve(ex, "/gateway/"));
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://localhost:" + getPort() + "/api/";
    }

    public String paymentUrl() {
        return "http://localhost:" + getPort() + "/gateway/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code (activation or password reset) sent to this mobile, or null. */
    public synchronized String codeFor(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The api token of the user with this email, as a login would give it (null if unknown). */
    public synchronized String tokenFor(String email) {
        User u = userByEmail(email);
        return u == null ? null : token(u);
    }

    /** The device (FCM) token the user with this email last logged in with, or null. */
    public synchronized String fcmTokenFor(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.fcmToken;
    }

    /** The amount the gateway's checkout with this id was prepared for, or null. */
    public synchronized String checkoutAmount(String checkoutId) {
        return checkoutAmounts.get(checkoutId);
    }

    /** The image (base64) the user with this email signed up with, or null. */
    public synchronized String imageOf(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.image;
    }

    /** The customer's signature stored when the order was finished, or null. */
    public synchronized String signatureOf(int orderId) {
        for (Order o : orders) if (o.id == orderId) return o.signature;
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("SolvaTec backend replacement running");
        System.out.println("  API:     " + server.apiUrl() + "   (-Dsolvatec.api.url)");
        System.out.println("  Gateway: " + server.paymentUrl() + "   (-Dsolvatec.payment.url)");
        System.out.println("  Seed users: company@solvatec.test/company123, worker@solvatec.test/worker123, client@solvatec.test/client123");
        new CountDownLatch(1).await();
    }

    /** From the file named by -Dsolvatec.backend.seed, else seed.json on the class path, else stubs/data/seed.json. */
    static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("solvatec.backend.seed");
        InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/data/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- state

    static class User {
        int id;
        String type, username, email, password, phone, address, commercialRecord, employerName, employerMobile, image;
        double lat, lng;
        int countryId, areaId, cityId;
        boolean active, resetVerified;
        String activationCode, resetCode, token, fcmToken, lang;
        User company;
        List<Car> cars = new ArrayList<>();
    }

    static class Car {
        int id, brandId, modelId, year;
        String engine, image;
    }

    static class Order {
        int id, paymentType;
        User client, assigned;
        String username, phone, address, date, period, signature, comment;
        double lat, lng, total, rate;
        boolean paid, done;
        List<JsonObject> publics = new ArrayList<>();
        Map<JsonObject, List<JsonObject>> services = new LinkedHashMap<>(); // car service -> chosen goods
    }

    private void seedUser(JsonObject o) {
        User u = new User();
        u.id = nextUserId++;
        u.type = str(o, "type");
        u.username = str(o, "username");
        u.email = str(o, "email");
        u.password = str(o, "password");
        u.phone = str(o, "phone");
        u.address = str(o, "address");
        u.lat = o.has("lat") ? o.get("lat").getAsDouble() : 0;
        u.lng = o.has("lng") ? o.get("lng").getAsDouble() : 0;
        u.countryId = o.has("country_id") ? o.get("country_id").getAsInt() : 0;
        u.areaId = o.has("area_id") ? o.get("area_id").getAsInt() : 0;
        u.cityId = o.has("city_id") ? o.get("city_id").getAsInt() : 0;
        u.commercialRecord = str(o, "commercial_record");
        u.employerName = str(o, "employer_name");
        u.employerMobile = str(o, "employer_mobile");
        u.company = o.has("company") ? userByEmail(str(o, "company")) : null;
        u.active = true;
        if (o.has("cars"))
            for (JsonElement c : o.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                addCar(u, car.get("brand_id").getAsInt(), car.get("model_id").getAsInt(), str(car, "year"), str(car, "engine"), "");
            }
        users.add(u);
    }

    private User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private String token(User u) {
        if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    private String sendCode(User u, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(u.phone, code);
        System.out.println("[backend] SMS to " + u.phone + ": your SolvaTec " + purpose + " code is " + code);
        return code;
    }

    private void addCar(User u, int brandId, int modelId, String year, String engine, String image) {
        Car c = new Car();
        c.id = nextCarId++;
        c.brandId = brandId;
        c.modelId = modelId;
        c.year = Integer.parseInt(year);
        c.engine = engine;
        c.image = image;
        u.cars.add(c);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Route {
        Object handle(Req r);
    }

    /** An error answer: the body is a plain message, which the app shows as it is. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        String body = "";

        String lang() {
            return "ar".equals(params.get("lang")) ? "ar" : "en";
        }

        String opt(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) {
            String v = opt(name);
            if (v.isEmpty()) throw new Fail(422, "ar".equals(lang()) ? "الحقل " + name + " مطلوب." : "The " + name + " field is required.");
            return v;
        }

        int num(String name) {
            String v = opt(name);
            try {
                return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "The " + name + " field must be a number.");
            }
        }

        double dbl(String name) {
            try {
                return opt(name).isEmpty() ? 0 : Double.parseDouble(opt(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "The " + name + " field must be a number.");
            }
        }
    }

    private void serve(HttpExchange ex, String prefix) throws IOException {
        int status = 200;
        String out, type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.params);
            String key = ex.getRequestMethod() + " " + prefix + ex.getRequestURI().getPath().substring(prefix.length());
            Route route = routes.get(key);
            if (route == null) throw new Fail(404, "No route " + key);
            synchronized (this) {
                out = GSON.toJson(route.handle(r));
            }
        } catch (Fail f) {
            status = f.status;
            out = f.getMessage();
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = "Server error: " + e;
            type = "text/plain; charset=utf-8";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A seed name: either plain text or an object of texts per language. */
    private static String tr(JsonElement name, String lang) {
        if (!name.isJsonObject()) return name.getAsString();
        JsonObject o = name.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : o.get("en").getAsString();
    }

    private static String t(Req r, String en, String ar) {
        return "ar".equals(r.lang()) ? ar : en;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject byId(Iterable<JsonObject> items, int id) {
        for (JsonObject o : items) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    private static List<JsonObject> children(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private User auth(Req r) {
        String token = r.opt("api_token");
        for (User u : users) if (token.equals(u.token)) return u;
        throw new Fail(401, "Unauthenticated.");
    }

    private static Object ok() {
        return map("status", "ok");
    }

    // ---------------------------------------------------------------- routes

    private void defineRoutes() {
        routes.put("GET /api/countries", this::countries);
        routes.put("GET /api/areas", this::areas);
        routes.put("GET /api/cities", this::cities);
        routes.put("GET /api/brands", this::brands);
        routes.put("GET /api/years", this::years);
        routes.put("GET /api/engines", this::engines);
        routes.put("POST /api/cars", this::addCar);
        routes.put("GET /api/cars", this::myCars);
        routes.put("POST /api/login", this::login);
        routes.put("POST /api/register/client", this::registerClient);
        routes.put("POST /api/register/company", this::registerCompany);
        routes.put("POST /api/activate", this::activate);
        routes.put("POST /api/activate/resend", this::resendActivation);
        routes.put("POST /api/password/reset", this::resetPassword);
        routes.put("POST /api/password/check", this::checkResetCode);
        routes.put("POST /api/password/new", this::newPassword);
        routes.put("GET /api/contacts", r -> seed.get("contacts"));
        routes.put("GET /api/services", this::services);
        routes.put("GET /api/search", this::search);
        routes.put("GET /api/goods", this::goods);
        routes.put("GET /api/cart", this::cart);
        routes.put("POST /api/cart/public", this::addPublicToCart);
        routes.put("POST /api/cart/custom", this::addCustomService);
        routes.put("POST /api/cart/remove", this::removeFromCart);
        routes.put("POST /api/cart/checkout", this::checkout);
        routes.put("GET /api/times", this::times);
        routes.put("GET /api/payment-types", r -> seed.get("payment_types"));
        routes.put("POST /api/orders", this::confirmOrder);
        routes.put("POST /api/orders/success", this::orderPaid);
        routes.put("GET /api/my-services", this::myServices);
        routes.put("POST /api/orders/rate", this::rate);
        routes.put("GET /api/worker/orders/current", r -> workerOrders(r, false));
        routes.put("GET /api/worker/orders/done", r -> workerOrders(r, true));
        routes.put("POST /api/worker/orders/finish", this::finishOrder);
        routes.put("POST /gateway/v1/checkouts", this::checkoutId);
    }

    // ---- lookups

    private Object named(List<JsonObject> items, Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : items) out.add(map("id", o.get("id").getAsInt(), "name", tr(o.get("name"), r.lang())));
        return out;
    }

    private Object countries(Req r) {
        return named(list("countries"), r);
    }

    private JsonObject area(int id) {
        for (JsonObject c : list("countries")) {
            JsonObject a = byId(children(c, "areas"), id);
            if (a != null) return a;
        }
        return null;
    }

    private Object areas(Req r) {
        JsonObject country = byId(list("countries"), r.num("country_id"));
        if (country == null) throw new Fail(404, t(r, "Unknown country.", "الدولة غير موجودة."));
        return named(children(country, "areas"), r);
    }

    private Object cities(Req r) {
        JsonObject area = area(r.num("area_id"));
        if (area == null) throw new Fail(404, t(r, "Unknown area.", "المنطقة غير موجودة."));
        return named(children(area, "cities"), r);
    }

    private Object brands(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject b : list("brands"))
            out.add(map("id", b.get("id").getAsInt(), "name", tr(b.get("name"), r.lang()), "marks", named(children(b, "marks"), r)));
        return out;
    }

    /** A car model (mark) with its brand, or null. */
    private JsonObject[] mark(int modelId) {
        for (JsonObject b : list("brands")) {
            JsonObject m = byId(children(b, "marks"), modelId);
            if (m != null) return new JsonObject[]{b, m};
        }
        return null;
    }

    private Object years(Req r) {
        JsonObject[] bm = mark(r.num("model_id"));
        if (bm == null) throw new Fail(404, "Unknown car model.");
        return new ArrayList<>(new TreeSet<>(bm[1].getAsJsonObject("years").keySet()));
    }

    private Object engines(Req r) {
        JsonObject[] bm = mark(r.num("model_id"));
        if (bm == null) throw new Fail(404, "Unknown car model.");
        JsonArray e = bm[1].getAsJsonObject("years").getAsJsonArray(r.opt("year"));
        List<String> out = new ArrayList<>();
        if (e != null) for (JsonElement x : e) out.add(x.getAsString());
        return out;
    }

    private Object services(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject s : list("services")) out.add(map("id", s.get("id").getAsInt(), "title", tr(s.get("title"), r.lang())));
        return out;
    }

    /** Checks brand/model/year/engine against the seed; fails with 422 otherwise. */
    private void checkCar(Req r, int brandId, int modelId, String year, String engine) {
        JsonObject[] bm = mark(modelId);
        JsonArray engines = bm == null ? null : bm[1].getAsJsonObject("years").getAsJsonArray(year);
        boolean ok = bm != null && bm[0].get("id").getAsInt() == brandId && engines != null;
        if (ok) {
            ok = false;
            for (JsonElement e : engines) ok |= e.getAsString().equals(engine);
        }
        if (!ok) throw new Fail(422, t(r, "The car brand, model, year or engine is not valid.", "بيانات السيارة غير صحيحة."));
    }

    private static boolean fits(JsonObject item, String key, String value) {
        JsonArray a = item.getAsJsonArray(key);
        if (a == null || a.size() == 0) return true;
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private Object search(Req r) {
        int modelId = r.num("model_id");
        String year = r.opt("year"), engine = r.opt("engine");
        JsonObject[] bm = mark(modelId);
        if (bm == null || bm[0].get("id").getAsInt() != r.num("brand_id")) throw new Fail(404, t(r, "Unknown car.", "السيارة غير موجودة."));
        List<Object> publics = new ArrayList<>(), privates = new ArrayList<>();
        for (JsonObject p : list("public_services"))
            if (fits(p, "models", String.valueOf(modelId)))
                publics.add(map("id", p.get("id").getAsInt(), "title", tr(p.get("title"), r.lang()),
                        "price", p.get("price").getAsDouble(), "public_service", true));
        for (JsonObject cs : list("car_services"))
            if (cs.get("model_id").getAsInt() == modelId && fits(cs, "years", year) && fits(cs, "engines", engine)) {
                JsonObject s = byId(list("services"), cs.get("service_id").getAsInt());
                privates.add(map("id", s.get("id").getAsInt(), "title", tr(s.get("title"), r.lang()),
                        "car_service_id", cs.get("id").getAsInt(), "price", cs.get("price").getAsDouble()));
            }
        return map("publics", publics, "services", privates);
    }

    private JsonObject carService(Req r, int id) {
        JsonObject cs = byId(list("car_services"), id);
        if (cs == null) throw new Fail(404, t(r, "Unknown service.", "الخدمة غير موجودة."));
        return cs;
    }

    private Object goods(Req r) {
        JsonObject cs = carService(r, r.num("car_service_id"));
        List<Object> goods = new ArrayList<>();
        for (JsonObject g : children(cs, "goods"))
            goods.add(map("id", g.get("id").getAsInt(), "name", tr(g.get("name"), r.lang()), "price", g.get("price").getAsDouble()));
        return map("good", goods, "price", cs.get("price").getAsDouble());
    }

    // ---- accounts

    private static Object user(User u, String token) {
        return map("id", u.id, "username", u.username, "email", u.email, "phone", u.phone, "address", u.address,
                "type", u.type, "api_token", token);
    }

    /** Fields shared by both sign-ups; the user is not stored yet. */
    private User signUp(Req r, String type) {
        User u = new User();
        u.type = type;
        u.lang = r.lang();
        u.username = r.need("username");
        u.email = r.need("email");
        u.password = r.need("password");
        u.phone = r.need("phone");
        if (!u.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new Fail(422, t(r, "The email must be a valid email address.", "البريد الإلكتروني غير صحيح."));
        if (userByEmail(u.email) != null) throw new Fail(422, t(r, "The email has already been taken.", "البريد الإلكتروني مستخدم من قبل."));
        if (userByPhone(u.phone) != null) throw new Fail(422, t(r, "The phone has already been taken.", "رقم الجوال مستخدم من قبل."));
        u.countryId = r.num("country_id");
        u.areaId = r.num("area_id");
        u.cityId = r.num("city_id");
        JsonObject country = byId(list("countries"), u.countryId);
        JsonObject area = country == null ? null : byId(children(country, "areas"), u.areaId);
        if (area == null || byId(children(area, "cities"), u.cityId) == null)
            throw new Fail(422, t(r, "The country, area or city is not valid.", "العنوان المختار غير صحيح."));
        u.address = r.opt("address");
        return u;
    }

    private Object register(User u) {
        u.id = nextUserId++;
        u.activationCode = sendCode(u, "activation");
        users.add(u);
        return map("id", u.id, "message", "Activation code sent to " + u.phone);
    }

    private Object registerClient(Req r) {
        User u = signUp(r, "client");
        if (!u.password.equals(r.opt("password_confirmation")))
            throw new Fail(422, t(r, "The password confirmation does not match.", "كلمة المرور غير متطابقة."));
        int brandId = r.num("brand_id"), modelId = r.num("model_id");
        String year = r.need("year"), engine = r.need("engine");
        checkCar(r, brandId, modelId, year, engine);
        u.lat = r.dbl("lat");
        u.lng = r.dbl("lng");
        addCar(u, brandId, modelId, year, engine, r.opt("image"));
        return register(u);
    }

    private Object registerCompany(Req r) {
        User u = signUp(r, "company");
        u.commercialRecord = r.need("commercial_record");
        u.employerName = r.opt("employer_name");
        u.employerMobile = r.opt("employer_mobile");
        u.image = r.opt("image");
        return register(u);
    }

    // The app reads 401 as "no such user" and 404 as "wrong code" on this screen.
    private Object activate(Req r) {
        User u = userByPhone(r.opt("mobile"));
        if (u == null) throw new Fail(401, "No user with this mobile.");
        if (u.activationCode == null || !u.activationCode.equals(r.opt("code"))) throw new Fail(404, "The code is not correct.");
        u.active = true;
        return map("user", user(u, token(u)));
    }

    private Object resendActivation(Req r) {
        User u = userByPhone(r.opt("mobile"));
        if (u == null) throw new Fail(401, "No user with this mobile.");
        if (u.active) throw new Fail(422, "This account is already active.");
        u.activationCode = sendCode(u, "activation");
        return ok();
    }

    private Object login(Req r) {
        User u = userByEmail(r.opt("email"));
        if (u == null || !u.password.equals(r.opt("password"))) throw new Fail(401, "Wrong email or password.");
        if (!u.active) throw new Fail(403, "This account is not activated.");
        if (!r.opt("fcm_token").isEmpty()) u.fcmToken = r.opt("fcm_token");
        return user(u, token(u));
    }

    private Object resetPassword(Req r) {
        User u = userByPhone(r.opt("mobile"));
        if (u == null) throw new Fail(401, "No user with this mobile.");
        u.resetCode = sendCode(u, "password reset");
        u.resetVerified = false;
        return ok();
    }

    private Object checkResetCode(Req r) {
        User u = userByPhone(r.opt("mobile"));
        if (u == null) throw new Fail(404, "No user with this mobile.");
        if (u.resetCode == null || !u.resetCode.equals(r.opt("code"))) throw new Fail(401, "The code is not correct.");
        u.resetVerified = true;
        return ok();
    }

    private Object newPassword(Req r) {
        User u = userByPhone(r.opt("mobile"));
        if (u == null) throw new Fail(404, "No user with this mobile.");
        if (!u.resetVerified) throw new Fail(401, "The reset code was not confirmed.");
        String pass = r.opt("password");
        if (pass.length() < 4) throw new Fail(422, "The password must be at least 4 characters.");
        u.password = pass;
        u.resetVerified = false;
        u.resetCode = null;
        return ok();
    }

    // ---- cars

    private Object addCar(Req r) {
        User u = auth(r);
        int brandId = r.num("brand_id"), modelId = r.num("model_id");
        String year = r.need("year"), engine = r.need("engine");
        checkCar(r, brandId, modelId, year, engine);
        addCar(u, brandId, modelId, year, engine, r.opt("image"));
        return ok();
    }

    private Object myCars(Req r) {
        User u = auth(r);
        List<Object> out = new ArrayList<>();
        for (Car c : u.cars) {
            JsonObject[] bm = mark(c.modelId);
            out.add(map("id", c.id, "brand_id", c.brandId, "model_id", c.modelId, "year", c.year, "engine", c.engine,
                    "brand", tr(bm[0].get("name"), r.lang()), "model", tr(bm[1].get("name"), r.lang())));
        }
        return out;
    }

    // ---- cart (the app keeps its basket locally; these check what it sends)

    private Object cart(Req r) {
        User u = auth(r);
        List<Object> unpaid = new ArrayList<>();
        for (Order o : orders) if (o.client == u && !o.paid) unpaid.add(map("id", o.id, "date", o.date, "total_price", o.total));
        return map("orders", unpaid);
    }

    private Object addPublicToCart(Req r) {
        JsonObject p = byId(list("public_services"), r.num("id"));
        if (p == null) throw new Fail(404, "Unknown service.");
        return map("id", p.get("id").getAsInt(), "price", p.get("price").getAsDouble());
    }

    private Object addCustomService(Req r) {
        JsonObject cs = carService(r, r.num("car_service_id"));
        return map("car_service_id", cs.get("id").getAsInt(), "price", cs.get("price").getAsDouble() + price(chosenGoods(r, cs, r.opt("goods"))));
    }

    private Object removeFromCart(Req r) {
        int id = r.num("id");
        if (byId(list("public_services"), id) == null && byId(list("car_services"), id) == null) throw new Fail(404, "Unknown service.");
        return ok();
    }

    private Object checkout(Req r) {
        String date = day(r, r.need("date"));
        String time = r.need("time");
        for (int[] slot : freeSlots(date))
            if (time.equals(String.valueOf(slot[0])) || time.equals(String.valueOf(slot[1]))) return ok();
        throw new Fail(422, t(r, "This time is not available.", "هذا الوقت غير متاح."));
    }

    private List<JsonObject> chosenGoods(Req r, JsonObject carService, String ids) {
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject g;
            try {
                g = byId(children(carService, "goods"), Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                g = null;
            }
            if (g == null) throw new Fail(422, t(r, "Unknown goods " + id + " for this service.", "قطعة غير موجودة: " + id));
            goods.add(g);
        }
        return goods;
    }

    private static double price(List<JsonObject> items) {
        double p = 0;
        for (JsonObject o : items) p += o.get("price").getAsDouble();
        return p;
    }

    // ---- times and orders

    /** The date in ISO form; 422 when it is not a date like 2025-3-7. */
    private static String day(Req r, String date) {
        try {
            return LocalDate.parse(date.trim(), DATE).toString();
        } catch (RuntimeException e) {
            throw new Fail(422, t(r, "The date is not valid.", "التاريخ غير صحيح."));
        }
    }

    private List<int[]> freeSlots(String isoDate) {
        List<int[]> free = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("time_slots")) {
            int[] slot = {e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt()};
            boolean booked = false;
            for (Order o : orders) booked |= o.date.equals(isoDate) && o.period.equals(String.valueOf(slot[1]));
            if (!booked) free.add(slot);
        }
        return free;
    }

    private Object times(Req r) {
        List<Object> out = new ArrayList<>();
        for (int[] s : freeSlots(day(r, r.need("date")))) out.add(map("start", String.valueOf(s[0]), "end", String.valueOf(s[1])));
        return map("times", out);
    }

    private Object confirmOrder(Req r) {
        JsonObject b;
        try {
            b = new JsonParser().parse(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "The body must be a JSON object.");
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        User u = auth(r);
        Order o = new Order();
        o.client = u;
        o.phone = r.need("phone");
        o.address = r.need("address");
        o.date = day(r, r.need("date"));
        o.period = r.need("period");
        o.lat = r.dbl("lat");
        o.lng = r.dbl("lng");
        o.username = r.opt("username").isEmpty() ? u.username : r.opt("username");
        if (!"true".equals(r.opt("policy_check"))) throw new Fail(422, "The policy must be accepted.");
        boolean free = false;
        for (int[] slot : freeSlots(o.date)) free |= o.period.equals(String.valueOf(slot[1]));
        if (!free) throw new Fail(422, "This time is not available.");
        for (String id : r.opt("publics").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject p = null;
            try {
                p = byId(list("public_services"), Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
            }
            if (p == null) throw new Fail(422, "Unknown public service " + id + ".");
            o.publics.add(p);
        }
        if (b.has("services") && b.get("services").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                int id;
                try {
                    id = Integer.parseInt(str(s, "car_service_id").trim());
                } catch (NumberFormatException ex) {
                    throw new Fail(422, "Unknown service " + str(s, "car_service_id") + ".");
                }
                JsonObject cs = byId(list("car_services"), id);
                if (cs == null) throw new Fail(422, "Unknown service " + id + ".");
                o.services.put(cs, chosenGoods(r, cs, str(s, "goods")));
            }
        if (o.publics.isEmpty() && o.services.isEmpty()) throw new Fail(422, "The basket is empty.");
        JsonObject pay = byId(list("payment_types"), r.num("payment_type"));
        if (pay == null) throw new Fail(422, "Unknown payment type.");
        o.paymentType = Arrays.asList(PAYMENT_CODES).indexOf(str(pay, "name"));
        // Same sum as the app: public services, goods, and each service's own price when goods were chosen.
        double total = price(o.publics);
        for (Map.Entry<JsonObject, List<JsonObject>> e : o.services.entrySet())
            if (!e.getValue().isEmpty()) total += price(e.getValue()) + e.getKey().get("price").getAsDouble();
        o.total = Math.round((total - total * pay.get("discount").getAsDouble() / 100) * 100) / 100.0;
        o.assigned = pickWorker();
        o.id = nextOrderId++;
        orders.add(o);
        return map("order_id", o.id, "total_price", o.total);
    }

    /** The active worker with the fewest open orders. */
    private User pickWorker() {
        User best = null;
        int bestLoad = Integer.MAX_VALUE;
        for (User w : users) {
            if (!"worker".equals(w.type) || !w.active) continue;
            int load = 0;
            for (Order o : orders) if (o.assigned == w && !o.done) load++;
            if (load < bestLoad) {
                best = w;
                bestLoad = load;
            }
        }
        return best;
    }

    private Order order(Req r) {
        int id = r.num("order_id");
        for (Order o : orders) if (o.id == id) return o;
        throw new Fail(404, "Unknown order.");
    }

    private Object orderPaid(Req r) {
        order(r).paid = true;
        return ok();
    }

    private Object myServices(Req r) {
        User u = auth(r);
        List<Object> finished = new ArrayList<>(), ongoing = new ArrayList<>();
        for (Order o : orders) {
            if (o.client != u) continue;
            if (o.done)
                finished.add(map("id", o.id, "date", o.date, "worker_id", o.assigned == null ? 0 : o.assigned.id, "rate", o.rate,
                        "total_price", o.total));
            else
                ongoing.add(map("id", o.id, "date", o.date, "peroid", o.period, "paid", o.paid, "total_price", o.total));
        }
        return map("data", map("finished_services", finished, "ongoing_services", ongoing));
    }

    private Object rate(Req r) {
        User u = auth(r);
        Order o = order(r);
        if (o.client != u) throw new Fail(404, "Unknown order.");
        if (!o.done) throw new Fail(422, "The order is not finished yet.");
        double rate = r.dbl("rate");
        if (rate <= 0 || rate > 5) throw new Fail(422, "The rate must be between 1 and 5.");
        o.rate = rate;
        o.comment = r.opt("comment");
        return ok();
    }

    /** Orders of a worker, or of the workers of a company: paid and open, or finished. */
    private Object workerOrders(Req r, boolean done) {
        User u = auth(r);
        List<Object> out = new ArrayList<>();
        for (Order o : orders)
            if (o.assigned != null && (o.assigned == u || o.assigned.company == u) && o.done == done && (done || o.paid))
                out.add(orderJson(o));
        return map("orders", out);
    }

    private Object orderJson(Order o) {
        String lang = o.client.lang == null ? "en" : o.client.lang;
        List<Object> others = new ArrayList<>(), services = new ArrayList<>();
        for (JsonObject p : o.publics) others.add(map("title", tr(p.get("title"), lang), "price", p.get("price").getAsDouble()));
        for (Map.Entry<JsonObject, List<JsonObject>> e : o.services.entrySet()) {
            List<Object> goods = new ArrayList<>();
            for (JsonObject g : e.getValue()) goods.add(map("name", tr(g.get("name"), lang), "price", g.get("price").getAsDouble()));
            JsonObject s = byId(list("services"), e.getKey().get("service_id").getAsInt());
            services.add(map("title", tr(s.get("title"), lang), "price", e.getKey().get("price").getAsDouble(), "goods", goods));
        }
        User company = o.assigned.company;
        return map("id", o.id, "username", o.username, "phone", o.phone, "address", o.address, "date", o.date,
                "peroid", o.period, "payment_type", o.paymentType, "total_price", o.total, "lat", o.lat, "lng", o.lng,
                "company_phone", company == null ? "" : company.phone, "worker_id", o.assigned.id, "rate", o.rate,
                "other_servs", others, "services", services);
    }

    private Object finishOrder(Req r) {
        Order o = order(r);
        if (r.opt("signature").isEmpty()) throw new Fail(422, "The signature is required.");
        if (o.done) throw new Fail(409, "The order is already finished.");
        if (!o.paid) throw new Fail(409, "The order is not confirmed yet.");
        o.signature = r.opt("signature");
        o.done = true;
        return ok();
    }

    // ---- payment gateway stand-in

    private Object checkoutId(Req r) {
        String amount = r.opt("amount");
        try {
            if (Double.parseDouble(amount) < 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Fail(400, "amount is missing or not a number");
        }
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        checkoutAmounts.put(id, amount);
        System.out.println("[gateway] checkout " + id + " for " + amount + " " + r.opt("currency")
                + ", transaction " + r.opt("merchantTransactionId"));
        return map("id", id, "amount", amount, "currency", r.opt("currency"), "merchantTransactionId", r.opt("merchantTransactionId"));
    }
}
