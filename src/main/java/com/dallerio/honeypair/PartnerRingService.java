/*
 * Runs a foreground ringing alert when a partner's ring request arrives, and tears it down on
 * request, on a delayed task or on destruction. onStartCommand sends the start and stop actions to
 * startRinging and stopRinging, and the notification's tap and button send the stop action back to
 * this service. The active ring lives in ringId, actorUid, ringing and generation. Every start
 * first stops any previous ring, so only one rings at a time. stopRinging undoes the wake lock,
 * vibration and volume change, and may broadcast and acknowledge the stop.
 */
package com.dallerio.honeypair;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActionTask2;
import unnamed.DiagnosticLogger;
import unnamed.Failure;
import unnamed.ForegroundCompat;
import unnamed.NetworkCallbackCompat;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.Objects2;
import unnamed.PrefsHelper;
import unnamed.ReceiverCompat;
import unnamed.ResultUtils;
import unnamed.RingLoop;
import unnamed.RingTask;
import unnamed.SoundCatalog;
import unnamed.StringUtils;
import kotlin.Unit;

public final class PartnerRingService extends Service {
    private static final int NOTIFICATION_ID = 4117;
    private static final int STOP_REQUEST_CODE = 4102;
    /**
     * Requested durations are clamped into this 10 s to 5 min range, and a missing duration_ms
     * uses the maximum.
     */
    private static final long MIN_RING_DURATION_MS = 10_000L;
    private static final long MAX_RING_DURATION_MS = 300_000L;
    /**
     * The wake lock is held this much longer than the ring duration, so it outlives the task
     * posted for that duration.
     */
    private static final long ALARM_SLACK_MS = 5_000L;

    /**
     * The task posted after the ring duration runs on the main thread, and stopRinging removes it
     * from this same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean ringing = new AtomicBoolean(false);
    /**
     * Incremented on every start and every stop. Each RingLoop is given the value current at its
     * start, so that value stops matching once the ring is stopped or replaced.
     */
    public final AtomicInteger generation = new AtomicInteger(0);

    public PowerManager.WakeLock wakeLock;
    public Vibrator vibrator;
    public Thread ringThread;
    public RingTask timeoutTask;
    public String ringId = "";
    public String actorUid = "";
    /**
     * Alarm stream volume from before ringing raised it, or -1 when nothing is saved. stopRinging
     * restores it only when it is 0 or more.
     */
    public int savedVolume = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which just stops this start id.
        final String action = intent == null ? null : intent.getAction();
        // Holds Unit on success or a Failure wrapping the thrown error
        Object result = Unit.INSTANCE;
        if (action == null) {
            stopSelf(startId);
        } else {
            switch (action) {
                case "com.dallerio.honeypair.action.START_PARTNER_RING":
                    try {
                        startRinging(intent);
                    } catch (Throwable e) {
                        result = new Failure(e);
                    }
                    // A failed start tears down whatever partial state it set, removes the
                    // notification and stops the service, all without notifying the sender.
                    final var startError = ResultUtils.exceptionOrNull(result);
                    if (startError != null) {
                        DiagnosticLogger.report("PartnerRing", "Ring start command failed: " + startError.getMessage());
                        stopRinging("", "", false, "start_failed", true, true);
                    }
                    break;
                case "com.dallerio.honeypair.action.STOP_PARTNER_RING":
                    try {
                        final var ringIdExtra = intent.getStringExtra("ring_id");
                        final var actorUidExtra = intent.getStringExtra("actor_uid");
                        // Missing extras become empty strings. A blank ring id matches any active
                        // ring in stopRinging, and notify_sender defaults to false.
                        stopRinging(
                                ringIdExtra == null ? "" : ringIdExtra,
                                actorUidExtra == null ? "" : actorUidExtra,
                                intent.getBooleanExtra("notify_sender", false),
                                "notification_stop",
                                true,
                                true);
                    } catch (Throwable e) {
                        result = new Failure(e);
                    }
                    final var stopError = ResultUtils.exceptionOrNull(result);
                    if (stopError != null) {
                        DiagnosticLogger.report("PartnerRing", "Ring stop command failed: " + stopError.getMessage());
                        stopSelf(startId);
                    }
                    break;
                default:
                    stopSelf(startId);
                    break;
            }
        }
        // While a ring is active, the system is asked to redeliver this intent if the process
        // dies. The start then runs again, and startRinging's expiry check drops rings that are
        // too old.
        return ringing.get() ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Tears down ring state without acknowledging the sender and without calling stopSelf
        // again during destruction.
        stopRinging("", "", false, "destroy", false, true);
        super.onDestroy();
    }

    public final void startRinging(Intent intent) {
        final var rawRingId = intent.getStringExtra("ring_id");
        // A blank or missing ring id is replaced by a random UUID, so newRingId is never blank
        // below.
        final var incomingRingId = rawRingId != null
                ? StringUtils.trim(rawRingId).toString()
                : null;
        final var newRingId = incomingRingId != null && !StringUtils.isBlank(incomingRingId)
                ? incomingRingId
                : UUID.randomUUID().toString();
        final var rawSenderName = intent.getStringExtra("sender_name");
        final var senderNameRaw = rawSenderName != null ? StringUtils.trim(rawSenderName).toString() : null;
        // The sender name is trimmed and passed through truncate with 60. When it is missing or
        // blank, the app name is shown instead.
        final var nonBlankSenderName = senderNameRaw != null ? StringUtils.truncate(60, senderNameRaw) : null;
        final var senderName = nonBlankSenderName != null && !StringUtils.isBlank(nonBlankSenderName)
                ? nonBlankSenderName
                : getString(R.string.app_name);
        final var rawActorUid = intent.getStringExtra("actor_uid");
        // The actor uid defaults to empty, and an empty uid later skips both the start and the
        // stop acknowledgement threads.
        final var trimmedActorUid = rawActorUid != null
                ? StringUtils.truncate(128, StringUtils.trim(rawActorUid).toString())
                : "";
        // A ring is dropped once it is more than 60 s past expires_at. With expires_at T and now
        // T+61 s it is ignored, while 0 or a missing extra never expires.
        final var expiresAt = intent.getLongExtra("expires_at", 0L);
        final var expired = expiresAt > 0L && System.currentTimeMillis() > expiresAt + 60_000L;
        // While another ring is active it is dropped here, before its notification would replace
        // the active ring's notification and stop action.
        if (expired && ringing.get()) {
            DiagnosticLogger.report("PartnerRing", "Ignored expired partner ring id=".concat(newRingId));
            return;
        }

        // Notification channels exist only from API 26, so the channel is created here, before the
        // notification is built and shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final var channel = ReceiverCompat.newChannel("partner_ring", "Partner ring", NotificationManager.IMPORTANCE_HIGH);
            ReceiverCompat.configureChannel(channel, "Sounds when your partner rings your phone.");
            ReceiverCompat.applyChannelExtras(channel);
            final var channelManager = getSystemService(NotificationManager.class);
            if (channelManager != null) {
                channelManager.createNotificationChannel(channel);
            }
        }
        // Tapping the notification or its stop button sends this intent back with notify_sender
        // true, so a user stop is reported to the sender.
        final var stopIntent = new Intent(this, PartnerRingService.class);
        stopIntent.setAction("com.dallerio.honeypair.action.STOP_PARTNER_RING");
        stopIntent.putExtra("ring_id", newRingId);
        stopIntent.putExtra("actor_uid", trimmedActorUid);
        stopIntent.putExtra("notify_sender", true);
        final var stopFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Because the request code is fixed, each new ring updates the same PendingIntent's
        // extras. The stop therefore always carries the latest ring id and actor uid.
        final var stopPending = PendingIntent.getService(this, STOP_REQUEST_CODE, stopIntent, stopFlags);

        final var titleSender = senderName.concat(" is ringing you");
        final var titleSenderBn = senderName.concat(" আপনাকে রিং করছেন");
        // Title, subtitle and button label switch to Bengali when the language preference is "bn",
        // and are English otherwise.
        final var title = PrefsHelper.getLanguage(this).equals("bn") ? titleSenderBn : titleSender;
        final var subtitleEn = "Tap this notification to stop the sound.";
        final var subtitleBn = "শব্দ বন্ধ করতে এই নোটিফিকেশনে ট্যাপ করুন।";
        final var subtitle = PrefsHelper.getLanguage(this).equals("bn") ? subtitleBn : subtitleEn;
        final var stopLabelEn = "Stop ringing";
        final var stopLabelBn = "রিং বন্ধ করুন";
        final var stopLabel = PrefsHelper.getLanguage(this).equals("bn") ? stopLabelBn : stopLabelEn;

        final var builder = new NotificationBuilder(this, "partner_ring");
        builder.notification.icon = R.drawable.ic_bell_ring;
        builder.contentTitle = NotificationBuilder.sanitize(title);
        builder.contentText = NotificationBuilder.sanitize(subtitle);
        builder.contentIntent = stopPending;
        // The ongoing flag keeps the notification from being swiped away, and only-alert-once
        // avoids a fresh alert each time it is reposted.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.category = Notification.CATEGORY_ALARM;
        builder.priority = Notification.PRIORITY_MAX;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.actions.add(new NotificationAction(R.drawable.ic_close, stopLabel, stopPending));
        final var notification = builder.build();
        Object notified;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundCompat.start(this, notification);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            notified = Boolean.TRUE;
        } catch (Throwable e) {
            notified = new Failure(e);
        }
        // If going foreground throws, the service stops before any ringing state, wake lock or
        // volume change is made.
        final var notificationError = ResultUtils.exceptionOrNull(notified);
        final var foregroundStarted = notificationError == null;
        if (notificationError != null) {
            DiagnosticLogger.INSTANCE.warn("PartnerRing", "Android denied partner ring foreground start", notificationError);
        }
        if (!foregroundStarted) {
            stopSelf();
            return;
        }

        final var notificationSounds = SoundCatalog.notificationSounds;
        final var requestedTone = intent.getStringExtra("tone_id");
        final var toneOrEmpty = requestedTone != null ? requestedTone : "";
        final var notBlankTone = StringUtils.isBlank(toneOrEmpty) ? PrefsHelper.defaultTone(this) : toneOrEmpty;
        final var ringtoneUri = SoundCatalog.resolveRingtoneId(notBlankTone);
        // For example, duration_ms 3000 becomes 10000, 900000 becomes 300000, and a missing extra
        // gives 300000.
        final var duration = Objects2.clamp(intent.getLongExtra("duration_ms", MAX_RING_DURATION_MS), MIN_RING_DURATION_MS, MAX_RING_DURATION_MS);
        // Otherwise the notification already posted is removed here.
        if (expired) {
            DiagnosticLogger.report("PartnerRing", "Ignored expired partner ring id=".concat(newRingId));
            stopRinging(newRingId, trimmedActorUid, false, "expired", false, true);
            stopSelf();
            return;
        }

        // Ends any previous ring first, keeping the notification just posted and the service
        // running. This also restores and clears savedVolume, so the volume read below is the
        // level from before ringing.
        stopRinging("", "", false, "replace", false, false);
        ringId = newRingId;
        actorUid = trimmedActorUid;
        // RingLoop receives runGeneration, and later starts and stops increment the counter past
        // it.
        final var runGeneration = generation.incrementAndGet();
        ringing.set(true);

        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable e) {
                // ignore
            }
        }
        wakeLock = null;
        final var powerManager = getSystemService(PowerManager.class);
        if (powerManager != null) {
            final var createdWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HoneyPair:PartnerRing");
            // The lock is not reference-counted, so the single release in stopRinging frees it.
            // Its timeout of duration plus 5 s lets it lapse even if no stop ever runs.
            createdWakeLock.setReferenceCounted(false);
            try {
                createdWakeLock.acquire(duration + ALARM_SLACK_MS);
            } catch (Throwable e) {
                // ignore
            }
            wakeLock = createdWakeLock;
        }

        final var audioManager = getSystemService(AudioManager.class);
        if (savedVolume < 0) {
            Object savedResult;
            try {
                savedResult = audioManager != null
                        ? audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                        : -1;
            } catch (Throwable e) {
                savedResult = new Failure(e);
            }
            // If reading the volume fails, savedVolume stays at -1, so stopRinging will leave the
            // volume alone.
            savedVolume = savedResult instanceof Failure ? -1 : ((Number) savedResult).intValue();
        }
        if (audioManager != null) {
            try {
                final var max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                // Sets the volume to 95% of the stream maximum, rounded down, but at least 1. For
                // example, max 7 gives 6 and max 0 gives 1.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, Math.max(1, (int) (max * 0.95f)), 0);
            } catch (Throwable e) {
                // ignore
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final var vibratorManager = getSystemService(VibratorManager.class);
                vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
            } else {
                @SuppressWarnings("deprecation")
                final var legacyVibrator = getSystemService(Context.VIBRATOR_SERVICE);
                vibrator = legacyVibrator instanceof Vibrator ? (Vibrator) legacyVibrator : null;
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                // The pattern is a 0 ms delay, then 800 on, 400 off, 800 on, 1000 off. The
                // pre-API-26 call repeats it from index 0 until cancel.
                final var pattern = new long[]{0L, 800L, 400L, 800L, 1000L};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(ReceiverCompat.vibrationEffect(pattern));
                } else {
                    @SuppressWarnings("deprecation")
                    final var legacyPattern = pattern;
                    vibrator.vibrate(legacyPattern, 0);
                }
            }
        } catch (Throwable e) {
            // vibration is optional
        }

        final var localRingId = newRingId;
        final var localActorUid = trimmedActorUid;
        final var task = new RingTask(0, this, localRingId, localActorUid);
        // Posted after the clamped duration and kept in timeoutTask, so stopRinging can remove it
        // before it runs.
        handler.postDelayed(task, duration);
        timeoutTask = task;

        final var thread = new Thread(new RingLoop(runGeneration, this, newRingId, ringtoneUri), "HoneyPairPartnerRing");
        // As a daemon the thread does not keep the VM alive, and stopRinging reaches it through
        // ringThread to interrupt it.
        thread.setDaemon(true);
        thread.start();
        ringThread = thread;
        // newRingId is never blank here, so only a blank actor uid skips the start acknowledgement
        // thread.
        final var dispatchedAck = StringUtils.isBlank(newRingId) || StringUtils.isBlank(trimmedActorUid);
        if (dispatchedAck) {
            return;
        }
        new Thread(new RingTask(1, this, newRingId, trimmedActorUid), "HoneyPairRingStartAck").start();
    }

    public final void stopRinging(
            String requestedRingId,
            String requestedActorUid,
            boolean notifySender,
            String reason,
            boolean stopService,
            boolean clearNotification) {
        final var ringIdArgument = requestedRingId;
        final var trimmedRequestedRingId = StringUtils.trim(ringIdArgument).toString();
        // A stop for a different ring than the active one is ignored
        if (!StringUtils.isBlank(trimmedRequestedRingId) && !StringUtils.isBlank(ringId) && !trimmedRequestedRingId.equals(ringId)) {
            return;
        }
        // The active ids take precedence over the requested ones. The requested ids are used only
        // when nothing is active, as when a notification stop arrives after the ring already
        // ended.
        final var targetRingId = !StringUtils.isBlank(ringId) ? ringId : trimmedRequestedRingId;
        final var resolvedActorUid = !StringUtils.isBlank(actorUid)
                ? actorUid
                : StringUtils.truncate(128, StringUtils.trim(requestedActorUid).toString());
        final var targetActorUid = resolvedActorUid;
        // Decided before state is cleared: the sender is acknowledged only if a ring was active or
        // an id is still recorded.
        final var acknowledge = ringing.get() || !StringUtils.isBlank(ringId);
        final var capturedTimeoutTask = timeoutTask;
        // Removing the pending task stops it from firing for a ring that has already been stopped
        // or replaced.
        if (capturedTimeoutTask != null) {
            handler.removeCallbacks(capturedTimeoutTask);
        }
        timeoutTask = null;
        // Incremented before the interrupt, so the RingLoop's generation no longer matches the
        // counter.
        generation.incrementAndGet();
        ringing.set(false);
        final var capturedRingThread = ringThread;
        if (capturedRingThread != null) {
            capturedRingThread.interrupt();
        }
        ringThread = null;
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable e) {
                // ignore
            }
        }
        wakeLock = null;
        try {
            final var capturedVibrator = vibrator;
            if (capturedVibrator != null) {
                capturedVibrator.cancel();
            }
            vibrator = null;
        } catch (Throwable e) {
            // ignore
        }
        // Restores the volume from before ringing once and resets the marker, so a second stop
        // does not restore it again.
        if (savedVolume >= 0) {
            try {
                final var audioManager = getSystemService(AudioManager.class);
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0);
                }
            } catch (Throwable e) {
                // ignore
            }
            savedVolume = -1;
        }
        final var finalTargetRingId = targetRingId;
        final var finalTargetActorUid = targetActorUid;
        ringId = "";
        actorUid = "";
        // The replace call from startRinging passes false here, so the new ring's foreground
        // notification survives.
        if (clearNotification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkCallbackCompat.stopForegroundCompat(this);
            } else {
                stopForeground(true);
            }
            final var manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.cancel(NOTIFICATION_ID);
            }
        }
        // The broadcast is limited to this app's package and needs a ring id. The acknowledgement
        // thread also needs an actor uid.
        if (notifySender && acknowledge) {
            if (!StringUtils.isBlank(finalTargetRingId)) {
                final var broadcast = new Intent("com.dallerio.honeypair.action.PARTNER_RING_STOPPED");
                broadcast.setPackage(getPackageName());
                broadcast.putExtra("ring_id", finalTargetRingId);
                broadcast.putExtra("stop_reason", reason);
                sendBroadcast(broadcast);
            }
            if (!StringUtils.isBlank(finalTargetRingId) && !StringUtils.isBlank(finalTargetActorUid)) {
                new Thread(new ActionTask2(this, finalTargetRingId, finalTargetActorUid, reason, 8), "HoneyPairRingStopAck").start();
            }
        }
        // Only callers passing stopService stop the service; onDestroy and the replace call pass
        // false.
        if (stopService) {
            stopSelf();
        }
    }

}
