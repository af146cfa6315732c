// Stands in for the SMS service that register uses: logs each message and keeps the last code per phone.
package stubs;

import java.util.HashMap;
import java.util.Map;

public class SmsSender {
    private static final Map<String, String> last = new HashMap<>();

    public static synchronized void send(String phone, String text) {
        System.out.println("[sms] " + phone + ": " + text);
        last.put(phone, text.replaceAll("\\D", ""));
    }

    public static synchronized String lastCode(String phone) {
        return last.get(phone);
    }
}
