/*
 * Stand-in for the payment server, which can't be had here. It listens for HTTPS on 127.0.0.1:8080
 * (the hosts file beside this folder points payments-api.example and payments.example there; its
 * certificate is in payments.p12, which the test JVM trusts), takes the SDK's initiatePayment call
 * and serves the bank page that ends on /card/paymentResponse.
 * Like a billing service it answers unpaid unless a test's own call approves.
 */
package paymentserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PaymentServerStub {
    /** The public key, Base64 X.509: what a host app passes as clientSecret. */
    public final String publicKey;
    /** The last order read, as the SDK sent it, and the clientId that came with it. */
    public volatile JsonObject order;
    public volatile String clientId;

    private final KeyPair keyPair;
    private final HttpsServer server;
    private final Set<String> pendingPayments = ConcurrentHashMap.newKeySet();
    private volatile boolean approving;

    private PaymentServerStub() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        char[] password = "paymentserver".toCharArray();
        KeyStore certificate = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/paymentserver/payments.p12")) {
            certificate.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(certificate, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/card/initiatePayment", this::initiatePayment);
        server.createContext("/card/", this::bankPage);
    }

    public static PaymentServerStub start() throws Exception {
        PaymentServerStub stub = new PaymentServerStub();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** For a test's own call only: the bank approves the payments that follow. */
    public void approvePayments() {
        approving = true;
    }

    private void initiatePayment(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestHeaders().getFirst("clientId");
        JsonObject read;
        try {
            JsonObject body = new Gson().fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(body.get("encryptedKey").getAsString()));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec(body.get("iv").getAsString().getBytes(StandardCharsets.UTF_8)));
            byte[] plain = aes.doFinal(Base64.getMimeDecoder().decode(body.get("encryptedData").getAsString()));
            read = new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            read = null;
        }
        if (id == null || id.isEmpty() || read == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        clientId = id;
        order = read;
        String path = "bank/" + UUID.randomUUID();
        pendingPayments.add(path);
        send(exchange, 200, "application/json", "{\"redirectURL\":\"/" + path + "\"}");
    }

    private void bankPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/card/".length());
        if (path.equals("paymentResponse")) {
            send(exchange, 200, "text/html", "<html><body>Payment done. Returning to the app.</body></html>");
            return;
        }
        if (!pendingPayments.remove(path)) {
            send(exchange, 404, "text/html", "<html><body>No such payment.</body></html>");
            return;
        }
        String result = approving
            ? "status=SUCCESS&reason=Approved&code=00&txnId=" + path.substring(5, 13)
                + "&bankRRN=" + (100000000000L + new SecureRandom().nextInt(900000000))
            : "status=FAILED&reason=Declined&code=05";
        exchange.getResponseHeaders().set("Location", "/card/paymentResponse?" + result);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
