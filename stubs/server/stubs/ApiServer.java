// Stands in for the app's server, api_code.php, and the pictures it serves; data in stubs/data/server.json.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static String base;
    private static JsonObject update;
    private static List<JsonObject> slides, offers, prices, comments, orders;
    private static final Map<String, String> users = new HashMap<>();
    private static final List<JsonObject> carts = new ArrayList<>(), hamkari = new ArrayList<>();
    private static final Random random = new Random();
    private static int nextSabad = 1;
    private static volatile int answer = 200;

    public static synchronized String start() {
        if (base != null) return base;
        try {
            JsonObject data = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/server.json")), UTF_8), JsonObject.class);
            update = data.getAsJsonObject("update");
            slides = list(data, "slides");
            offers = list(data, "offers");
            prices = list(data, "prices");
            comments = list(data, "comments");
            orders = list(data, "orders");
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("indirim.port", 0)), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("indirim.server", base);
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void setUpdateStatus(String status) {
        update.addProperty("status_up", status);
    }

    /** A test's own call: api_code.php answers every request with this HTTP status, or drops it unanswered for 0. */
    public static void answerWith(int status) {
        answer = status;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/pay.php")) {
            PaymentGateway.handle(ex, query(ex));
            return;
        }
        byte[] out = new byte[0];
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.endsWith("/api_code.php") && answer != 200) {
            if (answer == 0) {
                ex.close();
                return;
            }
            status = answer;
        } else if (path.endsWith("/api_code.php")) {
            Map<String, String> p = query(ex);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), p);
            else decode(body, p);
            out = GSON.toJson(action(p.get("a"), p)).getBytes(UTF_8);
        } else if (path.matches("(?i).*(\\.(jpe?g|png|gif|webp)|/pic[^/]*/.*)")) {
            // Every picture path gets the same placeholder file here, unlike the real server,
            // which returns the picture the path names.
            out = Files.readAllBytes(Paths.get("stubs/data/placeholder.png"));
            type = "image/png";
        } else status = 404;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized JsonObject action(String a, Map<String, String> p) {
        switch (a) {
            case "slider_all":
                return reply("s", where(slides, o -> num(o, "city") == num(p, "id_city")));
            case "product_city":
                return reply("p", page(where(offers, o -> num(o, "city") == num(p, "city_id")), num(p, "page")));
            case "product_city_by_cat":
                return reply("p", page(where(offers, o -> num(o, "city") == num(p, "city_id") && num(o, "id_category") == num(p, "cat_id")), num(p, "page")));
            case "product_vezhe":
                return reply("v", where(offers, o -> num(o, "city") == num(p, "city_id") && num(o, "vezhe") == 1));
            case "product_by_store":
                return reply("pstore", where(offers, o -> num(o, "city") == num(p, "city_id") && num(o, "id_store") == num(p, "id_store")));
            case "product_by_cat": {
                JsonObject r = reply("p", page(where(offers, o -> num(o, "id_category") == num(p, "cat_id") && num(o, "id_product") != num(p, "id_product")), 1));
                JsonObject count = new JsonObject();
                count.addProperty("count_s", num(offer(num(p, "id_product")), "sold"));
                JsonArray counts = new JsonArray();
                counts.add(count);
                r.add("count_s", counts);
                return r;
            }
            case "list_price_pro_id":
                return reply("price_pro", where(prices, o -> o.get("codep").getAsString().equals(p.get("code_product"))));
            case "product_search": {
                String q = unbase(p.get("productname")).trim();
                return reply("ps", where(offers, o -> num(o, "city") == num(p, "city_id") && o.get("name").getAsString().contains(q)));
            }
            case "comments":
                return reply("c", where(comments, o -> num(o, "id_pro") == num(p, "id_pro") && num(o, "approved") == 1));
            case "insert_comment": {
                JsonObject c = new JsonObject();
                c.addProperty("id_pro", num(p, "id_pro"));
                c.addProperty("name_user", p.get("name_user"));
                c.addProperty("comment", p.get("comment"));
                c.addProperty("date_user", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                c.addProperty("manger_comment", "");
                c.addProperty("date_manger", "");
                c.addProperty("rank", p.get("rank"));
                c.addProperty("approved", 0);
                comments.add(c);
                return msg(true);
            }
            case "register": {
                String phone = unbase(p.get("phone"));
                if (phone.isEmpty()) return msg(false);
                users.put(phone, unbase(p.get("name")));
                SmsSender.send(phone, "کد تایید شما: " + (1000 + random.nextInt(9000)));
                return msg(true);
            }
            case "login":
                return msg(unbase(p.get("code")).equals(SmsSender.lastCode(unbase(p.get("phone")))));
            case "insert_hamkari": {
                JsonObject h = new JsonObject();
                for (String k : new String[]{"name", "phone_number", "name_kar", "description"}) h.addProperty(k, p.get(k));
                hamkari.add(h);
                return msg(true);
            }
            case "add_to_cart": {
                String user = unbase(p.get("username"));
                if (num(p, "select") == 1) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id_sabad", nextSabad++);
                    row.addProperty("user", user);
                    for (String k : new String[]{"id_product", "id_price", "tedad", "id_store"}) row.addProperty(k, num(p, k));
                    carts.add(row);
                    return msg(true);
                }
                List<JsonObject> rows = where(carts, o -> o.get("user").getAsString().equals(user)
                        && num(o, "id_product") == num(p, "id_product") && num(o, "id_price") == num(p, "id_price"));
                rows.forEach(o -> o.addProperty("tedad", num(p, "tedad")));
                return msg(!rows.isEmpty());
            }
            case "delete_shop_cart":
                return msg(carts.removeIf(o -> num(o, "id_sabad") == num(p, "id_sabad")));
            case "shop_cart": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : where(carts, o -> o.get("user").getAsString().equals(unbase(p.get("username"))))) {
                    JsonObject of = offer(num(c, "id_product"));
                    JsonObject pr = where(prices, o -> num(o, "id_price") == num(c, "id_price")).get(0);
                    JsonObject row = new JsonObject();
                    row.addProperty("id_product", num(c, "id_product"));
                    row.add("name", of.get("name"));
                    row.add("pic", of.get("pic"));
                    row.add("endprice", pr.get("endprice"));
                    row.add("takhfif", pr.get("takhfif"));
                    row.addProperty("price", String.valueOf(Long.parseLong(pr.get("endprice").getAsString()) * num(c, "tedad")));
                    row.addProperty("tedad", num(c, "tedad"));
                    row.addProperty("id_sabad", num(c, "id_sabad"));
                    row.addProperty("id_price", num(c, "id_price"));
                    row.add("namepro", pr.get("namepro"));
                    row.add("pro_bon", of.get("pro_bon"));
                    rows.add(row);
                }
                return reply("s", rows);
            }
            case "orders_user":
                return reply("order", where(orders, o -> o.get("user").getAsString().equals(unbase(p.get("user_name")))));
            case "update_link": {
                JsonObject u = new JsonObject();
                u.addProperty("link_up", base + update.get("link_up").getAsString());
                u.add("status_up", update.get("status_up"));
                return reply("u", List.of(u));
            }
            default:
                return msg(false);
        }
    }

    private static List<JsonObject> list(JsonObject data, String key) {
        List<JsonObject> l = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (f.test(o)) r.add(o);
        return r;
    }

    private static List<JsonObject> page(List<JsonObject> l, int page) {
        int from = Math.max(0, page - 1) * 10;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + 10));
    }

    private static JsonObject offer(int id) {
        return where(offers, o -> num(o, "id_product") == id).get(0);
    }

    private static JsonObject reply(String key, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        JsonObject r = new JsonObject();
        r.add(key, a);
        return r;
    }

    private static JsonObject msg(boolean done) {
        JsonObject r = new JsonObject();
        r.addProperty("msg", done ? "done" : "error");
        return r;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return (int) Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String unbase(String s) {
        return s == null ? "" : new String(Base64.getMimeDecoder().decode(s), UTF_8);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void decode(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(String body, String boundary, Map<String, String> p) {
        for (String part : body.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (head < 0 || n < 0) continue;
            String value = part.substring(head + 4);
            p.put(part.substring(n + 6, part.indexOf('"', n + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }
}
