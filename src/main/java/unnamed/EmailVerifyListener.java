package unnamed;

import com.dallerio.honeypair.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/** With a fresh ID token, the e-mail code goes to the server on the worker thread. */
public final class EmailVerifyListener implements OnCompleteListener {
    public final LoginActivity activity;
    public final String code;
    public final FirebaseUser user;

    public EmailVerifyListener(LoginActivity activity, String code, FirebaseUser user, int kind) {
        this.activity = activity;
        this.code = code;
        this.user = user;
    }

    @Override
    public void onComplete(Task task) {
        String token = task.isSuccessful() ? ((GetTokenResult) task.getResult()).getToken() : null;
        if (StringUtils.isBlank(token)) {
            Exception error = task.getException();
            activity.showStatus(error != null && error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Could not verify your account.", false);
            return;
        }
        activity.executor.execute(new ActionTask2(activity, token, code, user, 3));
    }
}
