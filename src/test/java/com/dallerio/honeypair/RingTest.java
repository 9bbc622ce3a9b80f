package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.stream.Collectors;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToneGenerator;

import stub.StubServer;
import unnamed.BackendApi;
import unnamed.Result2;
import unnamed.RingResult;
import unnamed.SocketPresence;

/** Ringing the partner's phone: two paired accounts on one server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RingTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StartApp.trustForSockets(server);
        PresenceTest.server = server;
    }

    @AfterClass
    public static void stopServer() {
        FirebaseAuth.getInstance().signOut();
        server.stop();
    }

    static List<Intent> broadcasts(String action) {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    /** Waits until the ring:start event has asked for the ring service, and runs it. */
    static PartnerRingService ringService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PresenceTest.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.dallerio.honeypair.action.START_PARTNER_RING", start.getAction());
        return Robolectric.buildService(PartnerRingService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void partnerPhoneRingsWithTheCallersToneAndEitherSideStopsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String tokenA = PresenceTest.signIn("ana" + System.nanoTime() + "@example.org");
        String uidA = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SocketPresence ana = new SocketPresence(context, server.url());
        ana.setActive(true);
        PresenceTest.await(() -> ana.connected);
        // Ben's phone is the one rung: his is the current account.
        String tokenB = PresenceTest.signIn("ben" + System.nanoTime() + "@example.org");
        String uidB = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("Connect your partner first.", new BackendApi(context).startRing(tokenA, "gentle_bell").message);
        PresenceTest.connect(tokenA, uidB);
        PresenceTest.connect(tokenB, uidA);
        SocketPresence ben = new SocketPresence(context, server.url());
        ben.setActive(true);
        PresenceTest.await(() -> ben.connected);

        Result2 sent = new BackendApi(context).startRing(tokenA, "gentle_bell");
        RingResult ring = (RingResult) sent.value;
        assertTrue(sent.success && ring.started);
        PartnerRingService service = ringService();
        assertTrue(service.ringing.get());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("partner_ring", shown.getChannelId());
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("partner_ring"));
        // The ring plays the caller's tone (gentle_bell: TONE_PROP_ACK steps) and the caller hears it sounds.
        PresenceTest.await(() -> ShadowToneGenerator.getPlayedTones().stream().anyMatch(t -> t.type() == 25));
        PresenceTest.await(() -> broadcasts("com.dallerio.honeypair.action.PARTNER_RING_STARTED").size() == 1);

        // Ben taps the notification: his phone stops and says so, and Ana's phone learns of it.
        service.onStartCommand(shadowOf(shown.contentIntent).getSavedIntent(), 0, 2);
        assertFalse(service.ringing.get());
        assertTrue(shadowOf(service).isStoppedBySelf());
        PresenceTest.await(() -> broadcasts("com.dallerio.honeypair.action.PARTNER_RING_STOPPED").size() == 2);
        assertEquals("notification_stop", broadcasts("com.dallerio.honeypair.action.PARTNER_RING_STOPPED").get(1).getStringExtra("stop_reason"));

        // Ana rings again and stops it herself: Ben's phone gets the stop.
        ring = (RingResult) new BackendApi(context).startRing(tokenA, "gentle_bell").value;
        PartnerRingService again = ringService();
        assertTrue(again.ringing.get());
        // A ring long expired arriving meanwhile is dropped and leaves this one sounding and stoppable.
        again.onStartCommand(new Intent("com.dallerio.honeypair.action.START_PARTNER_RING").putExtra("ring_id", "old")
                .putExtra("expires_at", System.currentTimeMillis() - 120_000L), 0, 3);
        assertFalse(shadowOf(again).isStoppedBySelf());
        assertEquals(again.ringId, shadowOf(shadowOf(again).getLastForegroundNotification().contentIntent).getSavedIntent().getStringExtra("ring_id"));
        assertTrue(new BackendApi(context).stopRing(tokenA, ring.targetId).success);
        PresenceTest.await(() -> shadowOf((Application) context).peekNextStartedService() != null);
        again.onStartCommand(shadowOf((Application) context).getNextStartedService(), 0, 4);
        assertFalse(again.ringing.get());
        assertTrue(shadowOf(again).isForegroundStopped());
        ana.setActive(false);
        ben.setActive(false);
    }
}
