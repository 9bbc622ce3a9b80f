package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;

import com.dallerio.honeypair.LoginActivity;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Kind 5 (emoji executor): load the emoji font. Kind 7 (main): an action's token wait passed 12 s. Kind 12 (worker): check a reset code. Kind 13
 * (main): the e-mail code's verification result. Kind 18 (PresenceRepo's executor): the partner's
 * presence over REST while RTDB is down. Kind 17 (main): the permission check before a partner app rule.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (kind == 5) {
            // Kind 5, on StreamLoader's emoji executor: the system emoji font's metadata goes to the
            // callback, and the executor ends after either answer.
            EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) second;
            ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
            try {
                Context context = ((StreamLoader) first).context;
                FontRequest request = EmojiFontConfig.defaultRequest(context);
                if (request == null) {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                EmojiFontConfig config = new EmojiFontConfig(context, request);
                config.setLoadingExecutor(executor);
                config.loader().load(new EmojiLoadCallback(callback, executor));
            } catch (Throwable thrown) {
                callback.onFailed(thrown);
                executor.shutdown();
            }
            return;
        }
        if (kind == 7) {
            Ref.BooleanRef done = (Ref.BooleanRef) first;
            if (done.element) {
                return;
            }
            done.element = true;
            DiagnosticLogger.report("Firebase", "Firebase ID token timed out before " + second);
            // The same text PartnerConnection.userMessageFor gives a timeout.
            ((Function1) third).invoke("HoneyPair is reconnecting. Please try again in a moment.");
            return;
        }
        if (kind == 12) {
            LoginActivity activity = (LoginActivity) first;
            JSONObject body = new JSONObject();
            try {
                body.put("email", (String) second).put("code", (String) third);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            Result2 result = new BackendApi(activity).send("/api/auth/password-reset/check", "POST", "", body, new ResponseMapper2(10));
            activity.mainHandler.post(new ActionTask2(result, activity, second, third, 2));
            return;
        }
        if (kind == 17) {
            // Kind 17 (main): the partner's reported permissions before a rule on their apps; the
            // rule sheet opens when blocks can work there, else the sheet of what the partner must allow.
            PartnerAppsFragment fragment = (PartnerAppsFragment) first;
            Result2 result = (Result2) second;
            List list = (List) third;
            if (!fragment.isAdded()) {
                return;
            }
            fragment.setBusy("", false);
            ConnectionCheckUser partner = result.success ? ((ConnectionCheckResult) result.value).partnerUser : null;
            List notices = new ArrayList();
            if (!result.success) {
                notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_alert_triangle, "Connection check failed", result.message));
            } else if (partner == null) {
                notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_users_pair, "Partner connection",
                        "Connect a partner before setting app rules."));
            } else {
                if (!partner.usageAccess) {
                    notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_apps, "Usage Access",
                            "Your partner must allow Usage Access so HoneyPair sees which app is open."));
                }
                if (!partner.overlay) {
                    notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_block, "Display over other apps",
                            "Your partner must allow HoneyPair to draw over other apps to cover a blocked app."));
                }
            }
            if (notices.isEmpty()) {
                fragment.showRuleSheet(list);
            } else {
                fragment.showPermissionSheet(notices, list);
            }
            return;
        }
        if (kind == 18) {
            // The reply goes to ActionTask2 9 on the main thread, which drops it if the uid changed.
            PresenceRepo repo = (PresenceRepo) first;
            Result2 read = PartnerListenTask.readPartnerPresence(new BackendApi(repo.appContext));
            repo.handler.post(new ActionTask2(repo, second, read, third, 9));
            return;
        }
        if (kind == 9) {
            // Kind 9, on the executor: the connection check with the token, its reply handed back on the main thread.
            PartnerConnection connection = (PartnerConnection) first;
            Result2 check = connection.sessionStore.checkConnection((String) second);
            connection.mainHandler.post(() -> ((Function1) third).invoke(check));
            return;
        }
        if (kind == 10) {
            // Kind 10, the disconnect reply: the partner is forgotten on this phone too and the session restarts.
            Result2 reply = (Result2) first;
            PartnerConnection connection = (PartnerConnection) second;
            ConnectFragment view = connection.view;
            if (!reply.success) {
                view.showActionResult(StringUtils.isBlank(reply.message)
                        ? AppUtils.chooserStringsFor(PrefsHelper.getLanguage(connection.context)).failureText : reply.message, false);
            } else {
                PrefsHelper.savePartner(connection.context, "", "");
                connection.clearPartnerPresence();
                view.onPartnerCodeChanged("", "");
                connection.refreshSessionState();
                view.showActionResult(reply.message, true);
            }
            ((Function0) third).invoke();
            return;
        }
        Result2 result = (Result2) first;
        FirebaseUser user = (FirebaseUser) second;
        LoginActivity activity = (LoginActivity) third;
        if (result.success) {
            // The account now reads as verified once reloaded; then sign-in finishes.
            user.reload().addOnCompleteListener(new TaskCallback3(activity, activity.pendingName, result.value, user, activity.pendingEmail, 1));
        } else {
            activity.showStatus(LoginActivity.toOtpErrorMessage(result.message), false);
        }
    }
}
