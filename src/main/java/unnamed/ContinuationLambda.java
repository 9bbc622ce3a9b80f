package unnamed;

import com.dallerio.honeypair.LoginActivity;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

/**
 * Kind 5, after an e-mail login: a verified account (or a Google one) finishes sign-in; a password
 * account whose e-mail is not verified yet gets a code first.
 */
public final class ContinuationLambda implements Function {
    public final int kind;
    public final LoginActivity activity;
    public final String email;

    public ContinuationLambda(int kind, LoginActivity activity, String email) {
        this.kind = kind;
        this.activity = activity;
        this.email = email;
    }

    @Override
    public Object invoke(Object result) {
        FirebaseUser user = ((AuthResult) result).getUser();
        String name = user.getDisplayName() == null ? "" : user.getDisplayName();
        boolean password = false;
        for (UserInfo info : user.getProviderData()) {
            password |= "password".equals(info.getProviderId());
        }
        if (password && !user.isEmailVerified()) {
            activity.sendVerificationEmail(email, name);
        } else {
            String photo = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();
            activity.verifyEmailAddress(name, email, photo, "email");
        }
        return kotlin.Unit.INSTANCE;
    }
}
