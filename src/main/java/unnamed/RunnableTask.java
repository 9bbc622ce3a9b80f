/*
 * Packs many small deferred jobs into one Runnable: the tag picks a branch in run(), and first and
 * second carry that branch's two inputs, which are cast to whatever types the branch expects.
 * Branches complete futures and task sources, forward values to consumers, read and write stored
 * App Check tokens, post backend calls and hand their results to the UI thread, update views and
 * animations, and wrap another Runnable with thread settings. A mismatch between tag and argument
 * types shows up only as a ClassCastException when run() executes. Case 10 posts a case 11 task
 * for the same view, so those two run in that order.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.WorkManagerImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.EarningTasksActivity;
import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.LoginActivity;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared runnable whose work is selected by {@code tag}; {@code first} and {@code second}
 * hold the values the selected work operates on.
 */
public final class RunnableTask implements Runnable {
   /**
    * Selects the branch of run(): 0 through 28 are explicit cases, and any other value runs the
    * login cloud-animation branch.
    */
   public final int tag;
   /**
    * Inputs of the chosen branch; nothing checks them against the tag before run() casts them.
    */
   public final Object first;
   public final Object second;

   /**
    * Builds a tag-0 task for an aggregate future and one of its inputs; the int argument is
    * ignored.
    */
   public RunnableTask(ManagedFuture future, ListenableFuture input, int unused) {
      this(0, future, input);
   }

   /**
    * Either adds the source's value to the pending result list or, while that list is still null,
    * parks the source itself in waiting. Holding the pending object's lock for both the check and
    * the add means a concurrent switch from null to a list cannot drop an entry.
    */
   private final void deliverResult() {
      PendingList pending = (PendingList) this.first;
      DataSource source = (DataSource) this.second;
      synchronized (pending) {
         // Values are queued until the result list exists.
         if (pending.values == null) {
            pending.waiting.add(source);
         } else {
            pending.values.add(source.get());
         }
      }
   }

   @Override
   public final void run() {
      switch (this.tag) {
         // Handles one finished input of an aggregate future. A cancelled input clears the
         // aggregate's futures and cancels it without interrupting. A failed input passes its
         // cause to fail(), unwrapping ExecutionException so the underlying error is reported. The
         // finally block calls finish(null) on every path, even when cancel or fail throws.
         case 0: {
            ManagedFuture aggregate = (ManagedFuture) this.first;
            ListenableFuture input = (ListenableFuture) this.second;
            try {
               if (input.isCancelled()) {
                  aggregate.futures = null;
                  aggregate.cancel(false);
               } else {
                  try {
                     if (false) {
                        throw (ExecutionException) null;
                     }
                     // getDone is called only to surface a failure; its value is discarded.
                     Futures.getDone(input);
                  } catch (ExecutionException e) {
                     aggregate.fail(e.getCause());
                  } catch (Throwable e) {
                     aggregate.fail(e);
                  }
               }
            } finally {
               aggregate.finish((Outcome) null);
            }
            return;
         }
         // Completes the aggregate with the outcome carried in second.
         case 1:
            ((ManagedFuture) this.first).finish((Outcome) this.second);
            return;
         // Forwards the holder's value to the consumer, read at run time rather than when the task
         // was built.
         case 2:
            ((ResultConsumer) this.first).accept(((ValueHolder) this.second).value);
            return;
         // Forwards the token string of the auth token to the consumer.
         case 3:
            ((ResultConsumer) this.first).accept(((AuthToken) this.second).token);
            return;
         case 4: {
            // Logs the payload built by the event source through the trace's transport manager,
            // tagged FOREGROUND_BACKGROUND.
            AppStartTrace trace = (AppStartTrace) this.first;
            EventSource builder = (EventSource) this.second;
            trace.transportManager.log((EventPayload) builder.get(), EventCallback.FOREGROUND_BACKGROUND);
            return;
         }
         case 5: {
            // Cancels work by the string form of the UUID.
            WorkManagerImpl workManager = (WorkManagerImpl) this.first;
            String id = ((UUID) this.second).toString();
            ArrayUtils.cancelWork(workManager, id);
            return;
         }
         case 6: {
            // Applies a daily-reward claim result to the activity, clearing claiming on both
            // paths. On success with a claim body, the premium state is saved and the current UI
            // state is rebuilt with the new balance, premium state and check-in while its other
            // fields are kept. A toast then shows the server message, or a default when it is
            // blank, and data reloads. Otherwise the toast shows a localized default for a blank
            // message, a not-available text for "Not found" or "Not found." in any letter case, or
            // else the localized server message, and the old state is re-bound.
            CoinsActivity activity = (CoinsActivity) this.first;
            Result2 result = (Result2) this.second;
            activity.claiming = false;
            BalanceSnapshot claim = (BalanceSnapshot) result.value;
            if (result.success && claim != null) {
               PremiumState premium = claim.premium;
               PrefsHelper.savePremium(activity, premium);
               RewardInfo state = activity.uiState;
               if (state != null) {
                  activity.bindState(new RewardInfo(state.enabled, claim.balance, state.earnedTotal, state.spentTotal,
                        premium, claim.dailyCheckIn, state.categories, state.packages, state.recentLedger));
               }
               String message = claim.message;
               Toast.makeText(activity,
                     AppUtils.localizeServerMessage(activity, StringUtils.isBlank(message) ? "Daily reward claimed." : message),
                     0).show();
               activity.loadData(true);
            } else {
               String message = StringUtils.trim(result.message).toString();
               Toast.makeText(activity,
                     StringUtils.isBlank(message)
                     ? activity.localize("Could not claim daily reward. Please try again.",
                     "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964")
                     : !message.equalsIgnoreCase("Not found") && !message.equalsIgnoreCase("Not found.")
                     ? AppUtils.localizeServerMessage(activity, message)
                     : activity.localize("Daily check-in is not available yet. Please refresh and try again.",
                     "\u09a6\u09c8\u09a8\u09bf\u0995 \u099a\u09c7\u0995-\u0987\u09a8 \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964 \u09b0\u09bf\u09ab\u09cd\u09b0\u09c7\u09b6 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"),
                     0).show();
               RewardInfo state = activity.uiState;
               if (state != null) {
                  activity.bindState(state);
               }
            }
            return;
         }
         case 7: {
            // Sets a write-once provider. The sentinel check happens outside the lock. Under the
            // lock, the pending callback is taken and cleared and the value is stored, and the
            // callback runs only after the lock is released. A second call on the same provider
            // reaches Assert.fail instead of overwriting the value.
            SetOnceProvider provider = (SetOnceProvider) this.first;
            DataSource source = (DataSource) this.second;
            if (provider.value == SetOnceProvider.UNINITIALIZED) {
               DeferredCallback callback;
               synchronized (provider) {
                  callback = provider.pendingCallback;
                  provider.pendingCallback = null;
                  provider.value = source;
               }
               callback.onValue(source);
            } else {
               Assert.fail("provide() can be called only once.");
            }
            return;
         }
         case 8:
            this.deliverResult();
            return;
         case 9: {
            // Removes the label from the fragment's root only when root is its direct parent. A
            // root that is not yet set goes to throwUninitialized, and the throw after it ends the
            // branch if that call returns.
            TextView label = (TextView) this.first;
            ConnectFragment fragment = (ConnectFragment) this.second;
            ViewParent parent = label.getParent();
            ViewGroup root = fragment.root;
            if (root == null) {
               Objects2.throwUninitialized("root");
               throw null;
            }
            if (parent == root) {
               root.removeView(label);
            }
            return;
         }
         case 10: {
            // Focuses the input, then posts case 11 to the view's queue, so the keyboard request
            // runs on a later pass of the UI thread rather than inside this one.
            EditText input = (EditText) this.first;
            ConnectFragment fragment = (ConnectFragment) this.second;
            input.requestFocus();
            input.post(new RunnableTask(11, input, fragment));
            return;
         }
         case 11: {
            View view = (View) this.first;
            ConnectFragment fragment = (ConnectFragment) this.second;
            view.requestFocus();
            ((InputMethodManager) fragment.getSystemServiceOrThrow(InputMethodManager.class)).showSoftInput(view, 1);
            return;
         }
         case 12: {
            // Completes every binding's deferred result: a FoundResult with the matcher's value
            // when it matches the context key, otherwise the shared EMPTY result. An empty list
            // completes nothing.
            List<Binding> bindings = (List<Binding>) this.first;
            MatchContext context = (MatchContext) this.second;
            for (Binding binding : bindings) {
               Object key = context.key;
               Matcher matcher = binding.matcher;
               LookupResult lookup = matcher.matches(key) ? new FoundResult(matcher.value()) : Lookups.EMPTY;
               DeferredResult deferred = binding.deferred;
               deferred.complete(lookup);
            }
            return;
         }
         case 13:
            ((CustomKeysHandler) this.first).setFlag((String) this.second, Boolean.FALSE);
            return;
         case 14: {
            // Runs the wrapped task with the config's thread priority, and with its StrictMode
            // policy when one is set. Neither setting is restored afterwards, so both stay on the
            // current thread after the task returns.
            ThreadConfig config = (ThreadConfig) this.first;
            Runnable task = (Runnable) this.second;
            android.os.Process.setThreadPriority(config.priority);
            StrictMode.ThreadPolicy policy = config.threadPolicy;
            if (policy != null) {
               StrictMode.setThreadPolicy(policy);
            }
            task.run();
            return;
         }
         case 15: {
            // Loads a stored App Check token from shared preferences, sets it on the store, then
            // completes the task source with null on every path that returns normally. Both
            // preference entries must be present, otherwise nothing is loaded. A type name other
            // than the two known ones goes to failArgument. An IllegalArgumentException raised
            // while parsing logs the stored type and removes both entries.
            ConfigStore store = (ConfigStore) this.first;
            TaskCompletionSource completion = (TaskCompletionSource) this.second;
            StorageHelper storage = store.storage;
            String logTag = StorageHelper.logTags.tag;
            PrefsProvider prefs = storage.prefsProvider;
            String tokenType = ((SharedPreferences) prefs.get())
                  .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
            String storedToken = ((SharedPreferences) prefs.get())
                  .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
            DefaultAppCheckToken token = null;
            if (tokenType != null && storedToken != null) {
               try {
                  // 1 = default token, 2 = unknown token, 0 = invalid name
                  int type = 2;
                  if (tokenType != null) {
                     if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                        type = 1;
                     } else if (!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                        Assert.failArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                              .concat(tokenType));
                        type = 0;
                     }
                  } else {
                     NullAssert.fail("Name is null");
                     type = 0;
                  }
                  // The result of typeOf decides which factory wraps the stored string; any other
                  // value only logs.
                  int ordinal = EnumUtils.typeOf(type);
                  if (ordinal == 0) {
                     token = DefaultAppCheckToken.ofUnknown(storedToken);
                  } else if (ordinal == 1) {
                     token = DefaultAppCheckToken.ofDefault(storedToken);
                  } else {
                     Log.e(logTag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                  }
               } catch (IllegalArgumentException e) {
                  Log.e(logTag, "Failed to parse TokenType of stored token  with type [" + tokenType
                        + "] with exception: " + e.getMessage(), null);
                  ((SharedPreferences) prefs.get()).edit()
                        .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                        .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
               }
            }
            // The store's token changes only when one was built here, so a missing or failed load
            // keeps the previous value.
            if (token != null) {
               store.token = token;
            }
            completion.setResult(null);
            return;
         }
         case 16: {
            // Persists a token to shared preferences. When a token is given, its token, receivedAt
            // and expiresIn are written as one JSON string under type DEFAULT_APP_CHECK_TOKEN, and
            // both keys are applied in one edit.
            ConfigStore store = (ConfigStore) this.first;
            DefaultAppCheckToken token = (DefaultAppCheckToken) this.second;
            StorageHelper storage = store.storage;
            boolean isDefault = token != null;
            PrefsProvider prefs = storage.prefsProvider;
            if (isDefault) {
               SharedPreferences.Editor editor = ((SharedPreferences) prefs.get()).edit();
               String serialized = null;
               try {
                  JSONObject object = new JSONObject();
                  object.put("token", token.token);
                  object.put("receivedAt", token.receivedAt);
                  object.put("expiresIn", token.expiresIn);
                  serialized = object.toString();
               } catch (JSONException e) {
                  Log.e("oz", "Could not serialize token: " + e.getMessage());
               }
               editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                     .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
            } else {
               ((SharedPreferences) prefs.get()).edit()
                     .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token)
                     .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
            }
            return;
         }
         case 17: {
            // Runs the callable and settles the holder's future with its value, or with the
            // Exception it throws. Errors are not caught and propagate out of run().
            Callable callable = (Callable) this.first;
            Settable future = (Settable) ((DelegateHolder) this.second).delegate;
            try {
               future.set(callable.call());
            } catch (Exception e) {
               future.setFailure(e);
            }
            return;
         }
         case 18: {
            // Opens the performance preferences file in private mode (0) only while the holder has
            // none; a null context or an existing prefs object leaves the holder unchanged.
            PerfPrefsHolder holder = (PerfPrefsHolder) this.first;
            Context context = (Context) this.second;
            if (holder.prefs == null && context != null) {
               holder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
            }
            return;
         }
         case 19:
            ((AppUpdater) this.first).installApk((File) this.second);
            return;
         case 20: {
            // Posts a task-attempt request with the auth token and the task id, turning any
            // throwable into a Failure, including the one from a missing api. exceptionOrNull then
            // picks either a failed Result2 carrying the error's localized message (or "Could not
            // start task." when it has none) or the successful outcome itself. The result is
            // handed to the UI thread.
            EarningTasksActivity activity = (EarningTasksActivity) this.first;
            TaskUpdate task = (TaskUpdate) this.second;
            Object outcome;
            try {
               BackendApi api = activity.api;
               if (api == null) {
                  Objects2.throwUninitialized("api");
                  throw null;
               }
               String authToken = EarningTasksActivity.getAuthToken();
               String taskId = task.taskId;
               outcome = api.send("/api/earnings/attempts", "POST", authToken, new JSONObject().put("taskId", taskId),
                     new ResponseMapper2(19));
            } catch (Throwable e) {
               outcome = new Failure(e);
            }
            Throwable error = ResultUtils.exceptionOrNull(outcome);
            Result2 result;
            if (error != null) {
               String localizedMessage = error.getLocalizedMessage();
               result = new Result2(false, null, localizedMessage == null ? "Could not start task." : localizedMessage,
                     null, null, 0L, 58);
            } else {
               result = (Result2) outcome;
            }
            activity.runOnUiThread(new EarningTaskRunnable(activity, result));
            return;
         }
         case 21: {
            // Same flow as case 20, completing an attempt by its id. The EarningTaskRunnable
            // arguments are in the opposite order, which selects a different constructor from case
            // 20.
            EarningTasksActivity activity = (EarningTasksActivity) this.first;
            String attemptId = (String) this.second;
            Object outcome;
            try {
               BackendApi api = activity.api;
               if (api == null) {
                  Objects2.throwUninitialized("api");
                  throw null;
               }
               String authToken = EarningTasksActivity.getAuthToken();
               outcome = api.send("/api/earnings/attempts/complete", "POST", authToken,
                     new JSONObject().put("attemptId", attemptId), new ResponseMapper2(27));
            } catch (Throwable e) {
               outcome = new Failure(e);
            }
            Throwable error = ResultUtils.exceptionOrNull(outcome);
            Result2 result;
            if (error != null) {
               String localizedMessage = error.getLocalizedMessage();
               result = new Result2(false, null, localizedMessage == null ? "Could not complete visit." : localizedMessage,
                     null, null, 0L, 58);
            } else {
               result = (Result2) outcome;
            }
            activity.runOnUiThread(new EarningTaskRunnable(result, activity));
            return;
         }
         case 22:
            ((IntentHandler) this.first).handleIntent((Intent) this.second);
            return;
         case 23: {
            // Blocks until the messaging token task finishes, then forwards its result or any
            // exception to the completion source. Tasks.await throws if called on the main thread,
            // and that exception is routed to setException too.
            FirebaseMessaging messaging = (FirebaseMessaging) this.first;
            TaskCompletionSource completion = (TaskCompletionSource) this.second;
            try {
               completion.setResult(Tasks.await(messaging.getToken()));
            } catch (Exception e) {
               completion.setException(e);
            }
            return;
         }
         case 24: {
            // Applies a backend profile sync result held in the ref. When the connection is
            // started and the sync succeeded with a profile, the display name is saved, and the
            // partner is saved only for a non-blank uid. The view then gets the partner id and
            // name read back from preferences, and the session state refreshes. A success with no
            // profile returns early. In every other case a failure is reported with its message,
            // and a success while not started does nothing.
            PartnerConnection connection = (PartnerConnection) this.first;
            Ref.ObjectRef ref = (Ref.ObjectRef) this.second;
            boolean started = connection.started;
            Context context = connection.context;
            if (started) {
               Result2 result = (Result2) ref.element;
               if (result.success) {
                  UserProfile profile = (UserProfile) result.value;
                  if (profile == null) {
                     return;
                  }
                  String partnerUid = profile.partnerUid;
                  PrefsHelper.saveDisplayName(context, profile.displayName);
                  if (!StringUtils.isBlank(partnerUid)) {
                     PrefsHelper.savePartner(context, partnerUid, profile.partnerName);
                  }
                  connection.view.onPartnerCodeChanged(PrefsHelper.getPartnerId(context),
                        PrefsHelper.getPartnerName(context));
                  connection.refreshSessionState();
                  return;
               }
            }
            Result2 result = (Result2) ref.element;
            if (!result.success) {
               DiagnosticLogger.report("Firebase", "Backend profile sync failed: ".concat(result.message));
            }
            return;
         }
         case 25: {
            // Applies a premium result only when the controller is ready: queued work is cleared
            // and the feature enabled. A successful non-null value is saved and its active state
            // used, while a failure falls back to the stored premium state. A true
            // permissionDenied removes the second overlay; otherwise the prompt is shown while
            // still ready.
            HomeScreenController controller = (HomeScreenController) this.first;
            Result2 result = (Result2) this.second;
            boolean ready = controller.isReady;
            HomeActivity activity = controller.activity;
            if (ready) {
               controller.hasQueuedWork = false;
               controller.isFeatureEnabled = true;
               boolean success = result.success;
               Object value = result.value;
               if (success && value != null) {
                  PremiumState premium = (PremiumState) value;
                  PrefsHelper.savePremium(activity, premium);
                  controller.permissionDenied = PremiumState.isActive(premium);
               } else {
                  controller.permissionDenied = PrefsHelper.loadPremium(activity);
               }
               if (controller.permissionDenied) {
                  controller.removeSecondOverlay();
               } else if (controller.isReady) {
                  controller.showPrompt();
               }
            }
            return;
         }
         case 26: {
            // Plays a tone preview whose settings depend only on kind: "ring" passes 4, 85 and 2,
            // and any other kind passes 5, 70 and 1. The finally block clears the shared playing
            // flag even if play throws, so the flag never stays set after this branch.
            String source = (String) this.first;
            String kind = (String) this.second;
            AtomicBoolean playing = TonePreviewState.playing;
            try {
               TonePreviewState.play(source, kind, kind.equals("ring") ? 4 : 5, kind.equals("ring") ? 85 : 70,
                     kind.equals("ring") ? 2 : 1, new NoOpClickListener(1));
            } finally {
               playing.set(false);
            }
            return;
         }
         case 27: {
            // Fetches a token synchronously and forwards its value or Exception to the completion
            // source.
            TokenSource tokenSource = (TokenSource) this.first;
            TaskCompletionSource completion = (TaskCompletionSource) this.second;
            try {
               completion.setResult(tokenSource.fetch());
            } catch (Exception e) {
               completion.setException(e);
            }
            return;
         }
         case 28: {
            JobInfoSchedulerService service = (JobInfoSchedulerService) this.first;
            JobParameters params = (JobParameters) this.second;
            // Reports the job finished with wantsReschedule false.
            service.jobFinished(params, false);
            return;
         }
         default: {
            // Starts the login screen's looping cloud animation, only while the activity is
            // neither finishing nor destroyed and the welcome layout is visible. Strip 1 starts at
            // 0 and strip 2 one strip width to the right, for example at 1080 for a 1080-pixel
            // container. The animator runs from 0 to 1 linearly over 28 seconds, repeats forever
            // (-1 is INFINITE) in RESTART mode (1), and gives each frame to a CloudFrameListener
            // holding the container, the width and the activity.
            LoginActivity activity = (LoginActivity) this.first;
            View container = (View) this.second;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               View layoutWelcome = activity.layoutWelcome;
               if (layoutWelcome == null) {
                  Objects2.throwUninitialized("layoutWelcome");
                  throw null;
               }
               if (layoutWelcome.getVisibility() == View.VISIBLE) {
                  float width = container.getWidth();
                  Float measuredWidth = width;
                  if (!(width > 0.0F)) {
                     measuredWidth = null;
                  }
                  // Fall back to the screen width before the container is laid out.
                  float stripWidth;
                  if (measuredWidth != null) {
                     stripWidth = measuredWidth;
                  } else {
                     stripWidth = activity.getResources().getDisplayMetrics().widthPixels;
                  }
                  View cloudStrip1 = activity.ivCloudStrip1;
                  if (cloudStrip1 == null) {
                     Objects2.throwUninitialized("ivCloudStrip1");
                     throw null;
                  }
                  cloudStrip1.setTranslationX(0.0F);
                  View cloudStrip2 = activity.ivCloudStrip2;
                  if (cloudStrip2 == null) {
                     Objects2.throwUninitialized("ivCloudStrip2");
                     throw null;
                  }
                  cloudStrip2.setTranslationX(stripWidth);
                  ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                  animator.setDuration(28000L);
                  animator.setInterpolator(new LinearInterpolator());
                  animator.setRepeatCount(-1);
                  animator.setRepeatMode(1);
                  animator.addUpdateListener(new CloudFrameListener(container, stripWidth, activity));
                  // Kept on the activity so the endlessly repeating animator stays reachable there
                  // after this task ends.
                  activity.cloudAnimator = animator;
                  animator.start();
               }
            }
            return;
         }
      }
   }

   /**
    * Stores the tag and both inputs without checking their types; run() casts them.
    */
   public RunnableTask(int tag, Object first, Object second) {
      this.tag = tag;
      this.first = first;
      this.second = second;
   }
}
