package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import android.app.job.JobScheduler;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.RealtimeDatabase;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowUsageStatsManager;

import stub.StubServer;
import unnamed.AppPreferences;
import unnamed.BackendApi;
import unnamed.HoneyPairHelper;
import unnamed.PresenceMonitorStarter;
import unnamed.PresenceSnapshot;
import unnamed.SocketPresence;

/** Live presence: two accounts on one server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PresenceTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StartApp.trustForSockets(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs a new account in and returns its ID token. */
    static String signIn(String email) throws Exception {
        StartApp.pointAppAt(server);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Object[] done = new Object[1];
        auth.createUserWithEmailAndPassword(email, "secret1").addOnCompleteListener(t -> done[0] = t);
        await(() -> done[0] != null);
        Object[] token = new Object[1];
        auth.getCurrentUser().getIdToken(false).addOnSuccessListener(r -> token[0] = r.getToken());
        await(() -> token[0] != null);
        return (String) token[0];
    }

    static void connect(String token, String partnerUid) {
        assertTrue(new BackendApi(RuntimeEnvironment.getApplication()).connectPartner(token, "", partnerUid, "").success);
    }

    @Test
    public void partnerSeesPresenceChangeLive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String tokenA = signIn("ana" + System.nanoTime() + "@example.org");
        String uidA = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SocketPresence ana = new SocketPresence(context, server.url());
        ana.setActive(true);
        await(() -> ana.connected);
        String tokenB = signIn("ben" + System.nanoTime() + "@example.org");
        String uidB = FirebaseAuth.getInstance().getCurrentUser().getUid();
        connect(tokenA, uidB);
        connect(tokenB, uidA);
        List<PresenceStatus> seen = new ArrayList<>();
        SocketPresence ben = new SocketPresence(context, server.url());
        ben.setCallbacks(s -> seen.add((PresenceStatus) s), e -> null);
        await(() -> ben.partnerReady);
        ana.publish(new PresenceSnapshot(true, true, "Notes", "com.notes", 80, false, 0L, 1L, 1L), null);
        await(() -> !seen.isEmpty() && "Notes".equals(seen.get(seen.size() - 1).getAppName()));
        ana.publish(new PresenceSnapshot(true, false, "", "", 79, true, 0L, 1L, 2L), null);
        await(() -> !seen.get(seen.size() - 1).getScreenOn());
        assertEquals(79, seen.get(seen.size() - 1).getBatteryPercent());
        ana.setActive(false);
        await(() -> !seen.get(seen.size() - 1).getOnline());
        ben.setActive(false);
    }

    @Test
    public void publishWhileNotConnectedStillRunsItsCallback() {
        boolean[] done = new boolean[1];
        new SocketPresence(RuntimeEnvironment.getApplication(), server.url()).publish(
                new PresenceSnapshot(true, true, "Notes", "com.notes", 80, false, 0L, 1L, 1L), () -> done[0] = true);
        assertTrue(done[0]);
    }

    @Test
    public void monitorPublishesOwnPresence() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String emailA = "mia" + System.nanoTime() + "@example.org";
        String tokenA = signIn(emailA);
        String uidA = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String tokenB = signIn("leo" + System.nanoTime() + "@example.org");
        connect(tokenA, FirebaseAuth.getInstance().getCurrentUser().getUid());
        connect(tokenB, uidA);
        List<PresenceStatus> seen = new ArrayList<>();
        SocketPresence leo = new SocketPresence(context, server.url());
        leo.setCallbacks(s -> seen.add((PresenceStatus) s), e -> null);
        await(() -> leo.partnerReady);
        // Mia's phone: usage access on, this app in front; her monitor starts.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(emailA, "secret1");
        await(() -> uidA.equals(FirebaseAuth.getInstance().getCurrentUser().getUid()));
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(context.getSystemService(UsageStatsManager.class)).addEvent(context.getPackageName(),
                System.currentTimeMillis() - 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        PresenceMonitorStarter.start(context);
        Intent started = shadowOf((Application) context).getNextStartedService();
        PresenceMonitorService monitor = Robolectric.buildService(PresenceMonitorService.class, started).create().get();
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getWriteSeq() >= 1);
        assertEquals(uidA, seen.get(seen.size() - 1).getUid());
        assertEquals("HoneyPair", seen.get(seen.size() - 1).getAppName());
        // The heartbeat publishes again 12 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PresenceMonitorService.HEARTBEAT_MS));
        await(() -> seen.get(seen.size() - 1).getWriteSeq() >= 2);
        monitor.onDestroy();
        leo.setActive(false);
    }

    /** Without a socket URL the monitor publishes through the Realtime Database once it connects. */
    @Test
    @SuppressWarnings("unchecked")
    public void monitorPublishesThroughTheDatabaseWithoutSocketUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn("ada" + System.nanoTime() + "@example.org");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        AppPreferences.storeSocketUrl(context, "");
        RealtimeDatabase.getInstance().goOffline();
        PresenceMonitorService monitor = Robolectric.buildService(PresenceMonitorService.class).create().get();
        RealtimeDatabase.getInstance().goOnline();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> users = (Map<String, Object>) RealtimeDatabase.getInstance().root.get("users");
        Map<String, Object> presence = (Map<String, Object>) ((Map<String, Object>) users.get(uid)).get("presence");
        assertEquals(true, presence.get("online"));
        monitor.onDestroy();
    }

    /** With the app in the background, the keep-alive broadcast queues the heartbeat job; screen off cancels it. */
    @Test
    @Config(application = HoneyPairApp.class)
    public void keepAliveRunsBackgroundHeartbeat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String emailA = "zoe" + System.nanoTime() + "@example.org";
        String tokenA = signIn(emailA);
        String uidA = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String tokenB = signIn("max" + System.nanoTime() + "@example.org");
        connect(tokenA, FirebaseAuth.getInstance().getCurrentUser().getUid());
        connect(tokenB, uidA);
        List<PresenceStatus> seen = new ArrayList<>();
        SocketPresence max = new SocketPresence(context, server.url());
        max.setCallbacks(s -> seen.add((PresenceStatus) s), e -> null);
        await(() -> max.partnerReady);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(emailA, "secret1");
        await(() -> uidA.equals(FirebaseAuth.getInstance().getCurrentUser().getUid()));
        long now = System.currentTimeMillis();
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(context.getPackageName())
                        .setFirstTimeStamp(now - 60000).setLastTimeStamp(now - 1000).build());
        // The app is in the background: no activity left open by earlier tests, no monitor running.
        HoneyPairApp.startedActivities.set(0);
        HoneyPairApp.resumedActivities.set(0);
        PresenceMonitorService.isRunning = false;
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        assertEquals(PresenceHeartbeatJob.class.getName(), jobs.getPendingJob(HoneyPairHelper.HEARTBEAT_JOB_ID).getService().getClassName());
        // The job's beat publishes and queues the next one.
        jobs.cancel(HoneyPairHelper.HEARTBEAT_JOB_ID);
        Thread beat = new Thread(() -> PresenceHeartbeatJob.beat(context, true));
        beat.start();
        await(() -> !seen.isEmpty() && uidA.equals(seen.get(seen.size() - 1).getUid()));
        beat.join();
        assertEquals(PresenceMonitorService.HEARTBEAT_MS, jobs.getPendingJob(HoneyPairHelper.HEARTBEAT_JOB_ID).getMinLatencyMillis());
        shadowOf(context.getSystemService(PowerManager.class)).turnScreenOn(false);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, jobs.getPendingJob(HoneyPairHelper.HEARTBEAT_JOB_ID));
        max.setActive(false);
    }
}
