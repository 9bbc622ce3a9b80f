// Stand-in for the app's server: one small HTTPS server on this machine (identity and /api
// endpoints that the app and the Firebase Auth stand-in call) keeping all state in memory. For tests and the launcher.
//
// One port serves both REST and the Socket.IO presence channel, as the app takes both from one URL
// (AppUtils.getSocketUrl): netty-socketio (Engine.IO v4, polling and websocket, TLS) owns the port,
// and a handler put in its pipeline answers every request whose path is not /socket.io/.
// A socket signs in with the ID token as Socket.IO auth {token} (or an "Authorization: Bearer"
// handshake header); a bad auth token gets connect_error {message: "Sign in again.", code}.
// Client -> server, each answered by an ack object (failures: {ok:false, message, code}):
//   presence:update {PresenceStatus fields} -> {ok, updatedAt}; stored and relayed as partner:presence
//   partner:watch -> {ok, paired, partnerUid, online, lastSeenAt, presence} (the stored partner presence)
//   client:profile {displayName?, photoUrl?} -> {ok, profile};  client:heartbeat -> {ok}
// Server -> client: partner:presence {PresenceStatus fields, uid} (also when the partner's last socket
// drops: online/socketConnected false); ring:start (to the rung partner), ring:started (to the caller
// once the rung phone confirms), ring:stopped (to both) carry the ring object {ringId, fromUid, toUid,
// senderName, toneId, startedAt, durationMs, expiresAt, status, stoppedBy, reason, stoppedAt};
// partner:poke and usage:request carry the inbox entry {id, type, title, message, fromUid, createdAt};
// notification carries every new inbox entry.
package stub;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.namespace.Namespace;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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
    // A user counts as online this long after their last /api call; a ring lasts RING_MS.
    static final long ONLINE_MS = 120_000L, RING_MS = 60_000L, ATTEMPT_TTL = 1_800_000L;
    static final int DAILY_REWARD = 10, SWITCH_LIMIT = 3;
    // Packages: id, title, description, price in coins, days.
    static final String[][] PACKAGES = {
            {"weekly", "Weekly Premium", "All premium features for 7 days.", "20", "7"},
            {"monthly", "Monthly Premium", "All premium features for 30 days.", "70", "30"},
            {"yearly", "Yearly Premium", "All premium features for 365 days.", "700", "365"}};
    // Earning categories: id, title, subtitle.
    static final String[][] CATEGORIES = {
            {"sponsor", "Visit sponsors", "Open a sponsor page and stay until the timer ends."},
            {"learn", "Learn HoneyPair", "Read short tips about the app."}};
    // Tasks: id, categoryId, title, subtitle, taskType, rewardCoins, countdownSeconds.
    static final String[][] TASKS = {
            {"sponsor-1", "sponsor", "Sponsor visit 1", "Stay on the page for 15 seconds.", "smartlink", "5", "15"},
            {"sponsor-2", "sponsor", "Sponsor visit 2", "Stay on the page for 15 seconds.", "smartlink", "5", "15"},
            {"learn-pairing", "learn", "Pairing tips", "Read how pairing works.", "content", "3", "10"},
            {"learn-blocks", "learn", "App block tips", "Read how app blocks work.", "content", "3", "10"}};
    static final Set<String> RULE_MODES = new HashSet<>(Arrays.asList("BLOCK_NOW", "DAILY_LIMIT", "SCHEDULE"));

    final SocketIOServer server;
    final int port;
    final SSLSocketFactory clientFactory;
    final X509TrustManager trustManager;
    final ObjectMapper jackson = new ObjectMapper();
    // The connected presence sockets of each uid.
    final Map<String, Set<SocketIOClient>> sockets = new HashMap<>();
    final ChannelHandler rest = new Rest();
    final SecureRandom random = new SecureRandom();
    // Per-process key that signs the ID tokens.
    final byte[] tokenKey = new byte[32];
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> uidByEmail = new HashMap<>();
    // E-mail verification codes by uid, password-reset codes by e-mail.
    final Map<String, Code> verifyCodes = new HashMap<>(), resetCodes = new HashMap<>();
    // The last code "e-mailed" to each address, for the host that plays the user reading it.
    final Map<String, String> mailbox = new HashMap<>();
    final Map<String, JSONObject> rings = new HashMap<>(), attempts = new HashMap<>();
    long seq;
    // Added to the system clock; tests move time on with advanceClock.
    volatile long clockOffset;

    interface Route {
        JSONObject handle(Req r) throws Exception;
    }

    interface SocketRoute {
        JSONObject handle(User u, JSONObject data) throws Exception;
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
        String premPackage = "", premName = "", premDevice = "";
        boolean emailVerified;
        long lastSeen, balance, earned, spent, checkInDay = -1, checkInAt, premStart, premExpires, premDays;
        int switches;
        JSONObject presence, permissions, usage;
        final Set<String> providers = new LinkedHashSet<>();
        final List<JSONObject> ledger = new ArrayList<>(), inbox = new ArrayList<>();
        // Day index (UTC) and time each task was last completed.
        final Map<String, Long> taskDay = new HashMap<>(), taskAt = new HashMap<>();
        // App-block rules this user set on a partner, by "<targetUid>/<packageName>".
        final Map<String, JSONObject> rules = new LinkedHashMap<>();
    }

    /** One request: method, path, query, JSON body and the device header. */
    final class Req {
        final FullHttpRequest ex;
        final Map<String, String> query = new HashMap<>();
        final JSONObject body;
        final String device;

        Req(FullHttpRequest ex) {
            this.ex = ex;
            new QueryStringDecoder(ex.uri()).parameters().forEach((k, v) -> query.put(k, v.get(0)));
            String text = ex.content().toString(StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw api(400, "bad_request", "Request body is not valid JSON.");
            }
            String d = ex.headers().get("X-Device-Id");
            device = d == null ? "" : d.trim();
        }

        String str(String key) {
            return body.optString(key, "").trim();
        }

        /** The signed-in user of the Bearer token, or null when no token was sent. */
        User optUser() {
            String h = bearer(ex.headers().get("Authorization"));
            if (h == null) {
                return null;
            }
            User u = users.get(readToken(h));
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
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("server", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext clientCtx = SSLContext.getInstance("TLS");
        clientCtx.init(null, tmf.getTrustManagers(), random);
        clientFactory = clientCtx.getSocketFactory();
        routes();
        ByteArrayOutputStream keyStore = new ByteArrayOutputStream();
        ks.store(keyStore, pw);
        Configuration config = new Configuration();
        config.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        config.setKeyStore(new ByteArrayInputStream(keyStore.toByteArray()));
        config.setKeyStoreFormat("PKCS12");
        config.setKeyStorePassword("stub");
        config.setHttpCompression(false);
        config.setMaxHttpContentLength(8 << 20);
        config.setMaxFramePayloadLength(8 << 20);
        // netty-socketio binds a given port and does not tell a system-chosen one: take a free one first.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        config.setPort(port);
        server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(PACKET_HANDLER, "rest", rest);
            }
        });
        presenceChannel(server.getNamespace(Namespace.DEFAULT_NAME));
        server.start();
    }

    /** Answers the requests outside /socket.io/; these reach it whole (after the HTTP aggregator). */
    @ChannelHandler.Sharable
    final class Rest extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest) || ((FullHttpRequest) msg).uri().startsWith("/socket.io/")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            try {
                FullHttpResponse res = handle(req);
                boolean keep = HttpUtil.isKeepAlive(req);
                HttpUtil.setKeepAlive(res, keep);
                ctx.writeAndFlush(res).addListener(keep ? ChannelFutureListener.CLOSE_ON_FAILURE : ChannelFutureListener.CLOSE);
            } finally {
                req.release();
            }
        }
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
        return port;
    }

    public SSLSocketFactory sslSocketFactory() {
        return clientFactory;
    }

    /** The trust manager behind sslSocketFactory() (OkHttp clients need both). */
    public X509TrustManager trustManager() {
        return trustManager;
    }

    public synchronized String lastMailedCode(String email) {
        return mailbox.get(normEmail(email));
    }

    /** Moves the server's clock forward (countdowns, daily limits, premium expiry). */
    public void advanceClock(long ms) {
        clockOffset += ms;
    }

    public void stop() {
        server.stop();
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
        on("POST /api/partner/connect", this::connect);
        on("POST /api/partner/disconnect", this::disconnect);
        on("PUT /api/partner/name", this::renamePartner);
        on("POST /api/partner/ring", this::startRing);
        on("GET /api/partner/ring", this::ringState);
        on("POST /api/partner/ring/started", r -> endRing(r, "ringing"));
        on("POST /api/partner/ring/stop", r -> endRing(r, "cancelled"));
        on("POST /api/partner/ring/stopped", r -> endRing(r, ""));
        on("POST /api/partner/poke", this::poke);
        on("GET /api/partner/presence", this::partnerPresence);
        on("POST /api/presence", r -> obj("ok", true, "updatedAt", publishPresence(r.user(), r.body).getLong("updatedAt")));
        on("GET /api/notifications", r -> obj("notifications", newestFirst(r.user().inbox, 0, 50)));
        on("POST /api/connection/permissions", r -> {
            User u = r.user();
            u.permissions = permissions(r.body);
            return obj("ok", true, "updatedAt", now());
        });
        on("GET /api/connection/check", this::connectionCheck);
        on("POST /api/apps/usage", this::uploadUsage);
        on("GET /api/apps/usage", this::usage);
        on("POST /api/apps/usage/request", this::requestUsage);
        on("GET /api/apps/blocks", r -> {
            User u = r.user();
            requirePremium(r, u);
            return obj("paired", partnerOf(u) != null, "syncedAt", now(), "blocks", blocks(u));
        });
        on("POST /api/apps/blocks", this::saveRule);
        on("GET /api/premium/status", r -> obj("premium", premium(r.optUser(), r.device)));
        on("GET /api/premium/overview", this::premiumOverview);
        on("POST /api/premium/switch-device", this::switchDevice);
        on("GET /api/packages", r -> {
            User u = r.user();
            return obj("balance", u.balance, "premium", premium(u, r.device), "packages", packages(),
                    "partnerPackagesEnabled", true, "partnerPackages", packages());
        });
        on("POST /api/packages/purchase", this::purchase);
        on("GET /api/earnings", this::earnings);
        on("GET /api/earnings/ledger", this::ledgerPage);
        on("POST /api/earnings/daily-check-in", this::checkIn);
        on("GET /api/earnings/tasks", this::tasks);
        on("POST /api/earnings/attempts", this::startAttempt);
        on("POST /api/earnings/attempts/complete", this::completeAttempt);
    }

    private void on(String key, Route route) {
        routes.put(key, route);
    }

    private FullHttpResponse handle(FullHttpRequest ex) {
        int status = 200;
        JSONObject out;
        try {
            Req r = new Req(ex);
            // One lock for all state: requests are few and short.
            String path = new QueryStringDecoder(ex.uri()).path();
            if (path.startsWith("/pages/")) {
                // The https pages that tasks open (sponsor visit, tutorial).
                return page(path);
            }
            synchronized (this) {
                Route route = routes.get(ex.method().name() + " " + path);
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
        return response(status, "application/json; charset=utf-8", out.toString());
    }

    static FullHttpResponse response(int status, String type, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status),
                Unpooled.wrappedBuffer(bytes));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, type).setInt(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
        return res;
    }

    // ---- Socket.IO presence channel ----

    private void presenceChannel(SocketIONamespace io) {
        // The library joins the socket (connect listeners) first, then checks the connect packet's auth
        // data, when there is any. A socket that shows no valid token gets no events.
        io.addConnectListener(client -> signIn(client, bearer(client.getHandshakeData().getHttpHeaders().get("Authorization"))));
        io.addAuthTokenListener((auth, client) -> {
            Object token = auth instanceof Map ? ((Map<?, ?>) auth).get("token") : null;
            return signIn(client, token instanceof String ? (String) token : null) ? AuthTokenResult.AuthTokenResultSuccess
                    : new AuthTokenResult(false, Map.of("message", "Sign in again.", "code", "unauthorized"));
        });
        io.addDisconnectListener(client -> {
            try {
                synchronized (this) {
                    User u = users.get((String) client.get("uid"));
                    Set<SocketIOClient> own = u == null ? null : sockets.get(u.uid);
                    if (own != null && own.remove(client) && own.isEmpty()) {
                        sockets.remove(u.uid);
                        if (u.presence != null) {
                            // The last socket went: the partner sees this user offline.
                            publishPresence(u, new JSONObject(u.presence.toString()).put("online", false).put("socketConnected", false)
                                    .put("actualSocketConnected", false).put("lastSeenAt", now()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        on(io, "presence:update", (u, d) -> obj("ok", true, "updatedAt", publishPresence(u, d).getLong("updatedAt")));
        on(io, "partner:watch", (u, d) -> presenceOf(u).put("ok", true));
        on(io, "client:profile", (u, d) -> {
            if (!d.optString("displayName").trim().isEmpty()) {
                u.displayName = d.optString("displayName").trim();
            }
            if (d.has("photoUrl")) {
                u.photoUrl = d.optString("photoUrl").trim();
            }
            return obj("ok", true, "profile", profile(u));
        });
        on(io, "client:heartbeat", (u, d) -> obj("ok", true));
    }

    /** Binds the socket to the uid of a valid token; false if the token is bad. */
    synchronized boolean signIn(SocketIOClient client, String token) {
        String uid = readToken(token);
        if (uid == null || !users.containsKey(uid)) {
            return false;
        }
        client.set("uid", uid);
        sockets.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(client);
        users.get(uid).lastSeen = now();
        return true;
    }

    /** Runs an event of a signed-in socket under the state lock and acks its answer. */
    private void on(SocketIONamespace io, String event, SocketRoute route) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            JSONObject out;
            try {
                synchronized (this) {
                    User u = users.get((String) client.get("uid"));
                    if (u == null) {
                        throw api(401, "unauthorized", "Sign in again.");
                    }
                    u.lastSeen = now();
                    out = route.handle(u, data instanceof Map ? new JSONObject(jackson.writeValueAsString(data)) : new JSONObject());
                }
            } catch (Fail f) {
                out = f.body.put("ok", false);
            } catch (Exception e) {
                out = obj("ok", false, "message", "Presence server failed: " + e, "code", "server_error");
            }
            if (ack.isAckRequested()) {
                ack.sendAckData(plain(out));
            }
        });
    }

    /** Sends an event to every socket of u; returns how many got it. */
    int push(User u, String event, JSONObject payload) throws Exception {
        Set<SocketIOClient> own = u == null ? null : sockets.get(u.uid);
        if (own == null) {
            return 0;
        }
        Object data = plain(payload);
        for (SocketIOClient c : own) {
            c.sendEvent(event, data);
        }
        return own.size();
    }

    /** An org.json object as plain maps and lists, which the Socket.IO library writes as JSON. */
    Object plain(JSONObject o) throws Exception {
        return jackson.readValue(o.toString(), Map.class);
    }

    /** Stores u's presence (socket or REST) and relays it to the partner's sockets. */
    JSONObject publishPresence(User u, JSONObject presence) throws Exception {
        u.presence = presence.put("uid", u.uid).put("updatedAt", now());
        push(partnerOf(u), "partner:presence", u.presence);
        return u.presence;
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
        mailbox.put(email, c.code);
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
                "photoUrl", u.photoUrl, "partnerUid", u.partnerUid, "partnerName", u.partnerName,
                "paired", partnerOf(u) != null);
    }

    private FullHttpResponse page(String path) {
        String title = path.startsWith("/pages/tutorial/") ? "How earning works" : "Sponsor page";
        return response(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>Stay on this page until the timer ends.</p></body></html>");
    }

    // ---- partner ----

    /** The partner when both entered each other's code, else null. */
    User partnerOf(User u) {
        User p = u == null ? null : users.get(u.partnerUid);
        return p != null && p.partnerUid.equals(u.uid) ? p : null;
    }

    User pairedPartner(User u) {
        User p = partnerOf(u);
        if (p == null) {
            throw api(409, "not_paired", "Connect your partner first.");
        }
        return p;
    }

    boolean online(User u) {
        return sockets.containsKey(u.uid) || now() - u.lastSeen < ONLINE_MS;
    }

    private JSONObject connect(Req r) throws Exception {
        User u = r.user();
        String code = r.str(r.body.has("partnerUid") ? "partnerUid" : "partnerCode");
        // The code is the partner's uid or HoneyPair ID.
        User p = users.get(code);
        if (p == null) {
            p = byAccountId(code.toUpperCase(Locale.ROOT));
        }
        if (p == null) {
            throw api(404, "partner_not_found", "No account was found for this code.");
        }
        if (p == u) {
            throw api(400, "own_code", "This is your own code. Enter your partner's code.");
        }
        if (!r.str("displayName").isEmpty()) {
            u.displayName = r.str("displayName");
        }
        if (!p.uid.equals(u.partnerUid)) {
            unpair(u, "replace");
        }
        u.partnerUid = p.uid;
        u.partnerName = r.str("partnerName").isEmpty() ? p.displayName : r.str("partnerName");
        boolean paired = partnerOf(u) != null;
        return profileReply(u).put("paired", paired).put("message",
                paired ? "You are now connected." : "Partner saved. They must connect your code too.");
    }

    private JSONObject disconnect(Req r) throws Exception {
        User u = r.user();
        unpair(u, "disconnected");
        return profileReply(u).put("paired", false).put("message", "Partner disconnected.");
    }

    /** Drops u's partner link, and the partner's link back to u; active rings between them stop. */
    private void unpair(User u, String reason) throws Exception {
        User p = users.get(u.partnerUid);
        if (p != null && p.partnerUid.equals(u.uid)) {
            p.partnerUid = "";
            p.partnerName = "";
        }
        for (JSONObject ring : rings.values()) {
            if (activeRing(ring) && (ring.getString("fromUid").equals(u.uid) || ring.getString("toUid").equals(u.uid))) {
                stopRing(ring, u.uid, reason);
            }
        }
        u.partnerUid = "";
        u.partnerName = "";
    }

    private JSONObject renamePartner(Req r) throws Exception {
        User u = r.user();
        if (u.partnerUid.isEmpty()) {
            throw api(409, "not_paired", "Connect your partner first.");
        }
        if (r.str("partnerName").isEmpty()) {
            throw api(400, "name_required", "Enter a name.");
        }
        u.partnerName = r.str("partnerName");
        return profileReply(u);
    }

    private JSONObject startRing(Req r) throws Exception {
        User u = r.user();
        User p = pairedPartner(u);
        if (!online(p)) {
            throw api(409, "partner_offline", "Your partner is offline right now.");
        }
        for (JSONObject old : rings.values()) {
            if (activeRing(old) && old.getString("fromUid").equals(u.uid)) {
                stopRing(old, u.uid, "replace");
            }
        }
        long t = now();
        String id = "R" + (++seq) + randomId("0123456789abcdef", 8);
        String sender = u.displayName.isEmpty() ? u.email : u.displayName;
        JSONObject ring = obj("ringId", id, "fromUid", u.uid, "toUid", p.uid, "senderName", sender,
                "toneId", r.str("toneId"), "startedAt", t, "durationMs", RING_MS, "expiresAt", t + RING_MS,
                "status", "pending", "stoppedBy", "", "reason", "", "stoppedAt", 0);
        rings.put(id, ring);
        notify(p, u, "ring", sender + " is ringing your phone", "Tap to stop the ring.").put("ringId", id);
        push(p, "ring:start", ring);
        return ringReply(ring, "Ring sent.");
    }

    private JSONObject ringState(Req r) throws Exception {
        User u = r.user();
        JSONObject in = null, out = null;
        for (JSONObject ring : rings.values()) {
            if (activeRing(ring)) {
                if (ring.getString("toUid").equals(u.uid)) {
                    in = ring;
                } else if (ring.getString("fromUid").equals(u.uid)) {
                    out = ring;
                }
            }
        }
        return obj("incoming", in, "outgoing", out);
    }

    /** Ring ack ("ringing") or stop; reason "" takes the body's reason. */
    private JSONObject endRing(Req r, String reason) throws Exception {
        User u = r.user();
        JSONObject ring = rings.get(r.str("ringId"));
        if (ring == null || !(ring.getString("fromUid").equals(u.uid) || ring.getString("toUid").equals(u.uid))) {
            throw api(404, "ring_not_found", "Ring was not found.");
        }
        if (!activeRing(ring)) {
            return ringReply(ring, "Ring already stopped.");
        }
        if (reason.equals("ringing")) {
            if (!ring.getString("toUid").equals(u.uid)) {
                throw api(403, "not_recipient", "Only the partner's phone can confirm the ring.");
            }
            ring.put("status", "ringing");
            push(users.get(ring.getString("fromUid")), "ring:started", ring);
            return ringReply(ring, "Ring started.");
        }
        stopRing(ring, u.uid, reason.isEmpty() ? (r.str("reason").isEmpty() ? "stopped" : r.str("reason")) : reason);
        return ringReply(ring, "Ring stopped.");
    }

    boolean activeRing(JSONObject ring) {
        return !"stopped".equals(ring.optString("status")) && ring.optLong("expiresAt") > now();
    }

    private void stopRing(JSONObject ring, String by, String reason) throws Exception {
        ring.put("status", "stopped").put("stoppedBy", by).put("reason", reason).put("stoppedAt", now());
        push(users.get(ring.getString("fromUid")), "ring:stopped", ring);
        push(users.get(ring.getString("toUid")), "ring:stopped", ring);
    }

    private JSONObject ringReply(JSONObject ring, String message) throws Exception {
        return obj("ok", true, "accepted", true, "ringId", ring.getString("ringId"), "durationMs",
                ring.getLong("durationMs"), "expiresAt", ring.getLong("expiresAt"), "message", message, "ring", ring);
    }

    private JSONObject poke(Req r) throws Exception {
        User u = r.user();
        User p = pairedPartner(u);
        String sender = u.displayName.isEmpty() ? u.email : u.displayName;
        String title = sender + " nudged you";
        String message = r.str("message").isEmpty() ? "Thinking of you." : r.str("message");
        JSONObject n = notify(p, u, "poke", title, message);
        int count = push(p, "partner:poke", n);
        return obj("delivered", online(p), "title", title, "message", message, "requestId", n.getString("id"),
                "partnerUid", p.uid, "requestedAt", n.getLong("createdAt"),
                "socket", obj("delivered", count > 0, "socketCount", count), "notification", obj("sent", true));
    }

    /** Puts an entry in to's inbox (newest last, 100 kept) and returns it. */
    private JSONObject notify(User to, User from, String type, String title, String message) throws Exception {
        JSONObject n = obj("id", "N" + (++seq), "type", type, "title", title, "message", message,
                "fromUid", from.uid, "createdAt", now());
        to.inbox.add(n);
        if (to.inbox.size() > 100) {
            to.inbox.remove(0);
        }
        push(to, "notification", n);
        return n;
    }

    private JSONObject partnerPresence(Req r) throws Exception {
        return presenceOf(r.user());
    }

    /** The partner's stored presence as u sees it. */
    JSONObject presenceOf(User u) throws Exception {
        User p = partnerOf(u);
        return obj("paired", p != null, "partnerUid", p == null ? "" : p.uid, "online", p != null && online(p),
                "lastSeenAt", p == null ? 0 : p.lastSeen, "presence", p == null ? null : p.presence);
    }

    private JSONObject permissions(JSONObject b) {
        b = b == null ? new JSONObject() : b;
        return obj("usageAccess", b.optBoolean("usageAccess"), "overlay", b.optBoolean("overlay"),
                "callDetection", b.optBoolean("callDetection"), "battery", b.optBoolean("battery"),
                "autoStart", b.optBoolean("autoStart"), "updatedAt", b.optLong("updatedAt", now()));
    }

    private JSONObject connectionCheck(Req r) throws Exception {
        User u = r.user();
        User p = partnerOf(u);
        return obj("pairing", obj("connected", p != null, "partnerUid", p == null ? "" : p.uid,
                        "partnerOnline", p != null && online(p), "lastSeenAt", p == null ? 0 : p.lastSeen),
                "me", permissions(u.permissions),
                "partnerUser", p == null ? null : permissions(p.permissions));
    }

    // ---- app usage and blocks ----

    private JSONObject uploadUsage(Req r) throws Exception {
        User u = r.user();
        u.usage = r.body.put("syncedAt", now());
        JSONArray apps = r.body.optJSONArray("apps");
        return obj("ok", true, "syncedAt", now(), "appCount", apps == null ? 0 : apps.length());
    }

    /** GET ?owner=me (default) or ?owner=partner: the uploaded usage, with the rules on each app. */
    private JSONObject usage(Req r) throws Exception {
        User u = r.user();
        User p = partnerOf(u);
        User owner = "partner".equals(r.query.get("owner")) ? p : u;
        JSONObject up = owner == null || owner.usage == null ? new JSONObject() : owner.usage;
        Map<String, JSONObject> rules = rulesOn(owner);
        JSONArray apps = new JSONArray(), mutual = new JSONArray(), days = new JSONArray();
        Set<String> otherApps = new HashSet<>();
        User other = owner == u ? p : u;
        JSONArray otherList = other == null || other.usage == null ? null : other.usage.optJSONArray("apps");
        for (int i = 0; otherList != null && i < otherList.length(); i++) {
            otherApps.add(otherList.getJSONObject(i).optString("packageName"));
        }
        JSONArray list = up.optJSONArray("apps");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject app = new JSONObject(list.getJSONObject(i).toString());
            JSONObject rule = rules.get(app.optString("packageName"));
            app.put("blocked", rule != null).put("ruleType", rule == null ? "NONE" : rule.getString("ruleMode"))
                    .put("dailyLimitMinutes", rule == null ? 0 : rule.getInt("dailyLimitMinutes"))
                    .put("scheduleStart", rule == null ? 0 : rule.getInt("scheduleStartMinute"))
                    .put("scheduleEnd", rule == null ? 0 : rule.getInt("scheduleEndMinute"))
                    .put("blockUntil", rule == null ? 0 : rule.getLong("expiresAt"));
            apps.put(app);
            if (p != null && otherApps.contains(app.optString("packageName"))) {
                mutual.put(app);
            }
        }
        JSONArray dl = up.optJSONArray("usageDays");
        for (int i = 0; dl != null && i < dl.length(); i++) {
            days.put(new JSONObject(dl.getJSONObject(i).toString()).put("usageSyncedAt", up.optLong("syncedAt")));
        }
        return obj("paired", p != null, "partnerUid", p == null ? "" : p.uid, "windowHours", up.optInt("windowHours", 24),
                "dayStart", up.optLong("dayStart"), "generatedAt", now(), "syncedAt", up.optLong("syncedAt"),
                "apps", apps, "usageDays", days, "mutualApps", mutual, "blocks", blocks(u));
    }

    private JSONObject requestUsage(Req r) throws Exception {
        User u = r.user();
        User p = pairedPartner(u);
        int days = Math.max(1, r.body.optInt("days", 1));
        JSONObject n = notify(p, u, "usage_request", "Usage sync requested",
                "Your partner asked for your app usage of the last " + days + " day(s).");
        int count = push(p, "usage:request", new JSONObject(n.toString()).put("days", days));
        return obj("requestId", n.getString("id"), "partnerUid", p.uid, "requestedAt", n.getLong("createdAt"),
                "socket", obj("delivered", count > 0, "socketCount", count), "notification", obj("sent", true),
                "message", "Usage sync requested.");
    }

    /** Rules that owner's paired partner set on owner's apps, by package name. */
    private Map<String, JSONObject> rulesOn(User owner) {
        Map<String, JSONObject> out = new HashMap<>();
        User setter = partnerOf(owner);
        if (setter != null) {
            for (JSONObject rule : setter.rules.values()) {
                if (rule.optString("targetUid").equals(owner.uid)) {
                    out.put(rule.optString("packageName"), rule);
                }
            }
        }
        return out;
    }

    private JSONObject blocks(User u) {
        User p = partnerOf(u);
        return obj("uid", u.uid, "partnerUid", p == null ? "" : p.uid, "incoming", new JSONArray(rulesOn(u).values()),
                "outgoing", new JSONArray(p == null ? new ArrayList<JSONObject>() : rulesOn(p).values()));
    }

    private JSONObject saveRule(Req r) throws Exception {
        User u = r.user();
        requirePremium(r, u);
        User p = pairedPartner(u);
        String pkg = r.str("packageName");
        String mode = r.str("ruleMode").toUpperCase(Locale.ROOT);
        if (pkg.isEmpty()) {
            throw api(400, "package_required", "packageName is required.");
        }
        String key = p.uid + "/" + pkg;
        if (mode.equals("NONE") || !r.body.optBoolean("active", true)) {
            u.rules.remove(key);
        } else if (!RULE_MODES.contains(mode)) {
            throw api(400, "bad_rule", "ruleMode must be BLOCK_NOW, DAILY_LIMIT, SCHEDULE or NONE.");
        } else {
            u.rules.put(key, obj("packageName", pkg, "appName", r.str("appName"), "ruleMode", mode,
                    "dailyLimitMinutes", r.body.optInt("dailyLimitMinutes"),
                    "scheduleStartMinute", r.body.optInt("scheduleStartMinute"),
                    "scheduleEndMinute", r.body.optInt("scheduleEndMinute"), "expiresAt", r.body.optLong("expiresAt"),
                    "updatedAt", now(), "active", true, "ownerUid", u.uid, "targetUid", p.uid));
        }
        return obj("paired", true, "syncedAt", now(), "blocks", blocks(u));
    }

    // ---- premium and packages ----

    /** Premium of u as seen from device; active means not expired, currentDevice that it is on this device. */
    JSONObject premium(User u, String device) {
        long t = now();
        boolean had = u != null && u.premExpires > 0, active = had && u.premExpires > t;
        boolean here = active && u.premDevice.equals(device);
        return obj("active", active, "status", !had ? "none" : active ? "active" : "expired",
                "reason", !had ? "none" : !active ? "expired" : here ? "" : "device_mismatch",
                "packageId", had ? u.premPackage : "", "packageName", had ? u.premName : "",
                "durationDays", had ? u.premDays : 0, "startedAt", had ? u.premStart : 0,
                "expiresAt", had ? u.premExpires : 0, "currentDevice", here, "switchLimit", SWITCH_LIMIT,
                "switchesUsed", had ? u.switches : 0, "canSwitch", active && !here && u.switches < SWITCH_LIMIT);
    }

    private void requirePremium(Req r, User u) throws Exception {
        if (u.premExpires > now() && u.premDevice.equals(r.device)) {
            return;
        }
        Fail f = api(403, "premium_required", u.premExpires > now()
                ? "Premium is active on another device." : "Premium is required for app blocks.");
        f.body.put("premium", premium(u, r.device));
        throw f;
    }

    static JSONArray packages() {
        JSONArray a = new JSONArray();
        for (String[] p : PACKAGES) {
            a.put(packageJson(p));
        }
        return a;
    }

    static JSONObject packageJson(String[] p) {
        return obj("id", p[0], "title", p[1], "description", p[2], "price", Long.parseLong(p[3]), "days", Long.parseLong(p[4]));
    }

    private JSONObject purchase(Req r) throws Exception {
        User u = r.user();
        String[] pkg = null;
        for (String[] p : PACKAGES) {
            if (p[0].equals(r.str("packageId"))) {
                pkg = p;
            }
        }
        if (pkg == null) {
            throw api(404, "package_not_found", "Package was not found.");
        }
        User target = u;
        String account = r.str("targetAccountId").toUpperCase(Locale.ROOT);
        if (!account.isEmpty()) {
            target = byAccountId(account);
            if (target == null) {
                throw api(404, "account_not_found", "No account was found for this HoneyPair ID.");
            }
        } else if (r.body.optBoolean("useConnectedPartner")) {
            target = pairedPartner(u);
        }
        long price = Long.parseLong(pkg[3]);
        if (u.balance < price) {
            Fail f = api(402, "insufficient_coins", "Not enough HoneyCoins.");
            f.body.put("balance", u.balance).put("price", price);
            throw f;
        }
        ledger(u, -price, "purchase", pkg[1] + (target == u ? "" : " for " + target.accountId));
        long t = now(), days = Long.parseLong(pkg[4]);
        // Bought premium stays on one device: the buyer's own, or the receiver's last one.
        if (target.premExpires > t) {
            target.premExpires += days * DAY;
            target.premDays += days;
        } else {
            target.premStart = t;
            target.premExpires = t + days * DAY;
            target.premDays = days;
            target.premDevice = target == u ? r.device : target.device;
            target.switches = 0;
        }
        target.premPackage = pkg[0];
        target.premName = pkg[1];
        return obj("balance", u.balance, "premium", premium(u, r.device), "targetPremium", premium(target, target == u ? r.device : target.device),
                "targetAccountId", target.accountId, "package", packageJson(pkg),
                "message", target == u ? "Premium activated." : "Partner premium activated.");
    }

    private JSONObject switchDevice(Req r) throws Exception {
        User u = r.user();
        if (u.premExpires <= now()) {
            throw api(409, "premium_inactive", "No active premium to move.");
        }
        if (!u.premDevice.equals(r.device)) {
            if (u.switches >= SWITCH_LIMIT) {
                throw api(409, "switch_limit", "Device switch limit reached.");
            }
            u.premDevice = r.device;
            u.switches++;
        }
        return obj("premium", premium(u, r.device), "message", "Premium moved to this device.");
    }

    private JSONObject premiumOverview(Req r) throws Exception {
        User u = r.user();
        User p = partnerOf(u);
        return obj("generatedAt", now(),
                "me", obj("uid", u.uid, "displayName", u.displayName, "premium", premium(u, r.device)),
                "partner", p == null ? null : obj("uid", p.uid, "displayName", u.partnerName.isEmpty() ? p.displayName : u.partnerName,
                        "premium", premium(p, p.device)),
                "packages", packages());
    }

    // ---- coins and earning ----

    private void ledger(User u, long amount, String kind, String title) {
        u.balance += amount;
        if (amount > 0) {
            u.earned += amount;
        } else {
            u.spent -= amount;
        }
        u.ledger.add(obj("id", "L" + (++seq), "amount", amount, "kind", kind, "title", title,
                "balanceAfter", u.balance, "createdAt", now()));
    }

    static JSONArray newestFirst(List<JSONObject> list, int offset, int limit) {
        JSONArray a = new JSONArray();
        for (int i = list.size() - 1 - offset; i >= 0 && a.length() < limit; i--) {
            a.put(list.get(i));
        }
        return a;
    }

    JSONObject checkInState(User u) {
        long today = now() / DAY;
        boolean claimed = u.checkInDay == today;
        return obj("available", !claimed, "claimedToday", claimed, "reward", DAILY_REWARD,
                "lastClaimedAt", u.checkInAt, "nextAvailableAt", claimed ? (today + 1) * DAY : now());
    }

    private JSONObject category(User u, String[] c) {
        int count = 0, done = 0;
        for (String[] t : TASKS) {
            if (t[1].equals(c[0])) {
                count++;
                done += taskJson(u, t).optBoolean("completed") ? 1 : 0;
            }
        }
        return obj("id", c[0], "title", c[1], "subtitle", c[2], "tutorialUrl", url() + "/pages/tutorial/" + c[0],
                "taskCount", count, "completedToday", done);
    }

    private JSONObject taskJson(User u, String[] t) {
        long today = now() / DAY;
        Long day = u.taskDay.get(t[0]);
        boolean done = day != null && day == today;
        long availableAt = done ? (today + 1) * DAY : 0;
        return obj("id", t[0], "categoryId", t[1], "title", t[2], "subtitle", t[3], "taskType", t[4],
                "rewardCoins", Long.parseLong(t[5]), "countdownSeconds", Long.parseLong(t[6]),
                "availabilityStatus", done ? "completed" : "available", "canStart", !done, "completed", done,
                "completedAt", done ? u.taskAt.get(t[0]) : 0, "availableAt", availableAt,
                "retryAfterMs", done ? availableAt - now() : 0, "actionText", done ? "Done today" : "Start task",
                "stateMessage", done ? "Come back tomorrow for this task." : "");
    }

    private String[] task(String id) {
        for (String[] t : TASKS) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        throw api(404, "task_not_found", "Task was not found.");
    }

    private JSONObject earnings(Req r) throws Exception {
        User u = r.user();
        JSONArray cats = new JSONArray();
        for (String[] c : CATEGORIES) {
            cats.put(category(u, c));
        }
        return obj("enabled", true, "balance", u.balance, "earnedTotal", u.earned, "spentTotal", u.spent,
                "premium", premium(u, r.device), "dailyCheckIn", checkInState(u), "categories", cats,
                "packages", packages(), "recentLedger", newestFirst(u.ledger, 0, 10));
    }

    private JSONObject ledgerPage(Req r) throws Exception {
        User u = r.user();
        int offset = Math.max(0, parseInt(r.query.get("offset"), 0));
        int limit = Math.min(50, Math.max(1, parseInt(r.query.get("limit"), 20)));
        JSONArray entries = newestFirst(u.ledger, offset, limit);
        int next = offset + entries.length();
        return obj("entries", entries, "offset", offset, "nextOffset", next, "hasMore", next < u.ledger.size(),
                "total", u.ledger.size());
    }

    private JSONObject checkIn(Req r) throws Exception {
        User u = r.user();
        long today = now() / DAY;
        if (u.checkInDay == today) {
            Fail f = api(409, "already_claimed", "You already checked in today.");
            f.body.put("retryAfterMs", (today + 1) * DAY - now());
            throw f;
        }
        u.checkInDay = today;
        u.checkInAt = now();
        ledger(u, DAILY_REWARD, "daily_check_in", "Daily check-in");
        return obj("balance", u.balance, "premium", premium(u, r.device), "dailyCheckIn", checkInState(u),
                "message", "You got " + DAILY_REWARD + " HoneyCoins.");
    }

    private JSONObject tasks(Req r) throws Exception {
        User u = r.user();
        String id = r.query.getOrDefault("categoryId", "");
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                JSONArray list = new JSONArray();
                for (String[] t : TASKS) {
                    if (t[1].equals(id)) {
                        list.put(taskJson(u, t));
                    }
                }
                return obj("enabled", true, "category", category(u, c), "tasks", list);
            }
        }
        throw api(404, "category_not_found", "Category was not found.");
    }

    private JSONObject startAttempt(Req r) throws Exception {
        User u = r.user();
        String[] t = task(r.str("taskId"));
        JSONObject tj = taskJson(u, t);
        if (tj.getBoolean("completed")) {
            Fail f = api(409, "task_completed", "This task is already done today.");
            f.body.put("retryAfterMs", tj.getLong("retryAfterMs"));
            throw f;
        }
        long start = now(), wait = Long.parseLong(t[6]);
        String id = "A" + (++seq) + randomId("0123456789abcdef", 12);
        JSONObject a = obj("attemptId", id, "taskId", t[0], "categoryId", t[1], "rewardCoins", Long.parseLong(t[5]),
                "countdownSeconds", wait, "startedAt", start, "minVerifyAt", start + wait * 1000,
                "expiresAt", start + ATTEMPT_TTL, "completedAt", 0);
        attempts.put(id, a);
        a.put("uid", u.uid);
        return obj("attempt", a, "task", tj, "openUrl", url() + "/pages/sponsor/" + id, "waitSeconds", wait,
                "canCompleteAt", start + wait * 1000, "expiresAt", start + ATTEMPT_TTL,
                "message", "Stay on the page until the timer ends.");
    }

    private JSONObject completeAttempt(Req r) throws Exception {
        User u = r.user();
        JSONObject a = attempts.get(r.str("attemptId"));
        if (a == null || !a.getString("uid").equals(u.uid)) {
            throw api(404, "attempt_not_found", "Task attempt was not found.");
        }
        long t = now();
        if (a.getLong("completedAt") > 0) {
            throw api(409, "attempt_completed", "This reward was already added.");
        }
        if (t > a.getLong("expiresAt")) {
            throw api(410, "attempt_expired", "This attempt has expired. Start the task again.");
        }
        if (t < a.getLong("minVerifyAt")) {
            long wait = a.getLong("minVerifyAt") - t;
            Fail f = api(409, "too_early", "Please wait " + ((wait + 999) / 1000) + " more seconds.");
            f.body.put("retryAfterMs", wait);
            throw f;
        }
        String[] task = task(a.getString("taskId"));
        if (taskJson(u, task).getBoolean("completed")) {
            throw api(409, "task_completed", "This task is already done today.");
        }
        a.put("completedAt", t);
        u.taskDay.put(task[0], t / DAY);
        u.taskAt.put(task[0], t);
        ledger(u, Long.parseLong(task[5]), "task", task[2]);
        return obj("balance", u.balance, "message", "You earned " + task[5] + " HoneyCoins.", "attempt", a);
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

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String normEmail(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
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

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    static String bearer(String header) {
        String t = header == null ? "" : header.trim().replaceFirst("^(?i)bearer\\s+", "");
        return t.isEmpty() ? null : t;
    }
}
