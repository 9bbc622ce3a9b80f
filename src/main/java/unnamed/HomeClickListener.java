package unnamed;

import android.app.Activity;
import android.view.View;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.NotificationInboxActivity;

/**
 * HomeFragment's taps: 0 a recent app, 6 and 7 "View all" (the apps screen), 1 the partner card
 * (Pair), 2 the bell, 3 Nudge, 4 Ring, 5 Check permissions, 8 Sync now.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        HomeActivity home = activity instanceof HomeActivity ? (HomeActivity) activity : null;
        switch (kind) {
            case 0:
            case 6:
            case 7:
                if (home != null) {
                    home.showMoreFragment(false);
                }
                break;
            case 1:
                if (home != null) {
                    home.showConnectFragment();
                }
                break;
            case 5:
                if (home != null) {
                    home.showFragment(new PermissionCenterFragment(), "more");
                }
                break;
            case 3:
                nudge(activity);
                break;
            case 4:
                fragment.ringPartner(false);
                break;
            case 8:
                sync();
                break;
            case 2:
                if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, NotificationInboxActivity.class));
                }
                break;
        }
    }

    // The result comes back as PlanUpdateTask's nudge mode; one nudge at a time.
    private void nudge(Activity activity) {
        if (activity == null || fragment.nudgeInProgress) {
            return;
        }
        fragment.nudgeInProgress = true;
        BackendApi api = new BackendApi(activity.getApplicationContext());
        AllowedSet.enqueue(token -> fragment.mainHandler.post(
                new PlanUpdateTask(fragment, api.sendPoke((String) ((Result2) token).value, ""), 2)));
    }

    // Asks the partner's phone for fresh usage, then TaskRunnable 10 polls today's usage until it is newer (HomeTaskCallback 2).
    private void sync() {
        if (fragment.syncing || !PrefsHelper.isPartnerConnected(fragment.requireActivityOrFail())) {
            return;
        }
        fragment.syncing = true;
        fragment.syncStartTime = System.currentTimeMillis();
        fragment.updateSyncButton();
        AllowedSet repository = fragment.repository;
        AllowedSet.enqueue(token -> {
            repository.requestUsage((String) ((Result2) token).value, 1);
            fragment.mainHandler.post(new TaskRunnable(fragment, 10));
            return kotlin.Unit.INSTANCE;
        });
    }
}
