// Stand-in for the app's server: one small HTTPS server on this machine (identity and /api
// endpoints of /work/SERVER-CONTRACT.md) keeping all state in memory. For tests and the launcher.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    static final long DAY = 86_400_000L, CODE_TTL = 600_000L, COOLDOWN = 60_000L;

    final HttpsServer server;
    final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    final SSLSocketFactory clientFactory;
    final SecureRandom random = new SecureRandom();
    // Per-process key that signs the ID tokens.
    final byte[] tokenKey = new byte[32];
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> uidByEmail = new HashMap<>();
    // E-mail verification codes by uid, password-reset codes by e-mail.
    final Map<String, Code> verifyCodes = new HashMap<>(), resetCodes = new HashMap<>();

    interface Route {
        JSONObject handle(Req r) throws Exception;
    }

    /** An answer other than 200: status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final JSONObject body;

        Fail(int status, JSONObject body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static final class Code {
        final String code;
        final long sentAt, expiresAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
            this.expiresAt = sentAt + CODE_TTL;
        }
    }

    static final class User {
        String uid, accountId, email, salt = "", passHash = "", displayName = "", photoUrl = "";
        String loginMethod = "", partnerUid = "", partnerName = "", device = "";
        boolean emailVerified;
        long lastSeen;
        final Set<String> providers = new LinkedHashSet<>();
    }

    /** One request: method, path, query, JSON body and the device header. */
    final class Req {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final JSONObject body;
        final String device;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String part : q.split("&")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        query.put(dec(part.substring(0, eq)), dec(part.substring(eq + 1)));
                    }
                }
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw api(400, "bad_request", "Request body is not valid JSON.");
            }
            String d = ex.getRequestHeaders().getFirst("X-Device-Id");
            device = d == null ? "" : d.trim();
        }

        String str(String key) {
            return body.optString(key, "").trim();
        }

        /** The signed-in user of the Bearer token, or null when no token was sent. */
        User optUser() {
            String h = ex.getRequestHeaders().getFirst("Authorization");
            if (h == null || h.trim().isEmpty()) {
                return null;
            }
            User u = users.get(readToken(h.trim().replaceFirst("^(?i)bearer\\s+", "")));
            if (u == null) {
                throw api(401, "unauthorized", "Sign in again.");
            }
            u.lastSeen = now();
            if (!device.isEmpty()) {
                u.device = device;
            }
            return u;
        }

        User user() {
            User u = optUser();
            if (u == null) {
                throw api(401, "unauthorized", "Sign in again.");
            }
            return u;
        }
    }

    private StubServer() throws Exception {
        random.nextBytes(tokenKey);
        // Self-signed certificate for localhost, made fresh at each start.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(256);
        KeyPair kp = gen.generateKeyPair();
        long t = now();
        X500Name cn = new X500Name("CN=localhost");
        JcaX509v3CertificateBuilder cb = new JcaX509v3CertificateBuilder(cn, BigInteger.valueOf(t), new Date(t - DAY),
                new Date(t + 30 * DAY), cn, kp.getPublic());
        cb.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, "127.0.0.1")}));
        X509Certificate cert = new JcaX509CertificateConverter()
                .getCertificate(cb.build(new JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate())));
        char[] pw = "stub".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("server", kp.getPrivate(), pw, new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext serverCtx = SSLContext.getInstance("TLS");
        serverCtx.init(kmf.getKeyManagers(), null, random);
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("server", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext clientCtx = SSLContext.getInstance("TLS");
        clientCtx.init(null, tmf.getTrustManagers(), random);
        clientFactory = clientCtx.getSocketFactory();
        routes();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverCtx));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the server stand-in", e);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("[stub-server] listening at " + s.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "https://localhost:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public SSLSocketFactory sslSocketFactory() {
        return clientFactory;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void routes() {
        on("POST /identity/signUp", this::signUp);
        on("POST /identity/signIn", this::signIn);
        on("POST /identity/signInWithGoogle", this::signInWithGoogle);
        on("POST /identity/lookup", r -> identity(tokenUser(r)));
        on("POST /identity/update", this::updateIdentity);
        on("POST /identity/token", r -> obj("idToken", makeToken(tokenUser(r))));
        on("POST /api/auth/email-verification/send", this::sendVerification);
        on("POST /api/auth/email-verification/verify", this::verifyEmail);
        on("POST /api/auth/password-reset/request", this::requestReset);
        on("POST /api/auth/password-reset/check", r -> {
            String email = normEmail(r.str("email"));
            checkCode(resetCodes.get(email), r.str("code"));
            return obj("email", email, "verifiedAt", now());
        });
        on("POST /api/auth/password-reset/verify", this::resetPassword);
        on("GET /api/me", r -> profileReply(r.user()));
        on("PUT /api/me", this::putMe);
    }

    private void on(String key, Route route) {
        routes.put(key, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject out;
        try {
            Req r = new Req(ex);
            // One lock for all state: requests are few and short.
            synchronized (this) {
                Route route = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
                if (route == null) {
                    throw api(404, "not_found", "Not found.");
                }
                out = route.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (Exception e) {
            status = 500;
            out = obj("message", "Backend API failed (HTTP 500): " + e, "code", "server_error");
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- identity ----

    private JSONObject signUp(Req r) throws Exception {
        String email = normEmail(r.str("email"));
        String password = r.body.optString("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw idError("INVALID_EMAIL");
        }
        if (password.length() < 6) {
            throw idError("WEAK_PASSWORD");
        }
        if (uidByEmail.containsKey(email)) {
            throw idError("EMAIL_EXISTS");
        }
        User u = newUser(email, "password");
        setPassword(u, password);
        return signedIn(u);
    }

    private JSONObject signIn(Req r) throws Exception {
        User u = users.get(uidByEmail.get(normEmail(r.str("email"))));
        if (u == null) {
            throw idError("EMAIL_NOT_FOUND");
        }
        if (u.passHash.isEmpty() || !u.passHash.equals(hash(u.salt, r.body.optString("password", "")))) {
            throw idError("INVALID_PASSWORD");
        }
        return signedIn(u);
    }

    private JSONObject signInWithGoogle(Req r) throws Exception {
        JSONObject g;
        try {
            g = new JSONObject(new String(Base64.getUrlDecoder().decode(r.str("googleIdToken")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw idError("INVALID_ID_TOKEN");
        }
        String email = normEmail(g.optString("email", ""));
        if (email.isEmpty()) {
            throw idError("INVALID_ID_TOKEN");
        }
        User owner = users.get(uidByEmail.get(email));
        User u;
        if (!r.str("idToken").isEmpty()) {
            // Linking Google to the signed-in account.
            u = tokenUser(r);
            if (owner != null && owner != u) {
                throw idError("CREDENTIAL_ALREADY_IN_USE");
            }
        } else {
            u = owner != null ? owner : newUser(email, "google.com");
        }
        u.providers.add("google.com");
        if (u.email.equals(email)) {
            u.emailVerified = true;
        }
        if (u.displayName.isEmpty()) {
            u.displayName = g.optString("name", "");
        }
        if (u.photoUrl.isEmpty()) {
            u.photoUrl = g.optString("photoUrl", "");
        }
        return signedIn(u);
    }

    private JSONObject updateIdentity(Req r) throws Exception {
        User u = tokenUser(r);
        if (r.body.has("displayName")) {
            u.displayName = r.str("displayName");
        }
        if (r.body.has("photoUrl")) {
            u.photoUrl = r.str("photoUrl");
        }
        return identity(u);
    }

    private User newUser(String email, String provider) {
        User u = new User();
        do {
            u.uid = randomId("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 28);
        } while (users.containsKey(u.uid));
        String accountId;
        do {
            accountId = "HP" + randomId("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ", 10);
        } while (byAccountId(accountId) != null);
        u.accountId = accountId;
        u.email = email;
        u.providers.add(provider);
        users.put(u.uid, u);
        uidByEmail.put(email, u.uid);
        return u;
    }

    User byAccountId(String accountId) {
        for (User u : users.values()) {
            if (u.accountId.equals(accountId)) {
                return u;
            }
        }
        return null;
    }

    private User tokenUser(Req r) {
        String uid = readToken(r.str("idToken"));
        if (uid == null) {
            throw idError("INVALID_ID_TOKEN");
        }
        User u = users.get(uid);
        if (u == null) {
            throw idError("USER_NOT_FOUND");
        }
        return u;
    }

    private JSONObject signedIn(User u) throws Exception {
        return obj("uid", u.uid, "idToken", makeToken(u));
    }

    private JSONObject identity(User u) throws Exception {
        return obj("uid", u.uid, "email", u.email, "displayName", u.displayName, "photoUrl", u.photoUrl,
                "emailVerified", u.emailVerified, "providers", new JSONArray(u.providers));
    }

    private void setPassword(User u, String password) throws Exception {
        u.salt = randomId("0123456789abcdef", 16);
        u.passHash = hash(u.salt, password);
        u.providers.add("password");
    }

    /** base64url(payload).base64url(HMAC-SHA256(first part)), payload {uid, email, email_verified, name, iat}. */
    String makeToken(User u) throws Exception {
        JSONObject payload = obj("uid", u.uid, "email", u.email, "email_verified", u.emailVerified,
                "name", u.displayName, "iat", now() / 1000);
        String part = b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        return part + "." + b64(hmac(part));
    }

    /** The uid of a token whose signature holds, else null. */
    String readToken(String token) {
        int dot = token == null ? -1 : token.indexOf('.');
        if (dot <= 0) {
            return null;
        }
        try {
            String part = token.substring(0, dot);
            byte[] sig = Base64.getUrlDecoder().decode(token.substring(dot + 1));
            if (!MessageDigest.isEqual(sig, hmac(part))) {
                return null;
            }
            return new JSONObject(new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8)).optString("uid", null);
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] hmac(String part) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
        return mac.doFinal(part.getBytes(StandardCharsets.UTF_8));
    }

    // ---- sign-in app endpoints ----

    private JSONObject sendVerification(Req r) throws Exception {
        User u = r.user();
        if (u.emailVerified) {
            return obj("email", u.email, "expiresAt", 0, "verified", true, "cooldownMs", 0);
        }
        Code c = issueCode(verifyCodes, u.uid, u.email);
        return obj("email", u.email, "expiresAt", c.expiresAt, "verified", false, "cooldownMs", COOLDOWN);
    }

    private JSONObject verifyEmail(Req r) throws Exception {
        User u = r.user();
        checkCode(verifyCodes.get(u.uid), r.str("code"));
        verifyCodes.remove(u.uid);
        u.emailVerified = true;
        return obj("email", u.email, "verifiedAt", now());
    }

    private JSONObject requestReset(Req r) throws Exception {
        String email = normEmail(r.str("email"));
        if (!uidByEmail.containsKey(email)) {
            throw api(404, "user_not_found", "No account was found for this email.");
        }
        Code c = issueCode(resetCodes, email, email);
        return obj("email", email, "expiresAt", c.expiresAt, "cooldownMs", COOLDOWN);
    }

    private JSONObject resetPassword(Req r) throws Exception {
        String email = normEmail(r.str("email"));
        checkCode(resetCodes.get(email), r.str("code"));
        String password = r.body.optString("password", "");
        if (password.length() < 6) {
            throw api(400, "weak_password", "Password must be at least 6 characters.");
        }
        resetCodes.remove(email);
        User u = users.get(uidByEmail.get(email));
        setPassword(u, password);
        // The code reached this inbox, so the address is proven.
        u.emailVerified = true;
        return obj("email", email, "verifiedAt", now());
    }

    /** A new 6-digit code "e-mailed" (printed), unless one was sent inside the cooldown. */
    private Code issueCode(Map<String, Code> codes, String key, String email) throws Exception {
        Code old = codes.get(key);
        long t = now();
        if (old != null && t - old.sentAt < COOLDOWN) {
            long wait = COOLDOWN - (t - old.sentAt);
            throw new Fail(429, obj("message", "Please wait " + ((wait + 999) / 1000)
                    + " seconds before asking for a new code.", "code", "cooldown", "retryAfterMs", wait));
        }
        Code c = new Code(String.format("%06d", random.nextInt(1_000_000)), t);
        codes.put(key, c);
        System.out.println("[stub-server] e-mail to " + email + ": code " + c.code);
        return c;
    }

    private void checkCode(Code c, String code) {
        if (c == null || now() > c.expiresAt) {
            throw api(400, "code_not_found", "Verification code was not found.");
        }
        if (!c.code.equals(code)) {
            throw api(400, "code_incorrect", "Verification code is incorrect.");
        }
    }

    private JSONObject putMe(Req r) throws Exception {
        User u = r.user();
        if (!r.str("displayName").isEmpty()) {
            u.displayName = r.str("displayName");
        }
        if (!r.str("photoUrl").isEmpty()) {
            u.photoUrl = r.str("photoUrl");
        }
        if (!r.str("loginMethod").isEmpty()) {
            u.loginMethod = r.str("loginMethod");
        }
        return profileReply(u);
    }

    JSONObject profileReply(User u) throws Exception {
        return obj("profile", profile(u));
    }

    JSONObject profile(User u) throws Exception {
        return obj("uid", u.uid, "accountId", u.accountId, "displayName", u.displayName, "email", u.email,
                "photoUrl", u.photoUrl, "partnerUid", u.partnerUid, "partnerName", u.partnerName);
    }

    // ---- helpers ----

    static Fail idError(String code) {
        return new Fail(400, obj("error", code));
    }

    static Fail api(int status, String code, String message) {
        return new Fail(status, obj("message", message, "code", code));
    }

    /** A JSON object from key, value pairs (a null value is written as JSON null). */
    static JSONObject obj(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String normEmail(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    String randomId(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) throws Exception {
        return b64(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
