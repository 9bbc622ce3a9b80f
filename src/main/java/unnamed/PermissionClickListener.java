package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of AppUpdater's dialogs, by kind: 0 opens the "install unknown apps" setting for this app
 * (the install goes on when HomeActivity resumes), 1 puts the install off, 2 closes the app after a
 * required update failed.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppUpdater updater;
    public final UpdateStrings strings;

    public PermissionClickListener(int kind, AppUpdater updater, UpdateStrings strings) {
        this.kind = kind;
        this.updater = updater;
        this.strings = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                try {
                    updater.setInstallPermissionRequested(true);
                    updater.activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + updater.activity.getPackageName())));
                } catch (RuntimeException e) {
                    updater.setInstallPermissionRequested(false);
                    updater.showErrorDialog(strings.getInstallSettingsUnavailable());
                }
                return;
            case 1:
                updater.setPendingInstallFile(null);
                return;
            default:
                updater.activity.finishAffinity();
        }
    }
}
