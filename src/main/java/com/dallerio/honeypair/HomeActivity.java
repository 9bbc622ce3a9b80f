package com.dallerio.honeypair;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

import unnamed.PrefsHelper;
import unnamed.AppUpdater;
import unnamed.ConnectFragment;
import unnamed.HomeFragment;
import unnamed.HomeHost;
import unnamed.HomeScreenController;
import unnamed.InboxSync;
import unnamed.MoreFragment;
import unnamed.PartnerAppsFragment;
import unnamed.StartupRunnable;

/**
 * The signed-in screen: framework fragments in a full-screen container above a tab bar (Home, Pair,
 * Apps, More). Home is the root; each other screen is stacked above it, so Back returns through them.
 */
public final class HomeActivity extends Activity {
    public TextView[] tabs;
    // The start-up layer: language chooser, notification permission, remote settings' dialogs, support prompt.
    public HomeScreenController controller;
    // The offline overlay.
    public HomeHost homeHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab labels follow the chosen language, as the screens' own texts do.
        PrefsHelper.applyLanguage(this);
        setContentView(R.layout.activity_home);
        tabs = new TextView[]{findViewById(R.id.homeTabHome), findViewById(R.id.homeTabPair),
                findViewById(R.id.homeTabApps), findViewById(R.id.homeTabMore)};
        tabs[0].setOnClickListener(v -> showHome());
        tabs[1].setOnClickListener(v -> showConnectFragment());
        tabs[2].setOnClickListener(v -> showMoreFragment(false));
        tabs[3].setOnClickListener(v -> showMoreScreen());
        FragmentManager manager = getFragmentManager();
        manager.addOnBackStackChangedListener(this::markTab);
        if (savedInstanceState == null) {
            manager.beginTransaction().replace(R.id.homeFragmentHost, new HomeFragment(), "home").commit();
        }
        markTab();
        controller = new HomeScreenController(this);
        controller.mainHandler.post(new StartupRunnable(controller, 0));
        homeHost = new HomeHost(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.isReady = true;
        controller.isPaused = false;
        homeHost.start();
        controller.backgroundExecutor.execute(new InboxSync(this));
        // Back from the "install unknown apps" setting: the downloaded update goes on to the installer.
        AppUpdater updater = controller.dialogs.updater;
        File pending = updater.getPendingInstallFile();
        if (updater.getInstallPermissionRequested() && pending != null) {
            updater.setInstallPermissionRequested(false);
            if (getPackageManager().canRequestPackageInstalls()) {
                updater.setPendingInstallFile(null);
                controller.mainHandler.post(() -> updater.installApk(pending));
            } else {
                updater.showErrorDialog(updater.getStrings().getInstallPermissionStillOff());
            }
        }
    }

    @Override
    protected void onPause() {
        controller.isPaused = true;
        homeHost.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        controller.preferences.dispose();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9101 is the notification permission asked at start-up; what waited for it goes on.
        if (requestCode == 9101) {
            controller.permissionPending = false;
            controller.refreshRemoteConfig();
            controller.showPrompt();
        }
    }

    /** Shows fragment above the screen on top under tag (its tab's name), so Back returns there. */
    public void showFragment(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().replace(R.id.homeFragmentHost, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * A tab's own screen: one per tab, so its older copy and the screens opened in that tab (the
     * permission centre in More) are dropped first.
     */
    public void showTab(Fragment fragment, String tag) {
        getFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(fragment, tag);
    }

    /** The Pair screen: ConnectFragment, tag "connect". */
    public void showConnectFragment() {
        showTab(new ConnectFragment(), "connect");
    }

    /** The apps screen: PartnerAppsFragment with argument "blocks_first", false for usage, true for app rules. */
    public void showMoreFragment(boolean blocksFirst) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("blocks_first", blocksFirst);
        PartnerAppsFragment fragment = new PartnerAppsFragment();
        fragment.setArguments(arguments);
        showTab(fragment, "apps");
    }

    /** The More tab: MoreFragment, tag "more". */
    public void showMoreScreen() {
        showTab(new MoreFragment(), "more");
    }

    public void showHome() {
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    // The tab of the screen on top is drawn in the accent colour.
    void markTab() {
        FragmentManager manager = getFragmentManager();
        int count = manager.getBackStackEntryCount();
        String tag = count == 0 ? "home" : manager.getBackStackEntryAt(count - 1).getName();
        String[] tags = {"home", "connect", "apps", "more"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(tags[i].equals(tag) ? Color.parseColor("#D67472") : Color.parseColor("#7A6B6E"));
        }
    }
}
