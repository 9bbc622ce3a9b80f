package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AccountObserver;
import unnamed.AppUpdater;
import unnamed.PrefsHelper;
import unnamed.RealtimeDatabase;

/**
 * The in-app update: the remote settings offer version 2, "Update now" downloads it through
 * DownloadManager with the progress dialog, the finished file goes through the package check, and
 * after the install permission a file reaches the package installer through the FileProvider.
 * The host plays the download service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateTest {
    static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void offeredUpdateDownloadsIsCheckedAndReachesTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        PackageManager pm = app.getPackageManager();
        // The platform's package installer takes APKs by ACTION_VIEW.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(pm).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        filter.addDataScheme("content");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(installer, filter);
        PrefsHelper.markLanguageDialogSeen(app);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("enabled", true);
        update.put("latestVersionCode", 2L);
        update.put("latestVersionName", "1.1.0");
        update.put("updateUrl", "https://localhost/honeypair-1.1.0.apk");
        RealtimeDatabase.getInstance().getReference(AccountObserver.NODE).setValue(java.util.Collections.singletonMap("update", update));

        // Robolectric numbers downloads from 0; the platform's ids start at 1.
        app.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(android.net.Uri.parse("https://localhost/other")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(100);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click starts the download; the download service reports it pending before the first
        // progress poll reads it (Robolectric's own status is 0, which no real download has).
        shadowOf(Looper.getMainLooper()).runOneTask();
        AppUpdater updater = home.controller.dialogs.updater;
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        DownloadManager.Request request = shadowOf(dm).getRequest(updater.downloadId);
        shadowOf(request).setStatus(DownloadManager.STATUS_PENDING);
        settle(100);

        assertEquals("https://localhost/honeypair-1.1.0.apk", shadowOf(request).getUri().toString());
        assertTrue(updater.progressDialog.isShowing());
        // The download service writes the file and reports success. Robolectric's package parser
        // reads no signing certificates, so the check must turn the file down and drop it.
        File apk = updater.apkFileFor(2L);
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        shadowOf(request).setTotalSize(4);
        shadowOf(request).setBytesSoFar(4);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settle(600);
        AlertDialog problem = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(problem).getMessage().toString().startsWith("The downloaded file is not a readable Android APK."));
        assertFalse(apk.exists());
        assertEquals(-1L, updater.downloadId);

        // A checked file goes to the installer once installs are allowed (the resumed-install path).
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        updater.pendingConfig = null;
        updater.ensureInstallPermission(apk, false);
        AlertDialog permission = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(10);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(pm).setCanRequestPackageInstalls(true);
        home.onPause();
        home.onResume();
        settle(100);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://" + pkg + ".fileprovider/updates/" + apk.getName(), install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
