package unnamed;

import com.dallerio.honeypair.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONObject;

/**
 * The sign-up failure handler and the "send e-mail code" step (the login side of the callers'
 * AuthResultHandler; that name belongs to the app-block rule flow).
 */
public final class LoginAuthHandler implements OnFailureListener, OnCompleteListener {
    public final LoginActivity activity;
    public final Object second;
    public final String email;
    public final String name;

    /** Sign-up failed. */
    public LoginAuthHandler(LoginActivity activity, String email, String password, String name) {
        this.activity = activity;
        this.second = password;
        this.email = email;
        this.name = name;
    }

    /** A fresh ID token for sending the e-mail code. */
    public LoginAuthHandler(LoginActivity activity, FirebaseUser user, String email, String name) {
        this.activity = activity;
        this.second = user;
        this.email = email;
        this.name = name;
    }

    @Override
    public void onFailure(Exception e) {
        // A registered e-mail with the same password is that user coming back: log in instead,
        // which sends a code if the e-mail is still unverified.
        if (e instanceof FirebaseAuthUserCollisionException) {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, (String) second)
                    .addOnSuccessListener(new SuccessListener(new ContinuationLambda(5, activity, email), 23))
                    .addOnFailureListener(new LoginCallbacks(1, activity));
            return;
        }
        String message = e.getLocalizedMessage();
        activity.showStatus(StringUtils.isBlank(message) ? "Could not create your account. Please try again." : message, false);
    }

    @Override
    public void onComplete(Task task) {
        String token = task.isSuccessful() ? ((GetTokenResult) task.getResult()).getToken() : null;
        if (StringUtils.isBlank(token)) {
            activity.showStatus("Could not verify your account.", false);
            return;
        }
        activity.executor.execute(new LoginTask(activity, token, email, name, 8));
    }
}
