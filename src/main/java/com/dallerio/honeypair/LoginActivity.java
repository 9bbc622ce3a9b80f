/*
 * Runs the whole sign-in flow inside one Activity by switching between six layer views. onCreate
 * binds the widgets and listeners, then opens either the welcome card or the email-verification
 * OTP card, depending on the current Firebase user. The create-account, email sign-in, Google,
 * reset-request and new-password methods validate their input and then call showStatus with
 * loading true, which raises the progress overlay and blocks further actions until showStatus(…,
 * false) or one of the show-layer methods clears the flag. Firebase tasks report back through
 * listener objects, while reset requests run on a single background executor. Shared fields such
 * as otpPurpose, pendingEmail, resetEmail and resendDeadline tie the OTP card to the flow that
 * opened it, and a main-thread Handler drives the banner auto-hide and the resend countdown.
 */
package com.dallerio.honeypair;

import kotlin.jvm.internal.Ref;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import unnamed.ActionTask2;
import unnamed.ArrayUtils;
import unnamed.ArrayUtils2;
import unnamed.LoginAuthHandler;
import unnamed.AuthTokenUtils;
import kotlin.jvm.functions.Function0;
import unnamed.RunnableTask;
import unnamed.CollectionUtils2;
import unnamed.CompatInsetsCallback;
import unnamed.ContinuationLambda;
import unnamed.DispatchRunnable2;
import unnamed.EditorActionHandler;
import unnamed.InsetsAnimationCallback;
import unnamed.WindowInsetsState;
import unnamed.LinkCallback;
import unnamed.LinkSpan;
import unnamed.LoginCallbacks;
import unnamed.LoginClickListener;
import unnamed.GoogleSignInCallback;
import unnamed.NamedThreadFactory;
import unnamed.OsVersion;
import unnamed.OtpKeyListener;
import unnamed.OtpPurpose;
import unnamed.OtpTextWatcher;
import unnamed.ClickHandler;
import unnamed.ResendTicker;
import unnamed.SignInSuccessHandler;
import unnamed.SignUpSuccessHandler;
import unnamed.StringMatcher;
import unnamed.StringUtils;
import unnamed.SuccessListener;
import unnamed.ViewTreeHelper;
import unnamed.WindowHelper;
import unnamed.AppUtils;

/**
 * Owns the HoneyPair login flow: welcome, email/password sign-in, sign-up,
 * Google sign-in, email verification and forgot/reset password via OTP,
 * then HomeActivity.
 */
@SuppressWarnings("deprecation")
public final class LoginActivity extends Activity {

    public static final int DEFAULT_STATE = 0;

    // The welcome screen, sign-in, sign-up, forgot-password, OTP and
    // new-password layers all render in the same Activity.

    // Single worker thread for the password reset calls.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker means queued reset requests run one at a time, in the order they were
     * submitted. Both this executor and mainHandler are created with the instance, so they exist
     * even when onCreate finishes early. mainHandler posts the banner-hide task and the resend
     * ticks onto the UI thread.
     */
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(5));

    // Container scroll view — its scroll is reset to 0 on every layer
    // switch so the user always lands at the top of the new card.
    public ScrollView scrollContainer;

    // Floating status banner; auto-hidden after 3.5s when requested.
    public FrameLayout containerStatusBanner;
    /**
     * showStatusBanner uses this view's translationY for its slide-in, while setBannerOffset moves
     * the enclosing container. The keyboard lift and the entry animation therefore add together
     * rather than overwrite each other.
     */
    public TextView statusBanner;

    // Progress overlay shown while a request is in flight.
    public FrameLayout overlayProgress;
    /**
     * showStatus falls back to "Please wait..." here when the message is blank.
     */
    public TextView tvProgressMessage;

    // Welcome layer + its CTAs.
    public View layoutWelcome;
    public TextView btnWelcomeLogin;
    public TextView btnWelcomeCreateAccount;

    // Drifting clouds on the welcome layer; the animator is cancelled in
    // onPause / onDestroy and whenever another layer is shown.
    public View layoutDriftingClouds;
    public View ivCloudStrip1;
    public View ivCloudStrip2;
    /**
     * Null whenever no drift is running. Every path that restarts the drift cancels and nulls this
     * field before posting a RunnableTask to layoutDriftingClouds.
     */
    public ValueAnimator cloudAnimator;

    // Log In layer widgets.
    public View layoutLogin;
    public FrameLayout btnBackLogin;
    public EditText etLoginEmail;
    public EditText etLoginPassword;
    public ImageButton ibLoginPasswordToggle;
    /**
     * showLogin re-checks this box on every visit, so an unchecked choice does not survive a
     * return to the login layer.
     */
    public CheckBox cbKeepSignedIn;
    public TextView tvLoginForgotPassword;
    public TextView btnLoginSubmit;
    public FrameLayout btnSocialGoogle;
    public FrameLayout btnSocialApple;
    public FrameLayout btnSocialFacebook;
    public TextView tvLoginGoToSignup;

    // Sign Up layer widgets.
    public View layoutSignup;
    public FrameLayout btnBackSignup;
    public EditText etSignupName;
    public EditText etSignupEmail;
    public EditText etSignupPassword;
    public ImageButton ibSignupPasswordToggle;
    public EditText etSignupConfirmPassword;
    public ImageButton ibSignupConfirmPasswordToggle;
    public TextView btnSignupSubmit;
    public FrameLayout btnSignupGoogle;
    public FrameLayout btnSignupApple;
    public FrameLayout btnSignupFacebook;
    public TextView tvSignupGoToLogin;

    // Forgot Password layer widgets.
    public View layoutForgotPassword;
    public FrameLayout btnBackForgot;
    public EditText etForgotEmail;
    public TextView btnForgotSubmit;
    public TextView tvForgotGoToLogin;

    // Verify OTP layer widgets.
    public View layoutVerifyOtp;
    public FrameLayout btnBackOtp;
    public TextView tvOtpTitle;
    public TextView tvOtpSubtitle;
    /**
     * Holds the six boxes in on-screen order. A box's position in this list is the index given to
     * its watcher and key listener, and firstOrNull picks the box that receives focus.
     */
    public List<EditText> otpInputs;
    public TextView btnOtpSubmit;
    public TextView btnOtpResend;
    public TextView tvOtpChangeEmail;

    // New Password layer widgets.
    public View layoutNewPassword;
    public FrameLayout btnBackNewPassword;
    public EditText etNewPassword;
    public ImageButton ibNewPasswordToggle;
    public EditText etNewPasswordConfirm;
    public ImageButton ibNewPasswordConfirmToggle;
    public TextView btnNewPasswordSubmit;

    /**
     * Receives the insets listener and the insets-animation callback. showStatusBanner reads its
     * root insets to find the keyboard height.
     */
    public View rootLogin;
    /**
     * Last translationY target chosen by setBannerOffset, in pixels; it is either 0 or negative.
     * It lets setBannerOffset return early when nothing has changed.
     */
    public float bannerOffset;
    public boolean fillingOtp;

    // Auto-dismiss handle so a fresh banner can cancel a stale pending one.
    public ResendTicker hideBannerTask;

    // ---- OTP state ---------------------------------------------------------
    public OtpPurpose otpPurpose = OtpPurpose.EMAIL_VERIFICATION;
    /**
     * The email the OTP card refers to. showEmailVerification stores it trimmed, showPasswordReset
     * stores it trimmed and lowercased, and Back from the OTP card passes it to showLogin or
     * showForgotPassword.
     */
    public String pendingEmail = "";
    public String pendingName = "";
    /**
     * onBackPressed uses this to prefill the forgot-password layer when the user leaves the
     * new-password layer.
     */
    public String resetEmail = "";
    public String resetCode = "";
    // Set while the keyboard animates; the insets listener then leaves the banner to the animation.
    public boolean pendingFlag;

    // ---- Resend cooldown ---------------------------------------------------
    // Epoch-time deadline; the UI ticker re-reads it on every tick.
    public long resendDeadline;
    /**
     * The pending countdown callback, or null. updateResendButton(true) cancels it before posting
     * a new one, so a restart replaces the pending tick instead of adding a second chain.
     */
    public ResendTicker resendTicker;

    // True while a request is in flight; blocks new actions and back navigation.
    public boolean loading;

    /**
     * Steps run in a fixed order. First, a user who is already accepted is sent to HomeActivity.
     * Then come window and insets setup, setContentView, the view lookups, the listener wiring,
     * and finally the choice of first layer. Every findViewById must follow setContentView, and
     * every listener must follow the lookups, or the fields would still be null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseUser currentUser = AuthTokenUtils.getAuth().getCurrentUser();
        // A user accepted by AuthTokenUtils skips the login UI entirely. CLEAR_TASK combined with
        // NEW_TASK replaces the whole task, so Back cannot return here. The return also skips
        // setContentView, which is why onResume null-checks layoutWelcome.
        if (currentUser != null && AuthTokenUtils.isSignedInWithVerifiedProvider(currentUser)) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        // Edge-to-edge window.
        ArrayUtils.setEdgeToEdge(getWindow());
        Window window = getWindow();
        getWindow().getDecorView();
        // WindowHelper picks the platform calls for the API level itself.
        WindowHelper helper = new WindowHelper(window);
        helper.stop();
        helper.setUp();
        setContentView(R.layout.activity_login);

        rootLogin = findViewById(R.id.rootLogin);
        ViewTreeHelper.setInsetsListener(rootLogin, new LoginCallbacks(2, this));
        // View.setWindowInsetsAnimationCallback exists from API 30. Older releases fall back to a
        // compat callback stored under a view tag.
        if (Build.VERSION.SDK_INT >= 30) {
            rootLogin.setWindowInsetsAnimationCallback(new InsetsAnimationCallback(this));
        } else {
            CompatInsetsCallback compatCallback = new CompatInsetsCallback(rootLogin, this);
            rootLogin.setTag(R.id.tag_window_insets_animation_callback, compatCallback);
            // The compat callback becomes the apply-insets listener only if neither tag shows that
            // another dispatcher or listener is already attached, so an existing one is never
            // replaced.
            if (rootLogin.getTag(R.id.tag_compat_insets_dispatch) == null
                    && rootLogin.getTag(R.id.tag_on_apply_window_listener) == null) {
                rootLogin.setOnApplyWindowInsetsListener(compatCallback);
            }
        }

        scrollContainer = findViewById(R.id.scrollContainer);
        containerStatusBanner = findViewById(R.id.containerStatusBanner);
        statusBanner = findViewById(R.id.tvStatusBanner);
        overlayProgress = findViewById(R.id.overlayProgress);
        tvProgressMessage = findViewById(R.id.tvProgressMessage);

        // Layers + cloud drifting.
        layoutWelcome = findViewById(R.id.layoutWelcome);
        layoutLogin = findViewById(R.id.layoutLogin);
        layoutSignup = findViewById(R.id.layoutSignup);
        layoutForgotPassword = findViewById(R.id.layoutForgotPassword);
        layoutVerifyOtp = findViewById(R.id.layoutVerifyOtp);
        layoutNewPassword = findViewById(R.id.layoutNewPassword);

        btnWelcomeLogin = layoutWelcome.findViewById(R.id.btnWelcomeLogin);
        btnWelcomeCreateAccount = layoutWelcome.findViewById(R.id.btnWelcomeCreateAccount);
        layoutDriftingClouds = layoutWelcome.findViewById(R.id.layoutDriftingClouds);
        ivCloudStrip1 = layoutWelcome.findViewById(R.id.ivCloudStrip1);
        ivCloudStrip2 = layoutWelcome.findViewById(R.id.ivCloudStrip2);

        btnBackLogin = layoutLogin.findViewById(R.id.btnBackLogin);
        etLoginEmail = layoutLogin.findViewById(R.id.etLoginEmail);
        etLoginPassword = layoutLogin.findViewById(R.id.etLoginPassword);
        ibLoginPasswordToggle = layoutLogin.findViewById(R.id.ibLoginPasswordToggle);
        cbKeepSignedIn = layoutLogin.findViewById(R.id.cbKeepSignedIn);
        tvLoginForgotPassword = layoutLogin.findViewById(R.id.tvLoginForgotPassword);
        btnLoginSubmit = layoutLogin.findViewById(R.id.btnLoginSubmit);
        btnSocialGoogle = layoutLogin.findViewById(R.id.btnSocialGoogle);
        btnSocialApple = layoutLogin.findViewById(R.id.btnSocialApple);
        btnSocialFacebook = layoutLogin.findViewById(R.id.btnSocialFacebook);
        tvLoginGoToSignup = layoutLogin.findViewById(R.id.tvLoginGoToSignup);

        btnBackSignup = layoutSignup.findViewById(R.id.btnBackSignup);
        etSignupName = layoutSignup.findViewById(R.id.etSignupName);
        etSignupEmail = layoutSignup.findViewById(R.id.etSignupEmail);
        etSignupPassword = layoutSignup.findViewById(R.id.etSignupPassword);
        ibSignupPasswordToggle = layoutSignup.findViewById(R.id.ibSignupPasswordToggle);
        etSignupConfirmPassword = layoutSignup.findViewById(R.id.etSignupConfirmPassword);
        ibSignupConfirmPasswordToggle = layoutSignup.findViewById(R.id.ibSignupConfirmPasswordToggle);
        btnSignupSubmit = layoutSignup.findViewById(R.id.btnSignupSubmit);
        btnSignupGoogle = layoutSignup.findViewById(R.id.btnSignupGoogle);
        btnSignupApple = layoutSignup.findViewById(R.id.btnSignupApple);
        btnSignupFacebook = layoutSignup.findViewById(R.id.btnSignupFacebook);
        tvSignupGoToLogin = layoutSignup.findViewById(R.id.tvSignupGoToLogin);

        btnBackForgot = layoutForgotPassword.findViewById(R.id.btnBackForgot);
        etForgotEmail = layoutForgotPassword.findViewById(R.id.etForgotEmail);
        btnForgotSubmit = layoutForgotPassword.findViewById(R.id.btnForgotSubmit);
        tvForgotGoToLogin = layoutForgotPassword.findViewById(R.id.tvForgotGoToLogin);

        btnBackOtp = layoutVerifyOtp.findViewById(R.id.btnBackOtp);
        tvOtpTitle = layoutVerifyOtp.findViewById(R.id.tvOtpTitle);
        tvOtpSubtitle = layoutVerifyOtp.findViewById(R.id.tvOtpSubtitle);
        // Indices 0 to 5 match etOtp1 to etOtp6 and fix the left-to-right order that the OTP
        // listeners are indexed by.
        EditText[] boxes = new EditText[6];
        boxes[0] = layoutVerifyOtp.findViewById(R.id.etOtp1);
        boxes[1] = layoutVerifyOtp.findViewById(R.id.etOtp2);
        boxes[2] = layoutVerifyOtp.findViewById(R.id.etOtp3);
        boxes[3] = layoutVerifyOtp.findViewById(R.id.etOtp4);
        boxes[4] = layoutVerifyOtp.findViewById(R.id.etOtp5);
        boxes[5] = layoutVerifyOtp.findViewById(R.id.etOtp6);
        otpInputs = ArrayUtils2.asList(boxes);
        btnOtpSubmit = layoutVerifyOtp.findViewById(R.id.btnOtpSubmit);
        btnOtpResend = layoutVerifyOtp.findViewById(R.id.btnOtpResend);
        tvOtpChangeEmail = layoutVerifyOtp.findViewById(R.id.tvOtpChangeEmail);

        btnBackNewPassword = layoutNewPassword.findViewById(R.id.btnBackNewPassword);
        etNewPassword = layoutNewPassword.findViewById(R.id.etNewPassword);
        ibNewPasswordToggle = layoutNewPassword.findViewById(R.id.ibNewPasswordToggle);
        etNewPasswordConfirm = layoutNewPassword.findViewById(R.id.etNewPasswordConfirm);
        ibNewPasswordConfirmToggle = layoutNewPassword.findViewById(R.id.ibNewPasswordConfirmToggle);
        btnNewPasswordSubmit = layoutNewPassword.findViewById(R.id.btnNewPasswordSubmit);

        // Welcome CTAs.
        btnWelcomeLogin.setOnClickListener(new LoginClickListener(0, this));
        // The first argument is the only thing that differs between these LoginClickListener
        // instances, so it alone tells the buttons apart. Across onCreate the values 0 through 19
        // are each used exactly once.
        btnWelcomeCreateAccount.setOnClickListener(new LoginClickListener(8, this));

        // Log In layer.
        btnBackLogin.setOnClickListener(new LoginClickListener(14, this));
        bindPasswordToggle(etLoginPassword, ibLoginPasswordToggle);
        tvLoginForgotPassword.setOnClickListener(new LoginClickListener(15, this));
        btnLoginSubmit.setOnClickListener(new LoginClickListener(16, this));
        btnSocialGoogle.setOnClickListener(new LoginClickListener(17, this));
        btnSocialApple.setOnClickListener(new LoginClickListener(18, this));
        btnSocialFacebook.setOnClickListener(new LoginClickListener(19, this));
        // setClickableLink finds the link by searching the sentence, so the link text must appear
        // in it verbatim. The LinkCallback arguments 0 to 3 are each used once across the four
        // links.
        setClickableLink(
                tvLoginGoToSignup,
                "Don't have an account? Create one",
                "Create one",
                new LinkCallback(3, this)
        );
        // One EditorActionHandler sits on the last field of each form: login password, sign-up
        // confirm, forgot email and new-password confirm. Their arguments 0 to 3 are each used
        // once.
        etLoginPassword.setOnEditorActionListener(new EditorActionHandler(3, this));

        // Sign Up layer.
        btnBackSignup.setOnClickListener(new LoginClickListener(1, this));
        bindPasswordToggle(etSignupPassword, ibSignupPasswordToggle);
        bindPasswordToggle(etSignupConfirmPassword, ibSignupConfirmPasswordToggle);
        btnSignupSubmit.setOnClickListener(new LoginClickListener(2, this));
        btnSignupGoogle.setOnClickListener(new LoginClickListener(3, this));
        btnSignupApple.setOnClickListener(new LoginClickListener(4, this));
        btnSignupFacebook.setOnClickListener(new LoginClickListener(5, this));
        setClickableLink(
                tvSignupGoToLogin,
                "Already have an account? Log In",
                "Log In",
                new LinkCallback(0, this)
        );
        etSignupConfirmPassword.setOnEditorActionListener(new EditorActionHandler(0, this));

        // Forgot Password layer.
        btnBackForgot.setOnClickListener(new LoginClickListener(6, this));
        btnForgotSubmit.setOnClickListener(new LoginClickListener(7, this));
        setClickableLink(
                tvForgotGoToLogin,
                "Remembered your password? Log In",
                "Log In",
                new LinkCallback(1, this)
        );
        etForgotEmail.setOnEditorActionListener(new EditorActionHandler(1, this));

        // Each OTP box gets its own text watcher and key listener, indexed by position.
        int otpIndex = 0;
        // Iteration follows the list built from boxes, so etOtp1 gets index 0 and etOtp6 gets
        // index 5.
        for (Object obj : otpInputs) {
            EditText box = (EditText) obj;
            box.addTextChangedListener(new OtpTextWatcher(otpIndex, this));
            box.setOnKeyListener(new OtpKeyListener(box, otpIndex, this));
            otpIndex++;
        }

        btnBackOtp.setOnClickListener(new LoginClickListener(9, this));
        btnOtpSubmit.setOnClickListener(new LoginClickListener(10, this));
        btnOtpResend.setOnClickListener(new LoginClickListener(11, this));
        setClickableLink(
                tvOtpChangeEmail,
                "Wrong email? Change email",
                "Change email",
                new LinkCallback(2, this)
        );

        // New Password layer.
        btnBackNewPassword.setOnClickListener(new LoginClickListener(12, this));
        bindPasswordToggle(etNewPassword, ibNewPasswordToggle);
        bindPasswordToggle(etNewPasswordConfirm, ibNewPasswordConfirmToggle);
        btnNewPasswordSubmit.setOnClickListener(new LoginClickListener(13, this));
        etNewPasswordConfirm.setOnEditorActionListener(new EditorActionHandler(2, this));

        // Receives the buttons listed here. The eye toggles, the text links, the forgot-password
        // text and the checkbox are not included.
        OsVersion.applyClickTargets(new View[]{
                btnWelcomeLogin, btnWelcomeCreateAccount,
                btnBackLogin, btnLoginSubmit, btnSocialGoogle, btnSocialApple, btnSocialFacebook,
                btnBackSignup, btnSignupSubmit, btnSignupGoogle, btnSignupApple, btnSignupFacebook,
                btnBackForgot, btnForgotSubmit,
                btnBackOtp, btnOtpSubmit, btnOtpResend,
                btnBackNewPassword, btnNewPasswordSubmit
        });

        // Default-screen routing: a signed-in email/password user whose email
        // is not verified yet lands on the OTP verification screen; everyone
        // else starts at the welcome card.
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        if (current != null) {
            List<? extends UserInfo> providers = current.getProviderData();
            // A user with no provider entries skips this block and falls through to the welcome
            // card.
            if (!providers.isEmpty()) {
                boolean hasPasswordProvider = false;
                for (int index = 0; index < providers.size(); index++) {
                    // Only the email/password provider id counts. A user without it goes to the
                    // welcome card even if their email is unverified.
                    if ("password".equals(providers.get(index).getProviderId())) {
                        hasPasswordProvider = true;
                        break;
                    }
                }
                if (!hasPasswordProvider) {
                    showWelcome();
                    return;
                }
                if (!current.isEmailVerified()) {
                    String email = current.getEmail() == null ? "" : current.getEmail();
                    String name = current.getDisplayName() != null ? current.getDisplayName() : "";
                    // On a fresh Activity resendDeadline is still 0, so a cooldown of 0 shows
                    // "Resend Code" enabled at once.
                    showEmailVerification(0L, email, name);
                    return;
                }
            }
        }
        showWelcome();
    }

    // ====================================================================
    // Auth flow.

    public final void createAccount(String name, String email, String password, String confirm) {
        // Rejects a second submission while loading, which an earlier showStatus(…, true) has set,
        // is still true.
        if (loading) {
            return;
        }
        name = StringUtils.trim(name).toString();
        email = normalizeEmail(email);
        String error = "";
        // Checks run in order and only the first failure is shown. For name "A" with a bad email,
        // the user sees only "Enter your name.". The password is not trimmed, so spaces count
        // toward the 6-character minimum.
        if (StringUtils.trim(name).toString().length() < 2) {
            error = "Enter your name.";
        } else if (!isValidEmail(email)) {
            error = "Enter a valid email address.";
        } else if (password.length() < 6) {
            error = "Use at least 6 characters for your password.";
        } else if (!password.equals(confirm)) {
            error = "Passwords do not match.";
        }
        // An empty error string means every check passed.
        if (!StringUtils.isBlank(error)) {
            showStatus(error, false);
            return;
        }

        // Setting loading here is what makes the guard above reject repeat taps until loading is
        // cleared again.
        showStatus("Creating your account...", true);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        AuthCredential request = EmailAuthProvider.getCredential(email, password);
        FirebaseUser existing = auth.getCurrentUser();
        Task task;
        // An anonymous current user keeps its uid: the e-mail credential is linked to it.
        if (existing != null && existing.isAnonymous()) {
            task = existing.linkWithCredential(request);
        } else {
            // Without an anonymous user, a new account is created, and Firebase signs in as that
            // new user on success.
            task = auth.createUserWithEmailAndPassword(email, password);
        }
        // Both branches share one listener pair. The success handler receives the trimmed name and
        // the normalized email, and the failure handler also receives the raw password.
        task.addOnSuccessListener(new SuccessListener(new SignUpSuccessHandler(auth, this, name, email, 0), 22))
                .addOnFailureListener(new LoginAuthHandler(this, email, password, name));
    }

    // ====================================================================
    // Helpers.

    /** Name fallback from the part of the email before "@", or "Me". */
    public static String displayNameFromEmail(String email) {
        String name = StringUtils.trim(StringUtils.substringBefore(email, "@")).toString();
        return StringUtils.isBlank(name) ? "Me" : name;
    }

    public static String normalizeEmail(String email) {
        return StringUtils.trim(email).toString().toLowerCase(Locale.ROOT);
    }

    public static boolean isValidEmail(String email) {
        // The blank check short-circuits before the platform pattern runs. Every caller in this
        // class normalizes first, so surrounding spaces are already gone.
        return !StringUtils.isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String toOtpErrorMessage(String message) {
        String safe = StringUtils.trim(message).toString();
        String lower = safe.toLowerCase(Locale.ROOT);
        // Blank input becomes the generic incorrect-code message.
        if (StringUtils.isBlank(safe)) {
            return "Verification code is incorrect.";
        }
        // Any message containing "not found" is rewritten as an expired-code hint. Other text,
        // such as "Too many attempts.", is returned trimmed but otherwise unchanged.
        if (!StringUtils.contains(lower, "not found", false)
                && !StringUtils.contains(lower, "was not found", false)) {
            return safe;
        }
        return "Reset code is incorrect or expired. Request a new code.";
    }

    public final void sendVerificationEmail(String expectedEmail, String expectedName) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user there is no token to fetch, so the flow stops with an error
        // banner and loading false.
        if (user == null) {
            showStatus("Could not read your signed in account.", false);
            return;
        }
        // Loading is set before the token request, so repeat actions are blocked while the send is
        // under way.
        showStatus("Sending verification code...", true);
        // A fresh ID token for the server call that sends the code.
        user.getIdToken(true).addOnCompleteListener(new LoginAuthHandler(
                this, user, expectedEmail, expectedName
        ));
    }

    public final void verifyEmailAddress(String code, String expectedEmail, String expectedName, String email) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Takes the entered code, the expected email and name, and a further email. Once a forced
        // token refresh completes, it passes them together with the user to GoogleSignInCallback.
        // Unlike sendVerificationEmail, it shows no progress status itself.
        if (user == null) {
            showStatus("Could not read your signed in account.", false);
            return;
        }
        user.getIdToken(true).addOnCompleteListener(new GoogleSignInCallback(
                this, code, expectedEmail, expectedName, email, user
        ));
    }

    public final void setClickableLink(TextView view, String text, String linkText, Function0 action) {
        SpannableString spannable = new SpannableString(text);
        int start = StringUtils.indexOf(text, linkText, 0, false, 6);
        // A negative start means the link text was not found; no span is set, and the sentence
        // shows as plain text.
        if (start >= 0) {
            // The span covers exactly the link text. For "Log In" inside "Already have an account?
            // Log In", it runs from 25 to 31.
            spannable.setSpan(
                    new LinkSpan(0, this, action),
                    start,
                    start + linkText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        view.setText(spannable);
        // LinkMovementMethod routes taps to clickable spans in this text; without it the span
        // would render but not react.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint that a tapped span would otherwise show.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /** Password eye-toggle: the field starts masked, the button flips it. */
    public final void bindPasswordToggle(EditText editText, ImageButton toggleButton) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Each call creates its own BooleanRef, starting false, so every field-and-toggle pair
        // keeps a separate flag that the other pairs cannot affect.
        Ref.BooleanRef hidden = new Ref.BooleanRef();
        toggleButton.setOnClickListener(new ClickHandler(hidden, editText, this, toggleButton));
    }

    public final void signInWithEmail(String email, String password) {
        if (loading) {
            return;
        }
        email = normalizeEmail(email);
        String error;
        // The password is only checked for being blank here; unlike sign-up and reset, no length
        // rule applies.
        if (!isValidEmail(email)) {
            error = "Enter a valid email address.";
        } else if (StringUtils.isBlank(password)) {
            error = "Enter your password.";
        } else {
            error = "";
        }
        if (!StringUtils.isBlank(error)) {
            showStatus(error, false);
            return;
        }

        showStatus("Checking your account...", true);
        Task task = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        // ContinuationLambda receives the normalized email on success, and LoginCallbacks handles
        // failure.
        task.addOnSuccessListener(new SuccessListener(new ContinuationLambda(5, this, email), 23))
                .addOnFailureListener(new LoginCallbacks(0, this));
    }

    public final void signInWithGoogle() {
        if (loading) {
            return;
        }
        // Google Sign-In needs the OAuth Web client id; a missing or
        // placeholder id is reported instead of opening the picker.
        String web = getString(R.string.google_web_client_id);
        String configuredWebClientId = StringUtils.trim(web).toString();
        // Ids starting with "PASTE_" are rejected just like a blank id, so the picker never opens
        // with such a value.
        if (StringUtils.isBlank(configuredWebClientId)
                || StringMatcher.startsWith(configuredWebClientId, "PASTE_", false)) {
            showStatus("Google sign in is not configured yet.", false);
            return;
        }
        showStatus("Opening Google...", true);

        // Sign-in options built from the defaults, requesting an ID token
        // for the configured web client id.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(configuredWebClientId).requestEmail().build();
        // requestIdToken asks Google for an ID token tied to this web client id, and
        // onActivityResult turns that token into a Firebase credential.
        Intent intent = GoogleSignIn.getClient(this, options).getSignInIntent();
        // The request code must match the one onActivityResult filters on, so both places have to
        // change together.
        startActivityForResult(intent, 7318);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored after the super call.
        if (requestCode != 7318) {
            return;
        }
        // A null Intent carries no result and is treated as the user closing the picker.
        if (data == null) {
            showStatus("Google sign in was closed before choosing an account.", false);
            return;
        }

        final GoogleSignInAccount googleAccount;
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult(ApiException.class) throws the ApiException itself on failure, so the
            // catch block sees Google's status code.
            googleAccount = (GoogleSignInAccount) task.getResult(ApiException.class);
        } catch (ApiException exception) {
            Log.w("HoneyPairLogin", "Google sign in failed with status " + exception.getStatusCode(), exception);
            String message;
            // Each known status code gets its own message. Unknown codes fall through to the
            // generic text, which showStatus styles as an error because it contains "could not"
            // and "try again".
            switch (exception.getStatusCode()) {
                case 10:
                    message = "Google sign in setup error. Add this app SHA-1 in Firebase, then download the updated google-services.json.";
                    break;
                // The cancel message contains none of showStatus's error words, so it appears in
                // the neutral colour.
                case 12501:
                    message = "Google sign in was canceled before completion.";
                    break;
                case 12500:
                    message = "Google sign in could not be completed. Update Google Play services, check your Google account, then try again.";
                    break;
                case 7:
                    message = "Network connection problem. Check your internet and try again.";
                    break;
                default:
                    message = "Google sign in could not be completed. Please try again.";
                    break;
            }
            showStatus(message, false);
            return;
        }

        String idToken = googleAccount.getIdToken() == null ? "" : googleAccount.getIdToken();
        // A null or blank token stops here because the credential below is built from it.
        if (StringUtils.isBlank(idToken)) {
            showStatus("Google sign in did not return an ID token.", false);
            return;
        }

        showStatus("Securing your HoneyPair account...", true);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Only the ID token is passed; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        FirebaseUser existing = auth.getCurrentUser();
        Task task;
        // The anonymous-user branch mirrors createAccount and links the credential to that user.
        if (existing != null && existing.isAnonymous()) {
            task = existing.linkWithCredential(credential);
        } else {
            task = auth.signInWithCredential(credential);
        }
        // These three profile values are flattened to "" so that the handlers receive empty
        // strings rather than null.
        final String profileName = googleAccount.getDisplayName() == null ? "" : googleAccount.getDisplayName();
        final String profileEmail = googleAccount.getEmail() == null ? "" : googleAccount.getEmail();
        Uri photo = googleAccount.getPhotoUrl();
        final String profileImage = photo == null ? "" : photo.toString();
        SignInSuccessHandler onSignedIn = new SignInSuccessHandler(
                this, profileName, profileEmail, profileImage, 0
        );
        // The failure handler receives the same auth instance, credential and profile values as
        // the success path.
        task.addOnSuccessListener(new SuccessListener(onSignedIn, 24))
                .addOnFailureListener(new GoogleSignInCallback(
                        auth, credential, this, profileName, profileEmail, profileImage, 2
                ));
    }

    // ====================================================================
    // Layer rendering.

    /**
     * Hide the other layers and fade the new one in. The scroll view is
     * always reset to the top. The cloud drift animator is restarted when
     * the welcome layer is shown and cancelled otherwise.
     */
    public final void showLayer(View target) {
        for (View v : (List<View>) ArrayUtils2.asList(new View[]{layoutWelcome, layoutLogin, layoutSignup,
                layoutForgotPassword, layoutVerifyOtp, layoutNewPassword})) {
            if (v == target) {
                // The target is made transparent before it becomes visible and then fades to full
                // opacity over 160 ms. Every other layer becomes GONE, so it takes no space in the
                // scroll container.
                v.setAlpha(0f);
                v.setVisibility(View.VISIBLE);
                v.animate().alpha(1f).setDuration(160).start();
            } else {
                v.setVisibility(View.GONE);
            }
        }
        scrollContainer.smoothScrollTo(0, 0);

        // Showing the welcome layer restarts the drift from scratch. The old animator is cancelled
        // and nulled, then a RunnableTask is posted to the cloud view, so it runs after the
        // current UI message rather than immediately.
        if (target == layoutWelcome) {
            if (cloudAnimator != null) {
                cloudAnimator.cancel();
            }
            cloudAnimator = null;
            if (layoutDriftingClouds != null) {
                layoutDriftingClouds.post(new RunnableTask(29, this, layoutDriftingClouds));
            }
        } else if (cloudAnimator != null) {
            cloudAnimator.cancel();
            cloudAnimator = null;
        } else {
            cloudAnimator = null;
        }
    }

    public final void showWelcome() {
        // Every show-layer entry point stops the resend countdown and clears loading before
        // switching, so changing layers also unblocks the UI.
        cancelResendTicker();
        loading = false;
        showLayer(layoutWelcome);
    }

    public final void showLogin(String prefilledEmail) {
        cancelResendTicker();
        loading = false;
        // A blank prefill leaves whatever the field already held.
        if (!StringUtils.isBlank(prefilledEmail)) {
            etLoginEmail.setText(prefilledEmail);
        }
        cbKeepSignedIn.setChecked(true);
        showLayer(layoutLogin);
        // Focus goes to the first field that still needs input: the email when it is empty,
        // otherwise the password.
        if (etLoginEmail.getText() == null || StringUtils.isBlank(etLoginEmail.getText())) {
            etLoginEmail.requestFocus();
        } else {
            etLoginPassword.requestFocus();
        }
    }

    public final void showSignup(String prefilledEmail) {
        cancelResendTicker();
        loading = false;
        if (!StringUtils.isBlank(prefilledEmail)) {
            etSignupEmail.setText(prefilledEmail);
        }
        showLayer(layoutSignup);
        // Focus goes to the name when it is empty, otherwise to the email; the other sign-up
        // fields keep their contents.
        if (etSignupName.getText() == null || StringUtils.isBlank(etSignupName.getText())) {
            etSignupName.requestFocus();
        } else {
            etSignupEmail.requestFocus();
        }
    }

    public final void showForgotPassword(String prefilledEmail) {
        cancelResendTicker();
        loading = false;
        if (!StringUtils.isBlank(prefilledEmail)) {
            etForgotEmail.setText(prefilledEmail);
        }
        showLayer(layoutForgotPassword);
        etForgotEmail.requestFocus();
    }

    public final void showEmailVerification(long initialResendCooldownMillis, String email, String name) {
        otpPurpose = OtpPurpose.EMAIL_VERIFICATION;
        // The email is stored trimmed but not lowercased, unlike the reset path, so the caller's
        // casing is kept.
        pendingEmail = StringUtils.trim(email).toString();
        pendingName = StringUtils.trim(name).toString();

        loading = false;
        tvOtpTitle.setText("Verify Email");
        tvOtpSubtitle.setText("Enter the 6-digit code sent to your email 💕");
        // Old digits are cleared before the card appears, so a previous code is not left in the
        // boxes.
        clearOtpInputs();
        showLayer(layoutVerifyOtp);
        EditText first = (EditText) CollectionUtils2.firstOrNull(otpInputs);
        if (first != null) {
            first.requestFocus();
        }

        // A positive cooldown sets the deadline and starts the ticker. For example, 30000 ms gives
        // a deadline 30 s from now and a button reading "Resend code in 30s".
        if (initialResendCooldownMillis > 0) {
            long readyAt = System.currentTimeMillis()
                    + (initialResendCooldownMillis < 0 ? 0 : initialResendCooldownMillis);
            resendDeadline = readyAt;
            updateResendButton(true);
        } else {
            // Otherwise no ticker starts, and the button reflects whatever deadline is already
            // stored.
            updateResendButton(false);
        }
    }

    public static void showPasswordReset(LoginActivity activity, String email, long initialResendCooldownMillis) {
        // Static counterpart of showEmailVerification for the reset flow. It lowercases the email
        // and leaves pendingName untouched.
        activity.otpPurpose = OtpPurpose.PASSWORD_RESET;
        activity.pendingEmail = normalizeEmail(email);
        activity.loading = false;
        activity.tvOtpTitle.setText("Reset Password");
        activity.tvOtpSubtitle.setText("Enter the 6-digit reset code sent to your email 💕");
        activity.clearOtpInputs();
        activity.showLayer(activity.layoutVerifyOtp);
        EditText first = (EditText) CollectionUtils2.firstOrNull(activity.otpInputs);
        if (first != null) {
            first.requestFocus();
        }

        // Same cooldown rule as email verification: only a positive value sets a new deadline and
        // starts the ticker.
        if (initialResendCooldownMillis > 0) {
            activity.resendDeadline = System.currentTimeMillis()
                    + (initialResendCooldownMillis < 0 ? 0 : initialResendCooldownMillis);
            activity.updateResendButton(true);
            return;
        }
        activity.updateResendButton(false);
    }

    public final void clearOtpInputs() {
        for (EditText box : otpInputs) {
            // setText fires each box's OtpTextWatcher, so the watchers see these clears as edits.
            box.setText("");
        }
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // The product is truncated, not rounded: 14 dp at density 2.75 is 38.5 and becomes 38.
        return (int) (dp * density);
    }

    public final void showStatus(String message, boolean loading) {
        String safeMessage = StringUtils.trim(message).toString();
        // Blank or whitespace-only messages become null, skip localization, and are then shown as
        // "".
        String text = StringUtils.isBlank(safeMessage) ? null : safeMessage;
        if (text != null) {
            // Localization runs before the error-word check below, so that check sees the
            // localized text.
            text = AppUtils.localizeServerMessage(this, text);
        }
        String safe = text == null ? "" : text;
        // This is the only place in this class that can set loading to true; it takes whatever
        // value the caller passes.
        this.loading = loading;

        // Progress overlay whenever a request is in flight.
        overlayProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        tvProgressMessage.setText(!StringUtils.isBlank(safe) ? safe : "Please wait...");

        // The resend button stays disabled while loading or cooling down.
        boolean cooldownActive = remainingResendMillis() > 0;
        // This mirrors updateResendButton's rule, so a status change does not re-enable the button
        // during a countdown.
        btnOtpResend.setEnabled(!loading && !cooldownActive);
        float resendAlpha = (!cooldownActive && !loading) ? 1f : 0.6f;
        btnOtpResend.setAlpha(resendAlpha);

        if (loading) {
            // Loading messages use the neutral style with no auto-hide, so the banner stays until
            // the next status replaces it.
            showStatusBanner(safe, false, false);
            return;
        }
        // A blank message with loading false shows no banner, and any earlier banner and its hide
        // timer are left as they were.
        if (!StringUtils.isBlank(safe)) {
            String lower = safe.toLowerCase(Locale.ROOT);
            // Error styling is inferred from the wording. "Enter a valid email address." stays
            // neutral because it contains "valid" but not "invalid", while "Could not read your
            // signed in account." is styled as an error.
            boolean looksWrong = StringUtils.contains(lower, "could not", false)
                    || StringUtils.contains(lower, "failed", false)
                    || StringUtils.contains(lower, "not configured", false)
                    || StringUtils.contains(lower, "incorrect", false)
                    || StringUtils.contains(lower, "invalid", false)
                    || StringUtils.contains(lower, "required", false)
                    || StringUtils.contains(lower, "did not", false)
                    || StringUtils.contains(lower, "try again", false);
            showStatusBanner(safe, true, looksWrong);
        }
    }

    public final void showStatusBanner(String message, boolean autoHide, boolean error) {
        // The pending hide from an earlier banner is removed first; otherwise it could hide this
        // new message early.
        if (hideBannerTask != null) {
            mainHandler.removeCallbacks(hideBannerTask);
        }
        hideBannerTask = null;

        // If the keyboard is currently up, lift the banner above it so it
        // doesn't hide behind the keyboard.
        if (containerStatusBanner != null && rootLogin != null) {
            WindowInsetsState rootInsets = ViewTreeHelper.getRootInsets(rootLogin);
            boolean imeVisible = rootInsets != null && rootInsets.impl.isVisible(8);
            int keyboardHeight = 0;
            Insets imeInsets;
            if (rootInsets != null && (imeInsets = rootInsets.impl.getInsets(8)) != null) {
                keyboardHeight = imeInsets.bottom;
            }
            // A height of 48 dp or less, with the keyboard reported hidden, counts as no keyboard.
            if (!imeVisible && keyboardHeight <= dpToPx(48)) {
                keyboardHeight = 0;
            }
            // The offset is applied immediately rather than animated, before the banner's own
            // entry animation starts.
            setBannerOffset(keyboardHeight, false);
        }

        statusBanner.setText(message);
        GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        background.setCornerRadius(dpToPx(16));
        // The fill colour depends only on the error flag.
        background.setColor(Color.parseColor(error ? "#D67472" : "#2C2224"));
        statusBanner.setBackground(background);
        statusBanner.setVisibility(View.VISIBLE);
        // Cancelling first stops a half-finished entry animation before the start position is
        // reset.
        statusBanner.animate().cancel();
        // The banner starts 14 dp lower and slides up to 0 over 180 ms.
        statusBanner.setTranslationY(dpToPx(14));
        statusBanner.animate().alpha(1f).translationY(0f).setDuration(180).start();
        if (autoHide) {
            // Only auto-hiding banners get a hide task, run 3.5 s later; the others stay until
            // replaced.
            hideBannerTask = new ResendTicker(1, this);
            mainHandler.postDelayed(hideBannerTask, 3500);
        }
    }

    public final void setBannerOffset(int keyboardHeight, boolean animated) {
        if (containerStatusBanner == null) {
            return;
        }
        int offset = dpToPx(28);
        int extra = dpToPx(14);
        int visibleHeight = dpToPx(48);
        // At density 2.0 the offset is 56 px, the extra is 28 px and the threshold is 96 px. An
        // 800 px keyboard gives -(800 - 56 + 28) = -772, while a 90 px height stays at 0.
        float targetY = keyboardHeight > visibleHeight ? -(float) (keyboardHeight - offset + extra) : 0.0f;
        // Returns early only when both the remembered target and the container's actual
        // translation already match it.
        if (targetY == bannerOffset && containerStatusBanner.getTranslationY() == targetY) {
            return;
        }
        bannerOffset = targetY;
        // Animates only when asked to and when the banner is showing; otherwise any running move
        // is cancelled and the position jumps.
        if (animated && statusBanner.getVisibility() == View.VISIBLE) {
            containerStatusBanner.animate().translationY(targetY).setDuration(160).start();
        } else {
            containerStatusBanner.animate().cancel();
            containerStatusBanner.setTranslationY(targetY);
        }
    }

    public final void submitNewPassword(String email, String code, String password, String confirm) {
        if (loading) {
            return;
        }
        // Without flags, \d matches only ASCII 0 to 9, so "12345", "1234567" and "12 456" all
        // fail.
        Pattern pattern = Pattern.compile("^\\d{6}$");
        if (!pattern.matcher(code).matches()) {
            showStatus("Enter the 6-digit reset code.", false);
            return;
        }
        // Same 6-character minimum as sign-up.
        if (password.length() < 6) {
            showStatus("Use at least 6 characters for your password.", false);
            return;
        }
        if (!password.equals(confirm)) {
            showStatus("Passwords do not match.", false);
            return;
        }
        showStatus("Updating password...", true);
        // The request runs on the single worker thread and receives the email, code and new
        // password.
        ActionTask2 task = new ActionTask2(this, email, code, password, 1);
        executor.execute(task);
    }

    public final void sendPasswordReset(String email) {
        if (loading) {
            return;
        }
        // The email is normalized before validation, so the worker receives it trimmed and
        // lowercased.
        email = normalizeEmail(email);
        if (!isValidEmail(email)) {
            showStatus("Enter a valid email address.", false);
            return;
        }
        showStatus("Sending reset code...", true);
        DispatchRunnable2 task = new DispatchRunnable2(0, this, email);
        executor.execute(task);
    }

    /**
     * Refreshes the resend button from the cooldown deadline, e.g.
     * "Resend code in 42s", and optionally schedules the next tick.
     */
    public final void updateResendButton(boolean startTicker) {
        if (startTicker) {
            // Starting a ticker first removes any pending one, so repeated calls do not stack
            // callbacks on mainHandler.
            cancelResendTicker();
        }
        long remaining = remainingResendMillis();
        if (remaining > 0) {
            // The value is rounded up: 7,001 ms left gives (7001 + 999) / 1000 = 8 s, so the label
            // never shows 0s while time remains.
            long visibleSeconds = (remaining + 999) / 1000;
            if (visibleSeconds < 1) {
                visibleSeconds = 1;
            }
            btnOtpResend.setText("Resend code in " + visibleSeconds + "s");
            btnOtpResend.setEnabled(false);
            btnOtpResend.setAlpha(0.6f);
            if (startTicker) {
                // The next tick fires after one second, or sooner for the final fraction. With 350
                // ms left it waits 350 ms, so the label changes right at the deadline.
                long delay = remaining > 1000 ? 1000 : remaining;
                ResendTicker next = new ResendTicker(0, this);
                resendTicker = next;
                mainHandler.postDelayed(next, delay);
            }
        } else {
            btnOtpResend.setText("Resend Code");
            // After the cooldown, the button is enabled only if no request is in flight.
            btnOtpResend.setEnabled(!loading);
            btnOtpResend.setAlpha(loading ? 0.6f : 1f);
        }
    }

    /** Stop and clear an active ticker callback, used by ticker + cleanup. */
    public final void cancelResendTicker() {
        if (resendTicker != null) {
            mainHandler.removeCallbacks(resendTicker);
        }
        resendTicker = null;
    }

    public final long remainingResendMillis() {
        // The result is clamped at 0, so an expired deadline, or one never set (0), reads as no
        // cooldown.
        long remaining = resendDeadline - System.currentTimeMillis();
        return remaining < 0 ? 0 : remaining;
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while loading. Otherwise it steps back one layer: login and sign-up go
        // to welcome, forgot-password goes to login with its typed email, the OTP card follows
        // otpPurpose, and new-password goes to forgot-password. From the welcome card, the default
        // Back handling applies.
        if (loading) {
            return;
        }
        if (layoutLogin.getVisibility() == View.VISIBLE
                || layoutSignup.getVisibility() == View.VISIBLE) {
            showWelcome();
        } else if (layoutForgotPassword.getVisibility() == View.VISIBLE) {
            showLogin(etForgotEmail.getText().toString());
        } else if (layoutVerifyOtp.getVisibility() == View.VISIBLE) {
            if (otpPurpose == OtpPurpose.EMAIL_VERIFICATION) {
                // Leaving email verification signs the user out, so onCreate's routing on the next
                // launch no longer finds an unverified password user and starts at welcome.
                FirebaseAuth.getInstance().signOut();
                showLogin(pendingEmail);
            } else {
                showForgotPassword(pendingEmail);
            }
        } else if (layoutNewPassword.getVisibility() == View.VISIBLE) {
            showForgotPassword(resetEmail);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restart the cloud drift if the welcome card is the visible layer.
        if (layoutWelcome != null && layoutWelcome.getVisibility() == View.VISIBLE) {
            if (cloudAnimator != null) {
                cloudAnimator.cancel();
            }
            cloudAnimator = null;
            if (layoutDriftingClouds != null) {
                layoutDriftingClouds.post(new RunnableTask(29, this, layoutDriftingClouds));
            }
        }
    }

    @Override
    public final void onPause() {
        // The drift stops whenever the Activity leaves the foreground, and onResume restarts it
        // for the welcome card.
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
        }
        cloudAnimator = null;
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Drop pending callbacks and stop the worker so nothing runs
        // against a destroyed Activity.
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
        }
        cloudAnimator = null;
        if (hideBannerTask != null) {
            mainHandler.removeCallbacks(hideBannerTask);
        }
        hideBannerTask = null;
        cancelResendTicker();
        // shutdownNow tries to interrupt a running reset task and discards any queued ones.
        executor.shutdownNow();
        super.onDestroy();
    }
}
