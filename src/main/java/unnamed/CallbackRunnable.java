/*
 * Runs one of several deferred jobs chosen by mode, with their inputs packed into the same Object
 * fields that run casts back to the types each branch needs. Mode 0 finishes a Firebase ID-token
 * request at most once and hands either the token or a user-facing message to one of two
 * callbacks. Mode 1 logs a disconnected database and passes its shared references to
 * PartnerConnection.finishPartnerCheck. Mode 2 PUTs the login profile to /api/me and any other
 * mode calls stopRing; both post the BackendApi result to the owning screen's mainHandler.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.FirebaseUser;
import android.content.Context;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.dallerio.honeypair.LoginActivity;

import java.util.Objects;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch of run: 0 and 1 are set by their own constructors, while 2 and any other
     * value come from the general constructor's last argument.
     */
    public final int mode;
    /**
     * The Object fields hold different types per mode, so each constructor's argument order must
     * match the casts in its run branch or run fails with ClassCastException.
     */
    public final Object owner;
    /**
     * Used only in log text by modes 0 and 1, and passed straight to BackendApi by the other
     * modes.
     */
    public final String path;
    public final Object dependency;
    public final Object handler;
    public final Object task;
    public final Object secondary;
    public final Object fallback;

    @Override
    public final void run() {
        try {
            int i = mode;
            String str = null;
            // Start empty so a missing email or token falls back to an empty string instead of
            // null.
            String str2 = "";
            String str3 = "";
            if (i == 0) {
                Ref.BooleanRef loadFlag = (Ref.BooleanRef) owner;
                PartnerConnection partnerConnection = (PartnerConnection) dependency;
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) handler;
                Task task = (Task) this.task;
                Function1 function = (Function1) secondary;
                Function1 function2 = (Function1) fallback;
                // Only the first call proceeds: the shared flag is set before any work, so a
                // second delivery of the same completion returns at once.
                if (loadFlag.element) {
                    return;
                }
                loadFlag.element = true;
                // Removes the runnable queued on the main handler for this request so it does not
                // also run after the result is handled.
                partnerConnection.mainHandler.removeCallbacks(multiTaskRunnable);
                Object httpResponse = null;
                if (task.isSuccessful()) {
                    try {
                        GetTokenResult tokenResult = (GetTokenResult) task.getResult();
                        if (tokenResult != null) {
                            httpResponse = tokenResult.getToken();
                        }
                        // A successful task with a null result or null token yields an empty
                        // string, which the check below treats as failure.
                        if (httpResponse == null) {
                            httpResponse = "";
                        }
                    } catch (Throwable th) {
                        // Errors while reading the result are captured instead of thrown, and the
                        // next line maps them to an empty token.
                        httpResponse = new Failure(th);
                    }
                    str3 = httpResponse instanceof Failure ? "" : (String) httpResponse;
                }
                // Example: a successful task with token "abc" invokes function2 with "abc"; an
                // empty token or failed task falls through to the error path.
                if (!StringUtils.isNullOrEmpty(str3)) {
                    function2.invoke(str3);
                    return;
                }
                Exception exception = task.getException();
                // A task that succeeded without a token has no exception, so the fixed retry
                // message is used.
                String userMessageFor = exception != null ? PartnerConnection.userMessageFor(exception) : "Secure connection is not ready. Please try again.";
                DiagnosticLogger diagnosticLogger = DiagnosticLogger.INSTANCE;
                DiagnosticLogger.report("Firebase", "Firebase ID token unavailable before ".concat(path));
                function.invoke(userMessageFor);
                return;
            } else if (i == 1) {
                Function0 callback = (Function0) handler;
                Ref.BooleanRef loadFlag2 = (Ref.BooleanRef) owner;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) task;
                Ref.ObjectRef objectRef2 = (Ref.ObjectRef) secondary;
                PartnerConnection partnerConnection2 = (PartnerConnection) dependency;
                DataReference dataReference = (DataReference) fallback;
                DiagnosticLogger diagnosticLogger2 = DiagnosticLogger.INSTANCE;
                // Logs first, then passes the flag, references and callback unchanged to
                // finishPartnerCheck.
                DiagnosticLogger.report("Firebase", path.concat(" could not start because RTDB stayed disconnected"));
                PartnerConnection.finishPartnerCheck(loadFlag2, objectRef, objectRef2, partnerConnection2, dataReference, callback);
                return;
            } else if (i != 2) {
                Context context = (Context) owner;
                String str4 = (String) dependency;
                MoreFragment moreFragment = (MoreFragment) handler;
                TextView textView = (TextView) task;
                ProgressBar progressBar = (ProgressBar) secondary;
                TextView textView2 = (TextView) fallback;
                int i2 = MoreFragment.DEFAULT_FLAGS;
                // Calls stopRing with path and the second string and waits for its result;
                // requireNonNull throws before any request if the context is null.
                Result2 result = new BackendApi(Objects.requireNonNull(context)).stopRing(path, str4);
                // The result goes back to the fragment through its main handler, together with the
                // views and the constant 5 for DeferredAction2.
                moreFragment.mainHandler.post(new DeferredAction2(moreFragment, textView, result, progressBar, textView2, 5));
                return;
            } else {
                LoginActivity loginActivity = (LoginActivity) owner;
                String str5 = (String) dependency;
                String str6 = (String) handler;
                String str7 = (String) task;
                String str8 = (String) secondary;
                FirebaseUser authUser = (FirebaseUser) fallback;
                int i3 = LoginActivity.DEFAULT_STATE;
                BackendApi backendApi = new BackendApi(loginActivity);
                // Empty profile fields are filled from the signed-in user; the display name tries
                // the user's own name first, then one derived from the email argument as passed,
                // before the email fallback below runs.
                if (StringUtils.isNullOrEmpty(str5)) {
                    String str9 = authUser.getDisplayName();
                    String str10 = str9 == null ? "" : str9;
                    if (StringUtils.isNullOrEmpty(str10)) {
                        str5 = LoginActivity.displayNameFromEmail(str6);
                    } else {
                        str5 = str10;
                    }
                }
                if (StringUtils.isNullOrEmpty(str6)) {
                    String str11 = authUser.getEmail();
                    if (str11 != null) {
                        str2 = str11;
                    }
                    str6 = str2;
                }
                // A missing photo URL becomes an empty string, so photoUrl is sent rather than
                // left out.
                if (StringUtils.isNullOrEmpty(str7)) {
                    Uri photoUri = authUser.getPhotoUrl();
                    if (photoUri != null) {
                        str = photoUri.toString();
                    }
                    str7 = str != null ? str : "";
                }
                // loginMethod and signupMethod both receive the same value.
                JSONObject put = new JSONObject().put("displayName", str5).put("email", str6).put("photoUrl", str7).put("loginMethod", str8).put("signupMethod", str8);
                ResponseMapper2 responseMapper2 = new ResponseMapper2(14);
                // send returns its result directly, and that result is then posted to the
                // activity's main handler.
                Result2 send = backendApi.send("/api/me", "PUT", path, put, responseMapper2);
                loginActivity.mainHandler.post(new DispatchRunnable2(send, loginActivity));
                return;
            }
        } catch (Throwable thrown) {
            // run cannot declare checked exceptions, so any throwable from a branch is rethrown
            // unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the final int becomes mode, so the same slots serve the LoginActivity
     * profile job (2) and the stopRing job (other values).
     */
    public CallbackRunnable(Context context, String str, String str2, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.owner = context;
        this.path = str;
        this.dependency = str2;
        this.handler = obj;
        this.task = obj2;
        this.secondary = obj3;
        this.fallback = obj4;
    }

    /**
     * Mode 1 constructor for the case where the database stayed disconnected.
     */
    public CallbackRunnable(String str, Function0 callback, Ref.BooleanRef loadFlag, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, PartnerConnection partnerConnection, DataReference dataReference) {
        this.mode = 1;
        this.path = str;
        this.handler = callback;
        this.owner = loadFlag;
        this.task = objectRef;
        this.secondary = objectRef2;
        this.dependency = partnerConnection;
        this.fallback = dataReference;
    }

    /**
     * Mode 0 constructor; function receives the error message and function2 the token.
     */
    public CallbackRunnable(Ref.BooleanRef loadFlag, PartnerConnection partnerConnection, MultiTaskRunnable multiTaskRunnable, Task task, String str, Function1 function, Function1 function2) {
        this.mode = 0;
        this.owner = loadFlag;
        this.dependency = partnerConnection;
        this.handler = multiTaskRunnable;
        this.task = task;
        this.path = str;
        this.secondary = function;
        this.fallback = function2;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
