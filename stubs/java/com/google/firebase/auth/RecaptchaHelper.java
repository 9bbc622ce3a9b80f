// Stand-in for Firebase Auth's internal reCAPTCHA holder: its config stays null on this host (no
// reCAPTCHA service), so sign-in always takes the path without a reCAPTCHA token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

public final class RecaptchaHelper {
    public final Object lock = new Object();
    public Object recaptchaConfig;

    public Task<Object> verify(String email, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new FirebaseAuthException("ERROR_RECAPTCHA_NOT_ENABLED", "reCAPTCHA is not available"));
    }
}
