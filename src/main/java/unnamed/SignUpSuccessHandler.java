package unnamed;

import kotlin.jvm.functions.Function1;
import com.dallerio.honeypair.LoginActivity;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

/** After the account is created: store the name on it, then send the e-mail code. */
public final class SignUpSuccessHandler implements Function1 {
    public final FirebaseAuth auth;
    public final LoginActivity activity;
    public final String name;
    public final String email;

    public SignUpSuccessHandler(FirebaseAuth auth, LoginActivity activity, String name, String email, int kind) {
        this.auth = auth;
        this.activity = activity;
        this.name = name;
        this.email = email;
    }

    @Override
    public Object invoke(Object result) {
        // The code is sent whether or not the name could be stored; sign-in sends the name again.
        ((AuthResult) result).getUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build())
                .addOnCompleteListener(task -> activity.sendVerificationEmail(email, name));
        return kotlin.Unit.INSTANCE;
    }
}
