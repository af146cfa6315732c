// Stands in for the payment gateway behind ApiClient.URL_pay: sends the browser to inderimcalback://99 (unpaid)
// unless a test called payNextWith.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PaymentGateway {
    private static String next;

    public static synchronized void payNextWith(String trackingCode) {
        next = trackingCode;
    }

    private static synchronized String take() {
        String code = next == null ? "99" : next;
        next = null;
        return code;
    }

    static void handle(HttpExchange ex, Map<String, String> p) throws IOException {
        String link = "inderimcalback://" + take();
        System.out.println("[pay] " + p.get("dXNlcl9uYW1l") + " -> " + link);
        byte[] out = ("<html><body><a href=\"" + link + "\">" + link + "</a></body></html>").getBytes(UTF_8);
        ex.getResponseHeaders().set("Location", link);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(302, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
