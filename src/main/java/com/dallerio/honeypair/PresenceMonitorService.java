/*
 * Foreground monitor that publishes this phone's presence: online, screen on, the app in front
 * (from usage stats), battery level and charging. It publishes at start and then every 12 s over
 * the Socket.IO presence channel of the stored socket URL.
 */
package com.dallerio.honeypair;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import unnamed.PrefsHelper;
import unnamed.PresenceRepo;
import unnamed.AppUtils;
import unnamed.PresenceSnapshot;
import unnamed.SocketPresence;
import unnamed.UsageAccessChecks;

public final class PresenceMonitorService extends Service {
    public static volatile boolean isRunning;
    public static final long HEARTBEAT_MS = 12000L;
    public static final String ACTION_REFRESH = "com.dallerio.honeypair.REFRESH_PRESENCE";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable heartbeat = this::publishNow;
    public SocketPresence presence;
    // Without a socket URL the presence goes through the Realtime Database (REST while it is down).
    public PresenceRepo repo;
    // Snapshots of one run share an epoch and count up, so the partner can drop stale ones.
    public long writeEpoch;
    public long writeSeq;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        writeEpoch = System.currentTimeMillis();
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("presence_monitor", "Status sharing", NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(4118, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(4118, notification);
        }
        String url = AppUtils.getSocketUrl(this);
        if (!url.isEmpty()) {
            presence = new SocketPresence(this, url);
            presence.setActive(true);
        } else {
            repo = new PresenceRepo(this);
            repo.start(PrefsHelper.getPartnerId(this));
        }
        publishNow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A settings change (MoreFragment.notifyBatteryChanged) asks for a publish and the notification now.
        if (intent != null && ACTION_REFRESH.equals(intent.getAction())) {
            publishNow();
            getSystemService(NotificationManager.class).notify(4118, notification());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        handler.removeCallbacks(heartbeat);
        if (presence != null) {
            presence.setActive(false);
        }
        if (repo != null) {
            repo.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Publishes a fresh snapshot (sent once the socket connects) and schedules the next one. */
    public void publishNow() {
        handler.removeCallbacks(heartbeat);
        if (presence != null) {
            presence.publish(collect(), null);
        } else if (repo != null) {
            repo.publish(collect());
        }
        handler.postDelayed(heartbeat, HEARTBEAT_MS);
    }

    /** The status notification; with "Show battery on notification" on, it shows this phone's battery. */
    public Notification notification() {
        Notification.Builder builder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "presence_monitor") : new Notification.Builder(this)).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("HoneyPair is sharing your status").setOngoing(true);
        if (PrefsHelper.prefs(this).getBoolean("show_battery_on_notification", false)) {
            PresenceSnapshot snapshot = collect(this, writeEpoch, writeSeq);
            builder.setContentText("Battery " + snapshot.getBatteryPercent() + "%" + (snapshot.getBatteryCharging() ? ", charging" : ""));
        }
        return builder.build();
    }

    public PresenceSnapshot collect() {
        return collect(this, writeEpoch, ++writeSeq);
    }

    /** This phone's state now (also for the background heartbeat): screen, battery, the app in front. */
    public static PresenceSnapshot collect(Context context, long writeEpoch, long writeSeq) {
        long now = System.currentTimeMillis();
        PresenceSnapshot snapshot = new PresenceSnapshot();
        snapshot.setScreenOn(context.getSystemService(PowerManager.class).isInteractive());
        snapshot.setLastSeenAt(now);
        snapshot.setWriteEpoch(writeEpoch);
        snapshot.setWriteSeq(writeSeq);
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            snapshot.setBatteryPercent(scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale : -1);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            snapshot.setBatteryCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        }
        String current = UsageAccessChecks.hasUsageAccess(context) ? foregroundPackage(context, now) : null;
        if (current != null) {
            snapshot.setAppPackage(current);
            try {
                PackageManager pm = context.getPackageManager();
                snapshot.setAppName(pm.getApplicationLabel(pm.getApplicationInfo(current, 0)).toString());
            } catch (PackageManager.NameNotFoundException e) {
                snapshot.setAppName(current);
            }
        }
        return snapshot;
    }

    /** The package of the last activity moved to the front in the past hour, or null. */
    public static String foregroundPackage(Context context, long now) {
        UsageEvents events = context.getSystemService(UsageStatsManager.class).queryEvents(now - 3600000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String last = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                last = event.getPackageName();
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED && event.getPackageName().equals(last)) {
                last = null;
            }
        }
        return last;
    }
}
