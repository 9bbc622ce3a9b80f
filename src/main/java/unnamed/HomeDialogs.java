package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.MaintenanceConfig;
import com.dallerio.honeypair.RemoteAppConfig;
import com.dallerio.honeypair.UpdateConfig;

/**
 * The remote settings' dialogs on Home: maintenance first (a blocking one keeps the user out),
 * then the update offer (required: Update now or Quit; optional: Update now or Later). An offered
 * update is also kept in the inbox's System tab.
 */
public final class HomeDialogs {
    public HomeActivity activity;
    public AppUpdater updater;
    // The installed version code, read once (TaggedCallback 8).
    public LazyValue lazyContent;
    public AlertDialog firstDialog;
    public AlertDialog secondDialog;

    public void showConfigDialogs(RemoteAppConfig config) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        UpdateStrings strings = AppUtils.updateStringsFor(PrefsHelper.getLanguage(activity));
        MaintenanceConfig maintenance = config.getMaintenance();
        if (maintenance.getEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(orDefault(maintenance.getTitle(), strings.getMaintenanceTitle()))
                    .setMessage(orDefault(maintenance.getMessage(), strings.getMaintenanceMessage()));
            if (maintenance.getBlocking()) {
                builder.setPositiveButton(strings.getCloseLabel(), (d, w) -> activity.finishAffinity());
            } else {
                builder.setPositiveButton(strings.getOkLabel(), null);
            }
            firstDialog = builder.create();
            firstDialog.setCancelable(!maintenance.getBlocking());
            firstDialog.setCanceledOnTouchOutside(false);
            if (maintenance.getBlocking()) {
                firstDialog.show();
                return;
            }
            // The update offer follows once the notice is closed.
            firstDialog.setOnDismissListener(d -> showUpdateDialog(config.getUpdate(), strings));
            firstDialog.show();
            return;
        }
        showUpdateDialog(config.getUpdate(), strings);
    }

    public void showUpdateDialog(UpdateConfig update, UpdateStrings strings) {
        long installed = (Long) lazyContent.getValue();
        boolean mandatory = AppUtils.isUpdateRequired(update, installed);
        if (!mandatory && !(update.getEnabled() && installed < update.getLatestVersionCode())) {
            return;
        }
        String version = String.format(strings.getVersionFormat(), AppUpdater.versionLabel(update));
        String message = orDefault(update.getMessage(), strings.getMessage()) + "\n\n" + version
                + (mandatory ? "\n" + strings.getDetailsSuffix() : "");
        NotificationStore.add(activity, new NotificationItem("update-" + update.getLatestVersionCode(), "system",
                orDefault(update.getTitle(), strings.getTitle()), message, System.currentTimeMillis(), "", "", false));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(orDefault(update.getTitle(), strings.getTitle()))
                .setMessage(message)
                .setPositiveButton(strings.getUpdateNow(), (d, w) -> updater.startUpdate(update, mandatory));
        if (mandatory) {
            builder.setNegativeButton(strings.getQuit(), (d, w) -> activity.finishAffinity());
        } else {
            builder.setNegativeButton(strings.getLater(), null);
        }
        // The website is offered only for an https address.
        if (StringUtils.startsWith(update.getWebsiteUrl().trim(), "https://", true)) {
            builder.setNeutralButton(strings.getWebsite(), (d, w) -> openWebsite(update.getWebsiteUrl().trim()));
        }
        secondDialog = builder.create();
        secondDialog.setCancelable(!mandatory);
        secondDialog.setCanceledOnTouchOutside(!mandatory);
        secondDialog.show();
    }

    void openWebsite(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            DiagnosticLogger.report("Updater", "No browser for the website: " + e);
        }
    }

    static String orDefault(String text, String fallback) {
        return text == null || text.trim().isEmpty() ? fallback : text.trim();
    }
}
