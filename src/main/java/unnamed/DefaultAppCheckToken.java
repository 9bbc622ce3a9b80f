package unnamed;

import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored App Check token with when it was received and how long it lasts (ms). A default token
 * is kept as JSON; an unknown one as the raw token, whose JWT claims give its times.
 */
public final class DefaultAppCheckToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public DefaultAppCheckToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    /** Reads the JSON that RunnableTask tag 16 writes; null when it can't be read. */
    public static DefaultAppCheckToken ofDefault(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new DefaultAppCheckToken(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            Log.e("DefaultAppCheckToken", "Could not deserialize token: " + e.getMessage());
            return null;
        }
    }

    /** Takes the times from the JWT's iat and exp claims (seconds); null when they can't be read. */
    public static DefaultAppCheckToken ofUnknown(String rawToken) {
        String[] parts = rawToken.split("\\.");
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));
            long issuedAt = claims.getLong("iat");
            return new DefaultAppCheckToken(rawToken, issuedAt * 1000L, (claims.getLong("exp") - issuedAt) * 1000L);
        } catch (Exception e) {
            Log.e("DefaultAppCheckToken", "Could not read token claims: " + e.getMessage());
            return null;
        }
    }
}
