/*
 * The app's host here: starts an activity of the manifest under Robolectric (the LAUNCHER one unless
 * -Dactivity names another) with the server stand-in running, the app's server setting pointing at it
 * and the remote settings stand-in holding a first value (an announcement). It plays the user's steps
 * given in -Dsteps (open:<Activity> opens another screen by name), prints the texts on the screen and
 * writes a PNG of it (-Dpng, default target/screen.png). It answers the Google account picker with
 * -Dgoogle (an e-mail).
 * All app logic runs in the app's classes.
 *
 *   mvn -q test -Dtest=StartApp [-Dactivity=MainActivity] [-Dsteps="click:btnWelcomeLogin;type:etLoginEmail=a@b.c"]
 */
package com.dallerio.honeypair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;
import unnamed.AccountObserver;
import unnamed.AppPreferences;
import unnamed.RealtimeDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
// The JDK's TLS client reaches the server stand-in; Robolectric's Conscrypt provider is left out.
@ConscryptMode(ConscryptMode.Mode.OFF)
public final class StartApp {

    private static StubServer server;
    // The screens below the current one, with the intents that started the ones above them.
    private static final ArrayDeque<Activity> below = new ArrayDeque<>();
    private static final ArrayDeque<Intent> startedWith = new ArrayDeque<>();
    // Intents of screens opened by the open: step; the app did not start them, so they return no result.
    private static final java.util.Set<Intent> opened = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslSocketFactory());
        FirebaseAuth.getInstance().useEmulator("localhost", server.port());
        AppPreferences.storeSocketUrl(context, server.url());
        trustForSockets(server);
        // The remote settings stand-in starts with an announcement switched on.
        Map<String, Object> announcement = new LinkedHashMap<>();
        announcement.put("enabled", true);
        announcement.put("title", "Welcome to HoneyPair");
        announcement.put("message", "Pair with your partner from the Pair tab to share your day.");
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(Collections.singletonMap("announcement", announcement));
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
        // The launcher entry is an activity-alias (camouflage); start the activity it targets.
        android.content.pm.ActivityInfo info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = Class.forName(target).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                activity = play(activity, step.trim());
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        String png = System.getProperty("png", "target/screen.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png + " ==");
        server.stop();
    }

    // The app's Socket.IO client (OkHttp) trusts the system trust store: point it at the stand-in's certificate.
    static void trustForSockets(StubServer server) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stub", server.trustManager().getAcceptedIssuers()[0]);
        File file = new File("target/stub-trust-" + server.port() + ".p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "stub".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stub");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    // A step is click:<view id or shown text>, type:<view id>=<text>, mail:<address> (types the code the server
    // e-mailed there into the first code box), back, or wait:<ms>. After a step that starts
    // another activity, the steps go on in that one.
    private static Activity play(Activity activity, String step) {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "click":
                find(activity, arg).performClick();
                break;
            case "type":
                String[] field = arg.split("=", 2);
                ((EditText) find(activity, field[0])).setText(field.length > 1 ? field[1] : "");
                break;
            case "mail":
                ((EditText) find(activity, "etOtp1")).setText(server.lastMailedCode(arg));
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "open":
                // Opens a screen of the manifest by name, as another screen of the app would.
                Intent open = new Intent().setClassName(activity, arg.contains(".") ? arg : activity.getPackageName() + "." + arg);
                opened.add(open);
                return start(activity, open);
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle(1500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && GoogleSignIn.ACTION_SIGN_IN.equals(next.getAction())) {
            String email = System.getProperty("google", "ana@example.org");
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK,
                    GoogleSignIn.resultFor(email, email.substring(0, email.indexOf('@')), ""));
            // Signing in with the account takes a few server calls before Home opens.
            for (int i = 0; i < 40 && next != null && GoogleSignIn.ACTION_SIGN_IN.equals(next.getAction()); i++) {
                settle(250);
                Intent started = shadowOf(activity).getNextStartedActivity();
                next = started == null ? next : started;
            }
        }
        if ((next == null || next.getComponent() == null) && activity.isFinishing() && !below.isEmpty()) {
            // The screen closed: the one below gets its result, as startActivityForResult does.
            Activity previous = below.pop();
            Intent with = startedWith.pop();
            if (!opened.remove(with)) {
                shadowOf(previous).receiveResult(with, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            settle(1500);
            return previous;
        }
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        return start(activity, next);
    }

    private static Activity start(Activity from, Intent next) {
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            below.push(from);
            startedWith.push(next);
            settle(1500);
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        // Views built in code have no id name: the one showing this text (or the row around it that
        // takes the tap) is found instead.
        for (view = view != null ? view : byText(activity.getWindow().getDecorView(), idName);
                view != null && id == 0 && !view.hasOnClickListeners() && view.getParent() instanceof View; ) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + idName);
        }
        return view;
    }

    // Runs the main looper while background work (server calls) finishes and posts back; its clock
    // keeps pace with the real one, so timers (countdowns) run as the server's time passes.
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View byText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                System.out.println((view instanceof EditText ? "[field] " : "") + shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
