package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Intent;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.LoginActivity;
import com.dallerio.honeypair.PackagesActivity;

import org.json.JSONObject;

/**
 * Kind 0 (worker): request a password-reset code. Kind 1 (main): the profile was saved, open Home.
 * Kind 3 (worker): run HomeFragment's ring request (a ScheduleTask).
 * Kind 5 (main): show a loaded package list on Packages, or the failure in its status line.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchRunnable2(Result2 result, LoginActivity activity) {
        this(1, activity, result);
    }

    @Override
    public void run() {
        if (kind == 3) {
            // Worker: the Home ring request, ScheduleTask 1 (TaskCallback 4 hands it here).
            ((Function0) second).invoke();
            return;
        }
        if (kind == 5) {
            Result2 loaded = (Result2) first;
            PackagesActivity packages = (PackagesActivity) second;
            if (loaded.success && loaded.value != null) {
                packages.applyPackageList((PackageList) loaded.value);
            } else {
                String message = StringUtils.isBlank(loaded.message) ? "Could not load packages." : loaded.message;
                packages.statusText.setText(AppUtils.localizeServerMessage(packages, message));
            }
            return;
        }
        LoginActivity activity = (LoginActivity) first;
        if (kind == 0) {
            String email = (String) second;
            JSONObject body = new JSONObject();
            try {
                body.put("email", email);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            Result2 result = new BackendApi(activity).send("/api/auth/password-reset/request", "POST", "", body, BackendApi.codeSent(13));
            activity.mainHandler.post(() -> {
                if (result.success) {
                    LoginActivity.showPasswordReset(activity, email, ((VerificationState) result.value).cooldownMs);
                } else if (result.retryAfterMs > 0) {
                    // A code sent moments ago is still valid: enter it, resend after the wait.
                    LoginActivity.showPasswordReset(activity, email, result.retryAfterMs);
                    activity.showStatus(result.message, false);
                } else {
                    activity.showStatus(result.message, false);
                }
            });
            return;
        }
        Result2 result = (Result2) second;
        if (!result.success) {
            activity.showStatus(result.message, false);
            return;
        }
        // Home becomes the task root, so Back cannot return to sign-in.
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
