/*
 * Runs one of thirteen behaviours picked by the integer action code, casting each of the four
 * untyped arguments to the type that branch expects, so a caller must pass objects in exactly the
 * order and types of the chosen case. Several branches make a blocking backend call and then post
 * a follow-up runnable to a main-thread handler. Others update socket or presence state,
 * reschedule WorkManager work, hand a transport event to a backend, or write crash metadata files.
 * Codes other than 0 to 12 fall to the default branch. Any throwable that a branch does not catch
 * itself escapes run unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.FirebaseUser;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.dallerio.honeypair.LoginActivity;
import com.dallerio.honeypair.PackagesActivity;
import com.dallerio.honeypair.PartnerRingService;
import com.dallerio.honeypair.PresenceStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

import io.socket.client.Socket;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Runs one of several background or UI actions, chosen by {@code action}, on up to four captured arguments.
public final class ActionTask2 implements Runnable {
    /**
     * Arguments for the chosen case; their runtime types differ per action, and a mismatch shows
     * up only as a ClassCastException inside run.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in run: 0 to 12 have their own cases, and any other value, negative ones
     * included, runs the default metadata branch.
     */
    public final int action;

    public ActionTask2(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // The outer try rethrows every throwable unchanged through sneakyThrow, so checked
        // exceptions such as JSONException from building request bodies propagate without
        // wrapping.
        try {
            switch (this.action) {
                // Connection failure: first is the SocketPresence, second the socket that reported
                // it, third the event payload array and fourth a connection id string.
                case 12 -> {
                    // Acts only when the failing socket is still the current one and presence is
                    // started, so a late failure from a replaced socket cannot reset the live
                    // connection.
                    if (((SocketPresence) this.first).socket == this.second) {
                        if (((SocketPresence) this.first).started) {
                            ((SocketPresence) this.first).cancelTimeout();
                            ((SocketPresence) this.first).cancelWatchTimeout();
                            ((SocketPresence) this.first).partnerReady = false;
                            ((SocketPresence) this.first).connected = false;
                            // The first payload element becomes the error text; when elementAt
                            // yields null, or its toString is null, the text falls back to an
                            // empty string.
                            Object[] responseMessage = (Object[]) this.third;
                            String firstError = null;
                            Object firstItem = MessageExtractor.elementAt(0, responseMessage);
                            if (firstItem != null) {
                                firstError = firstItem.toString();
                            }
                            if (firstError == null) {
                                firstError = "";
                            }
                            String error = firstError;
                            // The connection id is masked before logging, and the error is
                            // appended after ": " only when non-blank and cut to its first 120
                            // characters. A reconnect is scheduled afterwards.
                            DiagnosticLogger.report("SocketPresence", MessageBuilder.concat("Socket.IO connection failed host=", ((SocketPresence) this.first).getEndpointHost(), " conn=", DiagnosticLogger.maskSecret((String) this.fourth), !StringUtils.isBlank(error) ? ": ".concat(StringUtils.take(120, error)) : ""));
                            ((SocketPresence) this.first).scheduleReconnect("Socket.IO connection failed", true);
                        }
                    }
                    return;
                }
                // Partner-watch timeout: first is a shared BooleanRef guard, second the
                // SocketPresence, third the socket that sent the watch and fourth the partner id.
                case 11 -> {
                    // The guard is set before any callback runs, so the timeout takes effect at
                    // most once even if this task runs again.
                    if (!((Ref.BooleanRef) this.first).element) {
                        // A timeout for a socket that has since been replaced, or after presence
                        // stopped, is ignored.
                        if (((SocketPresence) this.second).socket == this.third && ((SocketPresence) this.second).started) {
                            ((Ref.BooleanRef) this.first).element = true;
                            ((SocketPresence) this.second).watchTimeoutTask = null;
                            ((SocketPresence) this.second).partnerReady = false;
                            Context appContext = ((SocketPresence) this.second).appContext;
                            String value = null;
                            // A premium message replaces the generic text only when a premium
                            // check has been stored (timestamp above 0) and the stored state is
                            // not active.
                            if (PrefsHelper.prefs(appContext).getLong("premium_checked_at", 0L) > 0L) {
                                PremiumState state2 = PrefsHelper.getPremiumState(appContext);
                                if (!PremiumState.isActive(state2)) {
                                    value = PremiumFormatter.format(state2);
                                }
                            }
                            // Falls back to the generic reconnect text whenever no premium message
                            // applies.
                            if (value == null) {
                                value = "Connection interrupted. Reconnecting...";
                            }
                            String resolvedMsg = value;
                            DiagnosticLogger.report("SocketPresence", MessageBuilder.start("Partner watch timed out partner=", DiagnosticLogger.maskSecret((String) this.fourth), " connected=", DiagnosticLogger.formatFlag(((SocketPresence) this.second).connected), " socket=").append(DiagnosticLogger.maskSecret(((Socket) this.third).id())).toString());
                            Function1 errorCallback = ((SocketPresence) this.second).partnerErrorCallback;
                            if (errorCallback != null) {
                                errorCallback.invoke(resolvedMsg);
                            }
                            // Lower-casing with Locale.US keeps the keyword checks below
                            // independent of the device language.
                            Locale locale2 = Locale.US;
                            String errorMsg = resolvedMsg.toLowerCase(locale2);
                            // The socket is rebuilt only when the message mentions neither
                            // "premium" nor "another device". For example, the generic reconnect
                            // text triggers a rebuild, while any text containing "premium" leaves
                            // the socket alone.
                            if (!StringUtils.contains(errorMsg, "premium", false) && !StringUtils.contains(errorMsg, "another device", false)) {
                                ((SocketPresence) this.second).rebuildSocket("Partner watch was not acknowledged", false);
                            }
                        }
                    }
                    return;
                }
                // Cancels the work spec id on each scheduler in the list, then passes the same
                // schedulers, configuration and database to Schedulers.schedule so pending work is
                // scheduled again.
                case 10 -> {
                    Iterator it = ((List) this.first).iterator();
                    while (it.hasNext()) {
                        ((Scheduler) it.next()).cancel(((WorkGenerationalId) this.second).getWorkSpecId());
                    }
                    Schedulers.schedule((Configuration) this.third, (WorkDatabase) this.fourth, (List) this.first);
                    return;
                }
                // REST presence fallback result: first is the PresenceRepo, second the uid the
                // poll was for, third the Result2 and fourth the update callback.
                case 9 -> {
                    ((PresenceRepo) this.first).pendingFallback = false;
                    ((PresenceRepo) this.first).lastAttemptMillis = System.currentTimeMillis();
                    // The pending flag is cleared and the attempt time recorded even when the
                    // result is dropped here. A result is applied only if the repo still targets
                    // the same uid and has an onUpdated listener, so a poll for an earlier partner
                    // is discarded.
                    if (Intrinsics.areEqual(((PresenceRepo) this.first).pendingUid, this.second) && ((PresenceRepo) this.first).onUpdated != null) {
                        if (((Result2) this.third).success) {
                            PresenceStatus newPresence = null;
                            Object obj = ((Result2) this.third).value;
                            // A success whose value is not a PresenceStatus is treated as an empty
                            // PresenceStatus rather than as a failure.
                            if (obj instanceof PresenceStatus) {
                                newPresence = (PresenceStatus) obj;
                            }
                            if (newPresence == null) {
                                newPresence = new PresenceStatus();
                            }
                            PresenceStatus currentPresence = ((PresenceRepo) this.first).presenceStatus;
                            // A snapshot older than the one already held is logged and ignored, so
                            // an out-of-order poll cannot roll presence back.
                            if (currentPresence != null && PresenceOrdering.isOlder(newPresence, currentPresence)) {
                                DiagnosticLogger.INSTANCE.info("PresenceRepo", "Ignored stale partner presence snapshot");
                            } else {
                                ((PresenceRepo) this.first).presenceStatus = newPresence;
                                ((Function1) this.fourth).invoke(newPresence);
                                DiagnosticLogger.INSTANCE.info("PresenceRepo", "Partner presence read through REST fallback");
                            }
                        } else {
                            // On failure the message is logged and passed to onFailed if one is
                            // set. Both success and failure then call schedulePublish(false).
                            String failureMessage = ((Result2) this.third).message;
                            DiagnosticLogger.report("PresenceRepo", "REST partner presence poll failed: ".concat(failureMessage));
                            Function1 onFailed = ((PresenceRepo) this.first).onFailed;
                            if (onFailed != null) {
                                onFailed.invoke(failureMessage);
                            }
                        }
                        ((PresenceRepo) this.first).schedulePublish(false);
                    }
                    return;
                }
                // Reports a stopped ring: first is the PartnerRingService, second the ring id,
                // third the actor uid and fourth the reason.
                case 8 -> {
                    Context context = (PartnerRingService) this.first;
                    String ringId = (String) this.second;
                    Object outcome;
                    try {
                        // With no signed-in user, or a blank token, nothing is sent and outcome
                        // stays null, which the code below leaves unlogged.
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        if (user != null) {
                            // Blocks for up to 10 seconds waiting for the ID token, with false
                            // meaning no forced refresh. Tasks.await must not run on the main
                            // thread, so this case has to run on a background thread.
                            String token = ((GetTokenResult) Tasks.await(user.getIdToken(false), 10L, TimeUnit.SECONDS)).getToken();
                            if (token == null) {
                                token = "";
                            }
                            if (!StringUtils.isBlank(token)) {
                                outcome = new BackendApi(Objects.requireNonNull(context.getApplicationContext()))
                                        .send("/api/partner/ring/stopped", "POST", token,
                                        new JSONObject().put("ringId", ringId).put("actorUid", (String) this.third).put("reason", (String) this.fourth),
                                        new ResponseMapper2(8));
                            } else {
                                outcome = null;
                            }
                        } else {
                            outcome = null;
                        }
                    } catch (Throwable e) {
                        // Any failure, including an await timeout, is wrapped in Failure so it
                        // reaches the reporting below instead of escaping run.
                        outcome = new Failure(e);
                    }
                    Result2 response = null;
                    // exceptionOrNull extracts the wrapped throwable; otherwise outcome is the
                    // Result2 or null.
                    Throwable failure = ResultUtils.exceptionOrNull(outcome);
                    if (failure == null) {
                        response = (Result2) outcome;
                    } else {
                        DiagnosticLogger.report("PartnerRing", "Could not report local ring stop: " + failure.getMessage());
                    }
                    // Three outcomes: a successful response logs the ring id, an unsuccessful one
                    // logs its message, and a null response stays silent.
                    if (response != null && response.success) {
                        DiagnosticLogger.INSTANCE.info("PartnerRing", "Reported local ring stop id=".concat(ringId));
                    } else if (response != null) {
                        DiagnosticLogger.report("PartnerRing", "Local ring stop report failed: ".concat(response.message));
                    }
                    return;
                }
                case 7 -> {
                    // Runs a blocking connection check for the id in second, then posts the result
                    // and the list in fourth to the fragment's handler, so the UI update runs on
                    // that handler's thread.
                    Result2 readResult = new BackendApi(Objects.requireNonNull((Context) this.first)).checkConnection((String) this.second);
                    ((PartnerAppsFragment) this.third).handler.post(new MultiTaskRunnable((PartnerAppsFragment) this.third, readResult, (List) this.fourth, 17));
                    return;
                }
                case 6 -> {
                    // Forwards all four arguments unchanged to the fragment's static picker-label
                    // update.
                    PartnerAppsFragment.updatePickerLabel((kotlin.jvm.internal.Ref.ObjectRef) this.first, (TextView) this.second, (String[]) this.third, (Typeface) this.fourth);
                    return;
                }
                // Purchase completion on PackagesActivity: second is the Result2, third the
                // AccountType and fourth an optional callback taking success and message.
                case 5 -> {
                    ((PackagesActivity) this.first).pendingKey = "";
                    Result2 purchaseResult = (Result2) this.second;
                    AccountType accountType = (AccountType) this.third;
                    Function2 callback = (Function2) this.fourth;
                    boolean successFlag = purchaseResult.success;
                    BalanceState value = (BalanceState) purchaseResult.value;
                    // A returned balance has its premium state saved even when the purchase
                    // reports failure.
                    if (value != null) {
                        PremiumState premium = value.premium;
                        PrefsHelper.savePremium((PackagesActivity) this.first, premium);
                    }
                    String reportedMessage;
                    // The default success text depends on the account type. Each localize call
                    // takes an English string and a second-language string.
                    if (accountType == AccountType.PARTNER) {
                        reportedMessage = ((PackagesActivity) this.first).localize("Partner premium activated.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964");
                    } else {
                        reportedMessage = ((PackagesActivity) this.first).localize("Premium activated.", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964");
                    }
                    BalanceState msg = (BalanceState) purchaseResult.value;
                    String message = msg != null ? msg.message : null;
                    // Message priority: a non-blank message in the returned balance, then the
                    // result's own message, then "Purchase failed." on failure or the success
                    // text. For example, a success with both messages blank shows "Premium
                    // activated." for a non-partner account.
                    if (msg == null || StringUtils.isBlank(message)) {
                        message = purchaseResult.message;
                        if (StringUtils.isBlank(message)) {
                            message = !successFlag ? ((PackagesActivity) this.first).localize("Purchase failed.", "\u0995\u09c7\u09a8\u09be \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\u0964") : reportedMessage;
                        }
                    }
                    // The same localized string goes to the toast and the callback. finishPurchase
                    // runs last, whatever the outcome.
                    String localizedMessage = AppUtils.localizeServerMessage((PackagesActivity) this.first, message);
                    Toast.makeText((PackagesActivity) this.first, localizedMessage, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.invoke(successFlag, localizedMessage);
                    }
                    ((PackagesActivity) this.first).finishPurchase();
                    return;
                }
                case 4 -> {
                    // Sends a poke with a blocking backend call, then posts the result to the
                    // fragment's main handler for handling there.
                    Result2 result = new BackendApi((Context) Objects.requireNonNull((Context) this.first)).sendPoke((String) this.second, (String) this.third);
                    ((MoreFragment) this.fourth).mainHandler.post(new DispatchRunnable2(2, (MoreFragment) this.fourth, result));
                    return;
                }
                case 3 -> {
                    // Email verification: second is the bearer token, third the code and fourth
                    // the FirebaseUser. The POST runs here, and the result continues on the
                    // activity's main handler.
                    Result2 confirmResult = new BackendApi((LoginActivity) this.first).send("/api/auth/email-verification/verify", "POST", (String) this.second, new JSONObject().put("code", (String) this.third), new ResponseMapper2(22));
                    ((LoginActivity) this.first).mainHandler.post(new MultiTaskRunnable(confirmResult, (FirebaseUser) this.fourth, (LoginActivity) this.first, 13));
                    return;
                }
                // Reset-code check result, running on the UI thread: first is the Result2, second
                // the LoginActivity, third the entered email and fourth the entered code.
                case 2 -> {
                    if (((Result2) this.first).success) {
                        // The entered email is used unless the server confirms a non-blank one.
                        // For example, a blank confirmed email keeps the typed address. The stored
                        // email is normalized and the stored code trimmed before the new-password
                        // layer is shown.
                        String confirmedEmail = (String) this.third;
                        VerificationState confirmData = (VerificationState) ((Result2) this.first).value;
                        if (confirmData != null) {
                            String confirmed = confirmData.email;
                            if (confirmed != null) {
                                String normalized = StringUtils.isBlank(confirmed) ? (String) this.third : confirmed;
                                if (normalized != null) {
                                    confirmedEmail = normalized;
                                }
                            }
                        }
                        ((LoginActivity) this.second).resetEmail = LoginActivity.normalizeEmail(confirmedEmail);
                        ((LoginActivity) this.second).resetCode = StringUtils.trim((String) this.fourth).toString();
                        ((LoginActivity) this.second).loading = false;
                        ((LoginActivity) this.second).etNewPassword.setText("");
                        ((LoginActivity) this.second).etNewPasswordConfirm.setText("");
                        ((LoginActivity) this.second).showLayer(((LoginActivity) this.second).layoutNewPassword);
                        ((LoginActivity) this.second).etNewPassword.requestFocus();
                        ((LoginActivity) this.second).showStatus("Code verified.", false);
                    } else {
                        ((LoginActivity) this.second).showStatus(LoginActivity.toOtpErrorMessage(((Result2) this.first).message), false);
                    }
                    return;
                }
                case 1 -> {
                    // Password reset: the email, code and new password are posted with an empty
                    // token string. The result and the email go to PasswordResetResult on the main
                    // handler.
                    Result2 resetResult = new BackendApi((LoginActivity) this.first).send("/api/auth/password-reset/verify", "POST", "", new JSONObject().put("email", (String) this.second).put("code", (String) this.third).put("password", (String) this.fourth), new ResponseMapper2(18));
                    ((LoginActivity) this.first).mainHandler.post(new PasswordResetResult(resetResult, (LoginActivity) this.first, (String) this.second, 0));
                    return;
                }
                case 0 -> {
                    // Event scheduling: first is the SchedulerRuntime, second the
                    // TransportContext, third the schedule callback and fourth the event.
                    SchedulerRuntime scheduler = (SchedulerRuntime) this.first;
                    com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) this.second;
                    String backendName = transportContext.getBackendName();
                    com.google.android.datatransport.TransportScheduleCallback resultSetter = (com.google.android.datatransport.TransportScheduleCallback) this.third;
                    Logger LOGGER = SchedulerRuntime.LOGGER;
                    try {
                        com.google.android.datatransport.runtime.backends.TransportBackend backend = scheduler.backends.get(backendName);
                        // An unregistered backend name is reported to the callback as an
                        // IllegalArgumentException rather than thrown.
                        if (backend == null) {
                            String reportedMessage = "Transport backend '" + backendName + "' is not registered";
                            LOGGER.warning(reportedMessage);
                            resultSetter.onSchedule(new IllegalArgumentException(reportedMessage));
                        } else {
                            // The backend decorates the event, and persistence runs later on the
                            // scheduler's executor. The callback therefore receives null once the
                            // task is handed off, not once the event is stored.
                            com.google.android.datatransport.runtime.EventInternal preparedEvent = backend.decorate((com.google.android.datatransport.runtime.EventInternal) this.fourth);
                            scheduler.executor.execute(new EventPersistTask(scheduler, transportContext, preparedEvent));
                            resultSetter.onSchedule(null);
                        }
                    } catch (Exception e) {
                        LOGGER.warning("Error scheduling event " + e.getMessage());
                        resultSetter.onSchedule(e);
                    }
                    return;
                }
                default -> {
                    // Crash metadata write: first is the holder, second the session id, third the
                    // custom key map and fourth the list entries.
                    UserMetadataHolder holder = (UserMetadataHolder) this.first;
                    String sessionId = (String) this.second;
                    Map keys = (Map) this.third;
                    List entries = (List) this.fourth;
                    MetadataStore store = (MetadataStore) holder.store;
                    AtomicMarkableReference userIdRef = (AtomicMarkableReference) holder.userId;
                    // The user-data file is written only when a user id is set. Keys and list
                    // entries are written independently of it.
                    if ((String) userIdRef.getReference() != null) {
                        String userId = (String) userIdRef.getReference();
                        File file = store.fileStore.sessionFile(sessionId, "user-data");
                        BufferedWriter writer = null;
                        try {
                            JSONObject json = new MetadataJson();
                            json.put("userId", userId);
                            String text = json.toString();
                            // FileOutputStream replaces any earlier content of the session's
                            // user-data file, and the text is encoded with the store's charset.
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataStore.CHARSET));
                            writer.write(text);
                            writer.flush();
                        } catch (Exception e) {
                            // Serialization or I/O errors are logged and swallowed, so the key and
                            // list writes below still run.
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                        } finally {
                            // Closing goes through closeQuietly, which also receives a null writer
                            // when opening the file failed.
                            CloseUtils.closeQuietly(writer, "Failed to close user metadata file.");
                        }
                    }
                    // Empty key maps and entry lists are skipped, so no write is made for them.
                    if (!keys.isEmpty()) {
                        store.writeKeyData(sessionId, keys, false);
                    }
                    if (!entries.isEmpty()) {
                        store.writeListData(sessionId, entries);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keeps the compiler's flow analysis satisfied.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is, even
        // when it is a checked exception.
        throw (T) thrown;
    }
}
