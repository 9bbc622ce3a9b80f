package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app server's REST API. One blocking request core (send, also called request) for worker
 * threads; it never throws: every failure comes back as a failed Result2.
 */
public final class BackendApi {
    public final Context context;

    public BackendApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public Result2 request(String path, String method, String token, JSONObject body, Function1 parser) {
        return send(path, method, token, body, parser);
    }

    /** A blank token sends no Authorization header; a null body sends no body. */
    public Result2 send(String path, String method, String token, JSONObject body, Function1 parser) {
        // The API lives on the same host as the socket channel.
        String base = AppUtils.getSocketUrl(context).replaceFirst("^wss://", "https://");
        if (base.isEmpty()) {
            return new Result2(false, null, "The HoneyPair server address is not configured.", "", null, 0L, 0);
        }
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "application/json");
            // Premium belongs to one device: the server tells this one by its Android id.
            connection.setRequestProperty("X-Device-Id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The ring dispatchers (ScheduleTask 1, PartnerTask 4) hand the signed-in uid that
            // AuthTokenUtils.fetchIdToken gives; the server reads that user's ID token.
            if (token != null && token.equals(AuthTokenUtils.getCurrentUid())) {
                token = AllowedSet.idToken();
            }
            if (!StringUtils.isBlank(token)) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(bytes);
                }
            }
            String text = bytes.toString("UTF-8").trim();
            JSONObject json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (status >= 200 && status < 300) {
                return new Result2(true, parser.invoke(json), json.optString("message"), "", null, 0L, 0);
            }
            String message = json.optString("message", json.optString("error"));
            if (StringUtils.isBlank(message)) {
                message = "Backend API failed (HTTP " + status + ")";
            }
            // A wait is given in the body, or in seconds by a Retry-After header.
            long retryAfterMs = json.optLong("retryAfterMs", connection.getHeaderFieldInt("Retry-After", 0) * 1000L);
            return new Result2(false, null, message, json.optString("code"), parsePremium(json.optJSONObject("premium")), retryAfterMs, 0);
        } catch (Exception e) {
            return new Result2(false, null, "Network error. Could not reach the HoneyPair server (" + e.getMessage() + ").", "", null, 0L, 0);
        }
    }

    /** Pairs with the partner whose code (uid or HoneyPair ID) is given; the reply is the own profile. */
    public Result2 connectPartner(String token, String displayName, String partnerUid, String partnerName) {
        return send("/api/partner/connect", "POST", token, json("displayName", displayName, "partnerUid", partnerUid,
                "partnerName", partnerName), new ResponseMapper(this, 3));
    }

    /** The own profile with the partner link. */
    public Result2 fetchPartner(String token) {
        return send("/api/me", "GET", token, null, new ResponseMapper(this, 3));
    }

    /** Rings the partner's phone with the chosen tone; RingResult.started once the server accepted it. */
    public Result2 startRing(String token, String toneId) {
        return send("/api/partner/ring", "POST", token, json("toneId", toneId), new ResponseMapper2(16));
    }

    public Result2 fetch(String token, String toneId) {
        return startRing(token, toneId);
    }

    /** Stops the caller's ring. */
    public Result2 stopRing(String token, String ringId) {
        return send("/api/partner/ring/stop", "POST", token, json("ringId", ringId), new ResponseMapper2(11));
    }

    /** Tells the server the partner ring is sounding on this (the rung) phone. */
    public Result2 ringStarted(String token, String ringId) {
        return send("/api/partner/ring/started", "POST", token, json("ringId", ringId), new ResponseMapper2(8));
    }

    /** Nudges the partner; a blank message leaves the server's default text. */
    public Result2 sendPoke(String token, String message) {
        return send("/api/partner/poke", "POST", token, json("message", message), new ResponseMapper2(21));
    }

    public Result2 checkConnection(String token) {
        return send("/api/connection/check", "GET", token, null, BackendApi::parseConnectionCheck);
    }

    /** Buys a package for another account (by HoneyPair ID) or, with useConnectedPartner, for the partner. */
    public Result2 purchasePackage(String token, String packageId, String targetAccountId, boolean useConnectedPartner) {
        return send("/api/packages/purchase", "POST", token, json("packageId", packageId, "targetAccountId", targetAccountId,
                "useConnectedPartner", useConnectedPartner), new ResponseMapper2(23));
    }

    /** A JSON body from key, value pairs; null values are left out. */
    static JSONObject json(Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.putOpt((String) pairs[i], pairs[i + 1]);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    /**
     * ResponseMapper2's code-state kinds (13 request reset code, 24 send verification code) plus the
     * resend cooldown the server gives with them.
     */
    public static Function1 codeSent(int kind) {
        return reply -> {
            VerificationState state = (VerificationState) new ResponseMapper2(kind).invoke(reply);
            return new VerificationState(state.email, state.expiresAt, state.verifiedAt, state.verified,
                    ((JSONObject) reply).optLong("cooldownMs"));
        };
    }

    /** The profile of a /api/me reply (under "profile", or the object itself). */
    public static UserProfile parseProfile(JSONObject root) {
        JSONObject p = root.optJSONObject("profile") != null ? root.optJSONObject("profile") : root;
        return new UserProfile(p.optString("uid"), p.optString("accountId"), p.optString("displayName"), p.optString("email"),
                p.optString("photoUrl"), p.optString("partnerUid"), p.optString("partnerName"));
    }

    public static PremiumState parsePremium(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new PremiumState(json.optBoolean("active"), json.optString("status"), json.optString("reason"),
                json.optString("packageId"), json.optString("packageName"), json.optLong("durationDays"),
                json.optLong("startedAt"), json.optLong("expiresAt"), json.optBoolean("currentDevice"),
                json.optInt("switchLimit"), json.optInt("switchesUsed"), json.optBoolean("canSwitch"));
    }

    /** An empty state when the reply has no blocks. */
    public static AppBlocksState parseBlockSnapshot(JSONObject json) {
        if (json == null) {
            return new AppBlocksState();
        }
        return new AppBlocksState(json.optString("uid"), json.optString("partnerUid"), parseRules(json.optJSONArray("incoming")),
                parseRules(json.optJSONArray("outgoing")));
    }

    static List parseRules(JSONArray array) {
        List rules = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject r = array.optJSONObject(i);
            if (r != null) {
                rules.add(new AppBlockRule(r.optInt("dailyLimitMinutes"), r.optInt("scheduleStartMinute", -1),
                        r.optInt("scheduleEndMinute", -1), r.optLong("expiresAt"), r.optLong("updatedAt"), r.optString("packageName"),
                        r.optString("appName"), r.optString("ruleMode"), r.optBoolean("active")));
            }
        }
        return rules;
    }

    /** The apps of a usage reply; entries without a package name are skipped. */
    public static List parseAppEntries(JSONArray array) {
        List apps = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject a = array.optJSONObject(i);
            if (a != null && !StringUtils.isBlank(a.optString("packageName"))) {
                apps.add(new AccountInfo(a.optString("packageName"), a.optString("appName"), a.optString("iconUrl"),
                        a.optLong("usageMillis"), a.optLong("lastUsedAt"), a.optLong("updatedAt"), a.optBoolean("blocked"),
                        a.optString("ruleType", "NONE"), a.optInt("dailyLimitMinutes"), a.optInt("scheduleStart"),
                        a.optInt("scheduleEnd"), a.optLong("blockUntil")));
            }
        }
        return apps;
    }

    public static RewardStatus parseRewardStatus(JSONObject json) {
        if (json == null) {
            return new RewardStatus();
        }
        return new RewardStatus(json.optBoolean("available"), json.optBoolean("claimedToday"), json.optDouble("reward", 0.0),
                json.optLong("lastClaimedAt"), json.optLong("nextAvailableAt"));
    }

    public static PremiumPackage parsePackage(JSONObject json) {
        return new PremiumPackage(json.optString("id"), json.optString("title"), json.optString("description"),
                json.optLong("price"), json.optLong("days"));
    }

    public static List parsePackages(JSONArray array) {
        List packages = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.optJSONObject(i);
            if (p != null) {
                packages.add(parsePackage(p));
            }
        }
        return packages;
    }

    public static List parseCoinLedger(JSONArray array) {
        List entries = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject e = array.optJSONObject(i);
            if (e != null) {
                entries.add(new CoinLedgerEntry(e.optString("id"), e.optDouble("amount", 0.0), e.optString("kind"),
                        e.optString("title"), e.optDouble("balanceAfter", 0.0), e.optLong("createdAt")));
            }
        }
        return entries;
    }

    public static TaskGroup parseTaskGroup(JSONObject json) {
        return new TaskGroup(json.optString("id"), json.optString("title"), json.optString("subtitle"), json.optString("tutorialUrl"));
    }

    /** One side of the premium overview; label names it when the reply has no such account. */
    public static PartnerAccount parsePartnerAccount(String label, JSONObject json) {
        if (json == null) {
            return new PartnerAccount(label, new PremiumState());
        }
        PremiumState premium = parsePremium(json.optJSONObject("premium"));
        return new PartnerAccount(json.optString("displayName", label), premium == null ? new PremiumState() : premium);
    }

    public static ConnectionCheckResult parseConnectionCheck(Object reply) {
        JSONObject json = (JSONObject) reply;
        JSONObject pairing = json.optJSONObject("pairing") != null ? json.optJSONObject("pairing") : new JSONObject();
        JSONObject partner = json.optJSONObject("partnerUser");
        return new ConnectionCheckResult(new ConnectionPairing(pairing.optBoolean("connected"), pairing.optString("partnerUid"),
                pairing.optBoolean("partnerOnline"), pairing.optLong("lastSeenAt")), parseCheckUser(json.optJSONObject("me")),
                partner == null ? null : parseCheckUser(partner));
    }

    static ConnectionCheckUser parseCheckUser(JSONObject json) {
        JSONObject u = json == null ? new JSONObject() : json;
        return new ConnectionCheckUser(u.optBoolean("usageAccess"), u.optBoolean("overlay"), u.optBoolean("callDetection"),
                u.optBoolean("battery"), u.optBoolean("autoStart"), u.optLong("updatedAt"));
    }
}
