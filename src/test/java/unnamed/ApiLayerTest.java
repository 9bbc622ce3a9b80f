package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stub.StubServer;

/** BackendApi's calls and failure path against the server stand-in, and the mapper kinds that hold rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApiLayerTest {
    static StubServer server;
    static int users;
    Context context;
    BackendApi api;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        context = RuntimeEnvironment.getApplication();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslSocketFactory());
        AppPreferences.storeSocketUrl(context, server.url());
        api = new BackendApi(context);
    }

    /** A new account's ID token, through the identity endpoint the auth stand-in uses. */
    String newToken() throws Exception {
        JSONObject body = new JSONObject().put("email", "api" + (++users) + System.nanoTime() % 100000 + "@example.org")
                .put("password", "secret1");
        return (String) api.send("/identity/signUp", "POST", null, body, j -> ((JSONObject) j).optString("idToken")).value;
    }

    @Test
    public void failuresComeBackAsResultsWithCodePremiumAndWait() throws Exception {
        String token = newToken();
        Result2 blocks = api.send("/api/apps/blocks", "GET", token, null, new ResponseMapper2(15));
        assertFalse(blocks.success);
        assertEquals("premium_required", blocks.code);
        assertEquals("Premium is required for app blocks.", blocks.message);
        assertEquals("none", blocks.premium.status);

        Result2 sent = api.send("/api/auth/email-verification/send", "POST", token, new JSONObject(), BackendApi.codeSent(24));
        assertEquals(60_000L, ((VerificationState) sent.value).cooldownMs);
        Result2 again = api.send("/api/auth/email-verification/send", "POST", token, new JSONObject(), BackendApi.codeSent(24));
        assertEquals("cooldown", again.code);
        assertTrue(again.retryAfterMs > 0 && again.retryAfterMs <= 60_000L);

        Result2 ring = api.startRing(token, "classic_bell");
        assertEquals("not_paired", ring.code);
        Result2 buy = api.purchasePackage(token, "weekly", "", false);
        assertEquals("Not enough HoneyCoins.", buy.message);

        AppPreferences.storeSocketUrl(context, "https://localhost:1");
        Result2 dead = new BackendApi(context).fetchPartner(token);
        assertFalse(dead.success);
        assertNull(dead.value);
        assertTrue(dead.message, dead.message.startsWith("Network error."));
    }

    @Test
    public void partnersPairThenRingAndNudge() throws Exception {
        String a = newToken(), b = newToken();
        UserProfile me = (UserProfile) api.fetchPartner(a).value;
        UserProfile other = (UserProfile) api.fetchPartner(b).value;
        api.connectPartner(a, "Ann", other.accountId, "Bo");
        UserProfile paired = (UserProfile) api.connectPartner(b, "Bob", me.uid, "").value;
        assertEquals(me.uid, paired.partnerUid);

        RingResult ring = (RingResult) api.startRing(a, "classic_bell").value;
        assertTrue(ring.started);
        assertTrue(((RingResult) api.stopRing(a, ring.targetId).value).started);
        assertEquals("Thinking of you.", ((NotificationResult) api.sendPoke(b, "").value).message);
        ConnectionCheckResult check = (ConnectionCheckResult) api.checkConnection(a).value;
        assertTrue(check.pairing.connected);
    }

    @Test
    public void mapperRules() throws Exception {
        JSONObject tasks = new JSONObject("{\"tasks\":[{\"id\":\"learn-1\",\"title\":\" \"}]}");
        TaskUpdate task = ((TaskCategory) new ResponseMapper(api, 12).invoke(tasks)).tasks.get(0);
        assertEquals("learn-1", task.taskId);
        assertEquals("Task", task.title);
        assertTrue(task.available);

        // Top-level fields win; the attempt's fields fill in.
        JSONObject attempt = new JSONObject("{\"canCompleteAt\":5,\"attempt\":{\"countdownSeconds\":15,\"minVerifyAt\":9,\"expiresAt\":7}}");
        AttemptWindow window = (AttemptWindow) new ResponseMapper2(26).invoke(attempt);
        assertEquals(15, window.waitSeconds);
        assertEquals(5, window.canCompleteAt);
        assertEquals(7, window.expiresAt);

        assertTrue(((PackageList) new ResponseMapper2(28).invoke(new JSONObject())).partnerEnabled);
        SocketNotifyResult relayed = (SocketNotifyResult) new ResponseMapper2(17).invoke(new JSONObject());
        assertFalse(relayed.delivered || relayed.notificationSent);
        assertNull(((PackageSnapshot) new ResponseMapper2(7).invoke(new JSONObject())).partnerAccount);
    }
}
