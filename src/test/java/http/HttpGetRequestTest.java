package http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.crashlytics.internal.network.HttpResponse;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpGetRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A TLS context whose one self-signed certificate (made by the JDK's keytool) it also trusts. */
    private SSLContext selfSignedTls() throws Exception {
        File store = new File(tmp.getRoot(), "loopback.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "loopback", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .redirectErrorStream(true).start();
        // Reads keytool's merged output to the end so a full pipe cannot block it before waitFor.
        // An exit code of 0 means the keystore was written.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        // The same keystore backs both sides: its private key serves the server, and its
        // certificate is the only trust anchor.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void aGetSendsTheEncodedQueryAndTheHeadersAndReturnsTheBody() throws Exception {
        SSLContext tls = selfSignedTls();
        // Port 0 picks a free port, which is read back later from getAddress; a backlog of 0
        // leaves the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/lots", exchange -> {
            // getRawQuery keeps the percent encoding as received, so the body shows exactly what
            // the client put on the wire.
            byte[] body = (exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("X-App"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        // This is a process-wide default, so it is put back in finally even when the request
        // fails; otherwise later connections would trust only this certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            // LinkedHashMap keeps insertion order, which the expected query string depends on.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("q", "a b&c");
            params.put("page", "2");
            HttpResponse response = new HttpGetRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/lots", params)
                    .addHeader("X-App", "hangtag")
                    .execute();

            assertEquals(200, response.code());
            // Example: "a b&c" is form-encoded to a+b%26c, with the space becoming a plus and the
            // ampersand becoming %26. It is joined to page=2 with an ampersand, and the header
            // value follows after the space.
            assertEquals("q=a+b%26c&page=2 hangtag", response.body());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            server.stop(0);
        }
    }
}
