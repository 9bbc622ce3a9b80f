package unnamed;

import kotlin.jvm.functions.Function1;
import com.dallerio.honeypair.LoginActivity;

/** After the Google credential signed in: finish sign-in with the Google profile. */
public final class SignInSuccessHandler implements Function1 {
    public final LoginActivity activity;
    public final String name;
    public final String email;
    public final String photo;

    public SignInSuccessHandler(LoginActivity activity, String name, String email, String photo, int kind) {
        this.activity = activity;
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    @Override
    public Object invoke(Object result) {
        activity.verifyEmailAddress(name, email, photo, "google");
        return kotlin.Unit.INSTANCE;
    }
}
