package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.dallerio.honeypair.LoginActivity;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

/**
 * Kind 5, after an e-mail login: a verified account (or a Google one) finishes sign-in; a password
 * account whose e-mail is not verified yet gets a code first. Kind 8 (worker) loads the premium
 * overview for HomeFragment's plan card; kind 9 hands a token failure to its callback as a failed Result2.
 */
public final class ContinuationLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContinuationLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object result) {
        if (kind == 8) {
            BackendApi api = new BackendApi((Context) second);
            return api.send("/api/premium/overview", "GET", AllowedSet.idToken(), null, new ResponseMapper2(7));
        }
        if (kind == 9) {
            String message = result instanceof Throwable ? ((Throwable) result).getMessage() : String.valueOf(result);
            return ((Function1) first).invoke(new Result2(false, null, message == null ? "" : message, "", null, 0L, 0));
        }
        LoginActivity activity = (LoginActivity) first;
        String email = (String) second;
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
