package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.HomeFragment;
import unnamed.RealtimeDatabase;
import unnamed.AccountObserver;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import unnamed.BackendApi;
import unnamed.HoneyPairHelper;
import unnamed.NotificationStore;
import unnamed.Result2;
import unnamed.PrefsHelper;

/** The coins jobs (Coins, check-in, history, earning tasks, packages) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoinsJobsTest {
    static StubServer server;
    static int users;
    String token;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new verified account, signed in on the app's side. */
    @Before
    public void signIn() throws Exception {
        StartApp.pointAppAt(server);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        String email = "coins" + (++users) + "@example.org";
        token = offMain(() -> {
            Tasks.await(auth.createUserWithEmailAndPassword(email, "secret1"));
            String t = Tasks.await(auth.getCurrentUser().getIdToken(false)).getToken();
            call("POST", "/api/auth/email-verification/send", t, null, new JSONObject());
            call("POST", "/api/auth/email-verification/verify", t, null, new JSONObject().put("code", server.lastMailedCode(email)));
            Tasks.await(auth.getCurrentUser().reload());
            return Tasks.await(auth.getCurrentUser().getIdToken(true)).getToken();
        });
    }

    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The server's real endpoints, called by the test (device: the X-Device-Id header, or null). */
    static JSONObject call(String method, String path, String token, String device, JSONObject body) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (device != null) {
            c.setRequestProperty("X-Device-Id", device);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Coins earned by the server's own rule: one daily check-in per server day. */
    void checkInDays(int days) throws Exception {
        for (int i = 0; i < days; i++) {
            offMain(() -> call("POST", "/api/earnings/daily-check-in", token, null, new JSONObject()));
            server.advanceClock(86_400_000L);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Button buttonIn(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button b = buttonIn(((ViewGroup) view).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void coinsScreenShowsBalanceTotalsCategoriesAndHistory() throws Exception {
        checkInDays(1);
        CoinsActivity a = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        await(() -> a.uiState != null);
        assertEquals("10 HoneyCoins", text(a, R.id.coinsBalanceText));
        assertEquals("Earned 10 \u00b7 Spent 0", text(a, R.id.coinsTotalsText));
        assertEquals("Free plan", text(a, R.id.coinsPremiumText));
        assertEquals(2, a.uiState.categories.size());
        assertEquals(2, a.recentList.getChildCount());
        a.findViewById(R.id.coinsCategoryRow).performClick();
        Intent tasks = shadowOf(a).getNextStartedActivity();
        assertEquals("Visit sponsors", tasks.getStringExtra("category_title"));
    }

    @Test
    public void dailyCheckInAddsCoinsOnceADay() throws Exception {
        CoinsActivity a = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        await(() -> a.uiState != null);
        a.claimButton.performClick();
        await(() -> !a.claiming && a.uiState.balance == 10);
        assertEquals("You got 10 HoneyCoins.", ShadowToast.getTextOfLatestToast());
        a.claimButton.performClick();
        await(() -> !a.claiming);
        assertEquals("You already checked in today.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, a.uiState.balance, 0);
    }

    @Test
    public void coinHistoryDialogLoadsPages() throws Exception {
        checkInDays(21);
        CoinsActivity a = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        await(() -> a.uiState != null);
        a.findViewById(R.id.coinsHistoryButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View panel = dialog.getWindow().getDecorView();
        Button loadMore = buttonIn(panel);
        await(() -> historyRows(panel) == 20);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        await(() -> historyRows(panel) == 21);
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    /** Rows of the history list: the cards inside the dialog's scroll view. */
    static int historyRows(View panel) {
        View scroll = find(panel, android.widget.ScrollView.class);
        return ((ViewGroup) ((ViewGroup) scroll).getChildAt(0)).getChildCount();
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void earningTaskPaysOnlyAfterItsCountdown() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EarningTasksActivity.class)
                .putExtra("category_id", "sponsor").putExtra("category_title", "Visit sponsors");
        EarningTasksActivity a = Robolectric.buildActivity(EarningTasksActivity.class, open).setup().get();
        await(() -> a.findViewById(R.id.taskActionButton) != null);
        // Leaving the sponsor page at once: the server refuses the reward.
        a.findViewById(R.id.taskActionButton).performClick();
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent visit = shadowOf(a).getNextStartedActivityForResult().intent;
        SupportAdWebViewActivity page = Robolectric.buildActivity(SupportAdWebViewActivity.class, visit).setup().get();
        page.findViewById(R.id.supportAdExit).performClick();
        shadowOf(a).receiveResult(visit, shadowOf(page).getResultCode(), null);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Please wait"));
        // Staying until the countdown ends (15 s on both clocks): 5 coins.
        await(() -> a.findViewById(R.id.taskActionButton) != null && a.findViewById(R.id.taskActionButton).isEnabled());
        a.findViewById(R.id.taskActionButton).performClick();
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        visit = shadowOf(a).getNextStartedActivityForResult().intent;
        page = Robolectric.buildActivity(SupportAdWebViewActivity.class, visit).setup().get();
        server.advanceClock(15_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(page.isFinishing());
        shadowOf(a).receiveResult(visit, shadowOf(page).getResultCode(), null);
        await(() -> "You earned 5 HoneyCoins.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, offMain(() -> call("GET", "/api/earnings", token, null, null)).getInt("balance"));
    }

    @Test
    public void packagesRefuseTooFewCoinsAndSellWithinTheBalance() throws Exception {
        checkInDays(2);
        PackagesActivity a = Robolectric.buildActivity(PackagesActivity.class).setup().get();
        await(() -> a.packageList != null);
        Button monthly = buttonIn(a.packagesList.getChildAt(1));
        assertEquals("Need 50 more coins", monthly.getText().toString());
        monthly.performClick();
        await(() -> "Not enough HoneyCoins.".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> a.packageList != null && a.pendingKey.isEmpty());
        buttonIn(a.packagesList.getChildAt(0)).performClick();
        await(() -> "Premium activated.".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> a.packageList.premium.active);
        assertEquals("Weekly Premium", a.statusValue.getText().toString());
        assertEquals("Premium is active on this device.", a.statusText.getText().toString());
        assertTrue(PrefsHelper.getPremiumState(a).active);
    }

    @Test
    public void partnerPurchaseByAccountIdGivesThemPremium() throws Exception {
        JSONObject other = offMain(() -> call("POST", "/identity/signUp", null, null,
                new JSONObject().put("email", "friend" + (++users) + "@example.org").put("password", "secret1")));
        String otherToken = other.getString("idToken");
        String accountId = offMain(() -> call("GET", "/api/me", otherToken, null, null)).getJSONObject("profile").getString("accountId");
        checkInDays(2);
        PackagesActivity a = Robolectric.buildActivity(PackagesActivity.class).setup().get();
        await(() -> a.packageList != null);
        a.partnerTab.performClick();
        buttonIn(a.packagesList.getChildAt(0)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.partnerPurchaseAccountId)).setText(accountId.toLowerCase());
        dialog.findViewById(R.id.partnerPurchaseBuy).performClick();
        await(() -> "Partner premium activated.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertTrue(offMain(() -> call("GET", "/api/premium/status", otherToken, null, null)).getJSONObject("premium").getBoolean("active"));
    }

    @Test
    public void premiumOnAnotherDeviceCanBeSwitchedHere() throws Exception {
        checkInDays(2);
        offMain(() -> call("POST", "/api/packages/purchase", token, "old-phone", new JSONObject().put("packageId", "weekly")));
        PackagesActivity a = Robolectric.buildActivity(PackagesActivity.class).setup().get();
        await(() -> a.packageList != null);
        assertEquals("Premium is active on another device.", a.statusText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View panel = dialog.getWindow().getDecorView();
        Button switchButton = (Button) ((ViewGroup) buttonIn(panel).getParent()).getChildAt(1);
        assertEquals("Switch", switchButton.getText().toString());
        switchButton.performClick();
        await(() -> "Premium is active on this device.".equals(a.statusText.getText().toString()));
        assertTrue(offMain(() -> call("GET", "/api/premium/status", token, null, null)).getJSONObject("premium").getBoolean("currentDevice"));
    }

    @Test
    public void premiumNoticeOpensPackages() throws Exception {
        // App blocks need premium: the server answers premium_required.
        Result2 blocks = offMain(() -> new BackendApi(RuntimeEnvironment.getApplication()).send("/api/apps/blocks", "GET", token, null, reply -> reply));
        assertTrue(HoneyPairHelper.isPremiumRequired(blocks));
        CoinsActivity a = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        NotificationStore.show(a, blocks.premium, blocks.message);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackagesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Remote settings put a banner and the support prompt on Home for a free user; both open the sponsor; premium keeps the prompt away. */
    @Test
    public void bannerAndSupportPromptOpenTheSponsorUntilPremium() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.markLanguageDialogSeen(app);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        java.util.Map<String, Object> banner = new java.util.LinkedHashMap<>();
        banner.put("enabled", true);
        banner.put("imageUrl", "https://localhost/banner.png");
        banner.put("clickUrl", "https://localhost/sponsor");
        java.util.Map<String, Object> prompt = new java.util.LinkedHashMap<>();
        prompt.put("enabled", true);
        prompt.put("options", java.util.Collections.singletonList("https://localhost/sponsor"));
        prompt.put("title", "Support HoneyPair");
        prompt.put("buttonLabel", "Visit sponsor");
        java.util.Map<String, Object> remote = new java.util.LinkedHashMap<>();
        remote.put("adBanner", banner);
        remote.put("supportAd", prompt);
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(remote);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment f = (HomeFragment) home.getFragmentManager().findFragmentByTag("home");
        await(() -> f.adBannerContainer.isClickable());
        f.adBannerContainer.performClick();
        assertEquals("https://localhost/sponsor", shadowOf(home).getNextStartedActivity().getDataString());
        await(() -> StartApp.withText(home.getWindow().getDecorView(), "Visit sponsor") != null);
        StartApp.withText(home.getWindow().getDecorView(), "Visit sponsor").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/sponsor", shadowOf(home).getNextStartedActivity().getDataString());

        checkInDays(2);
        assertTrue(offMain(() -> new BackendApi(app).purchasePackage(token, "weekly", "", false)).success);
        PrefsHelper.getPrefs(app).edit().putBoolean("support_prompt_done", false).commit();
        HomeActivity premium = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The prompt waits for the premium status at start-up.
        await(() -> premium.controller.isFeatureEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(StartApp.withText(premium.getWindow().getDecorView(), "Visit sponsor"));
    }
}
