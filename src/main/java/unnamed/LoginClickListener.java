/*
 * Routes each click from the login screens to LoginActivity, with the integer action fixed at
 * construction picking one branch of a single switch. Each branch reads the activity's current
 * fields and views at click time, then calls one of its navigation, sign-in, signup, reset or
 * status methods, so one listener class serves many buttons. Most branches first check
 * activity.loading and ignore the click while it is true, but the coming-soon banner branches skip
 * that check. The one-time-code branches check for a six-digit code, then either refresh the
 * Firebase ID token or hand the work to the activity's executor.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.dallerio.honeypair.LoginActivity;

import java.util.List;
import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 18 have their own cases, and any other value, negative
     * ones included, falls to the default Facebook banner.
     */
    public final int action;
    /**
     * The activity's fields are read on every click rather than copied here, so later changes to
     * loading, pendingEmail, otpPurpose or the view fields are seen.
     */
    public final LoginActivity activity;

    public LoginClickListener(int action, LoginActivity loginActivity) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A click that arrives while activity.loading is true is dropped with no feedback;
                // the same gate guards most branches below.
                if (!this.activity.loading) {
                    this.activity.showLogin("");
                    return;
                }
                return;
            case 1:
                if (!this.activity.loading) {
                    this.activity.showWelcome();
                    return;
                }
                return;
            case 2:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    // All four signup fields must be initialised; the first null one ends the
                    // click through Objects2.throwUninitialized, which gets that field's name,
                    // before createAccount is reached.
                    EditText nameInput = loginActivity.etSignupName;
                    if (nameInput == null) {
                        Objects2.throwUninitialized("etSignupName");
                        // throw null runs only if the helper returns, and it then raises a
                        // NullPointerException, so the branch never goes on with a null view.
                        throw null;
                    }
                    String name = nameInput.getText().toString();
                    EditText emailInput = loginActivity.etSignupEmail;
                    if (emailInput == null) {
                        Objects2.throwUninitialized("etSignupEmail");
                        throw null;
                    }
                    String email = emailInput.getText().toString();
                    EditText passwordInput = loginActivity.etSignupPassword;
                    if (passwordInput == null) {
                        Objects2.throwUninitialized("etSignupPassword");
                        throw null;
                    }
                    String password = passwordInput.getText().toString();
                    EditText confirmInput = loginActivity.etSignupConfirmPassword;
                    if (confirmInput != null) {
                        // The text is passed unchecked and untrimmed, in the order name, email,
                        // password, confirmation.
                        loginActivity.createAccount(name, email, password, confirmInput.getText().toString());
                        return;
                    }
                    Objects2.throwUninitialized("etSignupConfirmPassword");
                    throw null;
                }
                return;
            case 3:
                if (!this.activity.loading) {
                    this.activity.signInWithGoogle();
                    return;
                }
                return;
            case 4: {
                int state = LoginActivity.DEFAULT_STATE;
                // Not gated by loading, so this banner appears even while loading is true.
                this.activity.showStatusBanner("Apple Sign-In is coming soon 💕", true, false);
                return;
            }
            case 5: {
                int state = LoginActivity.DEFAULT_STATE;
                this.activity.showStatusBanner("Facebook Sign-In is coming soon 💕", true, false);
                return;
            }
            case 6:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    EditText forgotEmailInput = loginActivity.etForgotEmail;
                    if (forgotEmailInput != null) {
                        // Opens login prefilled with whatever is typed in etForgotEmail.
                        loginActivity.showLogin(forgotEmailInput.getText().toString());
                        return;
                    } else {
                        Objects2.throwUninitialized("etForgotEmail");
                        throw null;
                    }
                }
                return;
            case 7:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    EditText forgotEmailInput = loginActivity.etForgotEmail;
                    if (forgotEmailInput != null) {
                        // Sends the reset for the typed address; action 11's resend uses
                        // pendingEmail instead.
                        loginActivity.sendPasswordReset(forgotEmailInput.getText().toString());
                        return;
                    } else {
                        Objects2.throwUninitialized("etForgotEmail");
                        throw null;
                    }
                }
                return;
            case 8:
                if (!this.activity.loading) {
                    this.activity.showSignup("");
                    return;
                }
                return;
            case 9:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    // How the code screen is left depends on otpPurpose: for email verification
                    // the Firebase session is signed out before returning to login with
                    // pendingEmail, otherwise the user goes back to forgot-password with the same
                    // address.
                    if (loginActivity.otpPurpose == OtpPurpose.EMAIL_VERIFICATION) {
                        // After signOut, getCurrentUser no longer returns the account that was
                        // awaiting the code.
                        FirebaseAuth.getInstance().signOut();
                        this.activity.showLogin(this.activity.pendingEmail);
                        return;
                    }
                    loginActivity.showForgotPassword(loginActivity.pendingEmail);
                    return;
                }
                return;
            case 10: {
                LoginActivity loginActivity = this.activity;
                if (!loginActivity.loading) {
                    // One submit button serves two flows, and otpPurpose chooses between email
                    // verification and password reset.
                    OtpPurpose purpose = loginActivity.otpPurpose;
                    if (purpose == OtpPurpose.EMAIL_VERIFICATION) {
                        if (!loginActivity.loading) {
                            List<EditText> verifyInputs = loginActivity.otpInputs;
                            if (verifyInputs == null) {
                                Objects2.throwUninitialized("otpInputs");
                                throw null;
                            }
                            // The code boxes are joined with an empty separator, and each one is
                            // mapped through SwitchDispatcher(12).
                            String verifyCode = CollectionUtils2.joinToString(verifyInputs, "", null, null, new SwitchDispatcher(12), 30);
                            Pattern verifyPattern = Pattern.compile("^\\d{6}$");
                            // The match needs exactly six digits and nothing else: a joined
                            // "123456" passes, while "12345" or "12a456" fails, and then only a
                            // status message is shown.
                            if (!verifyPattern.matcher(verifyCode).matches()) {
                                this.activity.showStatus("Enter the 6-digit verification code.", false);
                                return;
                            }
                            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                            FirebaseUser user = firebaseAuth.getCurrentUser();

                            // With no signed-in Firebase user there is no account to verify, so
                            // only an error status is shown.
                            if (user == null) {
                                this.activity.showStatus("Could not read your signed in account.", false);
                                return;
                            } else {
                                this.activity.showStatus("Verifying your email...", true);
                                // getIdToken(true) forces a token refresh; EmailVerifyListener
                                // gets the activity, the code, the user and the constant 5, and
                                // acts once that task completes.
                                user.getIdToken(true).addOnCompleteListener(new EmailVerifyListener(this.activity, verifyCode, user, 5));
                                return;
                            }
                        }
                        return;
                    }
                    // Reset flow: pendingEmail is captured now and passed to the background task
                    // with the code.
                    String email = loginActivity.pendingEmail;
                    if (!loginActivity.loading) {
                        List<EditText> resetInputs = loginActivity.otpInputs;
                        if (resetInputs != null) {
                            String resetCode = CollectionUtils2.joinToString(resetInputs, "", null, null, new SwitchDispatcher(11), 30);
                            Pattern resetPattern = Pattern.compile("^\\d{6}$");
                            if (!resetPattern.matcher(resetCode).matches()) {
                                this.activity.showStatus("Enter the 6-digit reset code.", false);
                                return;
                            } else {
                                this.activity.showStatus("Checking reset code...", true);
                                // The code is checked on activity.executor, not on the click's
                                // thread; MultiTaskRunnable gets the activity, email, code and the
                                // constant 12.
                                this.activity.executor.execute(new MultiTaskRunnable(this.activity, email, resetCode, 12));
                                return;
                            }
                        }
                        Objects2.throwUninitialized("otpInputs");
                        throw null;
                    }
                    return;
                }
                return;
            }
            case 11: {
                LoginActivity loginActivity = this.activity;
                if (!loginActivity.loading) {
                    OtpPurpose purpose = loginActivity.otpPurpose;
                    if (purpose == OtpPurpose.EMAIL_VERIFICATION) {
                        if (!this.activity.loading) {
                            // Resending is rate-limited: while remainingResendMillis is positive,
                            // the button is refreshed and a wait message is shown instead of
                            // sending.
                            long remainingMillis = loginActivity.remainingResendMillis();
                            if (remainingMillis > 0) {
                                this.activity.updateResendButton(true);
                                // Rounds up to whole seconds: 1 ms gives 1, 1000 ms gives 1, 1001
                                // ms gives 2, 2500 ms gives 3.
                                long waitSeconds = (remainingMillis + 999) / 1000;
                                if (waitSeconds < 1) {
                                    waitSeconds = 1;
                                }
                                this.activity.showStatus(HashUtils.formatPlural(waitSeconds, "Please wait ", "s before resending."), false);
                            } else {
                                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                                FirebaseUser user = firebaseAuth.getCurrentUser();
                                if (user != null) {
                                    String email = loginActivity.pendingEmail;
                                    // When StringUtils.i0 accepts pendingEmail, the address falls
                                    // back to the Firebase account's email, or to "" if the
                                    // account has none; pendingName falls back to the display name
                                    // the same way.
                                    if (StringUtils.i0(email)) {
                                        email = user.getEmail();
                                        if (email == null) email = "";
                                    }
                                    String displayName = loginActivity.pendingName;
                                    if (StringUtils.i0(displayName)) {
                                        String userDisplayName = user.getDisplayName();
                                        displayName = userDisplayName != null ? userDisplayName : "";
                                    }
                                    // Reached only after the cooldown check above has passed and a
                                    // current user exists.
                                    loginActivity.sendVerificationEmail(email, displayName);
                                } else {
                                    this.activity.showStatus("Could not read your signed in account.", false);
                                }
                            }
                        }
                    } else {
                        // The password-reset resend has no inner loading check; the gate at the
                        // top of this case has already run.
                        String email = loginActivity.pendingEmail;
                        long remainingMillis = loginActivity.remainingResendMillis();
                        if (remainingMillis > 0) {
                            this.activity.updateResendButton(true);
                            // Same round-up as the verification branch: for example, 1999 ms gives
                            // (1999 + 999) / 1000 = 2 seconds.
                            long waitSeconds = (remainingMillis + 999) / 1000;
                            if (waitSeconds < 1) {
                                waitSeconds = 1;
                            }
                            this.activity.showStatus(HashUtils.formatPlural(waitSeconds, "Please wait ", "s before resending."), false);
                        } else {
                            // Once the cooldown is over, a fresh reset is requested for
                            // pendingEmail.
                            this.activity.sendPasswordReset(email);
                        }
                    }
                }
                return;
            }
            case 12:
                if (!this.activity.loading) {
                    // Returns to forgot-password prefilled with resetEmail.
                    this.activity.showForgotPassword(this.activity.resetEmail);
                    return;
                }
                return;
            case 13:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    String resetEmail = loginActivity.resetEmail;
                    // Both resetEmail and resetCode are taken from the activity as they stand now;
                    // this branch does not check them.
                    String pendingMessage = loginActivity.resetCode;
                    EditText newPasswordInput = loginActivity.etNewPassword;
                    if (newPasswordInput == null) {
                        Objects2.throwUninitialized("etNewPassword");
                        throw null;
                    }
                    String newPassword = newPasswordInput.getText().toString();
                    EditText confirmInput = loginActivity.etNewPasswordConfirm;
                    if (confirmInput != null) {
                        // Passes email, code, new password and confirmation in that order; the two
                        // passwords are not compared here.
                        loginActivity.submitNewPassword(resetEmail, pendingMessage, newPassword, confirmInput.getText().toString());
                        return;
                    } else {
                        Objects2.throwUninitialized("etNewPasswordConfirm");
                        throw null;
                    }
                }
                return;
            case 14:
                if (!this.activity.loading) {
                    // The same welcome navigation as action 1, under a different action number.
                    this.activity.showWelcome();
                    return;
                }
                return;
            case 15:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    EditText loginEmailInput = loginActivity.etLoginEmail;
                    if (loginEmailInput != null) {
                        // Carries the typed login email into the forgot-password form.
                        loginActivity.showForgotPassword(loginEmailInput.getText().toString());
                        return;
                    } else {
                        Objects2.throwUninitialized("etLoginEmail");
                        throw null;
                    }
                }
                return;
            case 16:
                if (!this.activity.loading) {
                    LoginActivity loginActivity = this.activity;
                    EditText loginEmailInput = loginActivity.etLoginEmail;
                    if (loginEmailInput == null) {
                        Objects2.throwUninitialized("etLoginEmail");
                        throw null;
                    }
                    String email = loginEmailInput.getText().toString();
                    EditText loginPasswordInput = loginActivity.etLoginPassword;
                    if (loginPasswordInput != null) {
                        // Email and password are read untrimmed and passed straight to
                        // signInWithEmail.
                        loginActivity.signInWithEmail(email, loginPasswordInput.getText().toString());
                        return;
                    } else {
                        Objects2.throwUninitialized("etLoginPassword");
                        throw null;
                    }
                }
                return;
            case 17:
                if (!this.activity.loading) {
                    // The same Google sign-in as action 3.
                    this.activity.signInWithGoogle();
                    return;
                }
                return;
            case 18: {
                int state = LoginActivity.DEFAULT_STATE;
                // Repeats action 4's banner and, like it, is not gated by loading.
                this.activity.showStatusBanner("Apple Sign-In is coming soon 💕", true, false);
                return;
            }
            default: {
                // Every action without its own case lands here and shows the same Facebook banner
                // as action 5.
                int state = LoginActivity.DEFAULT_STATE;
                this.activity.showStatusBanner("Facebook Sign-In is coming soon 💕", true, false);
                return;
            }
        }
    }
}
