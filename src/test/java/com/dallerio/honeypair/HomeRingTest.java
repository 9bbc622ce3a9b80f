package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import unnamed.BackendApi;
import unnamed.PrefsHelper;
import unnamed.SocketPresence;

/** Ring and nudge from the Home tab, and ring from More: Ana's Home, Ben's phone on the socket channel. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeRingTest {
    static StubServer server;
    String tokenB;
    SocketPresence ben;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StartApp.trustForSockets(server);
        PresenceTest.server = server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Ben is online on the channel; Ana, paired with him, is the signed-in account. */
    @Before
    public void pair() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        tokenB = PresenceTest.signIn("ben" + System.nanoTime() + "@example.org");
        String uidB = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ben = new SocketPresence(context, server.url());
        ben.setActive(true);
        PresenceTest.await(() -> ben.connected);
        // Ana signs in with Google: the Home tab's requests need a verified account.
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.resultFor("ana" + System.nanoTime() + "@example.org", "Ana", ""))
                .addOnSuccessListener(account -> FirebaseAuth.getInstance()
                        .signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null)));
        PresenceTest.await(() -> FirebaseAuth.getInstance().getCurrentUser() != null
                && !FirebaseAuth.getInstance().getCurrentUser().getUid().equals(uidB));
        String[] token = new String[1];
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(r -> token[0] = r.getToken());
        PresenceTest.await(() -> token[0] != null);
        String tokenA = token[0];
        PresenceTest.connect(tokenA, uidB);
        PresenceTest.connect(tokenB, FirebaseAuth.getInstance().getCurrentUser().getUid());
        PrefsHelper.savePartner(context, uidB, "Ben");
    }

    @After
    public void signOut() {
        ben.setActive(false);
        FirebaseAuth.getInstance().signOut();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View inDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void ringFromHomeRingsThePartnerWithTheChosenToneAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs(app).edit().putString("ring_tone_id", "urgent_pulse").apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.homeQuickRing).performClick();
        inDialog("Play ring").performClick();
        PresenceTest.await(() -> inDialog("Ringing...") != null && shadowOf(app).peekNextStartedService() != null);
        Intent ring = shadowOf(app).getNextStartedService();
        assertEquals("com.dallerio.honeypair.action.START_PARTNER_RING", ring.getAction());
        assertEquals("urgent_pulse", ring.getStringExtra("tone_id"));
        inDialog("Stop ringing").performClick();
        PresenceTest.await(() -> "Ring stopped.".equals(ShadowToast.getTextOfLatestToast()));
        // Ben's phone is told to stop ringing.
        PresenceTest.await(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("com.dallerio.honeypair.action.STOP_PARTNER_RING", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void ringFromMoreRingsThePartnerAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabs[3].performClick();
        PresenceTest.await(() -> find(home.getWindow().getDecorView(), "Ring Partner") != null);
        View row = find(home.getWindow().getDecorView(), "Ring Partner");
        (row.hasOnClickListeners() ? row : (View) row.getParent()).performClick();
        PresenceTest.await(() -> ShadowDialog.getLatestDialog() != null && inDialog("Play ring") != null);
        inDialog("Play ring").performClick();
        PresenceTest.await(() -> inDialog("Ringing...") != null && shadowOf(app).peekNextStartedService() != null);
        assertEquals("com.dallerio.honeypair.action.START_PARTNER_RING", shadowOf(app).getNextStartedService().getAction());
        inDialog("Stop ringing").performClick();
        PresenceTest.await(() -> inDialog("Ring stopped.") != null && shadowOf(app).peekNextStartedService() != null);
        assertEquals("com.dallerio.honeypair.action.STOP_PARTNER_RING", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void nudgeFromHomeReachesThePartnersInbox() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.homeQuickNudge).performClick();
        PresenceTest.await(() -> "Nudge sent.".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject inbox = (JSONObject) new BackendApi(home).send("/api/notifications", "GET", tokenB, null, json -> json).value;
        assertEquals("poke", inbox.getJSONArray("notifications").getJSONObject(0).getString("type"));
        assertTrue(inbox.getJSONArray("notifications").getJSONObject(0).getString("title").endsWith("nudged you"));
    }
}
