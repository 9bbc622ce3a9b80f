package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.function.BooleanSupplier;


import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import stub.StubServer;

/** Partner apps, usage sync and app-block rules, for two accounts on one server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PartnerAppsTest {
    static StubServer server;
    final Context context = RuntimeEnvironment.getApplication();
    String ana;
    String ben;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Ana and Ben, paired; Ben's phone used Notes for 40 minutes today. Ben stays signed in. */
    @Before
    public void pair() throws Exception {
        com.dallerio.honeypair.StartApp.pointAppAt(server);
        ana = "ana" + System.nanoTime() + "@example.org";
        ben = "ben" + System.nanoTime() + "@example.org";
        String anaUid = signIn(ana, true);
        String benUid = signIn(ben, true);
        call("/api/partner/connect", "POST", new JSONObject().put("partnerUid", anaUid));
        signIn(ana, false);
        call("/api/partner/connect", "POST", new JSONObject().put("partnerUid", benUid));
        PrefsHelper.savePartner(context, benUid, "Ben");
        signIn(ben, false);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.notes").setFirstTimeStamp(PartnerAppsFragment.startOfDay(now) + 1000)
                .setLastTimeStamp(now - 1000).setLastTimeUsed(now - 60_000).setTotalTimeInForeground(40 * 60_000L).build());
        usage.addEvent("com.notes", now - 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    @Test
    public void myUsageIsShownAndUploadedForThePartner() throws Exception {
        PartnerAppsFragment mine = open(false);
        await(() -> screenHas(mine, "com.notes") && !mine.busy);
        signIn(ana, false);
        PartnerAppsFragment partner = open(false);
        await(() -> !partner.busy);
        partner.partnerTab.performClick();
        await(() -> !partner.busy && screenHas(partner, "com.notes"));
        assertTrue(screenHas(partner, "40m"));
    }

    @Test
    public void syncPartnerAppsWaitsForTheirUpload() throws Exception {
        signIn(ana, false);
        PartnerAppsFragment f = open(false);
        await(() -> !f.busy);
        f.partnerTab.performClick();
        await(() -> !f.busy);
        assertTrue(f.syncButton.isEnabled());
        f.syncButton.performClick();
        await(() -> f.partnerWaiting);
        assertEquals("Waiting for partner", f.syncButton.getText().toString());
        // Ben's phone answers the request (what its usage:request listener runs).
        signIn(ben, false);
        AllowedSet.uploadRequested(context);
        await(() -> !InstallStateReporter.reportInFlight && usageUploadedQuietly());
        signIn(ana, false);
        for (int i = 0; i < 10 && f.partnerWaiting; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            await(() -> true);
            Thread.sleep(300);
        }
        await(() -> !f.partnerWaiting && screenHas(f, "com.notes"));
    }

    @Test
    public void ruleSetByPartnerIsFetchedAndEnforced() throws Exception {
        // Ben's usage reaches the server; both earn coins and buy premium for blocks.
        open(false);
        await(() -> usageUploadedQuietly());
        buyPremium();
        ShadowSettings.setCanDrawOverlays(true);
        InstallStateReporter.scheduleReport(context, "test", false);
        await(() -> !InstallStateReporter.reportInFlight);
        signIn(ana, false);
        buyPremium();
        PartnerAppsFragment f = open(true);
        await(() -> !f.busy && screenHas(f, "com.notes"));
        f.openRuleEditor(ListUtils.listOf(f.apps.get(0)));
        await(() -> f.sheetView != null && !f.busy);
        TextView save = findText(f.sheetView, "Save rule");
        assertNotNull("rule sheet", save);
        // The sheet opens on "No active block" for an unblocked app; pick "Block now".
        ((View) findText(f.sheetView, "Block now").getParent().getParent()).performClick();
        save.performClick();
        await(() -> !f.busy && f.apps.size() == 1 && ((AccountInfo) f.apps.get(0)).blocked);

        // Ben's phone fetches the rule and covers Notes, which is in front.
        signIn(ben, false);
        AppBlockRules.refreshRules(context, true);
        await(() -> !AppBlockRules.refreshInProgress.get());
        AppBlockRule rule = AppBlockRules.findRule(context, "com.notes");
        assertEquals("block_now", rule.ruleMode);
        AppBlockOverlay.refresh(context);
        assertEquals("com.notes", AppBlockOverlay.getBlockedPackage());
    }

    @Test
    public void rulesAreSuspendedWithoutPremium() throws Exception {
        AppBlockRules.pushServerRule(context, "com.notes", "Notes", true, "block_now", 0, -1, -1, 0L, 1L);
        assertNotNull(AppBlockRules.findRule(context, "com.notes"));
        AppBlockRules.refreshRules(context, true);
        await(() -> !AppBlockRules.refreshInProgress.get());
        assertNull(AppBlockRules.findRule(context, "com.notes"));
        AppBlockOverlay.refresh(context);
        assertNull(AppBlockOverlay.getBlockedPackage());
        // Premium bought on this device opens the gate: the next refresh may run at once.
        android.content.SharedPreferences gate = context.getSharedPreferences("honeypair_app_block_rules", 0);
        assertTrue(gate.getLong("premium_suspended_at", 0L) > 0);
        buyPremium();
        PrefsHelper.savePremium(context, BackendApi.parsePremium(((JSONObject) call("/api/premium/status", "GET", null).value).optJSONObject("premium")));
        assertEquals(0L, gate.getLong("premium_suspended_at", 0L));
    }

    boolean usageUploaded() throws Exception {
        Result2 r = call("/api/apps/usage", "GET", null);
        return r.success && ((JSONObject) r.value).optJSONArray("apps") != null
                && ((JSONObject) r.value).optJSONArray("apps").toString().contains("com.notes");
    }

    boolean usageUploadedQuietly() {
        try {
            return usageUploaded();
        } catch (Exception e) {
            return false;
        }
    }

    void buyPremium() throws Exception {
        com.dallerio.honeypair.StartApp.buyPremium(new BackendApi(context), token(), server);
    }

    PartnerAppsFragment open(boolean blocksFirst) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PartnerAppsFragment f = new PartnerAppsFragment();
        Bundle args = new Bundle();
        args.putBoolean("blocks_first", blocksFirst);
        f.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    Result2 call(String path, String method, JSONObject body) throws Exception {
        return new BackendApi(context).send(path, method, token(), body, json -> json);
    }

    String token() throws Exception {
        Object[] token = new Object[1];
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(r -> token[0] = r.getToken());
        await(() -> token[0] != null);
        return (String) token[0];
    }

    /** Signs in (creating the account first when create), returns the uid. */
    String signIn(String email, boolean create) throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Object[] done = new Object[1];
        (create ? auth.createUserWithEmailAndPassword(email, "secret1") : auth.signInWithEmailAndPassword(email, "secret1"))
                .addOnCompleteListener(t -> done[0] = t);
        await(() -> done[0] != null);
        if (create) {
            // A verified e-mail, through the app's verification endpoints, as the account checks require.
            call("/api/auth/email-verification/send", "POST", new JSONObject());
            call("/api/auth/email-verification/verify", "POST", new JSONObject().put("code", server.lastMailedCode(email)));
            Object[] fresh = new Object[1];
            auth.getCurrentUser().getIdToken(true).addOnCompleteListener(t -> fresh[0] = t);
            await(() -> fresh[0] != null);
            auth.getCurrentUser().reload().addOnCompleteListener(t -> fresh[0] = null);
            await(() -> fresh[0] == null);
        }
        return auth.getCurrentUser().getUid();
    }

    static boolean screenHas(PartnerAppsFragment f, String text) {
        return findText((ViewGroup) f.getActivity().getWindow().getDecorView(), text) != null;
    }

    static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(text)) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup && findText((ViewGroup) child, text) != null) {
                return findText((ViewGroup) child, text);
            }
        }
        return null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
