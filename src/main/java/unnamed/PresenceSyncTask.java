package unnamed;

import android.content.Context;

/** After a pushed rule was stored: an unlocked app loses its overlay, a locked one in front gets covered. */
public final class PresenceSyncTask implements Runnable {
    public final boolean active;
    public final Context context;
    public final String packageName;
    public final String appName;

    public PresenceSyncTask(boolean active, Context context, String packageName, String appName) {
        this.active = active;
        this.context = context;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void run() {
        if (!active && packageName.equals(AppBlockOverlay.getBlockedPackage())) {
            new BackgroundTask3(0, context, StringUtils.isBlank(appName) ? packageName : appName).run();
        } else {
            AppBlockOverlay.refresh(context);
        }
    }
}
