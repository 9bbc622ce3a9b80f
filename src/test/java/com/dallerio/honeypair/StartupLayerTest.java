package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AccountObserver;
import unnamed.RealtimeDatabase;

/** The start-up layer and offline overlay on HomeActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupLayerTest {
    static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void languageThenPermissionThenMaintenanceThenRequiredUpdate() {
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(map(
                "maintenance", map("enabled", true, "blocking", false, "title", "Maintenance", "message", "Back soon."),
                "update", map("enabled", true, "latestVersionCode", 5L, "latestVersionName", "1.5.0", "forceUpdate", true,
                        "updateUrl", "https://localhost/update.apk")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(100);
        // First run: the language chooser covers Home, and nothing else is asked meanwhile.
        assertNotNull(home.controller.firstOverlay);
        assertNotNull(withText(home.controller.firstOverlay, "Choose language"));
        assertNull(shadowOf(home).getLastRequestedPermission());
        ((View) withText(home.controller.firstOverlay, "English").getParent()).performClick();
        settle(600);
        assertNull(home.controller.firstOverlay);
        assertEquals(9101, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        home.onRequestPermissionsResult(9101, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle(100);
        AlertDialog maintenance = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Back soon.", shadowOf(maintenance).getMessage().toString());
        maintenance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("Quit", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Update now", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void offlineOverlayComesAndGoesWithTheNetwork() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(100);
        assertNull(home.homeHost.overlay);
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkInfo wifi = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        settle(100);
        assertNotNull(home.homeHost.overlay);
        withText(home.homeHost.overlay, "Internet settings").performClick();
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        settle(100);
        assertNull(home.homeHost.overlay);
    }
}
