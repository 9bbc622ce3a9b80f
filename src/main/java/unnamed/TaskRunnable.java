/*
 * A single Runnable type that runs one of twenty-one small jobs. The job is chosen by the kind
 * given to the constructor, and each job casts target to the type it needs, so a kind paired with
 * the wrong target fails with a ClassCastException only when run. Jobs include UI refreshes
 * guarded by activity or fragment state, and backend calls whose outcome is wrapped in a Result2
 * and handed to the UI thread. Others load emoji font metadata, dispatch lifecycle events, or
 * flush shared queues, snapshots and pending notifications under their locks.
 */
package unnamed;

import kotlin.Pair;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.EarningTasksActivity;
import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.PackagesActivity;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import kotlinx.coroutines.Job;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the job in run; kinds 0 to 19 each have their own job, and every other value runs
     * postRequest.
     */
    public final int kind;
    /**
     * Shared payload whose required type depends on kind; it is cast inside each job.
     */
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void refreshHomeState() {
        HomeHost homeHost = (HomeHost) this.target;
        Activity activity = (HomeActivity) homeHost.activity;
        // The state is applied only while the activity is neither finishing nor destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            homeHost.applyState(homeHost.currentState());
        }
    }

    private final void claimDailyReward() {
        CoinsActivity coinsActivity = (CoinsActivity) this.target;
        int i = CoinsActivity.DEFAULT_MODE;
        Object result;
        try {
            BackendApi backendApi = coinsActivity.api;
            // A null api goes to throwUninitialized. Whatever is thrown, including the
            // NullPointerException from throw null, is caught below and stored as a Failure.
            if (backendApi == null) {
                Objects2.throwUninitialized("api");
                throw null;
            }
            // Sends a POST with an empty JSON body and the session auth token. Any exception from
            // building or sending becomes a Failure instead of escaping this job.
            result = backendApi.request("/api/earnings/daily-check-in", "POST", CoinsActivity.getAuthTokenFromSession(), new JSONObject(),
                    new ResponseMapper(backendApi, 6));
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        String localizedMessage;
        // On error, a failed Result2 carries the error's localized message, or a fixed text when
        // that message is null; on success the result itself must already be a Result2.
        Result2 result2 = (Result2) (error != null
                ? new Result2(false, null,
                (localizedMessage = error.getLocalizedMessage()) == null ? "Could not claim daily reward."
                : localizedMessage, null, null, 0L, 58) : result);
        // The outcome is applied through runOnUiThread, so the UI work runs on the main thread
        // whichever thread ran this job.
        coinsActivity.runOnUiThread(new RunnableTask(6, coinsActivity, result2));
    }

    private final void reloadEarningTasks() {
        EarningTasksActivity earningTasksActivity = (EarningTasksActivity) this.target;
        int i = EarningTasksActivity.DEFAULT_MODE;
        earningTasksActivity.loadTasks(true);
    }

    private final void runPendingAction() {
        FullyDrawnExecutor deferredAction = (FullyDrawnExecutor) this.target;
        Runnable pending = deferredAction.pending;
        // A null slot does nothing. The slot is cleared only after the action returns, so an
        // action that throws stays pending.
        if (pending != null) {
            pending.run();
            deferredAction.pending = null;
        }
    }

    private final void callDialogBackPressed() {
        ComponentDialog.callSuperOnBackPressed((ComponentDialog) this.target);
    }

    private final void watchTaskFailure() {
        DelayedTaskScheduler scheduler = (DelayedTaskScheduler) this.target;
        // Requests a token from the config store and attaches only a failure listener, which runs
        // on the scheduler's executor; success is not observed here.
        scheduler.configStore.fetchTokenFromProvider().addOnFailureListener(scheduler.executor, new FailureListener("AppCheck"));
    }

    private final void loadEmojiMetadata() {
        EmojiProcessorState emojiProcessorState = (EmojiProcessorState) this.target;
        // Once the callback is null, nothing is fetched and the job ends at once.
        synchronized (emojiProcessorState.lock) {
            if (emojiProcessorState.callback == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo fetchFonts = emojiProcessorState.fetchFonts();
            int resultCode = fetchFonts.getResultCode();
            if (resultCode == 2) {
                synchronized (emojiProcessorState.lock) {
                }
            }
            // Any non-zero result code, for example 1, throws here and reaches onFailed through
            // the outer catch.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo componentRequest;
            try {
                int i = Build.VERSION.SDK_INT;
                // Trace sections nest: buildTypeface opens here, and createFromFontInfo and
                // MetadataRepo.create open inside it. Each section is ended on both the success
                // and the failure paths, so the trace stack stays balanced.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper provider = emojiProcessorState.provider;
                Context context = emojiProcessorState.context;
                provider.getClass();
                FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fetchFonts};
                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface buildTypeface;
                try {
                    // Builds the typeface from the single fetched font. A null result is rejected
                    // below together with a failed file map.
                    buildTypeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // Memory-maps the font file from its URI; MetadataRepo.create needs both this
                // buffer and the typeface.
                ByteBuffer mapFile = TypefaceCompatUtil.mmap(emojiProcessorState.context, null, fetchFonts.getUri());
                if (mapFile == null || buildTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    componentRequest = MetadataRepo.create(buildTypeface, mapFile);
                } catch (Throwable th) {
                    int i2 = Build.VERSION.SDK_INT;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th2) {
                // closes the buildTypeface section before the failure is reported
                int i3 = Build.VERSION.SDK_INT;
                Trace.endSection();
                throw th2;
            }
            Trace.endSection();
            // The callback is read again under the lock because it may have become null during
            // loading; only a callback that is still set is notified.
            synchronized (emojiProcessorState.lock) {
                EmojiCompat.MetadataRepoLoaderCallback resultHandler = emojiProcessorState.callback;
                if (resultHandler != null) {
                    resultHandler.onLoaded(componentRequest);
                }
            }
            // release runs after the callback is notified, on the success path and the failure
            // path alike.
            emojiProcessorState.release();
        } catch (Throwable th3) {
            synchronized (emojiProcessorState.lock) {
                EmojiCompat.MetadataRepoLoaderCallback resultHandler2 = emojiProcessorState.callback;
                if (resultHandler2 != null) {
                    resultHandler2.onFailed(th3);
                }
            }
            emojiProcessorState.release();
        }
    }

    private final void playAlertTone() {
        // target holds the name passed to TonePreviewState.play; the other arguments are fixed.
        String toneName = (String) this.target;
        AtomicBoolean playing = TonePreviewState.playing;
        TonePreviewState.play(toneName, "alert", 5, 70, 1, new NoOpClickListener(1));
    }

    private final void cancelJob() {
        Job job = (Job) this.target;
        // A null job is tolerated, and cancel is given no cause.
        if (job != null) {
            job.cancel(null);
        }
    }

    private final void refreshHome() {
        HomeFragment homeFragment = (HomeFragment) this.target;
        int i = HomeFragment.DEFAULT_INDEX;
        // Refreshes only while the fragment is attached and syncing; otherwise it calls
        // retryLastRequest.
        if (homeFragment.isAdded() && homeFragment.syncing) {
            AllowedSet repository = homeFragment.repository;
            if (repository == null) {
                Objects2.throwUninitialized("repository");
                throw null;
            }
            // The start value comes from startOfDay of the current time and is passed along with
            // 24 to the repository task.
            long since = homeFragment.startOfDay(System.currentTimeMillis());
            HomeTaskCallback callback = new HomeTaskCallback(homeFragment, 2);
            // The task is handed to AllowedSet.enqueue with its callback rather than run inline.
            AllowedSet.enqueue(new RepositoryTask(callback, repository, 24, since));
        } else {
            homeFragment.retryLastRequest();
        }
    }

    private final void loadPackages() {
        PackagesActivity packagesActivity = (PackagesActivity) this.target;
        int i = PackagesActivity.DEFAULT_MODE;
        Object result;
        try {
            BackendApi backendApi = packagesActivity.backendApi;
            if (backendApi == null) {
                Objects2.throwUninitialized("api");
                throw null;
            }
            // Sends a GET with no body. As in claimDailyReward, any exception becomes a failed
            // Result2 with a fixed fallback message.
            result = backendApi.request("/api/packages", "GET", PackagesActivity.getAuthToken(), null,
                    new ResponseMapper2(28));
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        String localizedMessage;
        Result2 result2 = (Result2) (error != null
                ? new Result2(false, null,
                (localizedMessage = error.getLocalizedMessage()) == null ? "Could not load packages."
                : localizedMessage, null, null, 0L, 58) : result);
        // The UI thread receives a Result2 of the same shape whether the call succeeded or failed.
        packagesActivity.runOnUiThread(new DispatchRunnable2(5, result2, packagesActivity));
    }

    private final void refreshPartnerApps() {
        PartnerAppsFragment partnerAppsFragment = (PartnerAppsFragment) this.target;
        int i = PartnerAppsFragment.ZERO_VALUE;
        // All three conditions must hold: the fragment is attached, the owner is PARTNER, and a
        // partner wait is active. Otherwise the wait state is reset.
        if (partnerAppsFragment.isAdded() && partnerAppsFragment.owner == AppOwner.PARTNER
                && partnerAppsFragment.partnerWaiting) {
            AllowedSet repository = partnerAppsFragment.repository;
            if (repository == null) {
                Objects2.throwUninitialized("repository");
                throw null;
            }
            int limit = partnerAppsFragment.daysWindow;
            long since = partnerAppsFragment.selectedDayStart;
            PartnerSyncCallback callback = new PartnerSyncCallback(partnerAppsFragment, 4);
            AllowedSet.enqueue(new RepositoryTask(callback, repository, limit, since));
        } else {
            // The pending runnable is removed from the handler before its reference is dropped, so
            // it cannot run after the reset.
            Runnable pollTask = partnerAppsFragment.pendingRunnable;
            if (pollTask != null) {
                partnerAppsFragment.handler.removeCallbacks(pollTask);
            }
            partnerAppsFragment.pendingRunnable = null;
            partnerAppsFragment.partnerWaiting = false;
            // The deadline and retry count go back to zero, so a later wait starts fresh.
            partnerAppsFragment.pendingDeadline = 0L;
            partnerAppsFragment.retryCount = 0;
        }
    }

    private final void dispatchLifecycleEvents() {
        LifecycleCounter lifecycleCounter = (LifecycleCounter) this.target;
        LifecycleRegistry registry = lifecycleCounter.registry;
        // With no resumes outstanding, ON_PAUSE is sent and paused is set, which allows the stop
        // check below.
        if (lifecycleCounter.resumeCount == 0) {
            lifecycleCounter.paused = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        // ON_STOP needs paused to be set, either just now or by an earlier run. With a startCount
        // of 0, a resumeCount of 1 and paused still false, nothing is dispatched.
        if (lifecycleCounter.startCount == 0 && lifecycleCounter.paused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            lifecycleCounter.stopped = true;
        }
    }

    private final void disconnectPresence() {
        ((SocketPresence) this.target).disconnectSocket();
    }

    private final void logProfileAck() {
        String str = null;
        // target is an argument array and element 0 is the acknowledgement; anything other than a
        // JSONObject counts as no acknowledgement.
        Object payload = MessageExtractor.elementAt(0, (Object[]) this.target);
        JSONObject jSONObject;
        if (payload instanceof JSONObject) {
            jSONObject = (JSONObject) payload;
        } else {
            jSONObject = null;
        }
        // Only an ok flag of true logs success; a missing or false flag is reported as a failure.
        if (jSONObject != null && jSONObject.optBoolean("ok", false)) {
            DiagnosticLogger.INSTANCE.info("SocketPresence", "Client profile updated over Socket.IO");
        } else {
            DiagnosticLogger diagnosticLogger = DiagnosticLogger.INSTANCE;
            if (jSONObject != null) {
                // The server's message is used only when it is not blank; an empty, blank or null
                // message falls back to the fixed text.
                String optString = jSONObject.optString("message");
                if (optString != null) {
                    if (!StringUtils.isBlank(optString)) {
                        str = optString;
                    }
                    if (str == null) {
                        str = "Client profile update was not acknowledged";
                    }
                } else {
                    str = "Client profile update was not acknowledged";
                }
            } else {
                str = "Client profile update was not acknowledged";
            }
            DiagnosticLogger.report("SocketPresence", str);
        }
    }

    private final void finishSlowIntent() {
        IntentTask intentTask = (IntentTask) this.target;
        // Logs the intent's action before completing the task.
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
        // The task completes with null; trySetResult leaves a task that is already complete
        // unchanged, so this late finish cannot overwrite an earlier result.
        intentTask.completionSource.trySetResult(null);
    }

    private final void postRequest() {
        ComponentRequest componentRequest = (ComponentRequest) this.target;
        // The RequestRunnable is posted to the request's queue rather than run inline.
        componentRequest.queue.post(new RequestRunnable(componentRequest, 7));
    }

    @Override
    public final void run() {
        // Each case returns right after its job.
        switch (this.kind) {
            case 0:
                refreshHomeState();
                return;
            case 1:
                claimDailyReward();
                return;
            case 2:
                ((Activity) this.target).invalidateOptionsMenu();
                return;
            case 3:
                runPendingAction();
                return;
            case 4:
                callDialogBackPressed();
                return;
            case 5:
                watchTaskFailure();
                return;
            case 6:
                reloadEarningTasks();
                return;
            case 7:
                loadEmojiMetadata();
                return;
            case 8:
                playAlertTone();
                return;
            case 9:
                cancelJob();
                return;
            case 10:
                refreshHome();
                return;
            case 11:
                loadPackages();
                return;
            case 12:
                refreshPartnerApps();
                return;
            case 13:
                publishPending();
                return;
            case 14:
                dispatchLifecycleEvents();
                return;
            case 15:
                flushPrefs();
                return;
            case 16:
                disconnectPresence();
                return;
            case 17:
                logProfileAck();
                return;
            case 18:
                flushMap();
                return;
            case 19:
                finishSlowIntent();
                return;
            default:
                postRequest();
                return;
        }
    }

    private final void flushPrefs() {
        ComponentContainer componentContainer = (ComponentContainer) this.target;
        // The deque is locked while it is joined, so any code that locks the same deque cannot
        // change it midway.
        synchronized ((ArrayDeque) componentContainer.entries) {
            SharedPreferences.Editor edit = ((SharedPreferences) componentContainer.prefs).edit();
            String str = (String) componentContainer.key;
            StringBuilder sb = new StringBuilder();
            // Example: entries a and b with the separator "," are saved as "a,b,", with a
            // separator after every entry. An empty deque saves an empty string.
            for (String entry : (ArrayDeque<String>) componentContainer.entries) {
                sb.append(entry);
                sb.append((String) componentContainer.separator);
            }
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            edit.putString(str, sb.toString()).apply();
        }
    }

    private final void flushMap() {
        CrashlyticsNativeBridge crashlyticsNativeBridge = (CrashlyticsNativeBridge) this.target;
        ((AtomicReference) crashlyticsNativeBridge.pendingRef).set(null);
        Map map = null;
        synchronized (crashlyticsNativeBridge) {
            // Only a marked snapshot is copied. The mark is cleared in the same synchronized block
            // while the reference is kept, so a second run without a new mark writes nothing.
            if (((AtomicMarkableReference) crashlyticsNativeBridge.markedState).isMarked()) {
                map = ((MapSnapshot) ((AtomicMarkableReference) crashlyticsNativeBridge.markedState).getReference()).toMap();
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) crashlyticsNativeBridge.markedState;
                atomicMarkableReference.set((MapSnapshot) atomicMarkableReference.getReference(), false);
            }
        }
        // The write happens after the monitor is released, so it does not hold up other code that
        // synchronizes on the bridge.
        if (map != null) {
            ListDispatch listDispatch = (ListDispatch) crashlyticsNativeBridge.dispatch;
            ((MessageWriter2) listDispatch.writer).writeMap((String) listDispatch.name, map, crashlyticsNativeBridge.flag);
        }
    }

    private final void publishPending() {
        PresenceNotifier presenceNotifier = (PresenceNotifier) this.target;
        Pair pendingContent;
        // Title, message and extra are read and cleared together under the class-wide lock, so a
        // pending notification is consumed at most once.
        synchronized (PresenceNotifier.lock) {
            String title = PresenceNotifier.pendingTitle;
            String message = PresenceNotifier.pendingMessage;
            pendingContent = null;
            PresenceNotifier.pendingExtra = null;
            PresenceNotifier.pendingTitle = null;
            PresenceNotifier.pendingMessage = null;
            // Both title and message are needed. If either is missing, all three fields are still
            // cleared and nothing is posted.
            if (title != null && message != null) {
                pendingContent = new Pair(title, message);
            }
        }
        if (pendingContent == null) {
            return;
        }
        // Posting happens after the lock is released.
        presenceNotifier.postNotification((String) pendingContent.getFirst(), (String) pendingContent.getSecond(), false);
    }
}
