package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stub.StubServer;
import unnamed.AppPreferences;

/** The sign-in jobs, driven through LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// The JDK's TLS client talks to the server stand-in; Conscrypt as first provider breaks its set-up.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInJobsTest {
    static StubServer server;
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static int emails;
    LoginActivity a;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        PrintStream console = System.out;
        // The server prints each code it would e-mail; the test reads them from there.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                console.write(b);
            }
        }, true));
    }

    @Before
    public void open() {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslSocketFactory());
        FirebaseAuth.getInstance().useEmulator("localhost", server.port());
        FirebaseAuth.getInstance().signOut();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppPreferences.storeSocketUrl(RuntimeEnvironment.getApplication(), server.url());
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static String newEmail() {
        return "user" + (++emails) + System.nanoTime() % 100000 + "@example.org";
    }

    static String lastCode(String email) {
        Matcher m = Pattern.compile("e-mail to " + Pattern.quote(email) + ": code (\\d{6})").matcher(out.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    boolean shows(View layer) {
        shadowOf(Looper.getMainLooper()).idle();
        return layer.getVisibility() == View.VISIBLE && !a.loading;
    }

    String banner() {
        return a.statusBanner.getText().toString();
    }

    boolean openedHome(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    void signUp(String email) throws InterruptedException {
        a.btnWelcomeCreateAccount.performClick();
        a.etSignupName.setText("Mia");
        a.etSignupEmail.setText(email);
        a.etSignupPassword.setText("secret1");
        a.etSignupConfirmPassword.setText("secret1");
        a.btnSignupSubmit.performClick();
        await(() -> shows(a.layoutVerifyOtp));
    }

    void enterCode(String code) throws InterruptedException {
        // A pasted code spreads over the six boxes.
        a.otpInputs.get(0).setText(code);
        a.btnOtpSubmit.performClick();
    }

    void verifiedAccount(String email) throws InterruptedException {
        signUp(email);
        enterCode(lastCode(email));
        await(() -> openedHome(a));
        FirebaseAuth.getInstance().signOut();
        // The started activities are one queue for the app: this Home must not count for the next step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void signUpSendsCodeAndOpensCodeScreen() throws Exception {
        String email = newEmail();
        signUp(email);
        assertEquals("Verify Email", a.tvOtpTitle.getText().toString());
        assertTrue(lastCode(email) != null);
    }

    @Test
    public void verifyingTheCodeFinishesSignInAndOpensHome() throws Exception {
        String email = newEmail();
        signUp(email);
        enterCode("000000".equals(lastCode(email)) ? "111111" : "000000");
        await(() -> banner().contains("incorrect"));
        enterCode(lastCode(email));
        await(() -> openedHome(a));
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
    }

    @Test
    public void resendWaitsForTheCooldownThenSendsANewCode() throws Exception {
        String email = newEmail();
        signUp(email);
        String first = lastCode(email);
        a.btnOtpResend.performClick();
        await(() -> banner().startsWith("Please wait"));
        a.resendDeadline = 0;
        server.advanceClock(61000);
        a.btnOtpResend.performClick();
        await(() -> shows(a.layoutVerifyOtp) && !first.equals(lastCode(email)));
        assertTrue(a.btnOtpResend.getText().toString().startsWith("Resend code in"));
    }

    @Test
    public void logInTellsUnknownEmailAndWrongPasswordApart() throws Exception {
        String email = newEmail();
        verifiedAccount(email);
        a.btnWelcomeLogin.performClick();
        a.etLoginEmail.setText("nobody" + email);
        a.etLoginPassword.setText("secret1");
        a.btnLoginSubmit.performClick();
        await(() -> banner().equals("No account was found for this email."));
        a.etLoginEmail.setText(email);
        a.etLoginPassword.setText("wrong12");
        a.btnLoginSubmit.performClick();
        await(() -> banner().equals("Email or password is incorrect."));
        a.etLoginPassword.setText("secret1");
        a.btnLoginSubmit.performClick();
        await(() -> openedHome(a));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        String email = newEmail();
        verifiedAccount(email);
        a.btnWelcomeLogin.performClick();
        a.etLoginEmail.setText(email);
        a.tvLoginForgotPassword.performClick();
        a.btnForgotSubmit.performClick();
        await(() -> shows(a.layoutVerifyOtp));
        enterCode(lastCode(email));
        await(() -> shows(a.layoutNewPassword));
        a.etNewPassword.setText("newpass1");
        a.etNewPasswordConfirm.setText("newpass1");
        a.btnNewPasswordSubmit.performClick();
        await(() -> shows(a.layoutLogin));
        assertEquals(email, a.etLoginEmail.getText().toString());
        a.etLoginPassword.setText("newpass1");
        a.btnLoginSubmit.performClick();
        await(() -> openedHome(a));
    }

    @Test
    public void googleSignInFinishesSignIn() throws Exception {
        a.btnSocialGoogle.performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, GoogleSignIn.resultFor(newEmail(), "Leo", ""));
        await(() -> openedHome(a));
        assertEquals("Leo", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    }

    @Test
    public void backSignsOutComingSoonBannersAndKeyboardAction() throws Exception {
        signUp(newEmail());
        a.btnBackOtp.performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(shows(a.layoutLogin));
        a.btnSocialApple.performClick();
        assertEquals("Apple Sign-In is coming soon 💕", banner());
        a.btnSocialFacebook.performClick();
        assertEquals("Facebook Sign-In is coming soon 💕", banner());
        a.etLoginEmail.setText("not-an-email");
        a.etLoginPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter a valid email address.", banner());
    }

    @Test
    public void signedInUserGoesStraightHome() throws Exception {
        String email = newEmail();
        verifiedAccount(email);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertTrue(openedHome(again));
        assertNotEquals(null, again);
    }
}
