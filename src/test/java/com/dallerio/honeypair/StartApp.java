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
import android.app.usage.UsageStatsManager;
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
import org.robolectric.shadows.ShadowUsageStatsManager;

import org.json.JSONObject;
import stub.StubServer;
import unnamed.AccountObserver;
import unnamed.AppPreferences;
import unnamed.BackendApi;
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
    // The partner's phone that the host plays (step partner:<e-mail>): its account code, ID token, premium and socket.
    private static String partnerUid = "";
    // The permission request the user has answered (permission: step).
    private static Object answered;
    // The device's connection while the network: step has it off.
    private static android.net.NetworkInfo connection;
    private static String partnerToken;
    private static boolean partnerPremium;
    private static io.socket.client.Socket partnerSocket;
    // The services the app started, running as the system runs them (one instance per class).
    private static final Map<String, android.app.Service> services = new LinkedHashMap<>();
    // Each screen's controller: a screen that recreates itself (a language switch) goes on in its new instance.
    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();
    // Intents of screens opened by the open: step; the app did not start them, so they return no result.
    private static final java.util.Set<Intent> opened = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        pointAppAt(server);
        trustForSockets(server);
        // The device's battery, which Android keeps in a sticky broadcast.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100).putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The remote settings stand-in starts with an announcement switched on.
        Map<String, Object> announcement = new LinkedHashMap<>();
        announcement.put("enabled", true);
        announcement.put("title", "Welcome to HoneyPair");
        announcement.put("message", "Pair with your partner from the Pair tab to share your day.");
        Map<String, Object> remote = new LinkedHashMap<>(Collections.singletonMap("announcement", announcement));
        // -Dremote='{"maintenance":{...},"update":{...}}' adds remote settings (RemoteAppConfig's fields).
        remote.putAll((Map<String, Object>) plain(new JSONObject(System.getProperty("remote", "{}"))));
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(remote);
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
        // The launcher entry is an activity-alias (camouflage); start the activity it targets.
        android.content.pm.ActivityInfo info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = Class.forName(target).asSubclass(Activity.class);
        Activity activity = track(Robolectric.buildActivity(type, intent).setup());
        settle(500);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                activity = play(activity, step.trim());
            }
        }
        printScreen(activity);
        View root = activity.getWindow().getDecorView();
        String png = System.getProperty("png", "target/screen.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png + " ==");
        if (partnerSocket != null) {
            partnerSocket.close();
        }
        server.stop();
    }

    /** Points the app at the server stand-in: its TLS trust, the Firebase Auth stand-in's host and the server setting. */
    public static void pointAppAt(StubServer server) {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslSocketFactory());
        FirebaseAuth.getInstance().useEmulator("localhost", server.port());
        AppPreferences.storeSocketUrl(RuntimeEnvironment.getApplication(), server.url());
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

    // A view is named by its id or, where it has none, by its text, hint or description. A step is click:<view id>, type:<view id>=<text>, mail:<address> (types the code the server
    // e-mailed there into the first code box), partner:<address> or partner:<act> (see partnerPhone),
    // code:<view id> (types the partner's account code), front:<package> (the device has that app in
    // front, used 40 minutes today, and lets the app read usage and draw over other apps), away (the user
    // leaves the app and returns), print (prints the screen now), back, or wait:<ms>. After a step that starts
    // another activity, the steps go on in that one.
    private static Activity play(Activity activity, String step) {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "click":
                View target = find(activity, arg);
                // A text inside a clickable row clicks the row.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "type":
                String[] field = arg.split("=", 2);
                ((EditText) find(activity, field[0])).setText(field.length > 1 ? field[1] : "");
                break;
            case "partner":
                partnerPhone(activity, arg);
                break;
            case "front":
                long now = System.currentTimeMillis();
                ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE));
                android.app.usage.UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(arg)
                        .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).setLastTimeUsed(now).setTotalTimeInForeground(40 * 60_000L).build();
                // The day's usage, as the system reports it by day and as the app's own aggregate query (INTERVAL_BEST) reads it.
                usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
                usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
                usage.addEvent(arg, now, android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED);
                shadowOf((android.app.AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                        .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), activity.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                break;
            case "code":
                ((EditText) find(activity, arg)).setText(partnerUid);
                break;
            case "mail":
                ((EditText) find(activity, "etOtp1")).setText(server.lastMailedCode(arg));
                break;
            case "print":
                printScreen(activity);
                break;
            case "away":
                // The user leaves the app and comes back to this screen.
                controllers.get(activity).pause().stop().restart().resume();
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "notification":
                // The user taps the notification whose title starts with the text.
                for (android.app.Notification shown : shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
                    if (String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).startsWith(arg)) {
                        try {
                            shown.contentIntent.send();
                        } catch (android.app.PendingIntent.CanceledException e) {
                            throw new IllegalStateException(e);
                        }
                        break;
                    }
                }
                break;
            case "permission":
                // The user answers the system's permission dialog: grant or deny.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                int[] answers = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(answers, arg.equals("grant") ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
                if (arg.equals("grant")) {
                    shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                }
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
                answered = asked;
                break;
            case "network":
                // The device's connection drops (off) or comes back (on), as the system reports it.
                android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
                android.net.Network network = cm.getActiveNetwork();
                if (arg.equals("off")) {
                    connection = cm.getActiveNetworkInfo();
                }
                shadowOf(cm).setActiveNetworkInfo(arg.equals("off") ? null : connection);
                for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                    if (arg.equals("off")) {
                        callback.onLost(network);
                    } else {
                        callback.onAvailable(network);
                    }
                }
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
        runStartedServices();
        Activity recreated = controllers.get(activity).get();
        if (recreated != activity) {
            controllers.put(recreated, controllers.get(activity));
            activity = recreated;
        }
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
            // The screen closed: the one below restarts, gets its result (as startActivityForResult does) and resumes.
            Activity previous = below.pop();
            Intent with = startedWith.pop();
            controllers.get(previous).restart();
            if (!opened.remove(with)) {
                shadowOf(previous).receiveResult(with, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            controllers.get(previous).resume();
            settle(1500);
            return previous;
        }
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        return start(activity, next);
    }

    // Starts each service the app asked for, or hands the intent to the running one.
    private static void runStartedServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            android.app.Service running = services.get(intent.getComponent().getClassName());
            if (running == null) {
                try {
                    Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
                    running = Robolectric.buildService(type, intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(intent.getComponent().getClassName(), running);
            }
            running.onStartCommand(intent, 0, services.size());
        }
        settle(500);
    }

    /**
     * The partner's phone, played by the host: the account signs up, enters the signed-in user's
     * code, goes online over the Socket.IO channel with its presence, uploads its app usage (again
     * when asked) and confirms each ring it gets, as the app's ring service does on that phone.
     * Later acts: poke=<message> nudges the user; block=<package> sets a "block now" rule on the
     * user's app and rules prints the rules the phone fetches (both buy premium with earned coins first).
     */
    private static void partnerPhone(Activity activity, String email) {
        BackendApi api = new BackendApi(activity);
        try {
            String[] act = email.split("=", 2);
            if (act[0].equals("poke")) {
                api.sendPoke(partnerToken, act[1]);
                return;
            } else if (act[0].equals("app")) {
                // The partner opens another app: its presence changes.
                partnerSocket.emit("presence:update", partnerPresence(act[1]));
                return;
            } else if (act[0].equals("ring")) {
                // The partner rings the user's phone with its chosen tone.
                System.out.println("== partner's phone: " + api.startRing(partnerToken, "gentle_bell").message + " ==");
                return;
            } else if (!email.contains("@")) {
                if (!partnerPremium) {
                    buyPremium(api, partnerToken, server);
                    partnerPremium = true;
                }
                if (act[0].equals("block")) {
                    api.send("/api/apps/blocks", "POST", partnerToken, new JSONObject().put("packageName", act[1]).put("ruleMode", "BLOCK_NOW").put("active", true), json -> json);
                }
                System.out.println("== partner's phone fetched: " + api.send("/api/apps/blocks", "GET", partnerToken, null, json -> json).value + " ==");
                return;
            }
            JSONObject account = (JSONObject) api.send("/identity/signUp", "POST", "",
                    new JSONObject().put("email", email).put("password", "secret1"), json -> json).value;
            String token = account.getString("idToken");
            partnerToken = token;
            partnerUid = account.getString("uid");
            api.send("/api/me", "PUT", token, new JSONObject().put("displayName", email.substring(0, email.indexOf('@'))), json -> json);
            api.connectPartner(token, "", FirebaseAuth.getInstance().getCurrentUser().getUid(), "");
            // Its app reports the permissions app blocks need there.
            api.send("/api/connection/permissions", "POST", token, new JSONObject().put("usageAccess", true).put("overlay", true), json -> json);
            api.send("/api/apps/usage", "POST", token, partnerUsage(), json -> json);
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .sslSocketFactory(server.sslSocketFactory(), server.trustManager()).build();
            io.socket.client.IO.Options options = new io.socket.client.IO.Options();
            options.auth = Collections.singletonMap("token", token);
            options.callFactory = client;
            options.webSocketFactory = client;
            partnerSocket = io.socket.client.IO.socket(java.net.URI.create(server.url()), options);
            partnerSocket.on(io.socket.client.Socket.EVENT_CONNECT, args -> {
                try {
                    partnerSocket.emit("presence:update", partnerPresence("Notes"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            partnerSocket.on("ring:start", args -> {
                try {
                    api.send("/api/partner/ring/started", "POST", token, new JSONObject().put("ringId", ((JSONObject) args[0]).getString("ringId")), json -> json);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            // What the partner's phone learns of the user: presence and the end of a ring.
            partnerSocket.on("partner:presence", args -> System.out.println("== partner's phone sees the user: "
                    + ((JSONObject) args[0]).optString("appName") + (((JSONObject) args[0]).optBoolean("online") ? ", online" : ", offline") + " =="));
            partnerSocket.on("ring:stopped", args -> System.out.println("== partner's phone: ring stopped ("
                    + ((JSONObject) args[0]).optString("reason") + ") =="));
            // Asked for usage, the phone reads it afresh.
            partnerSocket.on("usage:request", args -> {
                try {
                    api.send("/api/apps/usage", "POST", token, partnerUsage(), json -> json);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            partnerSocket.connect();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // JSON as the maps and lists the database stand-in holds.
    private static Object plain(Object value) throws org.json.JSONException {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (java.util.Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof org.json.JSONArray) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < ((org.json.JSONArray) value).length(); i++) {
                list.add(plain(((org.json.JSONArray) value).get(i)));
            }
            return list;
        }
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    /** The partner's app usage today, as its phone reads it now. */
    private static JSONObject partnerUsage() throws org.json.JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject().put("windowHours", 24).put("dayStart", now - now % 86_400_000L)
                .put("apps", new org.json.JSONArray()
                        .put(new JSONObject().put("packageName", "com.notes").put("appName", "Notes").put("usageMillis", 25 * 60_000L).put("lastUsedAt", now - 60_000).put("updatedAt", now))
                        .put(new JSONObject().put("packageName", "com.maps").put("appName", "Maps").put("usageMillis", 10 * 60_000L).put("lastUsedAt", now - 3_600_000).put("updatedAt", now)));
    }

    /** The partner's presence with this app in front. */
    private static JSONObject partnerPresence(String appName) throws org.json.JSONException {
        return new JSONObject().put("online", true).put("screenOn", true).put("appName", appName)
                .put("batteryPercent", 80).put("updatedAt", System.currentTimeMillis());
    }

    /** Earns 20 coins through the real endpoints (check-in and two sponsor visits; the stand-in's clock runs their countdowns on) and buys a week. */
    public static void buyPremium(BackendApi api, String token, StubServer server) throws org.json.JSONException {
        org.junit.Assert.assertTrue(api.send("/api/earnings/daily-check-in", "POST", token, new JSONObject(), json -> json).success);
        for (String task : new String[]{"sponsor-1", "sponsor-2"}) {
            JSONObject attempt = (JSONObject) api.send("/api/earnings/attempts", "POST", token, new JSONObject().put("taskId", task), json -> json).value;
            server.advanceClock(16_000L);
            org.junit.Assert.assertTrue(api.send("/api/earnings/attempts/complete", "POST", token,
                    new JSONObject().put("attemptId", attempt.getJSONObject("attempt").getString("attemptId")), json -> json).success);
        }
        unnamed.Result2 bought = api.send("/api/packages/purchase", "POST", token, new JSONObject().put("packageId", "weekly"), json -> json);
        org.junit.Assert.assertTrue(bought.message, bought.success);
    }

    private static Activity track(org.robolectric.android.controller.ActivityController<?> controller) {
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static Activity start(Activity from, Intent next) {
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The screen below pauses, the new one comes up, then the one below stops.
            controllers.get(from).pause();
            Activity started = track(Robolectric.buildActivity(type, next).setup());
            controllers.get(from).stop();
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
        // Views built in code have no id name: they are found by their text, hint or description, first in an open dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        view = view != null || dialog == null || !dialog.isShowing() ? view : withText(dialog.getWindow().getDecorView(), idName);
        view = view != null ? view : withText(activity.getWindow().getDecorView(), idName);
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + idName);
        }
        return view;
    }

    static View withText(View view, String text) {
        // A text matches whole or as its first line (a title over a description), or a view's description.
        if (view.isShown() && (text.equals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                && ((((TextView) view).getText() + "\n").startsWith(text + "\n") || text.contentEquals(String.valueOf(((TextView) view).getHint()))))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    // Prints the texts of the screen, of an open dialog and of windows drawn over other apps (the app-block overlay).
    private static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(activity.getWindow().getDecorView());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            printTexts(dialog.getWindow().getDecorView());
        }
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames()) {
            View view = windows.getRootView(window);
            if (((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                System.out.println("== over other apps ==");
                printTexts(view);
            }
        }
        // What the system shows around the app: the last toast, a permission request, notifications, the launcher entry.
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " ==");
        }
        if (shadowOf(activity).getLastRequestedPermission() != null && shadowOf(activity).getLastRequestedPermission() != answered) {
            System.out.println("== asks for: " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions) + " ==");
        }
        for (android.app.Notification shown : shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            System.out.println("== notification: " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " / " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " ==");
        }
        System.out.println("== launcher entry: " + activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getShortClassName() + " ==");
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
