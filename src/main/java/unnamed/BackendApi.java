package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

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

    public Result2 request(String path, String method, String token, JSONObject body, Function parser) {
        return send(path, method, token, body, parser);
    }

    /** A blank token sends no Authorization header; a null body sends no body. */
    public Result2 send(String path, String method, String token, JSONObject body, Function parser) {
        // The API lives on the same host as the socket channel.
        String base = AppServer.getSocketUrl(context).replaceFirst("^wss://", "https://");
        if (base.isEmpty()) {
            return new Result2(false, null, "The HoneyPair server address is not configured.", "", null, 0L, 0);
        }
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "application/json");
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

    /** The profile of a /api/me reply (under "profile", or the object itself). */
    public static UserProfile parseProfile(JSONObject root) {
        JSONObject p = root.optJSONObject("profile") != null ? root.optJSONObject("profile") : root;
        return new UserProfile(p.optString("uid"), p.optString("accountId"), p.optString("displayName"), p.optString("email"),
                p.optString("photoUrl"), p.optString("partnerUid"), p.optString("partnerName"));
    }

    /** A code's state: e-mail, expiry, verification time, verified flag and resend cooldown. */
    public static Object parseVerification(Object root) {
        JSONObject json = (JSONObject) root;
        return new VerificationState(StringUtils.trim(json.optString("email")).toString(), json.optLong("expiresAt"),
                json.optLong("verifiedAt"), json.optBoolean("verified"), json.optLong("cooldownMs"));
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
}
