package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.PresenceMonitorService;
import com.dallerio.honeypair.R;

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

import com.google.firebase.auth.FirebaseAuth;

import stub.StubServer;

/** The More tab and its alert tones, through HomeActivity's More tab. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public final class MoreScreenTest {
    ActivityController<HomeActivity> controller;
    HomeActivity activity;
    HomeTabTest home = new HomeTabTest();

    @BeforeClass
    public static void startServer() {
        HomeTabTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HomeTabTest.stopServer();
    }

    @Before
    public void openMore() {
        home.signIn();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        activity.tabs[3].performClick();
        HomeTabTest.settle(() -> find(activity.getWindow().getDecorView(), "Language") != null);
    }

    @After
    public void close() {
        home.controller = controller;
        home.close();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Clicks the row (or button) showing text, on the screen or in the dialog on top.
    void click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        assertNotNull(text, view);
        // A language or preset row is the text's parent.
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        HomeTabTest.settle(() -> true);
    }

    @Test
    public void languageSwitchesToBangla() {
        click("Language");
        click("Bangla");
        assertEquals("bn", PrefsHelper.getLanguage(activity));
        activity = controller.get();
        activity.tabs[3].performClick();
        HomeTabTest.settle(() -> find(activity.getWindow().getDecorView(), "\u0986\u09b0\u0993") != null);
        PrefsHelper.setLanguage(activity, "en");
    }

    @Test
    public void alertToneChoiceIsTheRingTone() throws Exception {
        click("Alert tones");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dallerio.honeypair.AlertTonesActivity", next.getComponent().getClassName());
        Activity tones = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        tones.getWindow().getDecorView().findViewWithTag("ring:gentle_bell").performClick();
        assertEquals("gentle_bell", PrefsHelper.getRingtoneId(tones));
    }

    @Test
    public void honeyCoinsRowOpensCoins() {
        click("HoneyCoins");
        assertEquals(CoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copiesAccountId() {
        activity.findViewById(R.id.moreCopyId).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void camouflagePresetSwitchesTheLauncherAlias() {
        click("Camouflage icon");
        click("Calculator");
        click("Apply");
        PackageManager pm = activity.getPackageManager();
        String pkg = activity.getPackageName();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".LauncherCalculator")));
        assertEquals("calculator", CamouflagePresets.getCurrentPreset(activity).id);
    }

    @Test
    public void batteryOnNotificationShowsInTheMonitorsNotification() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        PresenceMonitorService monitor = Robolectric.buildService(PresenceMonitorService.class).create().get();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        for (String shown : new String[]{"Battery 64%, charging", null}) {
            find(activity.getWindow().getDecorView(), "Show battery on notification").performClick();
            monitor.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 1);
            CharSequence text = shadowOf(notifications).getNotification(4118).extras.getCharSequence(Notification.EXTRA_TEXT);
            assertEquals(shown, text == null ? null : text.toString());
        }
        monitor.onDestroy();
    }
}
