package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;


import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** HomeActivity's tabs and the Home tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public final class HomeTabTest {
    static StubServer server;
    static int accounts;
    ActivityController<HomeActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        com.dallerio.honeypair.StartApp.pointAppAt(server);
        String email = "home" + (++accounts) + "@example.org";
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.resultFor(email, "Noor", ""))
                .addOnSuccessListener(account -> FirebaseAuth.getInstance()
                        .signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null)));
        settle(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(null);
    }

    HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    static void settle(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeHostsTheTabsAndBackReturnsThroughThem() {
        HomeActivity activity = open();
        assertTrue(activity.getFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        activity.showFragment(new Fragment(), "more");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("more", activity.getFragmentManager().findFragmentById(R.id.homeFragmentHost).getTag());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home", activity.getFragmentManager().findFragmentById(R.id.homeFragmentHost).getTag());
        assertEquals(0xFFD67472, ((TextView) activity.findViewById(R.id.homeTabHome)).getCurrentTextColor());
    }

    @Test
    public void homeShowsThePartnerPresenceAndThePlanFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.savePartner(context, "partner-1", "Sam");
        HomeActivity activity = open();
        Lazies.savePresence(context, new JSONObject().put("uid", "partner-1").put("online", true)
                .put("batteryPercent", 12).put("batteryCharging", false));
        settle(() -> text(activity, R.id.homePlanMeName).equals("Noor"));
        assertEquals("Sam", text(activity, R.id.homePartnerName));
        assertEquals("Online", text(activity, R.id.homePartnerStatus));
        assertEquals("12%", text(activity, R.id.homeBatteryText));
        assertEquals("Noor", text(activity, R.id.homePlanMeName));
        assertEquals("No active plan", text(activity, R.id.homePlanMeDetail));
        assertEquals(View.GONE, activity.findViewById(R.id.homeNotifyBadge).getVisibility());
    }

    @Test
    public void syncNowLoadsTodaysUsageAndEnds() {
        PrefsHelper.savePartner(RuntimeEnvironment.getApplication(), "partner-2", "Sam");
        HomeActivity activity = open();
        activity.findViewById(R.id.homeUsageSyncAction).performClick();
        assertEquals("Syncing", text(activity, R.id.homeUsageSyncAction));
        // The partner's phone never uploads: the poll repeats every 3 s until it gives up.
        HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentByTag("home");
        for (int poll = 1; poll <= 40 && home.syncing; poll++) {
            int done = poll;
            settle(() -> !home.syncing || home.getRetryCount() >= done);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        }
        settle(() -> text(activity, R.id.homeUsageSyncAction).equals("Sync now"));
        assertEquals("Sync now", text(activity, R.id.homeUsageSyncAction));
        assertEquals("Waiting for sync", text(activity, R.id.homeUsageUpdated));
    }

    @Test
    public void checkPermissionsOpensThePermissionCentre() {
        HomeActivity activity = open();
        activity.findViewById(R.id.homeQuickPermissions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.homeFragmentHost) instanceof PermissionCenterFragment);
    }

    @Test
    public void quickNudgeReachesTheServerAndReportsItsAnswer() {
        HomeActivity activity = open();
        activity.findViewById(R.id.homeQuickNudge).performClick();
        settle(() -> dialogShows("Nudge not sent"));
        assertTrue(dialogShows("Nudge not sent"));
        activity.findViewById(R.id.homeQuickRing).performClick();
        assertTrue(dialogShows("Partner not connected"));
    }

    @Test
    public void remoteSettingsShowTheAnnouncementWhileEnabled() {
        HomeActivity activity = open();
        View card = activity.findViewById(R.id.homeAnnouncementCard);
        assertEquals(View.GONE, card.getVisibility());
        Map<String, Object> announcement = new LinkedHashMap<>();
        announcement.put("enabled", true);
        announcement.put("title", "Hello");
        announcement.put("message", "New tones are here.");
        DataReference node = RealtimeDatabase.getInstance().getReference(AccountObserver.NODE);
        node.setValue(Collections.singletonMap("announcement", announcement));
        settle(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("New tones are here.", text(activity, R.id.homeAnnouncementMessage));
        node.child("announcement").child("enabled").setValue(false);
        settle(() -> card.getVisibility() == View.GONE);
        assertEquals(View.GONE, card.getVisibility());
    }
}
