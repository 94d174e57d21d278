// Stands in for the app's REST server: Account/Hash and the hosted card page that the app shows in a
// WebView (GET /HostedPayment?login=&sequence=&timestamp=&hash=, form POST to the same path). The page
// reports back through the app's WebAppInterface, exposed to it as "Android".
package stubs.server;

import static stubs.server.StandInServer.ok;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.StandInServer.Call;
import stubs.server.Store.Account;
import stubs.server.Store.Card;

final class HostedPaymentPage implements HttpHandler {
    static final String LOGIN = "HANGTAG-STANDIN";
    private final Store s;
    private final byte[] secret = new byte[32];
    private final Map<String, Account> sequences = new HashMap<>(); // one card form per Account/Hash

    HostedPaymentPage(Store store) {
        s = store;
        s.random.nextBytes(secret);
    }

    /** Login, Sequence, TimeStamp and Hash = HMAC-SHA256 (hex) of login^sequence^timestamp; the sequence names the user. */
    Map<String, Object> hash(Call c) throws GeneralSecurityException {
        String sequence;
        do sequence = String.valueOf(100_000_000 + s.random.nextInt(900_000_000)); while (sequences.containsKey(sequence));
        sequences.put(sequence, c.user());
        String timestamp = String.valueOf(Instant.now().getEpochSecond());
        Map<String, Object> r = ok();
        r.put("Login", LOGIN);
        r.put("Sequence", sequence);
        r.put("TimeStamp", timestamp);
        r.put("Hash", sign(LOGIN, sequence, timestamp));
        return r;
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        boolean post = "POST".equals(x.getRequestMethod());
        Map<String, String> f = StandInServer.form(post
                ? new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : x.getRequestURI().getRawQuery());
        Account a = signed(f) ? sequences.get(f.get("sequence")) : null;
        if (a == null) {
            page(x, 403, "<p>This card page link is not valid (bad hash or already used).</p>");
        } else if (!post) {
            page(x, 200, form(f, ""));
        } else {
            String number = f.getOrDefault("cardNumber", "").replaceAll("[\\s-]", "");
            int month = parse(f.get("expMonth")), year = parse(f.get("expYear")) % 100;
            String type = f.getOrDefault("cardType", "");
            if (!luhn(number) || month < 1 || month > 12 || YearMonth.of(2000 + year, month).isBefore(YearMonth.now())
                    || !type.matches("VISA|MASTERCARD|AMERICAN EXPRESS|DISCOVER")) {
                page(x, 200, form(f, "<p class=err>Check the card number, type and expiry date.</p>"));
                return;
            }
            // Before the card is kept, only the Luhn sum, the month range, a not-past expiry and
            // the four type names are checked. No card processor is contacted, as a hosted payment
            // page would do, and only the type, last four digits and expiry are stored.
            a.cards.add(new Card(s.cardId(), type, number.substring(number.length() - 4), String.format("%02d", month), String.format("%02d", year)));
            sequences.remove(f.get("sequence"));
            System.out.println("card " + type + " *" + number.substring(number.length() - 4) + " added for " + a.email);
            page(x, 200, "<p>Card added.</p><script>if (window.Android) Android.showToast('Card added');</script>");
        }
    }

    private boolean signed(Map<String, String> f) {
        try {
            String expected = sign(f.getOrDefault("login", ""), f.getOrDefault("sequence", ""), f.getOrDefault("timestamp", ""));
            return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), f.getOrDefault("hash", "").getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private String sign(String login, String sequence, String timestamp) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal((login + "^" + sequence + "^" + timestamp).getBytes(StandardCharsets.UTF_8)));
    }

    private static String form(Map<String, String> f, String error) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"login", "sequence", "timestamp", "hash"}) {
            hidden.append("<input type=hidden name=").append(k).append(" value=\"").append(escape(f.get(k))).append("\">");
        }
        return "<h3>Add a card</h3>" + error
                + "<form method=post action=\"/HostedPayment\" onsubmit=\"if (window.Android) Android.showProgress();\">" + hidden
                + "<p><label>Card number<br><input name=cardNumber inputmode=numeric autocomplete=cc-number required></label></p>"
                + "<p><label>Type<br><select name=cardType><option>VISA</option><option>MASTERCARD</option>"
                + "<option>AMERICAN EXPRESS</option><option>DISCOVER</option></select></label></p>"
                + "<p><label>Expiry month<br><input name=expMonth size=2 placeholder=MM required></label> "
                + "<label>year<br><input name=expYear size=4 placeholder=YY required></label></p>"
                + "<p><button type=submit>Add card</button></p></form>";
    }

    private static void page(HttpExchange x, int status, String body) throws IOException {
        StandInServer.send(x, status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=utf-8>"
                + "<meta name=viewport content=\"width=device-width\"><title>Add a card</title>"
                + "<style>body{font-family:sans-serif;margin:16px}.err{color:#b00}</style></head><body>" + body + "</body></html>");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String escape(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
